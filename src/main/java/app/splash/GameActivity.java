/*
 * Drives the ball board's view layer. Balls are found by tag lookups in gridContainer, cell
 * positions come from the row layouts of rowsContainer, and links are ConnectionView children of
 * connectionContainer. expandPanel and collapsePanel form a pair: they pause and resume every
 * connection, flow, ball, wave, computer player and ball mover, while scaleDown and scaleUp shrink
 * the grid to 0.7 and back. clearAll cancels the same animations for teardown. Music and effect
 * playback read the "user_data" preferences on each call, and changeSpeed saves the speed there
 * and pushes it to every animated part.
 */
package app.splash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import animation.BallAnimator;

import cib.org.splashexpansion.R;
import cib.org.splashexpansion.TextViewCustom;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;
import cib.org.splashexpansion.views.ConnectionView.FlowSession;
import cib.org.splashexpansion.views.SelectView;
import cib.org.splashexpansion.views.WaveView;
import cib.org.splashexpansion.views.WaveView.WaveAnimator;

import com.onesignal.c3_2;

import ballgame.BallMover;
import ballgame.BoardManager;
import ballgame.ComputerPlayer;
import ballgame.ConnectionManager;
import ballgame.ConnectionTracker;
import ballgame.EffectTask;
import ballgame.EmptyCompletionListener;
import ballgame.GameBoard;
import ballgame.GeometryUtils;
import ballgame.SoundPlayer;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hosts the game grid and side panel. Balls sit in gridContainer tagged "[column][row]", while
 * connections sit in connectionContainer with the tag form shown above areConnected. The two
 * formats differ and must not be mixed.
 */
public class GameActivity extends AppCompatActivity {
    public LayoutInflater inflater;

    /**
     * Holds one ConnectionView per link. clearAll, expandPanel, collapsePanel and changeSpeed each
     * walk its children in index order.
     */
    public RelativeLayout connectionContainer;
    public ConstraintLayout rootLayout;
    /**
     * Searched by tag in getBalls. Its scale is the property that scaleUp and scaleDown animate.
     */
    public RelativeLayout gridContainer;
    /**
     * Each child is a row LinearLayout whose children are cells. getCellPosition and getBallViewAt
     * index it as row first, then column.
     */
    public LinearLayout rowsContainer;

    /**
     * Shared by scaleUp and scaleDown. Each cancels a running one and stores a new animator, so
     * only one grid scale animation runs at a time.
     */
    public BallAnimator scaleAnimator;

    /**
     * Source of handedness, coins and the context whose preferences changeSpeed writes.
     * expandPanel, changeSpeed and updateCoins use it without a null check.
     */
    public BoardManager gameData;

    public int stage;

    public int state = 0;

    /**
     * Written by changeSpeed, which passes it to connections, their flow animators,
     * boardConnections and balls.
     */
    public float speed = 1.f;

    /**
     * As used here, 1 means collapsed and ready to expand and 2 means expanded. expandPanel acts
     * only from 1.
     */
    public int panelState = 0;

    /**
     * Columns first, then rows. Both zero means getBalls finds nothing.
     */
    public int[] gridSize = new int[]{0, 0};
    /**
     * Cell side in pixels, used for the touch hit square and passed to GeometryUtils on collapse.
     */
    public int ballSize = 0;

    public boolean autoRun = false;
    /**
     * Set true by expandPanel and false by collapsePanel, together with panelOpen.
     */
    public boolean expanded;

    /**
     * changeSpeed copies the speed into its scale field.
     */
    public ConnectionManager boardConnections;
    /**
     * playMusic and pauseMusic use its player and state fields, and read preferences through its
     * contextRef.
     */
    public SoundPlayer musicPlayer;
    /**
     * playEffect starts an EffectTask on it when the effects setting is on.
     */
    public ConnectionTracker effectPlayer;

    public boolean editMode = false;

    /**
     * Set true at the start of expandPanel and false in collapsePanel.
     */
    public boolean panelOpen = false;

    public ComputerPlayer player1;

    public ComputerPlayer player2;
    public ComputerPlayer player3;
    public ComputerPlayer player4;

    /**
     * Read by slideMenu to choose 90, -90 or 0 degrees. It starts as portrait.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Its ballMover animation is paused and resumed with the panel. clearAll resets the mover and
     * clears its context, layout and mover references.
     */
    public GameBoard overlayController;

    // connection tags have the form [fromColumn_fromRow][toColumn_toRow]
    public final boolean areConnected(BallView first, BallView second) {
        // The tag is directional. A link stored from A to B is not found when asked for B to A, so
        // a caller needing either direction must check both orders.
        return connectionContainer.findViewWithTag("[" + first.gridCell[0]
                + "_" + first.gridCell[1]
                + "][" + second.gridCell[0] + "_" + second.gridCell[1] + "]") != null;
    }

