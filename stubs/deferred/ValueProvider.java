// Stand-in for the provider of a deferred value.
package deferred;

public interface ValueProvider {
    Object get();
}
