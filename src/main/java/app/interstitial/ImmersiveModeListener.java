/*
 * Registered as a system UI visibility listener, it checks each reported flag set and, when the
 * full screen bit is missing, writes the whole immersive-sticky flag set back onto the held view.
 */
package app.interstitial;

import android.view.View;

/**
 * Re-applies the immersive full screen flags whenever the
 * full screen flag gets cleared.
 */
public final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {

	public final View view;

	public ImmersiveModeListener(final View view) {
		this.view = view;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// Only the full screen bit is tested, so a change that brings back the navigation bar
		// while full screen stays set is left alone.
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			view.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
