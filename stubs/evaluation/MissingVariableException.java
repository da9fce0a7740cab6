// Stand-in for the expression evaluator's error for a variable that has no value.
package evaluation;

public class MissingVariableException extends RuntimeException {

    public MissingVariableException(String message) {
        super(message);
    }
}
