/*
 * Lists the contents of a fixed hidden video directory on external storage as a grid of items with
 * counts and thumbnails. When the list is empty, it shows a tappable notice that opens the
 * create-folder dialog instead. onResume checks that storage is mounted, rebuilds gridItems
 * through createGridItems, wraps the list in a new adapter, and toggles grid or notice.
 * onrefreshvideofragment refills that same list in place and reuses that adapter, so onResume must
 * first have run with storage available.
 */
package com.garviren.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.BitmapHelper;
import com.garviren.easyphotoandvideolocker.DialogueCreateFolder_Fragment;
import com.garviren.easyphotoandvideolocker.TabHolderActivity;
import com.garviren.gridviewadapters.VideoFolderAdapter;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class VideoFolderFragment extends Fragment {
    private VideoFolderAdapter adapter;
    long count = 0;
    String filename;
    private GridView gridview;
    List<VideoGridViewItem> gridItems = new ArrayList();
    Boolean istickd;
    LinearLayout llNoFolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_video_folder, container, false);
        this.gridview = (GridView) v.findViewById(R.id.grid_viewvideo);
        this.llNoFolder = (LinearLayout) v.findViewById(R.id.llNoFolder);
        this.filename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/.videodirecorySdcard/";
        this.llNoFolder.setOnClickListener(this.onClick);
        return v;
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoFolderFragment.this.showEditDialog();
        }
    };

    private void showEditDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Passes 1 where the image fragment passes 0. The host activity must be a
        // TabHolderActivity for the cast to succeed.
        DialogueCreateFolder_Fragment editNameDialogFragment = DialogueCreateFolder_Fragment.newInstance("Create New Folder", 1);
        editNameDialogFragment.setSelectLockerActivity((TabHolderActivity) getActivity());
        editNameDialogFragment.show(fm, "fragment_edit_name");
    }

    public static boolean isAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(extStorageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    public void onrefreshvideofragment() {
        // Refills the list the adapter already holds, so notifyDataSetChanged sees the change; the
        // adapter exists only after onResume has built it.
        this.gridItems.clear();
        this.gridItems.addAll(createGridItems(this.filename));
        this.adapter.notifyDataSetChanged();
        setNoticeVisibility();
    }

    private List<VideoGridViewItem> createGridItems(String directoryPath) {
        List<VideoGridViewItem> items = new ArrayList<>();
        Log.e("Main directory path is ", "Directory path " + directoryPath);
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        if (files == null) {
            // This toast appears on every resume while the directory is absent, before null is
            // returned.
            Toast.makeText(getActivity(), "directory does not exist", Toast.LENGTH_LONG).show();
            items = null;
        } else {
            // Unlike the image fragment, this loop does not skip dot-prefixed entries, so hidden
            // items also get cells.
            for (File file : files) {
                // A directory becomes a folder item when it holds a subdirectory or a video file.
                // For example, two .mp4 files plus one subfolder give 3 accepted entries here and
                // a count of 2 below.
                if (file.isDirectory() && file.listFiles(new VideoFileFilter()).length > 0) {
                    this.count = 0L;
                    Log.e("Directory path ", file.getAbsolutePath());
                    File[] directorychild = file.listFiles(new VideoOnlyFileFilter());
                    this.count = directorychild.length;
                    Bitmap bmp = null;
                    if (this.count > 0) {
                        // The thumbnail is whatever BitmapHelper.decodeBitmapFromFile returns for
                        // the first listed video path; no orientation step is applied.
                        bmp = BitmapHelper.decodeBitmapFromFile(directorychild[0].getAbsolutePath(), 50, 50);
                    }
                    items.add(new VideoGridViewItem(file.getAbsolutePath(), true, bmp, this.count, this.istickd));
                    this.count++;
                } else {
                    Bitmap fileBmp = BitmapHelper.decodeBitmapFromFile(file.getAbsolutePath(), 50, 50);
                    Log.e("File path ", file.getAbsolutePath());
                    // A plain file gets count 0. A directory reaching this branch has no
                    // subdirectory or video, so its video count is also 0.
                    this.count = file.isDirectory() ? file.listFiles(new VideoOnlyFileFilter()).length : 0;
                    items.add(new VideoGridViewItem(file.getAbsolutePath(), false, fileBmp, this.count, this.istickd));
                    this.count++;
                }
            }
        }
        return items;
    }

    private class VideoFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isDirectory() || VideoFolderFragment.this.isVideoFile(file.getAbsolutePath());
        }
    }

    private class VideoOnlyFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return VideoFolderFragment.this.isVideoFile(file.getAbsolutePath());
        }
    }

    private boolean isVideoFile(String path) {
        // Only .mp4, .MP4, .flv, .FLV and .3gp match; other casings such as .3GP or .Mp4 are not
        // counted as videos.
        return path.endsWith(".mp4") || path.endsWith(".FLV") || path.endsWith(".MP4") || path.endsWith(".flv") || path.endsWith(".3gp");
    }

    public void setNoticeVisibility() {
        if (this.gridItems.size() > 0) {
            this.llNoFolder.setVisibility(View.GONE);
            this.gridview.setVisibility(View.VISIBLE);
            return;
        }
        this.gridview.setVisibility(View.GONE);
        this.llNoFolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAvailable()) {
            this.gridItems.clear();
            // A missing directory makes createGridItems return null, which is replaced here by an
            // empty list so that the adapter and the size check receive a list.
            this.gridItems = createGridItems(this.filename);
            if (this.gridItems == null) {
                this.gridItems = new ArrayList();
            }
            this.adapter = new VideoFolderAdapter(getActivity(), this.gridItems);
            this.adapter.setvideofragmnet(this);
            this.gridview.setAdapter(this.adapter);
            // No notifyDataSetChanged call is made here; the new adapter's data is read when it is
            // set on the grid.
            setNoticeVisibility();
            return;
        }
        // When storage is unavailable, the previous adapter stays in place and only this short
        // toast appears.
        Toast.makeText(getActivity(), "Disconnect Usb !!!", Toast.LENGTH_SHORT).show();
    }
}
