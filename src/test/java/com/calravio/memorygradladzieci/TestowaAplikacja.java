package com.calravio.memorygradladzieci;

import android.app.Application;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's side: Robolectric's MediaPlayer plays every track as 1 s long, and display frames run
 * as the clock moves, so an animation does not push the clock forward by its whole length.
 */
public class TestowaAplikacja extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowChoreographer.setPaused(true);
	}
}
