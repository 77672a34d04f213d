/*
 * Shows each CropOption as a crop_selector row with its icon and title, and reuses a recycled row
 * when the list offers one.
 */
package com.jallalix.imageupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalix.R;

import java.util.List;

/**
 * @Description: Lists the crop apps to choose from, one crop_selector row per CropOption.
 */
public class CropOptionAdapter extends ArrayAdapter<CropOption> {

	private final LayoutInflater inflater;

	public CropOptionAdapter(Context context, List<CropOption> options) {
		super(context, R.layout.crop_selector, options);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflated with attachToRoot false because the list adds the row itself; a recycled
		// convertView keeps its layout, and only its icon and title are replaced.
		if (view == null) {
			view = inflater.inflate(R.layout.crop_selector, parent, false);
		}
		CropOption option = getItem(position);
		// A null item leaves the row unchanged, so a recycled row would keep the previous option's
		// icon and title.
		if (option != null) {
			((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(option.icon);
			((TextView) view.findViewById(R.id.tv_name)).setText(option.title);
		}
		return view;
	}
}
