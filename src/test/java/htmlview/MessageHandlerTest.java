/*
 * Feeds messages to MessageHandler for an HtmlViewWrapper and records which HtmlWebViewListener
 * callbacks reach the wrapper's listener. JUnit builds a new instance per test, so the recording
 * list and wrapper start fresh each time. Messages are either handed straight to handleMessage or
 * come from WrapperWebViewClient page events, which are delivered by idling the main looper.
 */
package htmlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import ads.core.InitTimingListener;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    private final List<String> calls = new ArrayList<>();
    private final HtmlViewWrapper wrapper = new HtmlViewWrapper(RuntimeEnvironment.getApplication(), false);
    private final MessageHandler handler = new MessageHandler(wrapper, Looper.getMainLooper());

    {
        // The listener installed in wrapper.k appends one string per callback, so a test can
        // compare the exact order and arguments received.
        wrapper.k = new HtmlWebViewListener() {
            @Override
            public void onHtmlFinishedLoading() {
                calls.add("finished");
            }

            @Override
            public void onHtmlStartLoading() {
                calls.add("started");
            }

            @Override
            public void onVastAdReady(JSONObject properties, boolean ready) {
                calls.add("vast " + properties + " " + ready);
            }
        };
    }

    private void handle(int what, int arg1, Object obj) {
        // Calls handleMessage directly instead of sending the message, so handling is finished
        // when this returns and no looper idle is needed.
        handler.handleMessage(Message.obtain(handler, what, arg1, 0, obj));
    }

    @Test
    public void thePageStartAndFinishOfTheWebViewClientReachTheListener() {
        WrapperWebViewClient client = new WrapperWebViewClient(wrapper);

        client.onPageStarted(wrapper.d, "https://example.com/", null);
        client.onPageFinished(wrapper.d, "https://example.com/");
        // The page callbacks arrive through the main looper, so idling it delivers them; the list
        // must show started before finished.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("started", "finished"), calls);
    }

    @Test
    public void finishedLoadingReportsTheStartTimeOnlyOnce() {
        // A timing listener is set beforehand. Message 0 must report finished and then clear
        // wrapper.l, which keeps the start time from being reported a second time.
        wrapper.l = new InitTimingListener(System.currentTimeMillis());

        handle(0, 0, null);

        assertEquals(List.of("finished"), calls);
        assertNull(wrapper.l);
    }

    @Test
    public void vastReadyPassesParsedPropertiesAndOnlyArgOneAsTrue() {
        // What 5 with arg1 1 and valid JSON gives parsed properties and true; arg1 2 with text
        // that does not parse gives null and false.
        handle(5, 1, "{\"w\":3}");
        handle(5, 2, "not json");

        assertEquals(List.of("vast {\"w\":3} true", "vast null false"), calls);
    }
}
