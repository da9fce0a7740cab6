package cib.org.splashexpansion;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.onesignal.c3_2;

import ballgame.LocaleConfig;

import push.PushHandler;

import java.util.Locale;

/**
 * Process-wide setup: the locale chosen below replaces the JVM default for every later call that
 * relies on Locale.getDefault().
 */
public class Application extends android.app.Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        c3_2.z(this);
        c3_2.n = new PushHandler(this);

        if (c3_2.o)
            c3_2.h();

        c3_2.R(getResources().getString(R.string.onesignal_app_id));

        // Locale update
        String lang;
        Locale locale;
        try {
            // Reads the system configuration rather than this app's resources; if that throws, the
            // current JVM default locale is used.
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
            lang = locale.getLanguage();
        }
        catch (Exception e) {
            locale = Locale.getDefault();
            lang = locale.getLanguage();
        }

        // The cases name a locale by its resource qualifier: language and region, or "b",
        // language and "-latn" for the Latin script.
        locale = switch (("Latn".equals(locale.getScript()) ? "b" + lang + "-latn" : lang + "-r" + locale.getCountry()).toLowerCase()) {
            case "pt-rbr" -> new Locale("pt", "BR");
            case "zh-rtw" -> new Locale("zh", "TW");
            case "bsr-latn" -> new Locale("sr", "RS", "Latn");
            // Any other code becomes a language-only Locale, e.g. "de" gives new Locale("de") with
            // no country.
            default -> new Locale(lang);
        };

        LocaleConfig.locale = locale;
        Locale.setDefault(locale);
    }
}
