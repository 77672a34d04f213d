/*
 * Builds one row per event from a list it shares with the caller, who fills or clears that list
 * and then notifies the adapter. Each row shows the event's date range, the day and month of its
 * end date, its title and a bookmark icon. Each row also records its position and section header
 * so a click can find the event again.
 */
package com.jallalix.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.restype.Events;
import com.jallalix.utility.Utility;

import java.util.Date;
import java.util.List;

/**
 * By using this adapter , all list rows will be created with the layout
 * search_event_listview_content
 * 
 */
public class PMISearchEventsListAdapter extends BaseAdapter {

	private Context context;
	private List<Events> eventList;
	private String headerName;

	public PMISearchEventsListAdapter(Context con, List<Events> list,
			String header) {

		context = con;
		// The list is held by reference, so changes the caller makes appear after
		// notifyDataSetChanged.
		eventList = list;
		headerName = header;
	}

	@Override
	public int getCount() {

		return eventList.size();
	}

	@Override
	public Object getItem(int position) {

		// Throws IndexOutOfBoundsException for a position outside the list.
		return eventList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call, and the recycled view passed in is not reused.
		view = View.inflate(context, R.layout.search_event_listview_content,
				null);
		Events events = eventList.get(position);
		String dateStr = Utility.setDateFormat(events.getFromDate(),
				Constants.EVENT_DATE_FORMAT);
		Date toTime = events.getToDate();
		
		// Both ends of the range use the same event date format, joined by " - ".
		dateStr = dateStr
				+ " - " + Utility.setDateFormat(toTime, Constants.EVENT_DATE_FORMAT);
		
		Utility.setViewText(view, R.id.search_event_date_tv, dateStr);

		// The calendar day and month come from the end date, not the start date.
		dateStr = Utility.getDateFormat(toTime,
				Constants.DATE_FORMAT);
		Utility.setViewText(view, R.id.search_event_cal_date_tv, dateStr);

		dateStr = Utility.getDateFormat(toTime, Constants.MONTH_FORMAT);
		Utility.setViewText(view, R.id.search_event_cal_month_tv, dateStr);
		
		dateStr = events.getTitle();

		Utility.setViewText(view, R.id.search_event_title_name_tv, dateStr);
		if (events.isBookMarked) {
			view.findViewById(R.id.search_event_bookmark_icon).setVisibility(
					View.VISIBLE);
		} else {
			view.findViewById(R.id.search_event_bookmark_icon).setVisibility(
					View.GONE);
		}
		
		//Adding id and tags while creating the view. This can be used while pushing Event details.
		//because this will provide the selected header item and index.
		
		view.setId(position);
		// With the id set above, this header tag lets the click handler pick this adapter out of
		// the header list and fetch the item at that index.
		view.setTag(headerName);
		return view;
	}

}
