// Stand-in for the component factory of Firebase's component runtime: makes an instance from a
// container.
package g4;

public interface e_2<T> {
    T a(v_2 container);
}
