/*
 * Draws a dashed line from one BallView to another and moves the source's count into its
 * reserveCount as the line grows, one unit per quarter-cell step. The view tags itself
 * "[ax_ay][bx_by]" so lines can be found by endpoint. connect grows a line to full or half length,
 * extendConnection grows a line to full length, and disconnect shrinks it, gives the units back
 * and removes the view; all three share mode, lastStep, animator, flow and the cancelled and
 * removed flags. Once growth ends, a FlowSession sends drops along the line on a timer; an arrival
 * may capture the target, forward bonus drops, clear lines, end the level or notify players.
 */
package cib.org.splashexpansion.views;

import app.splash.LayoutReadyListener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import animation.BallAnimator;

import ballgame.ConnectSoundPlayer;
import ballgame.ConnectionComponents;
import ballgame.ConnectionManager;
import ballgame.ConnectionTracker;
import ballgame.FlowStartSoundPlayer;
import ballgame.GameBoard;
import ballgame.GeometryUtils;
import ballgame.ScoreSoundPlayer;
import ballgame.ShotSoundPlayer;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Instances sit as siblings in a RelativeLayout of lines, and findBall expects BallViews tagged
 * "[x][y]" one level higher, in that layout's parent, so both lookups need the view attached two
 * levels deep.
 */
public class ConnectionView extends RelativeLayout {

    // region Fields
    public static final int STEP = 0;

    /**
     * Mode values. disconnect sets IDLE, a full connect or extendConnection sets ANIMATING_DOWN,
     * and a half connect sets ANIMATING_UP. extendConnection does nothing while the mode is
     * ANIMATING_DOWN, so a line is extended at most once per connect.
     */
    private static final int IDLE = 0;
    private static final int ANIMATING_DOWN = 1;
    private static final int ANIMATING_UP = 2;
    public int mode = IDLE;

    /**
     * Quarter-cell step index last seen by the running grow or shrink animation. A change of this
     * value moves one unit of count. connect and the animation end and cancel callbacks reset it
     * to 0.
     */
    public int lastStep = 0;
    /**
     * Set by the cancel callback of a grow animation and read by the end callback that follows it,
     * so a cancelled growth neither pulses the target nor starts a flow. The end callback then
     * clears the flag again.
     */
    public boolean cancelled = false;
    /**
     * Set when a shrink animation is cancelled, because the cancel callback has already removed
     * the view; the end callback sees the flag, clears it and returns without touching
     * reserveCount.
     */
    public boolean removed = false;
    /**
     * A quarter of this is both the dash length and the width of one count step; for example, 100
     * gives 25-pixel steps.
     */
    public final int cellSize;
    /**
     * Height of the line container and of each WayView; FlowSession receives it as maxSize and
     * sizes drops at 80 percent of it.
     */
    public final int ballSize;
    public BallAnimator animator;
    /**
     * Column and row counts ({x, y}) scanned cell by cell by linkNeighbours and getConnectedBall.
     */
    public final int[] gridSize;
    /**
     * The running drop session. connect replaces it when growth ends, extendConnection creates one
     * only if none exists, and disconnect stops it and sets it to null.
     */
    public FlowSession flow;
    /**
     * Created on first use by getListener; FlowSession reads its callback to reach the player
     * objects and the manager.
     */
    public ConnectionView.CallbackHolder listener;

    /**
     * When true, the public actions and every animation callback return early, and spawnFlow ends
     * a new drop animation as soon as it starts.
     */
    public boolean destroyed;

    /**
     * Base time handed to GeometryUtils.computeDuration in connect and disconnect, and handed as
     * tempo to the FlowSession that connect starts.
     */
    public final int baseDuration;
    /**
     * Multiplier applied to every computed duration and to the flow interval.
     */
    public float speed;

    /**
     * Source of the context used for sound checks. Its context.get() may return null, in which
     * case the "effects" preference counts as 1 but the MainActivity check fails, so no sound
     * plays.
     */
    public final ConnectionTracker soundRef;

    // endregion

    // region: Constructor & Lifecycle
    public ConnectionView(Context context, int[] gridSize, int cellSize, float speed, int ballSize, int baseDuration) {
        super(context);
        this.gridSize = gridSize;
        this.cellSize = cellSize;
        this.speed = speed;
        this.ballSize = ballSize;
        this.baseDuration = baseDuration;
        this.soundRef = new ConnectionTracker(getContext());
    }

    /**
     * Changes the duration by scale while keeping the same fraction of progress. Example: a total
     * of 1000 ms with 400 ms played and scale 0.5 gives a new duration of 500 and a play time of
     * 200.
     */
    public static void rescaleAnimator(ConnectionView connectionView, BallAnimator animator, float scale) {
        // 无动画时直接返回
        if (animator == null) return;

        // Without an inner ValueAnimator both the duration and the play time count as 0.
        long currentDuration = animator.animator != null ? animator.animator.getTotalDuration() : 0;
        long newDuration = (long) (currentDuration * scale);

        long currentPlayTime = animator.animator != null ? animator.animator.getCurrentPlayTime() : 0;

        animator.setDuration(newDuration);
        long ratio = (long) ((currentPlayTime / (float) currentDuration) * newDuration);
        if (null != animator.animator) {
            animator.animator.setCurrentPlayTime(ratio);
        }
    }
    // endregion

