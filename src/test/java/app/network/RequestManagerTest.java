/*
 * Feeds JSON reply bodies straight into RequestManager.parseResponse for each RequestType and
 * checks the Response it builds, with no network involved. A waterfall reply becomes an AdConfig
 * whose first content row names the columns. The success flag decides whether a validate reply
 * carries AdSettings or an error code. A country reply yields its code, while a type with no
 * parser, or a country reply with no data, yields null.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.common.AdSettings;
import model.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Response parse(RequestType type, String body) {
        return RequestManager.parseResponse(new RequestManager(), context, type, body);
    }

    @Test
    public void waterfallTableTakesTheFirstRowAsColumnsAndSkipsBadRows() throws Exception {
        // Row 0 supplies the column names, so html_url maps to index 1. The string "not a row" is
        // skipped, which leaves the rows for 7 and 9 as items 0 and 1.
        String body = "{\"success\":true,\"data\":{\"content_items\":["
                + "[\"id\",\"html_url\"],"
                + "[\"7\",\"https://a.example/7\"],"
                + "\"not a row\","
                + "[\"9\",\"https://a.example/9\"]]}}";

        AdConfig config = (AdConfig) parse(RequestType.LOAD_WATERFALL, body).data;

        assertEquals(Integer.valueOf(1), config.columns.get("html_url"));
        assertEquals(2, config.contentItems.size());
        assertEquals("https://a.example/9", config.contentItems.get(1).params.getString("html_url"));
    }

    @Test
    public void anInvalidStyleColorEndsParsingBeforeTheItems() {
        // The style color is read before content_items. A value that is not a color stops the
        // parse there, so status stays null and the AdConfig gets no item list.
        String body = "{\"success\":true,\"data\":{\"headerColor\":\"blue-ish\","
                + "\"content_items\":[[\"id\"],[\"7\"]]}}";

        Response response = parse(RequestType.LOAD_WATERFALL, body);

        assertNull(response.status);
        assertNull(((AdConfig) response.data).contentItems);
    }

    @Test
    public void validateReplyCarriesSettingsOnlyOnSuccess() {
        Response ok = parse(RequestType.VALIDATE_SDK,
                "{\"success\":true,\"data\":{\"googlePlayId\":\"g1\"}}");
        // A refused reply keeps its error_code and carries no data.
        Response refused = parse(RequestType.VALIDATE_SDK,
                "{\"success\":false,\"error_code\":\"E7\"}");

        assertTrue(ok.status.success);
        assertEquals("g1", ((AdSettings) ok.data).getGooglePlayId());
        assertFalse(refused.status.success);
        assertEquals("E7", refused.status.errorCode);
        assertNull(refused.data);
    }

    @Test
    public void countryCodeSuccessWithoutDataGivesNoResponse() {
        // success without data gives no Response at all, rather than one whose data is null.
        assertNull(parse(RequestType.GET_COUNTRY_CODE, "{\"success\":true}"));
        assertEquals("DE", parse(RequestType.GET_COUNTRY_CODE,
                "{\"success\":true,\"data\":{\"country_code\":\"DE\"}}").data);
    }

    @Test
    public void typesWithoutAParserGiveNoResponse() {
        // SEND_EVENT has no parser in parseResponse, so even a successful body yields null.
        assertNull(parse(RequestType.SEND_EVENT, "{\"success\":true}"));
    }
}
