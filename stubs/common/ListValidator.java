// Stand-in for the SDK's list rule: says whether a list of choices is acceptable.
package common;

import java.util.List;

public interface ListValidator {
    boolean isValid(List<?> choices);
}
