/*
 * Runnable that calls a page function with one boolean argument by handing a javascript: URL
 * string to wrapper.a.
 */
package htmlview;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

public final class JsCallTask implements Runnable {


    private final HtmlViewWrapper wrapper;
    private final String functionName;
    private final boolean value;

    public JsCallTask(HtmlViewWrapper wrapper, String functionName, boolean value) {
        super();
        this.wrapper = wrapper;
        this.functionName = functionName;
        this.value = value;
    }

    @Override
    public final void run() {
        // The boolean is quoted, so the page receives a string: functionName "setMute" and false
        // give javascript:setMute('false');.
        String js = "javascript:" + functionName + "('" + value + "');";
        wrapper.a(js);

    }
}
