/*
 * Lists video folders as a grid, each cell showing a thumbnail and the folder name with its count.
 * A tap opens VideoFilesActivity for that folder. A long press opens a dialog to rename, unlock,
 * or delete the folder. Unlock moves the visible files to a folder on external storage and removes
 * the rest; delete removes the whole tree. After rename, unlock, or delete, the list is reloaded
 * through the VideoFolderFragment set by setvideofragmnet, so that must be called before any of
 * these actions finishes.
 */
package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.garviren.Fragment.VideoFolderFragment;
import com.garviren.easyphotoandvideolocker.VideoFilesActivity;
import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.models.VideoGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.List;

@SuppressLint("InflateParams") public class VideoFolderAdapter extends BaseAdapter {
	private FragmentActivity _activity;
	List<VideoGridViewItem> items;
	/**
	 * Held only so the file actions can call onrefreshvideofragment to reload the list after the
	 * folder changes on disk.
	 */
	VideoFolderFragment vfragmnet;
	public void setvideofragmnet(VideoFolderFragment v){
		vfragmnet=v;
	}
	
	public VideoFolderAdapter(FragmentActivity activity,
			List<VideoGridViewItem> items) {
		this._activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this._activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled cell is reused, and its text, image and both listeners are set again below
		// for the current position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.layout_video_folder_item,
					null);

