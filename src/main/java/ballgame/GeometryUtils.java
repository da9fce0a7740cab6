/*
 * Geometry helpers for the ball grid share one ball diameter held in a static instance. initialize
 * creates that instance on its first call and updates it in place afterwards. computeDistance,
 * computeDuration and isPathClear read the diameter through instance, so calling them before
 * initialize throws a NullPointerException. The remaining helpers find balls and connection lines
 * by view tags in the layout tree.
 */
package ballgame;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.view.View;
import android.widget.RelativeLayout;

import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Geometry utilities
 */
public final class GeometryUtils {

	@SuppressLint("StaticFieldLeak")
	public static GeometryUtils instance = null;

	public int ballDiameter;

	public GeometryUtils(int ballDiameter) {
		this.ballDiameter = ballDiameter;
	}

	public static void initialize(int ballDiameter) {

		if (instance == null) {

			instance = new GeometryUtils(ballDiameter);
			return;
		}

		instance.ballDiameter = ballDiameter;
	}

	/**
	 * Plain rounded Euclidean distance between two points with no diameter correction; (0,0) to
	 * (3,4) gives 5.
	 */
	public static int measureDistance(float[] c1, float[] c2) {

		float x1 = c1[0];
		float y1 = c1[1];

		float x2 = c2[0];
		float y2 = c2[1];

		float W = Math.abs(x1 - x2);
		float H = Math.abs(y1 - y2);

		return (int) Math.round(Math.sqrt(H * H + W * W));
	}

	/**
	 * Samples points along the line between the two ball centres and fails if any sample, shifted
	 * diagonally by a margin, lands inside the number or level text rectangle of any ball in pool.
	 * An empty pool is always clear.
	 */
	public static boolean isPathClear(
		BallView origin,
		BallView target,
		ArrayList<BallView> pool
	) {

		if (pool.isEmpty()) {
			return true;
		}

		// pixelPosition holds a ball's top-left corner, so adding half the diameter gives its
		// centre.
		Path centreLine = new Path();
		centreLine.moveTo(
			origin.pixelPosition[0] + GeometryUtils.instance.ballDiameter / 2f,
			origin.pixelPosition[1] + GeometryUtils.instance.ballDiameter / 2f
		);
		centreLine.lineTo(
			target.pixelPosition[0] + GeometryUtils.instance.ballDiameter / 2f,
			target.pixelPosition[1] + GeometryUtils.instance.ballDiameter / 2f
		);

		PathMeasure pathMeasure = new PathMeasure(centreLine, false);
		// pathLength comes from computeDistance, which is 0.54 diameters shorter than the centre
		// line, so sampling stops short of the target centre.
		float pathLength = computeDistance(origin.pixelPosition, target.pixelPosition);

		for (int i = 0; i < pool.size(); i++) {

			View numberView = pool.get(i).findViewById(R.id.ballText);
			View levelView = pool.get(i).findViewById(R.id.balLevelText);

			float[] numberPosition = new float[]{
				numberView.getX() + pool.get(i).pixelPosition[0],
				numberView.getY() + pool.get(i).pixelPosition[1]
			};

			Region numberRegion = new Region(
				(int) numberPosition[0],
				(int) numberPosition[1],
				((int) numberPosition[0]) + numberView.getMeasuredWidth(),
				((int) numberPosition[1]) + numberView.getMeasuredHeight()
			);

			float[] levelPosition = new float[]{
				levelView.getX() + pool.get(i).pixelPosition[0],
				levelView.getY() + pool.get(i).pixelPosition[1]
			};

			// The margin is half the smaller side of the number text and is applied to the level
			// text as well.
			int margin =
				Math.min(numberView.getMeasuredWidth(), numberView.getMeasuredHeight()) / 2;

			Region levelRegion = new Region(
				(int) levelPosition[0],
				(int) levelPosition[1],
				((int) levelPosition[0]) + levelView.getMeasuredWidth(),
				((int) levelPosition[1]) + levelView.getMeasuredHeight()
			);

			final float SAMPLE_STEP = 0.3f;
			// Samples come about every 3.3 px; a pathLength of 246 gives 73 samples. Under 4 px no
			// samples are taken and the ball is not checked.
			int numSamples = (int) (pathLength * SAMPLE_STEP);
			for (int j = 0; j < numSamples; j++) {

				float[] coords = new float[2];
				pathMeasure.getPosTan(pathLength * ((float) j / numSamples), coords, null);

				if (numberRegion.contains(((int) coords[0]) - margin, ((int) coords[1]) - margin)
					|| numberRegion.contains(((int) coords[0]) + margin, ((int) coords[1]) + margin)
					|| levelRegion.contains(((int) coords[0]) - margin, ((int) coords[1]) - margin)
					|| levelRegion.contains(((int) coords[0]) + margin, ((int) coords[1]) + margin)) {

					return false;
				}

			}
		}

		return true;
	}

	/**
	 * estimates the duration for a ball animation based on the provided distance
	 */
	public static long computeDuration(float baseline, int defaultDuration, int ballDist) {

		Objects.requireNonNull(instance);
		return (long) Math.max(100.0F, baseline * (ballDist * (8000.0F / defaultDuration)));
	}

	/**
	 * Returns the centre distance minus 0.54 ball diameters, rounded, so the result is negative
	 * when the points are closer than that.
	 */
	public static int computeDistance(float[] child, float[] parent) {

		int result;

		float x1 = child[0];
		float y1 = child[1];

		float x2 = parent[0];
		float y2 = parent[1];

		float W = Math.abs(x1 - x2);
		float H = Math.abs(y1 - y2);

		double root = Math.sqrt(H * H + W * W);
		result = (int) Math.round(root - instance.ballDiameter * 0.54F);
		return result;
	}

	/**
	 * Finds a BallView at the specified grid coordinates from the parent container of the given ConnectionView.
	 */
	public static BallView findBallAt(ConnectionView conn, int[] coord) {
		View gamePanel = (View) conn.getParent();
		if (gamePanel == null) return null;
		View rootView = (View) gamePanel.getParent();
		if (rootView == null) return null;
		View ball = rootView.findViewWithTag("[" + coord[0] + "][" + coord[1] + "]");
		if (!(ball instanceof BallView)) return null;
		return (BallView) ball;
	}

	/**
	 * Builds the same directional tag as ConnectionManager, and a null container counts as not
	 * connected.
	 */
	public static boolean isConnected(
		RelativeLayout container,
		BallView current,
		BallView other
	) {

		if (container == null) {
			return false;
		}

		String tag = "["
			+ current.gridCell[0] + "_" + current.gridCell[1]
			+ "]["
			+ other.gridCell[0] + "_" + other.gridCell[1]
			+ "]";

		return container.findViewWithTag(tag) != null;
	}
}
