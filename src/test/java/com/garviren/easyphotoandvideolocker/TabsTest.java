/*
 * Tests of the tab screen reached after login, a ViewPager with photo folders on page 0, video
 * folders on page 1 and an about page on page 2. page switches the pager and finds the fragment by
 * the tag FragmentPagerAdapter gives it. createFolder fills in the create-folder dialog fragment,
 * and folderMenu long-presses a folder and picks rename, unlock or delete. The tests cover
 * creating folders and the refusals, rename, unlock and delete on both media pages, and the about
 * buttons with and without a network. They also check that the screens close when the app goes to
 * the background or the screen turns off.
 */
package com.garviren.easyphotoandvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garviren.LockerTestBase;
import com.garviren.tba_easyphotoandvideolocker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

public class TabsTest extends LockerTestBase {

    /**
     * Set by each test after login and read by the helpers.
     */
    private TabHolderActivity tabs;

    private View page(int position) {
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(position);
        // Idling lets the pager attach the fragment for that page before it is looked up.
        idle();
        return tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Types a name into the open create-folder dialog and presses Create. */
    private EditText createFolder(String name) {
        // The dialog fragment is added by a queued transaction, so the looper must run before the
        // tag lookup can find it.
        idle();
        DialogFragment dialog = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        EditText field = (EditText) dialog.getView().findViewById(R.id.foldername);
        field.setText(name);
        dialog.getView().findViewById(R.id.dialoguecreate).performClick();
        idle();
        // Returned so a test can read the error set on the field when a name is refused.
        return field;
    }

    private static String label(GridView grid, int position, int textId) {
        return ((TextView) cell(grid, position).findViewById(textId)).getText().toString();
    }

    /** Long-presses a folder and picks an entry of its menu; returns the dialog that follows. */
    private static Dialog folderMenu(GridView grid, int iconId, int entryId) {
        cell(grid, 0).findViewById(iconId).performLongClick();
        // The long press opens a menu dialog; entryId picks one of its entries, and the dialog
        // that entry opens becomes the latest.
        ShadowDialog.getLatestDialog().findViewById(entryId).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.foldernamenew)).setText(name);
        dialog.findViewById(R.id.dialoguecreatenewname).performClick();
        idle();
    }

    @Test
    public void createsPhotoAndVideoFoldersFromTheEmptyPanelAndTheButton() throws Exception {
        tabs = login("1234").get();
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());
        View photos = page(0);
        photos.findViewById(R.id.llNoFolder).performClick();
        createFolder("Trip");
        // Creating the first folder also creates the photo root with a .nomedia file in it.
        assertTrue(new File(storage, ".photodirecorySdcard/.nomedia").exists());
        assertTrue(new File(storage, ".photodirecorySdcard/Trip").isDirectory());
        assertEquals(View.GONE, photos.findViewById(R.id.llNoFolder).getVisibility());
        // Each label shows the folder's name followed by its file count in parentheses.
        assertEquals("Trip(0)", label((GridView) photos.findViewById(R.id.grid_view), 0, R.id.textView));

        View videos = page(1);
        // The shared Create Folder button acts on the page now shown, so this makes a video
        // folder.
        tabs.findViewById(R.id.btnCreateFolder).performClick();
        createFolder("Clips");
        assertTrue(new File(storage, ".videodirecorySdcard/Clips").isDirectory());
        assertEquals("Clips(0)", label((GridView) videos.findViewById(R.id.grid_viewvideo), 0, R.id.videopath));
    }

    @Test
    public void createFolderRefusesAnEmptyNameAndAnExistingOne() throws Exception {
        new File(storage, ".photodirecorySdcard/Trip").mkdirs();
        tabs = login("1234").get();
        tabs.findViewById(R.id.btnCreateFolder).performClick();
        // A name of only spaces counts as empty. The second call finds the same dialog still open,
        // since the refusal kept it up.
        assertEquals(tabs.getString(R.string.empty_folder_msg), createFolder("  ").getError().toString());
        assertEquals(tabs.getString(R.string.folder_already_exist), createFolder("Trip").getError().toString());
    }

    /**
     * Through a long press on the first folder of a page: renames Trip to Holiday, unlocks it, then
     * deletes another folder, which leaves the page empty.
     */
    private void renameUnlockAndDelete(String root, int position, int gridId, int iconId, int labelId,
            String file) throws Exception {
        // The single file makes the count 1 in the label after the rename.
        writeFile(new File(storage, root + "/Trip/" + file));
        tabs = login("1234").get();
        GridView grid = (GridView) page(position).findViewById(gridId);

        rename(folderMenu(grid, iconId, R.id.folderrename), "Holiday");
        // Renaming keeps the file, so the label reads Holiday(1).
        assertEquals("Holiday(1)", label(grid, 0, labelId));

        folderMenu(grid, iconId, R.id.foldeUnlock);
        confirm();
        // Unlock moves each file to UNLOCKED_GALLERY_SDCARD under the folder's name and removes
        // the folder from the hidden root.
        assertTrue(new File(storage, "UNLOCKED_GALLERY_SDCARD/Holiday/" + file).exists());
        assertFalse(new File(storage, root + "/Holiday").exists());

        // A folder inside can't be copied out, so the unlock stops and keeps what is left.
        File nested = new File(storage, root + "/Old/sub/" + file);
        writeFile(nested);
        // Reloading the page makes the new folder Old its first cell.
        tabs.refreshPager(position);
        folderMenu(grid, iconId, R.id.foldeUnlock);
        confirm();
        assertTrue(nested.exists());

        folderMenu(grid, iconId, R.id.folderdelete);
        confirm();
        // Delete removes the folder together with its nested content, and the page then shows its
        // empty panel.
        assertFalse(new File(storage, root + "/Old").exists());
        assertEquals(View.VISIBLE, page(position).findViewById(R.id.llNoFolder).getVisibility());
    }

    @Test
    public void createFolderStillRefreshesThePageAfterARotation() throws Exception {
        ActivityController<TabHolderActivity> controller = login("1234");
        controller.get().findViewById(R.id.btnCreateFolder).performClick();
        idle();
        // recreate rebuilds the activity as a rotation would while the dialog stays. The test
        // checks that the dialog's Create still updates the new activity's page.
        tabs = controller.recreate().get();
        createFolder("Trip");
        assertEquals("Trip(0)", label((GridView) page(0).findViewById(R.id.grid_view), 0, R.id.textView));
    }

    /** A plain file in a hidden root shows with no count, and unlocking it keeps it. */
    private void plainFileInTheRoot(String root, int position, int gridId, int iconId, int labelId) {
        // Here root is a full path string, unlike the relative root in renameUnlockAndDelete.
        File notes = new File(root, "notes.txt");
        GridView grid = (GridView) page(position).findViewById(gridId);
        // A plain file is listed like a folder, with a count of 0.
        assertEquals("notes.txt(0)", label(grid, 0, labelId));
        folderMenu(grid, iconId, R.id.foldeUnlock);
        confirm();
        // Unlocking a plain file leaves it where it is.
        assertTrue(notes.exists());
    }

    @Test
    public void aPlainFileInTheHiddenRootsShowsAndStays() throws Exception {
        writeFile(new File(storage, ".photodirecorySdcard/notes.txt"));
        writeFile(new File(storage, ".videodirecorySdcard/notes.txt"));
        tabs = login("1234").get();
        plainFileInTheRoot(storage + "/.photodirecorySdcard", 0, R.id.grid_view, R.id.imageView, R.id.textView);
        plainFileInTheRoot(storage + "/.videodirecorySdcard", 1, R.id.grid_viewvideo, R.id.videoicon, R.id.videopath);
    }

    @Test
    public void renamesUnlocksAndDeletesAPhotoFolder() throws Exception {
        renameUnlockAndDelete(".photodirecorySdcard", 0, R.id.grid_view, R.id.imageView, R.id.textView, "a.jpg");
    }

    @Test
    public void renamesUnlocksAndDeletesAVideoFolder() throws Exception {
        renameUnlockAndDelete(".videodirecorySdcard", 1, R.id.grid_viewvideo, R.id.videoicon, R.id.videopath, "v.mp4");
    }

    @Test
    public void aboutButtonsStartTheirIntentsOnlineAndSayNoInternetOffline() throws Exception {
        tabs = login("1234").get();
        View about = page(2);
        // The Create Folder button is hidden on the about page.
        assertEquals(View.GONE, tabs.findViewById(R.id.btnCreateFolder).getVisibility());
        int[] buttons = { R.id.btnFacebook, R.id.btnTwitter, R.id.btnFriend, R.id.btnContactus, R.id.btnMore,
                R.id.btnWriteViwe, R.id.btnWeb };
        String[] actions = { Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_CHOOSER,
                Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW };
        for (int i = 0; i < buttons.length; i++) {
            about.findViewById(buttons[i]).performClick();
            // Each button starts the action at the same index in actions, either a view intent or
            // a chooser.
            assertEquals(actions[i], shadowOf(tabs).getNextStartedActivity().getAction());
        }

        ConnectivityManager cm = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int button : buttons) {
            ShadowToast.reset();
            about.findViewById(button).performClick();
            assertNull(shadowOf(tabs).getNextStartedActivity());
            // Every button except Contact us shows the no-internet toast; Contact us shows no
            // toast and starts nothing.
            assertEquals(button == R.id.btnContactus ? null : tabs.getString(R.string.text_no_internet),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backgroundOrScreenOffClosesTheScreensAndTheNextLoginWorks() throws Exception {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // With another app's activity as the only running task, pausing the tabs finishes them.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        ActivityController<TabHolderActivity> controller = login("1234");
        shadowOf(am).setTasks(Collections.singletonList(other));
        controller.pause();
        assertTrue(controller.get().isFinishing());
        // The task list is emptied before the next login, so the finish below can come only from
        // the screen-off broadcast.
        shadowOf(am).setTasks(Collections.emptyList());

        controller = login("1234");
        // After a screen-off broadcast, the next resume finishes the tabs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        // A fresh login afterwards is not finished at once, so the screen-off state does not carry
        // into the next session.
        assertFalse(login("1234").get().isFinishing());
    }
}
