/*
 * Draws a stroke path over an offscreen bitmap sized to the view, using a paint that either paints
 * translucent white or, in erase mode, clears pixels. The path is static and so shared by every
 * TrimView, and initPaints replaces it with an empty path whenever the paints are rebuilt,
 * including on each setErase call. onDraw relies on onSizeChanged having created the bitmap first.
 * Alpha is set and read as a 0 to 100 percentage mapped onto the paint's 0 to 255.
 */
package cib.org.splashexpansion.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;

public class TrimView extends View {
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public Paint bitmapPaint;

    public Paint strokePaint;
    public static Path path;

    public boolean erase = false;

    public float strokeWidth = 15;

    public TrimView(Context context) {
        super(context);

        initPaints();
        // setErase calls initPaints again, so construction builds the path and paints twice.
        setErase(erase);
    }

    public final void initPaints() {
        path = new Path();

        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.white_transparent));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);


        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The bitmap is drawn first and the live path on top of it.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    public void setErase(boolean erase) {
        this.erase = erase;
        // Both branches below call initPaints, which replaces this Paint at once.
        strokePaint = new Paint();

        if (this.erase) {
            initPaints();
            // CLEAR makes the stroke wipe the pixels under it instead of painting over them.
            ColorFilter filter = new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColorFilter(filter);
            strokePaint.setColor(Color.TRANSPARENT);
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            initPaints();
        }
    }

    /**
     * setErase rebuilds strokePaint, so an alpha set here is lost on the next setErase call.
     */
    public void setPaintAlpha(int alpha) {
        // Alpha 50 gives the paint round(127.5) = 128, and getPaintAlpha turns 128 back into 50.
        strokePaint.setAlpha(Math.round (alpha / 100.0f * 255));
    }

    public int getPaintAlpha() {
        return Math.round(strokePaint.getAlpha() / 255.0f * 100);
    }
}
