// Stand-in for the SDK's platform base: a platform creates its implementation.
package app.platformbase;

import app.compat.CompatImpl;

public abstract class BasePlatform {
    public abstract CompatImpl createImpl();
}
