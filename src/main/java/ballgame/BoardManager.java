/*
 * Builds the 5-by-7 board of BallView tiles for a level from a JSON file in app storage, writes
 * single tiles back to that file, and keeps the coin count and a few settings in a private
 * SharedPreferences store. createBoard makes one ball per cell in row-major order and fills in the
 * balls the level file names by cellIndex. loadLevelBalls picks a stored level and may pass the
 * board through the column flip, the row flip or both. The flips move balls by rewriting gridCell
 * and swap each ball's wallIndex through a lookup table. Every preference method tolerates a null
 * Context, returning a default or doing nothing.
 */
package ballgame;

import android.content.Context;
import android.content.SharedPreferences;

import cib.org.splashexpansion.views.BallView;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BoardManager {

    /**
     * Used for preferences and for the files directory that holds level files; the preference
     * methods accept null, but readLevelFile builds its path from it outside any try and needs it
     * set.
     */
    public final Context context;

    public BoardManager(Context c) {
        this.context = c;
    }

    /**
     * Returns {columns, rows} = {5, 7} as a new array on each call, so a caller that changes it
     * affects no other caller. flipRows and loadFlippedColumns hard-code the row pairs for 7 rows
     * and the column pairs for 5 columns, so changing these sizes also needs those pairs changed.
     */
    public static int[] getGridSize()
    {
        int[] dim = new int[2];
        dim[0] = 5;
        dim[1] = 7;
        return dim;
    }

    /**
     * All preferences live in the private file "user_data"; a null context yields null, which
     * every caller here checks.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context == null ? null : context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    // Flips the board top to bottom, mirroring each tile
    public static void flipRows(ArrayList<BallView> list)
    {
        final int[] gridSize = getGridSize();

        // Holds the cellIndex of every ball already moved. This keeps a ball from being swapped
        // back when the loop meets it on its new row. It also makes the later row checks in the
        // same pass skip a ball that has just moved.
        ArrayList<Integer> processedTypes = new ArrayList<Integer>();

        // Per column, row 0 swaps with 6, 1 with 5 and 2 with 4, and the row-3 ball stays put; for
        // example, balls at (2,1) and (2,5) trade y values. Only gridCell[1] changes, so cellIndex
        // keeps naming the ball's original cell.
        for (int xCell = 0; xCell < gridSize[0]; xCell++)
            for (int ii = 0; ii < list.size(); ii++)
            {
                if (list.get(ii).gridCell[0] != xCell) {
                    continue;
                }
                // If the column has no ball in row 6, this ball is still marked but keeps its
                // place and tile.
                if (list.get(ii).gridCell[1] == 0 && !processedTypes.contains(list.get(ii).cellIndex))
                {
                    processedTypes.add(list.get(ii).cellIndex);
                    for (int cc = 0; cc < list.size(); cc++)
                    {
                        if (list.get(cc).gridCell[0] != xCell) {
                            continue;
                        }
                        if (list.get(cc).gridCell[1] == 6)
                        {
                            list.get(ii).gridCell[1] = 6;
                            list.get(cc).gridCell[1] = 0;
                            // getMirroredTile swaps ids in pairs, so flipping the same board twice
                            // restores every tile.
                            list.get(ii).wallIndex = getMirroredTile(list.get(ii).wallIndex);
                            list.get(cc).wallIndex = getMirroredTile(list.get(cc).wallIndex);
                            processedTypes.add(list.get(cc).cellIndex);
                        }
                    }
                }
                if (list.get(ii).gridCell[1] == 1 && !processedTypes.contains(list.get(ii).cellIndex))
                {
                    processedTypes.add(list.get(ii).cellIndex);
                    for (int cc = 0; cc < list.size(); cc++)
                    {
                        if (list.get(cc).gridCell[0] != xCell) {
                            continue;
                        }
                        if (list.get(cc).gridCell[1] == 5)
                        {
                            list.get(ii).gridCell[1] = 5;
                            list.get(cc).gridCell[1] = 1;
                            list.get(ii).wallIndex = getMirroredTile(list.get(ii).wallIndex);
                            list.get(cc).wallIndex = getMirroredTile(list.get(cc).wallIndex);
                            processedTypes.add(list.get(cc).cellIndex);
                        }
                    }
                }
                if (list.get(ii).gridCell[1] == 2 && !processedTypes.contains(list.get(ii).cellIndex))
                {
                    processedTypes.add(list.get(ii).cellIndex);
                    for (int cc = 0; cc < list.size(); cc++)
                    {
                        if (list.get(cc).gridCell[0] != xCell) {
                            continue;
                        }
                        if (list.get(cc).gridCell[1] == 4)
                        {
                            list.get(ii).gridCell[1] = 4;
                            list.get(cc).gridCell[1] = 2;
                            list.get(ii).wallIndex = getMirroredTile(list.get(ii).wallIndex);
                            list.get(cc).wallIndex = getMirroredTile(list.get(cc).wallIndex);
                            processedTypes.add(list.get(cc).cellIndex);
                        }
                    }
                }
                if (list.get(ii).gridCell[1] == 3 && !processedTypes.contains(list.get(ii).cellIndex))
                {
                    processedTypes.add(list.get(ii).cellIndex);

                    // The middle row maps onto itself, so only the tile is mirrored.
                    list.get(ii).wallIndex = getMirroredTile(list.get(ii).wallIndex);
                }
            }
    }

    /**
     * Adds value (a negative value subtracts) to the stored total, starting from the same default
     * of 40 that getCoins reports; apply() updates the in-memory prefs at once and writes to disk
     * later, so getCoins right after sees the new total.
     */
    public final void addCoins(int value) {
        final SharedPreferences prefs = getPrefs(context);
        final SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("coins", prefs.getInt("coins", 40) + value);
            editor.apply();
        }
    }

    /**
     * Always returns 35 balls in row-major order, whatever the level file holds; a ball without an
     * entry keeps whatever BallView sets by default.
     */
    public final ArrayList<BallView> createBoard(final int levelNum) {
        final ArrayList<BallView> ballViews = new ArrayList<>();
        final int[] gridSize = getGridSize();

        for (int yVal = 0;yVal < gridSize[1];yVal++) {
            for (int xVal = 0;xVal < gridSize[0];xVal++) {
                // cellIndex is the row-major index y * 5 + x, so x=2, y=3 gives 17. It is also
                // the key of the ball's entry in the level file.
                final int[] xy = {xVal, yVal};

                BallView ballView= new BallView(context);
                ballView.gridCell = xy;
                ballView.cellIndex = ballViews.size();

                ballViews.add(ballView);
            }
        }

        // A null result, from a missing or unreadable file, leaves every ball at its defaults.
        final JSONObject levelData = readLevelFile(levelNum);
        // A malformed entry stops loading: balls before it keep their file values, the rest keep
        // defaults, and the exception is dropped.
        try {
            if (levelData != null) {
                for (BallView o : ballViews) {
                    // Keys are cellIndex as a decimal string, for example "17", and each entry
                    // must supply t, c, w and e.
                    if (!levelData.isNull(String.valueOf(o.cellIndex))) {
                        final JSONObject json = levelData.getJSONObject(String.valueOf(o.cellIndex));
                        o.ballType = json.getInt("t");
                        o.count = json.getInt("c");
                        o.wallIndex = json.getInt("w");
                        o.capacity = json.getInt("e");
                    }
                }
            }
        } catch (Exception e) {
        }

        return ballViews;
    }

    // Levels from 9 on reuse levels 9..74, flipped depending on the cycle
    public final ArrayList<BallView> loadLevelBalls(int levelNum) {
        ArrayList<BallView> list = new ArrayList<>();
        // Levels below 9 load exactly as stored, with no flipping.
        if (levelNum < 9) {
            list = createBoard(levelNum);
        } else {
            // For level 80: (80 - 9) / 66 = 1, then 1 % 3 + 1 = 2, so normalizeLevel(80) = 14
            // loads with columns and then rows flipped. Levels 9..74 give 1 (plain), 75..140 give
            // 2, 141..206 give 3 (columns only), and 207 starts over at 1.
            int flipVariant = (levelNum - 9) / 66 % 3 + 1;
            switch (flipVariant) {
                case 1:
                    list = createBoard(normalizeLevel(levelNum));
                    break;
                case 2:
                    ArrayList<BallView> list1 = loadFlippedColumns(normalizeLevel(levelNum));
                    flipRows(list1);
                    list = list1;
                    break;
                case 3:
                    list = loadFlippedColumns(normalizeLevel(levelNum));
                    break;
                case 4:
                    ArrayList<BallView> list2 = createBoard(normalizeLevel(levelNum));
                    flipRows(list2);
                    list = list2;
            }
        }
        return list;
    }

    public final int getCoins() {
        final SharedPreferences prefs = getPrefs(context);
        // Defaults to 40 when no Context is set or no value is stored.
        return prefs == null ? 40 : prefs.getInt("coins", 40);
    }

    // Loads the board and flips it left to right, mirroring each tile
    public final ArrayList<BallView> loadFlippedColumns(int levelNum) {
        final ArrayList<BallView> list = createBoard(levelNum);
        final int[] gridSize = getGridSize();
        // Tracks the cellIndex of balls already moved, so no ball is swapped twice. This also
        // stops the column-4 check from moving a ball straight back after the column-0 check sent
        // it there.
        final ArrayList<Object> tmp = new ArrayList<>();

        int i = 0;
        // Per row, column 0 swaps with 4 and 1 with 3, and the column-2 ball stays; for example,
        // balls at (1,2) and (3,2) trade x values. Only gridCell[0] changes.
        while (i < gridSize[1]) {
            int j = 0;
            while (j < list.size()) {
                if (list.get(j).gridCell[1] != i) {
                    ++j;
                } else {
                    if (list.get(j).gridCell[0] == 0 && !tmp.contains(list.get(j).cellIndex)) {
                        // tmp holds boxed Integers, so contains matches cellIndex by value.
                        tmp.add(list.get(j).cellIndex);

                        for (int z = 0;z < list.size();z++) {
                            // getPairedTile swaps ids in pairs, so flipping columns twice restores
                            // every tile.
                            if (list.get(z).gridCell[1] == i && list.get(z).gridCell[0] == 4) {
                                (list.get(j)).gridCell[0] = 4;
                                (list.get(z)).gridCell[0] = 0;
                                (list.get(j)).wallIndex = getPairedTile(list.get(j).wallIndex);
                                (list.get(z)).wallIndex = getPairedTile(list.get(z).wallIndex);

                                tmp.add(list.get(z).cellIndex);
                            }
                        }
                    }

                    if (list.get(j).gridCell[0] == 1 && !tmp.contains(list.get(j).cellIndex)) {
                        tmp.add(list.get(j).cellIndex);

                        for (int z = 0;z < list.size();z++) {
                            if (list.get(z).gridCell[1] == i && list.get(z).gridCell[0] == 3) {
                                (list.get(j)).gridCell[0] = 3;
                                (list.get(z)).gridCell[0] = 1;
                                (list.get(j)).wallIndex = getPairedTile(list.get(j).wallIndex);
                                (list.get(z)).wallIndex = getPairedTile(list.get(z).wallIndex);

                                tmp.add(list.get(z).cellIndex);
                            }
                        }
                    }

                    // In a full row the column-1 ball comes earlier in the list and has already
                    // swapped with and marked this ball, so this check acts only when that ball is
                    // absent, and then it only marks this ball.
                    if (list.get(j).gridCell[0] == 3 && !tmp.contains(list.get(j).cellIndex)) {
                        tmp.add(list.get(j).cellIndex);

                        for (int z = 0;z < list.size();z++) {
                            if (list.get(z).gridCell[1] == i && list.get(z).gridCell[0] == 1) {
                                (list.get(j)).gridCell[0] = 1;
                                (list.get(z)).gridCell[0] = 3;
                                (list.get(j)).wallIndex = getPairedTile(list.get(j).wallIndex);
                                (list.get(z)).wallIndex = getPairedTile(list.get(z).wallIndex);

                                tmp.add(list.get(z).cellIndex);
                            }
                        }
                    }

                    if (list.get(j).gridCell[0] == 4 && !tmp.contains(list.get(j).cellIndex)) {
                        tmp.add(list.get(j).cellIndex);

                        for (int z = 0;z < list.size();z++) {
                            if (list.get(z).gridCell[1] == i && list.get(z).gridCell[0] == 0) {
                                (list.get(j)).gridCell[0] = 0;
                                (list.get(z)).gridCell[0] = 4;
                                (list.get(j)).wallIndex = getPairedTile(list.get(j).wallIndex);
                                (list.get(z)).wallIndex = getPairedTile(list.get(z).wallIndex);

                                tmp.add(list.get(z).cellIndex);
                            }
                        }
                    }

                    // The middle column keeps its place; only its tile is paired.
                    if (list.get(j).gridCell[0] == 2 && !tmp.contains(list.get(j).cellIndex)) {
                        tmp.add(list.get(j).cellIndex);

                        (list.get(j)).wallIndex = getPairedTile(list.get(j).wallIndex);
                    }
                    ++j;
                }
            }
            ++i;
        }

        return list;
    }

    public final int getMusicSetting() {
        final SharedPreferences prefs = getPrefs(context);
        // Stored under "music"; defaults to 1 when absent or with no Context.
        return prefs == null ? 1 : prefs.getInt("music", 1);
    }

    /**
     * Level files live at <filesDir>/default/<fileNum>.json.
     */
    public final JSONObject readLevelFile(final int fileNum) {
        final String pathname = this.context.getFilesDir().getAbsolutePath() + "/default/";
        final String filename = pathname + String.valueOf(fileNum) + ".json";

        try {
            // Creates an empty file when none exists, so the exists check below normally passes;
            // an IOException, such as one from a missing default directory, is ignored.
            new File(filename).createNewFile();
        } catch (IOException ignored) {}

        final File levelFile = new File(filename);
        // Reached only if the creation above failed; the second attempt's outcome is ignored and
        // null is returned either way.
        if (!levelFile.exists()) {
            try {
                levelFile.createNewFile();
                return null;
            } catch (IOException e) {
                return null;
            }
        }

        // Any read or JSON parse failure, an empty file included, is printed and turns into null.
        try {
            final BufferedInputStream bis = new BufferedInputStream(
                    new FileInputStream(levelFile)
            );
            // The buffer is sized from available(), which for a local file is the bytes remaining,
            // and is filled with one read.
            final byte[] buff = new byte[bis.available()];
            bis.read(buff);
            bis.close();
            return new JSONObject(new String(buff, StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The side the panel image points to: 1 (the default when nothing is stored) for the right,
     * anything else for the left. It is the second rotation toggle of the settings screen, which
     * stores its state under "rotation_enabled".
     */
    public final int getHandedness() {
        final SharedPreferences prefs = getPrefs(context);
        return prefs == null ? 1 : prefs.getInt("rotation_enabled", 1);
    }

    public final String getPreference(String key) {
        final SharedPreferences prefs = getPrefs(context);
        // Null when the key is absent or no Context is set.
        return prefs == null ? null : prefs.getString(key, null);
    }

    /**
     * Reads and rewrites the whole level file. Other entries are kept, and only the entry keyed by
     * this ball's cellIndex changes.
     */
    public final void saveBall(final int levelNum, BallView ballView) {
        // Any failure, including a missing default directory or a null Context, is dropped and
        // nothing is written.
        try {
            JSONObject jsonObject = this.readLevelFile(levelNum);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A ballType of -1 drops the entry, so createBoard then leaves that ball at its
            // defaults.
            if (ballView.ballType == -1) {
                jsonObject.remove(String.valueOf(ballView.cellIndex));
            } else {
                final JSONObject json = new JSONObject();
                json.put("t", ballView.ballType);
                json.put("c", ballView.count);
                json.put("w", ballView.wallIndex);
                json.put("e", ballView.capacity);

                // xy is stored with the entry, though createBoard takes a ball's position from its
                // key alone.
                final JSONArray xy = new JSONArray();
                xy.put(ballView.gridCell[0]);
                xy.put(ballView.gridCell[1]);
                json.put("xy", xy);

                if (!jsonObject.isNull(String.valueOf(ballView.cellIndex))) {
                    jsonObject.remove(String.valueOf(ballView.cellIndex));
                }
                jsonObject.put(String.valueOf(ballView.cellIndex), json);
            }

            final String pathname = this.context.getFilesDir().getAbsolutePath() + "/default/" + levelNum + ".json";

            // FileWriter truncates the file, so the full object replaces the previous contents.
            final BufferedWriter writer = new BufferedWriter(new FileWriter(pathname));
            writer.write(jsonObject.toString());
            writer.close();
        } catch (Exception e) {
        }
    }

    /**
     * Maps any level of 9 or more into 9..74: 75 gives 9 + 66 % 66 = 9, and 80 gives 9 + 71 % 66 =
     * 14. Callers here pass only levels of 9 or more.
     */
    public static int normalizeLevel(int levelNum) {
        return 9 + (levelNum - 9) % 66;
    }

    /**
     * Tile lookup for the left-right flip: the listed ids swap in pairs (13 with 14, 4 with 6, and
     * so on), and any other id, including 15, 17 and 19, comes back unchanged.
     */
    public static int getPairedTile(int tileId) {

        switch (tileId) {
            case 15:
            case 17:
            case 19:
            default:
                return tileId;
            case 13:
                return 14;
            case 14:
                return 13;
            case 11:
                return 12;
            case 12:
                return 11;
            case 6:
                return 4;
            case 4:
                return 6;
            case 7:
                return 8;
            case 8:
                return 7;
            case 9:
                return 10;
            case 10:
                return 9;
            case 16:
                return 18;
            case 18:
                return 16;
            case 20:
                return 21;
            case 21:
                return 20;
            case 22:
                return 23;
            case 23:
                return 22;
        }
    }

    /**
     * Tile lookup for the top-bottom flip, paired the same way: for example 1 with 3, 7 with 10
     * and 15 with 17, while 16, 18, 19 and unlisted ids stay the same.
     */
    public static int getMirroredTile(int tileId) {

        switch (tileId) {
            case 1:
                return 3;
            case 3:
                return 1;
            case 7:
                return 10;
            case 8:
                return 9;
            case 9:
                return 8;
            case 10:
                return 7;
            case 11:
                return 14;
            case 12:
                return 13;
            case 13:
                return 12;
            case 14:
                return 11;
            case 15:
                return 17;
            case 17:
                return 15;
            case 20:
                return 23;
            case 21:
                return 22;
            case 22:
                return 21;
            case 23:
                return 20;
            case 16:
            case 18:
            case 19:
            default:
                return tileId;
        }
    }
}
