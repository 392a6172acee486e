/*
 * Shows the images found directly in one device folder as a grid of unticked, upright thumbnails
 * and locks the ticked ones. Select All ticks every item and shows the count in the title; Lock
 * moves each ticked file into the folder named by ImageCollectActivity.folderPath, sets RESULT_OK
 * and closes. listImages is also used by ImagePhotoActivity to list a hidden folder. Leaving the
 * app closes this screen, as does finishOnResume on resume.
 */
package com.garviren.easyphotoandvideolocker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.gridviewadapters.ImageGalleryFilesAdapter;
import com.garviren.models.ImageGridViewItem;
import com.garviren.models.ImageOrientationManager;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images of one device folder, whose path arrives under "storepath". The ticked ones are moved
 * into the hidden folder that ImageCollectActivity was opened for.
 */
public class ImageGalleryFilesActivity extends BaseActivity {

	public static Button selectallimagelock;
	public static Button imageoonebyonelock;

	private final List<ImageGridViewItem> items = new ArrayList<ImageGridViewItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gallery_files);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12709c")));
		setTitle(R.string.images_gallery);

		// The listing runs on the main thread and decodes one thumbnail per image before the grid
		// appears.
		items.addAll(listImages(getIntent().getStringExtra("storepath")));
		final ImageGalleryFilesAdapter adapter = new ImageGalleryFilesAdapter(this, items, false);
		((GridView) findViewById(R.id.gridFiles)).setAdapter(adapter);
		selectallimagelock = (Button) findViewById(R.id.btnSelectAll);
		imageoonebyonelock = (Button) findViewById(R.id.btnLock);

		selectallimagelock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ImageGridViewItem item : items) {
					item.setIsimagetick(true);
				}
				adapter.notifyDataSetChanged();
				// Every item was just ticked, so the count is simply items.size().
				setTitle(String.format(getString(R.string.item_selected_text), items.size()));
				imageoonebyonelock.setBackgroundResource(R.drawable.itemlockseleted);
			}
		});
		imageoonebyonelock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read when Lock is tapped, so the target is whatever that static field holds at
				// that moment.
				File hidden = new File(ImageCollectActivity.folderPath);
				for (ImageGridViewItem item : items) {
					if (item.getIsimagetick()) {
						// Files move one by one; a failed copy leaves that file in place and the
						// loop goes on with the next.
						Utils.moveFile(ImageGalleryFilesActivity.this, new File(item.getPath()), hidden);
					}
				}
				// RESULT_OK is set even when nothing was ticked.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * The images directly in this folder, unticked, each with an upright thumbnail.
	 */
	static List<ImageGridViewItem> listImages(String folderPath) {
		List<ImageGridViewItem> images = new ArrayList<ImageGridViewItem>();
		// listFiles gives null for a missing or unreadable folder, which yields an empty list.
		File[] files = new File(folderPath).listFiles();
		if (files != null) {
			// One orientation manager serves every file of the folder.
			ImageOrientationManager orientationManger = new ImageOrientationManager();
			for (File file : files) {
				if (file.isFile() && GalleryImageFolderPath.isImageFile(file.getName())) {
					String path = file.getAbsolutePath();
					// The thumbnail is decoded at 100 by 100 or larger and then turned upright; a
					// file that fails to decode gives a null bitmap, which the rotation passes
					// through.
					images.add(new ImageGridViewItem(path, false, orientationManger.imageOreintationValidator(
							BitmapHelper.decodeBitmapFromFile(path, 100, 100), path), 0, false));
				}
			}
		}
		return images;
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
