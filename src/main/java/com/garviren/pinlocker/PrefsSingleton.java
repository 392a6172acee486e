/*
 * Lazily creates and caches one AppPrefrences, separate from the instance cached by
 * AppPrefrences.getInstance.
 */
package com.garviren.pinlocker;

import android.content.Context;

public class PrefsSingleton {
    /** singleton class instance */
    public static AppPrefrences appPrefs;

    public static AppPrefrences getInstances(Context context) {
        if(appPrefs == null)
            appPrefs = new AppPrefrences(context);
        return appPrefs;
    }
}
