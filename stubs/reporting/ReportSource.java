// Stand-in for a source of Firebase heartbeat reports; only the type is used.
package reporting;

public interface ReportSource {
}
