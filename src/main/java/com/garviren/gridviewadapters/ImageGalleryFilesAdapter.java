/*
 * Shows a grid of ImageGridViewItem pictures where tapping a cell ticks or unticks it. getView
 * draws each cell's bitmap and tick mark from the items list. Each cell's click listener flips
 * that item's flag, redraws the grid, then uses getSelectedCount to set the activity title and the
 * static buttons held by ImageGalleryFilesActivity. Selection state is kept only in the items, so
 * the list passed in is changed in place.
 */
package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garviren.easyphotoandvideolocker.ImageGalleryFilesActivity;
import com.garviren.models.ImageGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class ImageGalleryFilesAdapter extends BaseAdapter {
	
	/**
	 * Set again on every getView call, so it holds the tick icon of the cell bound last, not of
	 * any particular item.
	 */
	public static ImageView imageselectedicon;
	private LayoutInflater inflater;
	private Activity _activity;
	Boolean isimagetick;
	List<ImageGridViewItem> items;
	public ImageGalleryFilesAdapter(Activity activity,
			List<ImageGridViewItem> items,Boolean isimagetick) {
		this._activity = activity;
		this.items = items;
		this.isimagetick=isimagetick;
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
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) this._activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled cell is reused as is, so every view below has to be set again on each call.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.layout_image_photo_cell,
					null);
		ImageView imageviewlockicon = (ImageView) convertView.
				findViewById(R.id.imageviewlockicon);	
		imageselectedicon=(ImageView)convertView.findViewById(R.id.imageselectedicon);		
		Bitmap image = items.get(position).getImage();
		if(items.get(position).getIsimagetick()){
			imageselectedicon.setVisibility(View.VISIBLE);
		}else{
			imageselectedicon.setVisibility(View.GONE);
		}
		// Setting either the bitmap or the folder drawable every time keeps a recycled cell from
		// showing the previous item's picture.
		if (image != null) {
			imageviewlockicon.setImageBitmap(image);
		} else {
			imageviewlockicon.setImageResource(R.drawable.folderimg);
		}
		imageviewlockicon.setOnClickListener(new OnImageClickListener(position));
		return convertView;
	}
	
	/**
	 * Counts flagged items in one pass; for example, ticks on items 0 and 3 of five give 2, and an
	 * empty list gives 0.
	 */
	public int getSelectedCount() {
		int itemCount = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getIsimagetick()) {
				itemCount++;
			}
		}
		return itemCount;
	}
	/**
	 * Returns true whenever the folder has at least one entry, because both branches set the flag;
	 * the filtered listing only decides whether a path is logged.
	 */
	Boolean isfilecontainsimages(String path){
		boolean isfileof = false;
    	File	file = new File(path);
    	File[] files  = file.listFiles();
    	if(files.length!=0){
    		// only the first entry is inspected
    		File imagefile=files[0];
    		if(imagefile.isDirectory()){
    			if(imagefile.listFiles(new ImageFileFilter()).length>0){
    				Log.e("Directory path ", ""+imagefile.getAbsolutePath());
    			}
    	    	isfileof=true;
    		}else{
    			isfileof=true;
    		}
    	}
		return isfileof;
    	
    }
	class OnImageClickListener implements View.OnClickListener {
		int postion;
		String _path;
		public OnImageClickListener(int position) {
			this.postion = position;

		}

		@Override
		public void onClick(View v) {


				// The flag is flipped before the redraw and the recount, so both of them see the
				// new state.
				items.get(postion).setIsimagetick(!items.get(postion).getIsimagetick());

						notifyDataSetChanged();
			
				int itemCount = getSelectedCount();
				// Three ticked items put 3 into the item_selected_text format; at zero, the
				// gallery title and the plain button backgrounds come back.
				if(itemCount>0){
					_activity.setTitle(String.format(_activity.getString(R.string.item_selected_text), itemCount));
					ImageGalleryFilesActivity.imageoonebyonelock.setBackgroundResource(R.drawable.itemlockseleted);
				}
				else{
					_activity.setTitle(_activity.getString(R.string.images_gallery));
					ImageGalleryFilesActivity.imageoonebyonelock.setBackgroundResource(R.drawable.lock);
					ImageGalleryFilesActivity.selectallimagelock.setBackgroundResource(R.drawable.selectall);
				}
			}
		}
	private boolean isImageFile(String filePath) {
	   // Only all-lowercase or all-uppercase suffixes match, so a name ending in ".Jpg" is
	   // rejected.
	   if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
        || filePath.endsWith(".png") || filePath.endsWith(".PNG")
        || filePath.endsWith(".JPEG") || filePath.endsWith(".jpeg") || filePath.endsWith(".BMP") || filePath.endsWith(".bmp") || filePath.endsWith(".IMG")|| filePath.endsWith(".img") )  {
     return true;
    }
    return false;
 }
	private class ImageFileFilter implements FileFilter {
	private ImageFileFilter() {
	 }
	   public boolean accept(File file) {
		  return file.isDirectory() || isImageFile(file.getAbsolutePath());
	     }
	  }	
	
	
}
