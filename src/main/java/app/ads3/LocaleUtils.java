/*
 * Returns a context whose configuration uses the requested language. The current locale is read
 * from the locale list on API 24 and later, and from the older locale field below that.
 */
package app.ads3;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;


public final class LocaleUtils {
    public static ContextWrapper applyLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        int i = Build.VERSION.SDK_INT;
        Locale current = i >= 24 ? configuration.getLocales().get(0) : configuration.locale;
        // An empty language, or one equal to the current language, returns the original context
        // wrapped. Otherwise, such as "ta" over "en", Locale.setDefault also changes the
        // process-wide default.
        if (!language.equals("") && !current.getLanguage().equals(language)) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            if (i >= 24) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            context = context.createConfigurationContext(configuration);
        }
        return new ContextWrapper(context);
    }

}
