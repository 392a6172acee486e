/*
 * Gives each screen a ScreenOnOffManager whose receiver is registered in onCreate and unregistered
 * in onDestroy. Subclasses must call both super methods to keep this pairing.
 */
package com.garviren.easyphotoandvideolocker;

import android.os.Bundle;

import com.garviren.analytics.GoogleAnalyticsSample;
import com.garviren.easyphotoandvideolocker.receivers.ScreenOnOffManager;

public class BaseActivity extends GoogleAnalyticsSample {

	ScreenOnOffManager screenManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		screenManager = new ScreenOnOffManager(this);
		screenManager.registerReceiver();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		screenManager.unRegisterReceiver();
	}
	
	
}
