/*
 * Draws a dashed white ring that fits the view's width. The paint is built in onSizeChanged, so
 * onDraw relies on a size change having happened first. onDraw calls invalidate, so the view keeps
 * asking to be redrawn on every frame while it is shown.
 */
package cib.org.splashexpansion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;

public class SelectView extends View {
    public Paint dashPaint;

    public int size;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the stroke is subtracted so the ring's outer edge touches the bounds: width 100
        // gives stroke 6 and radius 47.
        canvas.drawCircle(size/2.0f, size/2.0f, size/2.0f - (size * 0.06f) / 2f, dashPaint);
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = w;

        float strokeWidth = w * 0.06f;
        // One eighth of the circle's circumference, used as dash and gap length
        final float dashLength = (float) (2f * Math.PI * ((size/2.0f) - (strokeWidth) / 2f)) / (8f);

        dashPaint = new Paint();
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        dashPaint.setPathEffect(new DashPathEffect(new float[] {dashLength, dashLength}, 0));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setAntiAlias(true);
        invalidate();
    }

    public SelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
