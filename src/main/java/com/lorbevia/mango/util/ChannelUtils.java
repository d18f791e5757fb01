/*
 * Builds a distribution channel tag from the MAIN_CHANNEL and SUB_CHANNEL meta-data read through
 * AppInfoUtils. isGooglePlay and isRoot test only the main value.
 */
package com.lorbevia.mango.util;

import android.text.TextUtils;

import com.lorbevia.mango.MangoApplication;

public class ChannelUtils {

    /**
     * Main "gplay" with sub "a1" gives "gplay_a1", an empty sub gives "gplay", and an empty main
     * gives "" whatever the sub.
     */
    public static String getChannel() {
        String mainChannel = getMainChannel();
        String subChannel = getSubChannel();

        if (TextUtils.isEmpty(mainChannel)) {
            return "";
        }

        if (TextUtils.isEmpty(subChannel)) {
            return mainChannel;
        }

        return mainChannel + "_" + subChannel;
    }

    public static String getMainChannel() {
        return AppInfoUtils.getMetaData(MangoApplication.getInstance(), "MAIN_CHANNEL");
    }

    public static String getSubChannel() {
        return AppInfoUtils.getMetaData(MangoApplication.getInstance(), "SUB_CHANNEL");
    }

    public static boolean isGooglePlay() {
        return "gplay".equals(getMainChannel());
    }

    public static boolean isRoot() {
        return "root".equals(getMainChannel());
    }

}
