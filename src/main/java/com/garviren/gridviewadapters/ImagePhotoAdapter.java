/*
 * Shows the pictures of one folder as a grid of ImageGridViewItem cells, with the same binding and
 * tick marks as the gallery adapter. What a tap does depends on the static
 * ImagePhotoActivity.isplay flag: either the item's tick is flipped and the grid redrawn, or
 * FullScreenImageActivity is started with the item's path. After every tap with no items ticked,
 * the activity's unlock and select-all buttons are reset. decodeFile is a static helper that loads
 * a bitmap scaled down by a power of two to fit a requested size.
 */
package com.garviren.gridviewadapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garviren.easyphotoandvideolocker.FullScreenImageActivity;
import com.garviren.easyphotoandvideolocker.ImagePhotoActivity;
import com.garviren.models.ImageGridViewItem;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class ImagePhotoAdapter extends BaseAdapter {
	
	/**
	 * Replaced on each getView call, so it always points at the tick icon of the most recently
	 * bound cell.
	 */
	public static ImageView imageselectedicon;
	private LayoutInflater inflater;
	private Activity _activity;
	Boolean isimagetick;
	List<ImageGridViewItem> items;
	public ImagePhotoAdapter(Activity activity,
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
		if (convertView == null)
			convertView = inflater.inflate(R.layout.layout_image_photo_cell,
					null);
		ImageView imageviewlockicon = (ImageView) convertView.
				findViewById(R.id.imageviewlockicon);	
		imageselectedicon=(ImageView)convertView.findViewById(R.id.imageselectedicon);		
		// The bitmap comes ready-made from the item; this adapter does no decoding while binding.
		Bitmap image = items.get(position).getImage();
		if(items.get(position).getIsimagetick()){
			imageselectedicon.setVisibility(View.VISIBLE);
		}else{
			imageselectedicon.setVisibility(View.GONE);
		}
		if (image != null) {
			imageviewlockicon.setImageBitmap(image);
		} else {
			imageviewlockicon.setImageResource(R.drawable.folderimg);
		}
		imageviewlockicon.setOnClickListener(new OnImageClickListener(position));
		return convertView;
	}
	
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
	  * Reads the file twice: first only for its size, then for pixels at the chosen sample size.
	  * On an IOException, including a missing file, the trace is printed and null is returned.
	  */
	 public static Bitmap decodeFile(String fpath,int width,int hight){
			Bitmap bitmap=null;
			try {
				File f =new File(fpath);
				BitmapFactory.Options o= new BitmapFactory.Options();
				// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no
				// pixels are allocated.
				o.inJustDecodeBounds=true;
				try (FileInputStream in = new FileInputStream(f)) {
					BitmapFactory.decodeStream(in,null,o);
				}
				
				int REQUIRED_WIDTH=width;
				int REQUIRED_HIGHT=hight;
				int scale =1;
				while(true) {
					// Doubles the scale while halving again would still meet both minimums, using
					// integer division. For a 4000x3000 file and 500x500: scale goes 1, 2, 4, then
					// 3000/4/2=375 falls short, so 4 is kept and the result is about 1000x750.
					if(o.outWidth/scale/2>=REQUIRED_WIDTH && o.outHeight/scale/2>=REQUIRED_HIGHT){
						scale*=2;
					}else
						break;
				}
				BitmapFactory.Options o2 =new BitmapFactory.Options();
				// A new Options object is used so the bounds-only flag from the first pass is not
				// carried over.
				o2.inSampleSize=scale;
				try (FileInputStream in = new FileInputStream(f)) {
					bitmap = BitmapFactory.decodeStream(in, null,o2);
				}
			
			}catch(IOException e){
				e.printStackTrace();
			}
		return bitmap;
		}
	/**
	 * True as soon as the folder lists one entry of any kind; a directory first entry only adds a
	 * log line when the filter finds something inside it.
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
		public OnImageClickListener(int position) {
			this.postion = position;
			
		}
		
		@Override
		public void onClick(View v) {
			// In the non-play state a tap toggles selection; otherwise it only opens the
			// full-screen viewer and selection is left alone.
			if(!ImagePhotoActivity.isplay){
				items.get(postion).setIsimagetick(!items.get(postion).getIsimagetick());
		
						notifyDataSetChanged();
			}else{
				Intent i = new Intent(_activity,
						FullScreenImageActivity.class);
				i.putExtra("image_path", items.get(postion).getPath());
				_activity.startActivity(i);
			}
			
				// Runs after either kind of tap, so the buttons are reset whenever nothing is
				// ticked, even after opening the viewer.
				if(getSelectedCount()<=0){
					ImagePhotoActivity.selectunlockonefolderdata.setBackgroundResource(R.drawable.itemlock);
					ImagePhotoActivity.selectalldataofonefolder.setBackgroundResource(R.drawable.selectall);
				}
			}
		}
	private boolean isImageFile(String filePath) {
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
		  // Accepts every directory, plus files with one of the listed image suffixes.
		  return file.isDirectory() || isImageFile(file.getAbsolutePath());
	     }
	  }	
	
	
}
