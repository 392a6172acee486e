/*
 * Tests of the video folder screens, built the same way as the photo tests. openClips creates the
 * hidden folder Clips, logs in, switches the tabs to the video page and opens the folder. The
 * tests check each cell's name, size and play time, playing a video by tapping it, unlocking
 * ticked videos, select all, and adding videos from a device folder that also holds files to be
 * skipped. recycleFirstCell rebinds a cell to another item to check that a tick is kept in the
 * item rather than in the view.
 */
package com.garviren.easyphotoandvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.garviren.LockerTestBase;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

public class VideosTest extends LockerTestBase {

    /**
     * Set by openClips and used for expected paths.
     */
    private File clips;

    /** Logs in and opens the hidden video folder Clips from the video page. */
    private ActivityController<VideoFilesActivity> openClips() throws Exception {
        clips = new File(storage, ".videodirecorySdcard/Clips");
        clips.mkdirs();
        TabHolderActivity tabs = login("1234").get();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1);
        cell((GridView) tabs.findViewById(R.id.grid_viewvideo), 0).findViewById(R.id.videoicon).performClick();
        return next(tabs);
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridFiles);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static String pathAt(GridView grid, int position) {
        return ((VideoGridViewItem) grid.getAdapter().getItem(position)).getPath();
    }

    /** Binds the first cell to the second video, as a scrolling grid does; the first stays ticked. */
    private static void recycleFirstCell(GridView grid) {
        // Passing the first cell as convertView for position 1 makes the adapter rebind it to the
        // second video, as scrolling does. The first item must still be ticked afterwards, so the
        // tick belongs to the model.
        grid.getAdapter().getView(1, cell(grid, 0), grid);
        assertTrue(((VideoGridViewItem) grid.getAdapter().getItem(0)).getIstickd());
    }

    @Test
    public void listsTheFolderVideosWithSizeAndPlayTime() throws Exception {
        File video = new File(storage, ".videodirecorySdcard/Clips/party.mp4");
        video.getParentFile().mkdirs();
        // 3 * 1024 * 1024 bytes is exactly 3 MiB, shown as 3.0 MB.
        Files.write(video.toPath(), new byte[3 * 1024 * 1024]);
        // 65000 ms is one minute five seconds, shown as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        VideoFilesActivity videos = openClips().get();
        assertEquals(1, grid(videos).getCount());
        View cell = cell(grid(videos), 0);
        assertEquals("party.mp4", text(cell, R.id.videolockname));
        assertEquals("3.0 MB", text(cell, R.id.videolocksize));
        assertEquals("01:05", text(cell, R.id.videoduration));
        // Outside select mode the tick box is hidden.
        assertEquals(View.GONE, cell.findViewById(R.id.checkedvideolock).getVisibility());
    }

    @Test
    public void tappingAThumbnailPlaysTheVideo() throws Exception {
        writeFile(new File(storage, ".videodirecorySdcard/Clips/party.mp4"));
        VideoFilesActivity videos = openClips().get();
        cell(grid(videos), 0).findViewById(R.id.videolockicon).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The video is handed to another app as a file URI with a generic video type.
        assertEquals("video/*", play.getType());
        assertEquals(Uri.fromFile(new File(clips, "party.mp4")), play.getData());
    }

    @Test
    public void unlocksTheTickedVideosAndSelectsAll() throws Exception {
        writeFile(new File(storage, ".videodirecorySdcard/Clips/a.mp4"));
        writeFile(new File(storage, ".videodirecorySdcard/Clips/b.3gp"));
        VideoFilesActivity videos = openClips().get();
        videos.findViewById(R.id.btnSelect).performClick();
        CheckBox box = (CheckBox) cell(grid(videos), 0).findViewById(R.id.checkedvideolock);
        // Select mode shows the cell's tick box.
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        String ticked = new File(pathAt(grid(videos), 0)).getName();
        recycleFirstCell(grid(videos));

        // Even after the rebind, unlock acts on the first video, which is still ticked.
        videos.findViewById(R.id.btnUnlock).performClick();
        assertTrue(new File(storage, "UNLOCKED_GALLERY_SDCARD/Clips/" + ticked).exists());
        assertFalse(new File(clips, ticked).exists());
        // One of the two videos remains.
        assertEquals(1, grid(videos).getCount());

        videos.findViewById(R.id.btnSelectAll).performClick();
        // Select all checks the box of the remaining video.
        assertTrue(((CheckBox) cell(grid(videos), 0).findViewById(R.id.checkedvideolock)).isChecked());
    }

    @Test
    public void addsVideosFromADeviceFolder() throws Exception {
        writeFile(new File(storage, "Movies/m1.mp4"));
        writeFile(new File(storage, "Movies/m2.flv"));
        writeFile(new File(storage, "Movies/notes.txt"));
        writeFile(new File(storage, ".hidden/h.mp4"));
        // notes.txt is not a video, and the dot folder and Android/data are skipped, so only
        // Movies is listed, with 2 videos.
        writeFile(new File(storage, "Android/data/x.mp4"));
        ActivityController<VideoFilesActivity> videos = openClips();
        videos.get().findViewById(R.id.btnAdd).performClick();

        GalleryVideoFolderPath folders = this.<GalleryVideoFolderPath>next(videos.get()).get();
        GridView folderGrid = (GridView) folders.findViewById(R.id.galleryimagefolderpath);
        // The folder scan finishes off the main thread, so the adapter is set only later.
        waitFor(() -> folderGrid.getAdapter() != null);
        assertEquals(1, folderGrid.getCount());
        assertEquals("Movies(2)", text(cell(folderGrid, 0), R.id.videopath));
        cell(folderGrid, 0).findViewById(R.id.videoicon).performClick();

        VideoGalleryFilesActivity files = this.<VideoGalleryFilesActivity>next(folders).get();
        assertEquals(2, grid(files).getCount());
        cell(grid(files), 0).findViewById(R.id.checkedvideolock).performClick();
        String locked = new File(pathAt(grid(files), 0)).getName();
        recycleFirstCell(grid(files));
        files.findViewById(R.id.btnLock).performClick();
        // Lock finishes the file screen. Once its result is handed back, the folder list finishes
        // too.
        assertTrue(files.isFinishing());
        returnResult(folders, files);
        assertTrue(folders.isFinishing());

        assertFalse(new File(storage, "Movies/" + locked).exists());
        // The locked video shows in Clips only after the screen is paused and resumed.
        videos.pause().resume();
        idle();
        assertEquals(1, grid(videos.get()).getCount());
        assertEquals(new File(clips, locked).getPath(), pathAt(grid(videos.get()), 0));
    }
}
