// Stand-in for the div SDK's expression resolver; only the type is used.
package ba;

public interface c_2 {
}
