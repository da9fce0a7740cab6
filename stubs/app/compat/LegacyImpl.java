// Stand-in for the SDK's implementation for API levels below 24.
package app.compat;

public final class LegacyImpl extends CompatImpl {
}
