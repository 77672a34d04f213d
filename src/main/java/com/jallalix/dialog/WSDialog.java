/*
 * Builds and shows a non-cancelable message dialog whose icon, title, button labels and visible
 * buttons depend on a type code. For the two SET_STRING types the message is displayed as given.
 * For every other type the message is taken as the name of an R.string field and resolved by
 * reflection. Both buttons dismiss the dialog and then report the caller's identifier to the
 * activity, which must implement DialogListener.
 */
package com.jallalix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalix.MLog;
import com.jallalix.R;

import java.lang.reflect.Field;

/**
 * A helper class which will create a dialog based on the parameters it receives.
 * It creates dialogs for error, warning, message and alert
 * 
 */

class WSDialog {

	private Context context;
	private Dialog dialog;
	public DialogListener dialogListener;
	private Button okButton;
	private Button cancelButton;
	private int dialogIdentifier;
	private String prefix;
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int MESSAGE = 3;
	public static final int MESSAGE_SET_STRING = 4;
	public static final int MESSAGE_SET_STRING_WITH_UI = 5;
	public static final int ALERT = 6;
	/**
	 * Creates dialog based on the value of dialogType parameter and displays
	 * message, perform action on behalf of user interactions.
	 * 
	 * @param activity
	 *            calling activity
	 * @param dialogType
	 *            type of error or Alert
	 * @param message
	 *            this is message that to be desplayed on the screen
	 * @param diaIde
	 *            will be identify dialog click event for individual
	 *            functionality
	 */
	public WSDialog(Activity activity, int dialogType, String message, int diaIde) {
		// This cast throws ClassCastException if the activity does not implement DialogListener.
		dialogListener = (DialogListener) activity;
		context = activity;
		dialog = new Dialog(context, R.style.CustomMessageDialog);
		// Back and outside touches do not close the dialog, so it closes only through its buttons.
		dialog.setCancelable(false);
		dialogIdentifier = diaIde;
		View view = View.inflate(context, R.layout.dialog_view, null);
		// prefix keeps the raw message for the R.string lookup further down.
		prefix = message;
		// A type code outside 1 to 6 matches no case, so the layout's default icon and title
		// remain.
		switch (dialogType) {
		case ERROR:
			ImageView image = (ImageView) view
					.findViewById(R.id.dialog_error_image);
			image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.error));
			TextView title = (TextView) view.findViewById(R.id.dialog_title);
			title.setText("Error");
			break;
		case WARNING:
			image = (ImageView) view.findViewById(R.id.dialog_error_image);
			image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.warning_icon));
			title = (TextView) view.findViewById(R.id.dialog_title);
			title.setText("Warning");
			break;

		case MESSAGE:
			image = (ImageView) view.findViewById(R.id.dialog_error_image);
			image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.checked_image));
			title = (TextView) view.findViewById(R.id.dialog_title);
			title.setText("Message");
			break;
		case MESSAGE_SET_STRING:
		case MESSAGE_SET_STRING_WITH_UI:
			image = (ImageView) view.findViewById(R.id.dialog_error_image);
			image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.checked_image));
			title = (TextView) view.findViewById(R.id.dialog_title);
			title.setText("Message");
			TextView msgTxt = (TextView) view
					.findViewById(R.id.dialog_msg_text);
			msgTxt.setText(message);
			break;
		case ALERT:
			image = (ImageView) view.findViewById(R.id.dialog_error_image);
			image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.warning_icon));
			title = (TextView) view.findViewById(R.id.dialog_title);
			title.setText("Message");
			// These locals shadow the fields. They point at the same views the fields receive just
			// below, so the Yes and No labels persist.
			Button okButton = (Button) view.findViewById(R.id.dialog_ok_btn);
			okButton.setText("Yes");
			Button cancelButton = (Button) view
					.findViewById(R.id.dialog_cancel_btn);
			cancelButton.setText("No");
			break;
		}
		okButton = (Button) view.findViewById(R.id.dialog_ok_btn);
		cancelButton = (Button) view.findViewById(R.id.dialog_cancel_btn);
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialogListener.okButtonClicked(dialogIdentifier);

			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialogListener.cancelButtonClicked(dialogIdentifier);

			}
		});

		// Cancel is hidden for ERROR, MESSAGE and MESSAGE_SET_STRING. It stays for WARNING, ALERT
		// and MESSAGE_SET_STRING_WITH_UI.
		if (dialogType == MESSAGE || dialogType == MESSAGE_SET_STRING
				|| dialogType == ERROR) {
			cancelButton.setVisibility(View.GONE);
		}
		// If the message was set directly, the string resource lookup below
		// is skipped
		if (dialogType != MESSAGE_SET_STRING
				&& dialogType != MESSAGE_SET_STRING_WITH_UI) {
			Class<R.string> errorString = R.string.class;
			Field field = null;
			int id = 0;
			try {
				// The message must equal an R.string field name, so "network_error" resolves
				// R.string.network_error to its resource id. If no field has that name,
				// NoSuchFieldException is printed and the message text keeps its layout default.
				field = errorString.getField(prefix);
				id = field.getInt(null);
				TextView msgTxt = (TextView) view
						.findViewById(R.id.dialog_msg_text);
				msgTxt.setText(context.getResources().getString(id));
				MLog.d("", "error message"
						+ context.getResources().getString(id));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		final WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The dialog width is 80% of the display width, so a 1080-pixel-wide screen gives 864.
		final int width = (int) (.8 * manager.getDefaultDisplay().getWidth());
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, param);
		try {
			// Showing is skipped for a finishing activity. Any exception thrown by show is printed
			// rather than propagated.
			if (!activity.isFinishing())
				dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
