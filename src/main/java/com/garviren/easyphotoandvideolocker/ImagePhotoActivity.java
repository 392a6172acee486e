/*
 * Shows the photos of one hidden folder and lets them be unlocked, or more be added through
 * ImageCollectActivity. refresh rebuilds the list from disk on every resume and after each unlock,
 * so photos added while this screen was covered appear on return. Select toggles the static isplay
 * flag, which decides whether a tap opens a photo or ticks it. Unlocking moves the ticked photos
 * into a folder of the same name under UNLOCKED_GALLERY_SDCARD in external storage.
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
import com.garviren.gridviewadapters.ImagePhotoAdapter;
import com.garviren.models.ImageGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one hidden folder, whose path arrives under "image_folder_path". In viewing a tap
 * opens the photo full screen; after Select a tap ticks it, and the ticked photos can be unlocked.
 */
public class ImagePhotoActivity extends BaseActivity {

	/** True while a tap opens the photo, false while it ticks it. */
	public static boolean isplay = true;
	public static Button selectalldataofonefolder;
	public static Button selectunlockonefolderdata;

	private final List<ImageGridViewItem> items = new ArrayList<ImageGridViewItem>();
	private ImagePhotoAdapter adapter;
	private String folderPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_locked_files);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12709c")));
		folderPath = getIntent().getStringExtra("image_folder_path");
		setTitle(new File(folderPath).getName());
		// isplay is static, so without this reset it would keep the mode that an earlier screen
		// left.
		isplay = true;

		adapter = new ImagePhotoAdapter(this, items, false);
		((GridView) findViewById(R.id.gridFiles)).setAdapter(adapter);
		selectalldataofonefolder = (Button) findViewById(R.id.btnSelectAll);
		selectunlockonefolderdata = (Button) findViewById(R.id.btnUnlock);
		final Button btnSelect = (Button) findViewById(R.id.btnSelect);

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isplay = !isplay;
				// The label names the mode that the next tap would switch to: Select while
				// viewing, View while ticking.
				btnSelect.setText(isplay ? R.string.select : R.string.view);
			}
		});
		selectalldataofonefolder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ImageGridViewItem item : items) {
					item.setIsimagetick(true);
				}
				adapter.notifyDataSetChanged();
				// This background marks the Unlock button as ready; it is set back once unlocking
				// is done.
				selectunlockonefolderdata.setBackgroundResource(R.drawable.itemlockseleted);
			}
		});
		selectunlockonefolderdata.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, a hidden folder ending in Holiday unlocks into
				// UNLOCKED_GALLERY_SDCARD/Holiday under the storage root; moveFile creates it if
				// it is missing.
				File unlocked = new File(Environment.getExternalStorageDirectory(),
						"UNLOCKED_GALLERY_SDCARD/" + new File(folderPath).getName());
				for (ImageGridViewItem item : items) {
					if (item.getIsimagetick()) {
						Utils.moveFile(ImagePhotoActivity.this, new File(item.getPath()), unlocked);
					}
				}
				selectunlockonefolderdata.setBackgroundResource(R.drawable.itemlock);
				// The list is rebuilt from disk, so the moved photos drop out and the remaining
				// ones come back unticked.
				refresh();
			}
		});
		findViewById(R.id.btnAdd).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ImagePhotoActivity.this, ImageCollectActivity.class);
				// The hidden folder's path travels under the key "position".
				i.putExtra("position", folderPath);
				startActivity(i);
			}
		});
	}

	private void refresh() {
		items.clear();
		// Uses the same listing as device folders, so each item is unticked and gets a freshly
		// decoded thumbnail.
		items.addAll(ImageGalleryFilesActivity.listImages(folderPath));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TabHolderActivity.finishOnResume) {
			finish();
		}
		// Refilling on each resume picks up photos that were locked in while this screen was
		// covered.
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
