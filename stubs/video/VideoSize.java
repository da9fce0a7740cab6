// Stand-in for the player's video size; only the type is used.
package video;

public class VideoSize {
}
