// Stand-in for the SDK's platform-specific implementation base: only the type is used.
package app.compat;

public abstract class CompatImpl {
}
