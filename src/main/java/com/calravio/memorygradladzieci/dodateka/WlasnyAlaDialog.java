/*
 * A RelativeLayout that inflates the end-of-level layout into itself and can reuse it as a yes/no
 * prompt. The constructor looks up the layout's images, texts and buttons.
 * WlasneOkienkoZDwomaPrzyciskami then hides the images and score, shows the message, relabels the
 * buttons yes and no, and attaches their listeners. Yes starts the given activity with a
 * saved-game flag plus the sound and timer settings from MainActivityGL's static fields. No pulses
 * MainActivityGL's previous-game button. Both paths hide the prompt and call
 * MainActivityGL.WlaczPrzyciski.
 */
package com.calravio.memorygradladzieci.dodateka;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravio.memorygradladzieci.MainActivityGL;
import com.calravio.memorygradladzieci.R;

public class WlasnyAlaDialog extends RelativeLayout
{
/* Uzywam do wyswietlania okienka dialogowego w grze */
	
	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************

	LayoutInflater inflater;
	/**
	 * Set in the constructor; used for string lookups and for starting the activity from the yes
	 * button.
	 */
	Context ctx;
	/**
	 * The inflated layout's root; setting it GONE is how the prompt closes.
	 */
	RelativeLayout cialo;
	RelativeLayout rl;
	ImageView kp_obrazek_lewy;
	ImageView kp_obrazek_prawy;
	ImageView kp_obrazek_gorny;
	TextView kp_txt_poziom;
	TextView kp_txt_wynik;
	Button kp_btn_nastepny_poziom;
	Button kp_btn_wyjscie;

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	public WlasnyAlaDialog(Context context)
	{
		super(context);

		try
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing this as the root attaches the inflated layout as a child of this view, so
			// the findViewById calls below search it.
			inflater.inflate(R.layout.fragment_koniec_poziomu, this);
			ctx = context;
			
			cialo = (RelativeLayout) findViewById(R.id.fragment_koniec_poziomu_parent);
			cialo.setVisibility(View.VISIBLE);
			kp_obrazek_lewy= (ImageView) findViewById(R.id.koniec_poziomu_obrazek_lewy);
			kp_obrazek_prawy= (ImageView) findViewById(R.id.koniec_poziomu_obrazek_prawy);
			kp_obrazek_gorny= (ImageView) findViewById(R.id.koniec_poziomu_obrazek_gorny);
			kp_txt_poziom = (TextView) findViewById(R.id.koniec_poziomu_poziom);
			kp_txt_wynik = (TextView) findViewById(R.id.koniec_poziomu_aktualny_wynik);
			kp_btn_nastepny_poziom = (Button) findViewById(R.id.koniec_poziomu_nastepny_poziom);
			kp_btn_wyjscie = (Button) findViewById(R.id.koniec_poziomu_wyjscie);
		}
		catch (InflateException e)
		{
			// If inflation fails, only an "Error" text is added as content.
			TextView tv = new TextView(context);
			tv.setText("Error");
			addView(tv);
		}
	}

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	/**
	 * Okienko z dwoma przyciskami do wykorzystania
	 * 
	 * @param wiadomosc
	 */
	public void WlasneOkienkoZDwomaPrzyciskami(String wiadomosc, Class<?> activity,RelativeLayout rl_do_wylaczenia)
	{
		// Reuses the end-of-level layout: hiding the three pictures here, and the score line
		// below, leaves only the message and the two buttons.
		WylaczenieObrazkow();
		PodpiecieListenerow(activity);
		
		this.rl = rl_do_wylaczenia;
		// The passed layout is disabled while the prompt is up and is kept in the field.
		rl_do_wylaczenia.setEnabled(false);
		kp_txt_wynik.setVisibility(View.GONE);
		
		kp_txt_poziom.setText(wiadomosc);
		kp_txt_poziom.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The next-level button becomes yes and the exit button becomes no, using string
		// resources.
		kp_btn_nastepny_poziom.setText(this.ctx.getString(R.string.tak));
		kp_btn_wyjscie.setText(this.ctx.getString(R.string.nie));
	}

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	private void WylaczenieObrazkow()
	{
		kp_obrazek_lewy.setVisibility(View.GONE);
		kp_obrazek_prawy.setVisibility(View.GONE);
		kp_obrazek_gorny.setVisibility(View.GONE);
	}
	
	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************
	
	private void PodpiecieListenerow(final Class<?> activity)
	{
		kp_btn_nastepny_poziom.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The intent targets the activity class the caller passed in and is built on the
				// application context; startActivity still goes through ctx.
				Intent i = new Intent(ctx.getApplicationContext(), activity);
	
				// Chce gre zapisana
				i.putExtra("zapisana_gra", 1);
	
				// These two extras pass on the current sound-effect and game-timer flags from
				// MainActivityGL's static fields.
				i.putExtra("efekty_dzwiekowe", MainActivityGL.efekty_dzwiekowe_boolean);
				i.putExtra("czas_w_grze", MainActivityGL.czas_boolean);
	
				// Wywolanie nowej aktywnosci
				ctx.startActivity(i);
				// The prompt is hidden only after the launch call, and the main buttons are
				// re-enabled through MainActivityGL.
				cialo.setVisibility(View.GONE);
				MainActivityGL.WlaczPrzyciski();
			}
		});

		kp_btn_wyjscie.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				cialo.setVisibility(View.GONE);
				MainActivityGL.WlaczPrzyciski();
				
				// clearAnimation stops any animation still running on the button before the 2000
				// ms grow starts.
				MainActivityGL.btn_poprzednia_gra.clearAnimation();
				MainActivityGL.btn_poprzednia_gra.startAnimation(AnimacjaPowiekszenia(2000));
				
				// A Handler created without arguments binds to the thread running onClick, the UI
				// thread, so the delayed shrink runs there too.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable()
				{
					public void run()
					{
						// The delay matches the grow's 2000 ms, so the shrink starts as the grow
						// ends. Without fillAfter, the grow snaps back to normal size at its end,
						// and the shrink then starts again from 1.2.
						MainActivityGL.btn_poprzednia_gra.clearAnimation();
						MainActivityGL.btn_poprzednia_gra.startAnimation(AnimacjaZmniejszenia(2000));
					}
				}, 2000);				
			}
		});
	}

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************

	private Animation AnimacjaPowiekszenia(long czas_animacji)
	{
		// Scales from 100% to 120% on both axes around the view's centre, with each pivot at 0.5
		// of the view's own size. A 100 px wide button reaches 120 px, extending 10 px past each
		// side.
		Animation scale_up = new ScaleAnimation(1, (float) 1.2, 1, (float) 1.2,
				ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5, ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5);
		scale_up.setDuration(czas_animacji);
		return scale_up;
	}

	// ********************************************************************************
	// ********************************************************************************
	// ********************************************************************************

	private Animation AnimacjaZmniejszenia(long czas_animacji)
	{
		// Mirrors the grow: it scales from 120% back to 100% around the centre over the given
		// number of milliseconds.
		Animation scale_down = new ScaleAnimation((float) 1.2, 1, (float) 1.2, 1,
				ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5, ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5);
		scale_down.setDuration(czas_animacji);
		return scale_down;
	}

}
