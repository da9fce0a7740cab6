// Stand-in for the Kidoz SDK's content item types; only the types the code names.
package types;

public enum AdType {
    ROVIO_ITEM,
    PROMOTED_PLAY_APPLICATION
}
