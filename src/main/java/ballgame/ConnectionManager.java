/*
 * Creates, boosts, replaces and removes ConnectionView lines between pairs of BallViews inside one
 * container. Each line is looked up by a tag built from both balls' grid cells in order,
 * "[r_c][r_c]", so a line and its reverse are separate views. updateConnection picks its action by
 * which of the two exists and by the balls' types and levels. Each new view takes whatever
 * components holds at that moment as its listener, so views made before components is assigned get
 * null.
 */
package ballgame;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import animation.BallAnimator;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionEndListener;
import cib.org.splashexpansion.views.ConnectionView;
import cib.org.splashexpansion.views.ConnectionWidthListener;

public final class ConnectionManager {

	public final int gap;
	public float scale;

	public final Context context;
	public final RelativeLayout container;

	public final int lineWidth;
	public final ConnectionTracker tracker;
	public final int[] gridSize;

	public ConnectionAnimationState animationState;
	public ConnectionComponents components;

	public interface ConnectionAnimationTarget {}

	public static final class ConnectionAnimationState {

		public ConnectionAnimationTarget animator;
	}

	public ConnectionManager(Context context, RelativeLayout container, int lineWidth, int gap, float scale, int[] gridSize) {

		this.context = context;
		this.container = container;
		this.gap = gap;
		this.lineWidth = lineWidth;
		this.scale = scale;
		this.gridSize = gridSize;

		this.tracker = new ConnectionTracker(context);
	}

	/**
	 * A same-cell pair returns at once. If the forward line exists and current has a positive
	 * waveLevel, its active flow is sped up to 200 ms. Either extra shots start and the animator
	 * restarts, or they accumulate. For example, extraShots 0 with waveLevel 2 becomes 2 and
	 * restarts the animator, while extraShots 3 becomes 5 with no restart.
	 */
	public void updateConnection(BallView current, BallView other, long delay) {

		if (current.cellIndex == other.cellIndex) {
			return;
		}

		String tag = "["
			+ current.gridCell[0] + "_" + current.gridCell[1]
			+ "]["
			+ other.gridCell[0] + "_" + other.gridCell[1]
			+ "]";

		ConnectionView existing = container.findViewWithTag(tag);

		if (existing != null) {

			if (current.waveLevel > 0) {

				if (existing.flow != null
					&& existing.flow.active
					&& existing.flow.way != null) {

					existing.flow.interval = 200L;

					if (existing.flow.extraShots <= 0) {

						existing.flow.extraShots = current.waveLevel;

						if (existing.flow.animator != null) {

							existing.flow.animator.setDuration(200L);
							existing.flow.animator.start();
						}

					} else {
						existing.flow.extraShots += current.waveLevel;
					}
				}
			}

		} else {

			// No forward line exists, so the reverse line decides between a fresh line, a
			// replacement and a contested line.
			ConnectionView reverse = container.findViewWithTag(
					"["
						+ other.gridCell[0] + "_" + other.gridCell[1]
						+ "]["
						+ current.gridCell[0] + "_" + current.gridCell[1]
						+ "]");

			if (reverse == null) {

				// A fresh line is drawn only while the ball's displayLevel is above its minLevel,
				// and it is the only branch that honours the caller's delay.
				if (current.displayLevel - current.minLevel > 0) {

					ConnectionView connection = new ConnectionView(
						context,
						gridSize,
						gap,
						scale,
						lineWidth,
						container.getMeasuredWidth()
					);

					connection.connect(container, current, other, false, delay);
					connection.setListener(components);
				}

			} else if (current.ballType == other.ballType) {

				// With equal ball types the reverse line is cleared and replaced by a forward one
				// at once, without the level check.
				reverse.clearConnection();

				ConnectionView connection = new ConnectionView(
					context,
					gridSize,
					gap,
					scale,
					lineWidth,
					container.getMeasuredWidth()
				);

				connection.connect(container, current, other, false, 0L);
				connection.setListener(components);

			} else {

				// With different types the reverse line is kept but retargeted. Mode 2 marks it as
				// already retargeted, so a later call does not restart its animation.
				if (current.displayLevel - current.minLevel > 0) {

					if (!reverse.destroyed) {

						View childView = ((RelativeLayout) reverse.findViewById(R.id.way_container)).getChildAt(0);

						int distance = GeometryUtils.computeDistance(
							other.pixelPosition,
							current.pixelPosition
						);

						if (childView != null && reverse.mode != 2) {

							reverse.mode = 2;

							RelativeLayout.LayoutParams params =
								(RelativeLayout.LayoutParams) childView.getLayoutParams();
							params.addRule(RelativeLayout.ALIGN_PARENT_END);

							if (reverse.animator != null) {

								if (reverse.animator.isRunning()) {
									// A running animator is cancelled first so its listeners stop
									// updating the child before the new animator takes over.
									reverse.animator.cancel();
								}
							}

							BallAnimator ballAnimator = new BallAnimator(reverse.getContext());
							// distance is the centre distance minus 0.54 ball diameters, and the
							// child travels half of it. With 300 px and diameter 100, distance is
							// 246 and the travel is 123.
							int halfDistance = distance / 2;
							ballAnimator.setRange(childView.getMeasuredWidth(), halfDistance);
							reverse.animator = ballAnimator;
							ballAnimator.setDuration(
									GeometryUtils.computeDuration(reverse.speed, reverse.baseDuration, halfDistance)
							);
							reverse.animator.animator.setInterpolator(new AccelerateDecelerateInterpolator());
							reverse.animator.addUpdateListener(
									new ConnectionWidthListener(reverse, childView, other)
							);
							reverse.animator.addListener(
									new ConnectionEndListener(reverse, distance, childView, other, current)
							);
							reverse.animator.start();
						}
					}

					ConnectionView connection = new ConnectionView(
						context,
						gridSize,
						gap,
						scale,
						lineWidth,
						container.getMeasuredWidth()
					);

					// The new forward line passes true where the other branches pass false,
					// because it is drawn against a surviving reverse line.
					connection.connect(container, current, other, true, 0L);
					connection.setListener(components);
				}
			}
		}
	}

	/**
	 * Acts only if the forward line exists: it is cleared, and any reverse line is extended from
	 * other to current, after which the tracker is updated.
	 */
	public void removeConnection(BallView current, BallView other) {

		String tag = "["
			+ current.gridCell[0] + "_" + current.gridCell[1]
			+ "]["
			+ other.gridCell[0] + "_" + other.gridCell[1]
			+ "]";

		ConnectionView existing = container.findViewWithTag(tag);

		if (existing != null) {

			existing.clearConnection();

			ConnectionView reverse = container.findViewWithTag(
					"["
						+ other.gridCell[0] + "_" + other.gridCell[1]
						+ "]["
						+ current.gridCell[0] + "_" + current.gridCell[1]
						+ "]"
			);

			if (reverse != null) {

				reverse.extendConnection(other, current);

				if (tracker != null) {
					tracker.update();
				}
			}
		}
	}

	/**
	 * Checks one direction only, so a line drawn from other to current gives false here.
	 */
	public boolean hasConnection(BallView current, BallView other) {

		String tag = "["
			+ current.gridCell[0] + "_" + current.gridCell[1]
			+ "]["
			+ other.gridCell[0] + "_" + other.gridCell[1]
			+ "]";

		return container.findViewWithTag(tag) != null;
	}

	/**
	 * Uses updateConnection with no delay, so a pair that already has a line in either direction
	 * may be boosted, replaced or left alone rather than added.
	 */
	public void addConnection(BallView current, BallView other) {
		updateConnection(current, other, 0L);
	}
}
