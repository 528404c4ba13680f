/*
 * Runs the game's main menu: onCreate binds the menu views, loads saved settings and last-game
 * data from shared preferences, and sends every click to mOnClickListener, which branches on the
 * clicked view's id. Level buttons go through KomunikatOSkasowaniuPoprzedniejGry with that level's
 * activity class, and the resume button goes through OdczytPoprzedniejGry. The three option icons
 * flip a stored boolean and repaint themselves. Opcje slides an options panel in and out, using
 * pierwsze_nacisniecie and trwa_akcja to track whether it is open and to ignore presses while it
 * closes. Pomoc plays a timed help tour of nested Handler.postDelayed steps, ended by
 * WylaczeniePomocy, and every step uses Animation objects that WczytanieAnimacji must build before
 * any click arrives.
 */
package com.calravio.memorygradladzieci;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calravio.memorygradladzieci.poziomy.PoziomLatwo;
import com.calravio.memorygradladzieci.poziomy.PoziomSrednio;
import com.calravio.memorygradladzieci.poziomy.PoziomSrednioLatwo;
import com.calravio.memorygradladzieci.poziomy.PoziomSzkolka;
import com.calravio.memorygradladzieci.poziomy.PoziomTrudno;

/**
 * Most fields used here, such as prefs, player, the menu buttons, the preference keys and the
 * animation objects, are not declared in this class and so come from the MainActivityGL hierarchy;
 * this class assigns them in onCreate and WczytanieAnimacji.
 */
public class MainActivity extends MainActivityGL {

	/**
	 * Crew button: hidden at start, made visible in step 2 of Pomoc and hidden again in step 10; a
	 * click opens ZalogaActivity and closes the help overlay.
	 */
	private ImageButton ibtn_zaloga;
	/**
	 * Help overlay labels and arrows: onCreate sets all of them GONE, Pomoc reveals them one by
	 * one with slide or fade animations, and WylaczeniePomocy fades them out and sets them GONE
	 * again.
	 */
	private TextView pomoc_logo;
	private TextView pomoc_opcje;
	private TextView pomoc_poziom_trudnosci;
	private TextView pomoc_wskaznik_trudnosci;
	private TextView pomoc_www;
	private ImageView pomoc_strzalka_w_lewo_45;
	private ImageView pomoc_strzalka_w_dol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup would return null.
		setContentView(R.layout.activity_main);

		cialo = (RelativeLayout) findViewById(R.id.activity_main_parent);
		cialo_padding = (RelativeLayout) findViewById(R.id.activity_main_parent_padding);
		logo = (ImageView) findViewById(R.id.menu_logo);
		ibtn_info = (ImageButton) findViewById(R.id.menu_info);
		ibtn_www = (ImageButton) findViewById(R.id.menu_www);

		btn_poprzednia_gra = (Button) findViewById(R.id.menu_resume);
		btn_szkolka = (Button) findViewById(R.id.menu_szkolka);
		btn_latwo = (Button) findViewById(R.id.menu_latwy);
		btn_srednio_latwo = (Button) findViewById(R.id.menu_srednio_latwy);
		btn_srednio = (Button) findViewById(R.id.menu_srednio);
		btn_trudno = (Button) findViewById(R.id.menu_trudno);

		ibtn_menu_opcje = (ImageButton) findViewById(R.id.menu_opcje);

		opcje_layout = (RelativeLayout) findViewById(R.id.menu_opcje_relativeLayout);
		// Inflated with attachToRoot false and then added explicitly; the three option buttons
		// inside it can be found through the activity's findViewById only after this addView.
		View fragment_opcje_rozwijane = getLayoutInflater().inflate(R.layout.fragment_rozwijane_opcje, opcje_layout,
				false);
		opcje_layout.addView(fragment_opcje_rozwijane);
		ibtn_menu_opcje_muzyka = (ImageButton) findViewById(R.id.fragment_rozwijane_opcje_muzyka);
		ibtn_menu_opcje_efekty_dzwiekowe = (ImageButton) findViewById(R.id.fragment_rozwijane_opcje_efekty_dzwiekowe);
		ibtn_menu_opcje_czas = (ImageButton) findViewById(R.id.fragment_rozwijane_opcje_czas);
		// The panel starts hidden, and Opcje makes it visible on the first press.
		opcje_layout.setVisibility(View.GONE);

