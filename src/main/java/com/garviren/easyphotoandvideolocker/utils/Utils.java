package com.garviren.easyphotoandvideolocker.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Utils {

	/**
	 * True when the task on top belongs to another application, so this one has been sent to the
	 * background.
	 */
	public static boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for. An empty list counts as still being in front.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			return !topActivity.getPackageName().equals(context.getPackageName());
		}
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Null when there is no active network.
		return info != null && info.isConnected();
	}

	/**
	 * Tells the media store that the file at this path was added or removed.
	 */
	public static void scanMedia(Context context, String path) {
		// The broadcast is also sent for a path that has just been deleted, so the media store can
		// drop its entry.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}

	/**
	 * Copies a file's bytes into the target, in 1024-byte chunks; both streams are closed, also
	 * when the copy fails.
	 */
	public static void copyFile(File source, File target) throws IOException {
		try (InputStream inStream = new FileInputStream(source);
			 OutputStream outStream = new FileOutputStream(target)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the file, which ends the loop.
			while ((length = inStream.read(buffer)) > 0) {
				outStream.write(buffer, 0, length);
			}
		}
	}

	/**
	 * Moves a file into a folder, made if missing, and tells the media store of both paths. The
	 * source is deleted only after its copy has been fully written.
	 */
	public static void moveFile(Context context, File source, File folder) {
		// If mkdirs fails, the copy throws FileNotFoundException and the source stays where it is.
		folder.mkdirs();
		// The file keeps its name, so a file of the same name already in the folder is
		// overwritten.
		File target = new File(folder, source.getName());
		try {
			copyFile(source, target);
		} catch (IOException e) {
			e.printStackTrace();
			// On a failed copy the source is kept and neither path is scanned.
			return;
		}
		source.delete();
		// Both paths are scanned so the gallery drops the old entry and picks up the new one.
		scanMedia(context, source.getAbsolutePath());
		scanMedia(context, target.getAbsolutePath());
	}
}
