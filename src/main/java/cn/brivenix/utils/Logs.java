/*
 * Thin wrappers that forward debug and verbose messages to Android's Log.
 */
package cn.brivenix.utils;

import android.util.Log;

public class Logs {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
