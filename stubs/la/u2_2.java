// Stand-in for one of the div SDK's div data types; only the type is used.
package la;

public class u2_2 {
}