		pomoc_opcje = (TextView) findViewById(R.id.memu_pomoc_opcje);
		pomoc_logo = (TextView) findViewById(R.id.memu_pomoc_txt_logo);
		pomoc_poziom_trudnosci = (TextView) findViewById(R.id.memu_pomoc_poziom_trudnosci);
		pomoc_wskaznik_trudnosci = (TextView) findViewById(R.id.memu_pomoc_belka_trudnosci);
		pomoc_www = (TextView) findViewById(R.id.memu_pomoc_www);
		pomoc_strzalka_w_lewo_45 = (ImageView) findViewById(R.id.memu_pomoc_strzalka_lewo_45);
		pomoc_strzalka_w_dol = (ImageView) findViewById(R.id.memu_pomoc_strzalka_dol_www);
		pomoc_opcje.setVisibility(View.GONE);
		pomoc_logo.setVisibility(View.GONE);
		pomoc_poziom_trudnosci.setVisibility(View.GONE);
		pomoc_wskaznik_trudnosci.setVisibility(View.GONE);
		pomoc_www.setVisibility(View.GONE);
		pomoc_strzalka_w_lewo_45.setVisibility(View.GONE);
		pomoc_strzalka_w_dol.setVisibility(View.GONE);

		ibtn_zaloga = (ImageButton) findViewById(R.id.menu_zaloga);
		// mOnClickListener is a field initializer, so it already exists when onCreate runs and can
		// be registered here before the other buttons.
		ibtn_zaloga.setOnClickListener(mOnClickListener);
		ibtn_zaloga.setVisibility(View.GONE);

		// ********** animacje ***************
		WczytanieAnimacji();

		// *********** OnClickListener *************
		logo.setOnClickListener(mOnClickListener);
		// The animations were built just above by WczytanieAnimacji, so the info, options and crew
		// handlers can start them on the very first click.
		ibtn_info.setOnClickListener(mOnClickListener);
		ibtn_www.setOnClickListener(mOnClickListener);

		btn_poprzednia_gra.setOnClickListener(mOnClickListener);
		btn_szkolka.setOnClickListener(mOnClickListener);
		btn_latwo.setOnClickListener(mOnClickListener);
		btn_srednio_latwo.setOnClickListener(mOnClickListener);
		btn_srednio.setOnClickListener(mOnClickListener);
		btn_trudno.setOnClickListener(mOnClickListener);

		ibtn_menu_opcje.setOnClickListener(mOnClickListener);
		ibtn_menu_opcje_muzyka.setOnClickListener(mOnClickListener);
		ibtn_menu_opcje_efekty_dzwiekowe.setOnClickListener(mOnClickListener);
		ibtn_menu_opcje_czas.setOnClickListener(mOnClickListener);

		// ********** wczytanie muzyki w tle **************
		player = MediaPlayer.create(this, R.raw.electrical_sweep);

