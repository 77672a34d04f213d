/*
 * Supplies the photo drawer's option buttons. Each row inflates its own sliding_drawer_content
 * view, labels the button with the option name and styles it by option id. The button's view id is
 * then replaced by the option id, which is how UploadActivity.onPhotoFunctionalityClicked tells
 * the options apart.
 */
package com.jallalix.imageupload;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.jallalix.Constants;
import com.jallalix.R;

import java.util.List;

public class SlidingAdapter extends BaseAdapter {

	private List<Options> options;
	private Context context;

	public SlidingAdapter(List<Options> opt, Context con) {
		this.options = opt;
		this.context = con;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int pos) {
		return options.get(pos);
	}

	/**
	 * Passing null for the recycled view and the parent is fine, because getView below uses
	 * neither.
	 */
	public View getView(int pos) {
		return getView(pos, null, null);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// The recycled view is never reused, so every call inflates a new row.
		View convertview = View.inflate(context,
				R.layout.sliding_drawer_content, null);

		((Button) convertview.findViewById(R.id.btn_txt)).setText(options.get(
				pos).getViewName());
		// The delete option gets the delete style; both cancel options get the cancel style.
		if (options.get(pos).getId() == Constants.CONFIRM_DELETE) {
			((Button) convertview.findViewById(R.id.btn_txt))
					.setBackgroundResource(R.drawable.photo_delete_btn);
			((Button) convertview.findViewById(R.id.btn_txt))
					.setTextColor(Color.WHITE);
			
		}
		if ((options.get(pos).getId() == Constants.CANCEL_PHOTO) || (options.get(pos).getId() == Constants.CANCEL_DELETE)) {
			((Button) convertview.findViewById(R.id.btn_txt))
					.setTextColor(Color.WHITE);
			((Button) convertview.findViewById(R.id.btn_txt))
			.setBackgroundResource(R.drawable.photo_delete_cancel_btn);
		}
		((Button) convertview.findViewById(R.id.btn_txt)).setId(options
				.get(pos).getId());
		// Only the first row gets a 25 px top padding, which separates the list from the drawer's
		// top edge.
		if (pos == 0) {

			convertview.setPadding(convertview.getPaddingLeft(), 25,
					convertview.getPaddingRight(),
					convertview.getPaddingBottom());

		}
		return convertview;
	}

}