    /**
     * Turns the view to 90 for landscape, -90 for square and 0 otherwise, and does nothing when it
     * is already there.
     */
    public final void rotateView(int targetOrientation, View view) {
        // A null view is ignored, so callers can pass a findViewById result directly.
        if (view != null) {
            float rotation;
            if (targetOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                rotation = 90.f;
            } else {
                rotation = 0.f;
            }

            // ORIENTATION_SQUARE first gets 0 from the else branch and is then overridden here to
            // -90.
            if (targetOrientation == Configuration.ORIENTATION_SQUARE) {
                rotation = -90.f;
            }

            // When the view already sits at the target angle no animator is created, so repeated
            // calls with the same orientation start nothing.
            if (view.getRotation() != rotation) {
                // ANIMATOR_DURATION_SCALE is the system animator scale setting. 1.0 is used when
                // it is absent.
                float durationScale = Settings.Global.getFloat(getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1.0F);
                // The turn starts from the view's current rotation rather than from 0, so a view
                // left part way turns only the remaining angle.
                ValueAnimator animator = ValueAnimator.ofFloat(view.getRotation(), rotation);
                if (animator != null) {
                    // adjust the base 250 ms duration to the system animator duration scale
                    float duration;
                    // Worked numbers: scale 2 gives 125 ms and scale 0.5 gives 375 ms. Scale 0,
                    // with animations off, also gives 250 ms.
                    if (durationScale > 1.0F) {
                        duration = 250.f / durationScale;
                    } else if (durationScale < 1.0F) {
                        duration = 250.f * (durationScale + 1.f);
                    } else {
                        duration = 250;
                    }

                    animator.setDuration((long) duration);
                }

                // The update listener gets this view. No end listener is added, so nothing runs
                // once the turn finishes.
                animator.addUpdateListener(new RotationUpdater(view));
                animator.start();
            }
        }
    }

    /**
     * Tears down every connection, ball animation, computer player and the overlay controller.
     * Players 3 and 4 are dropped, while players 1 and 2 are only stopped and kept, so later
     * resume calls still reach those two.
     */
    public final void clearAll() {
        BallAnimator animator;
        // Only ConnectionView children are cleaned up in the loop, but removeAllViews below drops
        // every child of the container, whatever its type.
        if (this.connectionContainer != null) {
            for (int index = 0; index < this.connectionContainer.getChildCount(); ++index) {
                View child = this.connectionContainer.getChildAt(index);
                if (child instanceof ConnectionView) {
                    ConnectionView connection = (ConnectionView) child;
                    // Marking the link destroyed and clearing its tag first means areConnected
                    // stops matching it at once, before the views are removed.
                    connection.destroyed = true;
                    connection.setTag(null);
                    // Cancelling a running BallAnimator fires its cancel and end listeners while
                    // the connection view is still attached.
                    animator = connection.animator;
                    if (animator != null) {
                        animator.cancel();
                    }

                    FlowSession flow = connection.flow;
                    // The flow is stopped and its reference cleared, so the connection keeps no
                    // flow after teardown.
                    if (flow != null) {
                        flow.stop();
                        connection.flow = null;
                    }
                }
            }

            // Removal happens after the loop because removing inside it would shift indices and
            // skip children.
            this.connectionContainer.removeAllViews();
        }

        // getBalls needs gridContainer and gridSize. With either unset the list is empty and this
        // pass is skipped.
        ArrayList<BallView> balls = this.getBalls();
        if (!balls.isEmpty()) {
            for (int index = 0; index < balls.size(); ++index) {
                BallView ball = balls.get(index);
                boolean running;
                if (ball.animator != null && ball.animator.isRunning()) {
                    running = true;
                } else {
                    running = false;
                }

                if (running) {
                    ball.animator.cancel();
                }

                // Cleared even when not running, so later pause or resume passes see no animator
                // on this ball.
                ball.animator = null;
                // The wave is looked up inside each ball's own hierarchy, so a ball without
                // R.id.water_view has no wave to stop.
                WaveView wave = ball.findViewById(R.id.water_view);
                if (wave != null) {
                    WaveAnimator waveAnimator = wave.animator;
                    if (waveAnimator != null) {
                        Animator current = waveAnimator.shiftAnimator;
                        if (current != null) {
                            current.cancel();
                        }

                        current = waveAnimator.levelAnimator;
                        if (current != null) {
                            current.cancel();
                        }

                        // With both fields null, the later pause and resume passes in expandPanel
                        // and collapsePanel fail their null checks and skip this wave.
                        waveAnimator.shiftAnimator = null;
                        waveAnimator.levelAnimator = null;
                    }
                }
            }
        }

        // Players are handled in the order 2, 3, 4, then 1, the same order expandPanel and
        // collapsePanel use.
        if (this.player2 != null) {
            this.player2.cancelTimers();
        }

        if (this.player3 != null) {
            this.player3.cancelTimers();
            this.player3 = null;
        }

        if (this.player4 != null) {
            this.player4.cancelTimers();
            this.player4 = null;
        }

        if (this.player1 != null) {
            this.player1.cancelTimers();
        }

        if (this.overlayController != null) {
            // The mover is reset here, before its reference is dropped further down.
            BallMover mover = this.overlayController.ballMover;
            if (mover != null) {
                mover.reset();
            }

            // The message view is only detached while the layout is still known. After this block
            // layout is null, so a second call skips it.
            if (this.overlayController.layout != null) {
                TextViewCustom message = this.overlayController.messageView;
                if (message != null) {
                    this.overlayController.layout.removeView(message);
                    this.overlayController.messageView = null;
                }
            }

            // Released so the controller keeps no context or layout after teardown.
            this.overlayController.ballMover = null;
            this.overlayController.context = null;
            this.overlayController.layout = null;
        }

    }

