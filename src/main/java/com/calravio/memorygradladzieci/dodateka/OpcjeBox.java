/*
 * Shows a dialog for choosing how long cards stay revealed, with four radio options of 150, 250,
 * 400 and 500 ms. On opening, it loads the stored time from MainActivityGL's shared preferences
 * into the static MainActivityGL.czas_odslaniania_kart and checks the matching button. On each
 * change it writes the new value back, refreshes that static field and shows a toast with the
 * choice. The preferences and that static field are the state this dialog shares with the game.
 * The dialog itself closes from its OK button.
 */
package com.calravio.memorygradladzieci.dodateka;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

public class OpcjeBox
{

	/*
	 * Uzywam do wyswietlania opcji czasu odslaniania kart
	 */
	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************

	public static void Show(final Activity activity)
	{
		// This placeholder is replaced from the layout; in the fallback it stays outside the
		// dialog.
		Button ok = new Button(activity);

		View about = null;
		RadioGroup rgCzas = new RadioGroup(activity);

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		try
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			// With no opcjebox_view in the activity's current layout, the root is null and inflate
			// returns the new layout unattached.
			about = inflater.inflate(R.layout.opcjebox, (ViewGroup) activity.findViewById(R.id.opcjebox_view));

			rgCzas = (RadioGroup) about.findViewById(R.id.opcjebox_radioGroup);
			ok = (Button) about.findViewById(R.id.opcjebox_ok_btn);
		}
		catch (InflateException e)
		{
			// If inflation fails, the dialog shows only an empty TextView, and the radio group
			// created here is not part of it.
			about = new TextView(activity);
			rgCzas = new RadioGroup(activity);
		}

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		MainActivityGL.czas_odslaniania_kart = MainActivityGL.prefs.getLong(MainActivityGL.string_czas_odslaniania_kart, 500);
		// A switch cannot take a long, hence the cast. Only 150, 250, 400 and 500 preselect a
		// button. When nothing is stored, the default 500 is the one MainActivity uses too.
		switch ((int)MainActivityGL.czas_odslaniania_kart)
		{
		case 150:
			rgCzas.check(R.id.opcjebox_1);
			break;
		case 250:
			rgCzas.check(R.id.opcjebox_2);
			break;
		case 400:
			rgCzas.check(R.id.opcjebox_3);
			break;
		case 500:
			rgCzas.check(R.id.opcjebox_4);
			break;
		}

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		// Ustawienie nacisniete
		rgCzas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			// The listener is registered only after the preselection above, so opening the dialog
			// neither rewrites the preference nor shows a toast. Only changes the user makes
			// afterwards reach this callback.
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// checkedId is the id of the newly checked button; any id outside these four
				// changes nothing.
				if (checkedId == R.id.opcjebox_1)
				{
					// commit writes synchronously, so the read-back on the next line sees the
					// stored value. Its default repeats the written value, so the static field
					// becomes 150 either way.
					MainActivityGL.prefs.edit().putLong(MainActivityGL.string_czas_odslaniania_kart, 150).commit();
					MainActivityGL.czas_odslaniania_kart = MainActivityGL.prefs.getLong(MainActivityGL.string_czas_odslaniania_kart, 150);
					Toast.makeText(activity, "150 ms", Toast.LENGTH_SHORT).show();

				}

				else if (checkedId == R.id.opcjebox_2)
				{
					// This branch does the same write, read-back and toast as the first, for 250
					// ms.
					MainActivityGL.prefs.edit().putLong(MainActivityGL.string_czas_odslaniania_kart, 250).commit();
					MainActivityGL.czas_odslaniania_kart = MainActivityGL.prefs.getLong(MainActivityGL.string_czas_odslaniania_kart, 250);
					Toast.makeText(activity, "250 ms", Toast.LENGTH_SHORT).show();
				}

				else if (checkedId == R.id.opcjebox_3)
				{
					MainActivityGL.prefs.edit().putLong(MainActivityGL.string_czas_odslaniania_kart, 400).commit();
					MainActivityGL.czas_odslaniania_kart = MainActivityGL.prefs.getLong(MainActivityGL.string_czas_odslaniania_kart, 400);
					Toast.makeText(activity, "400 ms", Toast.LENGTH_SHORT).show();
				}
				else if (checkedId == R.id.opcjebox_4)
				{
					MainActivityGL.prefs.edit().putLong(MainActivityGL.string_czas_odslaniania_kart, 500).commit();
					MainActivityGL.czas_odslaniania_kart = MainActivityGL.prefs.getLong(MainActivityGL.string_czas_odslaniania_kart, 500);
					Toast.makeText(activity, "500 ms", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		final Dialog custom = new Dialog(activity);

		// This must precede setContentView, because Android rejects window features once content
		// exists.
		custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
		custom.setContentView(about);
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************

		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each choice is already saved when it is made, so closing only has to dismiss the
				// dialog.
				custom.dismiss();
			}
		});

		// ********************************************************************************
		// ********************************************************************************
		// ********************************************************************************
		
		custom.show();

	}
}
