package com.garviren.models;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class VideoGridViewItem {

	private String path;
	private boolean isDirectory;
	private Bitmap image;
	private long count;
	/**
	 * Boxed, and the callers unbox it in if-conditions, so it must never be null; every shown
	 * caller passes true or false.
	 */
	private Boolean istickd;
	private String duration;

	public VideoGridViewItem(String path, boolean isDirectory, Bitmap image, long count,
			Boolean istickd) {
		this.path = path;
		this.isDirectory = isDirectory;
		this.image = image;
		this.count = count;
		this.istickd = istickd;
	}

	public String getPath() {
		return path;
	}

	public Bitmap getImage() {
		return image;
	}

	public long getCount() {
		return count;
	}

	public Boolean getIstickd() {
		return istickd;
	}

	public void setIstickd(Boolean istickd) {
		this.istickd = istickd;
	}

	/**
	 * The file's size, as "512.0 KB" or "3.4 MB".
	 */
	public String getVideoSize() {
		// 524288 bytes give "512.0 KB" and 3565158 give 3481.6 KB, shown as "3.4 MB". A missing
		// file gives "0.0 KB".
		float kb = new File(path).length() / 1024f;
		return kb < 1024 ? String.format(Locale.US, "%.1f KB", kb)
				: String.format(Locale.US, "%.1f MB", kb / 1024);
	}

	/**
	 * The play time as minutes and seconds, "01:05"; empty when the file cannot be read as a video.
	 * Read from the file once, since the lists ask for it on every bind.
	 */
	public String getVideoDuration() {
		// Null means not read yet. An empty result after a failure is cached too, so it is never
		// retried.
		if (duration == null) {
			duration = readDuration();
		}
		return duration;
	}

	private String readDuration() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			retriever.release();
			// No duration reads as "00:00". 65400 ms gives 65 s, shown as "01:05". Hours do not
			// wrap, so 3725 s shows as "62:05".
			long seconds = millis == null ? 0 : Long.parseLong(millis) / 1000;
			return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
		} catch (RuntimeException | IOException e) {
			return "";
		}
	}
}