		// *********** wczytanie preferencji użytkowika ************
		prefs = this.getSharedPreferences("com.calravio.memorygradladzieci", Context.MODE_PRIVATE);
		// Defaults when nothing is stored: music, sound effects and timer on, reveal time 500,
		// saved mode 99, saved level 1, saved score 0.
		muzyka_w_grze_boolean = prefs.getBoolean(muzyka_w_grze, true);
		efekty_dzwiekowe_boolean = prefs.getBoolean(efekty_dzwiekowe, true);
		czas_boolean = prefs.getBoolean(czas, true);
		czas_odslaniania_kart = prefs.getLong(string_czas_odslaniania_kart, 500);
		// Logged once before and once after the read below, so the debug log shows both the
		// field's earlier value and the loaded one.
		Log.d("pkt", "tryb " + zapis_poprzeniej_gry_tryb);
		zapis_poprzeniej_gry_tryb = prefs.getInt(string_zapis_poprzedniej_gry_tryb, 99);
		Log.d("pkt", "tryb " + zapis_poprzeniej_gry_tryb);
		zapis_poprzeniej_gry_poziom = prefs.getInt(string_zapis_poprzedniej_gry_poziom, 1);
		zapis_poprzeniej_gry_wynik = prefs.getInt(string_zapis_poprzedniej_gry_wynik, 0);
		// OpcjeMuzyka calls player.isPlaying, so these calls must come after MediaPlayer.create;
		// each call repaints its icon, and OpcjeMuzyka also starts or pauses playback.
		OpcjeMuzyka();
		OpcjeEfektyDzwiekowe();
		OpcjeCzas();
		player.setOnCompletionListener(mOnCompletionListener);

