/*
 * Plays the memory levels through their UI. A level is started from a menu button, and its
 * activity is built from the intent the menu recorded. Cards are turned by clicking the shown
 * child of each ViewAnimator. Card pictures are read from the level's
 * tablica_obrazkow_do_klikania, so the helpers pick a matching or a different card without
 * guessing. Time moves through czekaj. Stored games are written and read through the shared
 * preferences under MainActivityGL's keys, so a test can also check what a later menu offers.
 */
package com.calravio.memorygradladzieci.poziomy;

import static com.calravio.memorygradladzieci.MainActivityTest.czekaj;
import static com.calravio.memorygradladzieci.MainActivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import com.calravio.memorygradladzieci.MainActivity;
import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoziomyTest {

	/** The menu's level buttons, from PoziomSzkolka to PoziomTrudno. */
	static final int[] POZIOMY = { R.id.menu_szkolka, R.id.menu_latwy, R.id.menu_srednio_latwy, R.id.menu_srednio,
			R.id.menu_trudno };

	/**
	 * Starts a level as a player does: its menu button, then, when a saved game shows "resume", "tak"
	 * in the new-game dialog.
	 */
	static PoziomGL nowaGra(MainActivity m, int przycisk) {
		// A shown resume button means a saved game exists. In that case the level button only
		// opens a confirmation panel, and koniec_poziomu_nastepny_poziom is its yes button.
		boolean pyta = m.findViewById(R.id.menu_resume).getVisibility() == View.VISIBLE;
		m.findViewById(przycisk).performClick();
		if (pyta) {
			m.findViewById(R.id.koniec_poziomu_nastepny_poziom).performClick();
		}
		return uruchom(m);
	}

	static PoziomGL uruchom(android.app.Activity a) {
		return ekran(a).get();
	}

	/** The level that a started, with its lifecycle. */
	static ActivityController<? extends PoziomGL> ekran(android.app.Activity a) {
		// The level class comes from the intent's component, so the test builds whichever PoziomGL
		// subclass the menu chose.
		Intent i = shadowOf(a).getNextStartedActivity();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends PoziomGL> klasa = (Class<? extends PoziomGL>) Class.forName(i.getComponent().getClassName());
			// setup() runs create, start and resume with that intent, so extras such as
			// zapisana_gra reach the level.
			ActivityController<? extends PoziomGL> c = Robolectric.buildActivity(klasa, i).setup();
			czekaj(0);
			return c;
		} catch (ClassNotFoundException e) {
			// A class name that does not load fails the test as an assertion.
			throw new AssertionError(e);
		}
	}

	/** A level started from the menu m, and then closed by the system while its time runs. */
	static PoziomGL zamknietyPrzezSystem(MainActivity m, int przycisk) {
		m.findViewById(przycisk).performClick();
		ActivityController<? extends PoziomGL> c = ekran(m);
		// Ends the level as the system would. The returned PoziomGL keeps its views, so they can
		// still be read afterwards.
		c.pause().stop().destroy();
		return c.get();
	}

	/** A game stored as a level's exit stores it. */
	static void zapisanaGra(int tryb, int poziom, int wynik) {
		// The file name and the four keys must match what the game reads. commit writes at once,
		// so a menu built next already sees the game.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.calravio.memorygradladzieci", 0).edit()
				.putBoolean(MainActivityGL.string_poprzednia_gra, true)
				.putInt(MainActivityGL.string_zapis_poprzedniej_gry_tryb, tryb)
				.putInt(MainActivityGL.string_zapis_poprzedniej_gry_poziom, poziom)
				.putInt(MainActivityGL.string_zapis_poprzedniej_gry_wynik, wynik).commit();
	}

	static String tekst(View v) {
		return ((android.widget.TextView) v).getText().toString();
	}

	static int obrazek(ImageView v) {
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		// A drawable without a bitmap gives 0, so Math.max over the two end images yields the one
		// that was set.
		return b == null ? 0 : shadowOf(b).getCreatedFromResId();
	}

	static void odkryj(PoziomGL p, int karta) {
		// The click goes to the child that the ViewAnimator shows, as a player's touch would.
		p.tablica_va[karta].getCurrentView().performClick();
	}

	/** The other card with the same picture as karta, or a card with another one. */
	static int para(PoziomGL p, int karta, boolean taSama) {
		for (int i = 0; i < p.tablica_obrazkow_do_klikania.length; i++) {
			// Only visible cards count, so matched pairs, which become invisible, are skipped.
			// With taSama false, the first visible card with another picture is returned.
			if (i != karta && p.tablica_va[i].getVisibility() == View.VISIBLE
					&& (p.tablica_obrazkow_do_klikania[i] == p.tablica_obrazkow_do_klikania[karta]) == taSama) {
				return i;
			}
		}
		// Reached when no visible card fits, for instance when no pair is left to pick.
		throw new AssertionError("brak karty");
	}

	static void odkryjPare(PoziomGL p, int karta) {
		int druga = para(p, karta, true);
		odkryj(p, karta);
		odkryj(p, druga);
		// The 1020 ms let the level finish with the pair, so both cards are gone and the score is
		// updated when this returns.
		czekaj(1000 + 20);
	}

	static void wygraj(PoziomGL p) {
		// Walks the cards in order. odkryjPare hides both cards of each pair, so the matching card
		// further on is no longer visible and is skipped.
		for (int i = 0; i < p.tablica_va.length; i++) {
			if (p.tablica_va[i].getVisibility() == View.VISIBLE) {
				odkryjPare(p, i);
			}
		}
	}

	@Test
	public void startKazdegoPoziomu() {
		// Card counts and starting seconds for each level, in POZIOMY order. The time shows its
		// full value after 100 ms and one less after one more second; for the first level that is
		// 90, then 89.
		int[] karty = { 4, 6, 12, 20, 30 };
		int[] sekundy = { 90, 60, 119, 149, 297 };
		for (int n = 0; n < POZIOMY.length; n++) {
			PoziomGL p = nowaGra(menu(), POZIOMY[n]);
			assertEquals(karty[n], p.tablica_va.length);
			for (int i = 0; i < karty[n]; i++) {
				assertEquals(View.VISIBLE, p.tablica_va[i].getVisibility());
				// Every card starts face down, with k_tlo as the background of its shown side.
				assertEquals(R.drawable.k_tlo,
						shadowOf(p.tablica_va[i].getCurrentView().getBackground()).getCreatedFromResId());
			}
			assertEquals("Poziom 1", tekst(p.findViewById(R.id.panel_boczny_poziom)));
			assertEquals("Wynik: 0", tekst(p.findViewById(R.id.panel_boczny_wynik)));
			assertEquals(View.GONE, p.koniec_poziomu_rl.getVisibility());
			czekaj(100);
			assertEquals("Czas: " + sekundy[n], tekst(p.findViewById(R.id.panel_boczny_czas)));
			czekaj(1000);
			assertEquals("Czas: " + (sekundy[n] - 1), tekst(p.findViewById(R.id.panel_boczny_czas)));
		}
	}

	static Rect prostokat(View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
	}

	/** The levels run in landscape, where every card is whole, on screen and beside the side panel. */
	@Test
	@Config(qualifiers = "land")
	public void kartyMieszczaSieObokPanelu() throws Exception {
		for (int przycisk : POZIOMY) {
			PoziomGL p = nowaGra(menu(), przycisk);
			czekaj(100);
			// The land qualifier gives a landscape screen, and each level's manifest entry must
			// also fix it to landscape.
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
					p.getPackageManager().getActivityInfo(p.getComponentName(), 0).screenOrientation);
			// Each card is measured in window coordinates against the content area and the side
			// panel.
			Rect okno = prostokat(p.findViewById(android.R.id.content));
			Rect panel = prostokat(p.panel_boczny);
			for (ViewAnimator karta : p.tablica_va) {
				Rect r = prostokat(karta);
				// Cards are squares whose side is rozmiar_y.
				assertEquals(p.rozmiar_y, r.width());
				assertEquals(p.rozmiar_y, r.height());
				assertTrue(r + " poza " + okno, okno.contains(r));
				assertFalse(r + " pod " + panel, Rect.intersects(r, panel));
			}
		}
	}

	@Test
	public void bezCzasuNieMaOdliczania() {
		MainActivity m = menu();
		// The time option is turned off before the level starts. After 70 s, more than the easy
		// level's 60 s, the time still reads off and no end panel has appeared.
		m.findViewById(R.id.fragment_rozwijane_opcje_czas).performClick();
		PoziomGL p = nowaGra(m, R.id.menu_latwy);
		czekaj(70000);
		assertEquals("Czas: off", tekst(p.findViewById(R.id.panel_boczny_czas)));
		assertEquals(View.GONE, p.koniec_poziomu_rl.getVisibility());
	}

	@Test
	public void potwierdzenieNowejGry() {
		// A saved game at mode 1, level 1, score 10 makes the menu show resume, so a level button
		// asks first.
		zapisanaGra(1, 1, 10);
		MainActivity m = menu();
		m.findViewById(R.id.menu_latwy).performClick();
		// While the confirmation is open, the other level buttons are disabled.
		assertFalse(m.findViewById(R.id.menu_szkolka).isEnabled());
		assertEquals(m.getString(R.string.informacja_o_poprzeniej_grze), tekst(m.findViewById(R.id.koniec_poziomu_poziom)));
		// Declining closes the panel, enables the buttons again, animates the resume button and
		// starts nothing.
		m.findViewById(R.id.koniec_poziomu_wyjscie).performClick();
		assertEquals(View.GONE, m.findViewById(R.id.fragment_koniec_poziomu_parent).getVisibility());
		assertTrue(m.findViewById(R.id.menu_szkolka).isEnabled());
		assertNotNull(m.findViewById(R.id.menu_resume).getAnimation());
		assertNull(shadowOf(m).getNextStartedActivity());

		m = menu();
		m.findViewById(R.id.fragment_rozwijane_opcje_efekty_dzwiekowe).performClick();
		m.findViewById(R.id.menu_latwy).performClick();
		m.findViewById(R.id.koniec_poziomu_nastepny_poziom).performClick();
		// peek leaves the intent queued, so uruchom can build the level from it.
		Intent i = shadowOf(m).peekNextStartedActivity();
		assertEquals(PoziomLatwo.class.getName(), i.getComponent().getClassName());
		// A new game over a saved one passes zapisana_gra 1, together with the menu's current
		// effect and time options.
		assertEquals(1, i.getIntExtra("zapisana_gra", -1));
		assertFalse(i.getBooleanExtra("efekty_dzwiekowe", true));
		assertTrue(i.getBooleanExtra("czas_w_grze", false));
		assertTrue(m.findViewById(R.id.menu_szkolka).isEnabled());
		// with the effects off a pair makes no sound
		PoziomGL p = uruchom(m);
		// The pair scores 10 from 0, yet the reveal sound stays silent because effects were turned
		// off in the menu.
		odkryjPare(p, 0);
		assertEquals(10, p.wynik);
		assertFalse(p.player_odsloniecie.isPlaying());
	}

	@Test
	public void odkrywanieKart() {
		// the reveal time chosen in its dialog: 150 ms, judged 500 ms later
		MainActivity m = menu();
		shadowOf(m).clickMenuItem(R.id.opcje_ustawienia);
		((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.opcjebox_radioGroup)).check(R.id.opcjebox_1);
		PoziomGL p = nowaGra(m, R.id.menu_srednio);
		int inna = para(p, 0, false);
		odkryj(p, 0);
		assertEquals(1, p.tablica_va[0].getDisplayedChild());
		// Clicking a card that is already turned leaves it turned.
		odkryj(p, 0);
		assertEquals(1, p.tablica_va[0].getDisplayedChild());
		odkryj(p, inna);
		assertEquals(1, p.tablica_va[inna].getDisplayedChild());
		// 150 + 500 = 650 ms after the second card. At 630 ms both cards are still up; at 670 ms
		// both are face down again, and the score has not moved.
		czekaj(650 - 20);
		assertEquals(1, p.tablica_va[inna].getDisplayedChild());
		czekaj(40);
		assertEquals(0, p.tablica_va[0].getDisplayedChild());
		assertEquals(0, p.tablica_va[inna].getDisplayedChild());
		assertEquals("Wynik: 0", tekst(p.btn_wynik));

		int druga = para(p, 0, true);
		// A match leaves both cards invisible, adds 10 and plays the reveal sound, since effects
		// are on unless turned off.
		odkryjPare(p, 0);
		assertEquals(View.INVISIBLE, p.tablica_va[0].getVisibility());
		assertEquals(View.INVISIBLE, p.tablica_va[druga].getVisibility());
		assertEquals("Wynik: 10", tekst(p.btn_wynik));
		assertTrue(p.player_odsloniecie.isPlaying());

		odkryj(p, 1);
		// A wrong pair after a score costs one point, so 10 becomes 9; at score 0 above, the score
		// stayed at 0.
		odkryj(p, para(p, 1, false));
		czekaj(1020);
		assertEquals("Wynik: 9", tekst(p.btn_wynik));
	}

	@Test
	public void wygranaNastepnyPoziomIZapis() {
		PoziomGL p = nowaGra(menu(), R.id.menu_szkolka);
		// 5 of the level's 90 s pass before the board is cleared, so more than 80 s remain.
		czekaj(5000);
		wygraj(p);
		assertEquals(View.VISIBLE, p.koniec_poziomu_rl.getVisibility());
		assertEquals("Poziom 1 ukończony!", tekst(p.kp_txt_poziom));
		int pozostalo = p.pozostalo_czasu;
		assertTrue(pozostalo > 80);
		// The remaining seconds are added one at a time, about 33 ms each. With 85 s left the
		// count takes about 2.8 s, and the score ends at 20 for two pairs plus 85.
		czekaj(pozostalo * 33 + 100);
		assertEquals("Wynik: " + (20 + pozostalo), tekst(p.btn_wynik));

		p.kp_btn_nastepny_poziom.performClick();
		// The next level shows every card face down again and gets one second less than level 1:
		// 89 instead of 90.
		czekaj(100);
		assertEquals(View.GONE, p.koniec_poziomu_rl.getVisibility());
		assertEquals("Poziom 2", tekst(p.btn_poziom));
		assertEquals("Czas: 89", tekst(p.btn_czas_gry));
		for (int i = 0; i < p.tablica_va.length; i++) {
			assertEquals(View.VISIBLE, p.tablica_va[i].getVisibility());
			assertEquals(0, p.tablica_va[i].getDisplayedChild());
		}

		// left while the bonus is still counted: the whole bonus is stored
		wygraj(p);
		// Both levels' pairs plus both remainders. Leaving during the count must still store this
		// full sum.
		int wynik = 20 + pozostalo + 20 + p.pozostalo_czasu;
		p.kp_btn_wyjscie.performClick();
		assertTrue(p.isFinishing());
		// The stored mode is 0, and the stored level is 2, the last one won.
		assertEquals(0, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_tryb, -1));
		assertEquals(2, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_poziom, -1));
		assertEquals(wynik, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_wynik, -1));

		// back once the bonus is counted keeps the won level
		p = nowaGra(menu(), R.id.menu_szkolka);
		wygraj(p);
		pozostalo = p.pozostalo_czasu;
		czekaj(pozostalo * 33 + 100);
		p.onBackPressed();
		assertEquals(1, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_poziom, -1));
		assertEquals(20 + pozostalo, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_wynik, -1));

		// the next level started while the bonus is counted: the bonus and a new pair both count
		p = nowaGra(menu(), R.id.menu_szkolka);
		wygraj(p);
		pozostalo = p.pozostalo_czasu;
		p.kp_btn_nastepny_poziom.performClick();
		odkryjPare(p, 0);
		czekaj(pozostalo * 33);
		assertEquals("Wynik: " + (20 + pozostalo + 10), tekst(p.btn_wynik));
	}

	@Test
	public void cofniecieZapisujeAWznowienieWczytuje() {
		// The menu is kept as a controller, so it can be paused while the level runs and resumed
		// afterwards, as on a device.
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = menu.get();
		assertEquals(View.GONE, m.findViewById(R.id.menu_resume).getVisibility());

		PoziomGL p = nowaGra(m, R.id.menu_latwy);
		menu.pause();
		wygraj(p);
		czekaj(3000);
		// The score after 3 s of bonus count. The resumed game must bring back this value, without
		// the pair made later on level 2.
		int wynik = p.wynik;
		p.kp_btn_nastepny_poziom.performClick();
		odkryjPare(p, 0);
		// Back during level 2 saves the game and shows the saved toast.
		p.onBackPressed();
		assertTrue(p.isFinishing());
		assertEquals(m.getString(R.string.zapisano_gre), ShadowToast.getTextOfLatestToast());

		// the menu shown again, and a menu opened later, offer the stored game
		menu.resume();
		// Showing the same menu instance again must check storage anew and show the resume button.
		assertEquals(View.VISIBLE, m.findViewById(R.id.menu_resume).getVisibility());
		m = menu();
		m.findViewById(R.id.menu_resume).performClick();
		p = uruchom(m);
		// The stored mode picks the level class, here the easy level.
		assertTrue(p instanceof PoziomLatwo);
		assertEquals("Poziom 2", tekst(p.btn_poziom));
		assertEquals("Wynik: " + wynik, tekst(p.btn_wynik));

		// a stored mode that no level has
		zapisanaGra(99, 1, 0);
		m = menu();
		m.findViewById(R.id.menu_resume).performClick();
		assertEquals(m.getString(R.string.blad_zapisu), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void koniecCzasuPoziomuTrudnego() {
		// a screen that the system closes takes its countdown with it
		MainActivity m = menu();
		// A hard level is started and then destroyed while its 297 s run.
		PoziomGL stary = zamknietyPrzezSystem(m, R.id.menu_trudno);
		m.findViewById(R.id.menu_trudno).performClick();
		ActivityController<? extends PoziomGL> c = ekran(m);
		PoziomGL p = c.get();
		odkryjPare(p, 0);
		// 298 s is past the 297 s, so only the live screen shows its lost panel.
		czekaj(298000);
		assertEquals(View.GONE, stary.koniec_poziomu_rl.getVisibility());
		assertEquals(View.VISIBLE, p.koniec_poziomu_rl.getVisibility());
		assertEquals("Poziom 1 przegrany", tekst(p.kp_txt_poziom));
		assertEquals("Czas: 0", tekst(p.btn_czas_gry));
		assertEquals(p.getString(R.string.koniec_gry), tekst(p.kp_btn_nastepny_poziom));
		assertEquals(p.getString(R.string.powtorz_poziom), tekst(p.kp_btn_wyjscie));
		// Once the level is lost, cards no longer turn.
		odkryj(p, 1);
		assertEquals(0, p.tablica_va[1].getDisplayedChild());

		// On a lost level the exit button repeats it. It stores mode 4, level 0 and score 0, and
		// starts the hard level anew at level 1.
		p.kp_btn_wyjscie.performClick();
		assertTrue(p.isFinishing());
		assertEquals(4, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_tryb, -1));
		assertEquals(0, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_poziom, -1));
		assertEquals(0, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_wynik, -1));
		p = uruchom(p);
		assertTrue(p instanceof PoziomTrudno);
		assertEquals("Poziom 1", tekst(p.btn_poziom));
		assertEquals("Wynik: 0", tekst(p.btn_wynik));
		// the lost screen closed after the new one started leaves the new countdown running
		c.pause().stop().destroy();
		czekaj(1000);
		// 297 minus the one second waited is 296, so the new countdown keeps running after the old
		// controller is destroyed.
		assertEquals("Czas: 296", tekst(p.btn_czas_gry));

	}

	@Test
	public void koniecCzasuIKoniecGry() {
		// a screen that the system closes takes its countdown with it
		MainActivity m = menu();
		PoziomGL stary = zamknietyPrzezSystem(m, R.id.menu_latwy);
		PoziomGL p = nowaGra(m, R.id.menu_latwy);
		czekaj(60000);
		assertEquals(View.GONE, stary.koniec_poziomu_rl.getVisibility());
		assertEquals("Poziom 1 przegrany", tekst(p.kp_txt_poziom));
		// Whichever of the two end images is set must be the turtle.
		assertEquals(R.drawable.turtle, Math.max(obrazek(p.kp_obrazek_lewy), obrazek(p.kp_obrazek_prawy)));
		// On a lost level the next button ends the game. The level closes, stores mode 1 at level
		// 0 and starts nothing.
		p.kp_btn_nastepny_poziom.performClick();
		assertTrue(p.isFinishing());
		assertEquals(1, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_tryb, -1));
		assertEquals(0, MainActivityGL.prefs.getInt(MainActivityGL.string_zapis_poprzedniej_gry_poziom, -1));
		assertNull(shadowOf(p).getNextStartedActivity());

		// a game resumed far on: level 59 still gets 3 s, and its time bar runs out with it
		zapisanaGra(1, 58, 0);
		m = menu();
		m.findViewById(R.id.menu_resume).performClick();
		p = uruchom(m);
		// The stored level 58 comes back as level 59, one above it.
		assertEquals("Poziom 59", tekst(p.btn_poziom));
		czekaj(100);
		assertEquals("Czas: 3", tekst(p.btn_czas_gry));
		czekaj(3000);
		assertEquals("Poziom 59 przegrany", tekst(p.kp_txt_poziom));
	}
}
