/*
 * Lets the user add images to a folder whose path arrives in the "position" intent extra. The
 * gallery text and the add button both open GalleryImageFolderPath, while the camera button only
 * shows a toast. The screen finishes when it stops, on Up, when the app goes to the background,
 * and on resume while TabHolderActivity.finishOnResume is set.
 */
package com.garviren.easyphotoandvideolocker;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.tba_easyphotoandvideolocker.R;

public class ImageCollectActivity extends BaseActivity {
	private Button imageacollect_add;
	private Button camer_image;
	private TextView gridviewimagecollect;

	/**
	 * Public and static, so the last path received stays readable from other classes even after
	 * this activity finishes.
	 */
	public static String folderPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagecollect);
		ActionBar action = getActionBar();
		action.setHomeButtonEnabled(true);
		action.setDisplayHomeAsUpEnabled(true);
		action.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#12709c")));
		// The extra named "position" carries the folder path; it is null if the caller put none.
		folderPath = getIntent().getStringExtra("position");
		Log.e("image path getted is ", "Path: "+ folderPath);
		Toast.makeText(getApplicationContext(), "Parent Path: " + folderPath,
				Toast.LENGTH_SHORT).show();
		imageacollect_add = (Button) findViewById(R.id.imageacollect_add);
		camer_image = (Button) findViewById(R.id.camer_image);
		gridviewimagecollect = (TextView) findViewById(R.id.gridviewimagecollect);

		gridviewimagecollect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent gallaryimagepath = new Intent(ImageCollectActivity.this,
						GalleryImageFolderPath.class);
				// startActivity expects no result, so this screen does not wait for the gallery to
				// return.
				startActivity(gallaryimagepath);

			}
		});

		imageacollect_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(ImageCollectActivity.this,
						"Add image from gallery", Toast.LENGTH_SHORT).show();

				Intent gallaryimagepath = new Intent(ImageCollectActivity.this,
						GalleryImageFolderPath.class);
				startActivity(gallaryimagepath);

			}
		});

		camer_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(ImageCollectActivity.this,
						"Capture Image now", Toast.LENGTH_SHORT).show();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Once GalleryImageFolderPath covers this screen, onStop runs and finishes it, so backing out
	 * of the gallery skips this screen.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is shared static state, so a background event seen by any screen that sets it
		// also closes this one.
		if (TabHolderActivity.finishOnResume) {

			finish();
		}
	}

	@Override
	public void onPause() {
		// Setting the flag before finishing also closes the other screens that check it when the
		// app comes back.
		if (Utils.isApplicationSentToBackground(this)) {
			TabHolderActivity.finishOnResume = true;
			finish();
		}
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up just closes this screen instead of going to a declared parent, and the call then
		// falls through to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
