/*
 * Tests of the launcher's PIN flows: setting a PIN by entering it twice, logging in with failed
 * attempts counted, changing the PIN after entering the old one, and mailing a forgotten PIN. open
 * builds the launcher, presses one of its buttons and returns the PIN screen that starts. It keeps
 * the launcher in main so results can be handed back and its next start read. One test runs a
 * local HTTP mail server on the port of the app's server address and checks the mail written to a
 * file; another runs with no server at all.
 */
package com.garviren.pinlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.garviren.LockerTestBase;
import com.garviren.easyphotoandvideolocker.TabHolderActivity;
import com.garviren.tba_easyphotoandvideolocker.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import mailserver.MailServer;

public class PinLockTest extends LockerTestBase {

    /**
     * Set by open; results are handed to it and preferences are read through it.
     */
    private MainActivityPinLock main;

    private Activity open(int button) throws ClassNotFoundException {
        main = Robolectric.setupActivity(MainActivityPinLock.class);
        main.findViewById(button).performClick();
        return next(main).get();
    }

    private int failedAttempts() {
        // Reads the failed-attempt counter from preferences, 0 when none is stored.
        return AppPrefrences.getInstance(main).getIntegerPrefs(
                AppPrefrences.KEY_NUMBER_OF_FAILED_PASSWORD_ATTEMPS, 0);
    }

    @Test
    public void setPasswordStoresThePinEnteredTwice() throws Exception {
        Activity pinScreen = open(R.id.btnSetPassword);
        enterPin(pinScreen, "1234");
        // After the first entry, the screen asks for the PIN again to confirm it.
        assertEquals(main.getString(R.string.confirm_pin),
                ((TextView) pinScreen.findViewById(R.id.alp_lpa_text_info)).getText().toString());
        enterPin(pinScreen, "1234");
        assertTrue(pinScreen.isFinishing());
        // The launcher shows the success toast only once it receives the result.
        returnResult(main, pinScreen);

        assertEquals("Password is set successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", AppPrefrences.getInstance(main).getStringPrefs(AppPrefrences.KEY_PIN_PASSWORD, ""));
    }

    @Test
    public void setPasswordRefusesAnEmptyPinAndAMismatch() throws Exception {
        Activity pinScreen = open(R.id.btnSetPassword);
        enterPin(pinScreen, "");
        assertEquals(main.getString(R.string.empty_pin), ShadowToast.getTextOfLatestToast());
        enterPin(pinScreen, "1234");
        enterPin(pinScreen, "4321");
        assertEquals(main.getString(R.string.pin_mismatch), ShadowToast.getTextOfLatestToast());
        // The entry starts over: the next PIN is a first entry again, not a confirmation.
        enterPin(pinScreen, "4321");
        assertFalse(pinScreen.isFinishing());
        // Nothing was saved, so the stored PIN reads as the empty default.
        assertEquals("", AppPrefrences.getInstance(main).getStringPrefs(AppPrefrences.KEY_PIN_PASSWORD, ""));
    }

    @Test
    public void loginRefusesAndCountsAWrongPinThenOpensTheTabs() throws Exception {
        storePin("1234");
        Activity pinScreen = open(R.id.btnLogin);
        enterPin(pinScreen, "0000");
        enterPin(pinScreen, "");
        assertEquals(main.getString(R.string.errorMessage), ShadowToast.getTextOfLatestToast());
        // The wrong PIN and the empty one both count, giving 2.
        assertEquals(2, failedAttempts());
        assertFalse(pinScreen.isFinishing());

        enterPin(pinScreen, "1234");
        // The right PIN resets the counter to 0.
        assertEquals(0, failedAttempts());
        returnResult(main, pinScreen);
        assertEquals("Login successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(TabHolderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordAsksForTheOldPinThenTakesANewOne() throws Exception {
        storePin("1234");
        Activity oldPin = open(R.id.btnChangePassword);
        enterPin(oldPin, "1234");
        // The old PIN's result makes the launcher open a second PIN screen for the new one.
        returnResult(main, oldPin);
        Activity newPin = next(main).get();
        enterPin(newPin, "5678");
        enterPin(newPin, "5678");
        returnResult(main, newPin);
        assertEquals("Password changed successfully!", ShadowToast.getTextOfLatestToast());

        Activity login = open(R.id.btnLogin);
        enterPin(login, "1234");
        // The old PIN no longer opens the tabs.
        assertFalse(login.isFinishing());
        enterPin(login, "5678");
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPinMailsTheStoredPinThroughTheServer() throws Exception {
        storePin("4711");
        File mails = new File(storage, "mails.txt");
        // The port comes from the app's own server address string, so the server listens where the
        // app sends its request.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort();
        HttpServer server = MailServer.start(port, mails);
        try {
            open(R.id.btnLogin).findViewById(R.id.btnForgotPassword).performClick();
            // The request completes off the main thread, and the toast shows it has finished.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            server.stop(0);
        }
        assertEquals("Your PIN was mailed to owner@mail.example", ShadowToast.getTextOfLatestToast());
        // The server writes each mail to the file, which is checked here for the stored PIN.
        assertTrue(new String(Files.readAllBytes(mails.toPath())).contains("Your locker PIN is 4711."));
    }

    @Test
    public void forgotPinWithNoServerSaysThereIsNoConnection() throws Exception {
        storePin("4711");
        open(R.id.btnLogin).findViewById(R.id.btnForgotPassword).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With nothing listening on the port, the request fails and the no-internet text is shown.
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
