// Stand-in for an SDK callback with no arguments.
package aa;

public interface l_2 {
    void a();
}
