/*
 * Wraps the private SharedPreferences file "keyboard_prefs" with typed getters and setters for
 * keyboard look and behaviour. Each getter supplies a default when the key is absent. The setters
 * share one editor created in the constructor. Some setters write with apply, which is
 * asynchronous, and others with commit, which is synchronous. Lists are stored as a count plus one
 * entry per index, and maps as a single JSON string.
 */
package com.valrenex.unicode.translator.utils_aizk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AI_ZK_SessionManager {
    // Shared Preferences
    private SharedPreferences mPrefs;
    /**
     * Reused by every setter, so edits queued here are written by whichever apply or commit runs
     * next.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set only by setRequestCompleted on this instance; the isRequestCompleted() method reads the
     * stored value instead, so another instance's field can stay false.
     */
    public boolean isRequestCompleted = false;
    private static final String TYPE = "type";
    private static final String PREFS_NAME = "keyboard_prefs";
    private static final String KEY_ALPHA = "key_alpha";
    private static final String KEY_BACKGROUND = "key_background";
    private static final String SOUND_NAME_KEY = "sound_name";
    private static final String FONT_KEY = "key_font";
    private static final String SOUND_KEY = "sound";
    private static final String FOREGROUND_COLOR = "foreground_color";
    private static final String SPECIAL_KEY_FOREGROUND_COLOR = "special_foreground_color";
    private static final String FOREGROUND_COLOR_MODIFIER = "foreground_color_modifier";
    private static final String TEXT_COLOR = "text_color";
    private static final String SPECIAL_KEY_COLOR = "special_key_color";
    private static final String NORMAL_KEY_COLOR = "normal_key_color";
    private static final String PRESSED_KEY_COLOR = "pressed_key_color";
    private static final String SPECIAL_NORMAL_KEY_COLOR = "special_normal_key_color";
    private static final String SPECIAL_PRESSED_KEY_COLOR = "special_pressed_key_color";
    private static final String AUTO_CAPITALIZE_KEY = "auto_capitalize";
    private static final String VIBRATION_KEY = "vibration";
    private static final String POPUP_KEY = "popup";
    private static final String TRANSLITERATION_KEY = "transliteration";
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String ICON_COLOR = "icon_color";
    private static final String TRANSLITERATION_ON_COLOR = "transliteration_on_color";
    private static final String TRANSLITERATION_OFF_COLOR = "transliteration_off_color";

    private static final String ENABLE_KEY = "enable";
    private static final String OPEN_COUNT = "open_count";
    private static final String STICKEY_KEY_COLOR = "stickey_key_color";

    private static final String FIRST_TIME = "first_time";

    private static final String THEME_NO = "theme_no";
    private static final String AUTO_SUGGESTION = "auto_suggestion";

    public static String KEYBOARD = "keyboard_type";
    private static final String Language = "Language";

    /**
     * Holds the last value read or written by getRemoveAds and setRemoveAds.
     */
    private Boolean removeAds;

    private String removeAdsKey = "REMOVE_ADS";

    public static String savedThemes = "zipcode";

    /**
     * MODE_PRIVATE keeps the file readable only by this app; all instances share the same file by
     * name.
     */
    public AI_ZK_SessionManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = mPrefs.edit();

    }

    /**
     * Get stored session data
     */

    public String getForegroundColor() {
        // Returns "#1dd4e3" if unset; reads the same key as getSimpleyKeyTextColor, which uses a
        // different default.
        return mPrefs.getString(FOREGROUND_COLOR, "#1dd4e3");
    }

    public String getLanguage() {
        return mPrefs.getString(Language, "en");
    }

    public void setLanguage(String language) {
        editor.putString(Language, language);
        // apply writes in the background and returns immediately.
        editor.apply();
    }

    public void setKeyboard(String keyboard) {
        editor.putString(KEYBOARD, keyboard);
        editor.apply();
    }

    public String getKeyboard() {
        // Returns "ixlatia" when no keyboard type has been saved.
        return mPrefs.getString(KEYBOARD, "ixlatia");
    }

    public void setType(String type) {
        editor.putString(TYPE, type);
        editor.apply();
    }

    public String getType() {
        return mPrefs.getString(TYPE, "normal");
    }

    public void setForegroundColor(String foregroundColor) {

        editor.putString(FOREGROUND_COLOR, foregroundColor);
        editor.apply();

    }

    public String getSpecialKeyForegroundColor() {
        return mPrefs.getString(SPECIAL_KEY_FOREGROUND_COLOR, "#1dd4e3");
    }

    public void setSpecialKeyForegroundColor(String foregroundColor) {
        editor.putString(SPECIAL_KEY_FOREGROUND_COLOR, foregroundColor);
        editor.apply();
    }

    public String getNormalKeyColor() {
        // Defaults in this group are name strings such as "hot_theme4_key_normal" rather than hex
        // colors.
        return mPrefs.getString(NORMAL_KEY_COLOR, "hot_theme4_key_normal");
    }

    public void setNormalKeyColor(String normalKeyColor) {
        editor.putString(NORMAL_KEY_COLOR, normalKeyColor);
        editor.apply();
    }

    public String getPressedKeyColor() {
        return mPrefs.getString(PRESSED_KEY_COLOR, "hot_theme4_key_pressed");
    }

    public void setPressedKeyColor(String pressedKeyColor) {
        editor.putString(PRESSED_KEY_COLOR, pressedKeyColor);
        editor.apply();
    }

    public String getSpecialNormalKeyColor() {
        return mPrefs.getString(SPECIAL_NORMAL_KEY_COLOR, "hot_theme4_special_key_normal");
    }

    public void setSpecialNormalKeyColor(String specialNormalKeyColor) {
        editor.putString(SPECIAL_NORMAL_KEY_COLOR, specialNormalKeyColor);
        editor.apply();
    }

    public String getSpecialPressedKeyColor() {
        return mPrefs.getString(SPECIAL_PRESSED_KEY_COLOR, "hot_theme4_special_key_pressed");
    }

    public void setSpecialPressedKeyColor(String specialPressedKeyColor) {
        editor.putString(SPECIAL_PRESSED_KEY_COLOR, specialPressedKeyColor);
        editor.apply();
    }

    public Boolean isAutoCapitalize() {
        return mPrefs.getBoolean(AUTO_CAPITALIZE_KEY, true);
    }

    public void setAutoCapitalize(Boolean autoCapitalize) {
        editor.putBoolean(AUTO_CAPITALIZE_KEY, autoCapitalize);
        editor.apply();
    }

    public int getKeyAlpha() {
        // Returns 80 when unset; setKeyAlpha stores any int without checking its range.
        return mPrefs.getInt(KEY_ALPHA, 80);
    }

    public void setKeyAlpha(int alpha) {
        editor.putInt(KEY_ALPHA, alpha);
        editor.apply();
    }

    public String getKeyBackground() {
        // Default background name is "customkey_1".
        return mPrefs.getString(KEY_BACKGROUND, "customkey_1");
    }

    public void setKeyBackground(String key) {

        editor.putString(KEY_BACKGROUND, key);
        editor.apply();

    }

    public Boolean getFirstTime() {
        // Stays true until setFirstTime(false) is written.
        return mPrefs.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(Boolean firstTime) {

        editor.putBoolean(FIRST_TIME, firstTime);
        editor.apply();


    }

    public String getFont() {
        // The default equals the first path in the font fragment's list, so a fresh install shows
        // "Default" as selected.
        return mPrefs.getString(FONT_KEY, "fonts/default.ttf");
    }

    public void setFont(String key) {

        editor.putString(FONT_KEY, key);
        editor.apply();

    }

    public Boolean getSound() {
        return mPrefs.getBoolean(SOUND_KEY, false);
    }

    public void setSound(Boolean sound) {
        editor.putBoolean(SOUND_KEY, sound);
        editor.apply();
    }

    public Boolean getTransliteration() {
        return mPrefs.getBoolean(TRANSLITERATION_KEY, true);
    }

    public void setTransliteration(Boolean transliteration) {
        editor.putBoolean(TRANSLITERATION_KEY, transliteration);
        editor.apply();
    }

    public Boolean getVibration() {
        return mPrefs.getBoolean(VIBRATION_KEY, false);
    }

    public void setVibration(Boolean vibration) {
        editor.putBoolean(VIBRATION_KEY, vibration);
        // commit writes synchronously; its boolean result is dropped here.
        editor.commit();
    }

    public Boolean getPopup() {
        return mPrefs.getBoolean(POPUP_KEY, true);
    }

    public void setPopup(Boolean popup) {
        editor.putBoolean(POPUP_KEY, popup);
        editor.commit();
    }


    public Boolean getAutoSuggestion() {
        return mPrefs.getBoolean(AUTO_SUGGESTION, true);
    }

    public void setAutoSuggestion(Boolean autoSuggestion) {
        editor.putBoolean(AUTO_SUGGESTION, autoSuggestion);
        editor.commit();
    }


    public String getBackgroundColor() {
        // Background color defaults to "#E9EAEE".
        return mPrefs.getString(BACKGROUND_COLOR, "#E9EAEE");
    }

    public void setBackgroundColor(String backgroundColor) {
        editor.putString(BACKGROUND_COLOR, backgroundColor);
        editor.commit();
    }

    public String getSimpleyKeyTextColor() {
        // Shares FOREGROUND_COLOR with getForegroundColor: unset, this returns "#000000" while
        // that returns "#1dd4e3", and a write through either setter changes both getters.
        return mPrefs.getString(FOREGROUND_COLOR, "#000000");
    }

    public void setSimpleyKeyTextColor(String keyTextColor) {
        editor.putString(FOREGROUND_COLOR, keyTextColor);
        editor.commit();
    }

    public int getThemeNo() {
        // Returns 0 when no theme number has been saved.
        return mPrefs.getInt(THEME_NO, 0);
    }

    public void setThemeNo(int themeNo) {
        editor.putInt(THEME_NO, themeNo);
        editor.commit();
    }

    public String getStickeyKeyTextColor() {
        return mPrefs.getString(STICKEY_KEY_COLOR, "#d9dadb");
    }

    public void setStickeyKeyTextColor(String stickeyKeyTextColor) {
        editor.putString(STICKEY_KEY_COLOR, stickeyKeyTextColor);
        editor.commit();
    }

    public String getSimpleyKeyTextColorModifiers() {
        return mPrefs.getString(FOREGROUND_COLOR_MODIFIER, "#000000");
    }

    public void setSimpleyKeyTextColorModifiers(String keyTextColorMod) {
        editor.putString(FOREGROUND_COLOR_MODIFIER, keyTextColorMod);
        editor.commit();
    }

    public String getSimpleyKeyColor() {
        // Stored under the "text_color" key, defaulting to white "#FFFFFF".
        return mPrefs.getString(TEXT_COLOR, "#FFFFFF");
    }

    public void setSimpleyKeyColor(String keyColor) {
        editor.putString(TEXT_COLOR, keyColor);
        editor.commit();
    }

    public String getSpecialKeyColor() {
        return mPrefs.getString(SPECIAL_KEY_COLOR, "#d9dadb");
    }

    public void setSpecialKeyColor(String keyColor) {
        editor.putString(SPECIAL_KEY_COLOR, keyColor);
        editor.commit();
    }

    public void setIconColor(String keyColor) {
        editor.putString(ICON_COLOR, keyColor);
        editor.commit();
    }

    public String getIconColor() {
        return mPrefs.getString(ICON_COLOR, "#838488");
    }

    public String getBtnOnForegroundColor() {
        return mPrefs.getString(TRANSLITERATION_ON_COLOR, "#000000");
    }

    public void setBtnOnForegroundColor(String color) {
        editor.putString(TRANSLITERATION_ON_COLOR, color);
        editor.commit();
    }

    public String getBtnOffForegroundColor() {
        return mPrefs.getString(TRANSLITERATION_OFF_COLOR, "#838488");
    }

    public void setBtnOffForegroundColor(String color) {
        editor.putString(TRANSLITERATION_OFF_COLOR, color);
        editor.commit();
    }


    public int getOpenCount() {
        // Starts at 0; setOpenCount stores whatever value it is given, so the caller must do any
        // incrementing.
        return mPrefs.getInt(OPEN_COUNT, 0);
    }

    public void setOpenCount(int openCount) {
        editor.putInt(OPEN_COUNT, openCount);
        editor.commit();
    }

    public Boolean getFirstRun() {
        // Reads the "enable" key, which is separate from the "first_time" key used by
        // getFirstTime.
        return mPrefs.getBoolean(ENABLE_KEY, true);
    }

    public void setFirstRun(Boolean isEnable) {
        editor.putBoolean(ENABLE_KEY, isEnable);
        editor.commit();
    }

    public Boolean getRemoveAds() {
        // Re-reads from storage on each call and updates the cached field.
        removeAds = mPrefs.getBoolean(removeAdsKey, false);
        return removeAds;
    }

    public void setRemoveAds(Boolean removeAds) {
        this.removeAds = removeAds;
        editor.putBoolean(removeAdsKey, removeAds);
        editor.commit();
    }

    public String getSoundName() {
        return mPrefs.getString(SOUND_NAME_KEY, "default_sound");
    }

    public void setSoundName(String value) {
        editor.putString(SOUND_NAME_KEY, value);
        editor.apply();
    }

    public boolean saveArray(ArrayList<String> a_arrayList, String key) {
        // A fresh local editor, so edits still pending on the shared field editor are not written
        // by this commit.
        SharedPreferences.Editor editor = mPrefs.edit();
        // For key "tags" and list ["a","b"], this writes tags_size=2, tags_0="a" and tags_1="b";
        // saving a shorter list later leaves the old higher entries stored, but loadArray stops at
        // the new size.
        editor.putInt(key + "_size", a_arrayList.size());

        for (int i = 0; i < a_arrayList.size(); i++) {
            editor.putString(key + "_" + i, a_arrayList.get(i));
        }

        // Returns true only when the commit succeeded.
        return editor.commit();
    }

    public void setRequestCompleted(boolean value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        isRequestCompleted = value;
        // The literal key "IS_REQUEST_COMPLETED" must match the one read in isRequestCompleted().
        editor.putBoolean("IS_REQUEST_COMPLETED", value);
        editor.commit();
    }

    public void saveMap(Map<String, String> inputMap, String key) {
        try {
            if (mPrefs != null) {
                // Serializes the map into one JSON object string, e.g. {"a":"1"}, stored under the
                // given key.
                JSONObject jsonObject = new JSONObject(inputMap);
                String jsonString = jsonObject.toString();
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString(key, jsonString);
                editor.commit();
            }
        } catch (Exception e) {
            // Any exception is printed and ignored, and the map is not saved.
            e.printStackTrace();
        }
    }

    public Map<String, String> loadMap(String key) {
        Map<String, String> outputMap = new HashMap<String, String>();
        try {
            if (mPrefs != null) {
                // A missing key yields "{}", which gives an empty map.
                String jsonString = mPrefs.getString(key, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key1 = keysItr.next();
                    // The cast assumes every value is a string; a non-string value throws, the
                    // catch stops the loop, and the entries read so far are returned.
                    String value = (String) jsonObject.get(key1);
                    outputMap.put(key1, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never null; it is empty when nothing is stored or parsing fails at the first entry.
        return outputMap;
    }

    public boolean isRequestCompleted() {
        return mPrefs.getBoolean("IS_REQUEST_COMPLETED", false);
    }


    public ArrayList<String> loadArray(String key) {
        // A missing size key gives 0 and an empty list.
        int size = mPrefs.getInt(key + "_size", 0);
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // An index whose entry is missing is added as null, so the list length always equals
            // the stored size.
            array.add(mPrefs.getString(key + "_" + i, null));
        }

        return array;
    }
}
