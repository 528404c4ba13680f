/*
 * A scrolling credits screen. It reads a stored music setting and may restart the shared player.
 * One click listener serves every credit button: each opens a web address taken from a string
 * resource. The body layout slides up by its own height over 50 seconds. A handler then slides it
 * back down over a tenth of that time, unless a tap on the body has stopped the scroll first.
 * Leaving the screen drops the pending slide-down.
 */
package com.calravio.memorygradladzieci;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Activity that owns the credits layout, its scroll animations and the delayed slide-back; all
 * click handling goes through the single napisyOnClickListener field.
 */
public class ZalogaActivity extends Activity {

    // preferencje
    private SharedPreferences prefs;
    /**
     * Key used to read the music setting from the preferences file opened in onCreate; if this
     * string differs from the key the setting was saved under, the read falls back to the default
     * true.
     */
    private String muzyka_w_grze ="com.calravio.memorygradladzieci.muzykawgrze";
    /**
     * Loaded once in onCreate and only used there to decide whether to start the player.
     */
    private boolean muzyka_w_grze_boolean;
    // zmienne do obsługi klikniecia
    private View.OnClickListener napisyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id not listed here falls through the switch and the click does nothing.
            switch (v.getId()) {
                // A tap on the scrolling body both stops the running animation and sets the flag
                // that the delayed runnable checks, so the slide-down never starts afterwards.
                case R.id.zaloga_rl_poziomy:
                    zatrzymano_animacje = true;
                    // clearAnimation stops translate_up at once, so the body is drawn at its
                    // layout position again.
                    rl_cialo.clearAnimation();
                    break;
                // The back button goes through onBackPressed, so it closes this activity the same
                // way as the system back key.
                case R.id.zaloga_back:
                    onBackPressed();
                    break;
                case R.id.zaloga_www:
                    // Every link case follows this pattern: parse the string resource into a Uri
                    // and hand it to any app that accepts ACTION_VIEW. To add a credit link, add a
                    // button id here and register the listener on it in onCreate.
                    Intent intent00 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.www_link)));
                    startActivity(intent00);
                    break;
                // The designer and programmer names open the same www_link resource as the www
                // button.
                case R.id.zaloga_napisy_projektant_nazwa:
                    Intent intent0 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.www_link)));
                    startActivity(intent0);
                    break;
                case R.id.zaloga_napisy_programista_nazwa:
                    Intent intent10 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.www_link)));
                    startActivity(intent10);
                    break;
                // The music credit opens licencja_dzwieki_www, and the animation credit below
                // opens licencja_a_1b.
                case R.id.zaloga_napisy_muzyka_nazwa:
                    Intent intent1 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_dzwieki_www)));
                    startActivity(intent1);
                    break;
                case R.id.zaloga_napisy_animacje_nazwa:
                    Intent intent2 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_a_1b)));
                    startActivity(intent2);
                    break;
                // Graphics credits 1 through 17 each map to the matching licencja_g_Nb resource,
                // for example grafika_nazwa_5 opens licencja_g_5b.
                case R.id.zaloga_napisy_grafika_nazwa_1:
                    Intent intent3 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_1b)));
                    startActivity(intent3);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_2:
                    Intent intent4 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_2b)));
                    startActivity(intent4);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_3:
                    Intent intent5 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_3b)));
                    startActivity(intent5);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_4:
                    Intent intent6 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_4b)));
                    startActivity(intent6);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_5:
                    Intent intent7 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_5b)));
                    startActivity(intent7);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_6:
                    Intent intent8 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_6b)));
                    startActivity(intent8);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_7:
                    Intent intent9 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_7b)));
                    startActivity(intent9);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_8:
                    Intent intent11 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_8b)));
                    startActivity(intent11);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_9:
                    Intent intent12 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_9b)));
                    startActivity(intent12);
                    break;case R.id.zaloga_napisy_grafika_nazwa_10:
                    Intent intent13 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_10b)));
                    startActivity(intent13);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_11:
                    Intent intent14 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_11b)));
                    startActivity(intent14);
                    break;case R.id.zaloga_napisy_grafika_nazwa_12:
                    Intent intent15 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_12b)));
                    startActivity(intent15);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_13:
                    Intent intent16 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_13b)));
                    startActivity(intent16);
                    break;case R.id.zaloga_napisy_grafika_nazwa_14:
                    Intent intent17 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_14b)));
                    startActivity(intent17);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_15:
                    Intent intent18 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_15b)));
                    startActivity(intent18);
                    break;case R.id.zaloga_napisy_grafika_nazwa_16:
                    Intent intent19 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_16b)));
                    startActivity(intent19);
                    break;
                case R.id.zaloga_napisy_grafika_nazwa_17:
                    Intent intent20 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ZalogaActivity.this.getString(R.string.licencja_g_17b)));
                    startActivity(intent20);
                    break;


            }
        }
    };
    //Napisy
    private Button napisy_l_programista_nazwa;
    /**
     * These fields are only used in onCreate to attach the listener; the dispatch itself relies on
     * the view ids, not on these references.
     */
    private Button napisy_l_projektant_nazwa;
    private ImageButton ibtn_back;
    private ImageButton ibtn_www;
    private Button napisy_btn_dzwieki;
    private Button napisy_btn_a_1;
    private Button napisy_btn_g_1;
    private Button napisy_btn_g_2;
    private Button napisy_btn_g_3;
    private Button napisy_btn_g_4;
    private Button napisy_btn_g_5;
    private Button napisy_btn_g_6;
    private Button napisy_btn_g_7;
    private Button napisy_btn_g_8;
    private Button napisy_btn_g_9;
    private Button napisy_btn_g_10;
    private Button napisy_btn_g_11;
    private Button napisy_btn_g_12;
    private Button napisy_btn_g_13;
    private Button napisy_btn_g_14;
    private Button napisy_btn_g_15;
    private Button napisy_btn_g_16;
    private Button napisy_btn_g_17;
    //rlcialo
    private RelativeLayout rl_cialo;
    // animacja
    private Animation translate_up;
    /**
     * Both animations are built by WczytanieAnimacji and stay null until it runs.
     */
    private Animation translate_down;

    //sprawdzenie czy cos nacisnieto na ekranie
    private boolean zatrzymano_animacje=false;
    /**
     * Created in onCreate and used both to post the delayed slide-down and to cancel it in
     * onDestroy.
     */
    private Handler handler;

    /**
     * The order matters here: setContentView must come before any findViewById, and
     * WczytanieAnimacji must run before startAnimation, otherwise translate_up is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaloga);

        //preferencje
        prefs = getSharedPreferences(
                "com.calravio.memorygradladzieci", Context.MODE_PRIVATE);
        // Preferences come from a private file named after the package; when the key has never
        // been saved, the default true means the music plays.
        muzyka_w_grze_boolean=prefs.getBoolean(muzyka_w_grze,true);

        if (muzyka_w_grze_boolean)
        {
            // Calls start on the static player held by MainActivityGL, so this screen resumes the
            // player that class owns and does not create its own.
            MainActivityGL.player.start();

        }





        // polaczenie ze skorka
        rl_cialo=(RelativeLayout)findViewById(R.id.zaloga_rl_poziomy);
        // The body layout gets the same listener so that a tap on it can stop the scrolling.
        rl_cialo.setOnClickListener(napisyOnClickListener);
        //napisy
        napisy_l_programista_nazwa=(Button)findViewById(R.id.zaloga_napisy_programista_nazwa);
        napisy_l_projektant_nazwa=(Button)findViewById(R.id.zaloga_napisy_projektant_nazwa);
        napisy_btn_dzwieki=(Button)findViewById(R.id.zaloga_napisy_muzyka_nazwa);
        napisy_btn_a_1=(Button)findViewById(R.id.zaloga_napisy_animacje_nazwa);
        napisy_btn_g_1=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_1);
        napisy_btn_g_2=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_2);
        napisy_btn_g_3=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_3);
        napisy_btn_g_4=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_4);
        napisy_btn_g_5=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_5);
        napisy_btn_g_6=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_6);
        napisy_btn_g_7=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_7);
        napisy_btn_g_8=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_8);
        napisy_btn_g_9=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_9);
        napisy_btn_g_10=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_10);
        napisy_btn_g_11=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_11);
        napisy_btn_g_12=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_12);
        napisy_btn_g_13=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_13);
        napisy_btn_g_14=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_14);
        napisy_btn_g_15=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_15);
        napisy_btn_g_16=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_16);
        napisy_btn_g_17=(Button)findViewById(R.id.zaloga_napisy_grafika_nazwa_17);


        // The back and www image buttons are looked up here and get the shared listener a few
        // lines below.
        ibtn_back=(ImageButton)findViewById(R.id.zaloga_back);
        ibtn_www=(ImageButton)findViewById(R.id.zaloga_www);
       // przyporzadkowanie aktywacji onclick
        napisy_l_programista_nazwa.setOnClickListener(napisyOnClickListener);
        napisy_l_projektant_nazwa.setOnClickListener(napisyOnClickListener);
        napisy_btn_dzwieki.setOnClickListener(napisyOnClickListener);
        napisy_btn_a_1.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_1.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_2.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_3.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_4.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_5.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_6.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_7.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_8.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_9.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_10.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_11.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_12.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_13.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_14.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_15.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_16.setOnClickListener(napisyOnClickListener);
        napisy_btn_g_17.setOnClickListener(napisyOnClickListener);
        ibtn_back.setOnClickListener(napisyOnClickListener);
        ibtn_www.setOnClickListener(napisyOnClickListener);


        // wczytanie animacji
        long predkosc_przesuwania_napisow=50000;
        // With 50000 ms the upward scroll lasts 50 seconds, and the downward return lasts 50000 /
        // 10 = 5000 ms.
        WczytanieAnimacji(predkosc_przesuwania_napisow);
        // przesuwanie góra
        rl_cialo.startAnimation(translate_up);

        // A Handler made on the main thread posts to the main looper, so the runnable runs on the
        // UI thread where view animations must be started.
        handler = new Handler();
        // The delay equals the duration of translate_up, so the slide-down is scheduled for the
        // moment the upward scroll ends.
        handler.postDelayed(new Runnable() {
            public void run()

            {
                // Checked at run time, so a tap at any point during the 50 seconds cancels the
                // slide-down.
                if (!zatrzymano_animacje){
                    rl_cialo.startAnimation(translate_down);
                }

            }
        }, predkosc_przesuwania_napisow);








    }



    /**
     * Builds both vertical TranslateAnimations in units of the view's own height: translate_up
     * moves from 0 to -1.0 of that height, and translate_down moves from -1.0 back to 0. For
     * example, a 2000 px tall body rises 2000 px over the full duration and returns over a tenth
     * of it. Neither animation sets fillAfter, and both must be built before onCreate starts them.
     */
    private void WczytanieAnimacji(long czas_trwania_animacji_ms){

        // przesuwanie pionowe w górę
        translate_up = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);

        //czeas przesuwania
        translate_up.setDuration(czas_trwania_animacji_ms);
        //przesuwanie pionowe w dół
        translate_down = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        //czeas przesuwania
        translate_down.setDuration(czas_trwania_animacji_ms/10);



    }

    /**
     * Passing null to removeCallbacksAndMessages clears every pending runnable and message on this
     * handler, which here is the single slide-down posted in onCreate.
     */
    @Override
    protected void onDestroy() {
        // The downward slide still waiting is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }













}