    /**
     * 把所有指向 ballView 的连接延伸到完整长度
     *
     * @param connectionView 用于查找父布局和网格中球的 ConnectionView
     * @param ballView       这些连接的目标 BallView
     */
    public static void linkNeighbours(ConnectionView connectionView, BallView ballView) {
        // For every grid cell (x, y), looks for a line tagged "[x_y][cell of ballView]", which is
        // a line ending at ballView. Each one whose source ball exists is passed to
        // extendConnection. The parent must be a RelativeLayout because of the cast.
        RelativeLayout parent = (RelativeLayout) connectionView.getParent();
        if (parent == null) {
            return;
        }

        for (int y = 0; y < connectionView.gridSize[1]; y++) {
            for (int x = 0; x < connectionView.gridSize[0]; x++) {

                // 不是连接视图就跳过
                View view = parent.findViewWithTag("[" + x + "_" + y + "][" + ballView.gridCell[0] + "_" + ballView.gridCell[1] + "]");
                if (!(view instanceof ConnectionView)) continue;
                ConnectionView incomingLine = (ConnectionView) view;

                // 构建毗邻
                BallView lineSource = connectionView.findBall(new int[]{x, y});
                if (null == lineSource) {
                    continue;
                }
                // extendConnection skips lines already in ANIMATING_DOWN mode, so in effect only
                // half-length lines grow here.
                incomingLine.extendConnection(lineSource, ballView);
            }
        }
    }

