/*
 * Runs the hard level of a pairs memory game: 30 flip cards, fifteen pictures each placed twice,
 * and an optional countdown drawn as a shrinking battery bar. onCreate sets the mode and starting
 * duration, looks up each card's front button, back button and ViewAnimator, and routes all their
 * clicks to one listener. It then deals the first board through UmieszczenieObrazkow. Each card
 * click becomes a card index from 0 to 29 plus a direction string and goes to the inherited
 * JestPara; that index is the card's position both in tablica_va and in the shuffled picture
 * array, which are built in the same order during dealing. Each deal, including those from the
 * next-level button, reshuffles the pictures, resets the pairing state, shortens the time limit
 * when timing is on and starts a fresh OdliczaniePoziomTrudny. That timer updates the seconds
 * label, crops the battery bitmap on each tick and calls KoniecPoziomuPorazka when it runs out;
 * back navigation and onDestroy cancel it.
 */
package com.calravio.memorygradladzieci.poziomy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

/**
 * Supplies the hard-level layout, picture set and timer on top of PoziomGL; poziom, wynik,
 * tablica_va, CZAS_TRWANIA_GRY, ile_px and the panel buttons it writes are not declared here and
 * come from the superclass.
 */
public class PoziomTrudno extends PoziomGL
{				
	/**
	 * Card containers, one per board slot; the number in each name matches the layout id suffix
	 * and is the card index plus one.
	 */
	private ViewAnimator va_1, va_2, va_3, va_4, va_5, va_6, va_7, va_8, va_9, va_10, va_11, va_12, va_13, va_14, va_15, va_16, va_17, va_18, va_19, va_20, va_21, va_22, va_23, va_24, va_25, va_26, va_27, va_28, va_29, va_30;
	/**
	 * Picture side of each card; a click on one sends LEFT_RIGHT to JestPara.
	 */
	private ImageButton ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5, ibtn_obraz_6, ibtn_obraz_7, ibtn_obraz_8, ibtn_obraz_9, ibtn_obraz_10, ibtn_obraz_11, ibtn_obraz_12, ibtn_obraz_13, ibtn_obraz_14, ibtn_obraz_15, ibtn_obraz_16, ibtn_obraz_17, ibtn_obraz_18, ibtn_obraz_19, ibtn_obraz_20, ibtn_obraz_21, ibtn_obraz_22, ibtn_obraz_23, ibtn_obraz_24, ibtn_obraz_25, ibtn_obraz_26, ibtn_obraz_27, ibtn_obraz_28, ibtn_obraz_29, ibtn_obraz_30;
	/**
	 * Back side of each card; a click sends RIGHT_LEFT, and every back face gets the same picture
	 * when dealt.
	 */
	private ImageButton ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t, ibtn_obraz_7_t, ibtn_obraz_8_t, ibtn_obraz_9_t, ibtn_obraz_10_t, ibtn_obraz_11_t, ibtn_obraz_12_t, ibtn_obraz_13_t, ibtn_obraz_14_t, ibtn_obraz_15_t, ibtn_obraz_16_t, ibtn_obraz_17_t, ibtn_obraz_18_t, ibtn_obraz_19_t, ibtn_obraz_20_t, ibtn_obraz_21_t, ibtn_obraz_22_t, ibtn_obraz_23_t, ibtn_obraz_24_t, ibtn_obraz_25_t, ibtn_obraz_26_t, ibtn_obraz_27_t, ibtn_obraz_28_t, ibtn_obraz_29_t, ibtn_obraz_30_t;
	
  	/**
  	 * Countdown for the current deal, replaced on each timed deal; it stays null before the first
  	 * timed deal, while timing is off, and after back navigation.
  	 */
  	public OdliczaniePoziomTrudny timerSpecjalny;
  		
