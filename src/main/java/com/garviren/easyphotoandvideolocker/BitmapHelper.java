package com.garviren.easyphotoandvideolocker;

import android.graphics.Bitmap;

import com.garviren.gridviewadapters.ImageFolderAdapter;

/**
 * Thumbnails for the grids. The sampled decoding already stands in ImageFolderAdapter.decodeFile;
 * this is the name that the fragments and screens call it by.
 */
public class BitmapHelper {

	/**
	 * The image decoded at a power-of-two sample size that keeps both sides at or above the given
	 * size; null when the path is no image.
	 */
	public static Bitmap decodeBitmapFromFile(String path, int width, int height) {
		// Hands back whatever decodeFile gives, null included; ImageOrientationManager accepts a
		// null bitmap and returns it unchanged.
		return ImageFolderAdapter.decodeFile(path, width, height);
	}
}
