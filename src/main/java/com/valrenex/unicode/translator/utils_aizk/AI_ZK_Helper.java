/*
 * Holds two static flags that screens share and passes the network check on to ZawyngiConstants.
 */
package com.valrenex.unicode.translator.utils_aizk;

import android.content.Context;

import com.android.keyboard.ZawyngiConstants;

public class AI_ZK_Helper {
    public static int viewFlag;
    public static boolean isFromKeyboardSetting;

    public static boolean isNetworkAvailable(Context context) {
        return ZawyngiConstants.isNetworkAvailable(context);
    }
}
