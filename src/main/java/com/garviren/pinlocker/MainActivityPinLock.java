/*
 * Menu screen whose three buttons start PasswordActivity in create or compare mode, each under its
 * own request code. onActivityResult chains the flows by request code. A successful login closes
 * this screen and opens TabHolderActivity. A successful compare for a password change starts
 * create mode again, and that result shows a confirmation. Before every launch the shared
 * TabHolderActivity.finishOnResume flag is cleared.
 */
package com.garviren.pinlocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.TabHolderActivity;
import com.garviren.tba_easyphotoandvideolocker.R;

public class MainActivityPinLock extends Activity implements View.OnClickListener{

	Button btnLogin, btnChangePassword, btnSetPassword;
	
	
	/**
	 * Request codes that tell the flows apart; SET_ON_LOGIN marks the second, create step of a
	 * password change.
	 */
	public static final int ACTION_REQUEST_SET_PASSWORD = 1;
	public static final int ACTION_REQUEST_LOGIN = 2;
	public static final int ACTION_REQUEST_CHANGE_PASSWORD = 3;
	public static final int ACTION_REQUEST_SET_ON_LOGIN = 4;
	
	Intent i;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pin_main);
	
	btnLogin = (Button) findViewById(R.id.btnLogin);
	btnChangePassword = (Button) findViewById(R.id.btnChangePassword);
	btnSetPassword = (Button) findViewById(R.id.btnSetPassword);
	
	btnLogin.setOnClickListener(this);
	btnChangePassword.setOnClickListener(this);
	btnSetPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Must be cleared before launching, because PasswordActivity finishes itself in onResume
		// while this flag is true.
		TabHolderActivity.finishOnResume = false;
		switch (v.getId()) {
		case R.id.btnSetPassword:

			i = new Intent(MainActivityPinLock.this, PasswordActivity.class);
			// The enum goes into the intent as a Serializable extra under the _Mode key.
			i.putExtra(PasswordActivity._Mode, PasswordActivity.PLMode.CreatePin);
			startActivityForResult(i, ACTION_REQUEST_SET_PASSWORD);
			break;

		case R.id.btnLogin:
			i = new Intent(MainActivityPinLock.this, PasswordActivity.class);
			i.putExtra(PasswordActivity._Mode, PasswordActivity.PLMode.ComparePin);
			// PasswordActivity passes all these extras on to its fragment as arguments.
			i.putExtra(PasswordActivity.KEY_EMAIL, "owner@mail.example");
			i.putExtra(PasswordActivity.KEY_SERVER_ADDRESS, getString(R.string.server_address));
			startActivityForResult(i, ACTION_REQUEST_LOGIN);
			break;
			
		case R.id.btnChangePassword:
			i = new Intent(MainActivityPinLock.this, PasswordActivity.class);
			i.putExtra(PasswordActivity._Mode, PasswordActivity.PLMode.ComparePin);
			i.putExtra(PasswordActivity.KEY_EMAIL, "owner@mail.example");
			i.putExtra(PasswordActivity.KEY_SERVER_ADDRESS, getString(R.string.server_address));
			// Same extras as login; only the request code differs, and with it the handling of the
			// result.
			startActivityForResult(i, ACTION_REQUEST_CHANGE_PASSWORD);
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or other non-OK results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTION_REQUEST_SET_PASSWORD:
				Toast.makeText(MainActivityPinLock.this, "Password is set successfully", Toast.LENGTH_LONG)
						.show();
				// Setting a password closes this screen without opening another.
				finish();
				break;

			case ACTION_REQUEST_LOGIN:
				Toast.makeText(MainActivityPinLock.this, "Login successfully", Toast.LENGTH_LONG).show();
				finish();
				// Starting an activity from one that is finishing still works, so the order of
				// these two calls is harmless.
				startActivity(new Intent(this, TabHolderActivity.class));
				break;
				
			case ACTION_REQUEST_CHANGE_PASSWORD:
				// A password change means verifying the old PIN first and then creating a new one
				// under the chained request code.
				i = new Intent(MainActivityPinLock.this, PasswordActivity.class);
				i.putExtra(PasswordActivity._Mode, PasswordActivity.PLMode.CreatePin);
				startActivityForResult(i, ACTION_REQUEST_SET_ON_LOGIN);
				break;
				
			case ACTION_REQUEST_SET_ON_LOGIN:
				Toast.makeText(MainActivityPinLock.this, "Password changed successfully!",
						Toast.LENGTH_LONG).show();
				// After a password change the user stays on this menu.
				break;
			}
		}
		
	}

	
	/**
	 * True only for the mounted and read-only mounted states, e.g. "unmounted" returns false.
	 */
	public static boolean isAvailable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        return true;
	    }
	    return false;
	}
     
	}
