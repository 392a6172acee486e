package com.garviren.gridviewadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.easyphotoandvideolocker.VideoFilesActivity;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.List;

public class AdapterVideoFiles extends BaseAdapter {

    private Context c;
    private Activity _activity;
    Intent intent;
    List<VideoGridViewItem> items;
    /**
     * Overwritten on every getView call, so it refers only to the box of the most recently bound
     * cell.
     */
    private CheckBox checkedboxvideolock;
    Boolean check;

    public AdapterVideoFiles(Activity activity, List<VideoGridViewItem> items, Boolean check) {
        this._activity = activity;
        this.items = items;
        this.check = check;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_video_files_cell, null);
        }

        TextView text = (TextView) convertView.findViewById(R.id.videolockname);
        text.setSelected(true);
        TextView videoduration = (TextView) convertView.findViewById(R.id.videoduration);
        TextView videolocksize = (TextView) convertView.findViewById(R.id.videolocksize);

        checkedboxvideolock = (CheckBox) convertView.findViewById(R.id.checkedvideolock);

        // A recycled view's old listener goes first, so setting the box leaves the item that the
        // view showed before as it was.
        checkedboxvideolock.setOnCheckedChangeListener(null);
        if (items.get(position).getIstickd()) {
            checkedboxvideolock.setChecked(true);
        } else {
            checkedboxvideolock.setChecked(false);
        }

        // isplay is read only when a cell is bound, so a change shows only after the grid rebinds
        // its cells.
        checkedboxvideolock.setVisibility(VideoFilesActivity.isplay ? View.GONE : View.VISIBLE);

        String p = items.get(position).getPath();
        File f1 = new File(p);
        String fil = f1.getName();

        videolocksize.setText(items.get(position).getVideoSize());
        text.setText(fil);
        videoduration.setText(items.get(position).getVideoDuration());

        ImageView imgThumbnail = (ImageView) convertView.findViewById(R.id.videolockicon);
        Bitmap bmThumbnail = items.get(position).getImage();

        if (bmThumbnail != null) {
            imgThumbnail.setImageBitmap(bmThumbnail);
        } else {
            imgThumbnail.setImageResource(R.drawable.video);
        }

        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time by its position, so the click follows
                // whatever item sits at that index then.
                final File file = new File(items.get(position).getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "video/*");
                _activity.startActivity(intent);

            }
        });

        checkedboxvideolock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The new state is stored first, so the count below already treats this item as
                // unticked.
                items.get(position).setIstickd(isChecked);

                if (isChecked) {
                    items.get(position).setIstickd(true);
                }
                if (!isChecked) {
                    // Example: with five items and only this one ticked, unticking it leaves count
                    // at 0 and both buttons reset. If one other item is still ticked, count is 1
                    // and the buttons keep their current images.
                    int count = 0;
                    for (int i = 0; i < items.size(); i++) {
                        VideoGridViewItem videoGridViewItem = items
                                .get(i);
                        if (videoGridViewItem.getIstickd())
                            count++;
                    }
                    if (count == 0) {
                        VideoFilesActivity.selectalldataofonefoldervideo.setBackgroundResource(R.drawable.selectall);
                        VideoFilesActivity.selectunlockonefolderdatavideo.setBackgroundResource(R.drawable.itemlock);
                    }
                }
            }
        });

        return convertView;
    }

}
