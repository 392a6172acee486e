/*
 * Binds a list of video items to grid cells, each showing the file name, size, duration and
 * thumbnail, plus a checkbox whose state is kept in the item's tick flag. The adapter shares the
 * item list with its caller and also changes two static buttons on VideoGalleryFilesActivity.
 * Ticking any item switches the one-by-one lock button to its selected drawable. Unticking the
 * last ticked item restores both the lock and select-all buttons.
 */
package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.easyphotoandvideolocker.VideoGalleryFilesActivity;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.List;

public class VideoGalleryFilesAdapter extends BaseAdapter {


    private Activity _activity;
    /**
     * Holds the checkbox of the cell bound most recently; each getView call overwrites it, and the
     * listener identifies its item by the captured position, not by this field.
     */
    private CheckBox checkedboxvideolock;
    List<VideoGridViewItem> items;
    /**
     * Selection flag: only when true does getView copy the item's tick state into the checkbox and
     * recount ticked items.
     */
    Boolean check;


    /**
     * The list is stored by reference, so tick changes made here are visible to whoever passed it
     * in.
     */
    public VideoGalleryFilesAdapter(Activity activity, List<VideoGridViewItem> items, boolean ch) {
        this._activity = activity;
        this.items = items;
        check=ch;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(_activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_video_files_cell, null);
        }

        TextView text = (TextView) convertView.findViewById(R.id.videolockname);
       TextView videoduration=(TextView)convertView.findViewById(R.id.videoduration);
        text.setSelected(true);
      TextView videolocksize=(TextView)convertView.findViewById(R.id.videolocksize);
        checkedboxvideolock=(CheckBox)convertView.findViewById(R.id.checkedvideolock);

        // The listener is cleared before setChecked so that restoring state on a recycled cell
        // does not fire the previous position's listener and write this state into the wrong item.
        checkedboxvideolock.setOnCheckedChangeListener(null);
        if(check == true) {
            checkedboxvideolock.setChecked(items.get(position).getIstickd());
            // Counts ticked items across the whole list on every bind, e.g. 3 items with 1 ticked
            // gives 1, so the lock button gets the selected look; a count of 0 leaves the button
            // unchanged here.
            int itemCount = 0;
            for (int i = 0; i < items.size(); i++) {
                VideoGridViewItem item = items.get(i);
                if (item.getIstickd()) {
                    itemCount++;
                }
            }
            if(itemCount>0){
                VideoGalleryFilesActivity.videoonebyonelock.setBackgroundResource(R.drawable.itemlockseleted);
            }
            items.get(position).getPath();
        }
        String p = items.get(position).getPath();
        // Only the last path segment is shown, e.g. "/sdcard/Movies/a.mp4" becomes "a.mp4".
        String fileName = new File(p).getName();
        File file = new File(p);





        String fileSize = items.get(position).getVideoSize();
       videolocksize.setText(fileSize);


        text.setText(fileName);







        String videoDuration = items.get(position).getVideoDuration();

        videoduration.setText(videoDuration);

        ImageView imageVie = (ImageView) convertView.findViewById(R.id.videolockicon);
        Bitmap bmThumbnail = items.get(position).getImage();
        // Items without a thumbnail fall back to the generic video drawable, so a recycled cell
        // never keeps the previous item's picture.
        if (bmThumbnail != null) {
            imageVie.setImageBitmap(bmThumbnail);

        } else {
            imageVie.setImageResource(R.drawable.video);
        }



        // The listener is attached only after all state is set and captures the final position, so
        // it always updates this cell's current item.
        checkedboxvideolock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Writing the tick back into the item lets the state survive cell recycling and be
                // counted by the loops.
                items.get(position).setIstickd(isChecked);
                if (isChecked) {

                    items.get(position).setIstickd(true);

                    VideoGalleryFilesActivity.videoonebyonelock.setBackgroundResource(R.drawable.itemlockseleted);
                }

                // On untick the list is recounted, and both buttons are reset only when no ticked
                // item remains.
                if (!isChecked) {
                    int itemCount = 0;
                    for (int i = 0; i < items.size(); i++) {
                        VideoGridViewItem item = items.get(i);
                        if (item.getIstickd()) {
                            itemCount++;
                        }
                    }
                    if (itemCount == 0) {

                        VideoGalleryFilesActivity.videoonebyonelock.setBackgroundResource(R.drawable.lock);
                        VideoGalleryFilesActivity.selectallvideolock.setBackgroundResource(R.drawable.selectall);
                    }
                }
            }

        });
        return convertView;
    }




    /**
     * Case-sensitive suffix match on the listed extensions only: "clip.MP4" is true, "clip.Mp4"
     * and "clip.mkv" are false.
     */
    private boolean isVideoFile(String filePath) {

        if (filePath.endsWith(".mp4") ||
                filePath.endsWith(".FLV") ||
                filePath.endsWith(".MP4") ||
                        filePath.endsWith(".flv") ||

                filePath.endsWith(".3gp"))
            return true;
        else
            return false;
    }


}
