/*
 * Draws a circular gauge filled with a moving wave. A bitmap holding one wavelength of two sine
 * curves is built per size or colour change and set as a repeating shader, and a matrix moves that
 * shader on each draw. animateWaterLevel animates activeWaterLevelRatio towards a target, while
 * the WaveAnimator's endless shift animator drives waveShiftRatio; both reach the view through its
 * setters by property name, and those setters invalidate only when the value changes. Nothing is
 * drawn until onSizeChanged has set size, which also rebuilds the shader and restarts the level
 * animation. Attaching to a window restarts the shift and detaching cancels it.
 */
package cib.org.splashexpansion.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import cib.org.splashexpansion.R;

public class WaveView extends View
{

    public static final int ALPHA_LOW_WHITE = Color.parseColor("#28FFFFFF");
    public static final int ALPHA_HIGH_WHITE = Color.parseColor("#3CFFFFFF");

    /**
     * These are only initial values; the constructor replaces backgroundColor, waveColor and
     * waveAccentColor with colour resources.
     */
    public int backgroundColor = ALPHA_LOW_WHITE;
    public int waveColor = ALPHA_HIGH_WHITE;
    public int waveAccentColor = waveColor;
    /**
     * Colour the current shader was built with; starting at 0 makes the first animateWaterLevel
     * rebuild the shader unless waveColor is 0.
     */
    public int appliedWaveColor = 0;

    public float size = 0;
    public Paint backgroundPaint;
    public Paint wavePaint;
    public Paint borderPaint;

    public Matrix shaderMatrix;
    public BitmapShader shader;
    /**
     * buildWaveShader replaces this with half the size in pixels, the wave's centre line, which
     * onDraw also uses as the scale pivot.
     */
    public float pivotY = 0.5f;

    /**
     * Target water level as a fraction of the height
     */
    public float waterLevelRatio = 0f;

    /**
     * Amplitude of the wave
     */
    public float amplitudeRatio = 0.05f;

    /**
     * The inverse of the wave length
     */
    public float waveLengthRatio = 1f;

    /**
     * Currently shown water level, animated towards {@link #waterLevelRatio}
     */
    public float activeWaterLevelRatio = 0f;

    /**
     * Horizontal offset as a fraction of the size
     */
    public float waveShiftRatio = 0f;

    /**
     * Created on the first animateWaterLevel call with a positive size, which also starts the
     * endless shift.
     */
    public WaveAnimator animator;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundColor = ContextCompat.getColor(getContext(), R.color.wave_bg_color);
        waveColor = ContextCompat.getColor(getContext(), R.color.user_wave_pr_color);
        waveAccentColor = ContextCompat.getColor(getContext(), R.color.user_wave_pr_up_color);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public final void buildWaveShader() {
        if (size > 0) {
            // One wavelength spans size / waveLengthRatio px; size 200 with ratio 1 gives 2π/200,
            // so the 200 px bitmap holds exactly one period and tiles without a seam.
            double defaultAngularFrequency = 2.0f * Math.PI / waveLengthRatio / size;
            // Size 200 with the default 0.05 gives a 10 px amplitude.
            float defaultAmplitude = size * amplitudeRatio;
            float defaultWaveLength = size;
            float defaultWaveRatio = 0.035f;

            // generate wave function
            final int endX = (int)size + 1;
            // Columns run up to size inclusive, and each vertical line ends one pixel past the
            // bottom row, so the fill reaches the last row.
            final int endY = (int)size + 1;

            pivotY = size * 0.5f;

            Bitmap bitmap = null;
            try {
                // On OutOfMemoryError the shader is left as it was; the first time that is null,
                // and onDraw then draws only the background circle.
                bitmap = Bitmap.createBitmap((int) defaultWaveLength, (int) size, Bitmap.Config.ARGB_4444);
            }
            catch(OutOfMemoryError e) {
                return;
            }

            Canvas canvas = new Canvas(bitmap);
            Paint wavePaint = new Paint();
            wavePaint.setStrokeWidth(2);
            wavePaint.setAntiAlias(true);
            wavePaint.setColor(waveColor);

            Paint accentPaint = new Paint();
            accentPaint.setStrokeWidth(2);
            accentPaint.setAntiAlias(true);
            accentPaint.setColor(waveAccentColor);

            float wx;
            for (int beginX = 0; beginX < endX; beginX++) {
                wx = beginX;
                double wy = defaultAmplitude * Math.sin(defaultAngularFrequency * beginX) + pivotY;
                // The accent curve has amplitude 0.035 × size around 0.45 × size (90 ± 7 for size
                // 200) and the main wave 100 ± 10. The accent is drawn first, so the main fill
                // covers it and only a band above the main wave keeps the accent colour.
                double wys = defaultWaveRatio * size * Math.sin(defaultAngularFrequency * beginX) + (size * 0.45f);
                canvas.drawLine(wx, (float)wys, wx, endY, accentPaint);
                canvas.drawLine(wx, (float)wy, wx, endY, wavePaint);
            }
            // REPEAT lets the horizontal shift wrap around. CLAMP repeats the edge rows
            // vertically, so a downward translation leaves the transparent top row above the wave
            // and an upward one extends the filled bottom row.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            this.wavePaint.setShader(shader);

            invalidate();
        }
    }

