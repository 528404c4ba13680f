/*
 * Main menu activity that starts the five difficulty levels, resumes a saved game and loops
 * background music. Level launches go through Intents that carry the "zapisana_gra" mode plus the
 * sound-effect and timer flags. Preferences, menu buttons, flags and the player are static, so
 * code holding no reference to this activity can read them or re-enable the buttons through
 * WlaczPrzyciski. The lifecycle methods pause, restart and release the shared player. onResume
 * reads the saved-game flag and shows or hides the previous-game button, and that visibility
 * decides whether starting a new level first asks for confirmation.
 */
package com.calravio.memorygradladzieci;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calravio.memorygradladzieci.dodateka.AboutBox;
import com.calravio.memorygradladzieci.dodateka.OpcjeBox;
import com.calravio.memorygradladzieci.dodateka.WlasnyAlaDialog;
import com.calravio.memorygradladzieci.poziomy.PoziomGL;
import com.calravio.memorygradladzieci.poziomy.PoziomLatwo;
import com.calravio.memorygradladzieci.poziomy.PoziomSrednio;
import com.calravio.memorygradladzieci.poziomy.PoziomSrednioLatwo;
import com.calravio.memorygradladzieci.poziomy.PoziomSzkolka;
import com.calravio.memorygradladzieci.poziomy.PoziomTrudno;

public class MainActivityGL extends Activity {

	/**
	 * Read in onResume, so it must be assigned before the activity first resumes.
	 */
	public static SharedPreferences prefs;
	public static String string_czas_odslaniania_kart = "com.calravio.memorygradladzieci.czasodslanianiakart";
	public static String string_poprzednia_gra = "com.calravio.memorygradladzieci.poprzedniagra";
	public static String string_zapis_poprzedniej_gry_tryb = "com.calravio.memorygradladzieci.zapispoprzedniejgrytryb";
	public static String string_zapis_poprzedniej_gry_poziom = "com.calravio.memorygradladzieci.zapispoprzedniejgrypoziom";
	public static String string_zapis_poprzedniej_gry_wynik = "com.calravio.memorygradladzieci.zapispoprzedniejgrywynik";

	static ImageButton ibtn_menu_opcje, ibtn_www, ibtn_info,
			ibtn_menu_opcje_muzyka, ibtn_menu_opcje_efekty_dzwiekowe,
			ibtn_menu_opcje_czas;
	public static Button btn_poprzednia_gra, btn_szkolka, btn_latwo,
			btn_srednio_latwo, btn_srednio, btn_trudno;

	public static boolean czy_jest_poprzenia_gra, muzyka_w_grze_boolean,
			efekty_dzwiekowe_boolean, czas_boolean;

	public static int zapis_poprzeniej_gry_poziom, zapis_poprzeniej_gry_tryb,
			zapis_poprzeniej_gry_wynik;

	/**
	 * Default value, kept until other code assigns it.
	 */
	public static long czas_odslaniania_kart = 500;
	ImageView logo;
	AnimationSet sets1, sets2, sets3, sets_napisy, sets_napisy_back;
	Animation napisy_translate, napisy_alpha, opcje_translate_animation,
			opcje_rotate_animation, opcje_translate_animation_back,
			opcje_rotate_animation_back, scale_up_0_1, pomoc_scale_up,
			pomoc_scale_down, pomoc_alpha_on, pomoc_alpha_off,
			pomoc_alpha_on2, pomoc_alpha_off2, pomoc_alpha_off3,
			pomoc_translate_w_lewo_1, pomoc_translate_w_lewo_2,
			pomoc_translate_w_prawo_1, pomoc_translate_w_prawo_2,
			pomoc_translate_w_prawo_30, pomoc_translate_w_lewo_45,
			pomoc_translate_w_dol_menu, pomoc_translate_w_dol_trudnosc,
			pomoc_translate_w_dol_strzalka;
	RelativeLayout opcje_layout, cialo, cialo_padding;

	public static MediaPlayer player;

