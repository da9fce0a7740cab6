// Stand-in for the Kidoz SDK's widget manager; this stand-in has no widgets to set up.
package app.common;

import android.content.Context;

public final class WidgetManager {

    public static void init(Context context) {
    }
}
