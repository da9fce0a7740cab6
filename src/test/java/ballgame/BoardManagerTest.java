/*
 * Checks BoardManager against level files in the app's files directory. One test loads numbered
 * levels that reuse level 9, mirrored or turned according to their cycle. The other saves one cell
 * into a level's JSON under its index. Each test gets a fresh manager, built after the default
 * directory exists.
 */
package ballgame;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cib.org.splashexpansion.views.BallView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardManagerTest {
    private Context context;
    private BoardManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Level files live under files/default, so the directory is made before the manager is
        // built and before any file is written there.
        new File(context.getFilesDir(), "default").mkdirs();
        manager = new BoardManager(context);
    }

    /**
     * Looks a cell up by cellIndex rather than by list position, and fails the test if no cell has
     * it.
     */
    private static BallView cell(ArrayList<BallView> balls, int index) {
        for (BallView ball : balls) {
            if (ball.cellIndex == index) return ball;
        }
        throw new AssertionError("no cell " + index);
    }

    // Level 9 holds one user ball in the top-left cell on wall tile 4.
    @Test
    public void levelsFromNineReuseNineToSeventyFourFlippedByCycle() throws IOException {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "default/9.json"))) {
            writer.write("{\"0\":{\"t\":1,\"c\":12,\"w\":4,\"e\":3,\"xy\":[0,0]}}");
        }

        // Cycle 1 (207 = 9 + 3 * 66) plays level 9 as it is.
        BallView plain = cell(manager.loadLevelBalls(207), 0);
        assertEquals(1, plain.ballType);
        assertEquals(0, plain.gridCell[0]);
        assertEquals(0, plain.gridCell[1]);
        assertEquals(4, plain.wallIndex);

        // Cycle 2 (75) turns it by a half rotation: left-right, then top-bottom.
        BallView turned = cell(manager.loadLevelBalls(75), 0);
        assertEquals(1, turned.ballType);
        assertEquals(4, turned.gridCell[0]);
        assertEquals(6, turned.gridCell[1]);
        // Both the half turn here and the left-right mirror below change wall tile 4 to 6, so the
        // top-bottom step leaves it unchanged.
        assertEquals(6, turned.wallIndex);

        // Cycle 3 (141) mirrors it left to right only.
        BallView mirrored = cell(manager.loadLevelBalls(141), 0);
        assertEquals(4, mirrored.gridCell[0]);
        assertEquals(0, mirrored.gridCell[1]);
        assertEquals(6, mirrored.wallIndex);
    }

    @Test
    public void savedCellIsWrittenToTheLevelFile() throws Exception {
        BallView ball = manager.createBoard(5).get(17);
        ball.ballType = 3;
        ball.count = 20;
        ball.wallIndex = 7;
        ball.capacity = 4;

        manager.saveBall(5, ball);

        // The keys follow the fields set above: t for ballType, c for count, w for wallIndex, e
        // for capacity. The xy of [2, 3] fits 17 = 3 * 5 + 2 on a board five columns wide, the
        // width that column 4 in the flipped level also implies.
        JSONObject entry = manager.readLevelFile(5).getJSONObject("17");
        assertEquals(3, entry.getInt("t"));
        assertEquals(20, entry.getInt("c"));
        assertEquals(7, entry.getInt("w"));
        assertEquals(4, entry.getInt("e"));
        assertEquals(2, entry.getJSONArray("xy").getInt(0));
        assertEquals(3, entry.getJSONArray("xy").getInt(1));
    }
}
