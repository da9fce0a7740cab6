// Stand-in for the Kidoz SDK's global config values.
package app.config;

public final class SdkConfig {
    public static int buildNumber;
    public static boolean chromeDebugEnabled;
}
