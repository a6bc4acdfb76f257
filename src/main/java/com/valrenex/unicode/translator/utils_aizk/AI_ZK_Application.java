/*
 * Runs once per process start and loads the saved keyboard font into the keyboard view's static
 * typeface. Any failure, such as a missing asset path, is swallowed, and the typeface keeps its
 * prior value.
 */
package com.valrenex.unicode.translator.utils_aizk;

import android.app.Application;
import android.graphics.Typeface;

import com.android.keyboard.ZaawyngiKeyboardView_AI_ZK;

public final class AI_ZK_Application extends Application {

    private AI_ZK_SessionManager sessionManager;
    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new AI_ZK_SessionManager(getApplicationContext());
        try {
            ZaawyngiKeyboardView_AI_ZK.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), sessionManager.getFont());
        } catch (Exception ignored) {
        }
    }
}
