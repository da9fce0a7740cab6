/*
 * Hosts a four-step animated tutorial on a six-by-two grid of BallView cells. After the first
 * global layout it sizes the cells from the root width, builds the grid and copies three template
 * balls onto it. setStep clears running work and starts one of the four show methods. Each step
 * prepares its balls, then posts a task on the shared handler and pendingTask pair; that task
 * animates a cursor through pathAnimator, an end listener schedules a reset task, and the reset
 * calls the same show method again. Every step therefore loops until clearAnimations or another
 * setStep interrupts it.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import animation.BallAnimator;
import ballgame.ButtonTouchListener;
import ballgame.ConnectionManager;
import ballgame.GeometryUtils;
import ballgame.OrientationTracker;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.TextViewCustom;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;
import cib.org.splashexpansion.views.DirectionView;
import cib.org.splashexpansion.views.TrimView;

import java.util.ArrayList;

public class TutorialFragment extends BaseFragment {
    public LinearLayout gridLayout;
    public RelativeLayout gridContainer;
    public RelativeLayout overlayLayout;
    public ConstraintLayout rootLayout;
    public OrientationTracker tracker;

    public View rootView;

    /**
     * Current step, kept within 1..4 by setStep.
     */
    public int step = 1;
    /**
     * Side of one square grid cell in px, zero until the first global layout sets it.
     */
    public int cellSize;

    public DirectionView directionView;
    public BallView startBall;
    public BallView endBall;
    public BallView handBall;
    /**
     * cursorView is replaced on each cursor run and hintView on each step-four end; the reset
     * tasks and clearAnimations remove them from gridContainer.
     */
    public ImageView cursorView;
    public ImageView hintView;
    /**
     * Shared by every step's animation; each new run cancels or replaces whatever it held.
     */
    public BallAnimator pathAnimator;
    public ConnectionManager connectionManager;
    public TrimView trimView;

    /**
     * Spacing passed to each ConnectionManager, 15% of cellSize.
     */
    public int gap;
    /**
     * tutorialId picks the starting step; orientation holds 1, 2 or 3 for rotateContent, and any
     * other value leaves the rotation as it is.
     */
    public int tutorialId = 1;
    public int orientation = 1;
    /**
     * Grid dimensions as {columns, rows}.
     */
    public int[] gridSize;
    /**
     * At most the newest delayed task is kept: every scheduler removes pendingTask from handler
     * before posting a new one, and clearAnimations nulls both.
     */
    public Handler handler;
    public Runnable pendingTask;
    public LayoutInflater layoutInflater;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_fragment, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the fragment is detached, none of the setup runs, so rootView and the layouts stay
        // null and the static helpers skip their work.
        if (getContext() == null) return;
        rootView = view;
        layoutInflater = LayoutInflater.from(getContext());

        gridContainer = view.findViewById(R.id.gridContainer);
        overlayLayout = view.findViewById(R.id.overlayLayout);
        rootLayout = view.findViewById(R.id.rootLayout);
        gridLayout = view.findViewById(R.id.gridLayout);

        View retryButton = view.findViewById(R.id.retryCloseButton);

        // Missing keys fall back to tutorial 1 and orientation 1.
        if (getArguments() != null) {
            tutorialId = getArguments().getInt("TutorialId", 1);
            orientation = getArguments().getInt("lastOrientation", 1);
        }

        // tutorialId 2 starts at step 3, 3 at step 4 and any other id but 1 at step 2, each with
        // the retry button hidden.
        if (tutorialId != 1) {
            retryButton.setVisibility(View.GONE);
            step = tutorialId == 2 ? 3 : tutorialId == 3 ? 4 : 2;
        }

        // Applies the orientation passed in the arguments. rootView is already set, so the early
        // return in rotateContent does not trigger.
        rotateContent();

        // Must be set before the layout callback below, which divides the root width by
        // gridSize[0].
        gridSize = new int[]{6, 2};

        View returnButton = view.findViewById(R.id.returnButton);
        View previousButton = view.findViewById(R.id.previousButton);
        View nextButton = view.findViewById(R.id.nextButton);

        // setStep clamps, so previous on step 1 and next on step 4 replay the same step from the
        // start.
        new ButtonTouchListener(previousButton).setCallback(() -> {
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).playEffect();
            }
            setStep(this, step - 1);
        });

        new ButtonTouchListener(nextButton).setCallback(() -> {
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).playEffect();
            }
            setStep(this, step + 1);
        });

        new ButtonTouchListener(returnButton).setCallback(() -> {
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).playEffect();
            }
            hideTutorial(this);
        });

        // The listener removes itself on its first call, so the panel animation and the grid build
        // run once, from the first measured size.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rootView != null) {
                    View instructionsMain = rootView.findViewById(R.id.instructionsContainer);
                    View instructionsContent = rootView.findViewById(R.id.instructionsContent);
                    instructionsMain.setAlpha(0.0f);
                    instructionsMain.animate().alpha(1.0f).setDuration(350).start();

                    {
                        // Slides the content up from one panel height below into place, alongside
                        // the 350 ms fade.
                        Animation translateAnim = new TranslateAnimation(
                                0.0f, 0.0f, instructionsMain.getMeasuredHeight(),
                                0.0f);
                        translateAnim.setDuration(350);
                        translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        instructionsContent.startAnimation(translateAnim);
                    }
                }
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // One cell per column of the grid
                cellSize = rootLayout.getMeasuredWidth() / gridSize[0];
                // A 1080 px wide root gives cellSize 180, and gap below becomes 27.
                GeometryUtils.initialize(cellSize);

                //Gap between the adjacent balls
                gap = (int) (0.15f * cellSize);

                // The order matters: appendBallsOnGrids finds cells by their "[x][y]" tags, so
                // fillBackgroundCells must create them first.
                ArrayList<BallView> mappedBalls = getMappedBalls();
                fillBackgroundCells();
                appendBallsOnGrids(mappedBalls);

                // The templates are passed on to BallLayoutListener, registered for the grid
                // layout's next pass.
                gridLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BallLayoutListener(TutorialFragment.this, mappedBalls));
            }
        });

        // The content follows orientation only while "rotation" in "user_data" is 1. A missing
        // value or a detached fragment also counts as 1.
        tracker = new OrientationTracker(getContext());
        tracker.setCallback(new OrientationTracker.OrientationCallback() {
            @Override
            public void onOrientation(int lastOrientation) {
                // The orientation is stored even when auto-rotation is off, so a later
                // rotateContent call uses the newest value.
                orientation = lastOrientation;

                Context context = getContext();
                boolean isAutoRotate;
                if (context != null) {
                    SharedPreferences sp = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    isAutoRotate = (sp != null ? sp.getInt("rotation", 1) : 1) == 1;
                } else {
                    isAutoRotate = true;
                }
                if (isAutoRotate) {
                    rotateContent();
                }
            }
        });
    }

    /**
     * Clamps step to 1..4, so 0 becomes 1 and 5 becomes 4, then shows "n/4" with the matching
     * explanation and restarts that step. Without rootView or either text view the clamped step is
     * stored but nothing is redrawn or restarted.
     */
    public static void setStep(TutorialFragment fragment, int step) {
        fragment.step = Math.min(Math.max(1, step), 4);
        if (fragment.rootView != null) {
            TextViewCustom stepNumberText = fragment.rootView.findViewById(R.id.stepNumberText);
            TextViewCustom explanationText = fragment.rootView.findViewById(R.id.explanationText);
            if (stepNumberText != null && explanationText != null) {
                stepNumberText.setText(fragment.step + "/4");
                explanationText.setText(
                        fragment.step == 1 ? fragment.getString(R.string.setStepOne) :
                                fragment.step == 2 ? fragment.getString(R.string.setStepTwo) :
                                        fragment.step == 3 ? fragment.getString(R.string.setStepThree) :
                                                fragment.step == 4 ? fragment.getString(R.string.setStepFour) :
                                                        ""
                );
                // Runs before the show call: it cancels pathAnimator and the pending task and
                // empties overlayLayout before the new step sets up.
                fragment.clearAnimations();
                switch (fragment.step) {
                    case 1:
                        fragment.showStepOne(fragment.getContext());
                        break;
                    case 2:
                        fragment.showStepTwo(fragment.getContext());
                        break;
                    case 3:
                        fragment.showStepThree(fragment.getContext());
                        break;
                    case 4:
                        fragment.showStepFour(fragment.getContext());
                        break;
                }
            }
        }
    }

    /**
     * Reverses the entry animation. The container fades out after a 150 ms delay while the content
     * slides down by the container's height, and fillAfter keeps it in that end position.
     * InstructionFadeListener receives the slide's events. Nothing happens without rootView.
     */
    public static void hideTutorial(TutorialFragment fragment) {
        if (fragment.rootView != null) {
            View instructionsMain = fragment.rootView.findViewById(R.id.instructionsContainer);
            View instructionsContent = fragment.rootView.findViewById(R.id.instructionsContent);
            instructionsMain.animate().alpha(0.0f).setStartDelay(150).setDuration(350).start();
            Animation translateAnim = new TranslateAnimation(
                    0.0f, 0.0f, 0.0f,
                    instructionsMain.getMeasuredHeight());
            translateAnim.setDuration(350);
            translateAnim.setFillAfter(true);
            translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            instructionsContent.startAnimation(translateAnim);
            translateAnim.setAnimationListener(new InstructionFadeListener(fragment));
        }
    }

    /**
     * Creates the DirectionView on first use and adds it to overlayLayout, then passes the
     * direction code, cellSize and point on. Nothing happens while the fragment is detached.
     */
    public static void updateDirection(TutorialFragment fragment, int direction, float fx, float fy) {
        if (fragment.getContext() != null) {
            if (fragment.directionView == null) {
                fragment.directionView = new DirectionView(fragment.getContext());
                fragment.overlayLayout.addView(fragment.directionView);
            }
            fragment.directionView.updateDirection(direction, fragment.cellSize, fx, fy);
        }
    }

    /**
     * Nulling the field makes the next updateDirection build and add a fresh view.
     */
    public static void removeDirection(TutorialFragment fragment) {
        if (fragment.getContext() != null) {
            if (fragment.directionView != null) {
                fragment.directionView.resetAnimation();
                fragment.overlayLayout.removeView(fragment.directionView);
                fragment.directionView = null;
            }
        }
    }

    /**
     * Shows the first step of the tutorial.
     */
    public final void showStepOne(Context context) {
        // All three balls must already be set; before that the step does nothing. Both balls go to
        // wave level 8, the hand ball to type -1 with its progress hidden, and ThirdPathTask runs
        // 500 ms later.
        if (startBall != null && endBall != null && handBall != null) {
            startBall.waveLevel = 8;
            startBall.refresh();
            endBall.waveLevel = 8;
            endBall.refresh();
            handBall.ballType = -1;
            handBall.refreshLayout(layoutInflater);
            handBall.findViewById(R.id.handProgressView).setVisibility(View.INVISIBLE);

            if (handler != null && pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            handler = new Handler();
            pendingTask = new ThirdPathTask(this, context);


            handler.postDelayed(pendingTask, 500);
        }
    }

    /**
     * The start ball fills from wave 0 and count 42 up to wave 8 and count 50 over 800 ms, a
     * connection to the end ball is drawn, and PathRevealTask starts the cursor 1800 ms later.
     */
    public final void showStepTwo(Context context) {
        if (startBall == null || endBall == null || handBall == null) return;

        startBall.waveLevel = 0;
        startBall.count = 42;
        endBall.waveLevel = 8;
        endBall.refresh();

        pathAnimator = new BallAnimator(context);
        pathAnimator.setRange(0, 8);
        pathAnimator.setDuration(800L);
        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                startBall.waveLevel = (int) valueAnimator.getAnimatedValue();
                // The count tracks the wave: an animated value of 5 shows wave 5 and count 47.
                startBall.count = 42 + (int) valueAnimator.getAnimatedValue();
                startBall.refresh();
            }
        });
        pathAnimator.start();

        handBall.ballType = -1;
        handBall.refreshLayout(layoutInflater);
        handBall.findViewById(R.id.handProgressView).setVisibility(View.INVISIBLE);
        // Replaced on each call, with 1.0f where ThirdPathEndListener passes 0.5f; the check and
        // update go through this new manager.
        connectionManager = new ConnectionManager(context, overlayLayout, gap, cellSize, 1.0f, gridSize);

        if (!connectionManager.hasConnection(startBall, endBall)) {
            connectionManager.updateConnection(startBall, endBall, 50L);
        }

        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        handler = new Handler();
        pendingTask = new PathRevealTask(this, context);

        // The 1800 ms lets the 800 ms fill finish before PathRevealTask cancels pathAnimator and
        // reuses the field.
        handler.postDelayed(pendingTask, 1800);
    }

    /**
     * Animates instructionsContent from its current rotation to 0 for orientation 1, 90 for 2 and
     * -90 for 3; any other value returns unchanged. The duration follows the system animator
     * duration scale: 250 ms at scale 1 or 0, 125 ms at 2 and 375 ms at 0.5.
     */
    public final void rotateContent() {
        if (rootView == null || getContext() == null) return;

        View instructionsContent = rootView.findViewById(R.id.instructionsContent);
        if (instructionsContent == null) return;
        int toRotation = -1;

        if (orientation == 1) toRotation = 0;
        if (orientation == 2 || orientation == 3)
            toRotation = orientation == 2 ? 90 : -90;

        if (toRotation == -1) return;

        float timeScale = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);

        // Starting from the current rotation lets a turn that interrupts another continue from
        // where the view is.
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(instructionsContent.getRotation(), toRotation);
        if (rotateAnimator != null) {
            rotateAnimator.setDuration((long) (timeScale > 1 ? 250L / timeScale : timeScale < 1 ? ((timeScale + 1) * 250) : 250));
        }
        rotateAnimator.addUpdateListener(new RotationUpdateListener(instructionsContent));
        rotateAnimator.start();
    }

    /**
     * Stops all step work. It cancels pathAnimator, unschedules pendingTask, winds down each
     * ConnectionView, empties overlayLayout, resets every grid ball and removes the cursor and
     * hint images. setStep calls it before each step and onDestroyView before teardown.
     */
    public final void clearAnimations() {
        if (pathAnimator != null) {
            pathAnimator.cancel();
        }
        pathAnimator = null;
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        handler = null;
        pendingTask = null;

        // Each connection is flagged destroyed and its tag cleared so tag lookups miss it; its
        // animator is cancelled and its flow stopped before removal.
        for (int i = 0; i < overlayLayout.getChildCount(); i++) {
            if (overlayLayout.getChildAt(i) instanceof ConnectionView) {
                ConnectionView connectionView = (ConnectionView) overlayLayout.getChildAt(i);
                connectionView.destroyed = true;
                connectionView.setTag(null);
                if (connectionView.animator != null) {
                    connectionView.animator.cancel();
                }
                if (connectionView.flow != null) {
                    connectionView.flow.stop();
                    connectionView.flow = null;
                }
            }
        }
        // Removes every overlay child, the direction arrow and the trail included, without
        // requesting a layout pass.
        overlayLayout.removeAllViewsInLayout();

        for (BallView ball : getBalls()) {
            // Count 50 is the same value the reset tasks restore.
            ball.setCount(50);
            ball.minLevel = 0;
        }

        if (cursorView != null && gridContainer != null) {
            gridContainer.removeView(cursorView);
        }
        if (hintView != null && gridContainer != null) {
            gridContainer.removeView(hintView);
        }
        // The trail view was already detached with the overlay above, so only the reference is
        // dropped here.
        trimView = null;
    }

    /**
     * Matches on the grid coordinates in gridCell. Never returns null: with no match it returns a
     * new detached BallView, and changes made to that view are not shown.
     */
    public final BallView findBallAt(int[] position) {
        ArrayList<BallView> balls = getBalls();
        for (int i = 0; i < balls.size(); i++) {
            // position is read as x at index 0 and y at index 1.
            if (balls.get(i).gridCell[0] == position[0] && balls.get(i).gridCell[1] == position[1]) {
                return balls.get(i);
            }
        }
        return new BallView(getContext());
    }

    /**
     * Collects the tagged cells in row-major order, matching cellIndex: "[0][0]" to "[5][0]", then
     * "[0][1]" to "[5][1]". Views with a tag that are not BallView are skipped, and the list is
     * empty before gridContainer is bound.
     */
    public final ArrayList<BallView> getBalls() {
        ArrayList<BallView> balls = new ArrayList<>();
        if (gridContainer != null) {
            for (int y = 0; y < gridSize[1]; y++) {
                for (int x = 0; x < gridSize[0]; x++) {
                    View view = gridContainer.findViewWithTag("[" + x + "][" + y + "]");
                    if (view instanceof BallView) {
                        balls.add((BallView) view);
                    }
                }
            }
        }
        return balls;
    }


    /**
     * Draws the connection, lowers the start count to 41, then moves a cursor over a short stroke
     * while TrimView records it; TrimEndListener removes the connection and schedules the loop.
     * Unlike the other steps, the cursor run starts here directly rather than through a posted
     * task.
     */
    public final void showStepThree(Context context) {
        if (startBall == null || endBall == null || handBall == null) return;
        startBall.waveLevel = 8;
        startBall.refresh();
        endBall.waveLevel = 8;
        endBall.refresh();
        handBall.ballType = -1;
        handBall.refreshLayout(layoutInflater);
        handBall.findViewById(R.id.handProgressView).setVisibility(View.INVISIBLE);

        connectionManager = new ConnectionManager(context, overlayLayout, gap, cellSize, 1.0f, gridSize);
        connectionManager.updateConnection(startBall, endBall, 50L);

        // Count 41 lasts until the reset or clearAnimations sets it back to 50.
        startBall.setCount(41);

        // This only unschedules; handler and pendingTask stay as they are until TrimEndListener
        // replaces them.
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }

        float fromX, fromY, toX, toY;
        float distance = GeometryUtils.computeDistance(startBall.pixelPosition, endBall.pixelPosition);
        // With the start ball at pixelPosition (180, 0), cellSize 180 and a distance of 540, the
        // stroke runs from (630, 36) to (540, 144), down and to the left.
        fromX = startBall.pixelPosition[0] + (distance / 2.0f) + cellSize;
        fromY = startBall.pixelPosition[1] + cellSize * 0.2f;
        toX = startBall.pixelPosition[0] + (distance / 2.0f) + cellSize / 2.0f;
        toY = startBall.pixelPosition[1] + cellSize * 0.8f;

        float[] fromCoords = new float[]{fromX, fromY};
        float[] toCoords = new float[]{toX, toY};

        Path path = new Path();
        path.moveTo(fromCoords[0], fromCoords[1]);
        path.lineTo(toCoords[0], toCoords[1]);
        PathMeasure measure = new PathMeasure(path, false);

        // Adding cellSize makes this longer than the stroke when computeDistance is the straight
        // distance, so the cursor stops at the stroke's end before the 600 ms are over.
        float length = cellSize + GeometryUtils.computeDistance(fromCoords, toCoords);

        cursorView = new ImageView(context);
        gridContainer.addView(cursorView, 250, 250);
        cursorView.setBackground(ContextCompat.getDrawable(context, R.drawable.cursor));
        cursorView.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(0).start();
        cursorView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(200).start();
        cursorView.setX(fromX);
        cursorView.setY(fromY);

        if (pathAnimator != null) {
            pathAnimator.cancel();
        }

        // TrimView.path is a static field shared by all TrimView instances; TrimEndListener resets
        // it after each cut.
        trimView = new TrimView(context);
        // Start the trail where the cursor starts
        if (TrimView.path != null) {
            TrimView.path.moveTo(fromX, fromY);
            trimView.invalidate();
        }
        overlayLayout.addView(trimView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pathAnimator = new BallAnimator(context);
        pathAnimator.setRange(0, 100);
        if (pathAnimator.animator != null) {
            pathAnimator.animator.setStartDelay(300L);
        }

        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                float fraction = (int) valueAnimator.getAnimatedValue() / 100f;
                float[] point = new float[2];
                measure.getPosTan(fraction * length, point, null);

                // Extend the drawn trail to the new cursor position
                if (trimView != null && trimView.bitmapCanvas != null && TrimView.path != null && trimView.strokePaint != null) {
                    trimView.bitmapCanvas.drawPath(TrimView.path, trimView.strokePaint);
                    // The bitmap gets the path before the new point is added, so what is stored
                    // trails the live path by one frame.
                    TrimView.path.lineTo(point[0], point[1]);
                    trimView.invalidate();
                }
                cursorView.setX(point[0]);
                cursorView.setY(point[1]);
            }
        });

        // The run lasts 600 ms after the 300 ms start delay.
        pathAnimator.addListener(new TrimEndListener(this, context));
        pathAnimator.setDuration(600L);
        pathAnimator.start();
    }

    /**
     * Both balls go to wave 8 and the hand ball to type 5 with wallIndex 6, then SecondPathTask
     * runs 500 ms later. Without all three balls nothing happens.
     */
    public final void showStepFour(Context context) {
        if (startBall != null && endBall != null && handBall != null) {
            startBall.waveLevel = 8;
            startBall.refresh();
            endBall.waveLevel = 8;
            endBall.refresh();
            handBall.ballType = 5;
            handBall.wallIndex = 6;
            handBall.refreshLayout(layoutInflater);

            if (handler != null && pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            handler = new Handler();
            pendingTask = new SecondPathTask(this, context);

            handler.postDelayed(pendingTask, 500);
        }
    }

    @Override
    public final void onDestroyView() {
        // Cancels animations and unschedules the pending task before the views go away, so no
        // delayed step runs against them.
        clearAnimations();
        // The sensor updates stop with the view; the next view starts its own tracker.
        tracker.orientationListener.disable();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus in touch mode lets the root view receive key events. Only the back key on
        // ACTION_UP runs hideTutorial and is consumed; every other key returns false and passes
        // on.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    hideTutorial(this);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Builds one LinearLayout per row, each with gridSize[0] square cells of cellSize. Each cell
     * gets its coordinates in gridCell and the "[x][y]" tag that getBalls and findBallAt rely on.
     * cellIndex is the row-major index, 0..11.
     */
    private void fillBackgroundCells() {
        Context context = getContext();
        // Both containers are emptied first, so a repeat call rebuilds the grid rather than adding
        // to it.
        gridLayout.removeAllViewsInLayout();
        overlayLayout.removeAllViewsInLayout();

        int index = 0;
        for (int y = 0; y < gridSize[1]; y++) {
            ViewGroup layout = new LinearLayout(context);

            for (int x = 0; x < gridSize[0]; x++) {
                BallView ball = new BallView(context);
                ball.gridCell = new int[]{x, y};
                ball.cellIndex = index;
                ball.cellSide = cellSize;
                ball.speed = 0.5f;
                ball.setTag("[" + x + "][" + y + "]");

                // Each row is a horizontal LinearLayout of square cells, and each row is cellSize
                // tall.
                layout.addView(ball, cellSize, cellSize);
                index++;
            }

            gridLayout.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, cellSize);
        }
    }

    /**
     * Copies each template's type, count, wallIndex and capacity onto the grid cell with the same
     * gridCell, then refreshes every cell's layout. A template with no matching cell writes into
     * the detached view findBallAt returns, so nothing visible changes.
     */
    private void appendBallsOnGrids(ArrayList<BallView> balls) {
        for (int i = 0; i < balls.size(); i++) {
            BallView mappedBall = findBallAt(balls.get(i).gridCell);
            mappedBall.ballType = balls.get(i).ballType;
            mappedBall.count = balls.get(i).count;
            mappedBall.wallIndex = balls.get(i).wallIndex;
            mappedBall.capacity = balls.get(i).capacity;
        }

        for (BallView ball : getBalls()) {
            ball.refreshLayout(layoutInflater);

            // Type -1 cells hide handProgressView, as the show methods do for the hand ball.
            if (ball.ballType == -1) {
                ball.findViewById(R.id.handProgressView).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Three templates sit on row 0: type 1 at column 1, type 2 at column 4, and one at column 2
     * left with its default type and count. Both typed templates use count 50 and wave 8.
     */
    private ArrayList<BallView> getMappedBalls() {
        ArrayList<BallView> balls = new ArrayList<>();
        balls.add(new BallView(getContext()));
        balls.add(new BallView(getContext()));
        balls.add(new BallView(getContext()));

        balls.get(0).ballType = 1;
        balls.get(0).count = 50;
        balls.get(0).waveLevel = 8;
        balls.get(0).gridCell = new int[]{1, 0};

        balls.get(1).ballType = 2;
        balls.get(1).count = 50;
        balls.get(1).waveLevel = 8;
        balls.get(1).gridCell = new int[]{4, 0};

        balls.get(2).gridCell = new int[]{2, 0};

        return balls;
    }
}
