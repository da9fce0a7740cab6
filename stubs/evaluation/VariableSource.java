// Stand-in for the expression evaluator's variable source: gives the value of a named variable.
package evaluation;

public interface VariableSource {
    Object get(String name);
}
