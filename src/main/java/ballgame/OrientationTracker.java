package ballgame;

import android.content.Context;
import android.os.Handler;
import android.view.OrientationEventListener;

public final class OrientationTracker {

	/**
	 * 1 covers 315 to 45 degrees, 3 covers 45 to 135, 4 covers 135 to 225, and 2 covers the rest.
	 */
	public int orientation = 1;
	/**
	 * The orientation last reported to the callback; a canceled report falls back to it.
	 */
	public int reported = 1;
	public Handler handler;
	public Runnable pendingUpdate;
	public OrientationCallbackHolder holder;
	public OrientationEventListener orientationListener;

	public interface OrientationCallback {

		void onOrientation(int newOrientation);
	}

	public static final class OrientationCallbackHolder {

		public OrientationCallback callback;
	}

	public OrientationTracker(Context context) {

		orientationListener =
			new OrientationEventListener(context) {

				@Override
				public void onOrientationChanged(int orientationDegrees) {

					// An unknown reading, such as a device lying flat, cancels a pending report
					// and puts the stored orientation back to the reported one, so the next
					// reading of the new orientation is reported.
					if (orientationDegrees == OrientationEventListener.ORIENTATION_UNKNOWN) {

						if (handler != null && pendingUpdate != null) {
							handler.removeCallbacks(pendingUpdate);
						}
						orientation = reported;

						return;
					}

					final int newOrientation;

					if (orientationDegrees >= 315 || orientationDegrees < 45) {
						newOrientation = 1;
					} else if (orientationDegrees >= 45 && orientationDegrees < 135) {
						newOrientation = 3;
					} else if (orientationDegrees >= 135 && orientationDegrees < 225) {
						newOrientation = 4;
					} else {
						newOrientation = 2;
					}

					// the upside-down range (4) is never reported
					if (newOrientation != 4 && newOrientation != orientation) {

						// The stored value changes at once, but the report waits 500 ms. A new
						// change within that window cancels and reschedules it, so only a settled
						// orientation is reported.
						orientation = newOrientation;

						if (handler != null && pendingUpdate != null) {
							handler.removeCallbacks(pendingUpdate);
						}

						// Handler() binds to the looper of the thread delivering sensor updates.
						handler = new Handler();

						pendingUpdate = new Runnable() {

							@Override
							public void run() {

								// Reads the field when the report runs, so it reflects the latest
								// change.
								int currentOrientation = orientation;
								reported = currentOrientation;

								if (holder != null
									&& holder.callback != null) {
									holder.callback.onOrientation(currentOrientation);
								}
							}
						};

						handler.postDelayed(pendingUpdate, 500L);
					}
				}
			};

		// Sensor updates start at construction and run until the owner disables
		// orientationListener. A callback set later sees only changes made after it is set.
		orientationListener.enable();
	}

	/**
	 * Creates the holder on first use. Passing null stops further reports.
	 */
	public void setCallback(OrientationCallback newCallback) {

		if (holder == null) {
			holder = new OrientationCallbackHolder();
		}

		holder.callback = newCallback;
	}
}
