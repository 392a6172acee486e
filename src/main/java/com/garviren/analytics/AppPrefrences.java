/*
 * Wraps one private SharedPreferences file, named after this class's simple name, with typed save
 * and read helpers. Every save goes through one shared editor and calls commit(), which writes to
 * storage before returning. Every read passes a default that the caller gets back when the key is
 * missing. Callers pair the KEY_ constants with the matching Defaults values.
 */
package com.garviren.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrences {

	/**
	 * These string values are the stored key names, so changing one makes data saved under the old
	 * name unreadable.
	 */
	public static final String KEY_EMAIL = "email";
	public static final String KEY_QUESTION_NUMBER_WORD_PICTURES = "question_number_word_pictures";
	public static final String KEY_ATTEMPT_WORD_PICTURES = "attempt_word_pictures";
	public static final String KEY_HINT_WORD_PICTURES = "hint_word_picture";
	public static final String KEY_LOGIN_TYPE = "login_type";
	public static final String KEY_QUESTION_NUMBER_WORD_IN_QUOTE = "question_number_word_in_quote";
	public static final String KEY_ATTEMPT_WORD_IN_QOUTES = "attempt_word_in_qoutes";
	public static final String KEY_HINT_WORD_IN_QUOTES = "hint_word_in_quote";
	public static final String KEY_QUESTION_NUMBER_5_LETTER = "question_number_5_letter";
	public static final String KEY_ATTEMPT_5_LETTER = "attempt_5_letter";
	public static final String KEY_HINT_5_LETTERS = "hint_5_letters";
	public static final String KEY_AD_5_LETTER = "add_5_letter";
	public static final String KEY_QUESTION_NUMBER_4_LETTER = "question_number_4_letter";
	public static final String KEY_ATTEMPT_4_LETTER = "attempt_4_letter";
	public static final String KEY_HINT_4_LETTERS = "hint_4_letters";
	public static final String KEY_AD_4_LETTERS = "add_4_letter";
	public static final String KEY_AD_QOUTES = "ad_qoutes";
	public static final String KEY_AD_PICTURES = "ad_pictures";

	public static final String KEY_TOTAL_SCORES = "total_scores";
	public static final String KEY_USER_ID = "user_id";
	
	/**
	 * The SharedPreferences and the editor taken from it are the only state an instance holds; the
	 * context is used only to open the file.
	 */
	SharedPreferences sharePrefs;
	public static AppPrefrences mPrefs = null;
	SharedPreferences.Editor editor;
	/**
	 * Works out to "AppPrefrences", so renaming the class moves reads and writes to a new, empty
	 * file.
	 */
	String prefsName = AppPrefrences.class.getSimpleName();

	/**
	 * Values callers can pass to getInteger or getString for a key never saved, for example
	 * HINTS_4_LETTER gives 15 hints before any save.
	 */
	public static class Defaults {
		public static final int USER_ID = -1;
		public static final String EMAIL = "email";
		public static final int TOTAL_SCORES = 0;
		public static final int QUESTION_NUMBER_WORD_PICTURES = 0;
		public static final int ATTEMPT = 0;
		public static final int HINTS_WORD_PICTURES = 20;
		public static final int QUESTION_NUMBER_WORD_IN_QUOTE = 0;
		public static final int HINTS_WORD_IN_QUOTE = 20;
		public static final int QUESTION_NUMBER_5_LETTER = 0;
		public static final int HINTS_5_LETTER = 20;
		public static final int QUESTION_NUMBER_4_LETTER = 0;
		public static final int HINTS_4_LETTER = 15;
		public static final int ADD_DEFAULT = 0;
	}

	/**
	 * The context is not kept; only the preferences and the editor taken from them are stored.
	 */
	public AppPrefrences(Context context) {
		this.sharePrefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		this.editor = sharePrefs.edit();
	}

	/**
	 * Builds the instance on the first call and returns that same one afterwards, with the first
	 * caller's context used to open the file.
	 */
	public static AppPrefrences getInstance(Context context) {
		if (mPrefs == null) {
			mPrefs = new AppPrefrences(context);
			return mPrefs;
		}
		return mPrefs;
	}

	/**
	 * commit() writes synchronously and returns a boolean that is ignored here, so a failed write
	 * goes unnoticed.
	 */
	public void saveStringPrefs(String tag, String data) {
		editor.putString(tag, data);
		editor.commit();
	}

	public String getStringPrefs(String tag) {
		// Returns "" for a missing key, so a stored empty string and an absent key look the same.
		return sharePrefs.getString(tag, "");
	}

	public String getString(String tag, String Default) {
		return sharePrefs.getString(tag, Default);
	}

	public void saveIntegerPrefs(String tag, int data) {
		editor.putInt(tag, data);
		editor.commit();
	}

	public int getIntegerPrefs(String tag) {
		// Returns -1 for a missing key, which matches Defaults.USER_ID.
		return sharePrefs.getInt(tag, -1);
	}

	public int getInteger(String tag, int Default) {
		return sharePrefs.getInt(tag, Default);
	}

	public void saveBoolean(String tag, boolean value) {
		editor.putBoolean(tag, value);
		editor.commit();
	}

	public boolean getBooleanDefaultTrue(String tag) {
		return sharePrefs.getBoolean(tag, true);
	}

	public boolean getBoolean(String tag, boolean defaultBoolean) {
		return sharePrefs.getBoolean(tag, defaultBoolean);
	}

	public boolean getBooleanDefaultFalse(String tag) {
		return sharePrefs.getBoolean(tag, false);
	}

	/**
	 * Stores the score the same way saveIntegerPrefs does; only its reader, getUserScore, uses a
	 * different default.
	 */
	public void saveUserScore(String tag, int value) {

		editor.putInt(tag, value);
		editor.commit();
	}

	/**
	 * Returns the stored score, or 100 if none is stored.
	 */

	public int getUserScore(String tag) {

		return sharePrefs.getInt(tag, 100);
	}

}
