/*
 * Lists the contents of a fixed hidden directory on external storage as a grid of items with image
 * thumbnails and counts. When the list is empty, it shows a tappable notice that opens the
 * create-folder dialog instead. onResume checks that storage is mounted, rebuilds gridItems with
 * createGridItems, builds a fresh adapter over that list, and uses setNoticeVisibility to show
 * either the grid or the notice. onRefreshimagefragment later refills the same list in place and
 * reuses that adapter, so onResume must first have run with storage available.
 */
package com.garviren.Fragment;

import android.app.Activity;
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
import com.garviren.gridviewadapters.ImageFolderAdapter;
import com.garviren.models.ImageGridViewItem;
import com.garviren.models.ImageOrientationManager;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ImageFolderFragment extends Fragment {
    private ImageFolderAdapter adapter;
    /**
     * Scratch value reused for each entry by createGridItems. Each item takes the value from
     * before the trailing increment, so the field itself means nothing per item afterwards.
     */
    long count = 0;
    String filename;
    private GridView gridview;
    List<ImageGridViewItem> gridItems = new ArrayList();
    Boolean isimagetick;
    LinearLayout llNoFolder;
    ImageOrientationManager orientationManger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_image_folder_frag, container, false);
        this.orientationManger = new ImageOrientationManager();
        this.gridview = (GridView) rootView.findViewById(R.id.grid_view);
        this.llNoFolder = (LinearLayout) rootView.findViewById(R.id.llNoFolder);
        // This root is built once per view creation and is scanned again by both onResume and
        // onRefreshimagefragment.
        this.filename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/.photodirecorySdcard/";
        this.llNoFolder.setOnClickListener(this.onClick);
        return rootView;
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageFolderFragment.this.showEditDialog();
        }
    };

    private void showEditDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Passes 0 where the video fragment passes 1. The host activity must be a
        // TabHolderActivity, or the cast below throws ClassCastException.
        DialogueCreateFolder_Fragment editNameDialogFragment = DialogueCreateFolder_Fragment.newInstance(getString(R.string.create_new_folder), 0);
        editNameDialogFragment.setSelectLockerActivity((TabHolderActivity) getActivity());
        editNameDialogFragment.show(fm, "fragment_edit_name");
    }

    public void onRefreshimagefragment() {
        // Mutates the list the adapter already holds instead of replacing it, so
        // notifyDataSetChanged redraws the new entries; the adapter itself is only created in
        // onResume.
        this.gridItems.clear();
        this.gridItems.addAll(createGridItems(this.filename));
        this.adapter.notifyDataSetChanged();
        setNoticeVisibility();
    }

    public void setNoticeVisibility() {
        if (this.gridItems.size() > 0) {
            // Exactly one of the grid and the empty notice is shown.
            this.llNoFolder.setVisibility(View.GONE);
            this.gridview.setVisibility(View.VISIBLE);
            return;
        }
        this.gridview.setVisibility(View.GONE);
        this.llNoFolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public static boolean isAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        // Read-only media counts as available, because this fragment only lists and decodes files.
        return Environment.MEDIA_MOUNTED.equals(extStorageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    private List<ImageGridViewItem> createGridItems(String directoryPath) {
        List<ImageGridViewItem> items = new ArrayList<>();
        Log.e("Main directory path is ", "Directory path " + directoryPath);
        File directory = new File(directoryPath);
        // listFiles returns null when the path is not a readable directory. That null is passed up
        // as the result, and onResume substitutes an empty list.
        File[] mainFolder = directory.listFiles();
        if (mainFolder == null) {
            items = null;
        } else {
            for (File file : mainFolder) {
                // Entries whose names start with a dot are skipped, so hidden files and folders
                // never get a grid cell.
                if (file.getName().startsWith(".")) continue;
                // A directory becomes a folder item when it holds at least one subdirectory or
                // image file. For example, 3 .jpg files plus one subfolder give 4 accepted entries
                // here, and then a count of 3 from the image-only filter below.
                if (file.isDirectory() && file.listFiles(new ImageFileFilter()).length > 0) {
                    this.count = 0L;
                    Log.e("Directory path ", file.getAbsolutePath());
                    File[] directorychild = file.listFiles(new ImageOnlyFileFilter());
                    this.count = directorychild.length;
                    Bitmap bmp = null;
                    if (this.count > 0) {
                        bmp = BitmapHelper.decodeBitmapFromFile(directorychild[0].getAbsolutePath(), 50, 50);
                        // The 50x50 thumbnail of the first listed image goes through the
                        // orientation manager, which may return a different bitmap. A folder whose
                        // only accepted entries are subdirectories gets count 0 and a null
                        // thumbnail.
                        bmp = this.orientationManger.imageOreintationValidator(bmp, directorychild[0].getAbsolutePath());
                    }
                    // isimagetick is passed as it stands; nothing in this class assigns it.
                    items.add(new ImageGridViewItem(file.getAbsolutePath(), true, bmp, this.count, this.isimagetick));
                    this.count++;
                } else {
                    Bitmap fileBmp = BitmapHelper.decodeBitmapFromFile(file.getAbsolutePath(), 50, 50);
                    Log.e("File path ", file.getAbsolutePath());
                    // Plain files, and directories with no subdirectory or image, land here. A
                    // plain file gets count 0 and a thumbnail decoded from itself; such a
                    // directory gets the count of its image files, which is 0.
                    this.count = file.isDirectory() ? file.listFiles(new ImageOnlyFileFilter()).length : 0;
                    items.add(new ImageGridViewItem(file.getAbsolutePath(), false, fileBmp, this.count, this.isimagetick));
                    this.count++;
                }
            }
        }
        return items;
    }

    private class ImageFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isDirectory() || ImageFolderFragment.this.isImageFile(file.getAbsolutePath());
        }
    }

    private class ImageOnlyFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return ImageFolderFragment.this.isImageFile(file.getAbsolutePath());
        }
    }

    private boolean isImageFile(String path) {
        // Matching is by suffix and is case-sensitive, limited to the listed forms: photo.jpg and
        // photo.JPG match, but photo.Jpg or photo.jpe do not.
        return path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".JPEG") || path.endsWith(".jpeg") || path.endsWith(".BMP") || path.endsWith(".bmp") || path.endsWith(".IMG") || path.endsWith(".img");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAvailable()) {
            this.gridItems.clear();
            // The new list replaces the one cleared above, so a fresh adapter is built below to
            // hold it.
            this.gridItems = createGridItems(this.filename);
            if (this.gridItems == null) {
                Log.e("Grid Item is null", "yes");
                this.gridItems = new ArrayList();
            } else {
                Log.e("Grid Item not null", "yes yes");
            }
            this.adapter = new ImageFolderAdapter(getActivity(), this.gridItems);
            this.adapter.setImageFragment(this);
            this.gridview.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            setNoticeVisibility();
            return;
        }
        // When storage is neither mounted nor read-only, the grid keeps whatever adapter it had
        // and only a toast is shown.
        Toast.makeText(getActivity(), "Usb disconnected!", Toast.LENGTH_LONG).show();
    }
}
