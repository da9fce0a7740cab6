// Stand-in for the crash reporter; only the type is used.
package crashreporting;

public interface Reporter {
}