  	private View.OnClickListener mOnClickListener = new View.OnClickListener()  //listener dla obrazkow i ich tel
    {
		@Override
		public void onClick(View v)  
		{
			// Turns a clicked id into the card index N minus 1 for obrazek N; the front and back
			// of one card give the same index and differ only in the direction string.
			switch(v.getId())
			{
				case R.id.trudno_obrazek_1: JestPara(0, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_2: JestPara(1, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_3: JestPara(2, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_4: JestPara(3, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_5: JestPara(4, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_6: JestPara(5, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_7: JestPara(6, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_8: JestPara(7, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_9: JestPara(8, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_10: JestPara(9, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_11: JestPara(10, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_12: JestPara(11, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_13: JestPara(12, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_14: JestPara(13, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_15: JestPara(14, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_16: JestPara(15, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_17: JestPara(16, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_18: JestPara(17, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_19: JestPara(18, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_20: JestPara(19, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_21: JestPara(20, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_22: JestPara(21, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_23: JestPara(22, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_24: JestPara(23, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_25: JestPara(24, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_26: JestPara(25, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_27: JestPara(26, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_28: JestPara(27, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_29: JestPara(28, "LEFT_RIGHT"); break;
				case R.id.trudno_obrazek_30: JestPara(29, "LEFT_RIGHT"); break;
				
				case R.id.trudno_obrazek_1_tlo: JestPara(0, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_2_tlo: JestPara(1, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_3_tlo: JestPara(2, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_4_tlo: JestPara(3, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_5_tlo: JestPara(4, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_6_tlo: JestPara(5, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_7_tlo: JestPara(6, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_8_tlo: JestPara(7, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_9_tlo: JestPara(8, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_10_tlo: JestPara(9, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_11_tlo: JestPara(10, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_12_tlo: JestPara(11, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_13_tlo: JestPara(12, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_14_tlo: JestPara(13, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_15_tlo: JestPara(14, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_16_tlo: JestPara(15, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_17_tlo: JestPara(16, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_18_tlo: JestPara(17, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_19_tlo: JestPara(18, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_20_tlo: JestPara(19, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_21_tlo: JestPara(20, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_22_tlo: JestPara(21, "RIGHT_LEFT"); break;				
				case R.id.trudno_obrazek_23_tlo: JestPara(22, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_24_tlo: JestPara(23, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_25_tlo: JestPara(24, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_26_tlo: JestPara(25, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_27_tlo: JestPara(26, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_28_tlo: JestPara(27, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_29_tlo: JestPara(28, "RIGHT_LEFT"); break;
				case R.id.trudno_obrazek_30_tlo: JestPara(29, "RIGHT_LEFT"); break;
			}		
		}	
    };

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below; without the layout set, each lookup
		// returns null and the setOnClickListener calls throw.
		setContentView(R.layout.activity_trudno);
        
        // Mode 4 is what the exit button passes to WyjscieIZapis; the duration is in milliseconds,
        // and with timing on the first deal already takes 3000 off it.
        tryb_gry = 4;
        CZAS_TRWANIA_GRY = 301000;        
        
        // Each of the fifteen drawables is listed twice so every picture has one partner. The
        // array is shuffled in place on every deal and indexed by the 30 card slots, so a new
        // picture must be added twice and the length must stay at 30.
        tablica_obrazkow_do_klikania = new int[]{R.drawable.k_n_kwiat, R.drawable.k_n_kwiat, R.drawable.k_n_robot_android, R.drawable.k_n_robot_android, 
        										R.drawable.k_n_kot, R.drawable.k_n_kot, R.drawable.k_n_czarowanie, R.drawable.k_n_czarowanie, 
        										R.drawable.k_n_kwiat_2, R.drawable.k_n_kwiat_2, R.drawable.k_n_magiczna_kula, R.drawable.k_n_magiczna_kula, 
        										R.drawable.k_n_ptak, R.drawable.k_n_ptak, R.drawable.k_n_wulkan, R.drawable.k_n_wulkan,
        										R.drawable.k_n_ksiazka, R.drawable.k_n_ksiazka, R.drawable.k_n_motyl, R.drawable.k_n_motyl,
        										R.drawable.k_n_robotka, R.drawable.k_n_robotka, R.drawable.k_n_wulkan_2, R.drawable.k_n_wulkan_2,
        										R.drawable.k_n_ksiazka_2, R.drawable.k_n_ksiazka_2, R.drawable.k_n_kot_2, R.drawable.k_n_kot_2,
        										R.drawable.k_n_hdd_usb, R.drawable.k_n_hdd_usb};
        // The bar size is taken from the full-battery drawable, which is decoded twice here and
        // again by every timer.
        width = BitmapFactory.decodeResource(this.getResources(), R.drawable.bateria_pelna).getWidth();
    	height = BitmapFactory.decodeResource(this.getResources(), R.drawable.bateria_pelna).getHeight();
        // Pixels trimmed per tick: 301 seconds minus 2 gives 299, so a 598-pixel bar gives 2. A
        // bar narrower than 299 pixels gives 0 here; the timer computes its own copy and raises 0
        // to 1.
        ile_px =  (int) (width / ((CZAS_TRWANIA_GRY / 1000) - 2));
        
        // Starts the shared player only when in-game music is switched on.
        if(MainActivityGL.muzyka_w_grze_boolean) MainActivityGL.player.start();
        
        // Called before dealing, which sizes both faces of every card to rozmiar_y by rozmiar_y.
        PobierzRozmiarEkranu(6.2f);
        PobierzInformacjeOOpcjach();
        
        // Attached before dealing, because the deal writes to btn_poziom, btn_wynik and the kp_
        // buttons.
        DodajPanelZWynikami(R.id.trudno_panel_boczny);        
        DodajWidokKoniecPoziomu(R.id.trudno_srodek_koniec_poziomu);
        
        // Each id must exist in activity_trudno, or the listener registration below fails on a
        // null reference.
        ibtn_obraz_1 = (ImageButton) findViewById(R.id.trudno_obrazek_1);
        ibtn_obraz_2 = (ImageButton) findViewById(R.id.trudno_obrazek_2);
        ibtn_obraz_3 = (ImageButton) findViewById(R.id.trudno_obrazek_3);
        ibtn_obraz_4 = (ImageButton) findViewById(R.id.trudno_obrazek_4);
        ibtn_obraz_5 = (ImageButton) findViewById(R.id.trudno_obrazek_5);
        ibtn_obraz_6 = (ImageButton) findViewById(R.id.trudno_obrazek_6);
        ibtn_obraz_7 = (ImageButton) findViewById(R.id.trudno_obrazek_7);
        ibtn_obraz_8 = (ImageButton) findViewById(R.id.trudno_obrazek_8);
        ibtn_obraz_9 = (ImageButton) findViewById(R.id.trudno_obrazek_9);
        ibtn_obraz_10 = (ImageButton) findViewById(R.id.trudno_obrazek_10);
        ibtn_obraz_11 = (ImageButton) findViewById(R.id.trudno_obrazek_11);
        ibtn_obraz_12 = (ImageButton) findViewById(R.id.trudno_obrazek_12);
        ibtn_obraz_13 = (ImageButton) findViewById(R.id.trudno_obrazek_13);
        ibtn_obraz_14 = (ImageButton) findViewById(R.id.trudno_obrazek_14);
        ibtn_obraz_15 = (ImageButton) findViewById(R.id.trudno_obrazek_15);
        ibtn_obraz_16 = (ImageButton) findViewById(R.id.trudno_obrazek_16);
        ibtn_obraz_17 = (ImageButton) findViewById(R.id.trudno_obrazek_17);
        ibtn_obraz_18 = (ImageButton) findViewById(R.id.trudno_obrazek_18);
        ibtn_obraz_19 = (ImageButton) findViewById(R.id.trudno_obrazek_19);
        ibtn_obraz_20 = (ImageButton) findViewById(R.id.trudno_obrazek_20);
        ibtn_obraz_21 = (ImageButton) findViewById(R.id.trudno_obrazek_21);
        ibtn_obraz_22 = (ImageButton) findViewById(R.id.trudno_obrazek_22);
        ibtn_obraz_23 = (ImageButton) findViewById(R.id.trudno_obrazek_23);
        ibtn_obraz_24 = (ImageButton) findViewById(R.id.trudno_obrazek_24);
        ibtn_obraz_25 = (ImageButton) findViewById(R.id.trudno_obrazek_25);
        ibtn_obraz_26 = (ImageButton) findViewById(R.id.trudno_obrazek_26);
        ibtn_obraz_27 = (ImageButton) findViewById(R.id.trudno_obrazek_27);
        ibtn_obraz_28 = (ImageButton) findViewById(R.id.trudno_obrazek_28);
        ibtn_obraz_29 = (ImageButton) findViewById(R.id.trudno_obrazek_29);
        ibtn_obraz_30 = (ImageButton) findViewById(R.id.trudno_obrazek_30);
        
        ibtn_obraz_1_t = (ImageButton) findViewById(R.id.trudno_obrazek_1_tlo);
        ibtn_obraz_2_t = (ImageButton) findViewById(R.id.trudno_obrazek_2_tlo);
        ibtn_obraz_3_t = (ImageButton) findViewById(R.id.trudno_obrazek_3_tlo);
        ibtn_obraz_4_t = (ImageButton) findViewById(R.id.trudno_obrazek_4_tlo);
        ibtn_obraz_5_t = (ImageButton) findViewById(R.id.trudno_obrazek_5_tlo);
        ibtn_obraz_6_t = (ImageButton) findViewById(R.id.trudno_obrazek_6_tlo);
        ibtn_obraz_7_t = (ImageButton) findViewById(R.id.trudno_obrazek_7_tlo);
        ibtn_obraz_8_t = (ImageButton) findViewById(R.id.trudno_obrazek_8_tlo);
        ibtn_obraz_9_t = (ImageButton) findViewById(R.id.trudno_obrazek_9_tlo);
        ibtn_obraz_10_t = (ImageButton) findViewById(R.id.trudno_obrazek_10_tlo);
        ibtn_obraz_11_t = (ImageButton) findViewById(R.id.trudno_obrazek_11_tlo);
        ibtn_obraz_12_t = (ImageButton) findViewById(R.id.trudno_obrazek_12_tlo);
        ibtn_obraz_13_t = (ImageButton) findViewById(R.id.trudno_obrazek_13_tlo);
        ibtn_obraz_14_t = (ImageButton) findViewById(R.id.trudno_obrazek_14_tlo);
        ibtn_obraz_15_t = (ImageButton) findViewById(R.id.trudno_obrazek_15_tlo);
        ibtn_obraz_16_t = (ImageButton) findViewById(R.id.trudno_obrazek_16_tlo);
        ibtn_obraz_17_t = (ImageButton) findViewById(R.id.trudno_obrazek_17_tlo);
        ibtn_obraz_18_t = (ImageButton) findViewById(R.id.trudno_obrazek_18_tlo);
        ibtn_obraz_19_t = (ImageButton) findViewById(R.id.trudno_obrazek_19_tlo);
        ibtn_obraz_20_t = (ImageButton) findViewById(R.id.trudno_obrazek_20_tlo);
        ibtn_obraz_21_t = (ImageButton) findViewById(R.id.trudno_obrazek_21_tlo);
        ibtn_obraz_22_t = (ImageButton) findViewById(R.id.trudno_obrazek_22_tlo);
        ibtn_obraz_23_t = (ImageButton) findViewById(R.id.trudno_obrazek_23_tlo);
        ibtn_obraz_24_t = (ImageButton) findViewById(R.id.trudno_obrazek_24_tlo);
        ibtn_obraz_25_t = (ImageButton) findViewById(R.id.trudno_obrazek_25_tlo);
        ibtn_obraz_26_t = (ImageButton) findViewById(R.id.trudno_obrazek_26_tlo);
        ibtn_obraz_27_t = (ImageButton) findViewById(R.id.trudno_obrazek_27_tlo);
        ibtn_obraz_28_t = (ImageButton) findViewById(R.id.trudno_obrazek_28_tlo);
        ibtn_obraz_29_t = (ImageButton) findViewById(R.id.trudno_obrazek_29_tlo);
        ibtn_obraz_30_t = (ImageButton) findViewById(R.id.trudno_obrazek_30_tlo);
               
        
        va_1 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_1);
        va_2 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_2);
        va_3 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_3);
        va_4 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_4);
        va_5 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_5);
        va_6 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_6);
        va_7 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_7);
        va_8 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_8);
        va_9 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_9);
        va_10 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_10);
        va_11 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_11);
        va_12 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_12);
        va_13 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_13);
        va_14 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_14);
        va_15 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_15);
        va_16 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_16);
        va_17 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_17);
        va_18 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_18);
        va_19 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_19);
        va_20 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_20);
        va_21 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_21);
        va_22 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_22);
        va_23 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_23);
        va_24 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_24);
        va_25 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_25);
        va_26 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_26);
        va_27 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_27);
        va_28 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_28);
        va_29 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_29);
        va_30 = (ViewAnimator) findViewById(R.id.trudno_viewFlipper_30);
        
        // All 90 views share one listener that branches on the view id.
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
        ibtn_obraz_21.setOnClickListener(mOnClickListener);
        ibtn_obraz_22.setOnClickListener(mOnClickListener);
        ibtn_obraz_23.setOnClickListener(mOnClickListener);
        ibtn_obraz_24.setOnClickListener(mOnClickListener);
        ibtn_obraz_25.setOnClickListener(mOnClickListener);
        ibtn_obraz_26.setOnClickListener(mOnClickListener);
        ibtn_obraz_27.setOnClickListener(mOnClickListener);
        ibtn_obraz_28.setOnClickListener(mOnClickListener);
        ibtn_obraz_29.setOnClickListener(mOnClickListener);
        ibtn_obraz_30.setOnClickListener(mOnClickListener);
        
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
        ibtn_obraz_21_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_22_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_23_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_24_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_25_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_26_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_27_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_28_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_29_t.setOnClickListener(mOnClickListener);
        ibtn_obraz_30_t.setOnClickListener(mOnClickListener);
              
        
        // The containers are registered too, but no case in the listener matches their ids, so a
        // click on a container itself does nothing there.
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
        va_21.setOnClickListener(mOnClickListener);
        va_22.setOnClickListener(mOnClickListener);
        va_23.setOnClickListener(mOnClickListener);
        va_24.setOnClickListener(mOnClickListener);
        va_25.setOnClickListener(mOnClickListener);
        va_26.setOnClickListener(mOnClickListener);
        va_27.setOnClickListener(mOnClickListener);
        va_28.setOnClickListener(mOnClickListener);
        va_29.setOnClickListener(mOnClickListener);
        va_30.setOnClickListener(mOnClickListener);
        
        // Runs before the first deal, which starts rotate_animation on the level button.
        DodajAnimacje();      
                        
        // Runs before dealing; the deal increments whatever poziom holds at that point and shows
        // wynik as it stands, so any values set by this call carry into the first board.
        SprawdzenieIOdczytZapisanejGry();
                
        // Passes the field array itself, so the shuffle inside rearranges this field and later
        // deals start from the previous order.
        UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
                
        DodajEfektyDzwiekowe();
	}
      
  	/**
  	 * Deals one board. It advances the level counter, rewires the end-of-level buttons, clears the
  	 * pairing state, shuffles the pictures, paints and sizes both faces of every card, publishes
  	 * the container array and, when timing is on, shortens and restarts the countdown. Called once
  	 * from onCreate and again from NastepnyPoziom.
  	 */
  	private void UmieszczenieObrazkow(int[] tablica_obrazkow_do_klikania)
	{
  		// Pre-increment, so a poziom of 0 becomes 1 before it is shown.
  		btn_poziom.setText(getString(R.string.poziom) + ++poziom);  		
		btn_poziom.startAnimation(rotate_animation);
		
		btn_wynik.setText(getString(R.string.wynik) + wynik);
		
		kp_btn_nastepny_poziom.setText(getString(R.string.nastepny_poziom));
		
		// New listeners are set on each deal, replacing the ones from the previous deal.
		kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener()  
  	    {
			@Override
			public void onClick(View v)   //po kliknieciu na przycisk wylosuj obrazki...i stworz nowa nowa gre
			{  		
				NastepnyPoziom();				 									
			}	
  	    });
		
		kp_btn_wyjscie.setOnClickListener(new View.OnClickListener()  
  	    {
			@Override
			public void onClick(View v)   //po kliknieciu na przycisk zapisz gre i wyjdz
			{
				// Saves wynik_na_poczatek_poziomu rather than the running wynik, along with the
				// mode and the current level number.
				WyjscieIZapis(tryb_gry, poziom, wynik_na_poczatek_poziomu);
			}	
  	    });
		
		id_pary = -1;  //i nr przycisku_temp na -1
		nr_przycisku_temp = -1;
    	
		// Reset together with id_pary and nr_przycisku_temp so no click state from the previous
		// board reaches the new deal.
		licznik_nacisniec = 0;
		   	
    	trwa_akcja = false;
    	
    	// Each position is swapped with an index drawn from 0 to 29, since Math.random() stays
    	// below 1. Swaps only permute, so every picture keeps exactly one partner. Example: at i=0
    	// a random 0.5 gives j=15, and the first and sixteenth entries trade places.
    	for (int i=0; i < tablica_obrazkow_do_klikania.length; i++) 
    	{		//mieszanie tablicy - ROZGRYWKA
			int j = (int)(Math.random() * tablica_obrazkow_do_klikania.length);
			int temp = tablica_obrazkow_do_klikania[i];
			tablica_obrazkow_do_klikania[i] = tablica_obrazkow_do_klikania[j];
			tablica_obrazkow_do_klikania[j] = temp;
    	}
    	
    	// Same slot order as the shuffled array, so card i shows picture i.
    	ImageButton[] tablica_ibtn2 = new ImageButton[]{ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4, ibtn_obraz_5, ibtn_obraz_6, ibtn_obraz_7, ibtn_obraz_8, ibtn_obraz_9, ibtn_obraz_10, ibtn_obraz_11, ibtn_obraz_12, ibtn_obraz_13, ibtn_obraz_14, ibtn_obraz_15, ibtn_obraz_16, ibtn_obraz_17, ibtn_obraz_18, ibtn_obraz_19, ibtn_obraz_20, ibtn_obraz_21, ibtn_obraz_22, ibtn_obraz_23, ibtn_obraz_24, ibtn_obraz_25, ibtn_obraz_26, ibtn_obraz_27, ibtn_obraz_28, ibtn_obraz_29, ibtn_obraz_30};
    	ImageButton[] tablica_ibtn2_t = new ImageButton[]{ibtn_obraz_1_t, ibtn_obraz_2_t, ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t, ibtn_obraz_7_t, ibtn_obraz_8_t, ibtn_obraz_9_t, ibtn_obraz_10_t, ibtn_obraz_11_t, ibtn_obraz_12_t, ibtn_obraz_13_t, ibtn_obraz_14_t, ibtn_obraz_15_t, ibtn_obraz_16_t, ibtn_obraz_17_t, ibtn_obraz_18_t, ibtn_obraz_19_t, ibtn_obraz_20_t, ibtn_obraz_21_t, ibtn_obraz_22_t, ibtn_obraz_23_t, ibtn_obraz_24_t, ibtn_obraz_25_t, ibtn_obraz_26_t, ibtn_obraz_27_t, ibtn_obraz_28_t, ibtn_obraz_29_t, ibtn_obraz_30_t};
    	
    	for(int i=0; i < tablica_ibtn2.length; i++)
    	{
    		tablica_ibtn2[i].setBackgroundResource(tablica_obrazkow_do_klikania[i]);
        	// Both faces become squares, width as well as height taken from rozmiar_y.
        	tablica_ibtn2[i].getLayoutParams().height = rozmiar_y;
        	tablica_ibtn2[i].getLayoutParams().width = rozmiar_y;
        	
        	// Every back face gets the first entry of tablica_obrazkow_do_klikania_tla.
        	tablica_ibtn2_t[i].setBackgroundResource(tablica_obrazkow_do_klikania_tla[0]);
        	tablica_ibtn2_t[i].getLayoutParams().height = rozmiar_y;
        	tablica_ibtn2_t[i].getLayoutParams().width = rozmiar_y;
               	
    	}
    	
    	// Built in slot order, so index k here is the card for which the listener passes k.
    	ViewAnimator[] tablica_va2 = new ViewAnimator[]{va_1, va_2, va_3, va_4, va_5, va_6, va_7, va_8, va_9, va_10, va_11, va_12, va_13, va_14, va_15, va_16, va_17, va_18, va_19, va_20, va_21, va_22, va_23, va_24, va_25, va_26, va_27, va_28, va_29, va_30};
    	
    	// Both branches make all 30 containers visible, so the result does not depend on poziom.
    	if(poziom > 0)
    	{
        	for(int i=0; i < tablica_va2.length; i++) tablica_va2[i].setVisibility(View.VISIBLE);
    	}
    	else for(int i=0; i < tablica_va2.length; i++) tablica_va2[i].setVisibility(View.VISIBLE);
    	
    	// Stored in the inherited field in the same index order the listener uses.
    	tablica_va = tablica_va2;
    	
    	// With timing off no timer is created, timerSpecjalny keeps its current value and the
    	// label shows off.
    	if(czas_w_grze)
    	{
    		// This is cumulative. After n deals the level lasts 301000 - 3000 * n ms, but at least 3000.
    		CZAS_TRWANIA_GRY = Math.max(CZAS_TRWANIA_GRY - 3000, 3000);  //kazdy kolejny poziom krotszy o 3 sekundy
        	
        	// Example: the first timed deal gives 298000, so 298 - 2 = 296 and a 600-pixel bar
        	// trims 2 per tick; at the 3000 floor, 3 - 2 = 1 and the whole width becomes one step.
        	ile_px =  (int) (width / ((CZAS_TRWANIA_GRY / 1000) - 2)); //minus ucinamy 2 sekundy (na zapas)
        	
    		// The new timer replaces the reference; a timer started on an earlier deal is not
    		// cancelled here.
    		timerSpecjalny = new OdliczaniePoziomTrudny(CZAS_TRWANIA_GRY, TICK_CO);
        	// Construction reads CZAS_TRWANIA_GRY again for the timer's own ile_px, so the
        	// shortening above has to come first.
        	timerSpecjalny.start();
    	}
    	else btn_czas_gry.setText(getString(R.string.czas) + "off");	
    	
	}
  	  	
  	/**
  	 * Reached from the next-level button: hides the end-of-level view, calls ZakonczDoliczanie,
  	 * then deals a new board from the same picture array.
  	 */
  	private void NastepnyPoziom()
  	{
		koniec_poziomu_rl.setVisibility(View.GONE);
		ZakonczDoliczanie();
		UmieszczenieObrazkow(tablica_obrazkow_do_klikania);
  	}
	  
	@Override
	public void onBackPressed() 
	{
		// timerSpecjalny is cancelled and set to null. Otherwise it would keep ticking against this
		// activity after leaving. timer_na_koniec is only cancelled.
		super.onBackPressed();
		
		if(timerSpecjalny != null)
		{
			timerSpecjalny.cancel();
			timerSpecjalny = null;
		}
		
		if(timer_na_koniec != null) timer_na_koniec.cancel();
	}

	@Override
	protected void onDestroy()
	{
		// Cancels without clearing the reference; after back navigation the field is already null
		// and the check skips. Cancelling before super.onDestroy stops further onTick or onFinish
		// calls from reaching the views.
		if(timerSpecjalny != null) timerSpecjalny.cancel();
		super.onDestroy();
	}
		
	public class OdliczaniePoziomTrudny extends CountDownTimer //odlicza czas poziomu i skraca pasek baterii
	{			
		/**
		 * bm holds the latest cropped bar, j the pixel total raised by ile_px each tick, i the
		 * number shown on the next tick and z the pixels cut on the current tick.
		 */
		Bitmap bm;
		int j = 0, i, z = 0;		
		
		/**
		 * roznica is a per-tick credit taken off j through suma_roznicy; it stays 0 unless the
		 * duration in seconds exceeds width plus 10.
		 */
		float roznica = 0;
		float suma_roznicy = 0;
		
		/**
		 * These shadow the outer width, height and ile_px. Field initializers run after super()
		 * and before the constructor body, so ile_px uses the duration the caller has just stored
		 * in CZAS_TRWANIA_GRY.
		 */
		int width = BitmapFactory.decodeResource(PoziomTrudno.this.getResources(), R.drawable.bateria_pelna).getWidth();
	    int height = BitmapFactory.decodeResource(PoziomTrudno.this.getResources(), R.drawable.bateria_pelna).getHeight();
	    int ile_px =  (int) (width / ((PoziomTrudno.this.CZAS_TRWANIA_GRY / 1000) - 2));
		
		public OdliczaniePoziomTrudny(long startTime, long interval) 
		{
			super(startTime, interval);
			// First label value: 298000 ms gives 297, and i then drops by one on each tick.
			i = (int)(startTime / 1000) - 1;
			
			// Floor of 1: a 200-pixel bar over 296 seconds gives 0 and would never shrink.
			if(ile_px==0) ile_px = 1;
			
			// Example: 298 seconds and a 100-pixel bar give 298 - 100 - 10 = 188 over 100 + 33 =
			// 133, about 1.41; width/3 is integer division, while the float cast keeps the
			// quotient fractional.
			if(((startTime/1000) - width - 10) > 0) roznica = (float) ((startTime/1000) - width - 10) / (width + width/3);
			
			else roznica = 0; //jesli roznica CZASTR. i szerokosc bedzie <= 0 to ustawiamy na tyle zeby roznica byla zero
		}

		@Override
		public void onFinish() 
		{
			// The label is set to 0 and the bar image cleared before the loss handling runs.
			btn_czas_gry.setText(getString(R.string.czas) + "0");
			klepsydra.setImageBitmap(null);
			
			KoniecPoziomuPorazka();
			
			// Takes 2 ms off the stored duration after the loss; the next timed deal then
			// subtracts its usual 3000 from that value.
			CZAS_TRWANIA_GRY -= 2;
		}

		@Override
		public void onTick(long interval_co_liczbe_milisek) 
		{
			// Postfix: shows i, then lowers it, so pozostalo_czasu below gets the value for the
			// next tick.
			btn_czas_gry.setText(getString(R.string.czas) + i--);
			
			// Cut width is j minus the whole part of suma_roznicy. Example with a 600-pixel bar,
			// ile_px 2 and roznica 0: tick 1 has z 0 and keeps 599 pixels, tick 2 keeps 598, and
			// tick 150 cuts 298 and keeps 302.
			z = j - (int)suma_roznicy;

			// Keeps the left width - z pixels of the bitmap, at least 1. While z is 0 or negative,
			// one pixel is trimmed so the bar still starts out almost full.
			if(z>0) bm = Bitmap.createBitmap(BitmapFactory.decodeResource(PoziomTrudno.this.getResources(), R.drawable.bateria_pelna), 0, 0, Math.max(width - z, 1), height);
			
			else bm = Bitmap.createBitmap(BitmapFactory.decodeResource(PoziomTrudno.this.getResources(), R.drawable.bateria_pelna), 0, 0, width-1, height);

			// The full bitmap is decoded again on every tick before cropping, and the result is
			// shown in klepsydra.
			klepsydra.setImageBitmap(bm);
			
			// Both totals advance only after drawing, so the first tick always draws with z equal
			// to 0.
			suma_roznicy += roznica;
			j+=ile_px;
			
			// Copies the next label value into the outer field after each tick.
			pozostalo_czasu = i;
			// Writes one debug line per tick under the PKT tag.
			Log.d("PKT","timerS");
		}
	}
}
