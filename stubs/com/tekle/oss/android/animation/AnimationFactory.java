/*
 * Stand-in for the card-flip animation library that no package registry serves. Written from this
 * game's own calls: flipTransition turns a two-sided ViewAnimator over to its other child.
 */
package com.tekle.oss.android.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

public class AnimationFactory {

	public enum FlipDirection {
		LEFT_RIGHT, RIGHT_LEFT
	}

	private static final long CZAS_POLOWY_OBROTU = 150;

	public static void flipTransition(ViewAnimator viewAnimator, FlipDirection dir) {
		// The side in view narrows to its edge, then the other side widens from the opposite one.
		float krawedz = dir == FlipDirection.LEFT_RIGHT ? 1f : 0f;
		Animation wyjscie = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, krawedz,
				Animation.RELATIVE_TO_SELF, 0.5f);
		wyjscie.setDuration(CZAS_POLOWY_OBROTU);
		Animation wejscie = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f - krawedz,
				Animation.RELATIVE_TO_SELF, 0.5f);
		wejscie.setDuration(CZAS_POLOWY_OBROTU);
		wejscie.setStartOffset(CZAS_POLOWY_OBROTU);
		viewAnimator.setOutAnimation(wyjscie);
		viewAnimator.setInAnimation(wejscie);
		// Two children: showNext wraps around, so it always shows the side that was hidden.
		viewAnimator.showNext();
	}
}
