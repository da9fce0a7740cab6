/*
 * BallView sets litSegments and colorType and then invalidates this view, which draws the colored
 * ring and then one overlay for each unlit dash.
 */
package cib.org.splashexpansion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;

/**
 * Draws a ring of eight colored dashes and covers 8 - litSegments of them with dark overlays.
 * litSegments 8 leaves the ring fully colored, and 0 covers every dash.
 */
public class DashedView extends View {
    public int litSegments = 0;
    /**
     * Only the width is kept, and the ring is centered at (size / 2, size / 2), so it fits when
     * the view is square.
     */
    public int size;

    public int colorType;

    public DashedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = w;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is a fifteenth of the size, and the dashes and gaps are each a sixteenth of
        // the circumference, so eight dashes fit. For example, size 150 gives a width of 10, a
        // radius of 70 and dashes of about 27.5.
        float ringWidth = size / 15f;
        float ringRadius = size / 2f - ringWidth / 2f;
        float circumference = (float) (2 * Math.PI * ringRadius);
        float dashLength = circumference / 16f;

        Paint paint = new Paint();
        switch (colorType) {
            case 1:
                paint.setColor(ContextCompat.getColor(getContext(), R.color.dash_blue));
                break;
            case 2:
                paint.setColor(ContextCompat.getColor(getContext(), R.color.dash_yellow));
                break;
            case 3:
                paint.setColor(ContextCompat.getColor(getContext(), R.color.dash_green));
                break;
            case 4:
                paint.setColor(ContextCompat.getColor(getContext(), R.color.dash_pink));
                break;
            default:
                paint.setColor(ContextCompat.getColor(getContext(), R.color.ball));
                break;
        }

        PathEffect dashedPathEffect = new DashPathEffect(new float[]{dashLength, dashLength}, dashLength / 2f);
        paint.setPathEffect(dashedPathEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);

        canvas.drawCircle(size / 2f, size / 2f, ringRadius, paint);

        // One dark segment is drawn over the ring for each segment still hidden.
        for (int i = 1; i <= 8 - litSegments; i++) {
            ringWidth = size / 15f;
            ringRadius = size / 2f - ringWidth / 2f;
            circumference = (float) (2 * Math.PI * ringRadius);
            dashLength = circumference / 16f;
            // Each overlay is one dash followed by a gap covering the rest of the circle. Its
            // phase moves by two dash lengths per i, so each i covers a different dash, and the
            // 0.6 width leaves an edge of the color showing.
            dashedPathEffect = new DashPathEffect(new float[]{dashLength, circumference - dashLength}, -(dashLength * 2f * (6 - i)) + dashLength / 2f);

            paint = new Paint();
            paint.setColor(Color.parseColor("#170b31"));
            paint.setPathEffect(dashedPathEffect);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth * 0.6f);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);

            canvas.drawCircle(size / 2f, size / 2f, ringRadius, paint);
        }

        // Requests another draw from inside onDraw, so the view keeps redrawing and picks up field
        // changes on the next frame.
        invalidate();
    }

}
