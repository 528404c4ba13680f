package com.calravio.memorygradladzieci.poziomy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;
import com.tekle.oss.android.animation.AnimationFactory;

public class PoziomGL extends Activity {
	/**
	 * Not final because the duration is reduced per level when a saved game is loaded.
	 */
	long CZAS_TRWANIA_GRY = 60000, // 1 min = 60000 ms
			TICK_CO = 1000; // 1s = 1000 ms
	Odliczanie timer;
	Odliczanie2 timer_na_koniec;
	int width, height, ile_px, pozostalo_czasu = 0;
	// tablice i obiekty do podmiany na zakrytych obrazkach
	int[] tablica_obrazkow_do_klikania_tla = { R.drawable.k_tlo };
	/**
	 * Must be filled with the card image ids before JestPara runs, as indexes are read from it.
	 */
	int[] tablica_obrazkow_do_klikania = null;
	int id_pary = -1, // id pary do porownywania
			nr_przycisku_temp = -1, nr_przycisku_temp2 = -1, licznik_nacisniec = 0;
	boolean trwa_akcja = false;
	int wynik = 0, wynik_na_poczatek_poziomu = 0, poziom = 0,
			tryb_gry = 99, ilosc_odkrytych_par = 0, rozmiar_y = 0,
			zapisana_gra = -1;
	boolean czas_w_grze;
	// przyciski z obrazkami
	ImageButton ibtn_obraz_1, ibtn_obraz_2, ibtn_obraz_3, ibtn_obraz_4,
			ibtn_obraz_5, ibtn_obraz_6, ibtn_obraz_1_t, ibtn_obraz_2_t,
			ibtn_obraz_3_t, ibtn_obraz_4_t, ibtn_obraz_5_t, ibtn_obraz_6_t;
	ViewAnimator va_1, va_2, va_3, va_4, va_5, va_6;
	ViewAnimator[] tablica_va;
	// panel boczny z przyciskami
	Button btn_poziom, btn_wynik, btn_czas_gry;
	ImageView klepsydra;
	// ekran konca poziomu
	RelativeLayout koniec_poziomu_rl;
	ImageView kp_obrazek_lewy, kp_obrazek_prawy, kp_obrazek_gorny;
	TextView kp_txt_poziom, kp_txt_wynik;
	Button kp_btn_nastepny_poziom, kp_btn_wyjscie;
	// animacje
	Animation rotate_animation, scale_animation, translate_animation_gora,
			translate_animation_lewo, translate_animation_prawo, 
			alpha_animation;
	AnimationSet sets_scale_rotate, sets_scale_rotate_back;
	// efekty dzwiekowe
	MediaPlayer player_odsloniecie, player_poziom_wygrany,
			player_poziom_przegrany;
	// do pobrania rozmiaru ekranu
	Display display;
	Point size;
	// layout na panel boczny
	RelativeLayout panel_boczny;
	// sprawdzenie opcji gracza
	boolean efekty_dzwiekowe;
	
	void PobierzRozmiarEkranu(float dzielnik_rozmiar_y){
		//pobranie rozmiaru ekranu
		display = getWindowManager().getDefaultDisplay();
		size = new Point();
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			rozmiar_y = (int)(display.getHeight()/dzielnik_rozmiar_y);	// do 4.0
		else {										
			display.getSize(size); // nowsze
			rozmiar_y = (int)(size.y/dzielnik_rozmiar_y);
		}
	}

	void PobierzInformacjeOOpcjach(){
		//pobranie informacji o opcjach gry
		Bundle dane = getIntent().getExtras();
		// Without extras the game starts new, with sound and time limit on. zapisana_gra 0 means
		// resume the saved game.
		if (dane != null) {
			zapisana_gra = dane.getInt("zapisana_gra");
			efekty_dzwiekowe = dane.getBoolean("efekty_dzwiekowe");
			czas_w_grze = dane.getBoolean("czas_w_grze");
		}
		else{
			zapisana_gra = 1;
			efekty_dzwiekowe = true;
			czas_w_grze = true;
		}
	}

