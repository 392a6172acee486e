/*
 * Shows a single image, read from the file path in the KEY_IMAGE_PATH extra, at full screen after
 * it has passed through ImageOrientationManager. The activity closes when the app goes to the
 * background, and stays closed on return while TabHolderActivity.finishOnResume is set.
 */
package com.garviren.easyphotoandvideolocker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.models.ImageOrientationManager;
import com.garviren.tba_easyphotoandvideolocker.R;

public class FullScreenImageActivity extends BaseActivity {

	public static final String KEY_IMAGE_PATH = "image_path";

	ImageView ivFullScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_full_screen_image);

	

		ivFullScreen = (ImageView) findViewById(R.id.ivFullScreen);

		String imagePath = getIntent().getStringExtra(KEY_IMAGE_PATH);
		ImageOrientationManager orientationManger = new ImageOrientationManager();
		// Decodes the whole file at full size; the bitmap returned by imageOreintationValidator
		// replaces it before it is shown.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		bitmap = orientationManger.imageOreintationValidator(bitmap, imagePath);
		ivFullScreen.setImageBitmap(bitmap);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag is shared by all screens that check it, so once it is set each of them
		// finishes as soon as it resumes.
		if (TabHolderActivity.finishOnResume) {

			finish();
		}

	}
	
	@Override
	public void onPause() {
		// Setting the flag before finishing makes the other open screens close too when the app
		// comes back.
		if (Utils.isApplicationSentToBackground(this)) {
			TabHolderActivity.finishOnResume = true;
			finish();
		}
		super.onPause();
	}

}
