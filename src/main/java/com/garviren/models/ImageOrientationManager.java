package com.garviren.models;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a decoded image upright by the orientation that its file records in EXIF.
 */
public class ImageOrientationManager {

	/**
	 * The bitmap rotated by the file's EXIF orientation; the same bitmap when the file records
	 * none, cannot be read (a folder, for one) or when the bitmap is null.
	 */
	public Bitmap imageOreintationValidator(Bitmap bitmap, String path) {
		int degrees;
		try {
			// A missing tag reads as ORIENTATION_NORMAL and falls through to the default case.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			// The mirrored orientations also land here and are returned unturned.
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		// Checked after reading EXIF, so a null bitmap is returned whatever the file records.
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A 90 or 270 degree turn swaps the sides, so 100x75 becomes 75x100. The true argument
		// turns on filtering.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
