/*
 * Builds one AppPrefrences on first use and keeps it in its own field, separate from
 * AppPrefrences.mPrefs.
 */
package com.garviren.analytics;

import android.content.Context;

public class PrefsSingleton {
	
	public static AppPrefrences appPrefs;

	public static AppPrefrences getInstances(Context context) {
		
		if (appPrefs == null) {
			appPrefs = new AppPrefrences(context);
			return appPrefs;
		}
		
		return appPrefs;
		
	}
}
