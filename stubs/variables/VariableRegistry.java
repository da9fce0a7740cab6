// Stand-in for the expression evaluator's variable registry: variables by name.
package variables;

import java.util.HashMap;
import java.util.Map;

public class VariableRegistry {
    private final Map<String, Variable> variables;

    public VariableRegistry(Map<String, Variable> variables) {
        this.variables = new HashMap<>(variables);
    }

    public Variable getVariable(String name) {
        return variables.get(name);
    }

    // A variable with its value.
    public static final class Variable {
        private final Object value;

        public Variable(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
