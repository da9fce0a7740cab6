/*
 * Chooses the platform implementation from the Android SDK version: ModernImpl for API 24 and up,
 * LegacyImpl below, e.g. 23 gives LegacyImpl. The version is read once, by reflection, the first
 * time the holder class is used.
 */
package app.platform;

import app.compat.CompatImpl;
import app.compat.LegacyImpl;
import app.compatmodern.ModernImpl;
import app.platformbase.BasePlatform;

import java.lang.reflect.Field;

public class AndroidPlatform extends BasePlatform {
    @Override
    public final CompatImpl createImpl() {
        Integer sdkInt = SdkVersionHolder.sdkInt;
        // An unknown SDK version is treated like API 24 or newer.
        boolean isModernSdk = sdkInt == null || sdkInt >= 24;

        return isModernSdk ? new ModernImpl() : new LegacyImpl();
    }

    public static final class SdkVersionHolder {
        /**
         * Set during class initialization, which happens on first access from createImpl, and
         * never changes afterwards.
         */
        public static final Integer sdkInt = getSdkVersion();

        /**
         * Any Throwable from the reflective lookup, such as ClassNotFoundException where
         * android.os.Build is absent, leaves the result null, as does a zero or negative value.
         */
        private static Integer getSdkVersion() {
            Integer sdkVersion = null;
            Integer rawSdkVersion = null;

            try {
                Class<?> sdkClass = Class.forName("android.os.Build$VERSION");
                Field field = sdkClass.getField("SDK_INT");

                Object value = field.get(null);
                if (value instanceof Integer) {
                    rawSdkVersion = (Integer) value;
                }
            } catch (Throwable ignored) {
            }

            if (rawSdkVersion != null) {
                sdkVersion = rawSdkVersion > 0 ? rawSdkVersion : null;
            }

            return sdkVersion;
        }
    }
}
