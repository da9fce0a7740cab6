// Stand-in for the Kidoz SDK's extension config; no extension (game engine plugin) is set here.
package e2;

public final class ExtensionConfig {
    public static String extensionType;
}
