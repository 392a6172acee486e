package com.garviren.models;

import android.graphics.Bitmap;

public class ImageGridViewItem {

	private String path;
	private boolean isDirectory;
	private Bitmap image;
	long c;
	Boolean isimagetick;

	public ImageGridViewItem(String path, boolean isDiretory, Bitmap image,
			long c, Boolean isimagetick) {

		this.path = path;
		this.isDirectory = isDiretory;
		this.image = image;
		this.c = c;
		this.isimagetick = isimagetick;
	}

	public ImageGridViewItem(Boolean isimagetick) {

		this.isimagetick = isimagetick;
	}

	public Boolean getIsimagetick() {
		return isimagetick;

	}

	public Boolean setIsimagetick(Boolean isimagetick) {
		this.isimagetick = isimagetick;
		return isimagetick;
	}

	public long getc() {

		return c;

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
