/*
 * Tests ZalogaActivity, the credits screen, reached the way a player reaches it: the help tour
 * reveals the crew button, and the intent that button starts is used to build the screen. The
 * credits body scrolls on a 50 s animation that a tap stops. Each name opens its own link.
 */
package com.calravio.memorygradladzieci;

import static com.calravio.memorygradladzieci.MainActivityTest.czekaj;
import static com.calravio.memorygradladzieci.MainActivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZalogaActivityTest {

	/** The credits as a player reaches them: the crew button that the help tour shows. */
	static ZalogaActivity zaloga() {
		MainActivity m = menu();
		m.findViewById(R.id.menu_info).performClick();
		// The crew button only appears once the tour has run for 3.5 s.
		czekaj(3500);
		m.findViewById(R.id.menu_zaloga).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(ZalogaActivity.class.getName(), i.getComponent().getClassName());
		// The intent from the menu is handed to the built activity, so the screen starts with
		// whatever the menu sent.
		ZalogaActivity z = Robolectric.buildActivity(ZalogaActivity.class, i).setup().get();
		czekaj(0);
		return z;
	}

	@Test
	public void napisyPrzewijaneIZatrzymywane() {
		ZalogaActivity z = zaloga();
		View cialo = z.findViewById(R.id.zaloga_rl_poziomy);
		assertEquals(50000, cialo.getAnimation().getDuration());
		// When the 50 s scroll ends, a new 5 s animation is in its place.
		czekaj(50000);
		assertEquals(5000, cialo.getAnimation().getDuration());

		z = zaloga();
		cialo = z.findViewById(R.id.zaloga_rl_poziomy);
		// A tap clears the animation, and it stays cleared past the 50 s mark where the scroll
		// would have ended.
		cialo.performClick();
		assertNull(cialo.getAnimation());
		czekaj(51000);
		assertNull(cialo.getAnimation());
		z.findViewById(R.id.zaloga_back).performClick();
		assertTrue(z.isFinishing());
	}

	@Test
	public void kazdyPrzyciskOtwieraSwojLink() {
		ZalogaActivity z = zaloga();
		int[][] linki = { { R.id.zaloga_www, R.string.www_link },
				{ R.id.zaloga_napisy_projektant_nazwa, R.string.www_link },
				{ R.id.zaloga_napisy_programista_nazwa, R.string.www_link },
				{ R.id.zaloga_napisy_muzyka_nazwa, R.string.licencja_dzwieki_www },
				{ R.id.zaloga_napisy_animacje_nazwa, R.string.licencja_a_1b } };
		for (int[] l : linki) {
			z.findViewById(l[0]).performClick();
			assertEquals(z.getString(l[1]), shadowOf(z).getNextStartedActivity().getDataString());
		}
		// The graphics credits are the ids numbered 1 to 17. Each one is paired with the string
		// licencja_g_<n>b, and both are looked up by name through getIdentifier.
		for (int n = 1; n <= 17; n++) {
			z.findViewById(z.getResources().getIdentifier("zaloga_napisy_grafika_nazwa_" + n, "id", z.getPackageName()))
					.performClick();
			Intent i = shadowOf(z).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(z.getString(z.getResources().getIdentifier("licencja_g_" + n + "b", "string", z.getPackageName())),
					i.getDataString());
		}
	}
}
