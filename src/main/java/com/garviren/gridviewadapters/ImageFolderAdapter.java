/*
 * Fills a grid of folders. Each cell shows the folder's name with the item's getCount() in
 * brackets, plus its bitmap or a stock folder icon. Tapping the picture opens ImagePhotoActivity
 * on the folder. A long press opens a menu to rename, unlock or delete that folder. Unlocking
 * moves the folder's files into a folder of the same name under UNLOCKED_GALLERY_SDCARD on
 * external storage and asks the media scanner to index each one. decodeFile is a standalone helper
 * that loads a downscaled bitmap.
 */
package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.Fragment.ImageFolderFragment;
import com.garviren.easyphotoandvideolocker.ImagePhotoActivity;
import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.models.ImageGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {
	private FragmentActivity _activity;
	List<ImageGridViewItem> items;
	private LayoutInflater inflater;
	ArrayList<String> path = new ArrayList<String>();
	/**
	 * Set on each long press and read later by the menu's rename, unlock and delete handlers, so
	 * it always holds the most recently long-pressed folder.
	 */
	String dialoguefolderpath;
	/**
	 * Kept as a field so the delete confirmation's Yes handler can reach the folder chosen when
	 * the menu button was pressed.
	 */
	File folderd;

	ImageFolderFragment imageFragment;

	/**
	 * A rename, an unlock that reaches its copy loop, and a confirmed delete all call
	 * onRefreshimagefragment on this, so it must be set before the user can finish any of them.
	 */
	public void setImageFragment(ImageFolderFragment imageFragment) {
		this.imageFragment = imageFragment;
	}

	public ImageFolderAdapter(FragmentActivity activity, List<ImageGridViewItem> items) {
		this._activity = activity;
        this.items = items;
	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 **/
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 **/
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 **/
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set.
	 **/
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) _activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_image_folder_cell, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.textView);
		String p = items.get(position).getPath();
        File f = new File(p);
		String fil = f.getName();
		// For a path like "/a/Trip" whose count is 12, the label reads "Trip(12)".
		text.setText(fil+"("+items.get(position).getCount()+")");

		ImageView imageVie = (ImageView) convertView.findViewById(R.id.imageView);
        final Bitmap image = items.get(position).getImage();

		// Only the picture takes taps and long presses; the name label has no listener.
		imageVie.setOnClickListener(new OnImageClickListener(items.get(position).getPath()));

        if (image!=null){
            imageVie.setImageBitmap(image);
        }else {
            imageVie.setImageResource(R.drawable.folderimg);
        }

		imageVie.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					dialoguefolderpath = items.get(position).getPath();

					final Dialog dialog;
					dialog = new Dialog(_activity);
					// requestFeature has to come before setContentView, because Android refuses
					// window features once content is set.
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.dialoguefolderclick);

					Button folderrename = (Button) dialog.findViewById(R.id.folderrename);
					Button foldeUnlock = (Button) dialog.findViewById(R.id.foldeUnlock);
					Button folderdelete = (Button) dialog.findViewById(R.id.folderdelete);
					Button dialoguecancle = (Button) dialog.findViewById(R.id.dialoguecancle);

					folderrename.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The menu closes first, so only the rename dialog stays on screen.
							dialog.cancel();
							final Dialog renamefile;
							renamefile = new Dialog(_activity);
							// Touching outside cannot dismiss it, so only its two buttons close
							// it.
							renamefile.setCanceledOnTouchOutside(false);
							renamefile.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
							renamefile.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							renamefile.setContentView(R.layout.renamefolder);
							final EditText foldernamenew = (EditText) renamefile.findViewById(R.id.foldernamenew);
							File f1 = new File(dialoguefolderpath);
							String fil = f1.getName();
							foldernamenew.setText(fil);
							Button dialoguecanclenewname = (Button) renamefile.findViewById(R.id.dialoguecanclenewname);
							Button dialoguecreatenewname = (Button) renamefile.findViewById(R.id.dialoguecreatenewname);

							dialoguecanclenewname.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									renamefile.cancel();
								}
							});
							dialoguecreatenewname.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String newfoldername = foldernamenew.getText().toString();
									File f = new File(dialoguefolderpath);
									// An empty name does nothing and leaves the dialog open. The
									// refresh and close below run whatever renameTo returns.
									if(f.exists() && !newfoldername.equals("")) {
										// The folder keeps its parent: "/a/Old" renamed to "New"
										// becomes "/a/New".
										File newfile = new File(f.getParent(), newfoldername);
										f.renameTo(newfile);
										ImageFolderAdapter.this.imageFragment.onRefreshimagefragment();
										renamefile.cancel();
									}
								}
							});
							renamefile.show();
						}
					});
					foldeUnlock.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final File f = new File(dialoguefolderpath);
							// If the folder is already gone, no confirmation is shown and only the
							// menu closes.
							if (f.exists()) {
								AlertDialog.Builder d = new AlertDialog.Builder(_activity);
								d.setTitle("Confirm unlock");
								d.setMessage("Are you sure you want to Unlock this Folder?");
								d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// listFiles gives null when the path is not a readable
										// directory; that case is handled in the else branch
										// below.
										File[] files = f.listFiles();
										if (files != null) {
										try {
										    for (int i=0; i<files.length; i++){

                                                File imageFile = files[i];
                                                // Entries whose names start with a dot are deleted
                                                // outright instead of being copied out.
                                                if(imageFile.getName().startsWith(".")){
                                                    imageFile.delete();
                                                    continue;
                                                }
                                                // The target takes the locked folder's own name, so
                                                // "/a/Trip" unlocks into
                                                // UNLOCKED_GALLERY_SDCARD/Trip on external storage.
                                                String fil = new File(dialoguefolderpath).getName();

                                                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/UNLOCKED_GALLERY_SDCARD/" + fil);
                                                if(!folder.exists()){
                                                    folder.mkdirs();
                                                }
                                                File bfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"/UNLOCKED_GALLERY_SDCARD/"+fil+File.separator+imageFile.getName());
                                                Log.e("file unlocked path", "after unlocking" + bfile);
                                                if(bfile.exists() == false){
                                                    // An empty target is created first, and copyFile
                                                    // then fills it.
                                                    bfile.createNewFile();
                                                }
                                                // If the copy fails, the remaining files are
                                                // skipped.
                                                Utils.copyFile(imageFile, bfile);
                                                // The original is removed only after copyFile has
                                                // returned without throwing.
                                                imageFile.delete();
                                                /**
                                                 * Let the device gallery pick up the unlocked file
                                                 */
                                                Utils.scanMedia(_activity, bfile.getAbsolutePath());

                                            }

										    }catch (IOException e){
										        e.printStackTrace();
										        // The folder stays, with the files that were not
										        // copied out.
										        ImageFolderAdapter.this.imageFragment.onRefreshimagefragment();
										        return;
                                                }

                                        } else {
                                            // Not a listable folder: nothing was copied out, so
                                            // it stays.
                                            return;
                                        }
                                        // Reached only after every entry was handled without an
                                        // IOException. This removes the folder together with
                                        // anything still inside it.
                                        DeleteRecursive(f);

                                        ImageFolderAdapter.this.imageFragment.onRefreshimagefragment();
									}

									// Works depth-first, children before their parent, because
									// File.delete will not remove a non-empty directory.
									void DeleteRecursive(File fileOrDirectory){
										if (fileOrDirectory.isDirectory()){
											for (File child : fileOrDirectory.listFiles())
												DeleteRecursive(child);
										}

										fileOrDirectory.delete();
									}
								});
								d.setNegativeButton("No", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								d.create().show();
							}
							// The menu closes straight away; the confirmation, if one was shown,
							// stays up by itself.
							dialog.cancel();
						}
					});
					folderdelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							folderd = new File(dialoguefolderpath);
							if (folderd.exists()) {
								AlertDialog.Builder d = new AlertDialog.Builder(_activity);
								d.setTitle("Confirm Delete");
								d.setMessage("Are you sure you want to delete All?");
								d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Removes the whole tree under folderd, then refreshes the
										// grid.
										DeleteRecursive(folderd);
										ImageFolderAdapter.this.imageFragment.onRefreshimagefragment();
									}
									void DeleteRecursive(File fileOrDirectory){
										if (fileOrDirectory.isDirectory()){
											for (File child : fileOrDirectory.listFiles())
												DeleteRecursive(child);
										}

										// Each file and directory is rescanned just after its own
										// delete, children before their parent.
										fileOrDirectory.delete();
										/**
										 * Let the device gallery notice the deleted file
										 */
										Utils.scanMedia(_activity, fileOrDirectory.getAbsolutePath());
									}
								});
								d.setNegativeButton("No", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								d.create().show();
							}
						}
					});
					dialoguecancle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					dialog.show();
					return true;
				}
			});
		
		return convertView;
	}

	/**
	 * Reads the file twice: once for its dimensions only, then for the pixels at a power-of-two
	 * sample size. It returns null on an IOException, and also when BitmapFactory cannot decode
	 * the data.
	 */
	public static Bitmap decodeFile(String filePath, int WIDTH, int HIGHT) {

		Bitmap bitmap = null;
		try {
			File f = new File(filePath);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			// This first pass reads only the dimensions into o and returns no bitmap.
			try (FileInputStream in = new FileInputStream(f)) {
				BitmapFactory.decodeStream(in, null, o);
			}

			final int REQUIRED_WIDTH = WIDTH;
			final int REQUIRED_HIGHT = HIGHT;
			int scale = 1;
			// Halves while both halved sides still meet the request. Example: a 4000x3000 image
			// with WIDTH and HIGHT at 500 goes to scale 2 (2000 and 1500 are both at least 500),
			// then to 4 (1000 and 750), and stops at 4 because 375 is below 500. The result is
			// about 1000x750.
			while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HIGHT)
				scale *= 2;

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			try (FileInputStream in = new FileInputStream(f)) {
				bitmap = BitmapFactory.decodeStream(in, null, o2);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;

	}
	
	  class OnImageClickListener implements View.OnClickListener {
		String _path;
			  public OnImageClickListener(String path) {
				  this._path = path;
			  }
			  @Override
			  public void onClick(View v) {
				  Intent i = new Intent(_activity,
						  ImagePhotoActivity.class);
				  // The receiving activity reads the folder under the key "image_folder_path".
				  i.putExtra("image_folder_path", _path);
				  _activity.startActivity(i);
			  }
		  }

	/**
	 * Returns true exactly when the folder lists at least one entry. The filtered scan of a first
	 * entry that is a subfolder only writes a log line and never changes the result.
	 */
	Boolean isfilecontainsimages(String path){
		Boolean b=false;
		File f=new File(path);
		File[] fl = f.listFiles();
		if(fl.length!=0){
			File fv=fl[0];
			if(fv.isDirectory()){
				File[] dirlist = fv.listFiles(new ImageFileFilter());
				if (dirlist.length >0){
					Log.e("Directory path ",fv.getAbsolutePath());
				}
				
			}

			b=true;
		}
		return b;
	}

	/**
	 * The suffix test is case-sensitive: ".jpg", ".png", ".PNG" and ".JPEG" match, while ".JPG"
	 * and ".jpeg" do not.
	 */
	private boolean isImageFile(String filePath) {
		if(filePath.endsWith(".jpg") ||
				filePath.endsWith(".png") || filePath.endsWith(".PNG") ||
				filePath.endsWith(".JPEG") )
			return true;

		return false;
	}
	/**
	 * Accepts every directory, and any file whose path passes isImageFile.
	 */
	private class ImageFileFilter implements FileFilter {
		@Override
		public boolean accept(File file) {
			if (file.isDirectory())
				return true;
			if (isImageFile(file.getAbsolutePath()))
				return true;
			return false;
		}
	}

}
