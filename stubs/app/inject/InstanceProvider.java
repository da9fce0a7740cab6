// Stand-in for the SDK's dependency-injection provider: gives an instance on each call.
package app.inject;

public interface InstanceProvider<T> {
    T get();
}
