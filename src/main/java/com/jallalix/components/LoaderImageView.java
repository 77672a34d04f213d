/*
 * A LinearLayout that holds a progress spinner and an ImageView and switches which of the two is
 * visible. After construction the spinner shows and the image is hidden, and startDowload returns
 * to that state. downloadCompleted, setPhotoNotAvailable and setImage each hide the spinner and
 * show the image. downloadCompleted takes a bitmap that is already decoded and plays
 * loader_img_anim on it, while setImage decodes a content Uri itself.
 */
package com.jallalix.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jallalix.MLog;
import com.jallalix.R;

import java.io.InputStream;

/**
 * <p>
 * This is an image view which shows a progress spinner until its image is set.
 * </p>
 * 
 */
public class LoaderImageView extends LinearLayout {

	private Context mContext;
	private ImageView mImage;
    private ProgressBar mSpinner;

    public LoaderImageView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        String url = attrSet.getAttributeValue(null, "image");
        if(url != null) {
            instantiate(context, url);
        } else {
        	instantiate(context, null);
        }
    }

    public LoaderImageView(Context context, String imageUrl) {
        super(context);
        instantiate(context, imageUrl);
    }

    private void instantiate(Context context, String imageUrl) {
    	setGravity(Gravity.CENTER);
    	setBackgroundResource(R.drawable.loader_img_bg);
    	mContext = context;
        mImage = new ImageView(mContext);
        mImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // FIT_XY stretches the bitmap to fill the view on both axes, so the aspect ratio is not
        // kept.
        mImage.setScaleType(ScaleType.FIT_XY);
        // Create the 'spinner' shown while the image is loading
        mSpinner = new ProgressBar(mContext); 
        mSpinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The spinner is added before the image, so it comes first in the layout's child order.
        addView(mSpinner);
        addView(mImage);
        
        mImage.setVisibility(View.GONE);
        mSpinner.setVisibility(View.VISIBLE);
    }
    
    public void downloadCompleted(Bitmap bitmap)
    {
    	mImage.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loader_img_anim));
    	mImage.setImageBitmap(bitmap);
    	mSpinner.setVisibility(View.GONE);
    	mImage.setVisibility(View.VISIBLE);
    }
    
    public void startDowload()
    {
    	mImage.setVisibility(View.GONE);
    	mSpinner.setVisibility(View.VISIBLE);
    }
    
    public void setPhotoNotAvailable()
    {
    	mSpinner.setVisibility(View.GONE);
    	mImage.setVisibility(View.VISIBLE);
    	// Clearing the drawable leaves an empty image area over the loader_img_bg background
    	// rather than an old picture.
    	mImage.setImageDrawable(null);
    }
    
    public void setImage(Uri url)
    {
    	MLog.d("", "Local image url = " + url);
    	mSpinner.setVisibility(View.GONE);
    	mImage.setVisibility(View.VISIBLE);
    	// try-with-resources closes the stream even if decoding throws. Any exception is only
    	// logged, and the image view stays visible with whatever it showed before.
    	try (InputStream is = mContext.getContentResolver().openInputStream(url)) {
			
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inTempStorage = new byte[16 * 1024];
    		// A sample size of 4 keeps every fourth pixel on each axis, so a 4000x3000 photo
    		// decodes to about 1000x750, a sixteenth of the pixels.
    		options.inSampleSize=4;
    		Bitmap bitmap = BitmapFactory.decodeStream(is,null, options);
	        mImage.setImageBitmap(bitmap);
	    } catch (Exception e) {
	    	MLog.e("", ""+e.toString());
	    }
    }
}
