/*
 * Lists the videos found directly in one device folder, one per row with a thumbnail, and locks
 * the ticked ones into the hidden folder named by VideoFilesActivity.folderPath. Select All ticks
 * every row; Lock moves each ticked file, sets RESULT_OK and closes. listVideos is shared with
 * VideoFilesActivity, which uses it to list the hidden folder. Leaving the app closes this screen,
 * and finishOnResume closes it on resume.
 */
package com.garviren.easyphotoandvideolocker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.gridviewadapters.VideoGalleryFilesAdapter;
import com.garviren.gridviewadapters.VideoGalleryFolderAdapter;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one device folder, whose path arrives under "videofolderpath". The ticked ones are
 * moved into the hidden folder that VideoFilesActivity has open.
 */
public class VideoGalleryFilesActivity extends BaseActivity {

	public static Button selectallvideolock;
	public static Button videoonebyonelock;

	private final List<VideoGridViewItem> items = new ArrayList<VideoGridViewItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gallery_files);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12709c")));
		setTitle(R.string.videos_gallery);

		selectallvideolock = (Button) findViewById(R.id.btnSelectAll);
		videoonebyonelock = (Button) findViewById(R.id.btnLock);
		// The listing runs on the main thread, making one thumbnail per video before the list
		// appears.
		items.addAll(listVideos(getIntent().getStringExtra("videofolderpath")));
		// Unlike the image gallery, this adapter is built with true.
		final VideoGalleryFilesAdapter adapter = new VideoGalleryFilesAdapter(this, items, true);
		GridView grid = (GridView) findViewById(R.id.gridFiles);
		grid.setNumColumns(1);
		grid.setAdapter(adapter);

		selectallvideolock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (VideoGridViewItem item : items) {
					item.setIstickd(true);
				}
				adapter.notifyDataSetChanged();
			}
		});
		videoonebyonelock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read when Lock is tapped, so the target is whatever hidden folder
				// VideoFilesActivity last stored.
				File hidden = new File(VideoFilesActivity.folderPath);
				for (VideoGridViewItem item : items) {
					if (item.getIstickd()) {
						// A failed copy leaves that file where it is, and the loop goes on with
						// the next.
						Utils.moveFile(VideoGalleryFilesActivity.this, new File(item.getPath()), hidden);
					}
				}
				// RESULT_OK is set even when nothing was ticked.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * The videos directly in this folder, unticked, each with a thumbnail where one can be made.
	 */
	static List<VideoGridViewItem> listVideos(String folderPath) {
		List<VideoGridViewItem> videos = new ArrayList<VideoGridViewItem>();
		// A missing or unreadable folder gives null here and so an empty list.
		File[] files = new File(folderPath).listFiles();
		if (files != null) {
			for (File file : files) {
				String path = file.getAbsolutePath();
				// The whole path goes to isVideoFile here, while the folder scan passes only the
				// file name.
				if (file.isFile() && VideoGalleryFolderAdapter.isVideoFile(path)) {
					// createVideoThumbnail gives null when no frame can be read, so an item's
					// image may be null.
					videos.add(new VideoGridViewItem(path, false, ThumbnailUtils.createVideoThumbnail(path,
							MediaStore.Images.Thumbnails.MINI_KIND), 0, false));
				}
			}
		}
		return videos;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TabHolderActivity.finishOnResume) {
			finish();
		}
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
