/*
 * Shows one event's details, starting from an Events object passed in the launching intent. The
 * header (date range, calendar tile, title, bookmark state) is filled at once from that object,
 * while a view-event request fetches the fuller details. When a non-null detail arrives,
 * onUiDataReceived stores it in eventDetailRes, fills the description, registration and directions
 * controls, and swaps the progress view for the UI. Until then onBtnClick ignores every button.
 * Registration is two-step: the button opens an alert, and only its OK callback starts the
 * browser.
 */
package com.jallalix.events;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.restype.EventDetailsResponse;
import com.jallalix.restype.Events;
import com.jallalix.restype.PMIEventDetailResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.Date;

public class PMIViewEventActivity extends BaseActivity {

	/**
	 * Supplies the event id, title, dates and bookmark flag; bookmark toggling changes this object
	 * in place.
	 */
	private Events events = null;
	/**
	 * Stays null until a details response with non-null details arrives, and every button action
	 * depends on it.
	 */
	private EventDetailsResponse eventDetailRes = null;
	/**
	 * Event code handed to the registration alert so okButtonClicked can recognise its OK press.
	 */
	private final int REGISTER_BTN = 1;
	private boolean isFromSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		View v = View.inflate(this, R.layout.pmi_view_event, null);
		this.addUserInterfaceView(v);
		((ImageView) findViewById(R.id.search_event_lv_content_arrow))
				.setVisibility(View.GONE);
		// The cast assumes the extra is an Events, and it is used below without a null check, so
		// callers must always supply it.
		events = (Events) getIntent().getSerializableExtra(Constants.EVEVT_INTENT_KEY);
		// A missing extra reads as false, which selects the nb_comm_view tab and shows the hint
		// text.
		isFromSearch=getIntent().getBooleanExtra(Constants.TAB_SELECTION_FOR_EVENTDETAIL, false);
		if(isFromSearch)
		{
			setDefaultSelectedNavigationbar(findViewById(R.id.nb_events_view));
		}
		else
		{
			setDefaultSelectedNavigationbar(findViewById(R.id.nb_comm_view));
			findViewById(R.id.hint_text_view).setVisibility(View.VISIBLE);
			
		}
		// The progress view stays up until a response with non-null details calls
		// showUserInterFaceView.
		showProgressView();
		RequestManager.sendPMIViewEventReq(this, events.getEventId());
		// The header is filled from the extra at once, without waiting for the network response.
		setEventDetails(events);
	}

	private void setEventDetails(Events event) {
		String time = Utility.setDateFormat(event.getFromDate(), Constants.EVENT_DATE_FORMAT);
		// The end date is used both for the end of the range and for the calendar tile's day and
		// month.
		Date EndDate = event.getToDate();
		time += " - " + Utility.setDateFormat(EndDate, Constants.EVENT_DATE_FORMAT);
		Utility.setTextViewText(this, R.id.search_event_date_tv, time);
		time = Utility.getDateFormat(EndDate, Constants.DATE_FORMAT);
		Utility.setTextViewText(this, R.id.search_event_cal_date_tv, time);
		time = Utility.getDateFormat(EndDate, Constants.MONTH_FORMAT);
		Utility.setTextViewText(this, R.id.search_event_cal_month_tv, time);

		time = event.getTitle();
		Utility.setTextViewText(this, R.id.search_event_title_name_tv, time);
		changeBookmarkIcon();
	}

	@Override
	protected void onUiDataReceived(Object response, int reqType) {
		switch (reqType) {
		// Only the event view is handled, and its response is cast to PMIEventDetailResponse.
		case Constants.PMI_VIEW_EVENT_REQ:
			PMIEventDetailResponse pmiEventDetailResponse = (PMIEventDetailResponse) response;
			// A null wrapper is only logged, and a wrapper whose details are null does nothing, so
			// in both cases the progress view stays visible.
			if (pmiEventDetailResponse != null) {
				eventDetailRes = pmiEventDetailResponse.getEventDetails();
				if (eventDetailRes != null) {
					setPMIViewEventContent();
					showUserInterFaceView();
				}
			} else {
				MLog.e("", "PMIEventDetailResponse is null");

			}
			break;

		default:
			break;
		}

	}

	@Override
	public void okButtonClicked(int event) {
		super.okButtonClicked(event);
		// Only the registration alert's OK opens the browser; other codes just run the base
		// handling.
		if (REGISTER_BTN == event) {
			launchBrowserForRegistration();
		}
	}

	public void onBtnClick(View v) {
		if (eventDetailRes != null) {
			switch (v.getId()) {
			case R.id.view_event_get_dir_btn:
				pushMapView();
				break;
			case R.id.view_event_add_event_to_cale_btn:
				createAndAddEvent();
				break;
			case R.id.view_event_reg_btn:
				// A null, empty or whitespace-only URL is only logged, so no alert appears.
				if (eventDetailRes.getRegistrationUrl() == null || eventDetailRes.getRegistrationUrl().trim().length() == 0) {
					MLog.e("", "Url is empty");
				} else {
					MessageHandler.showAlertDialog(this, "Register_warning", REGISTER_BTN);
				}

				break;
			case R.id.view_event_book_mark_btn:
				handleAddRemoveBookMarkFunctionality();
				break;
			default:
				break;
			}
		}
	}

	private void launchBrowserForRegistration() {
		String url = "http://" + eventDetailRes.getRegistrationUrl();
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);

	}

	private void handleAddRemoveBookMarkFunctionality() {
		if (events.isBookMarked()) {
			Utility.deleteEventIdInBookmarkList(this, events.getEventId());
		} else {
			Utility.addEventIdInbookmarkList(this, events.getEventId());
		}
		// The flag is flipped after the list update so that the branch above sees the old state.
		events.setBookMarked(!events.isBookMarked());
		changeBookmarkIcon();

	}

	public void onsearchEventRowClicked(View v) {

	}

	public Events getEvents() {
		return events;
	}

	public void setEvents(Events events) {
		this.events = events;
	}

	private void changeBookmarkIcon() {
		if (events.isBookMarked()) {
			Utility.setImageForImageView(this, R.id.view_event_book_mark_btn, R.drawable.remove_bookmark_icon);
			findViewById(R.id.search_event_bookmark_icon).setVisibility(View.VISIBLE);

		} else {
			Utility.setImageForImageView(this, R.id.view_event_book_mark_btn, R.drawable.add_bookmark_icon);
			findViewById(R.id.search_event_bookmark_icon).setVisibility(View.GONE);
		}

	}

	private void pushMapView() {
		try {
			// Produces a URI of the form "geo:lat,lng?q=address"; if no app can handle it,
			// startActivity throws and the catch shows the dialog.
			String s = "geo:" + eventDetailRes.getLattitude() + "," + eventDetailRes.getLongitude() + "?q=" + eventDetailRes.getLocationAddress();
			Uri uri = Uri.parse(s);
			Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW, uri);
			startActivity(intent1);
		} catch (Exception e) {
			e.printStackTrace();
			MessageHandler.showStringDialog(this, "Sorry, your device does not have a maps application. " + "Please install a maps application from Google Play to view this venue on maps", 0);

		}

	}

	private void createAndAddEvent() {
		CalendarParam cal = new CalendarParam();
		// Date.getTime gives milliseconds since the epoch, which is what the begin and end times
		// hold.
		cal.setBeginTime(eventDetailRes.getEventFromDate().getTime());
		cal.setEndTime(eventDetailRes.getEventTodate().getTime());
		cal.setEventLocation(eventDetailRes.getLocationAddress());
		cal.setDescription(eventDetailRes.getDescription());
		cal.setTitle(events.getTitle());
		cal.setEventId(events.getEventId());
		try {
			// Above HONEYCOMB_MR2 means API 14 (Android 4.0) or later.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
				Utility.addEventIntoCalendarInVersion4_0AndAbove(this, cal);
			} else {
				Utility.addEventToCalendar(this, cal);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageHandler.showStringDialog(this, e.toString() + "Failed to add events in calender. ", 0);

		}
	}

	private void setPMIViewEventContent() {
		Utility.setWebViewTextForEvents(this, R.id.view_event_desc_id, eventDetailRes.getDescription());
		changeRegisterIcon();
		changeDirectionVisibility();
	}

	private void changeDirectionVisibility() {
		// This only ever hides the button, and INVISIBLE keeps its layout space; nothing here
		// makes it visible again.
		if (eventDetailRes.getLocationAddress() == null || eventDetailRes.getLocationAddress().length() == 0) {
			findViewById(R.id.view_event_get_dir_btn).setVisibility(View.INVISIBLE);
		}

	}

	private void changeRegisterIcon() {
		int imgDraId = -1;
		// Any non-empty string, whitespace included, gets the enabled icon here, whereas
		// onBtnClick trims the URL before checking it.
		if (eventDetailRes.getRegistrationUrl() != null && eventDetailRes.getRegistrationUrl().length() >= 1) {
			imgDraId = R.drawable.register_icon;
		} else {
			imgDraId = R.drawable.register_disable_icon;
		}
		Utility.setImageForImageView(this, R.id.view_event_reg_btn, imgDraId);

	}
}
