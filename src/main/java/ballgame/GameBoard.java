package ballgame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;
import cib.org.splashexpansion.TextViewCustom;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.DirectionView;

import java.util.ArrayList;

/**
 * Drives the board's guided ball moves. The direction view, message view and hint view are each
 * created on first use and reused until removed.
 */
public final class GameBoard {
    public ArrayList<BallView> balls;
    public Context context;
    public RelativeLayout layout;
    public BallMover ballMover;
    public int mode;
    public int phase = 0;
    public View hintView;
    /**
     * Treated as the side of one ball cell: adding half of it to a ball's position gives that
     * ball's center.
     */
    public final int cellSide;
    public DirectionView directionView;
    public TextViewCustom messageView;

    // Constructor
    public GameBoard(Context context, RelativeLayout layout, int cellSide) {
        this.context = context;
        this.layout = layout;
        this.cellSide = cellSide;
        this.ballMover = new BallMover(context, layout);
    }

    /**
     * Does nothing when context or layout is null or the container is missing. The direction view
     * is created and added once, then only updated.
     */
    public static void showDirection(GameBoard gameBoard, float x, float y) {

        if (gameBoard.context == null || gameBoard.layout == null) {
            return;
        }

        RelativeLayout container = gameBoard.layout.findViewById(R.id.main_menu_container);

        if (container == null) {
            return;
        }

        if (gameBoard.directionView == null) {
            // Create a new DirectionView and add it to the container
            gameBoard.directionView = new DirectionView(gameBoard.context);
            container.addView(gameBoard.directionView);
        }
        // Update the direction indicator
        gameBoard.directionView.updateDirection(1, gameBoard.cellSide, x, y);
    }

