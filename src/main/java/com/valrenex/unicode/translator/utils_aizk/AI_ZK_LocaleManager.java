/*
 * Builds a Context whose resources use the language stored in the session: it copies the current
 * configuration, sets the stored locale and returns a new context, leaving the passed one
 * unchanged.
 */
package com.valrenex.unicode.translator.utils_aizk;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class AI_ZK_LocaleManager {

    public static Context setLocale(Context context) {
        Locale locale = new Locale(new AI_ZK_SessionManager(context).getLanguage());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
