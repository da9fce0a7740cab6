// Stand-in for the Kidoz SDK's preference file names: one file per widget type and storage scope.
package utils;

public final class PreferenceNames {

    public static String getPreferencesName(String widgetType, PrefType type) {
        return widgetType + "_" + type.name();
    }
}
