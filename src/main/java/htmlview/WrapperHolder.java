/*
 * Two static HtmlViewWrapper slots, shared across the whole process.
 */
package htmlview;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

public final class WrapperHolder {
    public static HtmlViewWrapper primaryWrapper;
    public static HtmlViewWrapper secondaryWrapper;
}