		TextView text = (TextView) convertView.findViewById(R.id.videopath);
		String p = items.get(position).getPath();
		String fil = new File(p).getName();
		// The label is the last part of the path followed by the count, e.g. "/storage/Movies"
		// with 3 videos gives "Movies(3)".
		text.setText(fil+"("+items.get(position).getCount()+")");
		ImageView imageVie = (ImageView) convertView
				.findViewById(R.id.videoicon);
		Bitmap image = items.get(position).getImage();
		if (image != null) {
			imageVie.setImageBitmap(image);
		} else {
			imageVie.setImageResource(R.drawable.video);
		}
		// The path is captured now, so the tap opens the folder this cell shows at bind time.
		imageVie.setOnClickListener(new OnImageClickListener(items.get(position).getPath()));
	 imageVie.setOnLongClickListener(new View.OnLongClickListener() {
	    		
	    		@Override
	    		public boolean onLongClick(View arg0) {
	    			
	    			// Read once when the press happens and captured by every action in the dialog,
	    			// so all of them act on the same folder.
	    			final String dialoguevideopath=items.get(position).getPath();
	    			final Dialog dialog = new Dialog(_activity);
	    			// The no-title feature is requested before setContentView, since Android
	    			// rejects window features once content has been added.
	    			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    	        dialog.setContentView(R.layout.dialoguefolderclick);
	    	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    	        
	    	        Button folderrename=(Button)dialog.findViewById(R.id.folderrename);
	    	        Button foldeUnlock=(Button)dialog.findViewById(R.id.foldeUnlock);
	    	        Button folderdelete=(Button)dialog.findViewById(R.id.folderdelete);
	    	        Button dialoguecancle=(Button)dialog.findViewById(R.id.dialoguecancle);
	    	        
	    	        folderrename.setOnClickListener(new View.OnClickListener() {
	    				
	    				@Override
	    				public void onClick(View v) {
	    					// The options dialog closes first, and the rename dialog opens in its
	    					// place.
	    					dialog.cancel();
	    					final Dialog renamefile=new Dialog(_activity);
	    					renamefile.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    					renamefile.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    					// Touching outside does not close the rename dialog; only cancel or a
	    					// successful rename closes it.
	    					renamefile.setCanceledOnTouchOutside(false);
	    					renamefile.setContentView(R.layout.renamefolder);
	    					final EditText foldernamenew = (EditText) renamefile.findViewById(R.id.foldernamenew);
	    					
	    					Button dialoguecanclenewname = (Button) renamefile.findViewById(R.id.dialoguecanclenewname);
	    					Button dialoguecreatenewname = (Button) renamefile.findViewById(R.id.dialoguecreatenewname);

	    					dialoguecanclenewname.setOnClickListener(new View.OnClickListener() {

	    						@Override
	    						public void onClick(View view) {
	    							renamefile.cancel();
	    						}
	    					});
	    					dialoguecreatenewname.setOnClickListener(new View.OnClickListener() {

	    						public void onClick(View v) {

	    							String newfoldername = foldernamenew.getText().toString();

	    							File f=new File(dialoguevideopath);
									
	    							// An empty name, or a folder that no longer exists, leaves the
	    							// dialog open and changes nothing. Otherwise the folder is
	    							// renamed inside its current parent and the list reloads.
	    							if(f.exists() && !newfoldername.equals("")){
	    								File newfile=new File(f.getParent(),newfoldername);
										f.renameTo(newfile);
										vfragmnet.onrefreshvideofragment();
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
	    					// The confirmation appears only if the folder still exists; either way
	    					// the options dialog closes below.
	    					final File f = new File(dialoguevideopath);
	    					if(f.exists()){
	    					AlertDialog.Builder d =new AlertDialog.Builder(_activity);
	    					d.setTitle("Confirm unlock");
	    					d.setMessage("Are you sure you want to Unlock this Folder?");
	    					d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface arg0, int arg1) {
	    					// listFiles is null when the path is not a listable directory; then no
	    					// file is copied and nothing is deleted.
	    					File[] files = f.listFiles();
	    			        if(files!=null){
	    			        try {
	    			        	// Handles each entry at the top level of the folder: names
	    			        	// starting with "." are deleted, and all others are copied out and
	    			        	// then deleted.
	    			        	for (int i = 0; i < files.length; i++) {
	    						File imageFile = files[i];
	    						if (!imageFile.getName().startsWith(".")) {
	    						
	    							String fil = new File(dialoguevideopath).getName();
	    							// The target folder is named after the locked folder, under
	    							// UNLOCKED_GALLERY_SDCARD on external storage, and is created
	    							// the first time a file needs it.
	    							File folder = new File(Environment.getExternalStorageDirectory().
	    									getAbsolutePath() + File.separator
	    									+ "/UNLOCKED_GALLERY_SDCARD/"+fil);
	    							if (!folder.exists()) {
	    								folder.mkdirs();
	    							}
	    							File bfile = new File(Environment
	    									.getExternalStorageDirectory()
	    									.getAbsolutePath()
	    									+ File.separator
	    									+ "/UNLOCKED_GALLERY_SDCARD/"+fil+File.separator
	    									+ imageFile.getName());
	    							Log.e("file unlocked path", "after unlocking" + bfile);
	    							// The empty target file is created first, and Utils.copyFile
	    							// then writes into it.
	    							if (!bfile.exists())
	    								bfile.createNewFile();
	    							Utils.copyFile(imageFile, bfile);

	    							// The source is deleted only after its copy is written, and the copy is handed to the media scanner so galleries
	    							// list it.
	    							imageFile.delete();
	    							Utils.scanMedia(_activity, bfile.getAbsolutePath());
	    						}else{
	    							imageFile.delete();
	    						}
	    				}
	    			      } catch (IOException e) {
	    						e.printStackTrace();
	    						// The folder stays, with the files that were not copied out.
	    						vfragmnet.onrefreshvideofragment();
	    						return;
	    					}
	    			        } else {
	    			        	return;
	    			        }
	    				// Runs only after every entry was handled without an exception; it removes
	    				// the folder and whatever is still in it.
	    				DeleteRecursive(f);
	    				vfragmnet.onrefreshvideofragment();
	    			}
	    					// Deletes children depth first, because a directory can only be
	    					// deleted once it is empty.
	    					void DeleteRecursive(File fileOrDirectory) {
	    						if (fileOrDirectory.isDirectory()) {
	    							for (File child : fileOrDirectory.listFiles()) {
	    								DeleteRecursive(child);
	    							}
	    						}

	    						fileOrDirectory.delete();
	    						}
	    					});
	    					d.setNegativeButton("No", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int arg1) {
	    					    dialog.dismiss();
	    					}
	    				 	});
	    					d.create().show();
	    					}
	    				dialog.cancel();
	    					
	    				}
	    			});
	    	        folderdelete.setOnClickListener(new View.OnClickListener() {
	    				
	    				@Override
	    				public void onClick(View v) {
	    					// The options dialog closes before the delete confirmation is shown.
	    					dialog.cancel();
	    					final File folderd =new File(dialoguevideopath);
	    					
	    					if(folderd.exists()){
	    						final AlertDialog.Builder d =new AlertDialog.Builder(_activity);
	    					d.setTitle("Confirm Delete");
	    					d.setMessage("Are you sure you want to delete All?");
	    					d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    							public void onClick(DialogInterface arg0, int arg1) {
	    							// Removes the folder and everything below it, then reloads the
	    							// list.
	    							DeleteRecursive(folderd);
	    							vfragmnet.onrefreshvideofragment();
	    						}

	    						// Works depth first like the unlock variant, but also passes each
	    						// deleted path to Utils.scanMedia so the media index can drop it.
	    						void DeleteRecursive(File fileOrDirectory) {
	    							if (fileOrDirectory.isDirectory()) {
	    								for (File child : fileOrDirectory.listFiles()) {
	    									DeleteRecursive(child);
	    								}
	    							}
	    							fileOrDirectory.delete();
	    							Utils.scanMedia(_activity, fileOrDirectory.getAbsolutePath());
	    						}
	    					});
	    					d.setNegativeButton("No", new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog, int arg1) {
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
	 * True whenever the folder lists at least one entry; when the first entry is a directory, the
	 * video filter only decides whether its path is logged.
	 */
	Boolean isfilecontainsvideos(String path){
		boolean isfileof = false;
    	File	file = new File(path);
    	File[] files  = file.listFiles();
    	if(files.length!=0){
    		// only the first entry is inspected
    		File videofile=files[0];
    		if(videofile.isDirectory()){
    			if(videofile.listFiles(new VideoFileFilter()).length>0){
    				Log.e("Directory path ", ""+videofile.getAbsolutePath());
    			}
    	    	isfileof=true;
    		}else{
    			isfileof=true;
    		}
    	}
		return isfileof;
    	
    }
	class OnImageClickListener implements View.OnClickListener {

		String _path;
		public OnImageClickListener(String path) {
			this._path = path;
		}
		@Override
		public void onClick(View v) {
			Intent i = new Intent(_activity, VideoFilesActivity.class);
			i.putExtra("video_folder", _path);
			_activity.startActivity(i);
		}

	}
	private boolean isVideofile(String filePath) {
		   // Only the listed exact suffixes match; for example ".3GP" or ".Mp4" is rejected.
		   if (filePath.endsWith(".mp4") || filePath.endsWith(".FLV")
	        || filePath.endsWith(".MP4") || filePath.endsWith(".flv")
	        || filePath.endsWith(".3gp"))  {
	     return true;
	    }
	    return false;
	 }
	 private class VideoFileFilter implements FileFilter {
	 private VideoFileFilter() {
		 }
		   public boolean accept(File file) {
			  // Directories always pass, so nested folders are kept along with matching video
			  // files.
			  return file.isDirectory() || isVideofile(file.getAbsolutePath());
		     }
		  }	
}
