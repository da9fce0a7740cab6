package app.util;

public final class Constants {
    // Not meant to be instantiated.
    public Constants() {
        // throw null raises a NullPointerException, so every attempt to construct this class
        // fails.
        throw null;
    }
}
