/*
 * Shows one grid cell as a ball whose inflated child layout follows ballType: -1 uses the cursor
 * layout, 5 uses a wall layout picked by wallIndex, and every other type uses the ball layout. The
 * cell keeps a clamped count, and setCount turns that count into the WaveView water level, the
 * DashedView lit segments, the level images and the count text. Type 0 instead keeps a four-slot
 * tally in which taps of types 1..4 cancel each other, and the cell becomes the tapped type once
 * one slot leads by capacity. onBallTapped is the input path. setType must run before setCount,
 * because setCount compares ballType with previousType and stores both previous values at its end.
 * A repeating BallAnimator, started by updateWaveAnimation, adds one wave level and one count on
 * each cycle.
 */
package cib.org.splashexpansion.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import animation.BallAnimator;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.TextViewCustom;

public class BallView extends RelativeLayout {
    public int extraCount;
    public int extraState;
    /**
     * Created on the first updateWaveAnimation call and kept, so later calls only restart it;
     * setSpeed also changes its duration.
     */
    public BallAnimator animator;
    public BallListener listener;
    /**
     * Multiplier on a 7000 ms base wave cycle; for example, 0.5 gives 3500 ms per cycle.
     */
    public float speed;
    /**
     * Picks the wall layout in getWallLayout; values 1 and 3..23 map to their own layouts, and any
     * other value falls back to ball_wall_2.
     */
    public int wallIndex = 1;
    public float[] pixelPosition = new float[2];
    /**
     * ballType is -1 for the cursor, 0 for the mixed tally, 1..4 for the colored balls and 5 for a
     * wall; previousType holds the type seen by the last setType or setCount.
     */
    public int ballType = -1, previousType = 0;
    /**
     * Upper clamp for count and the divisor of the water level, so a count of 25 fills the wave to
     * 0.5.
     */
    public final int maxCount = 50;
    public int count = 0;
    /**
     * Taps of another type that arrive while count is 0 use up this reserve, one per tap, before
     * the cell converts.
     */
    public int reserveCount = 0;
    /**
     * Lead that a type-0 cell needs before it converts; also the divisor of the color blend ratio
     * and the right side of the "lead/capacity" text.
     */
    public int capacity = 3;
    /**
     * waveLevel is the number of lit dash segments, used in the range 0..8; it is raised once per
     * wave cycle and never left above count after setCount. previousWaveLevel is the value at the
     * end of the last setCount.
     */
    public int waveLevel = 0, previousWaveLevel = 0;
    /**
     * Tallies for types 1..4 at indices 0..3, changed only by taps on a type-0 cell.
     */
    public final int[] slotCounts = new int[4];
    /**
     * Picked from count in setCount (1, 2 or 3) and never set below minLevel; updateBallImages
     * uses it to choose the visible images.
     */
    public int displayLevel = 1;
    public int minLevel = 0;

