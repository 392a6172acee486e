/*
 * Shows the videos of one hidden folder in a one-column list and lets them be unlocked, or more be
 * added from the device. The folder's path goes into the static folderPath, which
 * VideoGalleryFilesActivity reads when locking, so the folder on show here is where newly chosen
 * videos land. refresh rebuilds the list from disk on every resume and after each unlock. Select
 * toggles the static isplay flag and redraws the rows so their check boxes show or hide.
 */
package com.garviren.easyphotoandvideolocker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.gridviewadapters.AdapterVideoFiles;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one hidden folder, whose path arrives under "video_folder". After Select each
 * video shows a check box, and the ticked videos can be unlocked.
 */
public class VideoFilesActivity extends BaseActivity {

	/** True while the check boxes are hidden. */
	public static boolean isplay = true;
	public static Button selectalldataofonefoldervideo;
	public static Button selectunlockonefolderdatavideo;
	/** The hidden folder on show, into which VideoGalleryFilesActivity locks videos. */
	static String folderPath;

	private final List<VideoGridViewItem> items = new ArrayList<VideoGridViewItem>();
	private AdapterVideoFiles adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_locked_files);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12709c")));
		// Stored before Add can be tapped, so the gallery screens opened from here find their
		// target already set.
		folderPath = getIntent().getStringExtra("video_folder");
		setTitle(new File(folderPath).getName());
		// isplay is static and would otherwise keep the mode that an earlier instance left.
		isplay = true;

		adapter = new AdapterVideoFiles(this, items, false);
		GridView grid = (GridView) findViewById(R.id.gridFiles);
		// One column, so each row holds a single video.
		grid.setNumColumns(1);
		grid.setAdapter(adapter);
		selectalldataofonefoldervideo = (Button) findViewById(R.id.btnSelectAll);
		selectunlockonefolderdatavideo = (Button) findViewById(R.id.btnUnlock);
		final Button btnSelect = (Button) findViewById(R.id.btnSelect);

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isplay = !isplay;
				btnSelect.setText(isplay ? R.string.select : R.string.view);
				// The redraw makes every row show or hide its check box at once.
				adapter.notifyDataSetChanged();
			}
		});
		selectalldataofonefoldervideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (VideoGridViewItem item : items) {
					item.setIstickd(true);
				}
				adapter.notifyDataSetChanged();
				selectunlockonefolderdatavideo.setBackgroundResource(R.drawable.itemlockseleted);
			}
		});
		selectunlockonefolderdatavideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, a hidden folder ending in Clips unlocks into
				// UNLOCKED_GALLERY_SDCARD/Clips; moveFile creates that folder when it is missing.
				File unlocked = new File(Environment.getExternalStorageDirectory(),
						"UNLOCKED_GALLERY_SDCARD/" + new File(folderPath).getName());
				for (VideoGridViewItem item : items) {
					if (item.getIstickd()) {
						Utils.moveFile(VideoFilesActivity.this, new File(item.getPath()), unlocked);
					}
				}
				selectunlockonefolderdatavideo.setBackgroundResource(R.drawable.itemlock);
				// The moved videos drop out of the rebuilt list, and the rest come back unticked.
				refresh();
			}
		});
		findViewById(R.id.btnAdd).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the device's video folders; videos locked from there are moved into
				// folderPath.
				startActivity(new Intent(VideoFilesActivity.this, GalleryVideoFolderPath.class));
			}
		});
	}

	private void refresh() {
		items.clear();
		// Reuses the device-folder listing, making a new thumbnail for each video.
		items.addAll(VideoGalleryFilesActivity.listVideos(folderPath));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TabHolderActivity.finishOnResume) {
			finish();
		}
		// Picks up videos that were locked in while the gallery screens covered this one.
		refresh();
	}

	@Override
	public void onPause() {
		if (Utils.isApplicationSentToBackground(this)) {
			TabHolderActivity.finishOnResume = true;
			finish();
		}
		super.onPause();
	}
}
