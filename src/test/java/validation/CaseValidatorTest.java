/*
 * Pins CaseValidator's rules: test checks a value against the rule its kind selects, and isValid
 * wants at least one choice for every kind. A wrong argument type ends in a ClassCastException
 * rather than false.
 */
package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class CaseValidatorTest {

    @Test
    public void testChecksTheValueTheKindNames() {
        // Kind 5 takes a count: zero passes, a negative fails.
        assertTrue(new CaseValidator(5).test(0));
        assertFalse(new CaseValidator(5).test(-1));
        // Kind 6 takes a non-empty text.
        assertTrue(new CaseValidator(6).test("a"));
        assertFalse(new CaseValidator(6).test(""));
        // Unlisted kinds take a share from 0 to 1.
        assertTrue(new CaseValidator(1).test(1.0));
        // 1.0 passes and 1.5 fails, so the top of the share range is inclusive.
        assertFalse(new CaseValidator(1).test(1.5));
    }

    @Test(expected = ClassCastException.class)
    public void testThrowsForAValueOfAnotherType() {
        // A numeric kind given the text "5" throws rather than parsing it.
        new CaseValidator(5).test("5");
    }

    @Test
    public void isValidNeedsOneChoiceForAnyKind() {
        assertFalse(new CaseValidator(22).isValid(new ArrayList<>()));
        assertTrue(new CaseValidator(1).isValid(Collections.singletonList("a")));
    }

    @Test(expected = ClassCastException.class)
    public void invokeNeedsAListener() {
        new CaseValidator(0).invoke(new Object());
    }
}
