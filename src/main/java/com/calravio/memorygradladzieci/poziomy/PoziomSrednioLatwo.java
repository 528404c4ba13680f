/*
 * Runs one level of a memory pairs game with twelve card slots, each made of a face ImageButton, a
 * back ImageButton and a ViewAnimator. onCreate sets the game mode and round length, derives the
 * pixel step of the battery bar from its bitmap width, and points all thirty-six views at one
 * shared click listener. The listener turns a button id into a card index 0 to 11 plus a direction
 * string for JestPara. UmieszczenieObrazkow lays out each round: it shuffles the pair array,
 * assigns faces and backs, resets selection state and starts the countdown. NastepnyPoziom hides
 * the end-of-level view and lays out the next round.
 */
package com.calravio.memorygradladzieci.poziomy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

//srednio_latwo

public class PoziomSrednioLatwo extends PoziomGL {
    

	
	 /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires every Activity's onCreate to call through to the superclass.
        super.onCreate(savedInstanceState);
        
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_sredniolatwo);
        
		// Mode 2 is what WyjscieIZapis receives when the player exits from this level.
		tryb_gry = 2;
		
		// Starting duration in milliseconds, read by the ile_px calculation just below before any
		// per-round reduction.
		CZAS_TRWANIA_GRY = 121000;
		
		// pary obrazkow na buttony
		tablica_obrazkow_do_klikania = new int[] { R.drawable.k_n_kwiat, R.drawable.k_n_kwiat,
				R.drawable.k_n_robot_android, R.drawable.k_n_robot_android, R.drawable.k_n_kot, R.drawable.k_n_kot,
				R.drawable.k_n_czarowanie, R.drawable.k_n_czarowanie, R.drawable.k_n_kwiat_2, R.drawable.k_n_kwiat_2,
				R.drawable.k_n_magiczna_kula, R.drawable.k_n_magiczna_kula };
		
		
		// rozmiar baterii - szerokosc
		width  = BitmapFactory.decodeResource(this.getResources(),R.drawable.bateria_pelna).getWidth();
		height = BitmapFactory.decodeResource(this.getResources(),R.drawable.bateria_pelna).getHeight();
		// With 121000 ms the divisor is 121 - 2 = 119, so a 238-pixel battery gives 2 pixels per
		// step.
		ile_px = (int) (width/(CZAS_TRWANIA_GRY/1000-2));
		
		// The player is a static shared from MainActivityGL and starts only when the music flag
		// there is set.
		if (MainActivityGL.muzyka_w_grze_boolean) MainActivityGL.player.start();
		// Runs before UmieszczenieObrazkow, which sizes every card from rozmiar_y.
		PobierzRozmiarEkranu(4);
		PobierzInformacjeOOpcjach();
		
		// The panel and end-of-level view are added before the first round, whose setup writes to
		// the level, score and end-of-level buttons.
		DodajPanelZWynikami(R.id.srednio_latwo_panel_boczny);
		DodajWidokKoniecPoziomu(R.id.srednio_latwo_srodek_koniec_poziomu);
		
		// Face buttons: obrazek_N becomes index N-1 both in onClick and in the arrays built by
		// UmieszczenieObrazkow, so those indexes match.
		ibtn_obraz_1 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_1);
		ibtn_obraz_2 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_2);
		ibtn_obraz_3 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_3);
		ibtn_obraz_4 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_4);
		ibtn_obraz_5 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_5);
		ibtn_obraz_6 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_6);
		ibtn_obraz_7 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_7);
		ibtn_obraz_8 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_8);
		ibtn_obraz_9 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_9);
		ibtn_obraz_10 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_10);
		ibtn_obraz_11 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_11);
		ibtn_obraz_12 = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_12);
	
		
		
		// Back buttons, kept in the same order as the faces so that slot i has one face and one
		// back.
		ibtn_obraz_1_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_1_tlo);
		ibtn_obraz_2_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_2_tlo);
		ibtn_obraz_3_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_3_tlo);
		ibtn_obraz_4_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_4_tlo);
		ibtn_obraz_5_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_5_tlo);
		ibtn_obraz_6_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_6_tlo);
		ibtn_obraz_7_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_7_tlo);
		ibtn_obraz_8_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_8_tlo);
		ibtn_obraz_9_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_9_tlo);
		ibtn_obraz_10_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_10_tlo);
		ibtn_obraz_11_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_11_tlo);
		ibtn_obraz_12_t = (ImageButton) findViewById(R.id.srednio_latwo_obrazek_12_tlo);
		
		
		
		
		
		// Animators in slot order; UmieszczenieObrazkow stores them in tablica_va by the same
		// index.
		va_1 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_1);
		va_2 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_2);
		va_3 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_3);
		va_4 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_4);
		va_5 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_5);
		va_6 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_6);
		va_7 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_7);
		va_8 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_8);
		va_9 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_9);
		va_10 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_10);
		va_11 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_11);
		va_12 = (ViewAnimator) findViewById(R.id.srednio_latwo_viewFlipper_12);
		
		
		
		// One listener serves every button and tells them apart by view id.
		ibtn_obraz_1.setOnClickListener(mOnClickListener);
		ibtn_obraz_2.setOnClickListener(mOnClickListener);
		ibtn_obraz_3.setOnClickListener(mOnClickListener);
		ibtn_obraz_4.setOnClickListener(mOnClickListener);
		ibtn_obraz_5.setOnClickListener(mOnClickListener);
		ibtn_obraz_6.setOnClickListener(mOnClickListener);
		ibtn_obraz_7.setOnClickListener(mOnClickListener);
		ibtn_obraz_8.setOnClickListener(mOnClickListener);
		ibtn_obraz_9.setOnClickListener(mOnClickListener);
		ibtn_obraz_10.setOnClickListener(mOnClickListener);
		ibtn_obraz_11.setOnClickListener(mOnClickListener);
		ibtn_obraz_12.setOnClickListener(mOnClickListener);
		
		ibtn_obraz_1_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_2_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_3_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_4_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_5_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_6_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_7_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_8_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_9_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_10_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_11_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_12_t.setOnClickListener(mOnClickListener);
		

		// The animator ids match no branch in onClick, so a click that reaches an animator itself
		// does nothing there.
		va_1.setOnClickListener(mOnClickListener);
		va_2.setOnClickListener(mOnClickListener);
		va_3.setOnClickListener(mOnClickListener);
		va_4.setOnClickListener(mOnClickListener);
		va_5.setOnClickListener(mOnClickListener);
		va_6.setOnClickListener(mOnClickListener);
		va_7.setOnClickListener(mOnClickListener);
		va_8.setOnClickListener(mOnClickListener);
		va_9.setOnClickListener(mOnClickListener);
		va_10.setOnClickListener(mOnClickListener);
		va_11.setOnClickListener(mOnClickListener);
		va_12.setOnClickListener(mOnClickListener);


		
		DodajAnimacje();
		
		
		// Runs before the first round is laid out, so any poziom or wynik set here is what
		// UmieszczenieObrazkow increments and displays.
		SprawdzenieIOdczytZapisanejGry();
		
		
		
		
		
		// The field is passed in and shuffled in place, so each later round starts shuffling from
		// the previous round's order.
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
		
		
		DodajEfektyDzwiekowe();
    }

	
	
	
	
	
	
	

    /**
     * A field initializer runs when the activity is constructed, so the listener exists before
     * onCreate attaches it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {



        @Override
        public void onClick(View v) {
           
            int nr_przycisku = v.getId();

            		 
            
            // Faces pass "LEFT_RIGHT" and backs "RIGHT_LEFT" with the same index; tapping
            // obrazek_7_tlo calls JestPara(6, "RIGHT_LEFT").
            if      ( nr_przycisku== R.id.srednio_latwo_obrazek_1 )   {    JestPara(0, "LEFT_RIGHT");   } 
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_2 )   {    JestPara(1, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_3 )   {    JestPara(2, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_4 )   {    JestPara(3, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_5 )   {    JestPara(4, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_6 )   {    JestPara(5, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_7 )   {    JestPara(6, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_8 )   {    JestPara(7, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_9 )   {    JestPara(8, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_10 )  {    JestPara(9, "LEFT_RIGHT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_11 )  {    JestPara(10, "LEFT_RIGHT");  }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_12 )  {    JestPara(11, "LEFT_RIGHT");  }
            
            
            
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_1_tlo )   {    JestPara(0, "RIGHT_LEFT");   } 
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_2_tlo )   {    JestPara(1, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_3_tlo )   {    JestPara(2, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_4_tlo )   {    JestPara(3, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_5_tlo )   {    JestPara(4, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_6_tlo )   {    JestPara(5, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_7_tlo )   {    JestPara(6, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_8_tlo )   {    JestPara(7, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_9_tlo )   {    JestPara(8, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_10_tlo )  {    JestPara(9, "RIGHT_LEFT");   }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_11_tlo )  {    JestPara(10, "RIGHT_LEFT");  }
            else if ( nr_przycisku== R.id.srednio_latwo_obrazek_12_tlo )  {    JestPara(11, "RIGHT_LEFT");  }
            
        }
    };

    
    

    
    /**
     * Called once from onCreate and again from NastepnyPoziom for each new round.
     */
    private void UmieszczenieObrazkow(int[] tablica_obrazkow_do_klikania) {
    	
		// Pre-increment: with poziom at 0 the first round shows and uses level 1.
		btn_poziom.setText(getString(R.string.poziom) + ++poziom);
		btn_poziom.startAnimation(rotate_animation);
		
		btn_wynik.setText(getString(R.string.wynik) + wynik);
		
		kp_btn_nastepny_poziom.setText(getString(R.string.nastepny_poziom));
		// The listeners are attached again each round; each new one replaces the previous one.
		kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener() {	public void onClick(View v) { NastepnyPoziom(); } 	});
		
		kp_btn_wyjscie.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Exit saves the score recorded at the start of this level, not the running wynik.
				WyjscieIZapis(tryb_gry, poziom, wynik_na_poczatek_poziomu);
				
			}
		});
		
		
		// Selection fields go back to their starting values so no click from the previous round
		// carries over.
		id_pary = -1;
		nr_przycisku_temp = -1;
		licznik_nacisniec = 0;
		trwa_akcja = false;
		
		int index, temp;
    	
    	for (int i = 0; i < tablica_obrazkow_do_klikania.length; i++) {
    	    // Math.random() is below 1, so index is always 0 to 11; each step swaps two entries,
    	    // so every image still appears exactly twice.
    	    index = (int) (Math.random()*tablica_obrazkow_do_klikania.length);
    	    temp = tablica_obrazkow_do_klikania[i];
    	    tablica_obrazkow_do_klikania[i] = tablica_obrazkow_do_klikania[index];
    	    tablica_obrazkow_do_klikania[index] = temp;
    	}
    	
    	
    	ImageButton[] tablica_ibtn2 = { ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5, ibtn_obraz_6,
    									ibtn_obraz_7, ibtn_obraz_8, ibtn_obraz_9, ibtn_obraz_10, ibtn_obraz_11, ibtn_obraz_12 };
    	
    	ImageButton[] tablica_ibtn2_t = { ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t,
				ibtn_obraz_7_t, ibtn_obraz_8_t, ibtn_obraz_9_t, ibtn_obraz_10_t, ibtn_obraz_11_t, ibtn_obraz_12_t };
    	
    	
    	for (int i=0; i<tablica_ibtn2.length; i++) {
	    	// Slot i shows shuffled image i on its face, and every back uses the first entry of
	    	// tablica_obrazkow_do_klikania_tla.
	    	tablica_ibtn2[i].setBackgroundResource(tablica_obrazkow_do_klikania[i]);
 
	    	// Cards are square, with rozmiar_y as both width and height.
	    	tablica_ibtn2[i].getLayoutParams().height = rozmiar_y;
	    	tablica_ibtn2[i].getLayoutParams().width = rozmiar_y;
	    	
	    	tablica_ibtn2_t[i].setBackgroundResource(tablica_obrazkow_do_klikania_tla[0]);
			
			tablica_ibtn2_t[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn2_t[i].getLayoutParams().width  = rozmiar_y;
    	}
    	
    	
    	ViewAnimator[] tablica_va2 = { va_1, va_2, va_3, va_4, va_5, va_6,
				va_7, va_8, va_9, va_10, va_11, va_12 };
    	
    	// Both branches make all twelve animators visible, so every card starts a round visible
    	// whatever poziom is.
    	if (poziom > 0) {
			for (int i=0; i<tablica_va2.length; i++) {
			tablica_va2[i].setVisibility(ViewAnimator.VISIBLE);
	    	}
		
		} else {

			for (int i=0; i<tablica_va2.length; i++) {
				tablica_va2[i].setVisibility(ViewAnimator.VISIBLE);
	    	}
		}
    	
 
    	
    	// Stored in the shared field in slot order, matching the indexes passed to JestPara.
    	tablica_va = tablica_va2;
    	
    	// CZAS
    	if (czas_w_grze) {
			// This runs before every round's timer, including the first. onCreate's 121000 ms
			// becomes 119000 ms on the first round and 117000 ms on the second, down to 3000 ms.
			CZAS_TRWANIA_GRY = Math.max(CZAS_TRWANIA_GRY - 2000, 3000);
			// The bar step is recomputed for the shorter round: 119000 ms gives a divisor of 117,
			// and the 3000 ms floor keeps the divisor at 1, never 0.
			ile_px = (int) (width/(CZAS_TRWANIA_GRY/1000-2));

			// A new countdown is created for each round, ticking every TICK_CO milliseconds.
			timer = new Odliczanie(CZAS_TRWANIA_GRY, TICK_CO);  
			timer.start();

			} else {
				// With time disabled no countdown is created and the time button shows "off".
				btn_czas_gry.setText( getString(R.string.czas) + "off" );
			}
    	
    }
    
   
    
    private void NastepnyPoziom() {

    	koniec_poziomu_rl.setVisibility(View.GONE);
		// Called before UmieszczenieObrazkow, which puts a new Odliczanie into timer and starts
		// it.
		ZakonczDoliczanie();
   	 	
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
	}
    
   
    
    
    
    
  	 
    
    
	
	
	/**
	 * Per-slot views filled in onCreate, index N-1 for slot N, and gathered into arrays each
	 * round.
	 */
	private ViewAnimator va_1, va_2, va_3, va_4, va_5, va_6, va_7, va_8, va_9, va_10, va_11, va_12;
    
    
    private ImageButton ibtn_obraz_1, ibtn_obraz_2,  ibtn_obraz_3,  ibtn_obraz_4,
	    	    ibtn_obraz_5, ibtn_obraz_6,  ibtn_obraz_7,  ibtn_obraz_8,
	    	    ibtn_obraz_9, ibtn_obraz_10, ibtn_obraz_11, ibtn_obraz_12;
	    
    
    private ImageButton ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t,
    			ibtn_obraz_7_t, ibtn_obraz_8_t, ibtn_obraz_9_t, ibtn_obraz_10_t, ibtn_obraz_11_t, ibtn_obraz_12_t;

	
    
    
}
