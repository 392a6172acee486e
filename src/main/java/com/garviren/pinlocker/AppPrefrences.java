/*
 * Wraps a private SharedPreferences file with typed save and get helpers. Every save goes through
 * one shared editor and commits right away. getInstance lazily creates and caches a single
 * instance. The key constants and the Defaults class name the stored entries and their fallback
 * values.
 */
package com.garviren.pinlocker;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrences {

	public static final String KEY_NUMBER_OF_FAILED_PASSWORD_ATTEMPS = "failed_password_attempts";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_PIN_PASSWORD = "pin_password";
	public static AppPrefrences mPrefs = null;
	SharedPreferences sharePrefs;
	SharedPreferences.Editor editor;

	/**
	 * The field initializer runs before the constructor body, so the file name, the class's simple
	 * name "AppPrefrences", is already set when the constructor uses it.
	 */
	String prefsName = AppPrefrences.class.getSimpleName();

	public AppPrefrences(Context context) {
		sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = sharePrefs.edit();
	}

	/**
	 * Not synchronized; the context from the first call builds the cached instance, and later
	 * contexts are ignored.
	 */
	public static AppPrefrences getInstance(Context context) {
		if (mPrefs == null) {
			mPrefs = new AppPrefrences(context);
		}
		return mPrefs;
	}

	public void saveStringPrefs(String key, String value) {
		this.editor.putString(key, value);
		// commit writes synchronously and returns a success flag, which is not checked here.
		this.editor.commit();
	}

	public String getStringPrefs(String key, String defValue) {
		// Returns defValue when the key has never been saved.
		return sharePrefs.getString(key, defValue);
	}

	public void saveIntegerPrefs(String key, int value) {
		this.editor.putInt(key, value);
		this.editor.commit();
	}

	public int getIntegerPrefs(String key, int defValue) {
		return sharePrefs.getInt(key, defValue);
	}

	public void saveLongPrefs(String key, long value) {
		this.editor.putLong(key, value);
		this.editor.commit();
	}

	public long getLongPrefs(String key, long defValue) {
		return sharePrefs.getLong(key, defValue);
	}

	public void saveBoolean(String key, boolean value) {
		this.editor.putBoolean(key, value);
		this.editor.commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sharePrefs.getBoolean(key, defValue);
	}

	/**
	 * Fallback values to pass as defValue to the getters.
	 */
	public static final class Defaults {
		public static final String DEFAULT_EMAIL = "";
		public static final String DEFAULT_PIN_PASSWORD = "";
		public static final String DEFAULT_LOCK_TYPE = "";
		public static final int DEFAULT_NUMBER_OF_FAILED_ATTEMPTS = 0;
	}

}
