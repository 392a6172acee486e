package com.garviren.easyphotoandvideolocker.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garviren.easyphotoandvideolocker.TabHolderActivity;

/**
 * Listens for the screen turning off while a screen is open. Once it has, the open screens close
 * on resume, so the PIN is asked for again.
 */
public class ScreenOnOffManager {

	private final Activity activity;
	/**
	 * Only sets the flag. Nothing closes until a screen resumes and reads it.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			TabHolderActivity.finishOnResume = true;
		}
	};

	public ScreenOnOffManager(Activity activity) {
		this.activity = activity;
	}

	public void registerReceiver() {
		// Must be paired with unRegisterReceiver on the same activity. Unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	public void unRegisterReceiver() {
		activity.unregisterReceiver(receiver);
	}
}
