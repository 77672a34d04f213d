/*
 * Base activity for screens with a profile photo. A sliding drawer lists photo options, and each
 * button's id is an option constant handled in onPhotoFunctionalityClicked. Camera and gallery
 * picks return through onActivityResult, which fixes the orientation from EXIF data; the image is
 * then resized, validated, previewed and sent with RequestManager. Upload and delete replies come
 * back through onUiDataReceived. The request-sent flag is set before leaving for the camera or
 * gallery and cleared when a reply arrives.
 */
package com.jallalix.imageupload;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.jallalix.Config;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.restype.ReturnMessage;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public class UploadActivity extends BaseActivity {

	/**
	 * The three drawer fields stay null until setSlidingDrawerView runs, and open, close and
	 * isOpened all depend on it.
	 */
	private SlidingDrawer slidingDrawer;
	private ListView slidingOptions;
	private SlidingAdapter sliderAdapter;
	/**
	 * Static, so shared by every instance; any instance's onDestroy clears it. It is kept in the
	 * saved state, so a screen recreated while the camera is open gets it back.
	 */
	private static Uri capturedImageUri;
	private Uri cropUri;
	/**
	 * The image that uploadPhoto resizes, previews and sends.
	 */
	private Uri uploadUri;

	/**
	 * Handles upload and delete results; both clear the request flag so a later
	 * onRestart can refresh again.
	 */
	@Override
	protected void onUiDataReceived(Object obj, int request) {
		// The user interface view is restored for every request; subclasses pass their unhandled
		// requests here.
		showUserInterFaceView();
		switch (request) {
		// photo upload
		case Constants.PMI_IMAGE_UPLOAD_REQ:
			setRequestSent(false);
			if (!Utility.showUploadStatus(this, (ReturnMessage) obj)) {
				MLog.e("", "Photo upload failed");
			}
			break;

		// photo delete
		case Constants.PMI_IMAGE_DELETE_REQ:
			setRequestSent(false);
			// On success the photo is reloaded from the server URL; otherwise a failure dialog is
			// shown.
			if (Utility.getDeleteStatus((ReturnMessage) obj)) {
				Utility.loadImageFromUrl(this, R.id.home_profile_photo_img,
						Config.PMI_URL + Constants.PROFILE_IMAGE);
			} else {
				MessageHandler.showStringDialog(this, getString(R.string.photo_del_failure_msg), -1);
			}
			break;
		}
	}

	public void onPhotoFunctionalityClicked(View view) {

		// Cases are option ids that SlidingAdapter sets on each button.
		switch (view.getId()) {

		// upload options
		case Constants.TAKE_PHOTO:

			// Both photo sources need external storage; without it only a log entry is written,
			// and the drawer still closes.
			if (Utility.isSDCardAvailabe()) {
				// The target URI is kept in the field because the TAKE_PHOTO result reads the
				// image from it, not from the result intent.
				capturedImageUri = Utility.getImageUri();
				setRequestSent(true);
				Utility.takePhotoFromCamera(capturedImageUri, this);
			} else {
				MLog.e("", "SD card not available");
			}
			closeSlidingDrawer();
			break;

		case Constants.CHOOSE_PHOTO:

			if (Utility.isSDCardAvailabe()) {
				setRequestSent(true);
				Utility.choosePhotoFromGallery(this);
			} else {
				MLog.e("", "SD card not available");
			}
			closeSlidingDrawer();
			break;

		// Replaces the drawer rows with the delete confirmation options and opens the drawer if it
		// is closed.
		case Constants.ALERT_DELETE_PHOTO:
			setSlidingDrawerView(Utility.getDeleteOptions());
			if (!isSlidingDrawerOpened()) {
				openSlidingDrawer();
			}

			break;
			
		case Constants.CANCEL_PHOTO:// cancel from upload options
			closeSlidingDrawer();
			break;

		// delete options

		case Constants.CONFIRM_DELETE:
			closeSlidingDrawer();
			CustomProgressDialog.showProgressDialog(this, getString(R.string.please_wait));
			RequestManager.deletePhoto(this);
			// Restores the upload options so the next opening shows them again.
			setSlidingDrawerView(Utility.getPhotoUploadOptions());
			break;

		case Constants.CANCEL_DELETE:// cancel from delete options
			closeSlidingDrawer();
			setSlidingDrawerView(Utility.getPhotoUploadOptions());
			break;

		}
	}

	/**
	 * The request codes are the same constants as the option ids.
	 */
	@Override
	protected void onActivityResult(int request, int resultCode, Intent data) {
		switch (request) {
		case Constants.TAKE_PHOTO:
			if (resultCode == RESULT_OK) {

				// The rotation is read from the captured file and written back to the same URI.
				float rotation = findCapturedImageRotation(capturedImageUri);

				rotateCapturedImage(capturedImageUri, rotation);

				cropUri = Utility.getCropImageUri();
				needCropFunctionality();

			}
			break;
		case Constants.CHOOSE_PHOTO:
			if (resultCode == RESULT_OK) {
				// The gallery returns a content URI, so EXIF is read from the file path looked up
				// in MediaStore, while the rotated image is written back through the content URI.
				// A null path, or one of one character or less after trimming, skips the upload.
				capturedImageUri = data.getData();
				String url = getGalleryImagepath(capturedImageUri);
				if (url != null && url.trim().length() > 1) {

					float rotation = findCapturedImageRotation(Uri
							.fromFile(new File(url)));
					rotateCapturedImage(capturedImageUri, rotation);

					cropUri = Utility.getCropImageUri();
					needCropFunctionality();

				} else {
					MLog.e("", "Failed to fetch original image path");
				}
			}
			break;
		// A successful crop deletes the original and keeps the crop; otherwise the crop is deleted
		// and the original kept. Utility.getSelectedUri then picks between the two.
		case Constants.CROP_PHOTO:
			if (resultCode == RESULT_OK) {
				Utility.deleteFile(capturedImageUri);// deleting original file
				capturedImageUri = null;
			} else {
				Utility.deleteFile(cropUri);// deleting cropped file
				cropUri = null;
			}
			uploadUri = Utility.getSelectedUri(capturedImageUri, cropUri);
			uploadPhoto();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		capturedImageUri = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onRestoreInstanceState.
		outState.putParcelable("CAPTURED_IMAGE_URI", capturedImageUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		capturedImageUri = savedInstanceState.getParcelable("CAPTURED_IMAGE_URI");
	}

	/**
	 * Uploads the captured or chosen image directly; the cropUri set just before is not passed on.
	 */
	public void needCropFunctionality() {
		uploadUri = capturedImageUri;
		uploadPhoto();
	}

	/**
	 * The image is resized and its size checked first; the local preview uses uploadUri, but the
	 * request sends the path from Utility.getValidatePhotoPath.
	 */
	public void uploadPhoto() {
		if (uploadUri == null) {
			MLog.e("", "Final Uri is empty");
		} else {
			if (Utility.resizeUploadImage(this, uploadUri)
					&& Utility.isValidPhotSize()) {
				Utility.loadLocaImage(this, R.id.home_profile_photo_img,
						uploadUri);
				Uri finalUri = Uri.parse(Utility.getValidatePhotoPath());
				
				CustomProgressDialog.showProgressDialog(this, getString(R.string.uploading));
				RequestManager.sendPhotoUploadRequest(this, finalUri);
				System.gc();

			} else {
				MLog.e("", "Image Validation failed");
			}
		}
	}

	/**
	 * Builds a new adapter on each call and sizes the drawer to one measured row times the option
	 * count plus 30 px. Example: 60 px rows and 3 options give 210 px.
	 */
	protected void setSlidingDrawerView(List<Options> options) {

		slidingDrawer = (SlidingDrawer) findViewById(R.id.edit_photo_sliding_drawer);
		slidingOptions = (ListView) findViewById(R.id.contentLayout);
		
		sliderAdapter = new SlidingAdapter(options, this);
		slidingOptions.setAdapter(sliderAdapter);
		int itemHeight = 0, totalHeight = 0;
		View listItem = View.inflate(this, R.layout.sliding_drawer_content,
				null);
		listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		itemHeight = listItem.getMeasuredHeight();
		totalHeight = itemHeight * sliderAdapter.getCount();

		slidingDrawer.getLayoutParams().height = totalHeight + 30;

	}

	protected void openSlidingDrawer() {
		slidingDrawer.animateOpen();
	}

	protected void closeSlidingDrawer() {
		slidingDrawer.animateClose();
	}

	protected boolean isSlidingDrawerOpened() {
		return slidingDrawer.isOpened();
	}


	protected SlidingDrawer getSlidingDrawer() {
		return slidingDrawer;
	}

	protected void setSlidingDrawer(SlidingDrawer slidingDrawer) {
		this.slidingDrawer = slidingDrawer;
	}

	protected ListView getSlidingOptions() {
		return slidingOptions;
	}

	protected void setSlidingOptions(ListView slidingOptions) {
		this.slidingOptions = slidingOptions;
	}

	protected SlidingAdapter getSliderAdapter() {
		return sliderAdapter;
	}

	protected void setSliderAdapter(SlidingAdapter sliderAdapter) {
		this.sliderAdapter = sliderAdapter;
	}

	/**
	 * Maps the EXIF orientation to degrees, for example ORIENTATION_ROTATE_90 to 90. Every other
	 * value, and any read failure, gives 0. The URI's path is used as a file path.
	 */
	public static float findCapturedImageRotation(Uri uri) {

		File image = new File(uri.getPath());
		int orientation = 0;
		float rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(image.getPath());
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				rotation = 0;
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MLog.d("", "Rotation  = " + rotation);
		return rotation;
	}

	/**
	 * Zero rotation leaves the file alone. Otherwise the bitmap is read, rotated and written back
	 * to the same URI as JPEG at quality 100; exceptions are caught and only printed.
	 */
	private void rotateCapturedImage(Uri uri, float rotation) {
		if (rotation != 0) {
			try {
				Bitmap b = Utility.readBitmap(this, uri);
				Matrix m = new Matrix();
				m.postRotate(rotation);
				Bitmap bmp = rotate(b, (int) rotation);
				try (OutputStream outputStream = getContentResolver().openOutputStream(
						uri)) {
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
					outputStream.flush();
				}
				b.recycle();
				bmp.recycle();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the rotated copy and recycles the input when createBitmap produced a new bitmap. A
	 * zero angle, a null bitmap or OutOfMemoryError returns b unchanged.
	 */
	public Bitmap rotate(Bitmap b, int degrees) {
		if (degrees != 0 && b != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees);
			try {
				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);
				if (b != b2) {
					b.recycle();
					b = b2;
				}
			} catch (OutOfMemoryError ex) {
				// We have no memory to rotate. Return the original bitmap.
				ex.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * Reads the DATA column of the first row. A null cursor, an empty result or a missing column
	 * raises an exception, which is caught, so null is returned.
	 */
	public String getGalleryImagepath(Uri selectedImage) {
		String picturePath = null;
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		try (Cursor cursor = getContentResolver().query(selectedImage,
				filePathColumn, null, null, null)) {
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			picturePath = cursor.getString(columnIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return picturePath;
	}
}