    /**
     * The view is built and faded in only on the first call; later calls just change text and
     * size. Only modes 2 and 3 set text; any other mode leaves the current text.
     */
    public static void showMessage(GameBoard game, int mode, int phase) {
        if (game.messageView == null) {
            game.messageView = new TextViewCustom(game.context);

            // Set gravity to center for both vertical and horizontal alignment
            game.messageView.setGravity(Gravity.CENTER);
            int paddingValue = game.context.getResources().getDimensionPixelSize(R.dimen.button_padding);
            game.messageView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);

            game.messageView.setTextColor(ContextCompat.getColor(game.context, R.color.secondaryButtonColor));

            // Set size
            int screenHeight = game.layout.getMeasuredHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,  // Width
                    (int) (screenHeight * 0.27f));  // Height
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.divider);

            // Add the Text View to the RelativeLayout
            game.layout.addView(game.messageView, params);

            // Alpha is set to 0 at once so the next 250 ms animation fades in from fully
            // transparent.
            game.messageView.animate()
                    .alpha(0.f)
                    .setDuration(0)
                    .start();

            // Fade in the Text View
            game.messageView.animate()
                    .alpha(1.f)
                    .setDuration(250)
                    .start();
        }

        if (mode == 2) {
            // Change text, function call, color, or any other attribute
            int textId;
            // Phase 1 uses text A at size 6, phase 2 uses B at size 7, and any other phase uses C
            // at size 7. textId holds a string resource id.
            if (phase == 1) {
                game.messageView.setNewTextSize(6);  // Set desired text size
                textId = R.string.goal_ball_A;
            } else if (phase == 2) {
                game.messageView.setNewTextSize(7);  // Set desired text size
                textId = R.string.goal_ball_B;
            } else {
                game.messageView.setNewTextSize(7);  // Set desired text size
                textId = R.string.goal_ball_C;
            }
            game.messageView.setText(game.context.getResources().getString(
                    textId));
        }

        // Phase 3 uses text D and phase 4 uses E, both at size 7. Any other phase uses A at size
        // 6.
        if (mode == 3) {
            // Change text, function call, color, or any other attribute
            if (phase == 3 || phase == 4) {
                game.messageView.setNewTextSize(7);  // Set desired text size
            } else {
                game.messageView.setNewTextSize(6);  // Set desired text size
            }
            game.messageView.setText(game.context.getResources().getString(
                    phase == 3 ? R.string.goal_ball_D : phase == 4 ? R.string.goal_ball_E : R.string.goal_ball_A));
        }
    }

    /**
     * Matches on cellIndex, not ballType. The first match in list order wins, so duplicates
     * after it are ignored. Returns null when nothing matches.
     */
    public static BallView findBall(ArrayList<BallView> balls, int number) {
        for (BallView ball : balls) {
            if (ball.cellIndex == number) {
                return ball;
            }
        }
        return null; // Not found
    }

    /**
     * The reference is cleared only if the container is found, so the next showDirection creates a
     * fresh view.
     */
    public final void removeDirection() {
        if (context == null || layout == null) {
            return;
        }

        RelativeLayout container = layout.findViewById(R.id.main_menu_container);

        if (container == null) {
            return;
        }

        if (directionView != null) {
            directionView.resetAnimation();
            container.removeView(directionView);
            directionView = null;
        }
    }

    /**
     * Only one hint exists at a time. While one is showing, further calls do nothing until
     * HintRemover clears hintView.
     */
    public final void showHint(int mode, BallView ball) {
        if (hintView == null) {
            // Create a new view
            hintView = new View(context);

            // Calculate the size of the square
            int squareSize;
            if (mode == 2) {
                // Example: cellSide 250 gives a 100 px square, centered with an offset of (250 -
                // 100) / 2 = 75.
                squareSize = (int) (cellSide * 0.4f); // 40% board
            } else {
                squareSize = (int) (cellSide * 0.3f); // 30% board
            }

            // Set the layout parameters for the view
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(squareSize, squareSize);
            layout.addView(hintView, params);

            // Apply the drawable with a border to the view
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.square_shape_with_border);
            hintView.setBackground(drawable);

            // Optional: Animate alpha for fade-in effect
            hintView.animate()
                    .alpha(0.f)
                    .setDuration(0)
                    .start();

            hintView.animate()
                    .alpha(1.f)
                    .setDuration(250)
                    .start();

            // Define the position of the square
            float squareX = ball.pixelPosition[0] + (cellSide - squareSize) / 2f;
            float squareY;

            // Set square position
            if (mode == 3) { // offset into the lower half of the ball
                // 0.51 × 250 = 127.5, so the square's top sits just below the ball's vertical
                // middle.
                squareY = ball.pixelPosition[1] + 0.51f * cellSide;
            } else {
                squareY = ball.pixelPosition[1] + (cellSide - squareSize) / 2f;
            }
            hintView.setX(squareX);
            hintView.setY(squareY);

            // Remove the square after 1 second
            new Handler().postDelayed(new HintRemover(this), 1000); // 1000 ms = 1 second
        }
    }

    // Method to move to the next level or phase
    public final void advance(int mode, long startDelay) {
        // Move to the next level or phase if applicable
        this.phase = mode;
        // The argument becomes the new phase, and the stored mode is applied again with the
        // current balls.
        applyMode(balls, this.mode, startDelay);
    }

    // Method to apply the mode and start the appropriate animations
    public final void applyMode(ArrayList<BallView> balls, int mode, long startDelay) {
        this.balls = balls;
        this.mode = mode;

        // A phase of 0 means nothing has run yet, so the first call starts at phase 1.
        if (phase == 0) { // Initialize phase if it's the first time setup
            phase = 1;
        }

        // Call the method for the specific mode
        if (mode == 1) {
            guideLevel1(balls);
        } else if (mode == 2) {
            // In mode 2 nothing is started from phase 4 on.
            if (phase < 4) {
                guideLevel2(balls, startDelay);
            }
        } else if (mode == 3) {
            guideLevel3(balls, startDelay);
        }
    }

    /**
     * Moves a ball along a path between two balls that are not in contact,
     * chosen by the current phase, and repeats the move when it completes.
     *
     * @param balls      List of ball views on the board.
     * @param startDelay the extra delay to be applied to the animation.
     */
    public final void guideLevel2(ArrayList<BallView> balls, long startDelay) {
        // Check if balls list is valid
        if (balls == null || balls.isEmpty()) {
            return; // Exit gracefully if no balls are provided
        }

        // Phase 1 moves 21 to 8, phase 2 moves 21 to 18, and phase 3 moves 18 to 8.
        BallView ballT = findBall(balls, phase == 3 ? 18 : 21);
        BallView ballB = findBall(balls, phase == 2 ? 18 : 8);
        if (ballT == null || ballB == null) {
            return; // Exit if either ball is not found
        }

        // Prevent moving the ball if the two balls are already in contact.
        if (GeometryUtils.isConnected(layout, ballT, ballB)) {
            return; // Exit gracefully if the balls are already in contact.
        }

        removeDirection();

        // Reset the current ballMover
        if (ballMover != null) {
            ballMover.reset();
        }
        // In phase 2 the hint marks the start ball.
        if (phase == 2) {
            showHint(mode, ballT);
        }

        // Create a new instance of BallMover for each method call
        ballMover = new BallMover(context, layout);

        // Initialize start position with the center of the first ball (x, y)
        float[] startPos = {ballT.pixelPosition[0] + cellSide / 2f, ballT.pixelPosition[1] + cellSide / 2f};

        // Initialize end position with the center of the second ball (x, y)
        float[] endPos = {ballB.pixelPosition[0] + cellSide / 2f, ballB.pixelPosition[1] + cellSide / 2f};

        // Create an animation listener
        BallMover.MoveListener moveListener = new BallMover.MoveListener() {
            @Override
            public void onStart() {
                // mode and phase are read when the animation starts, not when it is scheduled.
                showMessage(GameBoard.this, mode, phase);
            }

            @Override
            public void onComplete() {
                // Repeats until the balls touch. A delay of 0 still waits 300 ms in moveAlongPath.
                guideLevel2(balls, 0L);
            }

            @Override
            public void onPosition(float[] pos) {
                showDirection(GameBoard.this, pos[0], pos[1]);
            }

            @Override
            public void onReady() {

            }
        };

        // Set the listener
        BallMover.MoveCallbacks callbacks = ballMover.listeners;
        // A new mover has no callbacks yet, so they are always created here.
        if (callbacks == null) {
            callbacks = new BallMover.MoveCallbacks();
            ballMover.listeners = callbacks;
        }
        callbacks.callback = moveListener;

        // Move the ball along the path
        ballMover.moveAlongPath(startPos, endPos, startDelay);
    }

    /**
     * Moves a ball along a path between two balls that are not in contact, chosen by the
     * current phase, and repeats the move when it completes. In phase 3 it may fall back
     * to phase 2 depending on the state of the balls involved.
     *
     * @param balls      List of ball views on the board.
     * @param startDelay the extra delay to be applied to the animation.
     */
    public final void guideLevel3(ArrayList<BallView> balls, long startDelay) {
        // Check if balls list is valid
        if (balls == null || balls.isEmpty()) {
            return; // Exit gracefully if no balls are provided
        }

        // Phase 1 moves 17 to 20, 2 moves 17 to 24, 3 moves 20 to 17, and 4 moves 17 to 7. Any
        // other phase moves 20 to 7.
        BallView ballT = findBall(balls, phase == 1 || phase == 2 || phase == 4 ? 17 : 20);
        BallView ballB = findBall(balls, phase == 1 ? 20 : (phase == 2 ? 24 : (phase == 3 ? 17 : 7)));
        BallView ball1 = findBall(balls, 17);
        BallView ball2 = findBall(balls, 24);

        // In phase 3, go back to phase 2 unless the start ball has type 1
        // and balls 17 and 24 are in contact
        if (phase == 3 && ballT != null && (ballT.ballType != 1 ||
                ball1 != null && ball2 != null &&
                        !GeometryUtils.isConnected(layout, ball1, ball2))) {
            // Only the phase changes here and no move is started. Phase 2 runs on the next call to
            // this method.
            phase = 2;
            return; // phase = 2, repeat phase 2
        }

        // Return if balls could not be found by the value.
        if (ballT == null || ballB == null) {
            return; // Exit if either ball is not found
        }

        // Prevent moving the ball if the two balls are already in contact.
        if (GeometryUtils.isConnected(layout, ballT, ballB)) {
            return; // Exit gracefully if the balls are already in contact.
        }

        // Remove the direction indicator from the UI
        removeDirection();

        // Reset the current ball mover to prepare for the new movement
        if (ballMover != null) {
            ballMover.reset();
        }

        // Show hint if in the required phases
        if (phase == 3 || phase == 4) {
            BallView ball = phase == 3 ? ballB : ballT;
            showHint(mode, ball);
        }

        // Initialize a new BallMover instance for the current movement
        ballMover = new BallMover(context, layout);

        // Initialize start and end positions based on ball centers
        float[] startPos = {ballT.pixelPosition[0] + cellSide / 2f, ballT.pixelPosition[1] + cellSide / 2f};
        float[] endPos = {ballB.pixelPosition[0] + cellSide / 2f, ballB.pixelPosition[1] + cellSide / 2f};

        // Create a listener to handle callbacks upon move completion
        BallMover.MoveListener moveListener = new BallMover.MoveListener() {
            @Override
            public void onStart() {
                showMessage(GameBoard.this, mode, phase);
            }

            @Override
            public void onComplete() {
                guideLevel3(balls, 0L);
            }

            @Override
            public void onPosition(float[] pos) {
                showDirection(GameBoard.this, pos[0], pos[1]);
            }

            @Override
            public void onReady() {

            }
        };

        // Set the listener for the ball mover
        BallMover.MoveCallbacks callbacks = ballMover.listeners;
        if (callbacks == null) {
            callbacks = new BallMover.MoveCallbacks();
            ballMover.listeners = callbacks;
        }
        callbacks.callback = moveListener;

        // Start the movement animation along the defined path
        ballMover.moveAlongPath(startPos, endPos, startDelay);
    }

    /**
     * Moves a ball along a path between two balls that are not in contact, repeats the move
     * when it completes, and shows the instruction text.
     *
     * @param balls List of ball views on the board.
     */
    public final void guideLevel1(ArrayList<BallView> balls) {
        // Check if balls list is valid
        if (balls == null || balls.isEmpty()) {
            return; // Exit gracefully if no balls are provided
        }

        BallView ballT = findBall(balls, 16);
        BallView ballB = findBall(balls, 13);
        if (ballT == null || ballB == null) {
            return; // Exit if either ball is not found
        }

        // Prevent moving the ball if the two balls are already in contact.
        if (GeometryUtils.isConnected(layout, ballT, ballB)) {
            return; // Exit gracefully if the balls are already in contact.
        }

        removeDirection();

        // Reset the current ballMover
        if (ballMover != null) {
            ballMover.reset();
        }

        // Create a new instance of BallMover for each method call
        ballMover = new BallMover(context, layout);

        // Initialize start position with the center of the first ball (x, y)
        float[] startPos = {ballT.pixelPosition[0] + cellSide / 2f, ballT.pixelPosition[1] + cellSide / 2f};

        // Initialize end position with the center of the second ball (x, y)
        float[] endPos = {ballB.pixelPosition[0] + cellSide / 2f, ballB.pixelPosition[1] + cellSide / 2f};

        // Create an animation listener
        BallMover.MoveListener moveListener = new BallMover.MoveListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                // Define behavior when the animation completes
                guideLevel1(balls); // Call next method in the sequence
            }

            @Override
            public void onPosition(float[] pos) {
                showDirection(GameBoard.this, pos[0], pos[1]);
            }
        };

        // Set the listener and move the ball along the path
        BallMover.MoveCallbacks callbacks = ballMover.listeners;
        if (callbacks == null) {
            callbacks = new BallMover.MoveCallbacks();
            ballMover.listeners = callbacks;
        }
        callbacks.callback = moveListener;
        // A delay of 0 is raised to 300 ms in moveAlongPath.
        ballMover.moveAlongPath(startPos, endPos, 0);

        if (messageView == null) {
            messageView = new TextViewCustom(context);
            messageView.setText(context.getResources().getString(
                    R.string.instructions_main_menu_basics_2));

            // Set gravity to center for both vertical and horizontal alignment
            messageView.setGravity(Gravity.CENTER);
            int paddingValue = context.getResources().getDimensionPixelSize(R.dimen.button_padding);
            messageView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);

            messageView.setTextColor(ContextCompat.getColor(context, R.color.secondaryButtonColor));

            messageView.setNewTextSize(6);  // Set desired text size

            // Set size
            int screenHeight = layout.getMeasuredHeight();
            // Example: a measured height of 1000 px gives a 500 px view. Before measurement it is
            // 0.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,  // Width
                    (int) (screenHeight * 0.5f));  // Height
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.divider);

            // Add the Text View to the RelativeLayout
            layout.addView(messageView, params);

            messageView.animate()
                    .alpha(0.f)
                    .setDuration(0)
                    .start();

            // Fade in the Text View
            messageView.animate()
                    .alpha(1.f)
                    .setDuration(250)
                    .start();
        }
    }
}
