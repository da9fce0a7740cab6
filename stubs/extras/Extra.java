// Stand-in for the SDK's event extra; only the type is used.
package extras;

public class Extra {
}
