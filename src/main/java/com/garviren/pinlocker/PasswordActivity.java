/*
 * Hosts PasswordFrag as the whole window content and hands it the launching intent's extras,
 * including the mode under _Mode. It shares the static TabHolderActivity.finishOnResume flag with
 * other screens. When the app goes to the background it sets the flag and finishes. Whenever it
 * resumes while the flag is true, it finishes.
 */
package com.garviren.pinlocker;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.garviren.easyphotoandvideolocker.BaseActivity;
import com.garviren.easyphotoandvideolocker.TabHolderActivity;
import com.garviren.easyphotoandvideolocker.utils.Utils;

public class PasswordActivity extends BaseActivity {

    public static final String KEY_EMAIL = "email";
    public static final String KEY_SERVER_ADDRESS = "server_address";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#12709c")));

        // May be null when the intent carries no extras; the fragment then gets null arguments.
        Bundle bundle = getIntent().getExtras();

        FragmentManager fm = getFragmentManager();
        PasswordFrag frag = new PasswordFrag();
        frag.setArguments(bundle);
        // Replacing into android.R.id.content makes the fragment fill the window without a layout
        // file.
        fm.beginTransaction().replace(android.R.id.content, frag).commit();

    }

    /**
     * The key is the enum's fully qualified class name.
     */
    public static final String _Mode = PLMode.class.getName();

    public enum PLMode {
        CreatePin, ComparePin
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TabHolderActivity.finishOnResume == true) {
            finish();
        }
    }

    /**
     * Finishes this screen when the application is being sent to the
     * background.
     */
    @Override
    public void onPause() {
        if (Utils.isApplicationSentToBackground(this)) {
            // Setting the shared flag makes other screens that check it finish on resume as well.
            TabHolderActivity.finishOnResume = true;
            finish();
        }
        super.onPause();
    }

}