    public BallView(Context context) {
        super(context);
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int[] gridCell = new int[2];
    /**
     * The cell's row-major index (row * 5 + column), which is also its key in the level file.
     */
    public int cellIndex;
    /**
     * Side of the ball's cell in pixels.
     */
    public int cellSide;
    /**
     * 2 maps to a rotation of 90 degrees, 3 to -90, and any other value to 0.
     */
    public int rotationMode = 0;
    /**
     * Marks which dash animation is running, so the same animation does not start twice: 0 idle, 1
     * scale pulse after leaving type 0, 2 the 180-degree spin, 3 the pulse on a type change. The
     * posted handlers reset it to 0.
     */
    public int animState = 0;

    private int getBallRotation() {
         return rotationMode == 3 ? -90 : (rotationMode == 2 ? 90 : 0);
    }

    // Returns the 1-based slot holding the largest count, or 0 when all slots are empty.
    private int getLeadingType() {
        int leadingType = 0, leadingCount = 0;
        for (int i = 0; i < slotCounts.length; i++) {
            int count = slotCounts[i];
            // The strict comparison keeps the earlier slot on a tie, so {2, 2, 0, 0} gives 1.
            if (leadingCount < count) {
                leadingCount = count;
                leadingType = i + 1;
            }
        }
        return leadingType;
    }

    /**
     * Fades bar_image in over 500 ms and plays one reversed pass, which RepeatListener slows to
     * 1000 ms; does nothing when the current layout has no bar_image.
     */
    public final void startBlinkAnimation() {
        View barView = findViewById(R.id.bar_image);

        if (barView != null) {
            Animation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
            blinkAnimation.setDuration(500);
            blinkAnimation.setRepeatCount(1);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setInterpolator(new DecelerateInterpolator());

            blinkAnimation.setAnimationListener(new RepeatListener());

            barView.startAnimation(blinkAnimation);
        }
    }

    public final void animateToBallRotation(final int rotationMode) {
        // The mode is stored before the wall check, so a wall still carries it and later
        // setTypeAndCount calls use it.
        this.rotationMode = rotationMode;
        if (ballType == 5) return;

        float targetRotation = getBallRotation();

        // Reads the system animator duration scale, with 1.0 used when the setting is absent.
        float animationScale = Settings.Global.getFloat(
                getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);

        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(getRotation(), targetRotation);
        if (rotationAnimator != null) {
            long defaultDuration = 250;
            long adjustedDuration;

            // A scale above 1 shortens the 250 ms base and a scale below 1 lengthens it by (scale
            // + 1); for example, 2 gives 125 ms, 0.5 gives 375 ms and 0 gives 250 ms.
            if (animationScale > 1.0f) {
                adjustedDuration = (long) ((float) defaultDuration / animationScale);
            } else if (animationScale < 1.0f) {
                adjustedDuration = (long) ((float) defaultDuration * (animationScale + 1.0f));
            } else {
                adjustedDuration = defaultDuration;
            }

            rotationAnimator.setDuration(adjustedDuration);
        }

        // Animates from the current rotation to the target by applying each frame's value to the
        // whole view.
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                BallView.this.setRotation(animatedValue);
            }
        });

        if (rotationAnimator != null) {
            rotationAnimator.start();
        }
    }
    private int getWallLayout() {
        switch (wallIndex) {
            case 1: return R.layout.ball_wall_1;
            case 3: return R.layout.ball_wall_3;
            case 4: return R.layout.ball_wall_4;
            case 5: return R.layout.ball_wall_5;
            case 6: return R.layout.ball_wall_6;
            case 7: return R.layout.ball_wall_7;
            case 8: return R.layout.ball_wall_8;
            case 9: return R.layout.ball_wall_9;
            case 10: return R.layout.ball_wall_10;
            case 11: return R.layout.ball_wall_11;
            case 12: return R.layout.ball_wall_12;
            case 13: return R.layout.ball_wall_13;
            case 14: return R.layout.ball_wall_14;
            case 15: return R.layout.ball_wall_15;
            case 16: return R.layout.ball_wall_16;
            case 17: return R.layout.ball_wall_17;
            case 18: return R.layout.ball_wall_18;
            case 19: return R.layout.ball_wall_19;
            case 20: return R.layout.ball_wall_20;
            case 21: return R.layout.ball_wall_21;
            case 22: return R.layout.ball_wall_22;
            case 23: return R.layout.ball_wall_23;
            default: return R.layout.ball_wall_2;
        }
    }
    /**
     * Cycles wallIndex through 1..23, wrapping from 23 to 1. The new layout is inflated before the
     * old child is removed.
     */
    public final void nextWallLayout(LayoutInflater inflater) {
        // For example, wallIndex 23 wraps to 1. The inflate call uses no parent, so addView
        // supplies the MATCH_PARENT size.
        wallIndex = (wallIndex == 23) ? 1 : wallIndex + 1;
        View view = inflater.inflate(getWallLayout(), null, false);

        removeAllViewsInLayout();
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Types 1..4 return a fixed color. Any other type blends the dark color toward the color of
     * the leading slot by the lead ratio; with all slots empty the lead is 0, so the pink fallback
     * target still yields the dark color unchanged.
     */
    public final int getBallColor(int type) {
        switch (type) {
            case 1: return ContextCompat.getColor(getContext(), R.color.ball_blue);
            case 2: return ContextCompat.getColor(getContext(), R.color.ball_yellow);
            case 3: return ContextCompat.getColor(getContext(), R.color.ball_green);
            case 4: return ContextCompat.getColor(getContext(), R.color.ball_pink);
            default:
                int leadingType = getLeadingType();
                int color = ContextCompat.getColor(getContext(), R.color.ball_dark);
                int targetColor;
                switch (leadingType) {
                    case 1: targetColor = ContextCompat.getColor(getContext(), R.color.ball_blue); break;
                    case 2: targetColor = ContextCompat.getColor(getContext(), R.color.ball_yellow); break;
                    case 3: targetColor = ContextCompat.getColor(getContext(), R.color.ball_green); break;
                    default: targetColor = ContextCompat.getColor(getContext(), R.color.ball_pink); break;
                }
                int[] rgbBuffer = blendColors(
                        color,
                        targetColor
                );
                return Color.rgb(rgbBuffer[0], rgbBuffer[1], rgbBuffer[2]);
        }
    }

    /**
     * Linear blend per channel with ratio getLeadCount() / capacity. capacity must be nonzero,
     * and the ratio stays within 0..1 only while the lead is at most capacity. Alpha is dropped,
     * and the caller rebuilds an opaque color. Example: red 20 toward 200 with a lead of 2 of 3
     * gives round(180 * 0.667) + 20 = 140.
     */
    public final int[] blendColors(int startColor, int endColor) {
        int startRed = Color.red(startColor);
        int endRed = Color.red(endColor);
        int startGreen = Color.green(startColor);
        int endGreen = Color.green(endColor);
        float ratio = (float) getLeadCount() / (float) capacity;
        int startBlue = Color.blue(startColor);
        int endBlue = Color.blue(endColor);

        return new int[] {
                Math.round((endRed - startRed) * ratio) + startRed,
                Math.round((endGreen - startGreen) * ratio) + startGreen,
                Math.round((endBlue - startBlue) * ratio) + startBlue
        };
    }

    /**
     * Same scheme as getBallColor, using the wave palette instead of the ball palette.
     */
    public final int getWaveColor(int type) {
        switch (type) {
            case 1: return ContextCompat.getColor(getContext(), R.color.wave_blue);
            case 2: return ContextCompat.getColor(getContext(), R.color.wave_yellow);
            case 3: return ContextCompat.getColor(getContext(), R.color.wave_green);
            case 4: return ContextCompat.getColor(getContext(), R.color.wave_pink);
            default:
                int leadingType = getLeadingType();
                int color = ContextCompat.getColor(getContext(), R.color.wave_dark);
                int targetColor;
                switch (leadingType) {
                    case 1: targetColor = ContextCompat.getColor(getContext(), R.color.wave_blue); break;
                    case 2: targetColor = ContextCompat.getColor(getContext(), R.color.wave_yellow); break;
                    case 3: targetColor = ContextCompat.getColor(getContext(), R.color.wave_green); break;
                    default: targetColor = ContextCompat.getColor(getContext(), R.color.wave_pink); break;
                }
                int[] rgbBuffer = blendColors(
                        color,
                        targetColor
                );
                return Color.rgb(rgbBuffer[0], rgbBuffer[1], rgbBuffer[2]);
        }
    }

    /**
     * Rebuilds the child layout for the current type. For the colored and type-0 layouts it hides
     * the display layer image, seeds the wave colors and sets the water to -0.1; refresh() then
     * reapplies type and count, which sets the actual level.
     */
    public final void refreshLayout(LayoutInflater inflater) {
        // removeAllViewsInLayout skips a layout request here; the addView call that follows
        // triggers one.
        removeAllViewsInLayout();
        View view = inflater.inflate(
                ballType == -1 ? R.layout.ball_cursor : (ballType == 5 ? getWallLayout() : R.layout.ball),
                null, false
        );
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (ballType != 5 && ballType != -1) {
            View hiddenView = findViewById(R.id.display_layer_image);
            if (hiddenView != null) {
                hiddenView.setVisibility(INVISIBLE);
            }

            WaveView waveView = findViewById(R.id.water_view);
            if (waveView != null) {
                int backgroundColor = ContextCompat.getColor(getContext(), R.color.wave_background);
                int waveColor = getWaveColor(ballType);
                int waveAccentColor = getBallColor(ballType);
                waveView.backgroundColor = backgroundColor;
                waveView.waveColor = waveColor;
                waveView.waveAccentColor = waveAccentColor;

                waveView.animateWaterLevel(-0.1f);
            }
        }
        refresh();
    }

    private BallListener getListener() {
        if (listener == null) {
            listener = new BallListener();
        }
        return listener;
    }

    public static final class BallListener {
    }

    // Lead of the largest slot count over the largest of the other slots.
    public int getLeadCount() {
         int maxCount = 0, maxIndex = 0;
         for(int i = 0; i < slotCounts.length; ++i) {
            if(maxCount < slotCounts[i]) {
                maxIndex = i + 1;
                maxCount = slotCounts[i];
            }
         }
         // Only the first index holding the maximum is skipped, so equal top counts give a lead of
         // 0: {3, 1, 0, 0} gives 2, while {3, 3, 0, 0} gives 0.
         int secondMaxCount = 0;
        for(int i = 0; i < slotCounts.length; ++i) {
            int num = i + 1;
            if(num != maxIndex) {
                if(secondMaxCount < slotCounts[i]) {
                    secondMaxCount = slotCounts[i];
                }
            }
        }

        return maxCount - secondMaxCount;
    }
    public void setCount(int c) {
        // Clamps to 0..50, and the next step pulls waveLevel down so that lit segments never
        // exceed count.
        count = Math.max(0, Math.min(maxCount, c));
        if(waveLevel > count) {
            waveLevel = count;
        }
        // For example, count 10 gives level 1, count 20 gives 2 and count 48 gives 3; minLevel
        // then raises the result if it is higher.
        displayLevel = Math.max(minLevel,
                count < 15 ? 1 : (count < 48 ? 2 : 3));

        updateBallImages();

        // A type-0 cell fills by its lead rather than its count; a lead of 2 gives 2 / 50 = 0.04.
        float waterLevel = ((float) (
                ballType == 0 ? getLeadCount() : count)) / maxCount;
        // When the layout has no water_view, all dash, scale and rotation updates below are
        // skipped, but the count text and the previous values are still updated.
        WaveView waveView = findViewById(R.id.water_view);
        if (waveView != null) {
            int backgroundColor = ContextCompat.getColor(getContext(), R.color.wave_background);
            int waveColor = getWaveColor(ballType);
            int waveAccentColor = getBallColor(ballType);
            waveView.backgroundColor = backgroundColor;
            waveView.waveColor = waveColor;
            waveView.waveAccentColor = waveAccentColor;
            waveView.animateWaterLevel(waterLevel);

            DashedView dashedView = findViewById(R.id.dashed_view);
            View displayLayerView = findViewById(R.id.display_layer_view);

            View barView = findViewById(R.id.bar_image);

            // Lit segments are clamped to 0..8, the number of dashes DashedView draws.
            int validWaveLevel = Math.min(8, Math.max(0, waveLevel));

            dashedView.litSegments = Math.min(8, validWaveLevel);
            dashedView.colorType = ballType;
            dashedView.invalidate();
            // A type-0 cell shows the dash ring and the display layer at half size.
            if (ballType == 0) {
                dashedView.setScaleX(0.5f);
                dashedView.setScaleY(0.5f);
                displayLayerView.setScaleX(0.5f);
                displayLayerView.setScaleY(0.5f);
            } else if (previousType == 0) {
                animState = 1;
                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }

                rotateAnimation = new RotateAnimation(0f, 45f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatCount(1);
                rotateAnimation.setRepeatMode(Animation.REVERSE);
                rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                dashedView.startAnimation(rotateAnimation);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the field lets the later branches start a rotation, since they
                        // only do so while it is null.
                        rotateAnimation = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                dashedView.animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(500)
                        .setInterpolator(new LinearInterpolator())
                        .start();

                displayLayerView.animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(500)
                        .setInterpolator(new LinearInterpolator())
                        .start();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashedView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(500)
                                .setInterpolator(new LinearInterpolator())
                                .start();

                        displayLayerView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(500)
                                .setInterpolator(new LinearInterpolator())
                                .start();
                        animState = 0;
                    }
                }, 500);
            }
            // When a colored ball's waveLevel first reaches 8, the ring turns 180 degrees over 2
            // s. This happens only if no rotation is in flight, so it does not start when the
            // branch above has just set one; animState is reset after the same 2000 ms.
            if ((ballType == 1 || ballType == 2 || ballType == 3 || ballType == 4)
                    && previousWaveLevel < 8 && waveLevel == 8) {
                if (animState != 2) {
                    if (rotateAnimation == null) {
                        animState = 2;
                        rotateAnimation = new RotateAnimation(0f, 180f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(2000);
                        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                        dashedView.startAnimation(rotateAnimation);
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                rotateAnimation = null;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animState = 0;
                            }
                        }, 2000);
                    }
                }
            } else if ((previousType != ballType || (previousWaveLevel == 0 && waveLevel == 1))) {
                if (animState != 3 && rotateAnimation == null) {
                    animState = 3;
                    rotateAnimation = new RotateAnimation(0f, 45f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setRepeatCount(1);
                    rotateAnimation.setRepeatMode(Animation.REVERSE);
                    rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rotateAnimation = null;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    dashedView.startAnimation(rotateAnimation);

                    dashedView.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(500)
                            .setInterpolator(new LinearInterpolator())
                            .start();

                    displayLayerView.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(500)
                            .setInterpolator(new LinearInterpolator())
                            .start();

                    barView.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(500)
                            .setInterpolator(new LinearInterpolator())
                            .start();

                    // Posted at 500 ms, when the scale-up ends, so that the three views shrink
                    // back to 1 and the pulse can play again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dashedView.animate().scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                            displayLayerView.animate().scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                            barView.animate().scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                            animState = 0;
                        }
                    }, 500);
                }
            }
        }
        updateCountText();
        // These are stored last, so the next call's transition checks compare against this call's
        // final state.
        previousType = ballType;
        previousWaveLevel = waveLevel;
    }

    public final boolean isActive() {
        // True for any type other than -1, 0 and 5, which includes the colored types 1..4.
        return ballType != -1 && ballType != 0 && ballType != 5;
    }

    public final void refresh() {
        // Reapplies the same type, so previousType equals ballType afterwards and no type-change
        // pulse fires.
        setTypeAndCount(ballType, count);
    }

    public final void setTypeAndCount(int type, int c) {
        // setType comes first so that setCount sees the old type in previousType; walls keep their
        // rotation, and other types snap to the rotationMode angle.
        setType(type);
        setCount(c);
        if (type != 5) {
            setRotation(getBallRotation());
        }
    }

    public final void onBallTapped(int type) {
        // A tap of the same type adds one, up to 50.
        if (type == ballType) {
            count++;
            setCount(count = Math.min(maxCount, Math.max(0, count)));
        } else if (ballType == 0) {
            if (type == 1) {
                if (slotCounts[1] == 0 &&
                        slotCounts[2] == 0 &&
                        slotCounts[3] == 0) {
                    slotCounts[0]++;
                }
                if (slotCounts[1] > 0) {
                    slotCounts[1] = Math.max(0, slotCounts[1] - 1);
                }
                if (slotCounts[2] > 0) {
                    slotCounts[2] = Math.max(0, slotCounts[2] - 1);
                }
                if (slotCounts[3] > 0) {
                    slotCounts[3] = Math.max(0, slotCounts[3] - 1);
                }
            } else if (type == 2) {
                if (slotCounts[0] == 0 &&
                        slotCounts[2] == 0 &&
                        slotCounts[3] == 0) {
                    slotCounts[1]++;
                }
                if (slotCounts[0] > 0) {
                    slotCounts[0] = Math.max(0, slotCounts[0] - 1);
                }
                if (slotCounts[2] > 0) {
                    slotCounts[2] = Math.max(0, slotCounts[2] - 1);
                }
                if (slotCounts[3] > 0) {
                    slotCounts[3] = Math.max(0, slotCounts[3] - 1);
                }
            } else if (type == 3) {
                if (slotCounts[0] == 0 &&
                        slotCounts[1] == 0 &&
                        slotCounts[3] == 0) {
                    slotCounts[2]++;
                }
                if (slotCounts[0] > 0) {
                    slotCounts[0] = Math.max(0, slotCounts[0] - 1);
                }
                if (slotCounts[1] > 0) {
                    slotCounts[1] = Math.max(0, slotCounts[1] - 1);
                }
                if (slotCounts[3] > 0) {
                    slotCounts[3] = Math.max(0, slotCounts[3] - 1);
                }
            } else if (type == 4) {
                if (slotCounts[0] == 0 &&
                        slotCounts[1] == 0 &&
                        slotCounts[2] == 0) {
                    slotCounts[3]++;
                }
                if (slotCounts[0] > 0) {
                    slotCounts[0] = Math.max(0, slotCounts[0] - 1);
                }
                if (slotCounts[1] > 0) {
                    slotCounts[1] = Math.max(0, slotCounts[1] - 1);
                }
                if (slotCounts[2] > 0) {
                    slotCounts[2] = Math.max(0, slotCounts[2] - 1);
                }
            }

            // For example, with capacity 3 and {3, 0, 0, 0}, the cell becomes type 1 with count 3
            // and its wave starts; the setCount after it then refreshes with whichever type is
            // current.
            if (getLeadCount() >= capacity) {
                setTypeAndCount(type, capacity);
                updateWaveAnimation();
            }
            setCount(count);
        } else if (count <= 0) {
            if (reserveCount <= 0) {
                startBlinkAnimation();

                setTypeAndCount(type, 5);
                updateWaveAnimation();
            } else {
                reserveCount--;
            }
        } else {
            // A different type on a nonempty cell removes one from the count.
            count -= Math.min(count, 1);
            setCount(count = Math.max(0, count));
        }
    }

    public void setType(int type) {
        // The old type is kept so that setCount can detect the change.
        previousType = ballType;
        ballType = type;
    }

    /**
     * Needs all three image views, otherwise it returns. displayLevel picks which views are
     * visible, and minLevel picks which of them show app_image rather than the default; for
     * example, level 2 with minLevel 1 gives app_image in the content view and the default in the
     * size view.
     */
    public final void updateBallImages() {
        ImageView contentView = findViewById(R.id.smart_content_view);
        ImageView modeImage = findViewById(R.id.smart_mode_image);
        ImageView displaySizeView = findViewById(R.id.display_size_view);
        if (contentView == null || modeImage == null || displaySizeView == null) return;
        if (displayLevel == 1) {
            contentView.setVisibility(View.GONE);
            modeImage.setVisibility(View.VISIBLE);
            displaySizeView.setVisibility(View.GONE);
            modeImage.setImageResource(minLevel != 1 ? R.drawable.app_image_default : R.drawable.app_image);
        } else if (displayLevel == 2) {
            contentView.setVisibility(View.VISIBLE);
            modeImage.setVisibility(View.GONE);
            displaySizeView.setVisibility(View.VISIBLE);
            contentView.setImageResource(R.drawable.app_image_default);
            displaySizeView.setImageResource(R.drawable.app_image_default);
            if (minLevel == 2) {
                contentView.setImageResource(R.drawable.app_image);
                displaySizeView.setImageResource(R.drawable.app_image);
            } else if (minLevel == 1) {
                contentView.setImageResource(R.drawable.app_image);
                displaySizeView.setImageResource(R.drawable.app_image_default);
            }
        } else if (displayLevel == 3) {
            contentView.setVisibility(View.VISIBLE);
            modeImage.setVisibility(View.VISIBLE);
            displaySizeView.setVisibility(View.VISIBLE);

            contentView.setImageResource(R.drawable.app_image_default);
            modeImage.setImageResource(R.drawable.app_image_default);
            displaySizeView.setImageResource(R.drawable.app_image_default);

            if (minLevel == 3) {
                contentView.setImageResource(R.drawable.app_image);
                modeImage.setImageResource(R.drawable.app_image);
                displaySizeView.setImageResource(R.drawable.app_image);
            } else if (minLevel == 2) {
                contentView.setImageResource(R.drawable.app_image);
                modeImage.setImageResource(R.drawable.app_image);
                displaySizeView.setImageResource(R.drawable.app_image_default);
            } else if (minLevel == 1) {
                contentView.setImageResource(R.drawable.app_image);
            }
        }
    }

    public final void updateCountText() {
        TextViewCustom textView = findViewById(R.id.count_view);
        if (textView != null) {
            // A type-0 cell shows its lead over capacity, such as "2/3"; other types show the
            // count.
            textView.setText(String.valueOf(ballType == 0 ?
                    getLeadCount() + "/" + capacity : count));
        }
    }

    /**
     * Types 0 and -1 never start the wave. The first call creates and starts it. A later call
     * starts the kept animator again if it is not running.
     */
    public final void updateWaveAnimation() {
        if (ballType == 0 || ballType == -1) return;
        if (animator == null) {
            animator = new BallAnimator(getContext());
            animator.setRange(0, 1);
            // One cycle lasts speed × 7000 ms, and setSpeed keeps this in step later.
            animator.setDuration((long) (speed * 7000f));
            if (animator.animator != null) {
                // Infinite restarts make onAnimationRepeat fire at the end of every cycle, which
                // drives the growth below.
                animator.animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.animator.setRepeatMode(ValueAnimator.RESTART);
            }

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                    // Each cycle lights one more segment, up to 8, and adds one count; setCount
                    // clamps the count at 50.
                    waveLevel = Math.max(0, Math.min(8, waveLevel + 1));
                    setCount(count + 1);
                }
            });
            animator.start();
        } else if (!animator.isRunning()) {
            animator.start();
        }
    }
    /**
     * The one dash rotation in flight; each end listener resets it to null, and the branches in
     * setCount start a new rotation only while it is null, except the branch after type 0, which
     * cancels the old one first.
     */
    public RotateAnimation rotateAnimation;

    /**
     * Before the animator exists, only the value is stored; updateWaveAnimation reads it when it
     * creates the animator.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if(animator != null) {
            animator.setDuration((long) (speed * 7000f));
        }
    }
}
