// Stand-in for the SDK's implementation for API 24 and newer.
package app.compatmodern;

import app.compat.CompatImpl;

public final class ModernImpl extends CompatImpl {
}
