/*
 * Holds shared grid settings: the album name, the column count, the padding and the accepted image
 * extensions.
 */
package com.garviren.easyphotoandvideolocker;

import java.util.Arrays;
import java.util.List;

public class AppConstant {


	public static final String PHOTO_ALBUM = "androidhive";
	public static final int NUM_OF_COLUMNS = 3;
	// Gridview image padding
	public static final int GRID_PADDING = 8;
	/**
	 * Arrays.asList returns a fixed-size list, so add or remove throws
	 * UnsupportedOperationException.
	 */
	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

}