		// ************* przycisk rozpocznij poprzednia gre **************
		czy_jest_poprzenia_gra = prefs.getBoolean(string_poprzednia_gra, false);
		// The resume button appears only when the stored flag is true; with no stored flag the
		// default false hides it.
		if (czy_jest_poprzenia_gra) {
			btn_poprzednia_gra.setVisibility(View.VISIBLE);
		} else {
			btn_poprzednia_gra.setVisibility(View.GONE);
		}

	}// koniec onCreate

	/**
	 * Opens ZalogaActivity on top of the menu; the click handler then closes the help overlay.
	 */
	private void Zaloga() {
		// ****** Wyswietlenie Zalogi *****************
		Intent i = new Intent(getApplicationContext(), ZalogaActivity.class);
		startActivity(i);
	}// koniec Zaloga

	/**
	 * First press marks the panel open, shows it and plays the 1000 ms spin and slide-in. Second
	 * press sets trwa_akcja so later presses are ignored and plays the reverse animations.
	 * trwa_akcja is not set while opening, so a second press during the slide-in starts closing at
	 * once.
	 */
	private void Opcje() {
		// ****************** animacja dla Opcje ******************
		if (!trwa_akcja) {
			if (!pierwsze_nacisniecie) {
				pierwsze_nacisniecie = true;
				// ************ animacja wbcji **********
				opcje_layout.setVisibility(View.VISIBLE);
				ibtn_menu_opcje.startAnimation(opcje_rotate_animation);
				opcje_layout.startAnimation(opcje_translate_animation);
			} else {
				// ************ powrot do stanu wyjsciwego **********
				trwa_akcja = true;
				ibtn_menu_opcje.startAnimation(opcje_rotate_animation_back);
				opcje_layout.startAnimation(opcje_translate_animation_back);
				// ********** oczekiwanie na zakonczenie aniamcji menu *********
				Handler handler = new Handler();
				// The 1000 ms delay equals the reverse animations' duration, so GONE is applied
				// only after the panel has slid out; hiding it sooner would cut the slide off.
				// Clearing both flags then lets the next press open the panel again.
				handler.postDelayed(new Runnable() {
					public void run() {

						pierwsze_nacisniecie = false;
						trwa_akcja = false;
						opcje_layout.setVisibility(View.GONE);
					}
				}, 1000);
			}

		}
	}// koniec Opcje

	/**
	 * With music on, MuzyczkaWTle is called and the icon set only when the player is not already
	 * playing, so a repeat call leaves playback alone. With music off, playback is paused, not
	 * stopped or released, and the icon always switches to the off image.
	 */
	private void OpcjeMuzyka() {
		// ************ opcje muzykas ****************
		if (muzyka_w_grze_boolean) {
			if (!player.isPlaying()) {
				MuzyczkaWTle();
				ibtn_menu_opcje_muzyka.setImageResource(R.drawable.music);
			}
		} else {
			if (player.isPlaying()) {
				player.pause();
			}

			ibtn_menu_opcje_muzyka.setImageResource(R.drawable.music_off);
		}
	}// koniec OpcjeMuzyka

	/**
	 * Only repaints the icon from efekty_dzwiekowe_boolean.
	 */
	private void OpcjeEfektyDzwiekowe() {
		// ************** opcje efekty dzwiekowe **************
		if (efekty_dzwiekowe_boolean) {
			ibtn_menu_opcje_efekty_dzwiekowe.setImageResource(R.drawable.music_effects);
		} else {
			ibtn_menu_opcje_efekty_dzwiekowe.setImageResource(R.drawable.music_effects_off);
		}
	}// koniec OpcjeEfektyDzwiekowe

	/**
	 * Only repaints the clock icon from czas_boolean.
	 */
	private void OpcjeCzas() {
		// ************* opcje czas *************
		if (czas_boolean) {
			ibtn_menu_opcje_czas.setImageResource(R.drawable.zegar);
		} else {
			ibtn_menu_opcje_czas.setImageResource(R.drawable.zegar_off);
		}
	}// koniec OpcjeCzas

	/**
	 * Opens the address in R.string.www_link with an ACTION_VIEW intent, but only when
	 * Dodatki.isOnline reports a connection; otherwise it shows a short toast with
	 * R.string.brak_internetu.
	 */
	private void WWW() {
		// ******* sprawdzenie Polaczenia z siecia *******
		Dodatki d = new Dodatki();
		if (d.isOnline(getApplicationContext())) {
			// ******* wyswietlenie strony www *******
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.www_link)));
			startActivity(i);

		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.brak_internetu), Toast.LENGTH_SHORT).show();
		}
	}// koniec WWW

	/**
	 * Each step posts the next with postDelayed, so the delays add up: step 2 at 3000 ms, step 3
	 * at 4000, step 4 at 8000, step 5 at 11000 and step 6 at 15000. The www button then pulses
	 * every 3000 ms from 18000 to 33000, and WylaczeniePomocy runs with step 10 at 27000. The
	 * Handlers are created on the UI thread, so every step runs there and may touch views.
	 */
	private void Pomoc() {
		// *********** animacja przysicsku w menu Pomoc ************
		// *********** element 1 animacji
		ibtn_info.startAnimation(sets2);
		// Step 1: the info button grows and fades over 3000 ms (sets2) while the options hint
		// slides in from three of its widths to the right over 1000 ms.
		pomoc_opcje.setVisibility(View.VISIBLE);
		pomoc_opcje.startAnimation(pomoc_translate_w_lewo_1);
		// ********** oczekiwanie na zakonczenie elementu 1 animacji
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// *********** element 2 animacji
				pomoc_strzalka_w_lewo_45.setVisibility(View.VISIBLE);
				// The arrow slides in diagonally from three widths right and three heights below
				// over 3000 ms.
				pomoc_strzalka_w_lewo_45.startAnimation(pomoc_translate_w_lewo_45);
				// The info button is hidden and the crew button fades in over 2000 ms, which is
				// the only way the crew button becomes visible.
				ibtn_info.setVisibility(View.GONE);
				ibtn_zaloga.setVisibility(View.VISIBLE);
				ibtn_zaloga.startAnimation(pomoc_alpha_on);
				// ********** oczekiwanie na zakonczenie elementu 2 animacji *****
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						// ************ element 3 animacji *******************
						pomoc_logo.setVisibility(View.VISIBLE);
						pomoc_logo.startAnimation(pomoc_translate_w_lewo_2);
						// ************ oczekiwanie na zakonczenie elementu 3
						// animacji *************
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {
								// ************ element 4 animacji *************
								pomoc_poziom_trudnosci.setVisibility(View.VISIBLE);
								// The difficulty label starts with the easiest text and slides in
								// from four of its widths to the left over 3000 ms, the same as
								// the delay to step 5.
								pomoc_poziom_trudnosci.setText(getString(R.string.latwiutka));
								pomoc_poziom_trudnosci.startAnimation(pomoc_translate_w_prawo_2);
								pomoc_wskaznik_trudnosci.setVisibility(View.VISIBLE);
								pomoc_wskaznik_trudnosci.startAnimation(pomoc_alpha_on);
								// ************ oczekiwanie na zakonczenie
								// elementu 4
								// animacji *************
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									public void run() {
										// *********** element 5 animacji ***********
										pomoc_poziom_trudnosci.startAnimation(sets1);
										Handler handler = new Handler();
										// *********** oczekiwanie na zakonczenie
										// elementu
										// 5*******
										handler.postDelayed(new Runnable() {

											public void run() {
												// While the label drifts, its text is replaced at
												// 800, 1600, 2400 and 3200 ms into step 5, stepping
												// through the harder difficulty names.
												pomoc_poziom_trudnosci.setText(getString(R.string.latwa));
											}
										}, 800);
										// Each of these Handlers posts from the same moment, so
										// every delay counts from the start of step 5 and not from
										// the previous text change.
										Handler handler2 = new Handler();
										handler2.postDelayed(new Runnable() {

											public void run() {
												pomoc_poziom_trudnosci.setText(getString(R.string.srednia));
											}
										}, 1600);
										Handler handler3 = new Handler();
										handler3.postDelayed(new Runnable() {

											public void run() {
												pomoc_poziom_trudnosci.setText(getString(R.string.ciezka));
											}
										}, 2400);
										Handler handler4 = new Handler();
										handler4.postDelayed(new Runnable() {

											public void run() {
												pomoc_poziom_trudnosci.setText(getString(R.string.powazna));
											}
										}, 3200);
										// ********** oczekiwanie na zakonczenie
										// elementu
										// 5 animacji
										Handler handler5 = new Handler();
										// Step 6 waits 4000 ms, after the last text change at 3200
										// ms. The down arrow drops in from three heights above
										// over 3000 ms, and the www hint slides in from three
										// widths left over 5000 ms.
										handler5.postDelayed(new Runnable() {

											public void run() {
												// ************ element 6 animacji
												// *************
												pomoc_strzalka_w_dol.setVisibility(View.VISIBLE);
												pomoc_strzalka_w_dol
														.startAnimation(pomoc_translate_w_dol_strzalka);
												pomoc_www.setVisibility(View.VISIBLE);
												pomoc_www.startAnimation(pomoc_translate_w_prawo_1);
												Handler handler = new Handler();
												// ************ oczekiwanie na
												// zakonczenie
												// elementu 6 animacji
												handler.postDelayed(new Runnable() {

													public void run() {
														// ************ element 7
														// animacji
														// *************
														ibtn_www.startAnimation(pomoc_scale_up);
														// INVISIBLE keeps the label's space in the layout,
														// and it is applied while sets1 is still running on
														// it.
														pomoc_poziom_trudnosci
																.setVisibility(View.INVISIBLE);
														Handler handler = new Handler();
														// *************
														// oczekiwanie na
														// zakonczenie elementu 7
														// animacji
														// *********
														handler.postDelayed(new Runnable() {

															public void run() {
																// ************ element 8
																// animacji
																// *************
																ibtn_www.startAnimation(pomoc_scale_down);
																Handler handler = new Handler();
																// *************
																// oczekiwanie na
																// zakonczenie
																// elementu 8
																// animacji
																// ************
																handler.postDelayed(new Runnable() {

																	public void run() {
																		// ************
																		// element 9
																		// animacji
																		// *************
																		ibtn_www.startAnimation(pomoc_scale_up);
																		Handler handler = new Handler();
																		// *************
																		// oczekiwanie
																		// na
																		// zakonczenie
																		// elementu
																		// 9
																		// animacji
																		// ************
																		handler.postDelayed(new Runnable() {

																			public void run() {
																				// ************
																				// element 10
																				// animacji
																				// *************
																				ibtn_www.startAnimation(pomoc_scale_down);
																				// At step 10 the crew button is hidden and the
																				// overlay closed, but the already posted steps 11
																				// and 12 still pulse the www button afterwards.
																				ibtn_zaloga.setVisibility(View.GONE);
																				WylaczeniePomocy();
																				Handler handler = new Handler();
																				// *************
																				// oczekiwanie
																				// na
																				// zakonczenie
																				// elementu
																				// 10
																				// animacji
																				// ************
																				handler.postDelayed(new Runnable() {

																					public void run() {
																						// ************
																						// element 11
																						// animacji
																						// *************
																						ibtn_www.startAnimation(pomoc_scale_up);
																						Handler handler = new Handler();
																						// *************
																						// oczekiwanie
																						// na
																						// zakonczenie
																						// elementu
																						// 11
																						// animacji
																						// ************
																						handler.postDelayed(new Runnable() {

																							public void run() {
																								// ************
																								// element 12
																								// animacji
																								// *************
																								ibtn_www.startAnimation(pomoc_scale_down);

																							}
																						}, 3000);
																					}
																				}, 3000);
																			}
																		}, 3000);
																	}
																}, 3000);
															}
														}, 3000);
													}
												}, 3000);
											}
										}, 4000);
									}
								}, 3000);
							}
						}, 4000);
					}
				}, 1000);

			}
		}, 3000);
	}// koniec Pomoc

	/**
	 * Fades the remaining hints out over 2000 ms and restores the info button with sets3 (shrink
	 * from 2 to 1 and fade in over 3000 ms). The difficulty label is hidden at once instead of
	 * faded.
	 */
	private void WylaczeniePomocy() {
		// ************* wylaczenie logo
		pomoc_opcje.startAnimation(pomoc_alpha_off);
		pomoc_logo.startAnimation(pomoc_alpha_off);
		pomoc_wskaznik_trudnosci.startAnimation(pomoc_alpha_off);
		pomoc_www.startAnimation(pomoc_alpha_off);
		pomoc_strzalka_w_lewo_45.startAnimation(pomoc_alpha_off);
		pomoc_strzalka_w_dol.startAnimation(pomoc_alpha_off);
		pomoc_poziom_trudnosci.setVisibility(View.GONE);
		ibtn_info.startAnimation(sets3);
		ibtn_info.setVisibility(View.VISIBLE);
		Handler handler6 = new Handler();
		// GONE is applied at 1950 ms, just before the 2000 ms fades end. pomoc_alpha_off has no
		// fill-after, so letting it finish first would snap the views back to full opacity for a
		// moment.
		handler6.postDelayed(new Runnable() {
			public void run() {
				pomoc_opcje.setVisibility(View.GONE);
				pomoc_logo.setVisibility(View.GONE);
				pomoc_www.setVisibility(View.GONE);
				pomoc_wskaznik_trudnosci.setVisibility(View.GONE);
				pomoc_strzalka_w_lewo_45.setVisibility(View.GONE);
				pomoc_strzalka_w_dol.setVisibility(View.GONE);
			}
		}, 1950);
	}// koniec WylaczeniePomocy

	/**
	 * Builds each Animation once per onCreate. Translate values are fractions: RELATIVE_TO_SELF 3
	 * means three of the view's own widths or heights, and RELATIVE_TO_PARENT -2 means two parent
	 * widths. Rotations and scales pivot on the view's centre (0.5, 0.5).
	 */
	private void WczytanieAnimacji() {

		// ******************* wczytanie animacji *********************
		// ************* wczytanie animacji dla Opcje
		opcje_translate_animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -2, Animation.RELATIVE_TO_PARENT,
				0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		// The slide-in starts two parent widths to the left; the reverse moves the panel two of
		// its own widths to the left.
		opcje_translate_animation.setDuration(1000);
		opcje_translate_animation_back = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -2, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		opcje_translate_animation_back.setDuration(1000);
		// Opening spins the options icon from 0 to 360 degrees and closing spins it back from 360
		// to 0, both over 1000 ms, which matches the delay in Opcje.
		opcje_rotate_animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		opcje_rotate_animation.setDuration(1000);
		opcje_rotate_animation_back = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		opcje_rotate_animation_back.setDuration(1000);
		opcje_rotate_animation_back.setRepeatCount(0);

		// ***************** wczytanie animacji do Pomoc
		pomoc_translate_w_lewo_1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_lewo_1.setDuration(1000);
		pomoc_translate_w_lewo_2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_lewo_2.setDuration(2000);
		pomoc_translate_w_prawo_1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -3, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_prawo_1.setDuration(5000);
		pomoc_translate_w_prawo_2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -4, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_prawo_2.setDuration(3000);
		pomoc_translate_w_prawo_30 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -4, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_prawo_30.setDuration(3000);
		pomoc_translate_w_lewo_45 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 3, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_lewo_45.setDuration(3000);
		pomoc_translate_w_dol_strzalka = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -3, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_dol_strzalka.setDuration(3000);
		pomoc_translate_w_dol_trudnosc = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 10);
		// In this class it is used only inside sets1: it moves ten of the view's own heights down
		// over 12000 ms.
		pomoc_translate_w_dol_trudnosc.setDuration(12000);
		pomoc_translate_w_dol_menu = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		pomoc_translate_w_dol_menu.setDuration(1000);
		napisy_translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		napisy_translate.setDuration(60000);
		napisy_alpha = new AlphaAnimation(0.1f, 1.0f);
		napisy_alpha.setDuration(2000);

		pomoc_alpha_on = new AlphaAnimation(0.0f, 1.0f);
		pomoc_alpha_on.setDuration(2000);
		pomoc_alpha_on2 = new AlphaAnimation(0.0f, 1.0f);
		pomoc_alpha_on2.setDuration(3000);
		pomoc_alpha_off = new AlphaAnimation(1.0f, 0.0f);
		pomoc_alpha_off.setDuration(2000);
		pomoc_alpha_off2 = new AlphaAnimation(1.0f, 0.0f);
		// This 90000 ms fade, used in sets1, starts at 11000 ms into the tour and so outlasts the
		// whole 36000 ms tour.
		pomoc_alpha_off2.setDuration(90000);
		pomoc_alpha_off3 = new AlphaAnimation(1.0f, 0.0f);
		pomoc_alpha_off3.setDuration(3000);
		pomoc_scale_up = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pomoc_scale_up.setDuration(3000);
		pomoc_scale_down = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pomoc_scale_down.setDuration(3000);

		// ********** ogolne efekty animacji
		scale_up_0_1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale_up_0_1.setDuration(200);
		// AnimationSet(false) lets each child keep its own interpolator, and each child also keeps
		// its own duration, so the parts of a set can end at different times.
		sets1 = new AnimationSet(false);
		sets1.addAnimation(pomoc_translate_w_dol_trudnosc);
		sets1.addAnimation(pomoc_alpha_off2);
		// sets2 makes the info button grow to twice its size and fade out over 3000 ms at the
		// start of Pomoc; sets3 reverses this in WylaczeniePomocy.
		sets2 = new AnimationSet(false);
		sets2.addAnimation(pomoc_scale_up);
		sets2.addAnimation(pomoc_alpha_off3);
		sets2.setRepeatCount(0);
		sets3 = new AnimationSet(false);
		sets3.addAnimation(pomoc_scale_down);
		sets3.addAnimation(pomoc_alpha_on2);
		sets3.setRepeatCount(0);
		// sets_napisy moves a view up by its own height over 60000 ms while it fades in from 0.1
		// to full over 2000 ms. sets_napisy_back drops a view in from one height above over 1000
		// ms and reuses the same alpha instance.
		sets_napisy = new AnimationSet(false);
		sets_napisy.addAnimation(napisy_translate);
		sets_napisy.addAnimation(napisy_alpha);
		sets_napisy.setRepeatCount(0);
		sets_napisy_back = new AnimationSet(false);
		sets_napisy_back.addAnimation(pomoc_translate_w_dol_menu);
		sets_napisy_back.addAnimation(napisy_alpha);
		sets_napisy_back.setRepeatCount(0);
	}// koniec WczytanieAnimacji

	// ************************** OnClickListener dla MenuActyvity
	// **********************

	private OnClickListener mOnClickListener = new OnClickListener() {

		// Dispatches on the clicked view's id through an if-else chain, and an id not listed does
		// nothing. Each option toggle writes the negated flag with commit, which saves
		// synchronously, then reads it back so the field matches what is stored before the icon is
		// repainted.
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.menu_zaloga) {
				// ***** wyswietlenie Zalogi *******
				Zaloga();
				// Closing the overlay right after starting ZalogaActivity means the menu shows no
				// hints when the user comes back.
				WylaczeniePomocy();
			} else if (id == R.id.menu_info) {
				// ****** wyswietlenie pomocy ****
				Pomoc();
			} else if (id == R.id.menu_www) {
				// ****** wyswietlenie strony www
				WWW();
			}// ********* opcje
			else if (id == R.id.menu_opcje) {
				// ****** wyswietlenie opcji ****
				Opcje();
			} else if (id == R.id.fragment_rozwijane_opcje_muzyka) {
				// ****** zmiana stanu opcji muzyki ****
				prefs.edit().putBoolean(muzyka_w_grze, (!muzyka_w_grze_boolean)).commit();
				// The read-back returns the value just committed: for example, true becomes false,
				// so OpcjeMuzyka pauses the player and shows the off icon.
				muzyka_w_grze_boolean = prefs.getBoolean(muzyka_w_grze, true);
				OpcjeMuzyka();
			} else if (id == R.id.fragment_rozwijane_opcje_efekty_dzwiekowe) {
				// ****** zmiana stanu opcji efektow dzwiekowych ****
				prefs.edit().putBoolean(efekty_dzwiekowe, (!efekty_dzwiekowe_boolean)).commit();
				efekty_dzwiekowe_boolean = prefs.getBoolean(efekty_dzwiekowe, true);
				OpcjeEfektyDzwiekowe();
			} else if (id == R.id.fragment_rozwijane_opcje_czas) {
				// ****** zmiana stanu opcji czasu ****
				prefs.edit().putBoolean(czas, (!czas_boolean)).commit();
				czas_boolean = prefs.getBoolean(czas, true);
				OpcjeCzas();
			}
			// **************** przyciski startow gry ******
			else if (id == R.id.menu_resume) {
				// ****** Odczyt ostatniej gry
				OdczytPoprzedniejGry();
			} else if (id == R.id.menu_szkolka) {
				// ****** rozpoczecie rozgrywki
				KomunikatOSkasowaniuPoprzedniejGry(PoziomSzkolka.class);
			} else if (id == R.id.menu_latwy) {
				// Each level button passes its level activity class to
				// KomunikatOSkasowaniuPoprzedniejGry instead of starting that activity directly.
				KomunikatOSkasowaniuPoprzedniejGry(PoziomLatwo.class);

			} else if (id == R.id.menu_srednio_latwy) {
				KomunikatOSkasowaniuPoprzedniejGry(PoziomSrednioLatwo.class);

			} else if (id == R.id.menu_srednio) {
				KomunikatOSkasowaniuPoprzedniejGry(PoziomSrednio.class);
			} else if (id == R.id.menu_trudno) {
				KomunikatOSkasowaniuPoprzedniejGry(PoziomTrudno.class);
			}
		}// koniec onClick
	};// koniec OnClickListener

}// ***** koniec MainActivity
