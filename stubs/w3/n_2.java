// Stand-in for the SDK's provider: hands out a value on each call.
package w3;

public interface n_2<T> {
    T get();
}