    /**
     * Returns the source ball of this line. A tag "[ax_ay][bx_by]" contains "[ax_ay][" but never
     * "[bx_by][", because nothing follows the second bracket. The result is null once disconnect
     * has cleared the tag or the ball is not found.
     */
    private BallView getConnectedBall() {
        Object tagObj = getTag();
        if (null == tagObj) {
            return null;
        }
        String tag = String.valueOf(tagObj);

        for (int y = 0; y < gridSize[1]; y++) {
            for (int x = 0; x < gridSize[0]; x++) {
                if (tag.contains("[" + x + "_" + y + "][")) {
                    BallView ballView = findBall(new int[]{x, y});
                    if (null != ballView) {
                        return ballView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates the holder on first use, so setListener works before any listener exists.
     */
    private ConnectionView.CallbackHolder getListener() {
        if (null == listener) {
            return listener = new ConnectionView.CallbackHolder();
        }
        return listener;
    }

    /**
     * The value is stored as a ConnectionCallback; FlowSession casts it back to
     * ConnectionComponents before calling the players.
     */
    public final void setListener(ConnectionComponents l) {
        getListener().callback = l;
    }

    /**
     * 建立从 a 到 b 的连接并播放连线动画
     *
     * @param relativeLayout 父布局
     * @param a              起点球
     * @param b              终点球
     * @param isReconnect    为 true 时只连到两球距离的一半
     * @param duration       连线动画时长（毫秒），小于等于 0 时自动计算
     */
    public final void connect(RelativeLayout relativeLayout, BallView a, BallView b, boolean isReconnect, long duration) {
        if (destroyed) return;

        // Balls with equal cellIndex are never connected, and the call leaves the view and both
        // balls unchanged.
        if (a.cellIndex == b.cellIndex) {
            return;
        }

        // 移除旧的层级
        removeAllViewsInLayout();
        // Inflated with no root; the MATCH_PARENT size is given when the layout is added.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.reverse_mask, null, false);
        addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // minLevel rises by one per outgoing line but never above displayLevel. With displayLevel
        // 2 and minLevel 2 it stays 2; disconnect lowers it again, not below 0.
        a.minLevel++;
        a.minLevel = Math.min(a.displayLevel, a.minLevel);
        a.updateBallImages();  // 更新球图标

        mode = isReconnect ? ANIMATING_UP : ANIMATING_DOWN;

        // 布局
        float minX = Math.min(a.pixelPosition[0], b.pixelPosition[0]);
        float minY = Math.min(a.pixelPosition[1], b.pixelPosition[1]);

        // region 尺寸
        int width = (int) (Math.max(a.pixelPosition[0], b.pixelPosition[0]) - Math.min(a.pixelPosition[0], b.pixelPosition[0]) + a.cellSide);
        int height = (int) (Math.max(a.pixelPosition[1], b.pixelPosition[1]) - Math.min(a.pixelPosition[1], b.pixelPosition[1]) + a.cellSide);
        // endregion

        // 添加 this 到父布局
        if (null == getParent()) {
            relativeLayout.addView(this, width, height);
        }
        setX(minX);
        setY(minY);
        setTag("[" + a.gridCell[0] + "_" + a.gridCell[1] + "][" + b.gridCell[0] + "_" + b.gridCell[1] + "]");

        // 创建连线视图
        RelativeLayout container = this.findViewById(R.id.way_container);
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        containerParams.height = this.ballSize;
        container.removeAllViews();

        WayView way = new WayView(getContext());
        int ballType = a.ballType;
        // Dash pattern derived from cellSize. With cellSize 100: dash 25, on 15, off 12 (12.5
        // truncated) and phase 17.
        int dashLength = cellSize / 4;
        way.theme = ballType;
        way.dashLength = dashLength;
        Paint dashPaint = way.linePaint;
        float[] intervals = new float[2];
        float dash = dashLength;
        intervals[0] = (int) (0.6f * dash);
        intervals[1] = (int) (0.5f * dash);
        dashPaint.setPathEffect(new DashPathEffect(intervals, (int) (dash * 0.7f)));
        // Colours are chosen by the source ball type: 1 uses the user colours, 2 and 3 the pc1 and
        // pc2 colours, and any other type, including 4, the pc3 colours.
        way.linePaint.setColor(ContextCompat.getColor(way.getContext(),
                ballType == 1 ? R.color.connection_user_stroke_color
                        : ballType == 2 ? R.color.connection_pc1_stroke_color
                        : ballType == 3 ? R.color.connection_pc2_stroke_color : R.color.connection_pc3_stroke_color));
        way.fillPaint.setColor(ContextCompat.getColor(way.getContext(),
                ballType == 1 ? R.color.connection_user_bg_color
                        : ballType == 2 ? R.color.connection_pc1_bg_color
                        : ballType == 3 ? R.color.connection_pc2_bg_color : R.color.connection_pc3_bg_color));
        way.topColor = ContextCompat.getColor(way.getContext(),
                ballType == 1 ? R.color.con_user_color_1
                        : ballType == 2 ? R.color.con_pc1_color_1
                        : ballType == 3 ? R.color.con_pc2_color_1 : R.color.con_pc3_color_1);
        way.middleColor = ContextCompat.getColor(way.getContext(),
                ballType == 1 ? R.color.con_user_color_2
                        : ballType == 2 ? R.color.con_pc1_color_2
                        : ballType == 3 ? R.color.con_pc2_color_2 : R.color.con_pc3_color_2);
        way.bottomColor = ContextCompat.getColor(way.getContext(),
                ballType == 1 ? R.color.con_user_color_3
                        : ballType == 2 ? R.color.con_pc1_color_3
                        : ballType == 3 ? R.color.con_pc2_color_3 : R.color.con_pc3_color_3);
        way.rebuildBitmap(way.getMeasuredWidth(), way.getMeasuredHeight());

        // The 1000-pixel width is only an initial value; every animation frame overwrites it with
        // the animated width, which starts at 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1000, this.ballSize);

        // A half line grows from the start edge of the container.
        if (isReconnect) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        container.addView(way, params);

        // 目标尺寸
        int distance = GeometryUtils.computeDistance(a.pixelPosition, b.pixelPosition);
        int targetWidth = isReconnect ? Math.round(distance / 2f) : distance;

        // 朝向
        if (a.gridCell[1] == b.gridCell[1]) {
            container.setRotation(a.gridCell[0] < b.gridCell[0] ? 0 : 180);
        } else if (a.gridCell[0] == b.gridCell[0]) {
            container.setRotation(a.gridCell[1] > b.gridCell[1] ? -90 : 90);
        } else {
            // Diagonal case. Example: a at (0,0), b at (1,1) gives atan2(-1, -1) = -135, then 225
            // after adding 360; a is not below b, so the rotation is 405, which points down-right
            // like 45.
            float centerOffset = distance / 2f;
            float deltaY = a.gridCell[1] - b.gridCell[1];
            float deltaX = (a.gridCell[0] - centerOffset) - (b.gridCell[0] - centerOffset);
            float angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));

            if (angle < 0) {
                angle += 360;
            }
            container.setRotation(a.gridCell[1] > b.gridCell[1] ? angle - 180 : angle + 180 );
        }

        // Resets the step counter so the first quarter-cell of growth moves a unit again.
        lastStep = 0;
        containerParams.width = distance;

        // 取消旧动画
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        // A duration of 0 or less is derived from speed, baseDuration and the target width.
        if (duration <= 0) {
            duration = GeometryUtils.computeDuration(this.speed, baseDuration, targetWidth);
        }

        animator = new BallAnimator(getContext());
        animator.setRange(0, targetWidth);
        animator.setDuration(duration);
        animator.animator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Each frame sets the way width to the animated value. Whenever the quarter-cell step
        // changes (step > 0), the source loses one count and gains one reserve. A frame that skips
        // two steps still moves only one unit.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (destroyed) return;

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) way.getLayoutParams();
                lp.width = (int) animation.getAnimatedValue();
                way.setLayoutParams(lp);

                int step = (int) animation.getAnimatedValue() / (cellSize / 4);
                if (step > 0 && step != lastStep) {
                    lastStep = step;
                    a.setCount(a.count - 1);
                    a.reserveCount = a.reserveCount + 1;
                    // When the source runs out, growth stops, this line is disconnected (which
                    // gives the units back while shrinking), and the lines ending at the source
                    // are extended.
                    if (a.count <= 0) {
                        if (null != animator) {
                            animator.cancel();
                        }
                        clearConnection();
                        //通知来源球节点
                        linkNeighbours(ConnectionView.this, a);
                    }
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // An end that follows a cancel, or a destroyed view, only clears the flag.
                if (destroyed || cancelled) {
                    cancelled = false;
                    return;
                }
                lastStep = 0;

                // A full line pulses the target to 1.1 times its size for 500 ms and then, after a
                // 500 ms delay, scales it back.
                if (!isReconnect) {
                    b.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(500)
                            .setInterpolator(new LinearInterpolator())
                            .start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            b.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(500)
                                    .setInterpolator(new LinearInterpolator())
                                    .start();
                        }
                    }, 500);
                }

                // Every finished growth, full or half, replaces any running session. The new drops
                // end at targetWidth, and baseDuration is used as their tempo.
                if (null != flow) {
                    flow.stop();
                }
                flow = new FlowSession(targetWidth, ballSize);
                flow.start(baseDuration, way, a, b);

                // Only full connections play a sound. It plays only when the effects preference
                // (default 1) is 1 and the tracker's context is a MainActivity with panelState 1.
                if (null != soundRef && !isReconnect) {
                    ConnectionTracker tracker = soundRef;
                    Context trackerContext = tracker.context.get();
                    SharedPreferences preferences = null;
                    if (trackerContext != null) {
                        preferences = trackerContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    }
                    //播放流程连接声音
                    if ((preferences != null ? preferences.getInt("effects", 1) : 1) == 1
                            && tracker.context.get() instanceof MainActivity
                            && ((MainActivity) tracker.context.get()).panelState == 1) {
                        new ConnectSoundPlayer(tracker).start();
                    }
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                // Lets the end callback that follows know the growth was cancelled.
                cancelled = true;
                lastStep = 0;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });

