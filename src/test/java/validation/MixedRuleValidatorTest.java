/*
 * Pins that MixedRuleValidator's check depends on its kind: for kind 3, zero fails and one passes,
 * while kind 1 accepts zero.
 */
package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MixedRuleValidatorTest {

    @Test
    public void kindThreeRejectsZeroThatOtherKindsAccept() {
        assertFalse(new MixedRuleValidator(3).test(0));
        assertTrue(new MixedRuleValidator(3).test(1));
        assertTrue(new MixedRuleValidator(1).test(0));
    }
}
