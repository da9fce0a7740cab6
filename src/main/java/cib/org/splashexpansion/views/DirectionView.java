/*
 * Draws one round-capped, dotted line from a start point to the latest point given, coloured by a
 * direction code. Each updateDirection call restyles the paint and moves the end point. The start
 * point is captured only while both stored start coordinates are zero or negative, so it stays
 * fixed after the first positive point. resetAnimation cancels any view animation and makes the
 * view fully opaque again.
 */
package cib.org.splashexpansion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;

public class DirectionView extends View {
    public Paint linePaint;
    public final float[] points = new float[4];

    public final void resetAnimation() {
        if (getAnimation() != null)
            getAnimation().cancel();
        invalidate();
        // A zero duration makes the alpha change apply at once, undoing any fade left by a
        // cancelled animation.
        animate().alpha(1).setDuration(0).start();
    }

    public final void updateDirection(int direction, int size, float x, float y) {
        // Size 40 gives space 10 and a dash of (int) 0.1 = 0 px, so each dash is a dot formed by
        // the round cap, spaced 10 px apart, on a 4 px stroke.
        int space = size / 4;

        linePaint.setStrokeWidth(size * 0.1f);
        linePaint.setPathEffect(new DashPathEffect(new float[]{(int) (space * 0.01f), (int) (space * 1.0f)}, 0));
        // For the line colour, direction 1 picks connect and any other value picks upgrade; the
        // shadow has three cases: 1 connect, 3 upgrade, anything else attack.
        linePaint.setColor(ContextCompat.getColor(getContext(), direction == 1 ? R.color.dash_connect_color : R.color.dash_upgrade_color));
        linePaint.setShadowLayer(4.0f, 0, 2f, ContextCompat.getColor(getContext(), direction == 1 ? R.color.dash_connect_shadow_color
                : (direction == 3 ? R.color.dash_upgrade_shadow_color : R.color.dash_attack_shadow_color)));

        // The start point is only taken once, while it is still unset
        if (points[0] <= 0 && points[1] <= 0) {
            points[0] = x;
            points[1] = y;
        }
        points[2] = x;
        points[3] = y;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(points[0], points[1], points[2], points[3], linePaint);
    }

    public DirectionView(Context context) {
        super(context);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }
}
