// Stand-in for the SDK's event payload; only the type is used.
package payload;

public class Payload {
}