	// Losuje utwór z listy i odtwarza go; po zakończeniu losowany jest kolejny.
	public void MuzyczkaWTle() {
		// Scales a random number to the index range and rounds it: with four tracks, 0.9 × 3 = 2.7
		// rounds to index 2... no, to 3, the last track.
		int x = (int) Math.round(Math.random()
				* (tablica_muzyki_w_tle.length - 1));
		Log.d("ads", x + "");
		// Each call replaces the static player; the completion listener has already released the
		// previous instance.
		player = MediaPlayer.create(MainActivityGL.this,
				tablica_muzyki_w_tle[x]);
		player.setOnCompletionListener(mOnCompletionListener);

		Handler handler = new Handler();
		// Posting start defers playback to a later pass of the current thread's message loop
		// instead of starting it inside this call.
		handler.post(new Runnable() {
			@Override
			public void run() {
				player.start();
			}
		});
	}

	protected int[] tablica_muzyki_w_tle = {
			R.raw.angrymod, R.raw.dst_5ths_treet, R.raw.m_8_bit,
			R.raw.dst_gameon };

	/**
	 * Releases the finished player, then calls MuzyczkaWTle to pick and start the next random
	 * track, so the music keeps looping.
	 */
	MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
			MuzyczkaWTle();
		}
	};

	boolean pierwsze_nacisniecie = false, trwa_akcja = false;

	@Override
	public void onBackPressed() {
		// The first back press only shows a toast and arms the flag. A second press within 2000 ms
		// reaches super.onBackPressed, after which the delayed runnable clears the flag.
		if (!onBackPressedOne) {
			onBackPressedOne = true;
			Toast.makeText(this,
					getString(R.string.wyjscie_z_aplikacji), Toast.LENGTH_SHORT)
					.show();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onBackPressedOne = false;
				}
			}, 2000);
		} else {
			super.onBackPressed();
		}
	}

	boolean onBackPressedOne = false;

	public String muzyka_w_grze = "com.calravio.memorygradladzieci.muzykawgrze",
			efekty_dzwiekowe = "com.calravio.memorygradladzieci.efektydzwiekowe",
			czas = "com.calravio.memorygradladzieci.czas";

	/**
	 * Maps the saved mode 0–4 to the matching level and opens it with zapisana_gra 0, which loads
	 * the stored game. Any other value shows an error toast.
	 */
	public void OdczytPoprzedniejGry() {
		int j = PoziomGL.OdczytStanuGryTryb();
		switch (j) {
		case 0:
			Szkolka(0);
			break;
		case 1:
			Latwo(0);
			break;
		case 2:
			SrednioLatwo(0);
			break;
		case 3:
			Srednio(0);
			break;
		case 4:
			Trudno(0);
			break;
		default:
			Toast.makeText(getApplicationContext(),
					getString(R.string.blad_zapisu), Toast.LENGTH_LONG).show();
			break;
		}
	}

	void KomunikatOSkasowaniuPoprzedniejGry(Class<?> klasa) {
		// A visible previous-game button means a saved game exists. The menu is then disabled and
		// a two-button dialog, sized against cialo_padding, is added to cialo with a scale
		// animation. Otherwise the target level starts at once as a new game.
		if (btn_poprzednia_gra.getVisibility() == View.VISIBLE) {
			WylaczPrzyciski();
			WlasnyAlaDialog WAD = new WlasnyAlaDialog(MainActivityGL.this);
			WAD.WlasneOkienkoZDwomaPrzyciskami(
					getString(R.string.informacja_o_poprzeniej_grze), klasa,
					cialo_padding);
			cialo.addView(WAD);
			WAD.startAnimation(scale_up_0_1);
		} else {
			Intent i = new Intent(this, klasa);
			// Mode 1 requests a new game, the same value Szkolka and the others expect for a fresh
			// start.
			i.putExtra("zapisana_gra", 1);
			i.putExtra("efekty_dzwiekowe", efekty_dzwiekowe_boolean);
			i.putExtra("czas_w_grze", czas_boolean);
			startActivity(i);
		}
	}

	public void WylaczPrzyciski() {
		ibtn_menu_opcje.setEnabled(false);
		ibtn_www.setEnabled(false);
		ibtn_info.setEnabled(false);
		btn_poprzednia_gra.setEnabled(false);
		btn_szkolka.setEnabled(false);
		btn_latwo.setEnabled(false);
		btn_srednio_latwo.setEnabled(false);
		btn_srednio.setEnabled(false);
		btn_trudno.setEnabled(false);
	}

	public static void WlaczPrzyciski() {
		ibtn_menu_opcje.setEnabled(true);
		ibtn_www.setEnabled(true);
		ibtn_info.setEnabled(true);
		btn_poprzednia_gra.setEnabled(true);
		btn_szkolka.setEnabled(true);
		btn_latwo.setEnabled(true);
		btn_srednio_latwo.setEnabled(true);
		btn_srednio.setEnabled(true);
		btn_trudno.setEnabled(true);
	}

	void Szkolka(int zapisana_gra) {
		// zapisana_gra: 0 - wczytanie zapisanej gry, 1 - nowa gra
		Intent i = new Intent(this, PoziomSzkolka.class);
		i.putExtra("zapisana_gra", zapisana_gra);
		i.putExtra("efekty_dzwiekowe", efekty_dzwiekowe_boolean);
		i.putExtra("czas_w_grze", czas_boolean);
		startActivity(i);
	}

	/**
	 * Same as Szkolka but for another level. All five launchers send the same three extra keys, so
	 * renaming a key means changing every launcher and KomunikatOSkasowaniuPoprzedniejGry.
	 */
	void Latwo(int zapisana_gra) {
		Intent i = new Intent(this, PoziomLatwo.class);
		i.putExtra("zapisana_gra", zapisana_gra);
		i.putExtra("efekty_dzwiekowe", efekty_dzwiekowe_boolean);
		i.putExtra("czas_w_grze", czas_boolean);
		startActivity(i);
	}

	void SrednioLatwo(int zapisana_gra) {
		Intent i = new Intent(this, PoziomSrednioLatwo.class);
		i.putExtra("zapisana_gra", zapisana_gra);
		i.putExtra("efekty_dzwiekowe", efekty_dzwiekowe_boolean);
		i.putExtra("czas_w_grze", czas_boolean);
		startActivity(i);
	}

	void Srednio(int zapisana_gra) {
		Intent i = new Intent(this, PoziomSrednio.class);
		i.putExtra("zapisana_gra", zapisana_gra);
		i.putExtra("efekty_dzwiekowe", efekty_dzwiekowe_boolean);
		i.putExtra("czas_w_grze", czas_boolean);
		startActivity(i);
	}

	void Trudno(int zapisana_gra) {
		Intent i = new Intent(this, PoziomTrudno.class);
		i.putExtra("zapisana_gra", zapisana_gra);
		i.putExtra("efekty_dzwiekowe", efekty_dzwiekowe_boolean);
		i.putExtra("czas_w_grze", czas_boolean);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, even one matched by no case.
		switch (item.getItemId()) {
		case R.id.opcje_ustawienia:
			OpcjeBox.Show(MainActivityGL.this);
			break;
		case R.id.opcje_napisy:
			Intent i = new Intent(getApplicationContext(), ZalogaActivity.class);
			startActivity(i);
			break;
		case R.id.opcje_o_programie:
			AboutBox.Show(MainActivityGL.this);
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		// player stays null until MuzyczkaWTle has run. The catch covers that case here, in
		// onResume and in onDestroy. Paused, not stopped, so that onResume can start it again.
		try {
			if (player.isPlaying()) player.pause();
		} catch (NullPointerException npe) {
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			// Restarts the existing player only when music is enabled. Nothing here creates a
			// player.
			if (muzyka_w_grze_boolean) {
				player.start();
			}
		} catch (NullPointerException npe) {
		}

		// Refreshed on each resume, so a game saved or cleared inside a level shows up when the
		// user returns to the menu.
		czy_jest_poprzenia_gra = prefs.getBoolean(string_poprzednia_gra, false);
		if (czy_jest_poprzenia_gra) {
			btn_poprzednia_gra.setVisibility(Button.VISIBLE);
		} else {
			btn_poprzednia_gra.setVisibility(Button.GONE);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the shared player when the activity is destroyed.
		try {
			player.stop();
			player.release();
		} catch (NullPointerException npe) {
		}
		super.onDestroy();
	}
}
