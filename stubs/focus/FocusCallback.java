// Stand-in for the Kidoz SDK's app focus callback: told when the app goes to the foreground or
// the background.
package focus;

public interface FocusCallback {
    void onFocusChanged(boolean appInForeground);
}
