/*
 * Sets up and runs one mode of a pair-matching game on a board of twenty slots that hold ten
 * drawables, each placed twice. onCreate loads the layout, sets mode 3 and a starting time, and
 * fetches each slot's front button, second button and animator. It points every one of these views
 * at one shared click listener, then calls UmieszczenieObrazkow to lay out the first board.
 * UmieszczenieObrazkow raises the level, resets the click state and shuffles the drawables in
 * place; when timing is on, it also starts a timer 2000 ms shorter than the last. The listener
 * turns a button id into a slot index 0 to 19 plus a string tag for JestPara, and the next-level
 * button goes through NastepnyPoziom back into UmieszczenieObrazkow.
 */
package com.calravio.memorygradladzieci.poziomy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

public class PoziomSrednio extends PoziomGL {

	/**
	 * Front buttons of the twenty slots; ibtn_obraz_n is slot n-1 in the arrays built in
	 * UmieszczenieObrazkow, and each gets one shuffled drawable as its background.
	 */
	private ImageButton ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5, ibtn_obraz_6, ibtn_obraz_7,
			ibtn_obraz_8, ibtn_obraz_9, ibtn_obraz_10, ibtn_obraz_11, ibtn_obraz_12,
			ibtn_obraz_13, ibtn_obraz_14, ibtn_obraz_15, ibtn_obraz_16, ibtn_obraz_17,
			ibtn_obraz_18, ibtn_obraz_19, ibtn_obraz_20;

	/**
	 * Second button of each slot, with the same numbering as the front buttons; all of them get
	 * the same background drawable, entry 0 of tablica_obrazkow_do_klikania_tla.
	 */
	private ImageButton ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t,
			ibtn_obraz_6_t, ibtn_obraz_7_t, ibtn_obraz_8_t, ibtn_obraz_9_t, ibtn_obraz_10_t, ibtn_obraz_11_t, ibtn_obraz_12_t,
			ibtn_obraz_13_t, ibtn_obraz_14_t, ibtn_obraz_15_t, ibtn_obraz_16_t, ibtn_obraz_17_t,
			ibtn_obraz_18_t, ibtn_obraz_19_t, ibtn_obraz_20_t;

	/**
	 * One animator per slot, numbered like the buttons and collected into the inherited tablica_va
	 * on each placement.
	 */
	private ViewAnimator va_1, va_2, va_3, va_4, va_5, va_6, va_7, va_8, va_9, va_10, va_11, va_12, va_13,
			va_14, va_15, va_16, va_17, va_18, va_19, va_20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call and before the Dodaj calls that take view ids,
		// because until the layout is set the lookups find nothing.
		setContentView(R.layout.activity_srednio);
		tryb_gry = 3;
		// Reset on every onCreate, so a recreated activity starts again from 151000 before the
		// first placement subtracts its 2000.
		CZAS_TRWANIA_GRY = 151000;
		// Ten drawables, each listed twice, so the twenty slots form ten pairs; the length must be
		// at least 20 because placement reads index i for all twenty buttons. The starting order
		// doesn't matter, since the array is shuffled in place before use.
		tablica_obrazkow_do_klikania = new int[] {
				R.drawable.k_n_kwiat,
				R.drawable.k_n_kwiat,
				R.drawable.k_n_robot_android,
				R.drawable.k_n_robot_android,
				R.drawable.k_n_kot,
				R.drawable.k_n_kot,
				R.drawable.k_n_czarowanie,
				R.drawable.k_n_czarowanie,
				R.drawable.k_n_kwiat_2,
				R.drawable.k_n_kwiat_2,
				R.drawable.k_n_magiczna_kula,
				R.drawable.k_n_magiczna_kula,
				R.drawable.k_n_ptak,
				R.drawable.k_n_ptak,
				R.drawable.k_n_wulkan,
				R.drawable.k_n_wulkan,
				R.drawable.k_n_ksiazka,
				R.drawable.k_n_ksiazka,
				R.drawable.k_n_motyl,
				R.drawable.k_n_motyl,
		};
		
