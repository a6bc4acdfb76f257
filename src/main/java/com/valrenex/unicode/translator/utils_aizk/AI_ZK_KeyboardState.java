/*
 * Holds two keyboard objects in static fields shared across the process.
 */
package com.valrenex.unicode.translator.utils_aizk;

import com.android.keyboard.ZawgyiKeyboard_AI_ZK;

public class AI_ZK_KeyboardState {
    public static ZawgyiKeyboard_AI_ZK keyboard, phoneKeyboard;
}