	void OdczytajGre(){
		//sprawdzenie czy ma odczytac poprzednia gre
		if (zapisana_gra == 0) {
			wynik = OdczytStanuGryWynik();
			poziom = OdczytStanuGryPoziom();
		} else {
			wynik = 0;
			poziom = 0;
		}
	}
	
	void DodajPanelZWynikami(int id_rl_konterer_na_panel_boczny){
		// panel boczny z wynikiem
		panel_boczny = (RelativeLayout) findViewById(id_rl_konterer_na_panel_boczny); 				
		// The view is inflated detached and then added. The findViewById lookups below only find
		// its children after addView.
		final View view = getLayoutInflater().inflate(
				R.layout.fragment_panel_boczny, panel_boczny, false);
		panel_boczny.addView(view);
		btn_poziom = (Button) findViewById(R.id.panel_boczny_poziom);
		// wynik
		btn_wynik = (Button) findViewById(R.id.panel_boczny_wynik);
		// czas
		btn_czas_gry = (Button) findViewById(R.id.panel_boczny_czas);
		// klepsydra
		klepsydra = (ImageView) findViewById(R.id.panel_boczny_klepsydra);
	}
	
	void DodajWidokKoniecPoziomu(int id_rl_konterer_na_koniec_poziomu){
		// okno Konca poziomu
		koniec_poziomu_rl = (RelativeLayout) findViewById(id_rl_konterer_na_koniec_poziomu);
		View view2 = getLayoutInflater().inflate(
				R.layout.fragment_koniec_poziomu, koniec_poziomu_rl, false);
		koniec_poziomu_rl.addView(view2);
		kp_obrazek_lewy = (ImageView) findViewById(R.id.koniec_poziomu_obrazek_lewy);
		kp_obrazek_prawy = (ImageView) findViewById(R.id.koniec_poziomu_obrazek_prawy);
		kp_obrazek_gorny = (ImageView) findViewById(R.id.koniec_poziomu_obrazek_gorny);
		kp_txt_poziom = (TextView) findViewById(R.id.koniec_poziomu_poziom);
		kp_txt_wynik = (TextView) findViewById(R.id.koniec_poziomu_aktualny_wynik);
		kp_btn_nastepny_poziom = (Button) findViewById(R.id.koniec_poziomu_nastepny_poziom);
		kp_btn_wyjscie = (Button) findViewById(R.id.koniec_poziomu_wyjscie);
		// default ustawienie - wylaczona widocznosc
		koniec_poziomu_rl.setVisibility(View.GONE);
	}

