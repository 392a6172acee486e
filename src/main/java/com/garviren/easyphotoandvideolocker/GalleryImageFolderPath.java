/*
 * Scans external storage on a background task and fills a grid with every folder that holds image
 * files. A progress dialog stays up until the adapter is set on the grid. If storage is not
 * mounted, a toast replaces the scan. The screen finishes on Up, on a returned activity result,
 * and when the app goes to the background.
 */
package com.garviren.easyphotoandvideolocker;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.gridviewadapters.AdapterGalleryImageFolderPath;
import com.garviren.models.ImageGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageFolderPath extends BaseActivity implements
		OnItemClickListener {

	private GridView gridview;
	/**
	 * Shared across the recursive createGridItems calls: each call appends to this list and
	 * returns it, so a second scan would add duplicates to it.
	 */
	List<ImageGridViewItem> items = new ArrayList<ImageGridViewItem>();
	List<ImageGridViewItem> gridItems;
	Boolean isimagetick;
	private ProgressDialog dialog;
	private AdapterGalleryImageFolderPath adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_gallery_folders);

		gridview = (GridView) findViewById(R.id.galleryimagefolderpath);
		ActionBar action = getActionBar();
		action.setHomeButtonEnabled(true);
		action.setDisplayHomeAsUpEnabled(true);
		action.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#12709c")));
		// Read-only storage also counts as available, because the scan only reads.
		if (isAvailable()) {
			ProgressImageFolder p = new ProgressImageFolder();
			p.execute();

		}else	Toast.makeText(getApplicationContext(), "No sdcard available!",
				Toast.LENGTH_LONG).show();
	}

	/**
	 * The list and the adapter are built off the UI thread, and onPostExecute then sets the
	 * adapter on the grid, which must happen on the UI thread.
	 */
	class ProgressImageFolder extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... unsued) {
			String filename = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			gridItems = createGridItems(filename);
			adapter = new AdapterGalleryImageFolderPath(
					GalleryImageFolderPath.this, gridItems);
			return null;

		}

		@Override
		protected void onPreExecute() {

			// The dialog is kept in a field so that onPause can also dismiss it if the screen
			// leaves before the scan ends.
			dialog = new ProgressDialog(GalleryImageFolderPath.this);
			dialog.setMessage("Wait...");
			dialog.setProgress(0);
			dialog.show();

		}

		@Override
		protected void onProgressUpdate(Void... unsued) {
		}

		@Override
		protected void onPostExecute(String sResponse) {

			gridview.setAdapter(adapter);
			dialog.dismiss();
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
		// Dismissing here keeps the dialog from outliving a paused screen; onPostExecute may still
		// dismiss it again later.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onPause();
	}

	public static boolean isAvailable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * Recursively scans the given directory and adds a grid item for every
	 * folder that directly contains image files.
	 * 
	 * @param directoryPath
	 */
	private List<ImageGridViewItem> createGridItems(String directoryPath) {
		// For a root that holds a.jpg, b.png and a DCIM folder with c.jpg, DCIM is added first
		// with count 1, then the root with count 2. Each folder is added after its loop, so
		// subfolders come before their parent.
		long itemsCount = 0;
		boolean imagesfolder = false;
		File dirPath = new File(directoryPath);
		// Because of the filter, the loop sees only subdirectories and image files; listFiles
		// gives null for an unreadable path, and then nothing is added.
		File[] files = dirPath.listFiles(new ImageFileFilter());
		if (files != null) {
			for (File file : files) {

				if (isImageFile(file.getAbsolutePath())) {
					itemsCount++;
					imagesfolder = true;
				}

				// Excluded folders are skipped together with everything beneath them.
				if (file.isDirectory()) {
					if (!isExcludedFolder(file.getAbsolutePath()))
						createGridItems(file.getAbsolutePath());
				}
			}

			// itemsCount++ passes the count before it is incremented, so the item gets the number
			// of image files found directly in this folder.
			if (imagesfolder)
				items.add(new ImageGridViewItem(directoryPath, true, null,
						itemsCount++, isimagetick));

		}

		return items;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * "DCIM/.thumbnails" is excluded because its name starts with a dot, and so is "Android" and
	 * any name starting with "Android".
	 */
	private boolean isExcludedFolder(final String filePath) {
		String FolderName = new File(filePath).getName();
		if (FolderName.startsWith(".") || FolderName.startsWith("Android")
				|| filePath.endsWith("photodirecorySdcard")
				|| filePath.endsWith(".photodirecorySdcard")
				|| filePath.endsWith(".emoticons")
				|| filePath.endsWith(".stickers")
				|| filePath.endsWith(".thumbnails")
				|| filePath.endsWith(".WhatsApp"))
			return true;
		else
			return false;

	}

	/**
	 * Matches only all-lowercase or all-uppercase extensions, so "photo.Jpg" is not treated as an
	 * image.
	 */
	static boolean isImageFile(String filePath) {
		if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
				|| filePath.endsWith(".png") || filePath.endsWith(".PNG")
				|| filePath.endsWith(".JPEG") || filePath.endsWith(".jpeg")
				|| filePath.endsWith(".BMP") || filePath.endsWith(".bmp")
				|| filePath.endsWith(".IMG") || filePath.endsWith(".img"))
			return true;
		else
			return false;
	}

	@Override
	public void onBackPressed() {
		// With storage unmounted, for example while it is shared over USB, the back press is
		// swallowed and a toast shows instead.
		if (isAvailable())
			super.onBackPressed();
		else
			Toast.makeText(this, "Disconnect Usb !!!", Toast.LENGTH_SHORT)
					.show();
	}

	private class ImageFileFilter implements FileFilter {

		@Override
		public boolean accept(File file) {
			// accept directories and image files
			if (file.isDirectory()) {
				return true;
			}

			return isImageFile(file.getAbsolutePath());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned result, whatever its codes, is passed on as RESULT_OK with an empty Intent
		// before this screen closes.
		setResult(Activity.RESULT_OK, new Intent());
		finish();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
