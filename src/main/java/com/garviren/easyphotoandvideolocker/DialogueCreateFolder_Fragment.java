/*
 * Shows a dialog that creates a named folder under a hidden photo or video root on external
 * storage. The "position" argument picks the root: 0 for photos, 1 for videos. On success the
 * dialog closes and the host activity's pager refreshes at that position. An empty name, or a
 * folder that already exists, puts an error on the text field and leaves the dialog open.
 */
package com.garviren.easyphotoandvideolocker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.garviren.Fragment.ImageFolderFragment;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.IOException;

public class DialogueCreateFolder_Fragment extends DialogFragment implements
		OnEditorActionListener {

	/**
	 * The activity on show, whose refreshPager a successful create calls; taken again when the
	 * view is made, so it holds the new activity after a rotation.
	 */
	TabHolderActivity mSelectLockerActivity;
	ImageFolderFragment imagefragment = new ImageFolderFragment();

	public DialogueCreateFolder_Fragment() {
	}

	/**
	 * The arguments survive fragment recreation, unlike fields set directly, which is why the
	 * title and position travel in the Bundle.
	 */
	public static DialogueCreateFolder_Fragment newInstance(String title,
			int viewpagefragmentviewposition) {
		DialogueCreateFolder_Fragment frag = new DialogueCreateFolder_Fragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("position", viewpagefragmentviewposition);
		frag.setArguments(args);
		return frag;
	}

	
	public void setSelectLockerActivity(
			TabHolderActivity slectLockerActivity) {
		this.mSelectLockerActivity = slectLockerActivity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialogue_createfolder, container);
		// Casting here means the host must be a TabHolderActivity, or this line throws
		// ClassCastException.
		mSelectLockerActivity = (TabHolderActivity) getActivity();
		EditText foldername = (EditText) view.findViewById(R.id.foldername);
		Button dialoguecreate = (Button) view.findViewById(R.id.dialoguecreate);
		Button dialoguecancel = (Button) view.findViewById(R.id.dialoguecancle);

		String title = getArguments().getString("title");
		// Any position other than 0 or 1 makes the create button do nothing.
		final int fragmentposition = getArguments().getInt("position");

		getDialog().setTitle(title);

		// show soft keyboard automatically
		getDialog().getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// hide title bar
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//set background
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		dialoguecreate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming turns "  Trips " into "Trips", so a name of only spaces becomes empty
				// and takes the error branch below.
				String getfoldername = foldername.getText().toString().trim();
				File tempFolder;
				boolean success;
				if (getfoldername.trim().length() == 0) {
					foldername.setError(getString(R.string.empty_folder_msg));
				} else if (fragmentposition == 0) {
					tempFolder = new File(Environment
							.getExternalStorageDirectory()
							+ "/.photodirecorySdcard/");
					// The photo root is created only once; later clicks find it and take the else
					// branch, which sets success to true.
					if (!tempFolder.exists()) {
						success = tempFolder.mkdirs();
						if (success) {
							// The .nomedia file is placed in the photo root only when that root is
							// first created, and an IOException here is printed and then ignored.
							File noMedia = new File(tempFolder.getAbsolutePath()
									+ File.separator + ".nomedia");
							if (!noMedia.exists()) {
								try {
									noMedia.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					} else
						success = true;

					// If creating the root failed, nothing runs: the dialog stays open and no
					// error is shown.
					if (success) {
						// With a storage path of "/storage/emulated/0" and the name "Trips", this
						// becomes "/storage/emulated/0//.photodirecorySdcard/Trips", and File
						// treats the doubled slash as one.
						String DirectorPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath()
								+ File.separator
								+ "/.photodirecorySdcard/"
								+ getfoldername;
						File Directory = new File(DirectorPath);
						// An existing folder falls to the else branch and gets the "already
						// exists" error. The result of mkdirs is not checked before the dialog
						// closes.
						if (!Directory.exists() && !getfoldername.equals("")) {
							Directory.mkdirs();
							// Dismissing first, then refreshing the pager at the same position,
							// lets the tab that owns the new folder reload its list.
							getDialog().dismiss();
							mSelectLockerActivity
									.refreshPager(fragmentposition);
						} else {
							foldername.setError(getActivity().getString(
									R.string.folder_already_exist));
						}
					}

				}

				else if (fragmentposition == 1) {
					// The video root is made with mkdir, which creates only the last path level,
					// and no .nomedia file is added to it.
					File videotempFolder = new File(Environment
							.getExternalStorageDirectory()
							+ "/.videodirecorySdcard/");
					if (!videotempFolder.exists()) {
						success = videotempFolder.mkdir();
					} else
						success = true;

					if (success) {
						String DirectorPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath()
								+ File.separator
								+ "/.videodirecorySdcard/"
								+ getfoldername;
						File Directoryvideo = new File(DirectorPath);
						if (!Directoryvideo.exists()
								&& !getfoldername.equals("")) {
							Directoryvideo.mkdirs();
							getDialog().dismiss();
							mSelectLockerActivity
									.refreshPager(fragmentposition);
						} else {
							foldername.setError(getActivity().getString(
									R.string.folder_already_exist));
						}
					}
				}

			}
		});

		dialoguecancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		return view;
	}

	/**
	 * Returning false leaves the key event to its default handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

}
