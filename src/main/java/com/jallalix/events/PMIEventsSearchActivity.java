package com.jallalix.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.components.PullToRefreshListView;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.reqtype.PMIEventSearchRequset;
import com.jallalix.restype.EventDetailListResponse;
import com.jallalix.restype.Events;
import com.jallalix.restype.PMIEventListResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows a bookmarked-events section above an all-events section. Further search pages load when
 * the list is scrolled to the bottom.
 */
public class PMIEventsSearchActivity extends BaseActivity implements PullToRefreshListView.OnRefreshListener,
		AbsListView.OnScrollListener, View.OnKeyListener {

	private PullToRefreshListView pullToRefreshListView;
	private List<Events> allEventList;
	private List<Events> bookMarkedEventList;
	private PMISearchEventsListAdapter allEventsAdapter;
	private PMISearchEventsListAdapter bookmarkEventAdapter;
	private HeaderListAdapter headerListAdapter;
	// service request
	private PMIEventSearchRequset searchReq;
	private EditText searchBox;
	private int selectednavigationbar = R.id.nb_events_view;
	private boolean onSearchClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		MLog.d("", "on-create");
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		// setting progress view and try again view id
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		
		addUserInterfaceView(View.inflate(this,
				R.layout.pmi_search_event_layout, null));
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
		initializeListView();
		// When bookmarks exist, only the bookmark request goes out here. Its response
		// sends the search request if no events are loaded yet.
		List<String> bookmarkEventidList = Utility
				.getBookmarkmarkEventIdList(this);
		MLog.e("", "bookmark list size:" + bookmarkEventidList.size());

		if (!bookmarkEventidList.isEmpty()) {
			RequestManager.sendPMIBookmarkEventReq(this, bookmarkEventidList);
		} else {
			RequestManager.sendPMISearchEventReq(this, searchReq);

		}
		// show progress view .
		showProgressView();
		// mark that a request is pending.
		setRequestSent(true);
		searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					
					findViewById(R.id.cancel_btn).setVisibility(View.VISIBLE);
					
				}else{
					findViewById(R.id.cancel_btn).setVisibility(View.GONE);
				}
			}
		});
		searchBox.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
		        // Returning false lets the EditText still handle the touch after focusability is
		        // restored.
		        searchBox.setFocusable(true);
		        searchBox.setFocusableInTouchMode(true);
		        return false;
			}
		});
		
	}

						
	/**
	 * Must run before the first request in onCreate, because setAdapterForListView creates the
	 * searchReq that request sends.
	 */
	private void initializeListView() {
		// initialize pull to refresh list view.
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_event_lv);
		searchBox = ((EditText) findViewById(R.id.search_event_box_et));
		searchBox.setOnKeyListener(this);
		// add footer to list view , but set it visible only when scrolling till
		// bottom.
		addFooterView(pullToRefreshListView,
				View.inflate(this, R.layout.footer_view, null));
		// disable pull to refresh for search list view.
		disableScrollToUpdate();
		pullToRefreshListView.setOnRefreshListener(this);
		setAdapterForListView();
		pullToRefreshListView.setOnScrollListener(this);

	}

	/**
	 * This method is to be used just to set the adapter for search list view,
	 * refreshing purpose use refreshListView()
	 */
	public void setAdapterForListView() {
		searchReq = Utility.createSearchEventReqObject();
		// Create a list of events , this will be used to display the content in search list.
		allEventList = new ArrayList<Events>();
		allEventsAdapter = new PMISearchEventsListAdapter(
				PMIEventsSearchActivity.this, allEventList,
				Constants.EVENT_HEADERS[1]);
		
		bookMarkedEventList = new ArrayList<Events>();
		bookmarkEventAdapter = new PMISearchEventsListAdapter(
				PMIEventsSearchActivity.this, bookMarkedEventList,
				Constants.EVENT_HEADERS[0]);
		headerListAdapter = new HeaderListAdapter(this);
		// add bookmark and all event section based on availbility.
		if (bookMarkedEventList.isEmpty()) {
			headerListAdapter.addSection(Constants.EVENT_HEADERS[1],
					allEventsAdapter);

		} else {
			headerListAdapter.addSection(Constants.EVENT_HEADERS[0],
					bookmarkEventAdapter);
			headerListAdapter.addSection(Constants.EVENT_HEADERS[1],
					allEventsAdapter);
		}
		pullToRefreshListView.setAdapter(headerListAdapter);

	}

	/**
	 * This will be called while doing clear / newLoad / update operation on to
	 * search list.
	 */
	public void refreshListView() {
		bookmarkEventAdapter.notifyDataSetChanged();
		allEventsAdapter.notifyDataSetChanged();
		headerListAdapter.notifyDataSetChanged();
		// Jumps to the top only for the first page. Later pages are appended without moving the
		// scroll position.
		if (searchReq.getPageNumber() == 1) {
			pullToRefreshListView
					.setSelection(0);
		}

	}

	/**
	 * This method will call when scroll completed and set scroll as well as
	 * busy indicator text
	 */
	public void onRefreshCompleted() {

		String timeTxt = Utility.getDateFormat(new Date(System
				.currentTimeMillis()), Constants.SIMPLE_DATE_FORMAT);

		pullToRefreshListView.onRefreshComplete(timeTxt);
	}

	/**
	 * This method will be called on clicking search_event_row_listView content.
	 * 
	 * @param searchEventContent
	 */
	public void onsearchEventRowClicked(View searchEventContent) {
		// The tag holds the section header and the id holds the row index within that section,
		// both set in PMISearchEventsListAdapter.getView. The tag must match a section key, or
		// getAdapter returns null.
		String selectedHeader = searchEventContent.getTag().toString();
		int selectedIndex = searchEventContent.getId();
		PMISearchEventsListAdapter selectedAdapater = (PMISearchEventsListAdapter) headerListAdapter
				.getAdapter(selectedHeader);
		MLog.d("", "Selected header = " + selectedHeader);
		MLog.d("", "Selected index = " + selectedIndex);

		Events selectedEvents = (Events) selectedAdapater.getItem(selectedIndex);
		if (selectedEvents != null) {
			Intent intent = new Intent(this, PMIViewEventActivity.class);
			intent.putExtra(Constants.EVEVT_INTENT_KEY, selectedEvents);
			intent.putExtra(Constants.TAB_SELECTION_FOR_EVENTDETAIL, true);
			startActivity(intent);
		} else {
			MLog.e("", "Failed to push PMIViewEventActivity");
		}

	}

	@Override
	public void showFooterView() {

		findViewById(R.id.footer_view).setVisibility(View.VISIBLE);

	}

	@Override
	public void hideFotterView() {

		findViewById(R.id.footer_view).setVisibility(View.GONE);
	}

	@Override
	protected void onUiDataReceived(Object respObj, int reqType) {

		MLog.d("", "bool val" + onSearchClicked);
		switch (reqType) {
		// Search response. Each page is appended to allEventList, which sendBtnClicked empties
		// before a new search.
		case Constants.PMI_EVENT_SEARCH_REQ: {
			PMIEventListResponse pmiEvtRes = (PMIEventListResponse) respObj;
			
			// if the event list is empty , disable scroll to update by
			// hiding footer and dis able pull to down refresh.
			if (pmiEvtRes.getEventList() == null
					|| pmiEvtRes.getEventList().isEmpty()) {

				MLog.e("", "Event list is empty");
				// An empty page stops further loading on scroll.
				disableScrollToUpdate();
			} else {
				// onSearchClicked stays true after the first search. From then on, every search
				// page drops the bookmark section and shows only all events.
				if (onSearchClicked) {
					headerListAdapter
							.removeSection(Constants.EVENT_HEADERS[0]);
					headerListAdapter
							.removeSection(Constants.EVENT_HEADERS[1]);
					bookMarkedEventList.clear();
					headerListAdapter.addSection(Constants.EVENT_HEADERS[1],
							allEventsAdapter);
				}
				// add the search item in the existing list.
				allEventList.addAll(pmiEvtRes.getEventList());

				// map the bookmark event within allevent object.
				Utility.mapBookMarkAndallEvent(bookMarkedEventList, allEventList);

				// check whether to enable scroll / pull to update based on
				// response data.
				contorlScrollToUpdate(allEventList);

				// refresh the list view.
				refreshListView();
				
			}

			// show user interface view .
			showUserInterFaceView();
			
			

		} break;

		// Bookmark response.
		case Constants.PMI_BOOKMARK_EVENT_REQ: {
			EventDetailListResponse detaileRespList = ((EventDetailListResponse) respObj);
			if (detaileRespList == null
					|| detaileRespList.getEventDetailsResponse() == null
					|| detaileRespList.getEventDetailsResponse().isEmpty()) {

				MLog.e("", "No Bookmark events");

			} else {
				// as a general process remove the existing sections and
				// re-insert them in proper order.
				headerListAdapter.removeSection(Constants.EVENT_HEADERS[0]);
				headerListAdapter.removeSection(Constants.EVENT_HEADERS[1]);
				// if it's not a search click , then only add the bookmark part.
				if (!onSearchClicked) {
					headerListAdapter.addSection(Constants.EVENT_HEADERS[0],
							bookmarkEventAdapter);
				}
				// add all event list
				headerListAdapter.addSection(Constants.EVENT_HEADERS[1],
						allEventsAdapter);

				bookMarkedEventList.clear();

				bookMarkedEventList.addAll(Utility
						.createEventsFromEventDetails(detaileRespList
								.getEventDetailsResponse()));
				// map the bookmark event within allevent object.
				Utility.mapBookMarkAndallEvent(bookMarkedEventList, allEventList);
				// refresh list view.
				refreshListView();

			}
			// show user interface view .
			showUserInterFaceView();
			// Runs whether or not bookmarks came back, so the first search page is always
			// requested if nothing is loaded yet.
			if(allEventList.isEmpty()){
				
				// no events loaded yet, so send the search request.
				setRequestSent(true);
				RequestManager.sendPMISearchEventReq(this, searchReq);
			}
			
		}break;
		default:
			break;
		}

	}

	public PMIEventSearchRequset getSearchReq() {
		return searchReq;
	}

	public void setSearchReq(PMIEventSearchRequset searchReq) {
		this.searchReq = searchReq;
	}

	/**
	 * This call back method will be called on pull to refresh.
	 */
	@Override
	public void onRefresh() {
		onRefreshCompleted();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (isListViewEmpty(totalItemCount)) {

			hideFotterView();
		} else {
			// update scroll option and visibility of last listview item.
			MLog.d("isEndOfPage", "isEndOfPage = " + isEndOfPage());
			// Loads the next page only when more pages exist, no request is pending and the last
			// row is visible. Setting the request flag before sending stops repeated onScroll
			// calls from sending duplicates.
			if (!(isEndOfPage()) && !isRequestSent()
					&& isLastItemVisibleToUser(firstVisibleItem, visibleItemCount, totalItemCount)) {

				setRequestSent(true);
				// If user arrives last element then increase the page count ,
				// show footer and send event request to server.

				showFooterView();
				// change the pagination count.
				searchReq.setPageNumber(searchReq.getPageNumber() + 1);
				// The next page keeps the keyword of the search it continues; text edited in the box
				// without pressing Enter is not sent.
				RequestManager.sendPMISearchEventReq(this, searchReq);
			} else {
				MLog.e("", "Don't refresh");

			}

		}

	}

	/**
	 * this method will check the last item , total item and visible item from
	 * screen
	 * 
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 * @return true if it is a last item , otherwise false.
	 */
	@Override
	public boolean isLastItemVisibleToUser(int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		MLog.d("", "firstVisibleItem = " + firstVisibleItem);
		MLog.d("", "visibleItemCount = " + visibleItemCount);
		MLog.d("", "totalItemCount = " + totalItemCount);
		// For example, first 5, visible 4 and total 9 gives 5 + 4 = 9, so the last row is on
		// screen.
		return (firstVisibleItem + visibleItemCount) == totalItemCount;

	}

	/**
	 * this method will check the list view is empty or not
	 * 
	 * @param totalItemCount
	 * @return true if it is a empty , otherwise false.
	 */
	@Override
	public boolean isListViewEmpty(int totalItemCount) {

		return (totalItemCount == 0);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// not used for this activity.

	}

	@Override
	protected void onRestart() {
		
		super.onRestart();
		MLog.d("", "restart");
		// Bookmark ids are read again on return to this screen. If none remain, the bookmark
		// section and icons are removed locally without any request.
		List<String> bookmarkEventidList = Utility
				.getBookmarkmarkEventIdList(PMIEventsSearchActivity.this);

		if (!bookmarkEventidList.isEmpty()) {
			CustomProgressDialog.showProgressDialog(
					PMIEventsSearchActivity.this,
					getString(R.string.refreshing));
			RequestManager.sendPMIBookmarkEventReq(
					PMIEventsSearchActivity.this, bookmarkEventidList);
		} else {
			headerListAdapter
					.removeSection(Constants.EVENT_HEADERS[0]);
			bookMarkedEventList.clear();
			Utility.removeBookMarkIcons(allEventList);
			refreshListView();
			
		}
		
			
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
			
		// Only the key-down event acts, so one press triggers one search. Other keys and key-up
		// return false.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
	        case KeyEvent.KEYCODE_ENTER:{
				findViewById(R.id.cancel_btn).setVisibility(View.GONE);
				onSearchClicked = true;
				sendBtnClicked(findViewById(R.id.act_comp_search_box_et));
				return true;
			}
			default:break;
			}
		}
		return false;
	}
	/**
	 * This method will be called on click of send button.
	 * @param sendBtn
	 */
	private void sendBtnClicked(View sendBtn) {
		// Blank or whitespace-only text sends nothing.
		if (searchBox.getText().toString().trim().length() < 1) {
			MLog.e("", "Search box is empty");

		} else {
			// disable scroll to update. because it will be enable later based
			// on events returned from server.
			disableScrollToUpdate();
			// clear search list view
			allEventList.clear();
			// Notify right after clearing so the list never shows rows from the old contents.
			headerListAdapter.notifyDataSetChanged();
			// resettting the pagination. This will be always one , since it is
			// a fresh search request
			searchReq.setPageNumber(1);
			CustomProgressDialog.showProgressDialog(this,
					getString(R.string.please_wait));
			// send search request.
			searchReq.setKeyWord(searchBox.getText().toString());

			setRequestSent(true);
			RequestManager.sendPMISearchEventReq(this, searchReq);
		}

	}
	public void onCancelClick(View view){
		searchBox.setText("");
		Utility.hideKeyBoard(this, view);
	}
}
