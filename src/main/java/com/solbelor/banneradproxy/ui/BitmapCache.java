/*
 * Keeps decoded bitmaps and their drawable wrappers in static fields shared by the dialogs. The
 * popup, banner and icon bitmaps are loaded by loadBitmaps on InitThread and recycled by
 * recycleAll. The layout and button bitmaps are loaded by loadLayoutBitmaps only when a newer
 * notice exists, and are released by releaseLayoutBitmaps when a notice dialog is closed. Readers
 * such as NoticeDialog and showNotice test the drawable fields for null.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.solbelor.banneradproxy.Drawables;

public final class BitmapCache {
	private static boolean loaded = false;
	
	public static BitmapDrawable popupBackground = null;
	public static BitmapDrawable bannerBackground = null;
	public static BitmapDrawable iconDrawable   = null;
	
	private static Bitmap popupBitmap = null;
	private static Bitmap bannerBitmap = null;
	private static Bitmap iconBitmap = null;
	
	public static BitmapDrawable layoutBackground = null;
	public static BitmapDrawable buttonBackground = null;
	
	private static Bitmap layoutBitmap = null;
	private static Bitmap buttonBitmap = null;
	
    /**
     * Drawable fields are cleared before recycling, so code that tests them for null stops using
     * the bitmaps. After this, showNotice shows nothing until loadLayoutBitmaps runs again.
     */
    public static  void releaseLayoutBitmaps(){
    	if(layoutBitmap!=null){
    		layoutBackground = null;
    		layoutBitmap.recycle();
    	}
    	if(buttonBitmap!=null){
    		buttonBackground = null;

    		buttonBitmap.recycle();
    	}
    	
    }
	public static void loadLayoutBitmaps(final Context context) {
		try {
			layoutBitmap = BitmapFactory.decodeResource(
					context.getResources(), Drawables.layoutBackground);

			buttonBitmap = BitmapFactory.decodeResource(
					context.getResources(), Drawables.buttonBackground);

			layoutBackground = new BitmapDrawable(layoutBitmap);

			buttonBackground = new BitmapDrawable(buttonBitmap);
		} catch (OutOfMemoryError oome) {

			layoutBackground = null;
			buttonBackground = null;

			System.gc();
			System.gc();
		}
	}
	/**
	 * Recycles the popup, banner and icon bitmaps; the drawable fields that wrap them are left as
	 * they are.
	 */
	public static void recycleAll() {
		if(popupBitmap!=null){
			popupBitmap.recycle();
    	}
    	if(bannerBitmap!=null){
    		bannerBitmap.recycle();
    	}
    	if(iconBitmap!=null){
    		iconBitmap.recycle();
    	}
    	System.gc();
    	System.gc();
    	System.gc();
	}
	public static void loadBitmaps(final Context context) {

		
		// loaded turns true only when all three decodes and wraps finish without throwing.
		loaded = false;
				
		popupBitmap = BitmapFactory.decodeResource(
				context.getResources(), Drawables.popupBackground);
		
		// The banner bitmap is decoded from the same button resource that loadLayoutBitmaps uses.
		bannerBitmap = BitmapFactory.decodeResource(
				context.getResources(), Drawables.buttonBackground);
		
		iconBitmap = BitmapFactory.decodeResource(
				context.getResources(), Drawables.icon);

		popupBackground = new BitmapDrawable(popupBitmap);
		
		bannerBackground = new BitmapDrawable(bannerBitmap);
		
		iconDrawable = new BitmapDrawable(iconBitmap);
		
        loaded = true;
	}
}
