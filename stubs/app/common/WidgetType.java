// Stand-in for the Kidoz SDK's widget types; only the one the code names.
package app.common;

public enum WidgetType {
    WIDGET
}
