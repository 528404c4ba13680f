package com.calravio.memorygradladzieci.poziomy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

/**
 * Easy level: six cards forming three pairs, with a front button and a back button for each card.
 */
public class PoziomLatwo extends PoziomGL {
	
	private ImageButton ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5, ibtn_obraz_6;
	private ImageButton ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t;
	private ViewAnimator va_1, va_2, va_3, va_4, va_5, va_6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latwo);
		
		/**	ustawiam tryb gry	*/
		tryb_gry = 1;
		/**	ustawiam czas gry jako bazowy (ms)	*/
		CZAS_TRWANIA_GRY = 61000;
		/**	przydzielam wszystkim obrazkom/kartom kolejno 2 identyczne obrazy, parami	*/
		tablica_obrazkow_do_klikania = new int[] 
				{R.drawable.k_n_kwiat, R.drawable.k_n_kwiat, R.drawable.k_n_robot_android, R.drawable.k_n_robot_android, R.drawable.k_n_kot, R.drawable.k_n_kot};
		/**	ustawiam rozmiar wykresu czasu gry (szerokosc + wysokość)	*/
		width = BitmapFactory.decodeResource(this.getResources(), R.drawable.bateria_pelna).getWidth();
		height = BitmapFactory.decodeResource(this.getResources(), R.drawable.bateria_pelna).getHeight();
		/**	obliczenie pikseli, o które ma zmniejszać się szerokość baterii co sekundę
		 * (szerokość dzielona przez czas gry w sekundach pomniejszony o 2)	*/
		ile_px = (int) (width / (CZAS_TRWANIA_GRY / 1000 - 2));
		/**	jesli uzytkownik wybral muzykę w ustawieniach to ja wlaczam	*/
		if(MainActivityGL.muzyka_w_grze_boolean) {MainActivityGL.player.start();}
		/**	stala wartosc dla poziomu	*/
		PobierzRozmiarEkranu(2.9f);
		PobierzInformacjeOOpcjach();
		
		/**przypisuje referencje do widoku z XML do naszej klasy	*/
		DodajPanelZWynikami(R.id.latwo_panel_boczny);
		/**przypisuje referencje do widoku z XML do naszej klasy	*/
		DodajWidokKoniecPoziomu(R.id.latwo_srodek_koniec_poziomu);
		
		/**	odwołanie do ImageButton	*/
		ibtn_obraz_1 = (ImageButton) findViewById(R.id.latwo_obrazek_1);
		ibtn_obraz_2 = (ImageButton) findViewById(R.id.latwo_obrazek_2);
		ibtn_obraz_3 = (ImageButton) findViewById(R.id.latwo_obrazek_3);
		ibtn_obraz_4 = (ImageButton) findViewById(R.id.latwo_obrazek_4);
		ibtn_obraz_5 = (ImageButton) findViewById(R.id.latwo_obrazek_5);
		ibtn_obraz_6 = (ImageButton) findViewById(R.id.latwo_obrazek_6);
		
		ibtn_obraz_1_t = (ImageButton) findViewById(R.id.latwo_obrazek_1_tlo);
		ibtn_obraz_2_t = (ImageButton) findViewById(R.id.latwo_obrazek_2_tlo);
		ibtn_obraz_3_t = (ImageButton) findViewById(R.id.latwo_obrazek_3_tlo);
		ibtn_obraz_4_t = (ImageButton) findViewById(R.id.latwo_obrazek_4_tlo);
		ibtn_obraz_5_t = (ImageButton) findViewById(R.id.latwo_obrazek_5_tlo);
		ibtn_obraz_6_t = (ImageButton) findViewById(R.id.latwo_obrazek_6_tlo);
		
		/**	odwołanie do ViewAnimator	*/
		va_1 = (ViewAnimator) findViewById(R.id.latwo_viewFlipper_1);
		va_2 = (ViewAnimator) findViewById(R.id.latwo_viewFlipper_2);
		va_3 = (ViewAnimator) findViewById(R.id.latwo_viewFlipper_3);
		va_4 = (ViewAnimator) findViewById(R.id.latwo_viewFlipper_4);
		va_5 = (ViewAnimator) findViewById(R.id.latwo_viewFlipper_5);
		va_6 = (ViewAnimator) findViewById(R.id.latwo_viewFlipper_6);
		
		/**	dodaję listener nacisniecia dla każdego ImageButton	*/
		ibtn_obraz_1.setOnClickListener(mOnClickListener);
		ibtn_obraz_2.setOnClickListener(mOnClickListener);
		ibtn_obraz_3.setOnClickListener(mOnClickListener);
		ibtn_obraz_4.setOnClickListener(mOnClickListener);
		ibtn_obraz_5.setOnClickListener(mOnClickListener);
		ibtn_obraz_6.setOnClickListener(mOnClickListener);
		

		ibtn_obraz_1_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_2_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_3_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_4_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_5_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_6_t.setOnClickListener(mOnClickListener);
		
		va_1.setOnClickListener(mOnClickListener);
		va_2.setOnClickListener(mOnClickListener);
		va_3.setOnClickListener(mOnClickListener);
		va_4.setOnClickListener(mOnClickListener);
		va_5.setOnClickListener(mOnClickListener);
		va_6.setOnClickListener(mOnClickListener);
		
		/**	metoda dodajaca animacje obrazkow/kart	*/
		DodajAnimacje();
		/**	sprawdzam, czy istnieje zapisana gra i ją odczytuję	*/
		SprawdzenieIOdczytZapisanejGry();
		/**	metoda rozstawiajaca obrazki/karty i robiaca ustawienia poczatkowe	*/
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
		/**	dodaję efekty dźwiękowe	*/
		DodajEfektyDzwiekowe();
	}
	
	/**	metoda rozstawiajaca obrazki/karty i robiaca ustawienia poczatkowe	*/
	private void UmieszczenieObrazkow(int[] tablica_obrazkow_do_klikania) {
		/**grupa instrukcji postępu w poziomie	*/
		btn_poziom.setText(new StringBuilder(getString(R.string.poziom)).append(++poziom).toString());
		// poziom is incremented before it is shown, each time a level is laid out, including via
		// NastepnyPoziom.
		btn_poziom.startAnimation(rotate_animation);
		btn_wynik.setText(new StringBuilder(getString(R.string.wynik)).append(wynik).toString());
		kp_btn_nastepny_poziom.setText(getString(R.string.nastepny_poziom));
		// The end-of-level buttons get fresh listeners on every layout, replacing the earlier
		// ones.
		kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NastepnyPoziom();
				
			}
		});
		kp_btn_wyjscie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WyjscieIZapis(tryb_gry,poziom,wynik_na_poczatek_poziomu);
				
			}
		});
		/**	liczniki i sterowniki	*/
		id_pary = -1;
		nr_przycisku_temp = -1;
		licznik_nacisniec = 0;
		trwa_akcja = false;
		/** losuje miejsca dla obrazkow */
		
		int i, j, temp;
		// Shuffles the field array in place by swapping each slot with a random one (0..length-1),
		// so every picture still appears exactly twice, and the next level reshuffles the previous
		// level's order.
		for(i = 0; i < tablica_obrazkow_do_klikania.length; i++) {
			j = (int)(Math.random() * tablica_obrazkow_do_klikania.length);
			temp = tablica_obrazkow_do_klikania[i];
			tablica_obrazkow_do_klikania[i] = tablica_obrazkow_do_klikania[j];
			tablica_obrazkow_do_klikania[j] = temp;
		}
		
		/**	dodatnie zdjec/obrazkow do view i wymiary	*/
		ImageButton[] tablica_ibtn2 = new ImageButton[]{ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5, ibtn_obraz_6};
		ImageButton[] tablica_ibtn2_t = new ImageButton[]{ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t};
		for(i = 0; i < tablica_ibtn2.length; i++) {
			// Slot i gets picture i of the shuffled array; the buttons are square, with rozmiar_y
			// as both sides.
			tablica_ibtn2[i].setBackgroundResource(tablica_obrazkow_do_klikania[i]);
			tablica_ibtn2[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn2[i].getLayoutParams().width = rozmiar_y;
			// Every card back uses the first back image.
			tablica_ibtn2_t[i].setBackgroundResource(tablica_obrazkow_do_klikania_tla[0]);
			tablica_ibtn2_t[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn2_t[i].getLayoutParams().width = rozmiar_y;
		}
		/**	biore/definiuje ViewAnimator do mojej zmiennej	*/
		ViewAnimator[] tablica_va2 = new ViewAnimator[]{va_1, va_2, va_3, va_4, va_5, va_6};
		if(poziom>0) {
			for(i = 0; i < tablica_va2.length; i++) {
				tablica_va2[i].setVisibility(View.VISIBLE);
			}
		}
		else {
			for(i = 0; i < tablica_va2.length; i++) {
				tablica_va2[i].setVisibility(View.VISIBLE);
			}
		}
		// The order of tablica_va must match the slot indices used by the click listener.
		tablica_va = tablica_va2;
		
		if(czas_w_grze) {
			/**	z kazdym poziomem CZAS_TRWANIA_GRY zmniejsza sie o sekunde, do 3 sekund,
			 * a ilosc pikseli jest liczona ponownie	*/
			CZAS_TRWANIA_GRY = Math.max(CZAS_TRWANIA_GRY - 1000, 3000);
			ile_px = (int) (width / (CZAS_TRWANIA_GRY / 1000 - 2));
		
			// A new timer is created and started for every level.
			timer = new Odliczanie(CZAS_TRWANIA_GRY, TICK_CO);
			timer.start();
		}
		else {
			btn_czas_gry.setText(new StringBuilder(getString(R.string.czas)).append("off").toString());
		}
	}


	/**	przejscie do nastepnego poziomu	*/
	private void NastepnyPoziom() {
		// Hides the end-of-level panel before the next board is laid out.
		koniec_poziomu_rl.setVisibility(View.GONE);
		ZakonczDoliczanie();
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
		
	}
	
	/**	listener do wszystkich ImageButton w grze, wywoluje metode __JestPara__	*/
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		// This field is set when the object is constructed, before onCreate, so it is already
		// non-null when the buttons register it. Clicks on the ViewAnimator containers match no
		// branch and do nothing.
		public void onClick(View v) {
			final int id = v.getId();
			// The index passed to JestPara is the card's slot in tablica_ibtn2 and tablica_va, so
			// the id order here must match those arrays; front buttons pass "LEFT_RIGHT" and back
			// ("_tlo") buttons pass "RIGHT_LEFT".
			if(id == R.id.latwo_obrazek_1)
			{
				JestPara(0, "LEFT_RIGHT");
			}
			else if(id == R.id.latwo_obrazek_2)
			{
				JestPara(1, "LEFT_RIGHT");
			}
			else if(id == R.id.latwo_obrazek_3)
			{
				JestPara(2, "LEFT_RIGHT");
			}
			else if(id == R.id.latwo_obrazek_4)
			{
				JestPara(3, "LEFT_RIGHT");
			}
			else if(id == R.id.latwo_obrazek_5)
			{
				JestPara(4, "LEFT_RIGHT");
			}
			else if(id == R.id.latwo_obrazek_6)
			{
				JestPara(5, "LEFT_RIGHT");
			}
			else if(id == R.id.latwo_obrazek_1_tlo)
			{
				JestPara(0, "RIGHT_LEFT");
			}
			else if(id == R.id.latwo_obrazek_2_tlo)
			{
				JestPara(1, "RIGHT_LEFT");
			}
			else if(id == R.id.latwo_obrazek_3_tlo)
			{
				JestPara(2, "RIGHT_LEFT");
			}
			else if(id == R.id.latwo_obrazek_4_tlo)
			{
				JestPara(3, "RIGHT_LEFT");
			}
			else if(id == R.id.latwo_obrazek_5_tlo)
			{
				JestPara(4, "RIGHT_LEFT");
			}
			else if(id == R.id.latwo_obrazek_6_tlo)
			{
				JestPara(5, "RIGHT_LEFT");
			}
		}
	};
	
	
}
