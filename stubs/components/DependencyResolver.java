// Stand-in for the resolver of Firebase's component runtime: hands out the registered instances.
package components;

import java.util.Set;
import java.util.function.Supplier;

public interface DependencyResolver {

    <T> T get(Class<T> type);

    <T> T get(Qualified<T> type);

    <T> Set<T> getAll(Qualified<T> type);

    <T> Supplier<T> getProvider(Class<T> type);
}
