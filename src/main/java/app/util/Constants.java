package app.util;

public final class Constants {
    // Not meant to be instantiated.
    private Constants() {
    }
}
