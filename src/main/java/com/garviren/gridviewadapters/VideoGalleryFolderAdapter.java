/*
 * Shows video folders as grid cells, each labelled with the folder name and its item count and
 * given a thumbnail. Tapping a thumbnail either shows a toast, when the path ends in a video
 * suffix, or opens VideoGalleryFilesActivity for that folder with request code 4. The result of
 * that screen goes back to the hosting activity's onActivityResult.
 */
package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.VideoGalleryFilesActivity;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.List;

public class VideoGalleryFolderAdapter extends BaseAdapter {


	private Activity _activity;
	List<VideoGridViewItem> items;
	public VideoGalleryFolderAdapter(Activity activity, List<VideoGridViewItem> items) {
		this._activity = activity;
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) _activity
				.getSystemService(_activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_video_folder_item, null);
		}

		TextView text = (TextView) convertView.findViewById(R.id.videopath);
		String p = items.get(position).getPath();
		String fil = new File(p).getName();
		// The label joins the folder name and the count, e.g. path "/sdcard/DCIM/Camera" with
		// count 12 gives "Camera(12)".
		text.setText(fil + "("+items.get(position).getCount()+")");
		ImageView imageVie = (ImageView) convertView.findViewById(R.id.videoicon);
		Bitmap image = items.get(position).getImage();
		if (image != null) {
			imageVie.setImageBitmap(image);
		} else {
			
			imageVie.setImageResource(R.drawable.video);
		}
		// A new listener bound to this position's path is set on every bind, so a recycled cell
		// opens the folder it now shows.
		imageVie.setOnClickListener(new OnImageClickListener(items.get(position).getPath()));

		return convertView;
	}

	class OnImageClickListener implements View.OnClickListener {

		String _path;

		public OnImageClickListener(String path) {
			this._path = path;
		}

		@Override
		public void onClick(View v) {
			// The suffix check is what separates a playable file from a folder to open.
			if (isVideoFile(_path)) {
				Toast.makeText(_activity, "Play This video", Toast.LENGTH_SHORT).show();
			}else{

				Intent i = new Intent(_activity, VideoGalleryFilesActivity.class);
				// The launched screen receives the folder under the "videofolderpath" extra key.
				i.putExtra("videofolderpath",_path );
				_activity.startActivityForResult(i, 4);
			}

		}

	}


	/**
	 * Static, case-sensitive suffix test: "a.flv" and "a.FLV" match, "a.Flv" does not.
	 */
	public static boolean isVideoFile(String filePath) {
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
