// Stand-in for the Kidoz SDK's content (waterfall) item: one row of a table-JSON content list,
// or an item built in code.
package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import types.AdType;

public class WaterfallItem {
    public String itemId;
    public String title;
    public String clickUrl;
    public String advertiserId;
    public AdType itemType;
    public boolean promoted;
    public JSONArray extraData;
    // The row's values by column name.
    public JSONObject params;
    // The row as it came.
    public JSONArray content;

    public WaterfallItem() {
    }

    /**
     * Reads one data row; columns maps each column name to its index in the row.
     */
    public WaterfallItem(JSONArray row, Map<String, Integer> columns) throws JSONException {
        content = row;
        params = new JSONObject();
        for (Map.Entry<String, Integer> column : columns.entrySet()) {
            params.put(column.getKey(), row.opt(column.getValue()));
        }
    }
}
