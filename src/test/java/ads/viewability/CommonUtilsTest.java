/*
 * Plain JUnit checks of CommonUtils: code-to-name lookups, the analysis-type remap, the flag
 * helpers, dispatcher loading and the null-checked callback runner.
 */
package ads.viewability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void operatorNamesFollowTheCodes() {
        assertEquals("greater", CommonUtils.getOperatorName(1));
        assertEquals("not_equal", CommonUtils.getOperatorName(4));
        assertEquals("in", CommonUtils.getOperatorName(9));
    }

    /**
     * Code 10 has no operator name, and getOperatorName fails with a NullPointerException instead
     * of returning a default.
     */
    @Test(expected = NullPointerException.class)
    public void unknownOperatorCodeThrows() {
        CommonUtils.getOperatorName(10);
    }

    @Test
    public void unknownComparisonCodeGivesTheTextNull() {
        assertEquals("LESS_THAN_OR_EQUAL_TO", CommonUtils.getComparisonName(5));
        // Unlike operators, an unknown comparison code returns the four-letter text null, not a
        // null reference.
        assertEquals("null", CommonUtils.getComparisonName(10));
    }

    @Test
    public void analysisTypesAreRemapped() {
        // The remap rotates the codes: 1 becomes 3, 2 becomes 1 and 3 becomes 2.
        assertEquals(3, CommonUtils.getAnalysisType(1));
        assertEquals(1, CommonUtils.getAnalysisType(2));
        assertEquals(2, CommonUtils.getAnalysisType(3));
    }

    @Test
    public void stateNamesFollowTheCodes() {
        assertEquals("notStarted", CommonUtils.stateName(1));
        assertEquals("finished", CommonUtils.stateName(3));
    }

    @Test
    public void maxFlagDiffersOnlyForKeyTypeTwo() {
        // For key type 2 the max flag is 512 while the flag is 384; for key type 1 both helpers
        // give the same value.
        assertEquals(384, CommonUtils.getFlag(2));
        assertEquals(512, CommonUtils.getMaxFlag(2));
        assertEquals(CommonUtils.getFlag(1), CommonUtils.getMaxFlag(1));
    }

    @Test
    public void loadDispatchersHandsOutTheAndroidFactory() {
        // Only the first service found is checked, and it must be the Android dispatcher factory
        // class.
        assertEquals("kotlinx.coroutines.android.AndroidDispatcherFactory",
                CommonUtils.loadDispatchers().next().getClass().getName());
    }

    @Test
    public void checkAndRunRunsTheCallbackOnlyWhenAllArePresent() {
        AtomicBoolean ran = new AtomicBoolean();
        try {
            // Each value is followed by a label string; a null value throws before the callback
            // can run.
            CommonUtils.checkAndRun(null, "value", new JSONObject(), "json", () -> ran.set(true), "callback");
            fail();
        } catch (NullPointerException expected) {
            assertFalse(ran.get());
        }
        // With every value present, the callback has run by the time checkAndRun returns.
        CommonUtils.checkAndRun("v", "value", new JSONObject(), "json", () -> ran.set(true), "callback");
        assertTrue(ran.get());
    }
}
