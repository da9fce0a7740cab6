// Stand-in for the SDK's option holder; only its value rule is used.
package options;

public final class Option {

    // Says whether a value is acceptable for an option.
    public interface ValueValidator {
        boolean test(Object o);
    }
}
