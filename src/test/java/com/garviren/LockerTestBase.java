/*
 * Shared Robolectric base for the locker's UI tests. Before each test it mounts shadow external
 * storage and resets two static fields, so values set in one test do not reach the next. Its
 * helpers drive the app as a user would. A click records a started intent, next launches that
 * intent as a real activity, and returnResult passes a finished child's result back to its parent;
 * login chains these from the launcher to the tabs. idle runs queued main-looper work after each
 * step, and writeImage and writeFile put media into storage before screens open.
 */
package com.garviren;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.garviren.easyphotoandvideolocker.TabHolderActivity;
import com.garviren.pinlocker.AppPrefrences;
import com.garviren.pinlocker.MainActivityPinLock;
import com.garviren.tba_easyphotoandvideolocker.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Mounted external storage, a fresh lock state, and the moves a person makes between screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class LockerTestBase {

    protected File storage;

    @Before
    public void mountStorage() {
        // Without the mounted state, storage counts as unavailable; the directory read next is
        // where every test writes its files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
        TabHolderActivity.finishOnResume = false;
        // Static fields outlive a single test, so both are set back here before each one.
        AppPrefrences.mPrefs = null;
    }

    protected static void idle() {
        // Runs every task queued on the main looper that is due now, so work posted by a click has
        // happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for at most 1000 rounds, about ten seconds, idling between checks so
        // results posted from a background thread reach the main thread. A condition already true
        // returns at once, before any sleep.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("gave up waiting");
            }
            Thread.sleep(10);
            idle();
        }
    }

    /** Starts the activity that this one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so two calls on the same activity
        // need two starts. It returns null when nothing was started, and the next line then
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component and the caller's type parameter is not
        // checked, so a mismatch shows only as a ClassCastException where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, and passing the
        // intent lets its extras reach the new activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Hands a finished activity's result back to the one that started it. */
    protected static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // receiveResult finds the request code that started the child by the child's intent, so
        // child.getIntent() has to be the intent that next launched it.
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    protected static void enterPin(Activity pinScreen, String pin) {
        ((EditText) pinScreen.findViewById(R.id.etPin)).setText(pin);
        // Submits the typed PIN; idling afterwards lets toasts and any finish take effect.
        pinScreen.findViewById(R.id.alp_lpa_button_confirm).performClick();
        idle();
    }

    protected static void storePin(String pin) {
        // Writes the PIN straight into preferences, skipping the set-password screens.
        AppPrefrences.getInstance(RuntimeEnvironment.getApplication())
                .saveStringPrefs(AppPrefrences.KEY_PIN_PASSWORD, pin);
    }

    /** Logs in with this PIN stored, from the launcher screen to the tabs. */
    protected static ActivityController<TabHolderActivity> login(String pin) throws ClassNotFoundException {
        storePin(pin);
        MainActivityPinLock main = Robolectric.setupActivity(MainActivityPinLock.class);
        main.findViewById(R.id.btnLogin).performClick();
        Activity pinScreen = next(main).get();
        // The PIN screen must wait for input rather than close at once.
        assertFalse(pinScreen.isFinishing());
        enterPin(pinScreen, pin);
        // The launcher answers the PIN screen's result by starting the tabs, which the last next
        // picks up.
        returnResult(main, pinScreen);
        return next(main);
    }

    /** The cell at this position of a laid-out grid. */
    protected static View cell(AbsListView grid, int position) {
        idle();
        // getChildAt counts only laid-out children, so the adapter position is shifted by the
        // first visible one; a position off screen gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    protected static void writeImage(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size is stored as PNG whatever the extension, so a
            // .jpg name still holds PNG bytes. Quality 100 has no effect on PNG.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected static void writeFile(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Three bytes are enough where only the file's presence or name is checked.
        Files.write(file.toPath(), new byte[] { 1, 2, 3 });
    }
}
