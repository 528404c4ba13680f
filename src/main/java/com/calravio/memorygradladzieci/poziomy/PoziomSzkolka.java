/*
 * Runs a four-card memory level, with two pairs, on top of PoziomGL. onCreate sets the game mode,
 * the time budget and the card set, builds the inherited panels, binds eight card buttons and four
 * animators to one click listener, and then deals the first level. Each deal increments the level,
 * shuffles the shared drawable array in place, gives every card a face and a common back, resets
 * the inherited selection fields, and starts a countdown when timing is on. Clicks on a card call
 * JestPara with its index and a direction string. The next-level button deals again, and the exit
 * button saves the score from the level's start.
 */
package com.calravio.memorygradladzieci.poziomy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

public class PoziomSzkolka extends PoziomGL{

	/**
	 * Face-side buttons. Button n shows the shuffled drawable at index n-1.
	 */
	private ImageButton ibtn_obraz_1;
	private ImageButton ibtn_obraz_2;
	private ImageButton ibtn_obraz_3;
	private ImageButton ibtn_obraz_4;
	/**
	 * Back-side buttons for the same four cards. Their clicks pass the same index as the matching
	 * face, with the opposite direction string.
	 */
	private ImageButton ibtn_obraz_1_t;
	private ImageButton ibtn_obraz_2_t;
	private ImageButton ibtn_obraz_3_t;
	private ImageButton ibtn_obraz_4_t;
	/**
	 * Animators that wrap each card. They share the click listener, but their ids match no branch
	 * in it, so a click on one does nothing there.
	 */
	private ViewAnimator va_1;
	private ViewAnimator va_2;
	private ViewAnimator va_3;
	private ViewAnimator va_4;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_szkolka);

        // Mode 0 is passed to WyjscieIZapis when the player exits.
        tryb_gry = 0;
        CZAS_TRWANIA_GRY = 91000;
        // Two copies of each of two drawables make two pairs. This same array is shuffled in place
        // on every deal, so its order carries over between levels.
        tablica_obrazkow_do_klikania = new int[] {R.drawable.k_n_kwiat, R.drawable.k_n_kwiat, R.drawable.k_n_robot_android, R.drawable.k_n_robot_android};
		
		 //pobranie szerokosci i wysokosci paska czasu oraz policzenie wartosci o ile px zmniejsza sie pasek
		width = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_pelna).getWidth();
		height = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_pelna).getHeight();
		// For example, 91000 ms gives 91 - 2 = 89, so a bar 356 px wide shrinks by 4 px per step.
		ile_px = (int) (width/((CZAS_TRWANIA_GRY /1000)-2)); //liczba pkt. o ile bedzie sie zmniejszal pasek czasu
				
		//uruchomienie muzyki w grze, jesli w opcjach ustawiono, ze ma byc wlaczona
	    if(MainActivityGL.muzyka_w_grze_boolean){MainActivityGL.player.start();}
		
		PobierzRozmiarEkranu(2.4f);
		PobierzInformacjeOOpcjach();
		DodajPanelZWynikami(R.id.szkolka_panel_boczny);
		DodajWidokKoniecPoziomu(R.id.szkolka_srodek_koniec_poziomu);
		
		ibtn_obraz_1 = (ImageButton) findViewById(R.id.szkolka_obrazek_1);
		ibtn_obraz_2 = (ImageButton) findViewById(R.id.szkolka_obrazek_2);
		ibtn_obraz_3 = (ImageButton) findViewById(R.id.szkolka_obrazek_3);
		ibtn_obraz_4 = (ImageButton) findViewById(R.id.szkolka_obrazek_4);
		ibtn_obraz_1_t = (ImageButton) findViewById(R.id.szkolka_obrazek_1_tlo);
		ibtn_obraz_2_t = (ImageButton) findViewById(R.id.szkolka_obrazek_2_tlo);
		ibtn_obraz_3_t = (ImageButton) findViewById(R.id.szkolka_obrazek_3_tlo);
		ibtn_obraz_4_t = (ImageButton) findViewById(R.id.szkolka_obrazek_4_tlo);
		va_1 = (ViewAnimator) findViewById(R.id.szkolka_viewFlipper_1);
		va_2 = (ViewAnimator) findViewById(R.id.szkolka_viewFlipper_2);
		va_3 = (ViewAnimator) findViewById(R.id.szkolka_viewFlipper_3);
		va_4 = (ViewAnimator) findViewById(R.id.szkolka_viewFlipper_4);
	    ibtn_obraz_1.setOnClickListener(mOnClickListener);
	    ibtn_obraz_2.setOnClickListener(mOnClickListener);
	    ibtn_obraz_3.setOnClickListener(mOnClickListener);
	    ibtn_obraz_4.setOnClickListener(mOnClickListener);
	    ibtn_obraz_1_t.setOnClickListener(mOnClickListener);
	    ibtn_obraz_2_t.setOnClickListener(mOnClickListener);
	    ibtn_obraz_3_t.setOnClickListener(mOnClickListener);
	    ibtn_obraz_4_t.setOnClickListener(mOnClickListener);
	    va_1.setOnClickListener(mOnClickListener);
	    va_2.setOnClickListener(mOnClickListener);
	    va_3.setOnClickListener(mOnClickListener);
	    va_4.setOnClickListener(mOnClickListener);
	    
	    DodajAnimacje();
		// The saved-game check comes before the first deal, so the level number that
		// UmieszczenieObrazkow pre-increments starts from whatever poziom holds at that point.
		SprawdzenieIOdczytZapisanejGry();
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
		DodajEfektyDzwiekowe();
	}
	
	private void UmieszczenieObrazkow(int[] tablica_obrazkow_do_klikania){
		
		// The pre-increment advances the level on every deal. A poziom of 0 shows as level 1.
		btn_poziom.setText(getString(R.string.poziom) + ++poziom);
		btn_poziom.startAnimation(rotate_animation);
		btn_wynik.setText(getString(R.string.wynik) + wynik);
		kp_btn_nastepny_poziom.setText(getString(R.string.nastepny_poziom));
	    kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener() {
  	      @Override
  	      public void onClick(View v) {
  	    	 NastepnyPoziom();
  	      }
  	    });
	    kp_btn_wyjscie.setOnClickListener(new View.OnClickListener() {
    	      @Override
    	      public void onClick(View v) {
    	    	// The score saved is the one from the start of the level, not the current wynik.
    	    	WyjscieIZapis(tryb_gry, poziom, wynik_na_poczatek_poziomu);   	    	  
    		  }
    	    });
		
		// Sets the inherited selection fields back to their starting values before the new cards
		// are dealt.
		id_pary = -1;
		nr_przycisku_temp = -1;
		licznik_nacisniec = 0;
		trwa_akcja = false;
		
		//randomowanie tablicy obrazkow
		for (int i = 0; i < tablica_obrazkow_do_klikania.length; i++) {
			// j is drawn from the whole array, not only from i onward. Each step swaps two entries
			// in the field's own array.
			int j = (int) (Math.random() * tablica_obrazkow_do_klikania.length);
			int temp = tablica_obrazkow_do_klikania[i];
			tablica_obrazkow_do_klikania[i] = tablica_obrazkow_do_klikania[j];
			tablica_obrazkow_do_klikania[j] = temp;
		}
				
		//tworzenie tablicy przyciskow
		ImageButton[] tablica_ibtn2 = {ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4};
		ImageButton[] tablica_ibtn2_t = {ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t};
		for (int i = 0; i < tablica_ibtn2.length; i++) {
			// Card i shows the shuffled drawable i, so each image appears on exactly two buttons.
			tablica_ibtn2[i].setBackgroundResource(tablica_obrazkow_do_klikania[i]);
			// Both sides are made rozmiar_y square by writing the layout params directly.
			tablica_ibtn2[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn2[i].getLayoutParams().width = rozmiar_y;
			// Every back uses the first entry of the inherited back-image array.
			tablica_ibtn2_t[i].setBackgroundResource(tablica_obrazkow_do_klikania_tla[0]);
			tablica_ibtn2_t[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn2_t[i].getLayoutParams().width = rozmiar_y;
		}
		
		//tworzenie tablicy viewFlippera
		ViewAnimator[] tablica_va2 = {va_1, va_2, va_3, va_4};
		if(poziom > 0){
			for (int i = 0; i < tablica_va2.length; i++) {
				tablica_va2[i].setVisibility(View.VISIBLE);
			}
		}else{
			for (int i = 0; i < tablica_va2.length; i++) {
				tablica_va2[i].setVisibility(View.VISIBLE);
			}
		}
		// Stores the four animators in the inherited field for use outside this method.
		tablica_va = tablica_va2;
		
		//jesli grajacy chce grac na czas
		if(czas_w_grze){
			// Runs on every call, so each level with the timer is one second shorter than the
			// last. The first level gets 90000 ms and a divisor of 88, the next 89000 ms and 87.
			// ile_px is recomputed so the bar still empties in time. No level runs under 3000 ms.
			CZAS_TRWANIA_GRY = Math.max(CZAS_TRWANIA_GRY - 1000, 3000);
			ile_px = (int) (width/((CZAS_TRWANIA_GRY /1000)-2)); //liczba pkt. o ile bedzie sie zmniejszal pasek czasu
			// A new countdown is created on each deal with the shortened length and the inherited
			// TICK_CO interval.
			timer = new Odliczanie(CZAS_TRWANIA_GRY, TICK_CO);
			timer.start();
		}else{
			// With timing off no countdown starts, and the time label reads "off".
			btn_czas_gry.setText(getString(R.string.czas) + "off");
		}
		
	}
		  
	private void NastepnyPoziom(){
		// Hides the end-of-level view and calls ZakonczDoliczanie before dealing, because the deal
		// may start a new countdown.
		koniec_poziomu_rl.setVisibility(View.GONE);
		ZakonczDoliczanie();
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
	}
	
	/**
	 * As a field initializer this runs when the activity is constructed, so it is already non-null
	 * when onCreate attaches it.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
	        final int id = v.getId();
	        if(id == R.id.szkolka_obrazek_1){
	        	// Face buttons pass "LEFT_RIGHT" with indices 0 to 3.
	        	JestPara(0, "LEFT_RIGHT");
	        }else if(id == R.id.szkolka_obrazek_2){
	        	JestPara(1, "LEFT_RIGHT");
	        }else if(id == R.id.szkolka_obrazek_3){
	        	JestPara(2, "LEFT_RIGHT");
	        }else if(id == R.id.szkolka_obrazek_4){
	        	JestPara(3, "LEFT_RIGHT");
	        }else if(id == R.id.szkolka_obrazek_1_tlo){
	        	// Back buttons pass "RIGHT_LEFT" with the same index as their face.
	        	JestPara(0, "RIGHT_LEFT");	        	
	        }else if(id == R.id.szkolka_obrazek_2_tlo){
	        	JestPara(1, "RIGHT_LEFT");	        	
	        }else if(id == R.id.szkolka_obrazek_3_tlo){
	        	JestPara(2, "RIGHT_LEFT");	        	
	        }else if(id == R.id.szkolka_obrazek_4_tlo){
	        	JestPara(3, "RIGHT_LEFT");
	        }
		}
	};
	
}
