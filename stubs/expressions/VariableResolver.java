// Stand-in for the expression evaluator's resolver: looks variables up in its registry.
package expressions;

import variables.VariableRegistry;

public class VariableResolver {
    public final VariableRegistry variables;

    public VariableResolver(VariableRegistry variables) {
        this.variables = variables;
    }
}