	/***
	 * Dodanie animacji, do obrazkow, klepsydry, itd
	 */
	void DodajAnimacje() {
		scale_animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale_animation.setDuration(1000);
		scale_animation.setRepeatCount(0); // instead of infinite.
		rotate_animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate_animation.setDuration(1000);
		// Moves in from two of its own heights above its place.
		translate_animation_gora = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		translate_animation_gora.setDuration(1000);
		translate_animation_lewo = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		translate_animation_lewo.setDuration(1000);
		translate_animation_prawo = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 4f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
		translate_animation_prawo.setDuration(1000);
		alpha_animation = AnimationUtils.loadAnimation(this,
				R.anim.alpha);
		// do podsumowania
		sets_scale_rotate = new AnimationSet(false);
		RotateAnimation rotateAnimation = new RotateAnimation(0, -30,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(3000);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2f, 1f, 2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(3000);
		AlphaAnimation alpha2 = new AlphaAnimation(1f, 0.3f);
		alpha2.setDuration(3000);
		sets_scale_rotate_back = new AnimationSet(false);
		RotateAnimation rotateAnimation_back = new RotateAnimation(-30, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation_back.setDuration(1000);
		ScaleAnimation scaleAnimation_back = new ScaleAnimation(2f, 1f, 2f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation_back.setDuration(1000);
		AlphaAnimation alpha2_back = new AlphaAnimation(0.3f, 1f);
		alpha2_back.setDuration(1000);
		sets_scale_rotate.addAnimation(rotateAnimation);
		sets_scale_rotate.addAnimation(scaleAnimation);
		sets_scale_rotate.addAnimation(alpha2);
		sets_scale_rotate_back.addAnimation(rotateAnimation_back);
		sets_scale_rotate_back.addAnimation(scaleAnimation_back);
		sets_scale_rotate_back.addAnimation(alpha2_back);
	}

	/***
	 * Dodanie efektow dzwiekowych gry
	 */
	void DodajEfektyDzwiekowe() {
		player_odsloniecie = MediaPlayer.create(this, R.raw.water_drop_hight); // nagranie w RAW
		player_poziom_wygrany = MediaPlayer.create(this,
				R.raw.electrical_sweep);

		player_poziom_przegrany = MediaPlayer.create(this,
				R.raw.robinhood76_04533_space_rocket_flyby);
	}

	/***
	 * Po nacisnieciu odkrytego obrazka, wyswietla on porownuje i klikniecie
	 * podmienia na obrazek zakryty
	 * 
	 * @param nr_obrazka
	 *          - numer obrazka w tablicy
	 * @param lewo_prawo
	 */
	void JestPara(final int nr_obrazka, final String lewo_prawo) {
		if (!trwa_akcja) {
			trwa_akcja = true;
			// jezeli nie nacisnieto ponownie tego samego obrazka
			if (nr_przycisku_temp != nr_obrazka) {
				nr_przycisku_temp = nr_obrazka; // to samo co nr_obrazka (ibtn_obraz_...)
				licznik_nacisniec++;
				// co sie stanie za pierwszym razem
				if (licznik_nacisniec == 1) {

					AnimationFactory.flipTransition(tablica_va[nr_przycisku_temp],
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					// Keeps the first card's index, since nr_przycisku_temp is overwritten by the
					// second click.
					nr_przycisku_temp2 = nr_przycisku_temp;
					id_pary = tablica_obrazkow_do_klikania[nr_przycisku_temp];
					trwa_akcja = false;
				}
				// co sie stanie za drugim razem
				else if (licznik_nacisniec == 2) {
					// po odslonieciu kart sprawdza czy isc dalej

					AnimationFactory.flipTransition(tablica_va[nr_przycisku_temp],
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					Handler handler = new Handler();
					// The check is delayed by the card reveal time plus 500 ms so the second card
					// is seen face up. trwa_akcja stays true until the end of run, which blocks
					// other clicks meanwhile.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Cards match when both positions hold the same image id. Every view
							// with that id is hidden, so each id must appear in exactly two
							// positions.
							if (id_pary == tablica_obrazkow_do_klikania[nr_przycisku_temp]) {

								for (int i = 0; i < tablica_obrazkow_do_klikania.length; i++) {
									if (tablica_obrazkow_do_klikania[i] == id_pary) {
										tablica_va[i].setVisibility(View.INVISIBLE);
									}
								}

								AnimationFactory.flipTransition(tablica_va[nr_przycisku_temp],
										AnimationFactory.FlipDirection.RIGHT_LEFT);
								AnimationFactory.flipTransition(tablica_va[nr_przycisku_temp2],
										AnimationFactory.FlipDirection.RIGHT_LEFT);

								wynik += 10;
								ilosc_odkrytych_par++;
								if (efekty_dzwiekowe) player_odsloniecie.start();
								// po wygraniu odpala koniec poziomu
								if (ilosc_odkrytych_par == tablica_obrazkow_do_klikania.length / 2) {
									ilosc_odkrytych_par = 0;
									if (efekty_dzwiekowe) player_poziom_wygrany.start();
									KoniecPoziomu();
								}

							} else {
								// zakrycie obu kart
								AnimationFactory.flipTransition(tablica_va[nr_przycisku_temp],
										AnimationFactory.FlipDirection.RIGHT_LEFT);
								AnimationFactory.flipTransition(tablica_va[nr_przycisku_temp2],
										AnimationFactory.FlipDirection.RIGHT_LEFT);

								// A miss costs one point, but the score never goes below zero.
								if (wynik > 0)wynik--;
							}

							// Resetting to -1 lets the next click, even on the same card, start a
							// new pair.
							licznik_nacisniec = 0;
							nr_przycisku_temp = -1;
							btn_wynik.setText(getString(R.string.wynik) + wynik);
							trwa_akcja = false;
						}

					}, MainActivityGL.czas_odslaniania_kart + 500);
				}
				// Runs right after the click, before the delayed check, so it shows the score from
				// before this pair is judged.
				btn_wynik.setText(getString(R.string.wynik) + wynik);
			} else {
				trwa_akcja = false;
			}
		}
	}

	/***
	 * Po rozwiazaniu wszystkich par, uruchamia ekran konca poziomu
	 */
	private void KoniecPoziomu() {

		// animacja obrazkow
		kp_obrazek_lewy.setImageResource(R.drawable.remember_the_milk_left);
		kp_obrazek_prawy.setImageResource(R.drawable.remember_the_milk_right);
		kp_obrazek_gorny.setImageResource(R.drawable.remember_the_milk);
		kp_obrazek_lewy.startAnimation(translate_animation_lewo);
		kp_obrazek_prawy.startAnimation(translate_animation_prawo);
		kp_obrazek_gorny.startAnimation(translate_animation_gora);
		// Drops the last character of the level label before adding the level number.
		kp_txt_poziom.setText(getString(R.string.poziom).substring(0, getString(
				R.string.poziom).length() - 1)
				+ " " + poziom + " " + getString(R.string.ukonczono));
		kp_txt_wynik.setText(getString(R.string.aktualny_wynik) + " " + wynik);
		koniec_poziomu_rl.setVisibility(View.VISIBLE);
		kp_btn_wyjscie.setVisibility(View.VISIBLE);

		// zatrzymanie odliczania czasu gry
		if (czas_w_grze) {
			// timer is null when this activity did not start it. Then the PoziomTrudno timer is
			// cancelled instead, and if both are null, or this is another level, nothing is stopped.
			try {
				timer.cancel();
			} catch (NullPointerException e) {
				// jezeli -> PoziomTrudno
				try {
					((PoziomTrudno) this).timerSpecjalny.cancel();
				} catch (NullPointerException | ClassCastException e2) {
				}
			}
		}
		// Blocks card clicks while the end screen is shown.
		trwa_akcja = true;
		// doliczanie punktow za pozostaly czas
		timer_na_koniec = new Odliczanie2((pozostalo_czasu) * 33,
				33);
		timer_na_koniec.start();
	}

	/**
	 * Stops a time bonus still being counted and gives it whole, so that it does not overwrite the
	 * next level's score when it ends.
	 */
	void ZakonczDoliczanie() {
		timer_na_koniec.cancel();
		wynik = wynik_na_poczatek_poziomu;
	}

	/***
	 * W przypadku gry na czas i pozostania 0 uruchamia ekran porazki
	 */
	void KoniecPoziomuPorazka() {
		MainActivityGL.prefs.edit().putBoolean(
				MainActivityGL.string_poprzednia_gra, false).commit();
		try {
			timer.cancel();
		} catch (NullPointerException e) {
			// jezeli -> PoziomTrudno
			try {
				((PoziomTrudno) this).timerSpecjalny.cancel();
			} catch (NullPointerException | ClassCastException e2) {
			}
		}
		trwa_akcja = true;
		koniec_poziomu_rl.setVisibility(View.VISIBLE);
		// animacja obrazkow
		int wylosowana_liczba = (int) (Math.random() * 2);
		if (wylosowana_liczba == 0) {
			kp_obrazek_lewy.setImageResource(R.drawable.turtle);
			kp_obrazek_prawy.setImageBitmap(null);
			kp_obrazek_gorny.setImageBitmap(null);
		} else if (wylosowana_liczba == 1) {
			kp_obrazek_lewy.setImageBitmap(null);
			kp_obrazek_prawy.setImageResource(R.drawable.turtle);
			kp_obrazek_gorny.setImageBitmap(null);
		} else {
			kp_obrazek_lewy.setImageBitmap(null);
			kp_obrazek_prawy.setImageResource(R.drawable.turtle);
			kp_obrazek_gorny.setImageBitmap(null);
		}
		kp_obrazek_lewy.startAnimation(alpha_animation);
		kp_obrazek_prawy.startAnimation(alpha_animation);
		kp_obrazek_gorny.startAnimation(alpha_animation);

		kp_txt_wynik.setText(getString(R.string.aktualny_wynik) + " " + wynik);
		kp_txt_poziom.setText(getString(R.string.poziom).substring(0, getString(
				R.string.poziom).length() - 1)
				+ " " + poziom + " " + getString(R.string.przegrany));
		kp_btn_nastepny_poziom.setText(getString(R.string.koniec_gry));
		kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		kp_btn_wyjscie.setText(getString(R.string.powtorz_poziom));
		kp_btn_wyjscie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the previous level and the starting score first. That writes tryb_gry, so
				// the mode read back below is the current one.
				WyjscieIZapis(tryb_gry, --poziom, wynik_na_poczatek_poziomu);
				Intent intent;
				
				int tryb = OdczytStanuGryTryb();
				Log.d("ppkp", "tryb: "+tryb);
				// -1 means no stored mode. That and any unknown value start PoziomSzkolka.
				if (tryb == 0)
					intent = new Intent(getApplicationContext(), PoziomSzkolka.class);
				else if (tryb == 1)
					intent = new Intent(getApplicationContext(), PoziomLatwo.class);
				else if (tryb == 2)
					intent = new Intent(getApplicationContext(), PoziomSrednioLatwo.class);
				else if (tryb == 3)
					intent = new Intent(getApplicationContext(), PoziomSrednio.class);
				else if (tryb == 4)
					intent = new Intent(getApplicationContext(), PoziomTrudno.class);
				else	// domyslny tryb gdyby cos poszlo nie tak
					intent = new Intent(getApplicationContext(), PoziomSzkolka.class);
				
				// powtorzenie poziomu
				intent.putExtra("zapisana_gra", 0);
				intent.putExtra("efekty_dzwiekowe",
						MainActivityGL.efekty_dzwiekowe_boolean);
				intent.putExtra("czas_w_grze", MainActivityGL.czas_boolean);
				startActivity(intent);
			}
		});
		if (efekty_dzwiekowe) player_poziom_przegrany.start();
	}

	/***
	 * Cofniecie z dowolnego etapu gry, wywoluje metode zapisujaca ostatnio zdobyte punkty w zaleznosci w jakim poziomie(trybie)
	 * sie znajdowal gracz
	 */
	@Override
	public void onBackPressed() {
		// Timers are cancelled so no later tick or finish touches this closing activity.
		super.onBackPressed();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer_na_koniec != null) {
			timer_na_koniec.cancel();
		}
		// The end-of-level panel is visible only after a win or a loss, so its visibility tells an
		// in-game exit apart from one after the level ended.
		if (koniec_poziomu_rl.getVisibility() == View.VISIBLE) { // czyli zakonczyl sie poziom (przegrany lub wygrany)
			// The level counts as timed out when the loss view has set its "koniec gry" button. In that
			// case the previous level and the level's starting score are saved. Otherwise the current
			// level and the score with the whole time bonus, even while it is still being counted.
			if (kp_btn_nastepny_poziom.getText().toString()
					.equals(
							getString(R.string.koniec_gry))) { 	// czyli czas sie skonczyl
				WyjscieIZapis(tryb_gry, --poziom, wynik_na_poczatek_poziomu);
			} else // czyli czas jeszcze zostal
				WyjscieIZapis(tryb_gry, poziom, wynik_na_poczatek_poziomu);
		} else {
			// czyli wychodzac w trakcie gry
			// zapisany zostaje wynik z poczatku poziomu
			WyjscieIZapis(tryb_gry, --poziom, wynik_na_poczatek_poziomu);
		}
		Toast.makeText(getApplicationContext(), getString(R.string.zapisano_gre),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		// A level closed in any other way, or made anew, stops its countdown with it.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	/***
	 * Wyjscie + zapisanie opcji jak tryb poziom wynik
	 * 
	 * @param tryb_gry
	 * @param obecny_poziom
	 * @param obecny_wynik
	 */
	void WyjscieIZapis(int tryb_gry, int obecny_poziom, int obecny_wynik) {
		// ------- zapisywanie aktualnej gry -------
		ZapisStanuGry(tryb_gry, obecny_poziom, obecny_wynik);
		PoziomGL.this.finish();
	}

	/***
	 * Zapisuje w odpowiednim miejscu ostatni poziom i wynik
	 * ------- zapisywanie aktualnej gry -------
	 * 
	 * @param tryb_gry
	 * @param obecny_poziom
	 * @param obecny_wynik
	 */
	void ZapisStanuGry(int tryb_gry, int obecny_poziom, int obecny_wynik) {
		// Sets the shared prefs first, because the static readers below use MainActivityGL.prefs.
		MainActivityGL.prefs = getSharedPreferences("com.calravio.memorygradladzieci",
				MODE_PRIVATE);
		// zapis poprzedniego trybu
		MainActivityGL.prefs.edit().putInt(
				MainActivityGL.string_zapis_poprzedniej_gry_tryb, tryb_gry).commit();
		// zapis poprzedniego poziomu
		MainActivityGL.prefs.edit().putInt(
				MainActivityGL.string_zapis_poprzedniej_gry_poziom, obecny_poziom)
				.commit();
		// zapis wyniku
		MainActivityGL.prefs.edit().putInt(
				MainActivityGL.string_zapis_poprzedniej_gry_wynik, obecny_wynik)
				.commit();
		// zapis boolean, ze jest zapisana gra
		MainActivityGL.prefs.edit().putBoolean(
				MainActivityGL.string_poprzednia_gra, true).commit();
	}

	/***
	 * Odczyt gdzie zakonczono gre - tryb salki, szkolki, latwej, sredniej, trudnej
	 * 
	 * @return Zwraca tryb w ktorym jest gra
	 */
	public static int OdczytStanuGryTryb() {
		// odczyt poprzedniego trybu, gdyby wyszedl w trakcie
		// dzieki temu uzytkownik zostanie na takim samym poziomie trudnosci
		MainActivityGL.zapis_poprzeniej_gry_tryb = MainActivityGL.prefs.getInt(
				MainActivityGL.string_zapis_poprzedniej_gry_tryb, -1);
		return MainActivityGL.zapis_poprzeniej_gry_tryb;
	}

	/***
	 * Ustawienie pamietania poziomu, gdyby odswiezyc gre
	 * 
	 * @return Zwraca zapisany wczesniej poziom
	 */
	public static int OdczytStanuGryPoziom() {
		// Returns 1 when no level was saved.
		return MainActivityGL.prefs.getInt(
				MainActivityGL.string_zapis_poprzedniej_gry_poziom, 1); // 1 => default
	}

	/**
	 * Czyta ostatni zapisany wynik gry
	 * 
	 * @return Zwraca ostatni zapisany wynikGry
	 */
	public static int OdczytStanuGryWynik() {
		return MainActivityGL.prefs.getInt(
				MainActivityGL.string_zapis_poprzedniej_gry_wynik, 0);
	}

	/**
	 * Sprawdza czy odczytac zapisana gre, z kazdym poziomem skraca czas gry
	 */
	void SprawdzenieIOdczytZapisanejGry() {
		if (zapisana_gra == 0) {
			// jezeli jest zapisana gra to odczytaj jej dane
			// odczyt poprzedniego poziomu, gdyby wyszedl w trakcie
			poziom = OdczytStanuGryPoziom();
			wynik = OdczytStanuGryWynik();
			wynik_na_poczatek_poziomu = wynik;
			// Each level shortens the game by one second. For example, level 5 gives 60000 - 5000
			// = 55000 ms.
			CZAS_TRWANIA_GRY -= 
					poziom * 1000;
		} else {
			// jezeli nie ma zapisanej gry, dla pewnosci i jak odswiezy
			poziom = 0;
			wynik = 0;
		}
	}
	
	public class Odliczanie extends CountDownTimer {
		int i, j = 0;

		public Odliczanie(long czas, long int_czas) {
			super(czas, int_czas);
			// Whole seconds to show. For example, 55000 ms gives 55.
			i = (int) (czas / 1000); // w sekundach
		}

		@Override
		public void onFinish() {
			btn_czas_gry.setText(getString(R.string.czas) + "0");
			klepsydra.setImageBitmap(null);
			KoniecPoziomuPorazka();
		}

		@Override
		public void onTick(long milisekundy) {
			// The label shows the count before decrementing. pozostalo_czasu then holds the
			// seconds still left after this tick.
			btn_czas_gry.setText(getString(R.string.czas) + i--);
			// pasek czasu skracany co sekunde
			Bitmap bm;
			// The battery image is cropped by ile_px more each tick, down to 1 px, as createBitmap
			// throws on a width of zero or less.
			bm = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bateria_pelna), 0, 0, Math.max(width - j, 1), height);
			klepsydra.setImageBitmap(bm);
			j += ile_px;
			pozostalo_czasu = i;
		}
	}
	
	public class Odliczanie2 extends CountDownTimer {
		/**
		 * Field initialisers run when the timer is built, so i and koncowy_wynik take
		 * pozostalo_czasu and wynik as they are at that moment. Later changes to those fields do
		 * not reach this countdown.
		 */
		int i = pozostalo_czasu, j = 0;
		int koncowy_wynik = wynik + pozostalo_czasu;
		String txt_wynik = getString(R.string.aktualny_wynik) + " ", txt_czas = getString(R.string.czas);
		Animation alpha2, rotate, scale, scale2;
		AnimationSet sets;

		public Odliczanie2(long czas, long interval) {
			super(czas, interval);
			// do animacji
			alpha2 = new AlphaAnimation(1f, 0.3f);
			alpha2.setDuration(czas);
			rotate = new RotateAnimation(0, -30, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(czas);

			scale = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(czas);
			// Shrinks the time bar horizontally to nothing, anchored at its left edge, over the
			// bonus countdown.
			scale2 = new ScaleAnimation(1f, 0f, 1f, 1f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
			scale2.setDuration(czas);
			// zebranie wszystkich animacji do kupy
			sets = new AnimationSet(false);
			sets.addAnimation(alpha2);
			sets.addAnimation(rotate);
			sets.addAnimation(scale);
			kp_txt_wynik.startAnimation(sets);
			klepsydra.startAnimation(scale2);

			// The score with the time bonus becomes the level's starting score, so leaving from
			// the end screen or repeating later saves it.
			wynik_na_poczatek_poziomu = koncowy_wynik;
		}

		@Override
		public void onFinish() {
			btn_czas_gry.setText(getString(R.string.czas) + "0");
			kp_txt_wynik.setText(txt_wynik + koncowy_wynik);
			kp_txt_wynik.startAnimation(sets_scale_rotate_back);
			wynik = koncowy_wynik;
			btn_wynik.setText(getString(R.string.wynik) + wynik);
			klepsydra.setImageBitmap(null);
		}

		@Override
		public void onTick(long leftTimeInMilliseconds) {
			btn_czas_gry.setText(txt_czas + i--);
			// Only the field wynik is raised per tick. onFinish then sets it to koncowy_wynik
			// exactly, whatever number of ticks actually fired.
			kp_txt_wynik.setText(txt_wynik + ++wynik);
		}
	}
}
