/*
 * Finds, on a background task, every folder under external storage that directly holds at least
 * one video, and shows them in a grid with their video counts while a progress dialog covers the
 * scan. The recursive walk fills the items list, and the grid only gets its adapter once the walk
 * has ended, back on the main thread. A RESULT_OK from any screen started for a result closes this
 * one, and leaving the app closes it at once and marks every locker screen to close on resume.
 */
package com.garviren.easyphotoandvideolocker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.gridviewadapters.VideoGalleryFolderAdapter;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every device folder that directly holds videos, skipping hidden folders (the locker's own
 * among them) and Android's.
 */
public class GalleryVideoFolderPath extends BaseActivity {

	private final List<VideoGridViewItem> items = new ArrayList<VideoGridViewItem>();
	private GridView gridview;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_gallery_folders);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12709c")));
		setTitle(R.string.videos_gallery);
		gridview = (GridView) findViewById(R.id.galleryimagefolderpath);
		// Without storage no scan runs and the grid never gets an adapter.
		if (GalleryImageFolderPath.isAvailable()) {
			new ProgressVideoFolder().execute();
		} else
			Toast.makeText(getApplicationContext(), "No sdcard available!", Toast.LENGTH_LONG).show();
	}

	class ProgressVideoFolder extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(GalleryVideoFolderPath.this);
			dialog.setMessage("Wait...");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			// items is written only by this walk; the adapter is built in onPostExecute, after the
			// walk ends, so the grid never reads a list still being filled.
			addVideoFolders(Environment.getExternalStorageDirectory());
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			gridview.setAdapter(new VideoGalleryFolderAdapter(GalleryVideoFolderPath.this, items));
			dialog.dismiss();
		}
	}

	/**
	 * Depth-first: subfolders are added before their parent. For example, a root with one video
	 * and a DCIM folder with two gives DCIM (2) first, then the root (1). A folder that cannot be
	 * listed gives null and adds nothing.
	 */
	private void addVideoFolders(File directory) {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		long count = 0;
		for (File file : files) {
			if (!file.isDirectory()) {
				// Only files directly in this folder count; videos deeper down are counted in
				// their own folder's entry.
				count += VideoGalleryFolderAdapter.isVideoFile(file.getName()) ? 1 : 0;
			} else if (!file.getName().startsWith(".") && !file.getName().startsWith("Android")) {
				addVideoFolders(file);
			}
		}
		if (count > 0) {
			// true marks the entry as a folder; no thumbnail is made for folders here.
			items.add(new VideoGridViewItem(directory.getAbsolutePath(), true, null, count, false));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Videos were locked: back to the hidden folder, which lists them on resume.
		if (resultCode == RESULT_OK) {
			finish();
		}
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
		// dialog is null until onPreExecute has run, so a pause before the scan starts must not
		// touch it.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onPause();
	}
}
