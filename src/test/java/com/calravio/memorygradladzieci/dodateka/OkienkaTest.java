/*
 * Tests the dialogs opened from the menu's action bar, and the error message. The settings dialog
 * sets the card reveal time both in MainActivityGL and in storage. The about dialog's texts start
 * mail, web and credits intents. ErrorMessage.Show puts version lines before its text and turns a
 * link in it into a URL span.
 */
package com.calravio.memorygradladzieci.dodateka;

import static com.calravio.memorygradladzieci.MainActivityTest.czekaj;
import static com.calravio.memorygradladzieci.MainActivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calravio.memorygradladzieci.MainActivity;
import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;
import com.calravio.memorygradladzieci.ZalogaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OkienkaTest {

	static String tekst(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the URL of the text's only link span. It gives null when there is no span or more
	 * than one, so a missing or doubled link fails the check.
	 */
	static String link(TextView v) {
		URLSpan[] linki = ((Spanned) v.getText()).getSpans(0, v.getText().length(), URLSpan.class);
		return linki.length == 1 ? linki[0].getURL() : null;
	}

	@Test
	public void czasOdslanianiaKart() {
		MainActivity m = menu();
		shadowOf(m).clickMenuItem(R.id.opcje_ustawienia);
		Dialog d = ShadowDialog.getLatestDialog();
		RadioGroup grupa = (RadioGroup) d.findViewById(R.id.opcjebox_radioGroup);
		// A fresh install starts with the fourth button checked and a reveal time of 500 ms.
		assertEquals(R.id.opcjebox_4, grupa.getCheckedRadioButtonId());
		assertEquals(500, MainActivityGL.czas_odslaniania_kart);
		// Checking a button takes effect at once, with a toast and the new value, before OK is
		// pressed.
		grupa.check(R.id.opcjebox_2);
		assertEquals("250 ms", ShadowToast.getTextOfLatestToast());
		assertEquals(250, MainActivityGL.czas_odslaniania_kart);
		d.findViewById(R.id.opcjebox_ok_btn).performClick();
		assertFalse(d.isShowing());

		// A new menu shows the stored choice checked, so the value was saved and not only kept in
		// the static field.
		m = menu();
		shadowOf(m).clickMenuItem(R.id.opcje_ustawienia);
		d = ShadowDialog.getLatestDialog();
		assertEquals(R.id.opcjebox_2, ((RadioGroup) d.findViewById(R.id.opcjebox_radioGroup)).getCheckedRadioButtonId());
		assertEquals(250, MainActivityGL.czas_odslaniania_kart);
	}

	@Test
	public void oProgramie() {
		MainActivity m = menu();
		shadowOf(m).clickMenuItem(R.id.opcje_o_programie);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("O programie Memory dla dzieci", tekst(d, R.id.aboutbox_tytul_txt));
		// Only the start of the version text is fixed; the rest of it is not checked.
		assertTrue(tekst(d, R.id.aboutbox_werjsa_txt).startsWith("Wersja: 1.0\nNumer wewnętrzny: 1\n"));
		assertEquals(m.getString(R.string.www_link), link((TextView) d.findViewById(R.id.aboutbox_www_txt)));

		d.findViewById(R.id.aboutbox_tworca_txt).performClick();
		// The author's text opens a chooser that wraps an ACTION_SEND mail intent with a single
		// recipient.
		Intent wybor = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, wybor.getAction());
		Intent poczta = wybor.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, poczta.getAction());
		assertEquals("autor@poczta.example", poczta.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		d.findViewById(R.id.aboutbox_zaloga_txt).performClick();
		assertEquals(ZalogaActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

		d.findViewById(R.id.aboutbox_ok_btn).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void komunikatOBledzie() {
		MainActivity m = menu();
		ErrorMessage.Show(m, "Zobacz https://pomoc.example");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(m.getString(R.string.wystapil_blad), shadowOf(d).getTitle().toString());
		TextView tresc = (TextView) d.findViewById(R.id.aboutbox_werjsa_txt);
		assertEquals("Wersja: 1.0\nNumer wewnetrzyny: 1\n\nZobacz https://pomoc.example", tresc.getText().toString());
		assertEquals("https://pomoc.example", link(tresc));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait lets the dismissal posted by the button run before isShowing is read.
		czekaj(20);
		assertFalse(d.isShowing());
	}
}