    public final void animateWaterLevel(float level) {
        waterLevelRatio = level;
        if (size > 0) {
            // The shader is rebuilt here only when waveColor differs from the colour it was last
            // built with.
            if (appliedWaveColor != waveColor) {
                buildWaveShader();
                appliedWaveColor = waveColor;
            }
            if (animator == null) animator = new WaveAnimator();

            WaveAnimator waveAnimator = animator;
            // Overshoot the bounds so the wave leaves the circle completely
            waveAnimator.targetLevel = level;
            if (level <= 0.0f) waveAnimator.targetLevel = -0.1f;
            if (level >= 1.0f) waveAnimator.targetLevel = 1.1f;

            // Cancelling stops the old animation writing the property; currentLevel already holds
            // its last value, so the new run starts from there without a jump.
            if (waveAnimator.levelAnimator != null) {
                waveAnimator.levelAnimator.cancel();
            }
            // ObjectAnimator sets the value through setActiveWaterLevelRatio, found by name, on
            // the owning view.
            waveAnimator.levelAnimator = ObjectAnimator
                    .ofFloat(waveAnimator.owner, "activeWaterLevelRatio", waveAnimator.currentLevel, waveAnimator.targetLevel);
            waveAnimator.levelAnimator.setDuration(1500);
            waveAnimator.levelAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            waveAnimator.levelAnimator.addUpdateListener(new WaveLevelListener(waveAnimator));
            waveAnimator.levelAnimator.start();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (size > 0) {
            backgroundPaint.setColor(backgroundColor);

            // draw background
            canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, backgroundPaint);

            // draw waves
            if (shader != null) {

                // modify paint shader by set matrix of it
                if (wavePaint.getShader() == null) {
                    wavePaint.setShader(shader);
                }

                // Both scale factors are 1 at the defaults, with waveLengthRatio 1 and
                // amplitudeRatio 0.05, and scaling is about pivotY so the wave's centre line stays
                // put.
                shaderMatrix.setScale(waveLengthRatio / 1f,
                        amplitudeRatio / 0.05f, 0, pivotY);

                // Shift 0 to 1 moves the wave by one full bitmap width, so the loop is seamless.
                // For size 200, level 1.1 moves the centre 120 px up, past the top, filling the
                // circle; level -0.1 moves it 120 px down, leaving the circle empty.
                shaderMatrix.postTranslate(waveShiftRatio * size,
                        (0.5f - activeWaterLevelRatio) * size);

                shader.setLocalMatrix(shaderMatrix);


            }
            float circleRadius = size / 2.0f;

            // Drawing a circle with the shader paint clips the wave to the round gauge.
            if (wavePaint.getShader() != null) {
                canvas.drawCircle(size / 2.0f, size / 2.0f, circleRadius, wavePaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square of the smaller of the two offered sizes.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the shift again that onDetachedFromWindow cancelled.
        if (animator != null && animator.shiftAnimator != null) {
            animator.shiftAnimator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The endless shift would keep redrawing a detached view and holding it and its bitmaps.
        if (animator != null && animator.shiftAnimator != null) {
            animator.shiftAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = w;

        // animateWaterLevel rebuilds only on a colour change, so a new size needs this call; on
        // the first size change the shader is built twice because appliedWaveColor is still 0.
        buildWaveShader();

        // Re-targets the stored level, now that size is positive, so a level set before layout is
        // animated too.
        animateWaterLevel(waterLevelRatio);
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    /**
     * Neither this setter nor setWaveLengthRatio invalidates the view or rebuilds the shader; the
     * change shows on the next draw.
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
        }
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * Called every frame by the shift animator through the property name waveShiftRatio.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public void setActiveWaterLevelRatio(float activeWaterLevelRatio) {
        if (this.activeWaterLevelRatio != activeWaterLevelRatio) {
            this.activeWaterLevelRatio = activeWaterLevelRatio;
            invalidate();
        }
    }

    /**
     * Holds the level and shift animators for the enclosing view, plus the last animated level;
     * constructing it starts the endless shift at once.
     */
    public final class WaveAnimator {
        public float currentLevel = 0.0f;
        public final WaveView owner = WaveView.this;

        public ObjectAnimator levelAnimator;
        public ObjectAnimator shiftAnimator;

        /**
         * Starts at -0.1, the overshoot that animateWaterLevel uses for an empty gauge.
         */
        public float targetLevel = -0.1f;

        public WaveAnimator() {
            if (shiftAnimator == null) {
                shiftAnimator = ObjectAnimator.ofFloat(WaveView.this,
                        "waveShiftRatio", 0f, 1f);
                // Each cycle runs from 0 to 1 in 3000 ms at constant speed and then jumps back to
                // 0, which looks continuous because the shader repeats every bitmap width.
                shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
                shiftAnimator.setDuration(3000);
                shiftAnimator.setInterpolator(new LinearInterpolator());
                shiftAnimator.start();
            }
        }

    }

}
