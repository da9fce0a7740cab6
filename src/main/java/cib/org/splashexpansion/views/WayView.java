/*
 * Lays out two full-size children in a RelativeLayout. The first is a fill view with a drawable
 * background, added when the layout is constructed. Above it sits a child rotated 180 degrees
 * whose background is a bitmap redrawn on each size change, holding dashed lines near the top and
 * bottom edges with a five-stop vertical gradient drawn over them. theme 1 picks the user colours
 * and any other value the pc1 colours, but it is read only in initViews. A later theme change
 * therefore takes effect only when initViews runs again, which also adds another fill child.
 */
package cib.org.splashexpansion.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;

public class WayView extends RelativeLayout {
    public View flippedView;

    public Paint linePaint;

    public int topColor;
    public int middleColor;
    public int bottomColor;
    public Paint fillPaint;

    /**
     * Recycled before each replacement, so only the bitmap for the latest size stays allocated.
     */
    public Bitmap cachedBitmap = null;

    public int dashLength = 20;

    public int theme = 0;

    public final void initViews() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(ContextCompat.getColor(getContext(),
                theme == 1 ? R.color.connection_user_stroke_color : R.color.connection_pc1_stroke_color));
        // Dashes and gaps are both dashLength px long, 20 by default.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(getContext(),
                theme == 1 ? R.color.connection_user_bg_color : R.color.connection_pc1_bg_color));

        // Create three colors
        topColor = ContextCompat.getColor(getContext(), theme == 1 ? R.color.con_user_color_1 : R.color.con_pc1_color_1);
        middleColor = ContextCompat.getColor(getContext(), theme == 1 ? R.color.con_user_color_2 : R.color.con_pc1_color_2);
        bottomColor = ContextCompat.getColor(getContext(), theme == 1 ? R.color.con_user_color_3 : R.color.con_pc1_color_3);

        View fillView = new View(getContext());
        addView(fillView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fillView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cor));
    }

    public final void rebuildBitmap(int width, int height) {
        // Bitmap.createBitmap throws IllegalArgumentException for zero or negative sizes, so those
        // sizes are skipped.
        if (width <= 0 || height <= 0)
            return;

        try {
            if (cachedBitmap != null) {
                // Recycling the old bitmap before allocating the new one lowers peak memory. The
                // view lets go of it first, so a failed allocation leaves no recycled bitmap to draw.
                flippedView.setBackground(null);
                cachedBitmap.recycle();
            }
            // Created on the first valid size and added after the fill view, so it draws above it;
            // rotation pivots on the view's centre by default.
            if (flippedView == null) {
                flippedView = new View(getContext());
                addView(flippedView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                flippedView.setRotation(180);
            }

            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

            Canvas bitmapCanvas = new Canvas(cachedBitmap);
            // Lines sit 4 px in from each edge, spanning 1.5 to 6.5 px with stroke 5. The gradient
            // is drawn over the same area afterwards, so the lines show only as far as its colours
            // let them through.
            bitmapCanvas.drawLine(0, 4, width, 4, linePaint);
            bitmapCanvas.drawLine(0, height - 4, width, height - 4, linePaint);

            Rect top = new Rect(0, 0, width, height);
            // The colour stops run top, middle, bottom, middle, top, so the band is symmetric
            // about its centre line, with bottomColor in the middle.
            GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {topColor, middleColor, bottomColor, middleColor, topColor});
            float heightRatio = 1.0f;
            // With heightRatio 1 the gradient covers the full height: height 60 gives bottom 60.
            int bottom = (int) (top.height() * heightRatio);
            g.setBounds(top.left, top.top, top.right, top.top + bottom);
            g.draw(bitmapCanvas); //draw to canvas

            // Passing the resources lets the drawable follow the display density.
            BitmapDrawable d = new BitmapDrawable(getResources(), cachedBitmap);
            flippedView.setBackground(d);
        }
        catch(OutOfMemoryError oome) {
            // On allocation failure the rotated child has no background for this size.
            return;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change redraws the bitmap for the new width and height.
        rebuildBitmap(w, h);
    }


    public WayView(Context context) {
        super(context);
        initViews();
    }
    /**
     * Both constructors call initViews, so the paints, colours and fill child exist before the
     * first size change.
     */
    public WayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }
}