    /**
     * The column comes from cell[0] and the row from cell[1]. X is the cell's offset within its
     * row, Y the row's offset within rowsContainer. A missing row or cell yields {0, 0} rather
     * than an error.
     */
    public final float[] getCellPosition(int[] cell) {
        float[] position = new float[2];
        // Every child of rowsContainer must be a LinearLayout, as the cast on the next line
        // requires.
        if (this.rowsContainer != null && this.rowsContainer.getChildAt(cell[1]) != null) {
            LinearLayout row = (LinearLayout) this.rowsContainer.getChildAt(cell[1]);
            View cellView = row.getChildAt(cell[0]);
            if (cellView != null) {
                // Both values come from getX and getY, so any translation set on the cell or row
                // is included.
                position[0] = cellView.getX();
                position[1] = row.getY();
            }
        }

        return position;
    }

    /**
     * Returns the ball under the touch point, or null when none matches. Cell edges are excluded
     * because the comparisons are strict.
     */
    public final BallView findBallByTouch(int mode, float x, float y) {
        // A -1 in the first slot is the not-found marker tested at the end.
        int[] found = new int[]{-1, -1};
        ArrayList<BallView> balls = this.getBalls();
        // in mode 0 only the inner 60% of a cell counts as a hit
        float margin;
        if (mode == 0) {
            margin = this.ballSize;
            // Worked numbers: ballSize 100 gives margin (100 - 60) / 2 = 20, so only x and y
            // between 20 and 80 inside the cell count as a hit.
            margin = (margin - 0.6F * margin) / 2.0F;
        } else {
            // Any nonzero mode tests the full cell square of side ballSize.
            margin = 0.0F;
        }

        int index = 0;

        while (true) {
            if (index >= balls.size()) {
                break;
            }

            // A ball whose cell cannot be located is tested as if it sat at 0, 0.
            float[] position = this.getCellPosition(balls.get(index).gridCell);
            // Worked numbers: a cell at 200, 300 with ballSize 100 and margin 20 accepts x between
            // 220 and 280 and y between 320 and 380. A touch at exactly x = 220 misses.
            if (x > position[0] + margin && x < position[0] + this.ballSize - margin && y > position[1] + margin && y < position[1] + this.ballSize - margin) {
                found[0] = balls.get(index).gridCell[0];
                found[1] = balls.get(index).gridCell[1];
                // The first hit in row-major order wins. This matters only when cell squares
                // overlap.
                break;
            }

            ++index;
        }

        // When nothing matched, found stays {-1, -1} and there is no ball to return.
        return found[0] == -1 ? null : this.getBallAt(found);
    }

    /**
     * Linear search over getBalls, so each call rebuilds the list with one tag lookup per grid
     * cell.
     */
    public final BallView getBallAt(int[] cell) {
        ArrayList<BallView> balls = this.getBalls();

        for (int index = 0; index < balls.size(); ++index) {
            // Both coordinates must match, and the first such ball in getBalls order is returned.
            if (balls.get(index).gridCell[0] == cell[0] && balls.get(index).gridCell[1] == cell[1]) {
                return balls.get(index);
            }
        }

        // no ball at that cell: hand back a fresh, detached view
        return new BallView(this);
    }

    /**
     * Unlike getBallAt, this reads the row layout directly and returns null when the cell is
     * missing or holds a non-ball view.
     */
    public final BallView getBallViewAt(int[] cell) {
        if (this.rowsContainer != null && this.rowsContainer.getChildAt(cell[1]) != null) {
            // cell[1] picks the row and cell[0] the child within it, the same mapping
            // getCellPosition uses.
            View cellView = ((LinearLayout) this.rowsContainer.getChildAt(cell[1])).getChildAt(cell[0]);
            if (cellView instanceof BallView) {
                return (BallView) cellView;
            }
        }

        return null;
    }

    /**
     * Walks rows, then columns, so the list is in row-major order. Cells without a BallView are
     * skipped.
     */
    public final ArrayList<BallView> getBalls() {
        ArrayList<BallView> balls = new ArrayList<>();
        if (this.gridContainer != null) {
            for (int row = 0; row < this.gridSize[1]; ++row) {
                for (int column = 0; column < this.gridSize[0]; ++column) {
                    // findViewWithTag compares tags with equals over the whole gridContainer
                    // subtree. Worked numbers: an 8 by 8 grid makes 64 searches per call.
                    View view = this.gridContainer.findViewWithTag("[" + column + "][" + row + "]");
                    // A cell whose tag is absent, or whose tagged view is not a BallView, adds
                    // nothing to the list.
                    if (view instanceof BallView) {
                        balls.add((BallView) view);
                    }
                }
            }
        }

        return balls;
    }

