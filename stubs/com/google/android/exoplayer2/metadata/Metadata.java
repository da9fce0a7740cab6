// Stand-in for ExoPlayer's metadata; only the type is used.
package com.google.android.exoplayer2.metadata;

public class Metadata {
}
