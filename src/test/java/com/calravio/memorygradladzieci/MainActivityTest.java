/*
 * Drives MainActivity, the menu, under Robolectric on the main looper's manual clock. Each test
 * builds a menu, clicks its views and moves time with czekaj, so that delayed tasks, animations
 * and the 1 s tracks set up in TestowaAplikacja end at their own moment. Music state is read
 * through the static MainActivityGL.player, and option flags through other static fields of
 * MainActivityGL. A second call to menu() in the same test shows which settings were kept between
 * launches. The other test classes also import czekaj and menu.
 */
package com.calravio.memorygradladzieci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Every view of the help tour. All of them start hidden and must all be hidden again once the
	 * tour ends.
	 */
	static final int[] POMOC = { R.id.memu_pomoc_opcje, R.id.memu_pomoc_txt_logo, R.id.memu_pomoc_poziom_trudnosci,
			R.id.memu_pomoc_belka_trudnosci, R.id.memu_pomoc_www, R.id.memu_pomoc_strzalka_lewo_45,
			R.id.memu_pomoc_strzalka_dol_www };

	/**
	 * Lets time pass in 10 ms steps, as it does on a device, so that each delayed task runs at its own
	 * time; a posted task may wait for the next display frame (16 ms).
	 */
	public static void czekaj(long ms) {
		// For ms = 25 the steps are 10, 10 and 5 ms, so the clock stops at exactly 25 ms. For ms =
		// 0 the loop does not run at all.
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
		}
		// Then runs whatever is already due at the final time, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static MainActivity menu() {
		// setup() takes the activity through create, start and resume. The czekaj(0) that follows
		// runs the tasks posted during that start, so a caller sees the menu settled.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		czekaj(0);
		return a;
	}

	static int ikona(MainActivity a, int id) {
		// Reads which drawable resource the button's image was loaded from, which tells its on and
		// off icons apart.
		return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void widoczne(MainActivity a, int widocznosc, int... id) {
		for (int i : id) {
			// The view's resource entry name is the assertion message, so a failure names the view
			// whose visibility is wrong.
			assertEquals(a.getResources().getResourceEntryName(i), widocznosc, a.findViewById(i).getVisibility());
		}
	}

	@Test
	public void start() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		czekaj(0);
		MainActivity a = c.get();
		widoczne(a, View.VISIBLE, R.id.menu_logo, R.id.menu_info, R.id.menu_www, R.id.menu_opcje, R.id.menu_szkolka,
				R.id.menu_latwy, R.id.menu_srednio_latwy, R.id.menu_srednio, R.id.menu_trudno);
		// no game is stored yet, so there is none to resume
		widoczne(a, View.GONE, R.id.menu_resume, R.id.menu_opcje_relativeLayout, R.id.menu_zaloga);
		widoczne(a, View.GONE, POMOC);
		// The music starts with the menu, so right after setup the shared player exists and plays.
		assertTrue(MainActivityGL.player.isPlaying());
		assertEquals(R.drawable.music, ikona(a, R.id.fragment_rozwijane_opcje_muzyka));
		// a finished track is followed by another one
		MediaPlayer pierwszy = MainActivityGL.player;
		// Each track is 1 s long on this host. After 1020 ms the first one has ended, and a new
		// player has taken its place in the static field.
		czekaj(1020);
		assertNotSame(pierwszy, MainActivityGL.player);
		assertTrue(MainActivityGL.player.isPlaying());
		// left and shown again, the menu plays on with the same track; the host keeps the state
		// rules of a device's player
		MediaPlayer gra = MainActivityGL.player;
		// With EMULATE, the shadow player answers calls made in a wrong state as a device's player
		// would, instead of quietly accepting them.
		shadowOf(gra).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		c.pause();
		assertFalse(gra.isPlaying());
		c.resume();
		assertSame(gra, MainActivityGL.player);
		assertTrue(gra.isPlaying());
	}

	@Test
	public void panelOpcjiWysuwaISieChowa() {
		MainActivity a = menu();
		View przycisk = a.findViewById(R.id.menu_opcje);
		// The first click shows the panel at once, and the second click starts hiding it.
		przycisk.performClick();
		widoczne(a, View.VISIBLE, R.id.menu_opcje_relativeLayout);
		przycisk.performClick();
		// At 980 ms the panel is still shown, and by 1020 ms it is gone. So the hiding ends at
		// about 1 s, and only then is the panel set to GONE.
		czekaj(980);
		widoczne(a, View.VISIBLE, R.id.menu_opcje_relativeLayout);
		czekaj(40);
		widoczne(a, View.GONE, R.id.menu_opcje_relativeLayout);
		przycisk.performClick();
		widoczne(a, View.VISIBLE, R.id.menu_opcje_relativeLayout);
	}

	@Test
	public void muzykaWylaczanaIZapamietana() {
		MainActivity a = menu();
		a.findViewById(R.id.fragment_rozwijane_opcje_muzyka).performClick();
		assertFalse(MainActivityGL.player.isPlaying());
		assertEquals(R.drawable.music_off, ikona(a, R.id.fragment_rozwijane_opcje_muzyka));
		// A fresh menu reads the stored setting: the music stays off and the icon still shows it,
		// so the choice outlives the activity.
		a = menu();
		assertFalse(MainActivityGL.player.isPlaying());
		assertEquals(R.drawable.music_off, ikona(a, R.id.fragment_rozwijane_opcje_muzyka));
		a.findViewById(R.id.fragment_rozwijane_opcje_muzyka).performClick();
		// The 20 ms wait lets any task posted by the click run before the player is checked.
		czekaj(20);
		assertTrue(MainActivityGL.player.isPlaying());
		assertEquals(R.drawable.music, ikona(a, R.id.fragment_rozwijane_opcje_muzyka));
	}

	@Test
	public void efektyICzasPrzelaczaneIZapamietane() {
		MainActivity a = menu();
		a.findViewById(R.id.fragment_rozwijane_opcje_efekty_dzwiekowe).performClick();
		a.findViewById(R.id.fragment_rozwijane_opcje_czas).performClick();
		assertEquals(R.drawable.music_effects_off, ikona(a, R.id.fragment_rozwijane_opcje_efekty_dzwiekowe));
		assertEquals(R.drawable.zegar_off, ikona(a, R.id.fragment_rozwijane_opcje_czas));
		// The second menu must load both flags from storage into the static fields, and not only
		// set the icons.
		a = menu();
		assertFalse(MainActivityGL.efekty_dzwiekowe_boolean);
		assertFalse(MainActivityGL.czas_boolean);
		assertEquals(R.drawable.music_effects_off, ikona(a, R.id.fragment_rozwijane_opcje_efekty_dzwiekowe));
		assertEquals(R.drawable.zegar_off, ikona(a, R.id.fragment_rozwijane_opcje_czas));
		a.findViewById(R.id.fragment_rozwijane_opcje_efekty_dzwiekowe).performClick();
		a.findViewById(R.id.fragment_rozwijane_opcje_czas).performClick();
		assertTrue(MainActivityGL.efekty_dzwiekowe_boolean);
		assertTrue(MainActivityGL.czas_boolean);
		assertEquals(R.drawable.music_effects, ikona(a, R.id.fragment_rozwijane_opcje_efekty_dzwiekowe));
		assertEquals(R.drawable.zegar, ikona(a, R.id.fragment_rozwijane_opcje_czas));
	}

	@Test
	public void pomocKrokPoKrokuDo27Sekundy() {
		MainActivity a = menu();
		a.findViewById(R.id.menu_info).performClick();
		widoczne(a, View.VISIBLE, R.id.memu_pomoc_opcje);
		// At 3.5 s the info button is hidden and the crew button and its arrow are shown. By 16 s
		// the logo text, the difficulty bar and the web hints are up, and the difficulty text
		// reads the string powazna.
		czekaj(3500);
		widoczne(a, View.GONE, R.id.menu_info);
		widoczne(a, View.VISIBLE, R.id.menu_zaloga, R.id.memu_pomoc_strzalka_lewo_45);
		czekaj(12500);
		widoczne(a, View.VISIBLE, R.id.memu_pomoc_txt_logo, R.id.memu_pomoc_belka_trudnosci, R.id.memu_pomoc_www,
				R.id.memu_pomoc_strzalka_dol_www);
		assertEquals(a.getString(R.string.powazna),
				((android.widget.TextView) a.findViewById(R.id.memu_pomoc_poziom_trudnosci)).getText().toString());
		// At 28 s the info button is back and the crew button hidden. At 29.5 s every help view is
		// hidden again.
		czekaj(12000);
		widoczne(a, View.VISIBLE, R.id.menu_info);
		widoczne(a, View.GONE, R.id.menu_zaloga);
		czekaj(1500);
		widoczne(a, View.GONE, POMOC);
	}

	@Test
	public void wwwOtwieraStroneTylkoWSieci() {
		MainActivity a = menu();
		a.findViewById(R.id.menu_www).performClick();
		// getNextStartedActivity takes the recorded intent off the queue, so a later call sees
		// only intents started after it.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(a.getString(R.string.www_link), i.getDataString());
		// With no active network, the same click opens nothing and shows the no-internet toast
		// instead.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.findViewById(R.id.menu_www).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(a.getString(R.string.brak_internetu), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wyjscieDopieroPoDrugimCofnieciu() {
		MainActivity a = menu();
		// A first back press only warns with a toast.
		a.onBackPressed();
		assertEquals(a.getString(R.string.wyjscie_z_aplikacji), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// After 2 s the warning has run out, so the next press counts as a first press again. Only
		// a second press soon after it finishes the activity.
		czekaj(2000);
		a.onBackPressed();
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void menuPaskaAkcji() {
		MainActivity a = menu();
		// Each action-bar item is clicked through the shadow. Settings and the about item open
		// dialogs, each recognised by a view its layout holds, and the credits item starts
		// ZalogaActivity.
		shadowOf(a).clickMenuItem(R.id.opcje_ustawienia);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.opcjebox_radioGroup));
		shadowOf(a).clickMenuItem(R.id.opcje_o_programie);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.aboutbox_tworca_txt));
		shadowOf(a).clickMenuItem(R.id.opcje_napisy);
		assertEquals(ZalogaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
