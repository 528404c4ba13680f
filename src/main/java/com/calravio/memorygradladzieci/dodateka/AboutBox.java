/*
 * Builds and shows the game's about dialog. It reads the app's version name and code from the
 * package manager, inflates the aboutbox layout and fills its text views with HTML built from
 * string resources, then gives each view an action. Tapping the version text opens the web link,
 * tapping the author text opens a chooser for sending an e-mail, and tapping the credits text
 * opens ZalogaActivity. Web addresses in the last text become links. The dialog has no title and a
 * transparent window background, and it closes from its OK button.
 */
package com.calravio.memorygradladzieci.dodateka;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.util.Linkify;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calravio.memorygradladzieci.R;
import com.calravio.memorygradladzieci.ZalogaActivity;

/**
 * Holds only static helpers and keeps nothing between calls, so each Show call builds a fresh
 * dialog.
 */
public class AboutBox
{
	/* Uzywam do wyswietlania informacji o autorach gry  */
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
			// Flags 0 ask for basic package info only, which is enough to read the manifest's
			// versionName.
			Version_Name = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package lookup fails, the localized brak_informacji text is returned instead
			// of an exception.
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
			// Concatenating with an empty string turns the int code into its decimal text, e.g. 12
			// becomes "12".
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
	
	public static void Show(final Activity activity)
	{
		// Parts are joined with <br/> because Html.fromHtml below turns these into line breaks.
		// For example, version 1.2 and code 5 give a version line, an internal-number line, a
		// blank line and then the rights text.
		final String str_werjse = activity.getString(R.string.wersja) + " " + VersionName(activity) + "<br/>" + activity.getString(R.string.numer_wewnetrzny) + " " + VersionCode(activity)+"<br/><br/>"+activity.getString(R.string.o_programie_prawa);
		final String str_tworca = "<br/>"+activity.getString(R.string.wykonanie)+" <a href=mailto:autor@poczta.example>Jan Nowak</a><br/>";			
		final String str_zasoby = activity.getString(R.string.opcje_napisy)+" " +"(link)<br/>";
		final String str_www = activity.getString(R.string.www_link) + " " +"<br/>";
		
		// These placeholders are replaced by views from the inflated layout. tv0 is not reassigned
		// in the fallback, so in that case its title goes to a view that is not in the dialog.
		TextView tv0 = new TextView(activity);
		TextView tv1 = new TextView(activity);
		TextView tv2 = new TextView(activity);
		TextView tv3 = new TextView(activity);
		TextView tv4 = new TextView(activity);
		Button btn_ok = new Button(activity);
		
		View about = null;

		try
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			// If the activity's current layout has no aboutbox_view, findViewById gives null and
			// inflate returns the new layout's root unattached. A non-null root would instead get
			// the layout attached and be returned itself.
			about = inflater.inflate(R.layout.aboutbox, (ViewGroup) activity.findViewById(R.id.aboutbox_view));

			tv0 = (TextView) about.findViewById(R.id.aboutbox_tytul_txt);
			tv1 = (TextView) about.findViewById(R.id.aboutbox_werjsa_txt);
			tv2 = (TextView) about.findViewById(R.id.aboutbox_tworca_txt);
			tv3 = (TextView) about.findViewById(R.id.aboutbox_zaloga_txt);
			tv4 = (TextView) about.findViewById(R.id.aboutbox_www_txt);
			btn_ok = (Button) about.findViewById(R.id.aboutbox_ok_btn);
		}
		catch (InflateException e)
		{
			// The chained assignment makes all four names refer to one view, and that view becomes
			// the whole content. Each later setText and click listener therefore replaces the
			// previous one, leaving the web text and the ZalogaActivity listener.
			tv1 = tv2 = tv3 = tv4 = new TextView(activity);
			about = tv4;
			btn_ok = new Button(activity);
		}

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		tv0.setText(activity.getString(R.string.o_programie) + " " + activity.getString(R.string.app_name));
		
		tv1.setText(Html.fromHtml(str_werjse));
		tv1.setClickable(true);
		tv1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
				{
					// The www_link resource is parsed as a URI and handed to whichever app handles
					// viewing it.
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(activity.getString(R.string.www_link)));
					activity.startActivity(i);
			
				}
		});	
		
		tv2.setText(Html.fromHtml(str_tworca));
		tv2.setClickable(true);
		tv2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
				{
					// ACTION_SEND with type text/plain lets mail or sharing apps take the message.
					// EXTRA_EMAIL expects a String array of addresses. createChooser makes the
					// user pick an app each time.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "autor@poczta.example" });
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
					activity.startActivity(Intent.createChooser(i,"Send Email"));
				}
		});		

		tv3.setText(Html.fromHtml(str_zasoby));
		tv3.setClickable(true);
		tv3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
				{
					// This is an explicit intent to an activity inside this app, so no chooser is
					// involved.
					Intent i = new Intent(activity, ZalogaActivity.class);
					activity.startActivity(i);
				}
		});	
		
		
		tv4.setText(Html.fromHtml(str_www));
		// Linkify scans the already converted text for web addresses and turns them into clickable
		// spans.
		Linkify.addLinks(tv4, Linkify.WEB_URLS);
		
		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************
	
		final Dialog custom = new Dialog(activity);

		// The feature request must come before setContentView, because Android rejects window
		// feature requests once content has been added.
		custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
		custom.setContentView(about);
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		btn_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener captures the final dialog reference, which is why custom is
				// declared final.
				custom.dismiss();
			}
		});

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************
		
		custom.show();

	}
}
