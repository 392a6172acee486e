/*
 * Keeps app settings in one private SharedPreferences file named after this class, behind typed
 * save and read methods. Each save puts a single value through the shared editor and commits it
 * straight away, so the value is written before the call returns. Each read falls back to a
 * default fixed by that method when the key is absent. getInstance hands out one instance, built
 * on first use and kept in a static field.
 */
package com.garviren.easyphotoandvideolocker.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrencesaa {
    /**
     * Built by the first getInstance call from the Context that call passes; later calls ignore
     * their Context.
     */
    public static AppPrefrencesaa mPrefs=null;
    SharedPreferences.Editor editor;
    SharedPreferences sharePrefs;
    /**
     * Always "AppPrefrencesaa", so every instance, however obtained, opens the same preference
     * file.
     */
    String prefsName=AppPrefrencesaa.class.getSimpleName();
    public final static String  KEY_ITEMS_ADDED="item_added";
    /**
     * One editor is created here and reused by every save call.
     */
    public AppPrefrencesaa(Context context) {
        super();
        sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = sharePrefs.edit();

    }
    public static AppPrefrencesaa getInstance(Context context){
        if(mPrefs==null){
            mPrefs=new AppPrefrencesaa(context);
        }
        return mPrefs;
    }
    /**
     * commit writes on the calling thread before returning; its boolean result is not read here.
     */
    public void saveStringPrefs(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
    public String getStringPrefs(String key) {
        // A key never saved reads as "", the same as a saved empty string.
        return sharePrefs.getString(key, "");
    }
    public String getString(String key,String defaultValue) {
        return sharePrefs.getString(key, defaultValue);
    }
    public void saveIntegerPrefs(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
    public int getIntegerPrefs(String key) {
        // A missing key reads as -1, the same as a stored -1.
        return sharePrefs.getInt(key, -1);
    }
    public int getInteger(String key,int defaultValues) {
        return sharePrefs.getInt(key, defaultValues);
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
    public boolean getBooleanDefaultTrue(String key) {
        return sharePrefs.getBoolean(key, true);
    }
    public boolean getBoolean(String key,boolean defaultValue) {
        return sharePrefs.getBoolean(key, defaultValue);
    }
    public boolean getBooleanDefaultFalse(String key) {
        return sharePrefs.getBoolean(key, false);
    }

    /**
     * Writes an ordinary int, so saveIntegerPrefs and this method share keys; only getUserScore's
     * default of 100 differs.
     */
    public void saveUserScore(String key,int value){
        editor.putInt(key,value);
        editor.commit();
    }
    public int getUserScore(String key){
        return sharePrefs.getInt(key,100);
    }

    public static class Defaults {
        public final static int ADD_DEFAULT = 0;
        public final static int HINTS_WORD_IN_QUOTE = 20;
        public final static int HINTS_5_LETTER = 20;
        public final static int HINTS_4_LETTER = 15;
        public final static int HINTS_WORD_PICTURES = 20;
        public final static int QUESTION_NUMBER_WORD_IN_QUOTE = 0;
        public final static int QUESTION_NUMBER_5_LETTER = 0;
        public final static int QUESTION_NUMBER_4_LETTER = 0;
        public final static int QUESTION_NUMBER_WORD_PICTURES = 0;
        public final static int TOTAL_SCORES = 0;
        public final static int ATTEMPT = 0;
        public final static String EMAIL = "email";
        public final static int USER_ID = -1;
    }
}
