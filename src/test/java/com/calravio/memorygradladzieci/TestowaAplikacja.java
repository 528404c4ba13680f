package com.calravio.memorygradladzieci;

import android.app.Application;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's side of sound: Robolectric's MediaPlayer plays any track given here as 1 s long. */
public class TestowaAplikacja extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowChoreographer.setPaused(true);
	}
}
