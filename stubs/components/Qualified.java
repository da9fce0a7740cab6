// Stand-in for a qualified type of Firebase's component runtime: a type, optionally with a
// qualifier annotation.
package components;

import java.util.Objects;

public final class Qualified<T> {
    private final Class<?> qualifier;
    private final Class<T> type;

    private Qualified(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Qualified<T> of(Class<T> type) {
        return new Qualified<>(null, type);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Qualified)) {
            return false;
        }
        Qualified<?> that = (Qualified<?>) other;
        return Objects.equals(qualifier, that.qualifier) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
