// Stand-in for the Kidoz SDK's ad content config: the parsed content list of a waterfall or
// content reply, and the link params sent to the page.
package model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    public ArrayList<WaterfallItem> contentItems;
    public JSONArray rawItems;
    public Map<String, Integer> columns;
    public Map<String, Object> linkParams = new HashMap<>();
}
