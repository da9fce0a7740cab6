// Stand-in for the container of Firebase's component runtime; only the type is used.
package g4;

public interface v_2 {
}
