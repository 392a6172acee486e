/*
 * Lazily builds its own AppPrefrencesaa, a separate object from getInstance's but backed by the
 * same preference file.
 */
package com.garviren.easyphotoandvideolocker.prefs;

import android.content.Context;

public class PrefsSingletonaa {
    public static AppPrefrencesaa appPrefs;

    public static AppPrefrencesaa getInstances(Context context) {
        if (appPrefs == null)
            appPrefs = new AppPrefrencesaa(context);
        return appPrefs;
    }
}
