/*
 * Maps a stored language code to a Locale and applies it to a context's resources.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {

    public static void setAppLocale(Context context, String language) {
        // An empty or null language leaves the current configuration untouched.
        if (TextUtils.isEmpty(language)) return;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(localeFor(context, language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());

    }

    public static Locale getSystemLocale(Context context) {
        return context.getApplicationContext().getResources().getConfiguration().locale;
    }

    /**
     * Maps "zh" to SIMPLIFIED_CHINESE, "en" to ENGLISH and "th" to the locale built from that tag.
     * Any other code, such as "ja", falls back to SIMPLIFIED_CHINESE, while an empty code returns
     * the system locale.
     */
    public static Locale localeFor(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return getSystemLocale(context);
        }
        Locale locale;
        if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals(Locale.ENGLISH.getLanguage())) {
            locale = Locale.ENGLISH;
        } else if (language.equals("th")) {
            locale = Locale.forLanguageTag(language);
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        return locale;
    }
}
