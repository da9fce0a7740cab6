// Stand-in for an SDK value made fresh by a provider; only the type and its constructor are used.
package f1;

public class i_2 {
}
