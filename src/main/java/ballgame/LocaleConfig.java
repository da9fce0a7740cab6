/*
 * Shared static holder; it is null until something assigns it.
 */
package ballgame;

import java.util.Locale;

/**
 * The locale that the Application chose at start; the main screen applies it to its resources.
 */
public final class LocaleConfig {

    public static Locale locale;
}
