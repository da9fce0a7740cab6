/*
 * Runs a grid game in which the player drags from a type 1 ball to another cell to make or undo
 * connections, with a debug edit mode for changing cells. onCreate reads the saved level and speed
 * from preferences and wires every control. It then waits for the first layout pass, because
 * refreshBoard needs ballSize, which comes from the measured width. TouchHandler turns touches
 * into drags, cuts or edits. startLevel moves panelState from 0 to 1 and schedules the computer
 * players, and finishLevel sets it to 3, stores progress and schedules the end-of-level runnables.
 * Most shared state (stage, panelState, editMode, autoRun, ballSize, overlayController,
 * boardConnections) is inherited from GameActivity and read by all of these.
 */
package cib.org.splashexpansion;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import anim.BallUpdateListener;

import app.ads.BannerHolder;
import app.ads.BannerLoader;
import app.ads.InterstitialLoader;
import app.ads.RewardLoader;
import app.ads.SplashAdCoordinator;
import app.billing.BillingManager;
import app.billing.PricesCallback;
import app.settings.OverlayFragment;
import app.settings.SettingsFragment;
import app.settings.StoreFragment;
import app.settings.TutorialFragment;
import app.splash.ActivityDelayRunnable;
import app.splash.AnimationEndListener;
import app.splash.BallAdder;
import app.splash.EndGameRunnable;
import app.splash.GameActivity;
import app.splash.LayoutReadyListener;
import app.splash.LayoutRemover;
import app.splash.PulseRunnable;

import ballgame.BoardManager;
import ballgame.ComputerPlayer;
import ballgame.ButtonTouchListener;
import ballgame.ConnectionComponents;
import ballgame.ConnectionTracker;
import ballgame.GameBoard;
import ballgame.GeometryUtils;
import ballgame.LocaleConfig;
import ballgame.OrientationTracker;
import ballgame.SoundPlayer;

import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;
import cib.org.splashexpansion.views.DirectionView;
import cib.org.splashexpansion.views.TrimView;

import com.onesignal.c3_2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The fields this class uses but does not declare (gridContainer, stage, speed, gridSize and the
 * rest) are inherited through GameActivity.
 */
public class MainActivity extends GameActivity {
    /**
     * The ball chooser that an edit-mode tap on a type -1 cell inflates; it is kept so that the
     * next tap can remove the old chooser before adding a new one.
     */
    public View popupView;
    /**
     * Created in onCreate; onDestroy disables its listener without a null check, so onDestroy
     * relies on onCreate having reached that point.
     */
    public OrientationTracker orientationTracker;

    /**
     * A tap callback that the store reaches the main screen through (see CallbackAdapter).
     */
    public abstract class Holder implements ButtonTouchListener.TapCallback {
        /**
         * The qualified this gives code that holds only the callback a way back to the activity;
         * the bag button passes such a Holder to CallbackAdapter.
         */
        public final MainActivity owner = MainActivity.this;
    }

    /**
     * The override must be applied before the base context is attached, which is why it is done in
     * the constructor. It forces day mode, plus LocaleConfig.locale when that is set; any
     * failure leaves the default configuration.
     */
    public MainActivity() {
        try {
            // A fresh Configuration leaves its fields undefined, so only the locale and uiMode set
            // below override the base context; everything else keeps the device values.
            Configuration configuration = new Configuration();
            Locale locale = LocaleConfig.locale;
            if (locale != null) {
                configuration.setLocale(locale);
            }
            configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            // The default configuration stays.
        }
    }