		// Both dimensions come from the same bitmap, which is decoded once for each; ile_px below
		// depends only on the width.
		width = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_pelna).getWidth();
		height = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_pelna).getHeight();
		// Spreads the bitmap width over the seconds of play minus 2: 151000 gives 151 - 2 = 149,
		// so a width of 300 yields 2. Placement recomputes this value whenever it shortens the
		// time.
		ile_px = (int) (width / ((CZAS_TRWANIA_GRY / 1000) - 2));

		// The music flag and player are static on MainActivityGL, so the shared player starts only
		// when that flag is set.
		if (MainActivityGL.muzyka_w_grze_boolean) {
			MainActivityGL.player.start();
		}
		
		PobierzRozmiarEkranu(5);

		PobierzInformacjeOOpcjach();

		// Given the id of a container in activity_srednio, so it depends on setContentView having
		// run.
		DodajPanelZWynikami(R.id.srednio_panel_boczny);

		DodajWidokKoniecPoziomu(R.id.srednio_srodek_koniec_poziomu);
		
		// Twenty front buttons; the ids here must match the ids tested in mOnClickListener, or a
		// click maps to no slot.
		ibtn_obraz_1 = (ImageButton) findViewById(R.id.srednio_obrazek_1);
		ibtn_obraz_2 = (ImageButton) findViewById(R.id.srednio_obrazek_2);
		ibtn_obraz_3 = (ImageButton) findViewById(R.id.srednio_obrazek_3);
		ibtn_obraz_4 = (ImageButton) findViewById(R.id.srednio_obrazek_4);
		ibtn_obraz_5 = (ImageButton) findViewById(R.id.srednio_obrazek_5);
		ibtn_obraz_6 = (ImageButton) findViewById(R.id.srednio_obrazek_6);
		ibtn_obraz_7 = (ImageButton) findViewById(R.id.srednio_obrazek_7);
		ibtn_obraz_8 = (ImageButton) findViewById(R.id.srednio_obrazek_8);
		ibtn_obraz_9 = (ImageButton) findViewById(R.id.srednio_obrazek_9);
		ibtn_obraz_10 = (ImageButton) findViewById(R.id.srednio_obrazek_10);
		ibtn_obraz_11 = (ImageButton) findViewById(R.id.srednio_obrazek_11);
		ibtn_obraz_12 = (ImageButton) findViewById(R.id.srednio_obrazek_12);
		ibtn_obraz_13 = (ImageButton) findViewById(R.id.srednio_obrazek_13);
		ibtn_obraz_14 = (ImageButton) findViewById(R.id.srednio_obrazek_14);
		ibtn_obraz_15 = (ImageButton) findViewById(R.id.srednio_obrazek_15);
		ibtn_obraz_16 = (ImageButton) findViewById(R.id.srednio_obrazek_16);
		ibtn_obraz_17 = (ImageButton) findViewById(R.id.srednio_obrazek_17);
		ibtn_obraz_18 = (ImageButton) findViewById(R.id.srednio_obrazek_18);
		ibtn_obraz_19 = (ImageButton) findViewById(R.id.srednio_obrazek_19);
		ibtn_obraz_20 = (ImageButton) findViewById(R.id.srednio_obrazek_20);
		
		// Second buttons of the twenty slots, matched in the listener by their _tlo ids.
		ibtn_obraz_1_t = (ImageButton) findViewById(R.id.srednio_obrazek_1_tlo);
		ibtn_obraz_2_t = (ImageButton) findViewById(R.id.srednio_obrazek_2_tlo);
		ibtn_obraz_3_t = (ImageButton) findViewById(R.id.srednio_obrazek_3_tlo);
		ibtn_obraz_4_t = (ImageButton) findViewById(R.id.srednio_obrazek_4_tlo);
		ibtn_obraz_5_t = (ImageButton) findViewById(R.id.srednio_obrazek_5_tlo);
		ibtn_obraz_6_t = (ImageButton) findViewById(R.id.srednio_obrazek_6_tlo);
		ibtn_obraz_7_t = (ImageButton) findViewById(R.id.srednio_obrazek_7_tlo);
		ibtn_obraz_8_t = (ImageButton) findViewById(R.id.srednio_obrazek_8_tlo);
		ibtn_obraz_9_t = (ImageButton) findViewById(R.id.srednio_obrazek_9_tlo);
		ibtn_obraz_10_t = (ImageButton) findViewById(R.id.srednio_obrazek_10_tlo);
		ibtn_obraz_11_t = (ImageButton) findViewById(R.id.srednio_obrazek_11_tlo);
		ibtn_obraz_12_t = (ImageButton) findViewById(R.id.srednio_obrazek_12_tlo);
		ibtn_obraz_13_t = (ImageButton) findViewById(R.id.srednio_obrazek_13_tlo);
		ibtn_obraz_14_t = (ImageButton) findViewById(R.id.srednio_obrazek_14_tlo);
		ibtn_obraz_15_t = (ImageButton) findViewById(R.id.srednio_obrazek_15_tlo);
		ibtn_obraz_16_t = (ImageButton) findViewById(R.id.srednio_obrazek_16_tlo);
		ibtn_obraz_17_t = (ImageButton) findViewById(R.id.srednio_obrazek_17_tlo);
		ibtn_obraz_18_t = (ImageButton) findViewById(R.id.srednio_obrazek_18_tlo);
		ibtn_obraz_19_t = (ImageButton) findViewById(R.id.srednio_obrazek_19_tlo);
		ibtn_obraz_20_t = (ImageButton) findViewById(R.id.srednio_obrazek_20_tlo);

		// Animators for the twenty slots, looked up here and shown during placement.
		va_1 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_1);
		va_2 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_2);
		va_3 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_3);
		va_4 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_4);
		va_5 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_5);
		va_6 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_6);
		va_7 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_7);
		va_8 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_8);
		va_9 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_9);
		va_10 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_10);
		va_11 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_11);
		va_12 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_12);
		va_13 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_13);
		va_14 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_14);
		va_15 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_15);
		va_16 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_16);
		va_17 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_17);
		va_18 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_18);
		va_19 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_19);
		va_20 = (ViewAnimator) findViewById(R.id.srednio_viewFlipper_20);

		// One listener serves all sixty views and picks the slot from the view id, so adding a
		// slot means a new branch there as well.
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
		ibtn_obraz_13.setOnClickListener(mOnClickListener);
		ibtn_obraz_14.setOnClickListener(mOnClickListener);
		ibtn_obraz_15.setOnClickListener(mOnClickListener);
		ibtn_obraz_16.setOnClickListener(mOnClickListener);
		ibtn_obraz_17.setOnClickListener(mOnClickListener);
		ibtn_obraz_18.setOnClickListener(mOnClickListener);
		ibtn_obraz_19.setOnClickListener(mOnClickListener);
		ibtn_obraz_20.setOnClickListener(mOnClickListener);
		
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
		ibtn_obraz_13_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_14_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_15_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_16_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_17_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_18_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_19_t.setOnClickListener(mOnClickListener);
		ibtn_obraz_20_t.setOnClickListener(mOnClickListener);

		// Animators get the same listener; their ids match none of its branches, so a click on one
		// of them calls nothing.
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
		va_13.setOnClickListener(mOnClickListener);
		va_14.setOnClickListener(mOnClickListener);
		va_15.setOnClickListener(mOnClickListener);
		va_16.setOnClickListener(mOnClickListener);
		va_17.setOnClickListener(mOnClickListener);
		va_18.setOnClickListener(mOnClickListener);
		va_19.setOnClickListener(mOnClickListener);
		va_20.setOnClickListener(mOnClickListener);

		// Placement runs after all lookups and listener setup, because it writes backgrounds and
		// sizes on the buttons found above.
		DodajAnimacje();
		
		SprawdzenieIOdczytZapisanejGry();

		// Passes the field itself, so the in-place shuffle changes the field and each later level
		// reshuffles the order left by the previous one.
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
		
		DodajEfektyDzwiekowe();
		
	}

	private void UmieszczenieObrazkow(int[] tablica_obrazkow_do_klikania) {
		
		// Pre-increment raises poziom before it is shown, on every call including the first from
		// onCreate; for example, poziom 0 becomes 1 and the text shows level 1.
		btn_poziom.setText(getString(R.string.poziom) + ++poziom);
		btn_poziom.startAnimation(rotate_animation);
	        
		btn_wynik.setText(getString(R.string.wynik) + wynik);
		
		// The end-of-level button listeners are replaced with new ones on each placement, so only
		// the latest pair is active.
		kp_btn_nastepny_poziom.setText(getString(R.string.nastepny_poziom));
	        
        kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the end-of-level view, stops the running count and builds a fresh board.
				NastepnyPoziom();
			}
		});
        
        kp_btn_wyjscie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves under tryb_gry 3 with the current level and the score with its whole time bonus.
				WyjscieIZapis(tryb_gry, poziom, wynik_na_poczatek_poziomu);
			}
		});

		// Puts the shared click-tracking state back to -1, -1, 0 and false before any tile of the
		// new board can be clicked, so nothing from the last board carries over.
		id_pary = -1;
		nr_przycisku_temp = -1;
		licznik_nacisniec = 0;
		trwa_akcja = false;

		for (int i = 0; i < tablica_obrazkow_do_klikania.length; i++) {
			// Math.random() is in [0, 1), so j ranges 0 to 19; for example, 0.73 * 20 = 14.6
			// truncates to 14. Each step only swaps two entries, so the array still holds every
			// drawable exactly twice.
			int j = (int) (Math.random() * tablica_obrazkow_do_klikania.length); // losowa liczba
			int temp = tablica_obrazkow_do_klikania[i];
			tablica_obrazkow_do_klikania[i] = tablica_obrazkow_do_klikania[j];
			tablica_obrazkow_do_klikania[j] = temp;
		}

		final ImageButton[] tablica_ibtn = new ImageButton[] {
									ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5,
								 	ibtn_obraz_6, ibtn_obraz_7, ibtn_obraz_8, ibtn_obraz_9, ibtn_obraz_10,
									ibtn_obraz_11, ibtn_obraz_12, ibtn_obraz_13, ibtn_obraz_14, ibtn_obraz_15,
									ibtn_obraz_16, ibtn_obraz_17, ibtn_obraz_18, ibtn_obraz_19, ibtn_obraz_20,
									};
		
		final ImageButton[] tablica_ibtn_t = new ImageButton[] {
									ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t,
								 	ibtn_obraz_6_t, ibtn_obraz_7_t, ibtn_obraz_8_t, ibtn_obraz_9_t, ibtn_obraz_10_t,
									ibtn_obraz_11_t, ibtn_obraz_12_t, ibtn_obraz_13_t, ibtn_obraz_14_t, ibtn_obraz_15_t,
									ibtn_obraz_16_t, ibtn_obraz_17_t, ibtn_obraz_18_t, ibtn_obraz_19_t, ibtn_obraz_20_t,
									};

		// Index i ties front button i, second button i and listener slot i to drawable i of the
		// shuffled array.
		for (int i = 0; i < tablica_ibtn.length; i++) { 
			
			tablica_ibtn[i].setBackgroundResource(tablica_obrazkow_do_klikania[i]);
			// Changes the existing layout params in place so each slot is a square with side
			// rozmiar_y in both directions.
			tablica_ibtn[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn[i].getLayoutParams().width = rozmiar_y;
			
			// Every second button shares entry 0, so the second buttons of any two slots look the
			// same.
			tablica_ibtn_t[i].setBackgroundResource(tablica_obrazkow_do_klikania_tla[0]);
			tablica_ibtn_t[i].getLayoutParams().height = rozmiar_y;
			tablica_ibtn_t[i].getLayoutParams().width = rozmiar_y;
			
		}

		final ViewAnimator[] tablica_va = new ViewAnimator[] {
														va_1, va_2, va_3, va_4, va_5, va_6, va_7, va_8, va_9, va_10,
														va_11, va_12, va_13, va_14, va_15, va_16, va_17, va_18, va_19, va_20,
														};
		
		// Whatever the level, all twenty animators end up visible.
		if (poziom > 0) {
			for (int i = 0; i < tablica_va.length; i++) {
				tablica_va[i].setVisibility(View.VISIBLE);
			}
		} else {
			for (int i = 0; i < tablica_va.length; i++) {
				tablica_va[i].setVisibility(View.VISIBLE);
			}
		}
		// The local array shadows the inherited field, so the qualified name is needed to store it
		// there.
		PoziomSrednio.this.tablica_va = tablica_va;
		
		// Chooses between a timed level and an untimed one with the time label set to off.
		if (czas_w_grze) {
			// Every call takes 2000 ms off before starting the timer, and onCreate makes the first
			// call. The first level therefore runs 149000 ms, the next 147000 ms, and ile_px is
			// recomputed to match. No level runs under 3000 ms.
			CZAS_TRWANIA_GRY = Math.max(CZAS_TRWANIA_GRY - 2000, 3000);
			// The 3000 floor keeps the divisor at least 3 - 2 = 1; at 149000 the divisor is 147,
			// so a width of 294 yields 2.
			ile_px = (int) (width / ((CZAS_TRWANIA_GRY / 1000) - 2));
			timer = new Odliczanie(CZAS_TRWANIA_GRY, TICK_CO);
			timer.start();
		} else {
			// No timer is created here, and CZAS_TRWANIA_GRY keeps its value, so the time shrinks
			// only on timed placements.
			btn_czas_gry.setText(getString(R.string.czas) + "off");
		}
		
		
	}
	

	/**
	 * The order matters: the end-of-level view is hidden and the running count is stopped before
	 * placement builds a new board and, if timed, starts a new timer.
	 */
	private void NastepnyPoziom() {
		koniec_poziomu_rl.setVisibility(View.GONE);
		ZakonczDoliczanie();
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
	}

	/**
	 * Shared by all sixty views set up in onCreate; it holds no state of its own and only turns a
	 * view id into a call to JestPara.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int nr_przycisku = v.getId();
			// Front buttons map srednio_obrazek_n to slot n-1 with the tag LEFT_RIGHT; for
			// example, obrazek_7 gives JestPara(6, "LEFT_RIGHT").
			if (nr_przycisku == R.id.srednio_obrazek_1) {
				JestPara(0, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_2) {
				JestPara(1, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_3) {
				JestPara(2, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_4) {
				JestPara(3, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_5) {
				JestPara(4, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_6) {
				JestPara(5, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_7) {
				JestPara(6, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_8) {
				JestPara(7, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_9) {
				JestPara(8, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_10) {
				JestPara(9, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_11) {
				JestPara(10, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_12) {
				JestPara(11, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_13) {
				JestPara(12, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_14) {
				JestPara(13, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_15) {
				JestPara(14, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_16) {
				JestPara(15, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_17) {
				JestPara(16, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_18) {
				JestPara(17, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_19) {
				JestPara(18, "LEFT_RIGHT");
			} else if (nr_przycisku == R.id.srednio_obrazek_20) {
				JestPara(19, "LEFT_RIGHT");
			
			} else if (nr_przycisku == R.id.srednio_obrazek_1_tlo) {
				// Second buttons map to the same slot index as their front button but with the tag
				// RIGHT_LEFT; for example, obrazek_1_tlo gives JestPara(0, "RIGHT_LEFT").
				JestPara(0, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_2_tlo) {
				JestPara(1, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_3_tlo) {
				JestPara(2, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_4_tlo) {
				JestPara(3, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_5_tlo) {
				JestPara(4, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_6_tlo) {
				JestPara(5, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_7_tlo) {
				JestPara(6, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_8_tlo) {
				JestPara(7, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_9_tlo) {
				JestPara(8, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_10_tlo) {
				JestPara(9, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_11_tlo) {
				JestPara(10, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_12_tlo) {
				JestPara(11, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_13_tlo) {
				JestPara(12, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_14_tlo) {
				JestPara(13, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_15_tlo) {
				JestPara(14, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_16_tlo) {
				JestPara(15, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_17_tlo) {
				JestPara(16, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_18_tlo) {
				JestPara(17, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_19_tlo) {
				JestPara(18, "RIGHT_LEFT");
			} else if (nr_przycisku == R.id.srednio_obrazek_20_tlo) {
				// Ids outside these forty match no branch, so the click is ignored.
				JestPara(19, "RIGHT_LEFT");
			}
		}
	};
	
	
	
}
