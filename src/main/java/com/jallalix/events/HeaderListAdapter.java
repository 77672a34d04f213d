/*
 * Combines several list adapters into one flat list in which each section shows a header row
 * followed by that section's rows. Sections are kept in insertion order in a map from header text
 * to adapter. The header strings are kept in the same order in a separate array adapter, which
 * draws the header rows. Every position lookup walks the sections in that order, subtracting each
 * section's size (its items plus one header) until the position falls inside one.
 */
package com.jallalix.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.jallalix.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class HeaderListAdapter extends BaseAdapter {

	private static final int HEADER_TYPE = 0;
	private static final int SECTION_TYPE = 1;

	/**
	 * Insertion order here decides the on-screen order of the sections, and it has to match the
	 * order of mHeaderAdapter.
	 */
	private final Map<String, Adapter> mSectionMap = new LinkedHashMap<String, Adapter>();
	private final ArrayAdapter<String> mHeaderAdapter;

	public HeaderListAdapter(Context con) {

		mHeaderAdapter = new ArrayAdapter<String>(con, R.layout.header_view);
	}

	public void addSection(String header, Adapter adapter) {

		mSectionMap.put(header, adapter);
		mHeaderAdapter.add(header);

	}

	/**
	 * @param header
	 *            header name to retrieve adapter
	 * @return category adapter, null if header doesn't exists.
	 */
	public Adapter getAdapter(String header) {
		return mSectionMap.get(header);
	}

	public void clearAll() {
		mSectionMap.clear();
		mHeaderAdapter.clear();
	}
	
	public void removeSection(String sectionName) {
		mSectionMap.remove(sectionName);
		mHeaderAdapter.remove(sectionName);
	}

	@Override
	public int getCount() {

		int total = 0;

		for (Adapter adapter : mSectionMap.values()) {
			// The plus one is the section's header row, so sections of 2 and 3 items give 7 rows.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// One type for header rows, plus the types each section adapter reports.
		int total = 1;
		for (Adapter adapter : mSectionMap.values())
			total += adapter.getViewTypeCount();
		return total;
	}

	@Override
	public Object getItem(int position) {
		Object returnValue = null;
		for (String header : mSectionMap.keySet()) {
			Adapter adapter = mSectionMap.get(header);
			int size = adapter.getCount() + 1;
			if (position == 0)
				return header;
			// Example with sections of 2 and 3 items: position 5 is not below 3 for the first
			// section, so it becomes 2 and returns item 1 of the second section.
			if (position < size) {
				return adapter.getItem(position - 1);
			}
			position -= size;
		}
		// Null when the position is past the last row.
		return returnValue;
	}

	@Override
	public int getItemViewType(int position) {
		for (Adapter adapter : mSectionMap.values()) {
			int size = adapter.getCount() + 1;
			if (position == 0)
				return HEADER_TYPE;
			if (position < size)
				return SECTION_TYPE;

			position -= size;
		}
		// -1 for positions past the last row.
		return -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View returnValue = null;
		int sectionIndx = 0;
		for (String header : mSectionMap.keySet()) {
			Adapter adapter = mSectionMap.get(header);
			int size = adapter.getCount() + 1;
			// sectionIndx counts the sections already passed, so it indexes the matching header
			// string in mHeaderAdapter.
			if (position == 0)
				return mHeaderAdapter.getView(sectionIndx, convertView,
						parent);
			if (position < size)
				return adapter.getView(position - 1, convertView, parent);
			position -= size;
			sectionIndx += 1;
		}
		return returnValue;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be selected; a position past the end yields -1 and so counts as
		// enabled.
		return (getItemViewType(position) != HEADER_TYPE);
	}

}