    /**
     * Rebuilds the whole grid for the current stage. It clears the old cells and connections,
     * builds gridSize[1] rows of gridSize[0] BallView cells each ballSize pixels square, copies
     * the saved balls onto their cells, optionally animates type 1 counts, and then hands the
     * finished layout pass to a LayoutReadyListener with delay. ballSize and gridSize must already
     * be set, which is why onCreate calls it only from its first global layout callback.
     */
    public static void refreshBoard(MainActivity activity, ArrayList<BallView> savedBalls, boolean animate, long delay) {
        activity.gridContainer.setVisibility(View.INVISIBLE);
        // removeAllViewsInLayout removes the children without requesting a layout; the addView
        // calls below request one anyway.
        activity.rowsContainer.removeAllViewsInLayout();
        activity.connectionContainer.removeAllViewsInLayout();
        // Only stages 1 to 3 get a fresh GameBoard, which drives the phase rules in canConnect and
        // ACTION_UP. On later stages overlayController keeps whatever value it had before.
        if (activity.stage <= 3) {
            activity.overlayController = new GameBoard(activity, activity.gridContainer, activity.ballSize);
        }
        // index runs on across rows and is not reset per row, which makes it row-major.
        int index = 0;
        // gridSize[1] is the row count and gridSize[0] the column count, matching gridCell = {col,
        // row}.
        for (int row = 0; row < activity.gridSize[1]; row++) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setGravity(Gravity.CENTER);
            for (int col = 0; col < activity.gridSize[0]; col++) {
                BallView view = new BallView(activity);
                int[] position = {col, row};
                view.rotationMode = activity.orientation;
                view.gridCell = position;
                // cellIndex is the row-major cell index, row * columns + col; with 5 columns,
                // cell [2][3] gets 17. The stage 3 rules in canConnect and the per-cell vibration
                // during drags compare these indices.
                view.cellIndex = index;
                view.cellSide = activity.ballSize;
                view.speed = activity.speed;
                // canConnect rebuilds this exact tag to find wall cells with findViewWithTag; for
                // example, column 2, row 3 gets "[2][3]".
                view.setTag("[" + col + "][" + row + "]");
                layout.addView(view, activity.ballSize, activity.ballSize);
                index++;
            }
            // Each row is full width and ballSize tall, and centre gravity centres the cells when
            // the width is not an exact multiple of ballSize.
            activity.rowsContainer.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, activity.ballSize);
        }
        // Saved balls are matched to the fresh grid by position (gridCell). Only type, count,
        // state and capacity are copied onto the new view.
        for (int i = 0; i < savedBalls.size(); i++) {
            BallView saved = savedBalls.get(i);
            BallView view = activity.getBallAt(saved.gridCell);
            view.ballType = saved.ballType;
            view.count = saved.count;
            view.wallIndex = saved.wallIndex;
            view.capacity = saved.capacity;
        }
        // Views are refreshed only after every saved value has been copied, so refreshLayout draws
        // the restored type and count.
        for (BallView view : activity.getBalls()) {
            if (animate && view.ballType == 1) {
                int count = view.count;
                // Grows the count by a quarter, truncated, and caps it at maxCount; a count of 10
                // animates to 10 + (int) 2.5 = 12, or to maxCount if that is lower.
                int target = Math.min(count + (int) (count * 0.25F), view.maxCount);
                // Reads the device animator duration scale, with 1 when the setting is missing, so
                // the duration below can be chosen against it.
                float scale = Settings.Global.getFloat(view.getContext().getContentResolver(), "animator_duration_scale",
                        1.0F);
                ValueAnimator animator = ValueAnimator.ofInt(view.count, target);
                if (animator != null) {
                    // Compensate the system animator duration scale
                    float duration;
                    // Dividing by the scale cancels the system stretch: at scale 2 the duration is
                    // 500 ms, which plays as 1000 ms. At scale 0.5 the other branch gives (0.5 +
                    // 1) × 1000 = 1500 ms, which plays as 750 ms. At exactly 1 it stays 1000 ms.
                    if (scale > 1.0F) {
                        duration = 1000L / scale;
                    } else {
                        float base = 1000L;
                        duration = scale < 1.0F ? (scale + 1.0F) * base : base;
                    }
                    animator.setDuration((long) duration);
                }
                animator.addUpdateListener(new BallUpdateListener(view));
                animator.start();
            }
            // Runs for every cell, animated or not, so each view shows its restored type, count
            // and capacity.
            view.refreshLayout(activity.inflater);
            // Type -1 cells show their drawing only in edit mode, the same rule the debug switch
            // applies when it is toggled.
            if (view.ballType == -1) {
                view.findViewById(R.id.viewDrawing).setVisibility(activity.editMode ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // This listener is added on every refresh, after all rows have been added, and receives
        // the delay given by the caller.
        activity.rowsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(activity, delay));
    }

    /**
     * Starts play on the current board. The panelState == 0 guard makes repeated calls do nothing
     * until something sets it back to 0, and this matters because every finger lift in play mode
     * calls this method. It slides the controls off screen, spins the play-state icon into place,
     * schedules the computer players, scales the board up and starts the ad loaders.
     */
    public static void startLevel(MainActivity activity) {
        if (activity.panelState == 0) {
            // Geometry is initialised again with the current ballSize before any player moves.
            GeometryUtils.initialize(activity.ballSize);
            activity.panelState = 1;
            View playState = activity.findViewById(R.id.icbPlayState);
            if (playState != null) {
                int orientation = activity.orientation;
                float rotation;
                // Orientation 2 gives 90°, orientation 3 gives -90° and any other value gives 0°;
                // the second if overrides the default that the first one set.
                if (orientation == 2) {
                    rotation = 90.0F;
                } else {
                    rotation = 0.0F;
                }
                if (orientation == 3) {
                    rotation = -90.0F;
                }
                // Starting 360° behind the target makes the icon turn one full spin while it
                // slides to translationX 0 after a 200 ms delay.
                playState.setRotation(rotation - 360.0F);
                playState.animate().translationX(0.0F).setDuration(250L).rotation(rotation).setStartDelay(200L)
                        .setInterpolator(new OvershootInterpolator()).start();
            }
            View coins = activity.findViewById(R.id.layoutCoins);
            if (coins != null) {
                // The coins slide toward the start edge by their own measured width plus the
                // button margin, so they end just off screen. AnticipateInterpolator pulls them
                // back a little first, and scheduleStart returns them to 0.
                coins.animate()
                        .translationX(-(activity.getResources().getDimensionPixelSize(R.dimen.button_margin)
                                + coins.getMeasuredWidth()))
                        .setDuration(250L).setInterpolator(new AnticipateInterpolator()).start();
            }
            View bag = activity.findViewById(R.id.icbBag);
            if (bag != null) {
                bag.animate()
                        .translationX(-(activity.getResources().getDimensionPixelSize(R.dimen.button_margin)
                                + bag.getMeasuredWidth()))
                        .setDuration(250L).setInterpolator(new AnticipateInterpolator()).start();
            }
            View previous = activity.findViewById(R.id.icbPrevious);
            View next = activity.findViewById(R.id.icbNext);
            SwitchCompat debugSwitch = activity.findViewById(R.id.swDebug);
            SwitchCompat autoRunSwitch = activity.findViewById(R.id.swAutoRun);
            // The two switches are moved only inside this check and are not null-checked
            // themselves. The debug switch leaves toward the end edge and the auto-run switch
            // toward the start edge.
            if (previous != null && next != null) {
                previous.animate()
                        .translationY(-(activity.getResources().getDimensionPixelSize(R.dimen.button_margin)
                                + previous.getMeasuredHeight()))
                        .setDuration(250L).setInterpolator(new AnticipateInterpolator()).start();
                next.animate()
                        .translationY(-(activity.getResources().getDimensionPixelSize(R.dimen.button_margin)
                                + next.getMeasuredHeight()))
                        .setDuration(250L).setInterpolator(new AnticipateInterpolator()).start();
                debugSwitch.animate()
                        .translationX(activity.getResources().getDimensionPixelSize(R.dimen.button_margin)
                                + debugSwitch.getMeasuredWidth())
                        .setDuration(250L).setInterpolator(new AnticipateInterpolator()).start();
                autoRunSwitch.animate()
                        .translationX(-(activity.getResources().getDimensionPixelSize(R.dimen.button_margin)
                                + autoRunSwitch.getMeasuredWidth()))
                        .setDuration(250L).setInterpolator(new AnticipateInterpolator()).start();
            }
            activity.hideOverlay(true);
            // From stage 4 on, only the active balls restart their wave animation.
            if (activity.stage > 3) {
                ArrayList<BallView> balls = activity.getBalls();
                if (!balls.isEmpty()) {
                    for (int i = 0; i < balls.size(); i++) {
                        if (balls.get(i).isActive()) {
                            balls.get(i).updateWaveAnimation();
                        }
                    }
                }
            }
            // Each computer player is scheduled with its own number, 2 to 4; a null field means
            // that player does not take part in this level.
            ComputerPlayer secondary = activity.player2;
            if (secondary != null) {
                secondary.scheduleMove(2);
            }
            ComputerPlayer tertiary = activity.player3;
            if (tertiary != null) {
                tertiary.scheduleMove(3);
            }
            ComputerPlayer quaternary = activity.player4;
            if (quaternary != null) {
                quaternary.scheduleMove(4);
            }
            // Player 1 plays only with auto-run on; autoRun mirrors the auto-run
            // switch, and player1 is null otherwise.
            if (activity.autoRun) {
                ComputerPlayer primary = activity.player1;
                if (primary != null) {
                    primary.scheduleMove(1);
                }
            }
            activity.scaleUp(2000L);
            ((ImageView) activity.findViewById(R.id.icbSettingsDebug)).setImageResource(R.drawable.pause_white);
            SplashAdCoordinator coordinator = new SplashAdCoordinator(activity);
            // A reward ad loader is started on every level start.
            new RewardLoader(coordinator).start();
            // stage % 6 == 5 picks stages 5, 11, 17 and so on. Those stages load an interstitial
            // unless the "ads" preference is true; when the preferences are missing, it loads as
            // well.
            if (activity.stage % 6 == 5) {
                SharedPreferences preferences = BoardManager.getPrefs(activity);
                if (preferences == null || !preferences.getBoolean("ads", false)) {
                    new InterstitialLoader(activity).start();
                }
            }
        }
    }

    /**
     * After delay, the controls that startLevel slid away (coins, bag, previous and next, the
     * switches) slide back, so the next level can be started from them.
     */
    public final void scheduleStart(long delay) {
        // A Handler built with no arguments binds to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Each id is looked up without a null check, so all four views must exist in the
                // layout. OvershootInterpolator here mirrors the anticipate slide-out in
                // startLevel. The play-state icon is not moved back.
                for (int id : new int[]{R.id.layoutCoins, R.id.icbBag, R.id.swDebug, R.id.swAutoRun}) {
                    findViewById(id).animate().translationX(0.0F).setDuration(250L).setInterpolator(new OvershootInterpolator()).start();
                }
                for (int id : new int[]{R.id.icbPrevious, R.id.icbNext}) {
                    findViewById(id).animate().translationY(0.0F).setDuration(250L).setInterpolator(new OvershootInterpolator()).start();
                }
            }
        }, delay);
    }

    /**
     * Tutorial levels bring the same controls back, after delay.
     */
    public final void scheduleTutorial(long delay) {
        scheduleStart(delay);
    }

    /**
     * Ends the current level and sets panelState to 3, which keeps startLevel from running. A win
     * stores the next level as unlocked and pulses the active balls one after another; a loss
     * scales the board down. EndGameRunnable then runs after the computed delay with the result.
     */
    public static void finishLevel(MainActivity activity, boolean won) {
        activity.panelState = 3;
        long delay = 1000L;
        if (won) {
            SharedPreferences preferences = BoardManager.getPrefs(activity.gameData.context);
            int savedLevel = preferences != null ? preferences.getInt("level", 1) : 1;
            int nextLevel = activity.stage + 1;
            // The stored level only ever rises: winning stage 4 with 4 stored saves 5, while
            // replaying stage 2 with 5 stored leaves it at 5.
            if (savedLevel < nextLevel) {
                SharedPreferences levelPreferences = BoardManager.getPrefs(activity.gameData.context);
                if (levelPreferences != null) {
                    SharedPreferences.Editor editor = levelPreferences.edit();
                    if (editor != null) {
                        editor.putInt("level", nextLevel);
                        editor.apply();
                    }
                }
            }
            int activeCount = 0;
            for (BallView view : activity.getBalls()) {
                if (view.isActive()) {
                    // delay ends up as 100 ms times the index of the last active ball, so three
                    // active balls pulse at 0, 100 and 200 ms, and both end runnables fire at 200
                    // ms. With no active balls, delay keeps its 1000 ms start value.
                    delay = activeCount * 100L;
                    new Handler().postDelayed(new PulseRunnable(view), delay);
                    activeCount++;
                }
            }
            new Handler().postDelayed(new ActivityDelayRunnable(activity), delay);
        } else {
            // On a loss the end runnable waits the full 1000 ms, the same length as this shrink.
            activity.scaleDown(1000L);
        }
        new Handler().postDelayed(new EndGameRunnable(activity, won), delay);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The second call replaces the flags from the first, so fullscreen together with hidden
        // navigation is what stays set.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.a_main);
        BannerHolder bannerHolder = new BannerHolder();

        // Called on the UI thread, runOnUiThread runs the loader at once rather than queuing it.
        runOnUiThread(new BannerLoader(bannerHolder, this));

        gridContainer = findViewById(R.id.gridContainer);
        connectionContainer = findViewById(R.id.connectionContainer);
        rootLayout = findViewById(R.id.rootLayout);
        rowsContainer = findViewById(R.id.rowsContainer);
        inflater = LayoutInflater.from(this);
        // Every touch on the root layout that a child does not consume goes to the single
        // TouchHandler, which keeps the drag state between events.
        rootLayout.setOnTouchListener(new TouchHandler());
        gameData = new BoardManager(this);
        effectPlayer = new ConnectionTracker(this);
        musicPlayer = new SoundPlayer(this);


        // With no preferences, play starts at level 1 and speed 0.75.
        SharedPreferences prefs = BoardManager.getPrefs(gameData.context);
        int storedLevel = 1;
        if (prefs != null)
            storedLevel = prefs.getInt("level", 1);
        stage = storedLevel;
        prefs = BoardManager.getPrefs(gameData.context);
        float storedSpeed = 0.75f;
        if (prefs != null)
            storedSpeed = prefs.getFloat("speed", 0.75f);
        speed = storedSpeed;
        gridSize = BoardManager.getGridSize();
        TextViewCustom scoreText = findViewById(R.id.textScore);
        scoreText.setText(getResources().getString(R.string.level, String.valueOf(stage)));
        updateCoins();
        // Cell size needs the measured root and frame, so setup waits for the first layout pass
        // and removes this listener there so that it runs once. The board is then built from the
        // balls saved for the stage, without animation and with a 300 ms delay.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                slideMenu(false);
                slideInSwitches();
                if (stage > 3) {
                    showOverlay(true);
                }
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // ballSize fits the columns to the width and then shrinks if the rows would
                // overflow the game frame. For example, a width of 1080 with 5 columns gives 216;
                // with 8 rows and a 1500 px frame, 216 × 8 = 1728 is too tall, so 1500 / 8 = 187
                // is used.
                ballSize = rootLayout.getMeasuredWidth() / gridSize[0];
                View gameFrame = findViewById(R.id.gameframeLayout);
                if (ballSize * gridSize[1] > gameFrame.getMeasuredHeight()) {
                    ballSize = gameFrame.getMeasuredHeight() / gridSize[1];
                }
                GeometryUtils.initialize(ballSize);
                // state is 15 % of the cell side, truncated (187 gives 28). TouchHandler uses it
                // as the side of the square hit box when cutting connections.
                state = (int) (ballSize * 0.15f);
                refreshBoard(MainActivity.this, gameData.loadLevelBalls(stage), false, 300);

            }
        });
        if (stage <= 3)
            hideOverlay(false);
        View icbSettings = findViewById(R.id.icbSettings);
        View icbPrevious = findViewById(R.id.icbPrevious);
        View icbNext = findViewById(R.id.icbNext);
        View icbRestart = findViewById(R.id.icbRestart);
        ImageView icbAudio = findViewById(R.id.icbAudio);
        View icbHelp = findViewById(R.id.icbHelp);
        ImageView icbSettingsDebug = findViewById(R.id.icbSettingsDebug);
        TextViewCustom icbSpeed = findViewById(R.id.icbSpeed);
        SwitchCompat swDebug = findViewById(R.id.swDebug);
        SwitchCompat swAutoRun = findViewById(R.id.swAutoRun);
        // The switches reflect editMode and autoRun but start hidden.
        swDebug.setChecked(editMode);
        swAutoRun.setChecked(autoRun);
        swAutoRun.setVisibility(View.GONE);
        swDebug.setVisibility(View.GONE);
        icbSettings.setVisibility(View.GONE);
        icbSettingsDebug.setImageResource(R.drawable.settings_white);
        // A music setting of 1 shows the audio-on icon; any other value shows it as off.
        icbAudio.setImageResource(gameData.getMusicSetting() == 1 ? R.drawable.audio_on : R.drawable.audio_off);
        new ButtonTouchListener(icbHelp).setCallback(new ButtonTouchListener.TapCallback() {
            @Override
            public final void onTap() {
                // Help, restart and audio taps act only while panelOpen is true.
                if (panelOpen) {
                    playEffect();
                    Bundle bundle = new Bundle();
                    bundle.putInt("lastOrientation", orientation);
                    OverlayFragment.showFragment(MainActivity.this, new TutorialFragment(), "InstructionFragment", bundle);
                }
            }
        });
        new ButtonTouchListener(icbRestart).setCallback(new ButtonTouchListener.TapCallback() {
            @Override
            public final void onTap() {
                if (panelOpen) {
                    playEffect();
                    collapsePanel();
                    // Putting panelState back to 0 lets the next startLevel run after the same
                    // stage is reloaded with a 150 ms delay.
                    panelState = 0;
                    clearAll();
                    setLevel(stage, 150, false);
                }
            }
        });
        new ButtonTouchListener(icbAudio).setCallback(new ButtonTouchListener.TapCallback() {
            @Override
            public final void onTap() {
                if (panelOpen) {
                    playEffect();
                    // Toggles between 1 and 0; any stored value other than 1 becomes 1.
                    int musicSetting = gameData.getMusicSetting() == 1 ? 0 : 1;
                    SharedPreferences prefs = BoardManager.getPrefs(gameData.context);
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            editor.putInt("music", musicSetting);
                            editor.apply();
                        }
                    }
                    // The setting is read again after apply(), which updates the in-memory
                    // preferences at once, so the icon and the music follow the value just
                    // written.
                    icbAudio.setImageResource(gameData.getMusicSetting() == 1 ? R.drawable.audio_on : R.drawable.audio_off);
                    if (gameData.getMusicSetting() == 1)
                        playMusic();
                    else
                        pauseMusic();
                }
            }
        });
        swAutoRun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Toast.makeText(MainActivity.this, "Auto play " + isChecked, Toast.LENGTH_SHORT).show();
                // autoRun holds the auto-run state. Turning it on builds a new player1 and, when
                // boardConnections exists, rewires its components to all four players; turning it
                // off only drops player1.
                autoRun = isChecked;
                if (autoRun) {
                    player1 = new ComputerPlayer(MainActivity.this, gridContainer, boardConnections, gridSize, speed, true);
                    if (boardConnections != null) {
                        boardConnections.components = new ConnectionComponents(boardConnections, player1, player2, player3, player4);
                    }
                } else
                    player1 = null;
            }
        });
        swDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Toast.makeText(MainActivity.this, "Debug edit game " + isChecked, Toast.LENGTH_SHORT).show();
                // editMode holds debug edit mode, in which touches edit cells instead of
                // drawing connections.
                editMode = isChecked;
                for (BallView ballView : getBalls()) {
                    if (ballView.ballType == -1) {
                        ballView.findViewById(R.id.viewDrawing).setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
                    }
                }
                // Entering edit mode scales the board up and hides the overlay; leaving it scales
                // down and shows the overlay again.
                if (editMode) {
                    scaleUp(500);
                    hideOverlay(true);
                } else {
                    scaleDown(500);
                    showOverlay(true);
                }
            }
        });
        // Level 1 has no previous level, so the button starts hidden there; the click also checks
        // stage > 1.
        if (stage <= 1)
            icbPrevious.setVisibility(View.GONE);
        icbPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (stage > 1) {
                    playEffect();
                    setLevel(stage - 1, 1000, false);
                    // setLevel has already stored the new stage, so this picks the overlay for the
                    // level being opened: going from 4 to 3 hides it.
                    if (stage <= 3) {
                        hideOverlay(false);
                    } else {
                        showOverlay(false);
                    }
                }
            }
        });
        // Next starts hidden; setLevel shows it when the stage differs from the stored "level".
        // The click has no limit check of its own, so that visibility is its only guard.
        icbNext.setVisibility(View.GONE);
        icbNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                playEffect();
                setLevel(stage + 1, 1000, false);
                if (stage <= 3) {
                    hideOverlay(false);
                } else {
                    showOverlay(false);
                }
            }
        });
        icbSettingsDebug.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                playEffect();
                // Before a level starts (panelState 0) the button opens settings; after that it
                // toggles the panel, choosing by the inherited expanded flag.
                if (panelState == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("lastOrientation", orientation);
                    OverlayFragment.showFragment(MainActivity.this, new SettingsFragment(), "SettingsFragment", bundle);
                } else if (expanded) {
                    collapsePanel();
                } else {
                    expandPanel();
                }
            }
        });
        new ButtonTouchListener(icbSpeed).setCallback(new ButtonTouchListener.TapCallback() {
            @Override
            public final void onTap() {
                playEffect();
                // Cycles 1 → 0.75 → 0.5 → 0.25 → 1, labelled "1" to "4". Exact float comparison
                // works because these values are exact in binary, and any other speed falls back
                // to 1.
                if (speed == 1f) {
                    changeSpeed(0.75f);
                    icbSpeed.setText("2");
                } else if (speed == 0.75f) {
                    changeSpeed(0.5f);
                    icbSpeed.setText("3");
                } else if (speed == 0.5f) {
                    changeSpeed(0.25f);
                    icbSpeed.setText("4");
                } else if (speed == 0.25f) {
                    changeSpeed(1f);
                    icbSpeed.setText("1");
                } else {
                    changeSpeed(1f);
                    icbSpeed.setText("1");
                }

            }
        });
        View viewPlay = findViewById(R.id.icbPlay);
        new ButtonTouchListener(viewPlay).setCallback(new ButtonTouchListener.TapCallback() {
            @Override
            public final void onTap() {
                startLevel(MainActivity.this);
            }
        });
        // The same view as icbSpeed; a stored speed outside the four cycle values is labelled "5"
        // until the first tap resets it to 1.
        TextViewCustom textSpeed = findViewById(R.id.icbSpeed);
        if (speed == 1f)
            textSpeed.setText("1");
        else if (speed == 0.75f)
            textSpeed.setText("2");
        else if (speed == 0.5f)
            textSpeed.setText("3");
        else if (speed == 0.25f)
            textSpeed.setText("4");
        else
            textSpeed.setText("5");

        View icbBag = findViewById(R.id.icbBag);
        // Because the callback is a Holder, this inside onTap is the Holder and not the activity,
        // and CallbackAdapter receives that Holder.
        new ButtonTouchListener(icbBag).setCallback(new Holder() {
            @Override
            public final void onTap() {
                Bundle bundle = new Bundle();
                bundle.putInt("lastOrientation", orientation);
                StoreFragment storeFragment = new StoreFragment();
                OverlayFragment.showFragment(MainActivity.this, storeFragment, "StoreFragment", bundle);
                CallbackAdapter callbackAdapter = new CallbackAdapter(this);
                StoreFragment.StoreCallback storeCallback = storeFragment.callback;
                // A fragment with no StoreCallback gets a new one, so the adapter is always
                // attached after the fragment has been shown.
                if (storeCallback == null) {
                    storeCallback = new StoreFragment.StoreCallback();
                    storeFragment.callback = storeCallback;
                }
                storeCallback.callback = callbackAdapter;
            }
        });
        orientationTracker = new OrientationTracker(this);
        OrientationTracker.OrientationCallback orientationCallback = new OrientationTracker.OrientationCallback() {
            @Override
            public final void onOrientation(int newOrientation) {
                // The orientation is always recorded, but the views rotate only when the
                // "rotation" preference is 1, which is also the default. The same preference gates
                // vibration in TouchHandler.
                orientation = newOrientation;
                SharedPreferences prefs = BoardManager.getPrefs(gameData.context);
                int rot = prefs != null ? prefs.getInt("rotation", 1) : 1;
                if (rot == 1) {
                    applyOrientation(newOrientation);
                }
            }
        };
        orientationTracker.setCallback(orientationCallback);
        BillingManager billingManager = BillingManager.getInstance(this);
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("remove_ads");
        productIds.add("coins_pack_1");
        productIds.add("coins_pack_2");
        com.android.billingclient.api.d_2 billingClient = billingManager.billingClient;
        // When billingClient.b() is false, a PricesCallback carrying the three product ids is
        // passed to f; otherwise refreshPrices is called with the same ids straight away.
        if (!billingClient.b()) {
            billingClient.f(new PricesCallback(billingManager, productIds));
        } else {
            billingManager.refreshPrices(productIds);
        }
    }

    /**
     * Turns every ball and nine fixed controls to the given orientation; null entries in the ball
     * list are skipped.
     */
    public final void applyOrientation(int newOrientation) {
        for (BallView bv : getBalls()) {
            if (bv != null)
                bv.animateToBallRotation(newOrientation);
        }
        rotateView(newOrientation, findViewById(R.id.icbPlayState));
        rotateView(newOrientation, findViewById(R.id.icbPrevious));
        rotateView(newOrientation, findViewById(R.id.icbNext));
        rotateView(newOrientation, findViewById(R.id.icbSettingsDebug));
        rotateView(newOrientation, findViewById(R.id.icbHelp));
        rotateView(newOrientation, findViewById(R.id.icbRestart));
        rotateView(newOrientation, findViewById(R.id.icbAudio));
        rotateView(newOrientation, findViewById(R.id.textCoins));
        rotateView(newOrientation, findViewById(R.id.icbCoins));
    }

    /**
     * Switches to another stage. It updates the stage and the navigation buttons, then fades the
     * grid out and passes the stage, the animate flag and the delay to AnimationEndListener, which
     * runs when the fade ends.
     */
    public final void setLevel(int stage, long delay, boolean animate) {
        this.stage = stage;
        // Sends the new stage under the "level" key through c3_2.P.
        c3_2.P("level", String.valueOf(stage));
        View previous = findViewById(R.id.icbPrevious);
        View next = findViewById(R.id.icbNext);
        previous.setVisibility(stage <= 1 ? View.GONE : View.VISIBLE);
        SharedPreferences preferences = BoardManager.getPrefs(gameData.context);
        // Next is shown only when the stage differs from the stored unlocked level: with 5 stored,
        // stage 3 shows it and stage 5 hides it.
        next.setVisibility(stage != (preferences != null ? preferences.getInt("level", 1) : 1) ? View.VISIBLE : View.GONE);
        ((ImageView) findViewById(R.id.icbSettingsDebug)).setImageResource(R.drawable.settings_white);
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(250L);
        // fillAfter keeps the grid at zero alpha after the 250 ms fade, rather than snapping back
        // to visible.
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndListener(this, stage, animate, delay));
        gridContainer.startAnimation(animation);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The same fullscreen and hide-navigation flags as onCreate are set again after each
        // configuration change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public final void onDestroy() {
        // clearAll runs first, while the views and players are still in place.
        clearAll();
        // The sensor updates stop here; left running they would hold this activity.
        orientationTracker.orientationListener.disable();

        SoundPlayer soundPlayer = musicPlayer;
        if (soundPlayer != null) {
            MediaPlayer mediaPlayer = soundPlayer.player;
            if (mediaPlayer != null) {
                // Releasing frees the native player, and nulling the field lets any later check
                // treat it as gone.
                mediaPlayer.release();
                soundPlayer.player = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The panel is expanded whenever the activity pauses, and TouchHandler ignores touches
        // while expanded is true.
        expandPanel();
        pauseMusic();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        playMusic();

        // With a scale of 0, animations end at once, so the timed animations the game relies on
        // would not play; the activity closes and asks for 1x. The transition scale gets the same
        // check.
        if (Settings.Global.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1) <= 0) {
            Toast.makeText(this, "Enable \"Animator duration scale\" to 1x in \"Developer options\" from your device", Toast.LENGTH_LONG).show();
            finish();
        }

        if (Settings.Global.getFloat(getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1) <= 0) {
            Toast.makeText(this, "Enable \"Transition animation scale\" to 1x in \"Developer options\" from your device", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Handles every touch on the board. In play mode a drag from a type 1 ball draws an arrow and
     * makes a connection on lift. A drag from anywhere else draws a trim stroke, and on stages
     * above 3 it cuts the connections it crosses. In edit mode a tap changes the touched cell and
     * a 500 ms press clears it. The fields carry state from one event of a gesture to the next.
     */
    public final class TouchHandler implements View.OnTouchListener {
        public DirectionView arrowView;
        public BallView startBall; // Ball where the drag started
        public BallView endBall;   // Ball currently under the drag
        public TrimView trimView;
        public Handler longPressHandler;
        public Runnable longPressTask;
        // The cell index the drag last entered; -1 before any, so entering cell 0 vibrates too.
        public int lastCellIndex = -1;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View touched, MotionEvent event) {
            // getAction, unlike getActionMasked, includes the pointer index bits, so only
            // single-pointer events match the DOWN, MOVE and UP constants below.
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();

            // While the panel is expanded, every touch is consumed and ignored.
            if (expanded)
                return true;

            if (action == MotionEvent.ACTION_DOWN) {
                if (!editMode) {
                    // On stages 1 to 3 a new touch clears the controller's guidance: the ball
                    // mover, the direction hint and the message view.
                    if (overlayController != null && stage <= 3) {
                        if (overlayController.ballMover != null) {
                            overlayController.ballMover.reset();
                            overlayController.ballMover = null;
                        }
                        overlayController.removeDirection();
                        if (overlayController.layout != null && overlayController.messageView != null) {
                            overlayController.layout.removeView(overlayController.messageView);
                            overlayController.messageView = null;
                        }
                    }
                    // Clears any drag left from the previous gesture before the start ball is
                    // chosen.
                    reset();
                    startBall = findBallByTouch(action, x, y);
                    // check if user start connection with a square marked as connection ball
                    if (startBall != null && startBall.ballType == 1) {
                        highlightBall(1, startBall.gridCell);
                        // The arrow goes to the cell centre, its corner plus half a cell: a cell
                        // at (432, 216) with ballSize 216 is centred at (540, 324).
                        float[] position = getCellPosition(startBall.gridCell);
                        float posX = position[0] + (ballSize / 2f);
                        float posY = position[1] + (ballSize / 2f);
                        if (arrowView == null) {
                            arrowView = new DirectionView(MainActivity.this);
                            connectionContainer.addView(arrowView);
                        }
                        arrowView.updateDirection(1, ballSize, posX, posY);
                        if (gameData != null) {
                            SharedPreferences prefs = BoardManager.getPrefs(gameData.context);
                            int rotationPref = 1;
                            if (prefs != null)
                                rotationPref = prefs.getInt("rotation", 1);
                            // Vibration is gated by the "rotation" preference, the same one that
                            // gates view rotation in onCreate.
                            if (rotationPref == 1) {
                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                if (vibrator != null) {
                                    vibrator.vibrate(50);
                                }
                            }
                        }
                    } else {
                        reset();
                        trimView = new TrimView(MainActivity.this);
                        // path is static on TrimView, so all instances share one stroke and only
                        // one stroke can be drawn at a time.
                        Path path = TrimView.path;
                        if (path != null) {
                            path.moveTo(x, y);
                            trimView.invalidate();
                        }
                        connectionContainer.addView(trimView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                } else {
                    // In edit mode the press starts a 500 ms timer. If it fires, the cell under
                    // the first touch point becomes an empty type -1 cell and is saved. The
                    // handler fields are nulled inside the task so that ACTION_UP can tell the
                    // long press has already happened and skip the tap.
                    longPressHandler = new Handler();
                    longPressHandler.postDelayed(longPressTask = new Runnable() {
                        @Override
                        public final void run() {
                            longPressHandler = null;
                            longPressTask = null;
                            final BallView ball = findBallByTouch(action, x, y);
                            if (ball == null)
                                return;
                            ball.ballType = -1;
                            ball.count = 0;
                            ball.capacity = 0;
                            ball.minLevel = 0;
                            ball.displayLevel = 1;
                            ball.refreshLayout(inflater);
                            gameData.saveBall(stage, findBallByTouch(action, x, y));
                        }
                    }, 500);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (!editMode) {
                    if (startBall != null) {
                        BallView endBall = findBallByTouch(action, x, y);
                        // canConnect returns false for a null endBall, so endBall is not null
                        // inside this branch.
                        if (canConnect(startBall, endBall)) {
                            // Cells are compared by grid coordinates; when the finger moves to a
                            // different cell, the old highlight is hidden.
                            if (this.endBall != null && (endBall.gridCell[0] != this.endBall.gridCell[0] || endBall.gridCell[1] != this.endBall.gridCell[1])) {
                                hideSelection(this.endBall.gridCell);
                            }
                            boolean isConnected = boardConnections.hasConnection(startBall, endBall);
                            // The highlight is 1 when there is no connection yet, 2 for an
                            // existing connection between balls of the same type and 3 between
                            // different types; the arrow type below swaps the 2 and 3 values.
                            highlightBall(isConnected ? (startBall.ballType == endBall.ballType ? 2 : 3) : 1, endBall.gridCell);
                            int arrowType = isConnected ? (startBall.ballType == endBall.ballType ? 3 : 2) : 1;
                            float[] position = getCellPosition(endBall.gridCell);
                            float arrowPosX = position[0] + (ballSize / 2f);
                            float arrowPosY = position[1] + (ballSize / 2f);

                            if (arrowView == null) {
                                arrowView = new DirectionView(MainActivity.this);
                                connectionContainer.addView(arrowView);
                            }
                            arrowView.updateDirection(arrowType, ballSize, arrowPosX, arrowPosY);
                            this.endBall = endBall;
                            // Vibrates once on each entry into a new cell, not on every move
                            // event; lastCellIndex is reset to -1 on lift.
                            if (lastCellIndex != endBall.cellIndex) {
                                lastCellIndex = endBall.cellIndex;
                                if (gameData != null) {
                                    SharedPreferences prefs = BoardManager.getPrefs(gameData.context);
                                    int rotationPref = 1;
                                    if (prefs != null)
                                        rotationPref = prefs.getInt("rotation", 1);
                                    if (rotationPref == 1) {
                                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                        if (vibrator != null) {
                                            vibrator.vibrate(50);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (arrowView == null) {
                                arrowView = new DirectionView(MainActivity.this);
                                connectionContainer.addView(arrowView);
                            }
                            // With no valid target, the arrow follows the raw finger position and
                            // any previous target is deselected.
                            arrowView.updateDirection(1, ballSize, x, y);
                            if (this.endBall != null) {
                                hideSelection(this.endBall.gridCell);
                                this.endBall = null;
                            }
                        }
                    } else {
                        // From stage 4 on, a drag that did not start on a ball cuts the
                        // connections it crosses.
                        if (stage > 3 && connectionContainer.getChildCount() > 0) {
                            for (int index = 0; index < connectionContainer.getChildCount(); index++) {
                                View childAt = connectionContainer.getChildAt(index);
                                if ((childAt instanceof ConnectionView) && childAt.findViewById(R.id.connectionLayout) != null) {
                                    ConnectionView connectionView = (ConnectionView) childAt;
                                    BallView[] ends = new BallView[2];
                                    if (connectionView.getTag() != null) {
                                        for (int row = 0; row < gridSize[1]; row++) {
                                            for (int col = 0; col < gridSize[0]; col++) {
                                                // Ends are read from the tag: "[c_r][" marks the
                                                // start cell and "][c_r]" the end cell, so a tag
                                                // "[1_2][3_2]" gives the ends (1,2) and (3,2). The
                                                // leading bracket stops "[11_2][" from matching cell
                                                // 1_2.
                                                if (String.valueOf(connectionView.getTag()).contains("[" + col + "_" + row + "][")) {
                                                    BallView ballView = GeometryUtils.findBallAt(connectionView, new int[]{col, row});
                                                    if (ballView != null) {
                                                        ends[0] = ballView;
                                                    }
                                                }
                                                if (String.valueOf(connectionView.getTag()).contains("][" + col + "_" + row + "]")) {
                                                    BallView ballView = GeometryUtils.findBallAt(connectionView, new int[]{col, row});
                                                    if (ballView != null) {
                                                        ends[1] = ballView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Only connections with both ends found are tested.
                                    if (ends[0] == null || ends[1] == null) {
                                        ends = null;
                                    }
                                    // Remove the connection when the drag crosses its line
                                    if (ends != null && ends[0] != null && ends[1] != null && ends[0].ballType == 1) {
                                        Path path = new Path();
                                        path.moveTo(ends[0].pixelPosition[0] + ballSize / 2f, ends[0].pixelPosition[1] + ballSize / 2f);
                                        path.lineTo(ends[1].pixelPosition[0] + ballSize / 2f, ends[1].pixelPosition[1] + ballSize / 2f);
                                        PathMeasure pathMeasure = new PathMeasure(path, false);
                                        // Samples 100 points, at 1 % steps of the distance between
                                        // the ball corners, along the line that joins the two cell
                                        // centres. The touch cuts when it falls inside a square of
                                        // side state around any point: with ballSize 200, state is
                                        // 30, so within ±15 px.
                                        float length = GeometryUtils.computeDistance(ends[0].pixelPosition, ends[1].pixelPosition);
                                        for (int step = 0; step < 100; ++step) {
                                            float[] point = new float[2];
                                            pathMeasure.getPosTan(step / 100F * length, point, null);
                                            if (x > (point[0] - state / 2f) && x < (point[0] + state / 2f)) {
                                                if (y > (point[1] - state / 2f) && y < (state / 2f + point[1])) {
                                                    boardConnections.removeConnection(ends[0], ends[1]);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Extend the trim stroke to the touch point
                        if (trimView != null && trimView.bitmapCanvas != null) {
                            if (TrimView.path != null && trimView.strokePaint != null) {
                                // The path is drawn into the bitmap before it is extended, so the
                                // bitmap trails the live path by one segment until the lift draws
                                // the rest.
                                trimView.bitmapCanvas.drawPath(TrimView.path, trimView.strokePaint);
                                TrimView.path.lineTo(x, y);
                                trimView.invalidate();
                            }
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // Reset so that the first cell of the next drag vibrates again.
                lastCellIndex = -1;
                if (!editMode) {
                    // The first finger lift on a fresh board (panelState 0) starts the level;
                    // later lifts find the guard closed and do nothing here.
                    startLevel(MainActivity.this);
                    // Finish the trim stroke and remove it
                    if (trimView != null) {
                        if (trimView.bitmapCanvas != null && TrimView.path != null && trimView.strokePaint != null) {
                            TrimView.path.lineTo(x, y);
                            trimView.bitmapCanvas.drawPath(TrimView.path, trimView.strokePaint);
                            // The static path is cleared so that the next stroke starts empty.
                            TrimView.path.reset();
                            trimView.invalidate();
                        }
                        connectionContainer.removeView(trimView);
                    }
                    // check if user start connection with a square marked as connection ball
                    if (startBall != null) {
                        BallView endBall = findBallByTouch(action, x, y);
                        if (canConnect(startBall, endBall)) {
                            this.endBall = endBall;
                            boardConnections.addConnection(startBall, endBall);
                            if (overlayController != null) {
                                if (stage == 2) {
                                    if (endBall.ballType == 2 && overlayController.phase == 1) {
                                        // On stage 2, phase 1, a connection to a type 2 ball
                                        // advances to phase 2. The wait comes from
                                        // GeometryUtils.computeDuration, using the speed, the
                                        // board width and 1.2 times the distance between the two
                                        // balls.
                                        float distanceDp = GeometryUtils.measureDistance(startBall.pixelPosition, endBall.pixelPosition);
                                        int boardWidth = gridContainer.getMeasuredWidth();
                                        int extraDistance = (int) (1.2f * distanceDp);
                                        long duration = GeometryUtils.computeDuration(speed, boardWidth, extraDistance);
                                        overlayController.advance(2, duration);
                                    } else if (overlayController.phase == 3) {
                                        overlayController.phase = 4;
                                    }
                                } else if (stage == 3) {
                                    if (overlayController.phase == 1) {
                                        // Stage 3 steps through its phases at speed × 1000 ms,
                                        // then speed × 500 ms twice; at speed 0.75 that is 750 ms,
                                        // then 375 ms.
                                        overlayController.advance(2, (long) (speed * 1000f));
                                    } else if (overlayController.phase == 2) {
                                        overlayController.advance(3, (long) (speed * 500f));
                                    } else if (overlayController.phase == 3) {
                                        overlayController.advance(4, (long) (speed * 500f));
                                    }
                                }
                            }
                        } else if (stage <= 3 && overlayController != null) {
                            overlayController.applyMode(overlayController.balls, overlayController.mode, 0);
                        }
                        hideSelection(startBall.gridCell);
                    } else if (overlayController != null) {
                        if (stage == 1 && overlayController.phase == 1)
                            overlayController.applyMode(overlayController.balls, overlayController.mode, 0);
                        if (stage == 2 && (overlayController.phase == 2 || overlayController.phase == 3))
                            overlayController.applyMode(overlayController.balls, overlayController.mode, 0);
                    }
                    // The local endBall is out of scope here, so this reads the field, which holds
                    // the last highlighted target.
                    if (endBall != null) {
                        hideSelection(endBall.gridCell);
                    }
                    reset();
                } else {
                    // A pending long-press task means the press was shorter than 500 ms; the task
                    // is cancelled and the event is handled as a tap on the cell under the lift
                    // point.
                    if (longPressHandler != null && longPressTask != null) {
                        longPressHandler.removeCallbacks(longPressTask);
                        longPressHandler = null;
                        longPressTask = null;
                        BallView ball = findBallByTouch(action, x, y);
                        if (ball != null) {
                            switch (ball.ballType) {
                                case 0: {
                                    // Capacity cycles from 0 to 15: 14 goes to 15 and 15 wraps to
                                    // 0.
                                    if (ball.capacity > 14)
                                        ball.capacity = 0;
                                    else
                                        ball.capacity += 1;
                                    ball.updateCountText();
                                    gameData.saveBall(stage, ball);
                                    break;
                                }
                                case -1: {
                                    ConstraintLayout screenLayout = findViewById(R.id.rootScreenLayout);
                                    if (popupView != null)
                                        screenLayout.removeView(popupView);
                                    // The chooser lists the user ball, the three computer balls,
                                    // an empty ball and a wall, each drawn with a sample count of
                                    // 5 and capacity of 3. Picking one goes to a BallAdder for the
                                    // tapped cell, and the close button goes to LayoutRemover.
                                    popupView = inflater.inflate(R.layout.a_balls_layout, null, false);
                                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                    // Constraining all four sides to the parent centres the chooser.
                                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                                    screenLayout.addView(popupView, params);
                                    ViewGroup ballsLayout = popupView.findViewById(R.id.ballsCollectionLayout);
                                    final LayoutInflater layoutInflater = LayoutInflater.from(MainActivity.this);
                                    final ArrayList<Integer> allBalls = new ArrayList<>();
                                    allBalls.add(1);
                                    allBalls.add(2);
                                    allBalls.add(3);
                                    allBalls.add(4);
                                    allBalls.add(0);
                                    allBalls.add(5);
                                    for (int i = 0; i < allBalls.size(); i++) {
                                        View view = layoutInflater.inflate(R.layout.a_balls, null, false);
                                        ballsLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        int ballType = allBalls.get(i);
                                        BallView ballView = view.findViewById(R.id.viewDrawing);
                                        TextViewCustom textView = view.findViewById(R.id.text);
                                        ballView.count = 5;
                                        ballView.capacity = 3;
                                        ballView.ballType = ballType;
                                        ballView.refreshLayout(inflater);
                                        view.findViewById(R.id.vsDot).setVisibility(View.INVISIBLE);
                                        textView.setText(ballType == 1 ? "Ball User" : ballType == 2 ? "Ball Pc1" : ballType == 3 ? "Ball Pc2" : ballType == 4 ? "Ball Pc3" : ballType == 0 ? "Ball Empty" : ballType == 5 ? "Wall" : "");
                                        new ButtonTouchListener(view).setCallback(new BallAdder(MainActivity.this, ball, ballType));
                                        // The wall entry hides its ball drawing.
                                        if (allBalls.get(i) == 5) {
                                            view.findViewById(R.id.viewDrawingBall).setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    View closePopup = popupView.findViewById(R.id.closePopup);
                                    new ButtonTouchListener(closePopup).setCallback(new LayoutRemover(MainActivity.this, screenLayout));
                                    break;
                                }
                                case 1:
                                case 2:
                                case 3:
                                case 4: {
                                    // The count steps by 2 and wraps to 2 past maxCount: with
                                    // maxCount 10, 8 goes to 10 and 10 goes to 2.
                                    int newCount = ball.count + 2;
                                    if (newCount <= ball.maxCount)
                                        ball.setCount(newCount);
                                    else
                                        ball.setCount(2);
                                    gameData.saveBall(stage, ball);
                                    break;
                                }
                                case 5: {
                                    ball.nextWallLayout(inflater);
                                    gameData.saveBall(stage, ball);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Decides whether a drag from startBall may end on endBall. On stages 2 and 3 the tutorial
         * phase first rules out targets. After that, the end must be a different cell that is not
         * type -1 or 5. The two balls must already be connected in either direction, or
         * startBall.minLevel must be below its displayLevel. Finally the straight path must be
         * clear of every wall on the grid. A null ball returns false.
         */
        public final boolean canConnect(BallView startBall, BallView endBall) {
            if (overlayController != null && startBall != null && endBall != null) {
                if (stage == 2) {
                    // On stage 2, phase 1 rejects empty type 0 targets, phase 2 rejects type 2 and
                    // phase 3 rejects type 1.
                    if ((overlayController.phase == 1 && endBall.ballType == 0) || (overlayController.phase == 2 && endBall.ballType == 2) || (overlayController.phase == 3 && endBall.ballType == 1))
                        return false;
                }
                if (stage == 3) {
                    // On stage 3 each phase allows one cellIndex pair only: 17 to 20, 17 to 24, 20
                    // to 17 and 17 to 7.
                    if ((overlayController.phase == 1 && !(startBall.cellIndex == 17 && endBall.cellIndex == 20)) || (overlayController.phase == 2 && !(startBall.cellIndex == 17 && endBall.cellIndex == 24)) || (overlayController.phase == 3 && !(startBall.cellIndex == 20 && endBall.cellIndex == 17)) || (overlayController.phase == 4 && !(startBall.cellIndex == 17 && endBall.cellIndex == 7)))
                        return false;
                }
            }
            if (startBall != null && endBall != null && endBall.ballType != -1 && endBall.ballType != 5 && (areConnected(endBall, startBall) || areConnected(startBall, endBall) || startBall.minLevel < startBall.displayLevel) && (endBall.gridCell[0] != startBall.gridCell[0] || endBall.gridCell[1] != startBall.gridCell[1])) {
                MainActivity activity = MainActivity.this;
                ArrayList<BallView> wallBalls = new ArrayList<>();
                // With no grid container the wall list stays empty, and isPathClear gets no walls.
                if (activity.gridContainer != null) {
                    for (int row = 0; row < activity.gridSize[1]; ++row) {
                        for (int col = 0; col < activity.gridSize[0]; ++col) {
                            View view = activity.gridContainer.findViewWithTag("[" + col + "][" + row + "]");
                            if ((view instanceof BallView) && ((BallView) view).ballType == 5) {
                                wallBalls.add((BallView) view);
                            }
                        }
                    }
                }
                return GeometryUtils.isPathClear(startBall, endBall, wallBalls);
            }
            return false;
        }

        /**
         * Ends the current drag: it clears the start and target balls and removes the arrow view.
         * trimView and lastCellIndex are left for the callers to handle.
         */
        public final void reset() {
            startBall = null;
            endBall = null;
            if (arrowView != null) {
                arrowView.resetAnimation();
                connectionContainer.removeView(this.arrowView);
                arrowView = null;
            }
        }
    }

}