        animator.start();
    }

    /**
     * 通过整数网格坐标查找并返回对应的 BallView（如果存在）。
     * <p>
     * 该方法会在当前视图的父视图的父视图中通过 tag 查找 "[x][y]" 的子视图，
     * 若找到且为 BallView，则返回该 BallView，否则返回 null。
     *
     * @param point 网格坐标的数组，格式应为 {x, y}（整数索引）
     * @return 对应坐标的 BallView，如果不存在或类型不匹配则返回 null
     */
    public final BallView findBall(int[] point) {
        View parentView = (View) this.getParent();
        if (null == parentView) return null;
        View topView = (View) parentView.getParent();
        if (null == topView) return null;

        // 生成匹配的 tag，例如 "[2][3]"
        String tag = "[" + point[0] + "][" + point[1] + "]";
        View ballView = topView.findViewWithTag(tag);
        if (ballView instanceof BallView) {
            return (BallView) ballView;
        }
        return null;
    }

    /**
     * 将当前连线延伸到两球之间的完整距离
     *
     * @param a 起点球
     * @param b 终点球
     */
    public final void extendConnection(BallView a, BallView b) {
        if (destroyed || null == a || null == b) return;
        RelativeLayout parent = (RelativeLayout) this.getParent();
        RelativeLayout container = this.findViewById(R.id.way_container);
        View targetWay = container.getChildAt(0);

        // 两球之间的距离
        int width = GeometryUtils.computeDistance(a.pixelPosition, b.pixelPosition);

        if (null == targetWay || mode == ANIMATING_DOWN) return;

        mode = ANIMATING_DOWN;

        // 调整target对齐 进行增长动画
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetWay.getLayoutParams();
        // Anchors the way at the start edge so it grows from its current end toward b.
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        // The parent's measured width serves both as the base for computeDuration and as the tempo
        // of a session started here.
        int targetWidth = parent.getMeasuredWidth();

        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        animator = new BallAnimator(this.getContext());
        // Grows from the current measured width to the full distance, so the duration covers only
        // the remaining length.
        animator.setRange(targetWay.getMeasuredWidth(), width);
        animator.setDuration(GeometryUtils.computeDuration(this.speed, targetWidth, width - targetWay.getMeasuredWidth()));
        animator.animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (destroyed) return;

                // 更新线路容器的宽度
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) targetWay.getLayoutParams();
                lp.width = (int) animation.getAnimatedValue();
                targetWay.setLayoutParams(lp);

                // 同步粒子流的目标坐标
                if (null != flow) {
                    flow.updateTarget((int) animation.getAnimatedValue());
                }

                // Same step rule as in connect, but once the source is empty the lines ending at b
                // are extended instead of those ending at a.
                int step = (int) animation.getAnimatedValue() / (cellSize / 4);
                if (step > 0 && step != lastStep) {
                    lastStep = step;
                    a.setCount(a.count - 1);
                    a.reserveCount = a.reserveCount + 1;
                    if (a.count <= 0) {
                        if (null != animator) {
                            animator.cancel();
                        }

                        clearConnection();
                        //通知来源球节点
                        linkNeighbours(ConnectionView.this, b);
                    }
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // A session left running from the half connect keeps going (its lineEnd already
                // follows the growth); a new one starts only when none exists.
                if (!destroyed && !cancelled && null == flow) {
                    // 进入流动状态
                    flow = new FlowSession(width, ballSize);
                    flow.start(targetWidth, (WayView) targetWay, a, b);
                }
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });

        animator.start();
    }

    /**
     * 获取当前连接的双重射击剩余数量。
     *
     * @return 如果当前存在 flow 对象，则返回其 bonusShots 字段；否则返回 3
     */
    public int getDoubleShootCount() {
        return flow != null ? flow.bonusShots : 3;
    }

    // region disconnect

    /**
     * 执行连接移除动画，并在动画结束后从父视图移除 ConnectionView，同时停止流动。
     *
     * @param duration 移除动画时长（毫秒），小于等于 0 时自动计算
     */
    public final void disconnect(long duration) {
        if (destroyed) return;

        // 停止流动
        if (flow != null) {
            flow.stop();
            flow = null;
        }

        // 获取连接的球
        BallView ball = getConnectedBall();
        if (null != ball) {
            // Undoes the minLevel increase from connect; at 0 it stays 0.
            ball.minLevel = Math.max(0, --ball.minLevel);
            ball.updateBallImages();  // 更新球图标
        } else {
            return;
        }
        mode = IDLE;
        // With the tag cleared, no tag lookup finds this line any more, and a second disconnect
        // stops at the source check.
        setTag(null);

        // 没有线路视图则结束
        RelativeLayout container = this.findViewById(R.id.way_container);
        View targetWay = container.getChildAt(0);
        if (null == targetWay) {
            return;
        }

        // 取消旧动画
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        animator = new BallAnimator(this.getContext());
        // Shrinks from the current laid-out width down to 0.
        int currentWidth = targetWay.getMeasuredWidth();
        animator.setRange(currentWidth, 0);

        if (duration <= 0) {
            duration = GeometryUtils.computeDuration(this.speed, baseDuration, targetWay.getMeasuredWidth());
        }

        animator.setDuration(duration);
        animator.animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (destroyed) return;

                // 缩小way宽度
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) targetWay.getLayoutParams();
                lp.width = (int) animation.getAnimatedValue();
                targetWay.setLayoutParams(lp);

                // Reverses connect: each cellSize/4 step returns one unit to the ball's count and
                // takes one from reserveCount. There is no step > 0 check, so reaching width 0 also
                // counts as a step.
                int step = (int) animation.getAnimatedValue() / (cellSize / 4);
                if (step != lastStep) {
                    lastStep = step;
                    ball.setCount(ball.count + 1);
                    ball.reserveCount = ball.reserveCount - 1;
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (destroyed || removed) {
                    removed = false;
                    return;
                }
                lastStep = 0;
                // reserveCount is set to 0 at the end, however many steps were counted on the way
                // down.
                ball.reserveCount = 0;

                // 动画结束 从父视图移除
                ViewGroup parent = (RelativeLayout) getParent();
                if (null != parent) {
                    parent.removeView(ConnectionView.this);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                // Removes the view at once on cancel and marks it, so the end callback skips
                // resetting reserveCount.
                removed = true;
                ViewGroup parent = (RelativeLayout) getParent();
                if (null != parent) {
                    parent.removeView(ConnectionView.this);
                }
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });

        animator.start();
    }

    /**
     * 以默认时长断开当前连接。
     */
    public final void clearConnection() {
        disconnect(0);
    }
    // endregion

    // region FlowSession
    public final class FlowSession {
        /**
         * Line thickness; drops are 80 percent of it and centred across it.
         */
        public final int maxSize;
        /**
         * X position where drops finish; extendConnection moves it through updateTarget.
         */
        public int lineEnd;
        /**
         * In-flight drop animators; a drop's animator is removed when its animation ends.
         */
        public final ArrayList<BallAnimator> animators = new ArrayList<>();
        public WayView way;
        public BallView source;
        public BallView target;
        public boolean active = true;
        /**
         * The interval timer; stop cancels it and sets it to null.
         */
        public BallAnimator animator;
        /**
         * Milliseconds between drops, set from the source count in start and on normal ticks.
         */
        public long interval = 3000;
        /**
         * Divisor of 7000 in the per-pixel travel time of each drop.
         */
        public int tempo;
        /**
         * While positive and the source has count, a tick fires a double-shoot drop that costs the
         * source one count and one wave level.
         */
        public int extraShots = 0;
        /**
         * Bonus drops in flight. Arrival code raises it only while below 3 and lowers it when a
         * bonus drop arrives; any drop cancel resets it to 0.
         */
        public int bonusShots = 0;

        public FlowSession(int initialTargetWidth, int maxSize) {
            this.lineEnd = initialTargetWidth;
            this.maxSize = maxSize;
        }

        /**
         * tempo is the divisor in each particle's travel time.
         */
        public final void start(int tempo, WayView wayView, BallView source, BallView target) {
            this.tempo = tempo;
            this.way = wayView;
            this.source = source;
            this.target = target;

            // 根据源球数量计算发射间隔
            interval = (long) (((1f - (source.count) / 80f) * 2000 + 1000) * speed);

            // 首个流动
            spawnFlow(source.ballType, false, false);
            // 启动循环调度
            scheduleNext();
        }

        public final void stop() {
            // Clearing active blocks new drops and makes drop end callbacks skip their arrival
            // effects.
            active = false;

            if (null != animator) {
                animator.cancel();
            }
            animator = null;

            // 停止所有子流动动画并清空 animators
            if (!animators.isEmpty()) {
                // Backwards, as each cancel's end callback removes its animator from the list.
                for (int i = animators.size() - 1; i >= 0; i--) {
                    BallAnimator ba = animators.get(i);
                    if (ba != null && ba.isRunning()) {
                        animators.get(i).cancel();
                    }
                }
                animators.clear();
            }
        }

        /**
         * Sets the new end and gives every in-flight drop the value range from 80 percent of
         * maxSize to the new end.
         */
        public final void updateTarget(int newTargetValue) {
            this.lineEnd = newTargetValue;
            if (!animators.isEmpty()) {
                for (int i = 0; i < animators.size(); i++) {
                    BallAnimator ba = animators.get(i);
                    if (null == ba) continue;
                    int startX = (int) (maxSize * 0.8f);
                    ValueAnimator va = ba.animator;
                    if (null != va) {
                        va.setIntValues(startX, newTargetValue);
                    }
                }
            }
        }

        private ConnectionView outerView() {
            return ConnectionView.this;
        }

        /**
         * Adds a drop view to the WayView and moves its x linearly from -viewSize to lineEnd.
         * Travel time is speed × length × (7000 / tempo) using integer division: tempo 1000 gives
         * 7 ms per pixel, so 320 pixels take 2240 ms at speed 1, and a tempo above 7000 gives 0
         * ms.
         */
        public final void spawnFlow(int ballType, boolean isDoubleShoot, boolean isBonusShot) {
            if (!active) return;

            // view
            int viewSize = (int) (maxSize * 0.8f);

            View view = new View(outerView().getContext());

            // Double-shoot drops use the "_f" drawables; the other drop drawables are again chosen
            // by ball type, with types other than 1 to 3 using the fourth.
            if (isDoubleShoot) {
                view.setBackground(ContextCompat.getDrawable(outerView().getContext(),
                        ballType == 1 ? R.drawable.drop_1_f :
                                ballType == 2 ? R.drawable.drop_2_f :
                                        ballType == 3 ? R.drawable.drop_3_f :
                                                R.drawable.drop_4_f));
            } else {
                // 设置背景
                view.setBackground(ContextCompat.getDrawable(outerView().getContext(),
                        ballType == 1 ? R.drawable.drop_1 :
                                ballType == 2 ? R.drawable.drop_2 :
                                        ballType == 3 ? R.drawable.drop_3 :
                                                R.drawable.drop_4));
            }

            way.addView(view, viewSize, viewSize);

            int startAt = 0;
            int endAt = lineEnd;

            // 垂直居中
            view.setX(startAt);
            // Centres the drop across the line; maxSize 50 gives a 40-pixel drop at y 5.
            view.setY((maxSize - viewSize) / 2f);

            // The drop starts fully off the start edge, so the distance travelled is lineEnd +
            // viewSize.
            startAt = -viewSize;
            endAt = lineEnd;

            BallAnimator flowAnimator = new BallAnimator(outerView().getContext());
            flowAnimator.setRange(startAt, endAt);

            int transferLength = Math.max(startAt, endAt) - Math.min(startAt, endAt);
            flowAnimator.setDuration((long) (speed * (transferLength * (7000L / tempo))));

            flowAnimator.animator.setInterpolator(new LinearInterpolator());
            flowAnimator.addUpdateListener(new XPositionUpdater(view));

            flowAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    // A double-shoot drop plays the flow-start sound when it leaves, under the
                    // usual effects and panelState checks.
                    if (isDoubleShoot) {
                        ConnectionTracker tracker = soundRef;
                        if (null != tracker) {
                            Context trackerContext = tracker.context.get();
                            SharedPreferences preferences;
                            if (trackerContext != null) {
                                preferences = trackerContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                            } else {
                                preferences = null;
                            }
                            //播放连击声音
                            if ((preferences != null ? preferences.getInt("effects", 1) : 1) == 1
                                    && tracker.context.get() instanceof MainActivity
                                    && ((MainActivity) tracker.context.get()).panelState == 1) {
                                new FlowStartSoundPlayer(tracker).start();
                            }
                        }
                    }
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // Arrival effects run only while the session is active; a stopped session goes
                    // straight to removing the animator from the list.
                    if (active) {
                        // 声音
                        if (isDoubleShoot) {
                            ConnectionTracker tracker = soundRef;
                            if (null != tracker) {
                                Context trackerContext = tracker.context.get();
                                SharedPreferences preferences;
                                if (trackerContext != null) {
                                    preferences = trackerContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                                } else {
                                    preferences = null;
                                }
                                //播放连击声音
                                if ((preferences != null ? preferences.getInt("effects", 1) : 1) == 1
                                        && tracker.context.get() instanceof MainActivity
                                        && ((MainActivity) tracker.context.get()).panelState == 1) {
                                    // A double-shoot drop also plays the shot sound on arrival.
                                    new ShotSoundPlayer(tracker).start();
                                }
                            }
                        }

                        way.removeView(view);

                        // 向BallView传递流
                        BallView source = FlowSession.this.source;
                        BallView target = FlowSession.this.target;
                        RelativeLayout parent = (RelativeLayout) outerView().getParent();

                        // 不存在反向连接时才显示粒子效果
                        boolean oppositeExists = parent != null && parent.findViewWithTag("[" + target.gridCell[0] + "_" + target.gridCell[1] + "][" + source.gridCell[0] + "_" + source.gridCell[1] + "]") != null;

                        if (!oppositeExists) {
                            // 获取目标BallView和源BallView之间的距离
                            float distance = GeometryUtils.computeDistance(source.pixelPosition, target.pixelPosition);
                            // 创建一个Path对象，并移动到源球中心
                            Path path = new Path();
                            float cellSize = outerView().cellSize;
                            path.moveTo(source.pixelPosition[0] + cellSize / 2, source.pixelPosition[1] + cellSize / 2);
                            // 连接到目标球的中心点
                            path.lineTo(target.pixelPosition[0] + cellSize / 2, target.pixelPosition[1] + cellSize / 2);
                            // 获取路径上指定距离的位置
                            PathMeasure pathMeasure = new PathMeasure(path, false);
                            float[] landingPoint = new float[2];
                            // Particle side is 5 percent of the cell; a 100-pixel cell gives 5
                            // pixels.
                            int particleSize = (int) (cellSize * 0.05f);
                            pathMeasure.getPosTan(cellSize / 4 + distance, landingPoint, null);

                            int particleIcon = source.ballType == 1 ? R.drawable.bullet_user_bg :
                                    source.ballType == 2 ? R.drawable.bullet_pc1_bg :
                                            source.ballType == 3 ? R.drawable.bullet_pc2_bg :
                                                    R.drawable.bullet_pc3_bg;

                            if (null != outerView().getContext()
                                    && outerView().getParent() instanceof RelativeLayout) {

                                RelativeLayout flowParent = (RelativeLayout) outerView().getParent();
                                if (flowParent != null) {

                                    // When the types differ, ten particles scatter from the
                                    // landing point to random offsets of up to ±0.17 cell while
                                    // fading to 0.2 alpha, and each is removed after 170 ms.
                                    if (source.ballType != target.ballType) {
                                        landingPoint[0] -= particleSize / 2f;
                                        landingPoint[1] -= particleSize / 2f;
                                        // 渐渐消失
                                        for (int i = 0; i < 10; i++) {
                                            ImageView particle = new ImageView(outerView().getContext());
                                            flowParent.addView(particle, particleSize, particleSize);
                                            particle.setX(landingPoint[0]);
                                            particle.setY(landingPoint[1]);
                                            particle.setBackground(ContextCompat.getDrawable(outerView().getContext(), particleIcon));

                                            particle.animate()
                                                    .alpha(0.2f)
                                                    .translationX(landingPoint[0] - cellSize * 0.17f + new Random().nextInt((int) (cellSize * 0.34f)))
                                                    .translationY(landingPoint[1] - cellSize * 0.17f + new Random().nextInt((int) (cellSize * 0.34f)))
                                                    .setDuration(170)
                                                    .start();

                                            // 动画结束后移除粒子
                                            new Handler().postDelayed(new ViewRemover(flowParent, particle), 170);
                                        }
                                    } else {
                                        // When the types match, one double-size particle is added
                                        // to the parent's parent, scaled from 0.5 to 1.5 and faded
                                        // in and back out over two 200 ms passes before
                                        // ViewRemovalListener removes it.
                                        RelativeLayout ballLayer = (RelativeLayout) flowParent.getParent();
                                        if (null != ballLayer) {
                                            // 弹跳
                                            landingPoint[0] -= particleSize;
                                            landingPoint[1] -= particleSize;

                                            ImageView particle = new ImageView(outerView().getContext());
                                            ballLayer.addView(particle, (int) (particleSize * 2f), (int) (particleSize * 2f));
                                            particle.setX(landingPoint[0]);
                                            particle.setY(landingPoint[1]);
                                            particle.setBackground(ContextCompat.getDrawable(outerView().getContext(), R.drawable.bullet_up_bg));
                                            particle.animate()
                                                    .scaleX(0.5f)
                                                    .scaleY(0.5f)
                                                    .setDuration(0)
                                                    .start();

                                            particle.animate()
                                                    .scaleX(1.5f)
                                                    .scaleY(1.5f)
                                                    .setDuration(200)
                                                    .start();

                                            // 淡入后淡出
                                            Animation fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
                                            fadeOutAnimation.setDuration(200);
                                            fadeOutAnimation.setRepeatCount(1);
                                            fadeOutAnimation.setRepeatMode(Animation.REVERSE);
                                            particle.startAnimation(fadeOutAnimation);

                                            // 动画结束时移除该 View
                                            fadeOutAnimation.setAnimationListener(new ViewRemovalListener(ballLayer, particle));
                                        }
                                    }
                                }
                            }
                        }

                        // 流动结束后判定
                        if (source.ballType != target.ballType) {
                            boolean maxOut = false;
                            if (target.ballType == 0) {
                                maxOut = target.getLeadCount() >= target.capacity - 1;
                                target.onBallTapped(ballType);
                            } else {
                                // An empty typed target has its incoming lines extended, every
                                // line leaving it cleared, and its minLevel set to 0 before the
                                // tap applies.
                                if (target.count <= 0) {
                                    maxOut = target.reserveCount <= 0;
                                    //通知来源球节点
                                    linkNeighbours(ConnectionView.this, target);

                                    ViewGroup lineParent = (RelativeLayout) outerView().getParent();
                                    if (null != lineParent) {
                                        // 清除目标球的所有连接
                                        for (int i = 0; i < lineParent.getChildCount(); i++) {
                                            View child = lineParent.getChildAt(i);
                                            if (!(child instanceof ConnectionView)) continue;
                                            Object tag = child.getTag();
                                            if ((null == tag)) continue;

                                            String tagText = tag.toString();
                                            if (tagText.contains("[" + target.gridCell[0] + "_" + target.gridCell[1] + "][")) {
                                                ((ConnectionView) child).clearConnection();
                                            }
                                        }

                                        target.minLevel = 0;
                                        target.updateBallImages();
                                    }
                                }

                                if (maxOut) {
                                    ConnectionTracker tracker = soundRef;
                                    if (null != tracker) {
                                        Context trackerContext = tracker.context.get();
                                        SharedPreferences preferences;
                                        if (trackerContext != null) {
                                            preferences = trackerContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                                        } else {
                                            preferences = null;
                                        }
                                        //移除声音
                                        if ((preferences != null ? preferences.getInt("effects", 1) : 1) == 1
                                                && tracker.context.get() instanceof MainActivity
                                                && ((MainActivity) tracker.context.get()).panelState == 1) {
                                            new ScoreSoundPlayer(tracker).start();
                                        }
                                    }
                                }

                                // The drop's ball type taps the target; the player switch below
                                // reads the target's type after this tap.
                                target.onBallTapped(ballType);
                            }

                            // 总局面计数
                            if (null != listener && maxOut) {
                                ConnectionCallback l = listener.callback;
                                if (null != l) {
                                    // Only a maxed-out capture reaches this point, and it
                                    // schedules a move for the player whose number matches the
                                    // target's type, 1 to 4.
                                    ConnectionComponents cc = (ConnectionComponents) l;

                                    switch (target.ballType) {
                                        case 1:
                                            if (null != cc.player1) {
                                                cc.player1.scheduleMove(1);
                                            }
                                            break;
                                        case 2:
                                            if (null != cc.player2) {
                                                cc.player2.scheduleMove(2);
                                            }
                                            break;
                                        case 3:
                                            if (null != cc.player3) {
                                                cc.player3.scheduleMove(3);
                                            }
                                            break;
                                        case 4:
                                            if (null != cc.player4) {
                                                cc.player4.scheduleMove(4);
                                            }
                                            break;
                                    }

                                    ConnectionManager.ConnectionAnimationState animatorRef = cc.manager.animationState;
                                    if (null != animatorRef && null != animatorRef.animator) {
                                        // The owning MainActivity is reached through the manager's
                                        // animation state, which the code casts to
                                        // LayoutReadyListener.Listener.
                                        MainActivity owner = ((LayoutReadyListener.Listener) animatorRef.animator).owner;

                                        // With panelState 1, the level ends when no type 1 ball is
                                        // left (false), or when every ball not of type -1, 0 or 5
                                        // is type 1 (true). userBalls 0 is checked first, so a board
                                        // with neither gives false.
                                        if (owner.panelState == 1) {
                                            // 统计有效球数量与类型 1 的球数量
                                            ArrayList<BallView> gameBalls = owner.getBalls();
                                            int userBalls = 0;
                                            int typedBalls = 0;
                                            for (int i = 0; i < gameBalls.size(); i++) {
                                                if (gameBalls.get(i).ballType != -1 && gameBalls.get(i).ballType != 5 && gameBalls.get(i).ballType != 0) {
                                                    typedBalls++;
                                                }
                                                if (gameBalls.get(i).ballType == 1) {
                                                    userBalls++;
                                                }
                                            }

                                            if (userBalls == 0) {
                                                MainActivity.finishLevel(owner, false);
                                            } else if (userBalls == typedBalls) {
                                                MainActivity.finishLevel(owner, true);
                                            }

                                            // 决定是否进阶棋盘游戏
                                            GameBoard gameBoard = owner.overlayController;
                                            if (null != gameBoard) {
                                                int gameMode = owner.stage;
                                                // Modes 2 and 3 in phase 2 both advance the board to
                                                // 3 after speed * 500 ms, for example 750
                                                // ms at 1.5.
                                                if (gameMode == 2 && gameBoard.phase == 2) {
                                                    gameBoard.advance(3, (long) (owner.speed * 500));
                                                } else if (gameMode == 3 && gameBoard.phase == 2) {
                                                    gameBoard.advance(3, (long) (owner.speed * 500));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // 如果达到最大容量，则流向周围的球
                            if (target.count >= target.maxCount) {
                                //通知周边球参与 找到所有tag包含“[x_y][”的兄弟节点：
                                ViewGroup lineParent = (RelativeLayout) outerView().getParent();
                                if (null != lineParent) {
                                    ArrayList<ConnectionView> feedableLines = new ArrayList<>();
                                    for (int i = 0; i < lineParent.getChildCount(); i++) {
                                        View child = lineParent.getChildAt(i);
                                        if (!(child instanceof ConnectionView)) continue;
                                        Object tag = child.getTag();
                                        if ((null == tag)) continue;

                                        String tagText = tag.toString();
                                        if (tagText.contains("[" + target.gridCell[0] + "_" + target.gridCell[1] + "][")) {
                                            ConnectionView connectionView = (ConnectionView) child;
                                            FlowSession flow = connectionView.flow;
                                            if (null != flow && flow.bonusShots < 3) {
                                                feedableLines.add(connectionView);
                                            }
                                        }
                                    }

                                    // 随机抽取其中一个球，执行同色流
                                    if (!feedableLines.isEmpty()) {
                                        // 随机
                                        Collections.shuffle(feedableLines);

                                        // After the shuffle, the first entry is a random pick; the
                                        // active and bonusShots checks are repeated on it because
                                        // the list was built from live sessions.
                                        FlowSession chosenSession = feedableLines.get(0).flow;
                                        if (null != chosenSession && chosenSession.active) {
                                            if (chosenSession.bonusShots < 3) {
                                                chosenSession.bonusShots++;
                                                chosenSession.spawnFlow(chosenSession.source.ballType, false, true);
                                            }
                                        }
                                    }
                                }
                            } else {
                                target.onBallTapped(ballType);
                            }
                        }

                        // 目标数量较少时通知
                        BallView lowTarget = FlowSession.this.target;
                        // At a count of 10 or less, the player of the target's type is told the
                        // ball is low, on every arrival.
                        if (lowTarget.count <= 10) {
                            if (null != listener) {
                                ConnectionCallback l = listener.callback;
                                if (null != l) {
                                    ConnectionComponents cc = (ConnectionComponents) l;

                                    switch (lowTarget.ballType) {
                                        case 1: {
                                            if (null != cc.player1) {
                                                cc.player1.scheduleSupport(lowTarget);
                                            }
                                            break;
                                        }
                                        case 2:
                                            if (null != cc.player2) {
                                                cc.player2.scheduleSupport(lowTarget);
                                            }
                                            break;
                                        case 3:
                                            if (null != cc.player3) {
                                                cc.player3.scheduleSupport(lowTarget);
                                            }
                                            break;
                                        case 4:
                                            if (null != cc.player4) {
                                                cc.player4.scheduleSupport(lowTarget);
                                            }
                                            break;
                                    }
                                }
                            }
                        }

                        // 目标仍可建立连接时通知
                        BallView openTarget = FlowSession.this.target;
                        // minLevel below displayLevel means the target can still open more lines,
                        // so the matching player is asked to schedule a capture on every arrival.
                        if (openTarget.minLevel < openTarget.displayLevel) {
                            if (null != listener) {
                                ConnectionCallback l = listener.callback;
                                if (null != l) {
                                    ConnectionComponents cc = (ConnectionComponents) l;

                                    switch (openTarget.ballType) {
                                        case 1:
                                            if (null != cc.player1) {
                                                cc.player1.scheduleCapture(openTarget);
                                            }
                                            break;
                                        case 2:
                                            if (null != cc.player2) {
                                                cc.player2.scheduleCapture(openTarget);
                                            }
                                            break;
                                        case 3:
                                            if (null != cc.player3) {
                                                cc.player3.scheduleCapture(openTarget);
                                            }
                                            break;
                                        case 4:
                                            if (null != cc.player4) {
                                                cc.player4.scheduleCapture(openTarget);
                                            }
                                            break;
                                    }
                                }
                            }
                        }

                        // 额外弹道结束后减少计数
                        if (isBonusShot) {
                            // Only bonus drops that arrive while the session is active lower the
                            // count here.
                            bonusShots--;
                        }
                    }

                    if (!animators.isEmpty()) {
                        animators.remove(flowAnimator);
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                    // Any cancelled drop, for example during stop, resets the bonus count to 0.
                    bonusShots = 0;
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });

            flowAnimator.start();
            // On a destroyed view the drop ends at once; its end callback still runs the arrival
            // effects if the session is active.
            if (destroyed) {
                flowAnimator.end();
            }
            animators.add(flowAnimator);
        }

        /**
         * The timer animates 0 to 1 over interval only to produce end callbacks. On each end it
         * fires a drop and restarts the same timer; after stop, the end callback sees that active
         * is false and returns.
         */
        public final void scheduleNext() {
            if (!active) return;
            BallAnimator cycleTimer = new BallAnimator(outerView().getContext());
            cycleTimer.setRange(0, 1);
            animator = cycleTimer;
            cycleTimer.setDuration(interval);

            cycleTimer.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    if (!active) {
                        return;
                    }
                    boolean doubleShoot;

                    // A normal tick, with no extra shots or an empty source, recomputes the
                    // interval from the current count. A double-shoot tick keeps the interval and
                    // lowers waveLevel (kept within 0 to 8) and count (kept within 0 to maxCount)
                    // by one.
                    if (extraShots <= 0 || source.count <= 0) {
                        doubleShoot = false;
                        extraShots = 0;
                        interval = (long) ((((1f - (source.count) / 80f) * 2000) + 1000) * speed);
                    } else {
                        doubleShoot = true;
                        extraShots--;
                        source.waveLevel = Math.max(0, Math.min(8, source.waveLevel - 1));
                        source.setCount(source.count = Math.min(source.maxCount, Math.max(0, source.count - 1)));
                    }

                    spawnFlow(source.ballType, doubleShoot, false);

                    // Reuses the current timer with the possibly changed interval; when stop has
                    // set it to null, a fresh timer is scheduled, and that call returns at once
                    // while inactive.
                    if (null != animator) {
                        animator.setDuration(interval);
                        animator.start();
                    } else {
                        scheduleNext();
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });

            cycleTimer.start();
        }
    }
    // endregion

    // region CallbackHolder
    public static final class CallbackHolder {
        public ConnectionCallback callback;
    }

    /**
     * Marker type with no methods; the only implementation used here is ConnectionComponents,
     * which FlowSession casts to.
     */
    public interface ConnectionCallback {

    }
    // endregion
}
