/*
 * Shows an error message in a dialog, preceded by the app's version name and internal version
 * code. It reuses the aboutbox layout, puts the combined text into that layout's version text view
 * and turns any addresses in it into links. It then wraps the layout in an AlertDialog with a
 * title and an OK button; given no listener, that button just closes the dialog. The two version
 * helpers work like their counterparts in AboutBox.
 */
package com.calravio.memorygradladzieci.dodateka;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravio.memorygradladzieci.R;

public class ErrorMessage
{
	
	/* Uzywam do wyswietlania otrzymanych bledow  */
	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	/**
	 * Function returns the version name of the app
	 */
	static String VersionName(Context context)
	{
		String Version_Name = null;

		// Search for name
		try
		{
			Version_Name = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A failed package lookup yields the brak_informacji text rather than an exception.
			Version_Name = context.getString(R.string.brak_informacji);
		}

		return Version_Name;
	}

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	static String VersionCode(Context context)
	{
		String Version_Code = null;

		try
		{
			// The empty-string prefix converts the int code to its decimal text.
			Version_Code = "" + (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Version_Code = context.getString(R.string.brak_informacji);
		}

		return Version_Code;

	}

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	public static void Show(final Activity activity, String wiadomosc_error)
	{
		// Plain newlines are used because this text is set as spans, not HTML. For example,
		// version 2.0, code 14 and a message give "Wersja: 2.0", the internal-number line with 14,
		// a blank line, then the message.
		final SpannableString str_werjse = new SpannableString("Wersja: " + VersionName(activity) + "\nNumer wewnetrzyny: " + VersionCode(activity) + "\n\n" + wiadomosc_error);
		TextView tv1 = new TextView(activity);
	
		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************
		
		View about = null;

		try
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			// Only the layout's version text view is filled below; every other view in aboutbox
			// keeps what the layout file gives it.
			about = inflater.inflate(R.layout.aboutbox, (ViewGroup) activity.findViewById(R.id.aboutbox_view));

			tv1 = (TextView) about.findViewById(R.id.aboutbox_werjsa_txt);
			
		}
		catch (InflateException e)
		{
			tv1 = new TextView(activity);
			// If inflation fails, a bare TextView becomes the whole dialog body.
			about = tv1;
		}

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		tv1.setText(str_werjse);
		// Linkify.ALL turns web addresses, e-mail addresses, phone numbers and similar patterns in
		// the text into links.
		Linkify.addLinks(tv1, Linkify.ALL);

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************
		
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.wystapil_blad))
		.setCancelable(true)
		.setPositiveButton(activity.getString(R.string.ok), null)
		.setView(about)
		.show();
	}

}
