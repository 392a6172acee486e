/*
 * End-to-end tests of the photo folder screens. Each test puts files under the hidden photo root
 * or a gallery folder, logs in and opens the folder Trip through the tabs. It then clicks through
 * viewing, unlocking or adding photos and checks both the screens and where the files end up on
 * disk. openTrip creates Trip before login so the tabs list it, and keeps it in trip for later
 * path checks. The last test calls ImageOrientationManager directly on a bitmap.
 */
package com.garviren.easyphotoandvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.garviren.LockerTestBase;
import com.garviren.gridviewadapters.ImagePhotoAdapter;
import com.garviren.models.ImageGridViewItem;
import com.garviren.models.ImageOrientationManager;
import com.garviren.tba_easyphotoandvideolocker.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PhotosTest extends LockerTestBase {

    /**
     * Set by openTrip and used for expected paths.
     */
    private File trip;

    /** Logs in and opens the hidden photo folder Trip from the photo page. */
    private ActivityController<ImagePhotoActivity> openTrip() throws Exception {
        // Creating the folder before login is what makes it show on the photo page; as the only
        // entry in the hidden root here, it sits at position 0.
        trip = new File(storage, ".photodirecorySdcard/Trip");
        trip.mkdirs();
        TabHolderActivity tabs = login("1234").get();
        cell((GridView) tabs.findViewById(R.id.grid_view), 0).findViewById(R.id.imageView).performClick();
        return next(tabs);
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridFiles);
    }

    private static void tap(GridView grid, int position) {
        // Clicks the icon inside the cell. Whether this opens or ticks the photo depends on the
        // screen's select mode, as the tests show.
        cell(grid, position).findViewById(R.id.imageviewlockicon).performClick();
        idle();
    }

    /** Whether this process still holds the file open, after the thumbnails were decoded. */
    private static boolean heldOpen(File file) throws IOException {
        // The real path resolves links, so it compares equal to the targets of the /proc/self/fd
        // entries.
        Path target = file.toPath().toRealPath();
        // On Linux, each descriptor this process holds open is a symbolic link in /proc/self/fd to
        // its file, so this check needs that directory to exist.
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path descriptor : descriptors) {
                try {
                    if (Files.readSymbolicLink(descriptor).equals(target)) {
                        return true;
                    }
                } catch (IOException closedMeanwhile) {
                    // the listing's own descriptor
                }
            }
        }
        return false;
    }

    @Test
    public void opensAFolderAndViewsAPhotoFullScreen() throws Exception {
        File a = new File(storage, ".photodirecorySdcard/Trip/a.png");
        writeImage(a, 40, 30);
        writeImage(new File(storage, ".photodirecorySdcard/Trip/b.jpg"), 40, 30);
        ImagePhotoActivity photos = openTrip().get();
        // Decoding with small target sizes must close its input; the next line fails if a
        // descriptor for a.png stays open.
        ImagePhotoAdapter.decodeFile(a.getPath(), 10, 10);
        assertFalse(heldOpen(a));
        assertEquals("Trip", photos.getTitle().toString());
        // Both a.png and b.jpg are counted, so the listing takes both extensions.
        assertEquals(2, grid(photos).getCount());

        tap(grid(photos), 0);
        // Outside select mode, a tap opens the full-screen viewer and passes the item's path as an
        // extra.
        FullScreenImageActivity full = this.<FullScreenImageActivity>next(photos).get();
        assertEquals(((ImageGridViewItem) grid(photos).getAdapter().getItem(0)).getPath(),
                full.getIntent().getStringExtra(FullScreenImageActivity.KEY_IMAGE_PATH));
        Bitmap shown = ((BitmapDrawable) ((ImageView) full.findViewById(R.id.ivFullScreen)).getDrawable()).getBitmap();
        // The shown bitmap keeps the source's 40-pixel width.
        assertEquals(40, shown.getWidth());
    }

    @Test
    public void unlocksTheTickedPhotosAndSelectsAll() throws Exception {
        writeImage(new File(storage, ".photodirecorySdcard/Trip/a.png"), 10, 10);
        writeImage(new File(storage, ".photodirecorySdcard/Trip/b.png"), 10, 10);
        ImagePhotoActivity photos = openTrip().get();
        // Select mode makes a tap tick the photo instead of opening it, which is why no activity
        // is started.
        photos.findViewById(R.id.btnSelect).performClick();
        tap(grid(photos), 0);
        assertNull(shadowOf(photos).getNextStartedActivity());
        // The grid order may differ from the order the files were written, so the ticked name is
        // read from the adapter.
        String ticked = new File(((ImageGridViewItem) grid(photos).getAdapter().getItem(0)).getPath()).getName();

        photos.findViewById(R.id.btnUnlock).performClick();
        // Unlocking moves the file to UNLOCKED_GALLERY_SDCARD under the same folder name and drops
        // it from the grid, leaving 1 of the 2 photos.
        assertTrue(new File(storage, "UNLOCKED_GALLERY_SDCARD/Trip/" + ticked).exists());
        assertFalse(new File(trip, ticked).exists());
        assertEquals(1, grid(photos).getCount());

        photos.findViewById(R.id.btnSelectAll).performClick();
        // Select all shows the selected icon on the remaining photo.
        assertEquals(View.VISIBLE, cell(grid(photos), 0).findViewById(R.id.imageselectedicon).getVisibility());
    }

    @Test
    public void addsPhotosFromAGalleryFolder() throws Exception {
        writeImage(new File(storage, "DCIM/Camera/c1.jpg"), 10, 10);
        writeImage(new File(storage, "DCIM/Camera/c2.png"), 10, 10);
        // The files in a dot folder and under Android/data must not be listed, so only DCIM/Camera
        // appears, giving a count of 1.
        writeImage(new File(storage, ".hidden/h.jpg"), 10, 10);
        writeImage(new File(storage, "Android/data/x.jpg"), 10, 10);
        ActivityController<ImagePhotoActivity> photos = openTrip();
        photos.get().findViewById(R.id.btnAdd).performClick();
        ImageCollectActivity collect = this.<ImageCollectActivity>next(photos.get()).get();
        collect.findViewById(R.id.imageacollect_add).performClick();

        GalleryImageFolderPath folders = this.<GalleryImageFolderPath>next(collect).get();
        GridView folderGrid = (GridView) folders.findViewById(R.id.galleryimagefolderpath);
        // The folder scan finishes off the main thread, so the adapter is set only later.
        waitFor(() -> folderGrid.getAdapter() != null);
        assertEquals(1, folderGrid.getCount());
        cell(folderGrid, 0).findViewById(R.id.imageView).performClick();

        ImageGalleryFilesActivity files = this.<ImageGalleryFilesActivity>next(folders).get();
        assertEquals(2, grid(files).getCount());
        tap(grid(files), 0);
        // The title formats the number of ticked items, here 1.
        assertEquals(String.format(files.getString(R.string.item_selected_text), 1), files.getTitle().toString());
        String locked = new File(((ImageGridViewItem) grid(files).getAdapter().getItem(0)).getPath()).getName();
        files.findViewById(R.id.btnLock).performClick();
        // Lock finishes the file screen. Once its result reaches the folder list, that screen
        // finishes too, which leads back to the photo folder.
        assertTrue(files.isFinishing());
        returnResult(folders, files);
        assertTrue(folders.isFinishing());

        assertFalse(new File(storage, "DCIM/Camera/" + locked).exists());
        // The locked file shows in Trip's grid only after the photo screen is paused and resumed.
        photos.pause().resume();
        idle();
        assertEquals(1, grid(photos.get()).getCount());
        assertEquals(new File(trip, locked).getPath(),
                ((ImageGridViewItem) grid(photos.get()).getAdapter().getItem(0)).getPath());
    }

    @Test
    public void turnsAPhotoUprightByItsExifOrientation() throws Exception {
        File photo = new File(storage, "turned.jpg");
        writeImage(photo, 40, 30);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        ImageOrientationManager manager = new ImageOrientationManager();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        // With rotate-90 in the EXIF data, the 40 by 30 bitmap comes back 30 wide, turned a
        // quarter.
        assertEquals(30, manager.imageOreintationValidator(bitmap, photo.getPath()).getWidth());
        // A directory path has no EXIF orientation, so the same bitmap instance comes back
        // unchanged.
        assertSame(bitmap, manager.imageOreintationValidator(bitmap, storage.getPath()));
        // A null bitmap gives null.
        assertNull(manager.imageOreintationValidator(null, photo.getPath()));
    }
}