    /**
     * Moves the menu left by its measured width plus navigation_width. Before the first measure,
     * only navigation_width is used.
     */
    public final void slideMenu(boolean animated) {
        // A layout without menu_container makes this method do nothing.
        View menu = this.findViewById(R.id.menu_container);
        if (menu != null) {
            float rotation;
            if (animated) {
                if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    rotation = 90.f;
                } else {
                    rotation = 0.f;
                }

                if (this.orientation == Configuration.ORIENTATION_SQUARE) {
                    rotation = -90.f;
                }

                // The menu is snapped to the orientation angle, then spun to minus that angle
                // minus 360. Landscape goes from 90 to -450, a 540 degree turn that ends at the
                // negated angle modulo 360.
                menu.setRotation(rotation);
                // The translation is negative, so the menu leaves to the left. Worked numbers: a
                // measured width of 300 and a navigation_width of 60 move it to -360.
                menu.animate()
                        .translationX(-
                                ((float) menu.getMeasuredWidth()
                                        + (float) this.getResources()
                                        .getDimensionPixelSize(R.dimen.navigation_width)))
                        .setDuration(250)
                        .rotation(0.f - rotation - 360.f)
                        .setInterpolator(new AnticipateInterpolator())
                        .start();
            } else {
                // Without animation only the position changes, and the rotation is left as it is.
                menu.setTranslationX(-
                        ((float) menu.getMeasuredWidth()
                                + (float) this.getResources().getDimensionPixelSize(R.dimen.navigation_width)));
            }
        }
    }

    /**
     * Only a VISIBLE overlay is acted on. During an animated hide it stays VISIBLE until the
     * delayed runnable runs.
     */
    public final void hideOverlay(boolean animated) {
        View overlay = this.findViewById(R.id.fin_overlay_container);
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            if (animated) {
                // The fade lasts 250 ms, and HideViewRunnable is posted with the same delay on a
                // Handler bound to the current thread's looper.
                overlay.animate().alpha(0.0F).setDuration(250).start();
                (new Handler()).postDelayed(new HideViewRunnable(overlay), 250L);
            } else {
                // This leaves the overlay transparent and INVISIBLE, the state showOverlay
                // requires to show it again.
                overlay.setAlpha(0.0F);
                overlay.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Brings the game interface on screen. The menu slides off, the overlay and info containers
     * return to translationX 0, and the sound switches slide in.
     */
    public final void showGameUi() {
        // The overlay container's 200 ms start delay below is measured from roughly this point.
        this.slideMenu(true);
        View view = this.findViewById(R.id.overlay_container);
        if (view != null) {
            // Starts 200 ms after the menu and info panel begin moving, staggering the entry.
            view.animate()
                    .translationX(0.0F)
                    .setDuration(250L)
                    .setStartDelay(200L)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }

        view = this.findViewById(R.id.info_container);
        if (view != null) {
            // The info container has no start delay, so it moves together with the menu.
            view.animate()
                    .translationX(0.0F)
                    .setDuration(250L)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }

        this.slideInSwitches();
        // The end overlay appears only past stage 3.
        if (this.stage > 3) {
            // Passing true makes an INVISIBLE end overlay fade in over 250 ms.
            this.showOverlay(true);
        }

    }

    /**
     * Runs only when panelState is 1 and then sets it to 2, so repeated taps while expanded do
     * nothing. Every view looked up here must exist in the layout, since none is null-checked.
     */
    public final void expandPanel() {
        if (this.panelState == 1) {
            // panelOpen is set first, while expanded is set only after scaleDown has started. Both
            // read true once this method returns.
            this.panelOpen = true;
            View overlay = this.findViewById(R.id.panel_overlay);
            View panel = this.findViewById(R.id.panel_container);
            View hint = this.findViewById(R.id.panel_hint_view);
            ImageView panelImage = this.findViewById(R.id.image_panel);
            // The overlay appears at once. collapsePanel hides it only after its shrink animation
            // ends.
            overlay.setVisibility(View.VISIBLE);
            // Handedness 1 picks the right-hand image, and any other value the left-hand one.
            if (this.gameData.getHandedness() == 1) {
                panelImage.setImageResource(R.drawable.down_small_100pc_r);
            } else {
                panelImage.setImageResource(R.drawable.down_small_100pc_l);
            }

            // Grows from nothing around a point 78% across and 23% down the panel. fillAfter keeps
            // the final scale once the animation ends.
            Animation animation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f,
                    Animation.RELATIVE_TO_SELF, 0.78f,
                    Animation.RELATIVE_TO_SELF, 0.23f);
            animation.setDuration(150);
            animation.setFillAfter(true);
            animation.setInterpolator(new OvershootInterpolator());
            // This is a view Animation, not a property animation. It changes how the panel is
            // drawn without changing the panel's scale properties.
            panel.startAnimation(animation);
            // The hint fades in over the same 150 ms as the panel grows.
            hint.animate().
                    alpha(1.0F).
                    setDuration(150).
                    start();
            // The grid shrinks to 0.7 over twice the panel's 150 ms, so it keeps moving after the
            // panel has opened.
            this.scaleDown(300L);
            this.expanded = true;
            // panelState 2 blocks further expandPanel calls until collapsePanel sets it back to 1.
            // After this, the menu button switches to the left-pointing image.
            this.panelState = 2;
            ((ImageView) this.findViewById(R.id.panel_menu_button)).setImageResource(R.drawable.left_100pc);
            if (this.connectionContainer != null) {
                for (int index = 0; index < this.connectionContainer.getChildCount(); ++index) {
                    View child = this.connectionContainer.getChildAt(index);
                    if (child instanceof ConnectionView) {
                        ConnectionView connection = (ConnectionView) child;
                        // Connections stay flagged destroyed while paused, and collapsePanel sets
                        // the flag back to false.
                        connection.destroyed = true;
                        if (connection.animator != null && connection.animator.isRunning()) {
                            // Only running animators are paused. One that has finished or not
                            // started is left alone, and collapsePanel, which checks isPaused,
                            // also leaves it alone.
                            connection.animator.pause();
                        }

                        FlowSession flow = connection.flow;
                        if (flow != null) {
                            // The flow's active flag goes false here and back to true in
                            // collapsePanel.
                            flow.active = false;
                            if (flow.animator != null && flow.animator.isRunning()) {
                                flow.animator.pause();
                            }

                            ArrayList<BallAnimator> animators = flow.animators;
                            // flow.animators is read without a null check, so every flow must
                            // carry a list, which may be empty.
                            if (!animators.isEmpty()) {
                                for (int animatorIndex = 0; animatorIndex < animators.size(); ++animatorIndex) {
                                    if (animators.get(animatorIndex) != null && animators.get(animatorIndex).isRunning()) {
                                        animators.get(animatorIndex).pause();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            ArrayList<BallView> balls = this.getBalls();
            if (!balls.isEmpty()) {
                for (int index = 0; index < balls.size(); ++index) {
                    // Balls of type -1 and inactive balls are skipped here and in collapsePanel,
                    // so both passes cover the same set while type and activity stay unchanged.
                    if (balls.get(index).ballType != -1 && balls.get(index).isActive()) {
                        BallView ball = balls.get(index);
                        if (ball.animator != null && ball.animator.isRunning()) {
                            ball.animator.pause();
                        }

                        WaveView wave = ball.findViewById(R.id.water_view);
                        if (wave != null) {
                            WaveAnimator waveAnimator = wave.animator;
                            if (waveAnimator != null) {
                                Animator current = waveAnimator.shiftAnimator;
                                if (current != null && current.isRunning()) {
                                    waveAnimator.shiftAnimator.pause();
                                }

                                current = waveAnimator.levelAnimator;
                                if (current != null && current.isRunning()) {
                                    waveAnimator.levelAnimator.pause();
                                }
                            }
                        }
                    }
                }
            }

            if (this.player2 != null) {
                // Computer players get pauseTimers here and resumeTimers in collapsePanel.
                this.player2.pauseTimers();
            }

            if (this.player3 != null) {
                this.player3.pauseTimers();
            }

            if (this.player4 != null) {
                this.player4.pauseTimers();
            }

            if (this.player1 != null) {
                this.player1.pauseTimers();
            }

            if (this.overlayController != null) {
                BallMover mover = this.overlayController.ballMover;
                // Only a running mover animation is paused, which matches the isPaused check
                // collapsePanel uses to resume it.
                if (mover != null && mover.animator != null && mover.animator.isRunning()) {
                    mover.animator.pause();
                }
            }
        }

    }

    /**
     * Pauses only a player that is playing, leaving a stopped or unprepared one untouched.
     */
    public final void pauseMusic() {
        if (this.musicPlayer != null) {
            MediaPlayer player = this.musicPlayer.player;
            boolean playing;
            // A paused or stopped player reports false here, so repeated calls call pause at most
            // once per playback.
            if (player != null && player.isPlaying()) {
                playing = true;
            } else {
                playing = false;
            }

            if (playing) {
                this.musicPlayer.player.pause();
            }
        }

    }

    /**
     * Sound effects count as on when the preference is missing or the context is gone. Each call
     * starts a new EffectTask.
     */
    public final void playEffect() {
        // Without an effectPlayer no preference is read and nothing plays.
        if (this.effectPlayer != null) {
            Context context = this.effectPlayer.context.get();
            SharedPreferences prefs = null;
            if (context != null) {
                prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            }

            int effects;
            if (prefs != null) {
                effects = prefs.getInt("effects", 1);
            } else {
                effects = 1;
            }

            // Only a stored "effects" value of exactly 1 plays. Zero or any other stored value
            // keeps the sound off.
            if (effects == 1) {
                new EffectTask(this.effectPlayer).start();
            }
        }

    }

    /**
     * Unlike expandPanel there is no state guard. Calling it while collapsed still replays the
     * shrink and scale-up and forces panelState to 1.
     */
    public final void collapsePanel() {
        GeometryUtils.initialize(this.ballSize);
        this.expanded = false;
        this.panelOpen = false;
        View overlay = this.findViewById(R.id.panel_overlay);
        View panel = this.findViewById(R.id.panel_container);
        View hint = this.findViewById(R.id.panel_hint_view);
        // Mirrors the expand animation: same 0.78 and 0.23 pivot, from full size to nothing over
        // 150 ms, with an anticipate curve instead of an overshoot.
        Animation animation = new ScaleAnimation(1.f, 0.f, 1.f, 0.f,
                Animation.RELATIVE_TO_SELF, 0.78f,
                Animation.RELATIVE_TO_SELF, 0.23f);
        animation.setDuration(150);
        // fillAfter keeps the panel drawn at scale 0 afterwards, since the panel view itself is
        // not hidden here.
        animation.setFillAfter(true);
        animation.setInterpolator(new AnticipateInterpolator());
        // The overlay becomes GONE only once the 150 ms shrink ends, so it stays visible until
        // then.
        animation.setAnimationListener(new HideOnAnimationEnd(overlay));
        panel.startAnimation(animation);
        hint.animate()
                .alpha(0.0F)
                .setDuration(150)
                .start();
        // Animates from the grid's current scale back to 1, so collapsing mid-shrink continues
        // smoothly from, for example, 0.85.
        this.scaleUp(300L);
        // Setting panelState back to 1 is what lets the next expandPanel call run.
        this.panelState = 1;
        ((ImageView) this.findViewById(R.id.panel_menu_button))
                .setImageResource(R.drawable.right_100pc);
        if (this.connectionContainer != null) {
            for (int index = 0; index < this.connectionContainer.getChildCount(); ++index) {
                View child = this.connectionContainer.getChildAt(index);
                if (child instanceof ConnectionView) {
                    ConnectionView connection = (ConnectionView) child;
                    // Undoes the destroyed flag set in expandPanel.
                    connection.destroyed = false;
                    if (connection.animator != null && connection.animator.isPaused()) {
                        // Only animators that were left paused are resumed. Ones that finished or
                        // were cancelled in between stay as they are.
                        connection.animator.resume();
                    }

                    FlowSession flow = connection.flow;
                    if (flow != null) {
                        flow.active = true;
                        if (flow.animator != null && flow.animator.isPaused()) {
                            flow.animator.resume();
                        }

                        ArrayList<BallAnimator> animators = flow.animators;
                        if (!animators.isEmpty()) {
                            for (int animatorIndex = 0; animatorIndex < animators.size(); ++animatorIndex) {
                                if (animators.get(animatorIndex) != null && animators.get(animatorIndex).isPaused()) {
                                    animators.get(animatorIndex).resume();
                                }
                            }
                        }
                    }
                }
            }
        }

        ArrayList<BallView> balls = this.getBalls();
        if (!balls.isEmpty()) {
            for (int index = 0; index < balls.size(); ++index) {
                if (balls.get(index).ballType != -1 && balls.get(index).isActive()) {
                    BallView ball = balls.get(index);
                    if (ball.animator != null && ball.animator.isPaused()) {
                        ball.animator.resume();
                    }

                    WaveView wave = ball.findViewById(R.id.water_view);
                    if (wave != null) {
                        WaveAnimator waveAnimator = wave.animator;
                        if (waveAnimator != null) {
                            Animator current = waveAnimator.shiftAnimator;
                            if (current != null && current.isPaused()) {
                                waveAnimator.shiftAnimator.resume();
                            }

                            current = waveAnimator.levelAnimator;
                            if (current != null && current.isPaused()) {
                                waveAnimator.levelAnimator.resume();
                            }
                        }
                    }
                }
            }
        }

        // resumeTimers pairs with pauseTimers in expandPanel. Players 3 and 4 are skipped if
        // clearAll already dropped them.
        if (this.player2 != null) {
            this.player2.resumeTimers();
        }

        if (this.player3 != null) {
            this.player3.resumeTimers();
        }

        if (this.player4 != null) {
            this.player4.resumeTimers();
        }

        if (this.player1 != null) {
            this.player1.resumeTimers();
        }

        if (this.overlayController != null) {
            BallMover mover = this.overlayController.ballMover;
            if (mover != null && mover.animator != null && mover.animator.isPaused()) {
                mover.animator.resume();
            }
        }

    }

    /**
     * Music is on when the "music" preference is 1 or missing. An existing player is simply
     * restarted, and only when there is none is a new looping one created at 20% volume.
     */
    public final void playMusic() {
        // Without a musicPlayer nothing is read or played.
        if (this.musicPlayer != null) {
            // If contextRef has been cleared, prefs stays null and music counts as on, as if the
            // setting had never been stored.
            Reference<Context> contextRef = this.musicPlayer.contextRef;
            SharedPreferences prefs = null;
            Context context = contextRef.get();
            if (context != null) {
                prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            }

            int music;
            if (prefs != null) {
                music = prefs.getInt("music", 1);
            } else {
                music = 1;
            }

            if (music == 1) {
                // An existing player is started even when it is already playing. MediaPlayer.start
                // in the started state has no effect.
                MediaPlayer player = this.musicPlayer.player;
                if (player != null) {
                    player.start();
                } else {
                    context = contextRef.get();
                    prefs = null;
                    if (context != null) {
                        prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    }

                    if (prefs != null) {
                        music = prefs.getInt("music", 1);
                    } else {
                        music = 1;
                    }

                    if (music == 1) {
                        // Returns early when state is 1 and a player is already playing, so a
                        // second player is never started on top.
                        if (this.musicPlayer.state == 1) {
                            player = this.musicPlayer.player;
                            if (player != null && player.isPlaying()) {
                                return;
                            }
                        }

                        // state is set to 1 before creation is tried, so it stays 1 even when
                        // create fails or throws.
                        this.musicPlayer.state = 1;

                        // Any exception while creating or starting the player is caught, so this
                        // block never throws out of playMusic.
                        try {
                            if (this.musicPlayer.player != null) {
                                // The older player is released before its reference is replaced,
                                // freeing its native resources.
                                this.musicPlayer.player.release();
                                this.musicPlayer.player = null;
                            }

                            // MediaPlayer.create also prepares the player, so start can follow
                            // directly.
                            this.musicPlayer.player = MediaPlayer.create(contextRef.get(),
                                    R.raw.arabesque_no_1_louis_a_amstrong);
                            // MediaPlayer.create returns null on failure, and music then stays off
                            // without an error.
                            if (this.musicPlayer.player != null) {
                                // USAGE_GAME marks the stream as game audio for the system's focus
                                // and volume handling.
                                this.musicPlayer.player.setAudioAttributes(
                                        new AudioAttributes.Builder()
                                                .setUsage(AudioAttributes.USAGE_GAME)
                                                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                                                .build());
                                // Left and right volumes are scalars from 0 to 1. 0.2 lowers both
                                // channels equally.
                                this.musicPlayer.player.setVolume(0.2F, 0.2F);
                                // While looping is on, playback restarts at the end, and the
                                // completion listener is not called.
                                this.musicPlayer.player.setLooping(true);
                                this.musicPlayer.player.start();
                                // This replaces any earlier completion listener on the new player.
                                this.musicPlayer.player.setOnCompletionListener(
                                        new EmptyCompletionListener());
                            }
                        } catch (Exception e) {
                        }
                    }
                }

            }
        }
    }

    /**
     * Cancels any running scale animation and starts a new one from the grid's current scale to 1.
     */
    public final void scaleUp(long duration) {
        if (this.gridContainer != null) {
            BallAnimator current = this.scaleAnimator;
            // A running scale animation is cancelled, so two animators never write the grid scale
            // at the same time.
            if (current != null && current.isRunning()) {
                this.scaleAnimator.cancel();
            }

            current = this.scaleAnimator;
            // After the cancel above this check passes, so a new animator is built whenever
            // gridContainer exists.
            if (current == null || !current.isRunning()) {
                this.scaleAnimator = new BallAnimator(this);
                // The duration stays fixed whatever the start scale. Worked numbers: from 0.85
                // over 300 ms the grid covers 0.15 of scale, half the rate of a full shrink from 1
                // to 0.7.
                this.scaleAnimator.animator = ValueAnimator.ofFloat(this.gridContainer.getScaleX(), 1.0F);

                this.scaleAnimator.setDuration(duration);
                this.scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
                this.scaleAnimator.start();
            }
        }

    }

    /**
     * Same as scaleUp but targets 0.7, and the new animator always replaces the old one.
     */
    public final void scaleDown(long duration) {
        if (this.gridContainer != null) {
            BallAnimator current = this.scaleAnimator;
            if (current != null && current.isRunning()) {
                this.scaleAnimator.cancel();
            }

            this.scaleAnimator = new BallAnimator(this);
            // The animator uses ValueAnimator's default ease-in-ease-out curve, so the shrink is
            // slowest at its start and end.
            this.scaleAnimator.animator = ValueAnimator.ofFloat(this.gridContainer.getScaleX(), 0.7F);

            this.scaleAnimator.setDuration(duration);
            this.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    // The value is a Float because the animator was built with ofFloat. The int
                    // range of setRange is not used here.
                    float scale = (Float) animation.getAnimatedValue();
                    // Each frame goes through a zero-duration view property animation, so the new
                    // scale shows immediately.
                    gridContainer.animate().scaleX(scale).scaleY(scale).setDuration(0).start();
                }
            });
            this.scaleAnimator.start();
        }

    }

    /**
     * selectionType 2 or 3 draws the dashed outline in red, and any other value in yellow. Nothing
     * happens if the cell holds no BallView.
     */
    public final void highlightBall(int selectionType, int[] cell) {
        BallView ball = this.getBallViewAt(cell);
        if (ball != null) {
            // The select view is found inside the ball, so each ball carries its own outline.
            SelectView select = ball.findViewById(R.id.select);
            if (select != null) {
                select.setVisibility(View.VISIBLE);
                // Worked numbers: selectionType 1 gives yellow, 2 and 3 give red, and 4 gives
                // yellow again.
                select.dashPaint.setColor(ContextCompat.getColor(select.getContext(), selectionType != 2 && selectionType != 3 ? R.color.yellow : R.color.red));
            }
        }

    }

    /**
     * Stores the speed with apply, which writes asynchronously, then pushes it to every
     * connection, its flow animators, boardConnections and every ball.
     */
    public final void changeSpeed(float newSpeed) {
        this.speed = newSpeed;
        // A null prefs or editor skips saving, while the new speed is still pushed to the board
        // below.
        SharedPreferences prefs = BoardManager.getPrefs(this.gameData.context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putFloat("speed", newSpeed);
                editor.apply();
            }
        }

        if (this.connectionContainer != null && this.connectionContainer.getChildCount() > 0) {
            for (int index = 0; index < this.connectionContainer.getChildCount(); ++index) {
                View child = this.connectionContainer.getChildAt(index);
                if (child instanceof ConnectionView) {
                    ConnectionView connection = (ConnectionView) child;
                    connection.speed = newSpeed;
                    FlowSession flow = connection.flow;
                    if (flow != null) {
                        if (flow.animator != null) {
                            // rescaleAnimator gets the connection, the animator and this.speed,
                            // which equals newSpeed after the assignment at the top.
                            ConnectionView.rescaleAnimator(connection, flow.animator, this.speed);
                        }

                        ArrayList<BallAnimator> animators = flow.animators;
                        if (!animators.isEmpty()) {
                            // The iterator is used only for reading. Nothing is removed from the
                            // list during this pass.
                            Iterator<BallAnimator> iterator = animators.iterator();

                            while (iterator.hasNext()) {
                                BallAnimator animator = iterator.next();
                                ConnectionView.rescaleAnimator(connection, animator, this.speed);
                            }
                        }
                    }
                }
            }
        }

        if (this.boardConnections != null) {
            // boardConnections keeps the speed in its scale field.
            this.boardConnections.scale = this.speed;
        }

        ArrayList<BallView> balls = this.getBalls();
        if (!balls.isEmpty()) {
            for (int index = 0; index < balls.size(); ++index) {
                BallView ball = balls.get(index);
                // Every ball from getBalls gets the speed, including the balls of type -1 and the
                // inactive balls that the panel passes skip.
                ball.setSpeed(this.speed);
            }
        }

    }

    /**
     * The four views slide in only when both containers exist. The switches are then used without
     * null checks.
     */
    public final void slideInSwitches() {
        View musicContainer = this.findViewById(R.id.music_container);
        View effectContainer = this.findViewById(R.id.effect_container);
        View musicSwitch;
        if (musicContainer != null) {
            // The switches are looked up before effectContainer is checked, but they are used only
            // when it exists.
            musicSwitch = this.findViewById(R.id.switch_music);
            View soundSwitch = this.findViewById(R.id.switch_sound);
            if (effectContainer != null) {
                musicContainer.animate()
                        .translationY(0.0F)
                        .setDuration(250L)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
                effectContainer.animate()
                        .translationY(0.0F)
                        .setDuration(250L)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
                // The switches move on X while their containers move on Y. All four take 250 ms
                // with an overshoot.
                musicSwitch.animate()
                        .translationX(0.0F)
                        .setDuration(250L)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
                soundSwitch.animate()
                        .translationX(0.0F)
                        .setDuration(250L)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
            }
        }


    }

    /**
     * Only an INVISIBLE overlay is shown, so one that is GONE stays hidden. Alpha is reset to 0 so
     * the fade always starts fully transparent.
     */
    public final void showOverlay(boolean animated) {
        View overlay = this.findViewById(R.id.fin_overlay_container);
        // An overlay that is already VISIBLE is skipped, so a second call does not restart the
        // fade.
        if (overlay != null && overlay.getVisibility() == View.INVISIBLE) {
            if (animated) {
                overlay.setAlpha(0.0F);
                overlay.setVisibility(View.VISIBLE);
                // The fade and the delayed ShowViewRunnable share the same 250 ms, so the runnable
                // runs once the fade has finished.
                overlay.animate().alpha(1.0F).setDuration(250L).start();
                (new Handler()).postDelayed(new ShowViewRunnable(overlay), 250L);
            } else {
                // Without animation the overlay appears at full opacity at once.
                overlay.setAlpha(1.0F);
                overlay.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Hides the outline that highlightBall showed. A cell without a BallView, or a ball without a
     * select view, is ignored.
     */
    public final void hideSelection(int[] cell) {
        View view = this.getBallViewAt(cell);
        if (view != null) {
            view = view.findViewById(R.id.select);
            if (view != null) {
                // INVISIBLE rather than GONE, so the select view keeps its place in the ball's
                // layout.
                view.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Shows the coin count from gameData in R.id.coins. Nothing happens when that view is missing.
     */
    public final void updateCoins() {
        TextView coins = this.findViewById(R.id.coins);
        if (coins != null) {
            // The same count, as a string under "coins", goes to c3_2.P before the label is set.
            // getCoins is called once for each use.
            c3_2.P("coins", String.valueOf(this.gameData.getCoins()));
            coins.setText(String.valueOf(this.gameData.getCoins()));
        }

    }
}
