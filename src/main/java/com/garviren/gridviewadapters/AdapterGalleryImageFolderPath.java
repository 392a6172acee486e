package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garviren.easyphotoandvideolocker.ImageGalleryFilesActivity;
import com.garviren.models.ImageGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Grid of folders, each cell showing the folder name with the item's getCount() value in brackets.
 */
public class AdapterGalleryImageFolderPath extends BaseAdapter {
	private Activity _activity;
	List<ImageGridViewItem> items;
	private LayoutInflater inflater;

	public AdapterGalleryImageFolderPath(Activity activity, List<ImageGridViewItem> items) {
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
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched again on every call; recycled views skip only the inflate step.
		inflater = (LayoutInflater) _activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_image_folder_cell, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.textView);
		String p = items.get(position).getPath();
        File f = new File(p);
		String fil = f.getName();
		// A path "/x/Pics" with getCount() 4 is shown as "Pics(4)".
		text.setText(fil+"("+items.get(position).getCount()+")");

		ImageView imageVie = (ImageView) convertView.findViewById(R.id.imageView);
        Bitmap image = items.get(position).getImage();
        if (image!=null){
            imageVie.setImageBitmap(image);
        }else {
            imageVie.setImageResource(R.drawable.folderimg);
        }
        imageVie.setOnClickListener(new OnImageClickListener(items.get(position).getPath()));
		return convertView;
	}


	class OnImageClickListener implements View.OnClickListener {
		String _path;
        public OnImageClickListener(String path) {
			this._path = path;
		}

		@Override
		public void onClick(View v) {
			// A path ending in an image extension only shows a toast; anything else opens
			// ImageGalleryFilesActivity with request code 3.
			if(isImageFile(_path)){
				Toast.makeText(_activity, "images", Toast.LENGTH_SHORT)
						.show();
			}else{
			Intent i = new Intent(_activity,ImageGalleryFilesActivity.class);
				i.putExtra("storepath",_path);
				
				 _activity.startActivityForResult(i, 3);
			}
		}
	}

	/**
	 * Returns true whenever the folder has at least one entry. Only the first entry is inspected,
	 * and only to log it.
	 */
	Boolean isfilecontainsimages(String path){
		Boolean b=false;
		File f=new File(path);
		File[] fl = f.listFiles();
		// listFiles returns null for a missing or unreadable path, which throws here.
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

	private boolean isImageFile(String filePath) {
		// The match is case-sensitive, so mixed case such as ".Jpg" is not treated as an image.
		if(filePath.endsWith(".jpg") || filePath.endsWith(".JPG") ||
				filePath.endsWith(".png") || filePath.endsWith(".PNG") ||
				filePath.endsWith(".JPEG") || filePath.endsWith(".jpeg") ||
				filePath.endsWith(".BMP") || filePath.endsWith(".bmp") ||
				filePath.endsWith(".IMG") || filePath.endsWith(".img")
				)
			return true;

		return false;
	}

	/**
	 * Accepts subdirectories as well as image files, so listings made with it include folders.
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
