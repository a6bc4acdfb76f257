/*
 * Passes the layout XML and mode resource straight to the platform Keyboard constructor, adding no
 * behaviour of its own.
 */
package com.android.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

public class ZawgyiKeyboard_AI_ZK extends Keyboard {

    public ZawgyiKeyboard_AI_ZK(Context context, int xmlLayoutResId, int modeId) {
        super(context, xmlLayoutResId, modeId);
    }
}
