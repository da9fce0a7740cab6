// Stand-in for an obfuscated helper of the media support library that the app's code calls to name
// a widget type by its code.
package android.support.v4.media;

public final class b_2 {

    /**
     * The name of the widget type with the given code; this stand-in names each type by its code.
     */
    public static String d(int widgetTypeCode) {
        return String.valueOf(widgetTypeCode);
    }
}
