/*
 * Holds one image grid entry: its path, whether it is a directory, its thumbnail, a count and a
 * changeable tick flag.
 */
package com.garviren.models;

import android.graphics.Bitmap;

public class ImageGridViewItem {

	private String path;
	private boolean isDirectory;
	private Bitmap image;
	long count;
	/**
	 * Boxed flag that can be null; unboxing a null value throws.
	 */
	Boolean isimagetick;

	public ImageGridViewItem(String path, boolean isDiretory, Bitmap image,
			long count, Boolean isimagetick) {

		this.path = path;
		this.isDirectory = isDiretory;
		this.image = image;
		this.count = count;
		this.isimagetick = isimagetick;
	}

	/**
	 * Sets only the tick flag, leaving path and image null, count 0 and isDirectory false.
	 */
	public ImageGridViewItem(Boolean isimagetick) {

		this.isimagetick = isimagetick;
	}

	public Boolean getIsimagetick() {
		return isimagetick;

	}

	/**
	 * Returns the value just stored.
	 */
	public Boolean setIsimagetick(Boolean isimagetick) {
		this.isimagetick = isimagetick;
		return isimagetick;
	}

	public long getCount() {

		return count;

	}

	public String getPath() {
		return path;
	}

	public boolean isDirectory() {
		return isDirectory;
	}

	public Bitmap getImage() {
		return image;
	}

}
