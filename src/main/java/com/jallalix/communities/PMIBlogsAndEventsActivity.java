/*
 * Runs one of two list screens, picked from the screen type of the PMIBlogEventRequest read from
 * the intent. The blog screen sends a blog request at once, shows a follow/unfollow title button
 * and can switch to a paged event search list. The activity/component screen waits for a typed
 * keyword, then pages through results as the user scrolls. Every request reports back through
 * onUiDataReceived by request type, which appends to the shared lists and refreshes their
 * adapters. The one blogEventReq object carries tab type, keyword, page number and follow status,
 * and tab switches, searches, scrolling and follow responses all change it.
 */
package com.jallalix.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.jallalix.AppState;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.components.PullToRefreshListView;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.events.HeaderListAdapter;
import com.jallalix.events.PMISearchEventsListAdapter;
import com.jallalix.events.PMIViewEventActivity;
import com.jallalix.pduforms.ACategoryActivity;
import com.jallalix.pduforms.AtoFResultActivity;
import com.jallalix.reqtype.CategoryResultObject;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.reqtype.PMIEventSearchRequset;
import com.jallalix.restype.ActivityList;
import com.jallalix.restype.Blogs;
import com.jallalix.restype.ComponetList;
import com.jallalix.restype.EventDetailListResponse;
import com.jallalix.restype.Events;
import com.jallalix.restype.PMIBlogsAndEventResponse;
import com.jallalix.restype.PMICommentFollowResponse;
import com.jallalix.restype.PMIEventListResponse;
import com.jallalix.restype.PMIPDUActivityResponse;
import com.jallalix.restype.PMIPDUComponents;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves two screens chosen by the request's screen type: BLOG_EVENT shows community blogs and
 * events with a follow button, ACTIVITY_COMPONENT shows PDU activity and component search. There
 * the blogs tab acts as the activity tab and the events tab as the component tab.
 */
public class PMIBlogsAndEventsActivity extends BaseActivity implements View.OnKeyListener, PullToRefreshListView.OnRefreshListener {

	/**
	 * Both screens show blogs or activity/component rows in this same blog_list_view; events use a
	 * separate pull-to-refresh list.
	 */
	private ListView listView;
	private View footerView;
	private EditText searchBox;
	/**
	 * Holds the view id of the chosen tab. Row clicks, searches and sendBlogEventRequset branch on
	 * it.
	 */
	private int selectedTabBar;
	private int selectednavigationbar;
	/**
	 * Read from the intent in onCreate and changed in place later. Every blog, activity and
	 * component request sends this object.
	 */
	private PMIBlogEventRequest blogEventReq;
	
	/**
	 * A new adapter is made on each fresh search. Later pages only notify the existing one.
	 */
	private PMIActivityComponentAdapter pmiActivityComponentAdapter;
	/**
	 * Replaced by a fresh empty list on each non-scroll search. Page responses append to it, and
	 * row view ids index into it.
	 */
	private List<ActivityList> activityLists;
	private List<ComponetList> componetLists;
	/**
	 * Both event lists are recreated each time the events tab is set up, so earlier results are
	 * dropped.
	 */
	private List<Events> allEventList;
	private List<Events> bookMarkedEventList;
	
	private PMISearchEventsListAdapter allEventsAdapter;
	private PMISearchEventsListAdapter bookmarkEventAdapter;
	/**
	 * Only the all-events section is registered. Event row clicks look up their adapter here by
	 * header tag.
	 */
	private HeaderListAdapter headerListAdapter;
	private PullToRefreshListView eventListView;
	private PMIEventSearchRequset searchEventReq;
	/**
	 * True from opening the events tab until the first event search response is handled. Only then
	 * does an empty result swap the list for the no-events text.
	 */
	private Boolean _isFirstWSforEvent=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, even though the layout has a
		// search box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		// The blogs/events layout is added into the base layout first, so the findViewById calls
		// below can reach its views.
		addUserInterfaceView(View.inflate(this, R.layout.pmi_blogs_events_layout, null));
		footerView = View.inflate(this, R.layout.footer_view, null);
		searchBox = (EditText) findViewById(R.id.act_comp_search_box_et);
		listView = (ListView) findViewById(R.id.blog_list_view);
		// The request must be read before the setup call below, because that setup branches on its
		// screen type.
		blogEventReq = (PMIBlogEventRequest) getIntent().getSerializableExtra(Constants.BLOG_EVENT_INTENT_KEY);
		// The footer is inflated above, before this call, because the activity/component setup
		// attaches it to the list.
		setDefaultValuesBasedOnScreenType();
		// The cancel button is shown only while the search box has focus.
		searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
		        if(hasFocus) {
		        	findViewById(R.id.cancel_btn).setVisibility(View.VISIBLE);  
		       }else {
			    	findViewById(R.id.cancel_btn).setVisibility(View.GONE);
		        }
		    }
		});
	}

	private void setDefaultValuesBasedOnScreenType() {
		// Only the two types below pick a navigation bar id. Any other type leaves it at its
		// earlier value.
		switch (blogEventReq.getScreenType()) {
		case Constants.BLOG_EVENT:
			selectednavigationbar=R.id.nb_comm_view;
			setBlogEventDefaultContent();
			
			break;
         case Constants.ACTIVITY_COMPONENT:
        	        selectednavigationbar=R.id.nb_pdu_view;
					setActivityComponentDefaultContent();
			
			break;
		default:
			break;
		}
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
	}

	private void setBlogEventDefaultContent() {
		// The tab type is fixed to PMI_BLOG before the request is sent, so the server request and
		// the later detail screens see the blog tab.
		blogEventReq.setTabType(Constants.PMI_BLOG);
		Utility.setTextViewText(this, R.id.blog_event_main_title_tv, blogEventReq.getSelectedRowText());
		// The request is marked in flight before sending. The progress view stays until a non-null
		// blog list arrives.
		setRequestSent(true);
		RequestManager.sendPMIBlogAndEventsReq(this, blogEventReq);
		showProgressView();
		setFollowUnfollowStatus();
		// On this screen, choosing the blogs tab only shows the blog list, because its data
		// request was already sent above.
		setDefaultTabBar(findViewById(R.id.blogs_child_tab_view));
	}

	private void setDefaultTabBar(View view) {
		// The id is stored before anything else, because sendBtnClicked and sendBlogEventRequset
		// both read it.
		selectedTabBar = view.getId();
		switch (view.getId()) {
		case R.id.blogs_child_tab_view:
			searchBox.setHint(""+getString(R.string.activity_search));
			// Only the other tab is reset to unselected here. The clicked view gets the selected
			// background after the switch.
			findViewById(R.id.events_child_tab_view).setBackgroundResource(R.drawable.unselected_tab);
			Utility.setTextViewText(this, R.id.blog_event_main_title_tv, blogEventReq.getSelectedRowText());
			break;
		case R.id.events_child_tab_view:
			searchBox.setHint(""+getString(R.string.component_search));
			findViewById(R.id.blogs_child_tab_view).setBackgroundResource(R.drawable.unselected_tab);
			// On the blog screen the events tab title is the row text plus " events".
			Utility.setTextViewText(this, R.id.blog_event_main_title_tv,blogEventReq.getSelectedRowText()+" events");
			break;
		default:
			break;
		}
		view.setBackgroundResource(R.drawable.selected_tab);
		// The activity and component screen restarts paging at page 1 on every tab switch.
		if(blogEventReq.getScreenType()==Constants.ACTIVITY_COMPONENT){
			blogEventReq.setPageNumber(1);
			sendBtnClicked(view, false);
		}
		else{
		// Hides any no-events message left over from an earlier empty event search before the
		// chosen tab is shown.
		findViewById(R.id.event_text_view).setVisibility(View.GONE);
		sendBlogEventRequset();
		}
	}

	private void sendBlogEventRequset() {
		switch (selectedTabBar) {
		// Blogs need no new request here. The list filled by the earlier blog response is shown
		// again.
		case R.id.blogs_child_tab_view:
			findViewById(R.id.blog_list_view).setVisibility(View.VISIBLE);
			findViewById(R.id.event_list_view).setVisibility(View.GONE);
			break;
		case R.id.events_child_tab_view:
			// Each visit to the events tab rebuilds the list, its adapters and searchEventReq,
			// then searches again from scratch.
			_isFirstWSforEvent=true;
			initializeListView();
			findViewById(R.id.blog_list_view).setVisibility(View.GONE);
			findViewById(R.id.event_list_view).setVisibility(View.VISIBLE);
			CustomProgressDialog.showProgressDialog(this,getString(R.string.please_wait));
			setRequestSent(true);
			RequestManager.sendPMISearchEventAtCommunityReq(this,searchEventReq);
			break;
		default:
			break;
		}
	}

	private void setActivityComponentDefaultContent() {
		setActivityComponentTabBarText();
		searchBox.setOnKeyListener(this);
		// The footer is removed before it is added, so it is not attached twice.
		listView.removeFooterView(footerView);
		addFooterView(listView, footerView);
		// Scroll paging stays off until a search returns results.
		disableScrollToUpdate();
		listView.setOnScrollListener(new ActivityComponentScrollListener());
		findViewById(R.id.blog_event_main_title_tv).setVisibility(View.GONE);
		showUserInterFaceView();
		// This selects the activity tab, and the search it triggers sends nothing while the box is
		// still empty. The screen therefore opens with an empty list and no request.
		setDefaultTabBar(findViewById(R.id.blogs_child_tab_view));
		findViewById(R.id.act_comp_search_box_view).setVisibility(View.VISIBLE);
	}

	private void setActivityComponentTabBarText() {
		Utility.setTextViewText(this, R.id.blogs_child_tab_view, getString(R.string.activity));
		Utility.setTextViewText(this, R.id.events_child_tab_view, getString(R.string.component));
	}

	public void refreshBlogEventListView(List<Blogs> blogList) {
		// A new adapter is made on every call, so the list shows only the blogs passed in.
		listView.setAdapter(new PMIBlogsAndEventsListAdapter(this,blogList));
	}

	public void setAdapterForListView(List<?> list, boolean isActivity) {
		// isActivity is passed to the adapter, true for activity rows as in sendBtnClicked, and
		// false for component rows.
		pmiActivityComponentAdapter = new PMIActivityComponentAdapter(this, isActivity, list);
		listView.setAdapter(pmiActivityComponentAdapter);
	}

	public void onCancelClick(View view) {
		// Only the text is cleared. The results already shown stay in the list.
		searchBox.setText("");
		Utility.hideKeyBoard(this, view);
	}

	@Override
	public void onTryAgainClicked(View view) {
		super.onTryAgainClicked(view);
	}

	public void onTabViewClicked(View view) {
		// Clicking the tab already selected runs the full setup again. On the blog screen's events
		// tab that reloads the events.
		setDefaultTabBar(view);
	}

	public void onBlogEventRowClicked(View view) {
		// The row tag carries the id that the detail screen is opened with.
		if (view.getTag() != null) {
			pushPMIBlogEventDetailActivity(view);
		} else {
			MLog.e("", "Community tag is null");
		}
	}

	public void onActivityComponentClicked(View view) {
		// On the activity/component screen the blogs tab holds activities and the events tab holds
		// components. The row's view id is its index in that list.
		switch (selectedTabBar) {
		case R.id.blogs_child_tab_view:
			pushACategoryActivity(view.getId());
			break;

		case R.id.events_child_tab_view:
			pushFinalAtoFResultActivity(view.getId());
			break;
		default:
			break;
		}
	}

	private void pushACategoryActivity(int index) {
		// Rejects -1 and any index at or past the end. For example, index 3 with three activities
		// fails 3 < 3 and only logs.
		if (index != -1 && index < activityLists.size()) {
			ActivityList activityList = activityLists.get(index);
			Intent tabIntent = new Intent(PMIBlogsAndEventsActivity.this, ACategoryActivity.class);
			// The activity takes the tab type as its category, and the result object carries the
			// row text.
			activityList.setSelectedCategory(blogEventReq.getTabType());
			CategoryResultObject catResultObj = Utility.createCategoryResultObject(activityList);
			catResultObj.setSelectedRowText(blogEventReq.getSelectedRowText());
			tabIntent.putExtra(Constants.CATE_RESULT_INTENT_KEY, catResultObj);
			startActivity(tabIntent);
		} else {
			MLog.e("", "Out of bound in activity list");
		}
	}

	private void pushFinalAtoFResultActivity(int index) {
		if (index != -1 && index < componetLists.size()) {
			ComponetList componetList = componetLists.get(index);
			componetList.setSelectedCategory(blogEventReq.getSelectedRowText());
			// Stores the category in global AppState as well as in the intent object.
			AppState.Category=componetList.getSelectedCategory();

			Intent tabIntent = new Intent(PMIBlogsAndEventsActivity.this, AtoFResultActivity.class);
			CategoryResultObject catResultObj = Utility.createCategoryResultObject(componetList);
			// Unlike the activity path, here the component takes the row text and the result
			// object takes the tab type as its category.
			catResultObj.setSelectedCategory(blogEventReq.getTabType());
			catResultObj.setSelectedRowText(blogEventReq.getSelectedRowText());
			tabIntent.putExtra(Constants.CATE_RESULT_INTENT_KEY, catResultObj);
			startActivity(tabIntent);
		} else {
			MLog.e("", "Out of bound in componet list");
		}
	}
	
	@Override
	public void onTitlBarBtnClicked(View view) {
		switch (view.getId()) {
		case R.id.right_titlle_bar_btn:
			setRequestSent(true);
			// PMI_FOLLOW means the button currently offers follow, so a follow request is sent. Any
			// other status sends unfollow.
			if(blogEventReq.getFollowStatus() == Constants.PMI_FOLLOW){
				CustomProgressDialog.showProgressDialog(this,getString(R.string.following_btn_txt));
				RequestManager.sendPMIFollowCommentsReq(this,blogEventReq.getSelectedId());
			}else{
				CustomProgressDialog.showProgressDialog(this,getString(R.string.unfollowing_btn_txt));
				RequestManager.sendPMIUnFollowCommentsReq(this,blogEventReq.getSelectedId());
			}
			
			break;
		default:
			break;
		}
	}
	private void pushPMIBlogEventDetailActivity(View view) {
		Intent tabIntent = new Intent(PMIBlogsAndEventsActivity.this, PMIBlogDetailActivity.class);
		// Only the row text, the tapped row's id and the tab type are set on this new request for
		// the detail screen.
		PMIBlogEventRequest blogEventReqNew = new PMIBlogEventRequest();
		blogEventReqNew.setSelectedRowText(blogEventReq.getSelectedRowText());
		blogEventReqNew.setSelectedId(view.getTag().toString());
		blogEventReqNew.setTabType(blogEventReq.getTabType());
		tabIntent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, blogEventReqNew);
		startActivity(tabIntent);
	}

	@Override
	protected void onUiDataReceived(Object result, int requestType) {
		switch (requestType) {
		case Constants.PMI_BLOG_REQ:
			PMIBlogsAndEventResponse pmiBlogsAndEventRes = (PMIBlogsAndEventResponse) result;
					// The interface view is shown only when the blog list is non-null. A null list
					// leaves the progress view up.
					if(pmiBlogsAndEventRes.getBlogList()!=null){
						refreshBlogEventListView(pmiBlogsAndEventRes.getBlogList());
						showUserInterFaceView();
						}
			break;
			
		case Constants.PMI_FOLLOW_COMMENT_REQ:
			// The progress dialog is hidden even when the response is null. In that case the
			// follow status and button stay as they were.
			CustomProgressDialog.hideProgressDialog();
			PMICommentFollowResponse followResponse = (PMICommentFollowResponse)result;
			if(followResponse!=null){
				// After a follow the button offers unfollow. After an unfollow it offers follow
				// again.
				blogEventReq.setFollowStatus(Constants.PMI_UNFOLLOW);
				setFollowUnfollowStatus();
				showUserInterFaceView();
			}
			
			
			break;

		case Constants.PMI_UNFOLLOW_COMMENT_REQ:
			CustomProgressDialog.hideProgressDialog();
			PMICommentFollowResponse unfollowResponse = (PMICommentFollowResponse)result;
			if(unfollowResponse!=null){
				blogEventReq.setFollowStatus(Constants.PMI_FOLLOW);
				setFollowUnfollowStatus();
				showUserInterFaceView();
			}
			
			break;

		
		case Constants.PMI_PDU_ACTIVITIES_REQ:
			PMIPDUActivityResponse actRes = (PMIPDUActivityResponse) result;
			// A null or empty page turns scroll paging off, so the listener stops asking for more
			// pages.
			if (actRes.getList() != null && !actRes.getList().isEmpty()) {
				activityLists.addAll(actRes.getList());
				contorlScrollToUpdate(activityLists);
				pmiActivityComponentAdapter.notifyDataSetChanged();
				// The list jumps back to the top only while the total fits within one page's size,
				// so a new search starts at its top. Later pages keep the user's scroll position.
				if (activityLists.size() <= Constants.RESULTS_PER_PAGE) {
					listView.setSelection(0);
				}
			} else {
				MLog.e("", "activity list is empty");
				disableScrollToUpdate();
			}
			showUserInterFaceView();
			break;
			
		case Constants.PMI_PDU_COMPONENTS_REQ:
			PMIPDUComponents comRes = (PMIPDUComponents) result;
			if (comRes.getComponentList() != null && !comRes.getComponentList().isEmpty()) {
				componetLists.addAll(comRes.getComponentList());
				contorlScrollToUpdate(componetLists);
				pmiActivityComponentAdapter.notifyDataSetChanged();
				if (componetLists.size() <= Constants.RESULTS_PER_PAGE) {
					listView.setSelection(0);
				}
			} else {
				MLog.e("", "component list is empty");
				disableScrollToUpdate();
			}
			showUserInterFaceView();
			break;
			//Events search result
		case Constants.PMI_EVENT_SEARCH_REQ:
			PMIEventListResponse pmiEvtRes = (PMIEventListResponse) result;
			if (pmiEvtRes.getEventList() != null && !pmiEvtRes.getEventList().isEmpty()) {
				// Each page is appended, and bookmark marks are mapped onto the whole list again
				// before all three adapters are notified.
				allEventList.addAll(pmiEvtRes.getEventList());
				contorlScrollToUpdate(allEventList);
				Utility.mapBookMarkEventList(allEventList,this);
				refreshListView();
				
			} else {
				MLog.e("", "uidatrecd:Event list is empty");
				// An empty first response replaces the list with the no-events text. An empty
				// later page only stops paging.
				if(_isFirstWSforEvent){
					findViewById(R.id.event_list_view).setVisibility(View.GONE);
					findViewById(R.id.event_text_view).setVisibility(View.VISIBLE);
				}
				disableScrollToUpdate();
			}
			showUserInterFaceView();
			// Cleared after any event response, empty or not, so only the first search can show
			// the no-events text.
			_isFirstWSforEvent=false;
			break;

		case Constants.PMI_BOOKMARK_EVENT_REQ:
			EventDetailListResponse detaileRespList = (EventDetailListResponse) result;
			if ((detaileRespList!=null) && (detaileRespList.getEventDetailsResponse()!=null) && !detaileRespList.getEventDetailsResponse().isEmpty()) {
				// The bookmarked list is replaced, not appended, and then matched against the
				// loaded events. An empty response leaves the old bookmarks in place.
				bookMarkedEventList.clear();
				bookMarkedEventList.addAll(Utility.createEventsFromEventDetails(detaileRespList.getEventDetailsResponse()));
				Utility.mapBookMarkAndallEvent(bookMarkedEventList,allEventList);
				refreshListView();
			} else {
				MLog.e("", "No Bookmark events");
			}
			showUserInterFaceView();
			// With no events loaded yet, an event search starts after the bookmarks arrive.
			if(allEventList.isEmpty()){
				setRequestSent(true);
				RequestManager.sendPMISearchEventAtCommunityReq(PMIBlogsAndEventsActivity.this,searchEventReq);
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Needs the three adapters made by setAdapterForListView(), so it may run only after the
	 * events tab has been set up.
	 */
	public void refreshListView(){
		bookmarkEventAdapter.notifyDataSetChanged();
		allEventsAdapter.notifyDataSetChanged();
		headerListAdapter.notifyDataSetChanged();
	}
	/**
	 * Pages through activity or component results. Each step raises blogEventReq's page number by
	 * one before sending.
	 */
	class ActivityComponentScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// With an empty list the footer is hidden, and no page is asked for.
			if (isListViewEmpty(totalItemCount)) {
				hideFotterView();
			} else if (!isEndOfPage() && !isRequestSent() && searchBox.getText().toString().trim().length() > 0
					&& isLastItemVisibleToUser(firstVisibleItem, visibleItemCount, totalItemCount)) {
				// sendBtnClicked sends nothing for an empty box, so the page moves on only with a keyword.
				showFooterView();
				blogEventReq.setPageNumber(blogEventReq.getPageNumber() + 1);
				sendBtnClicked(view, true);
			} else {
				MLog.e("", "Don't refresh");
			}
		}
	}
	
	
	/**
	 * Pages through event search results on the blog screen's events tab, using searchEventReq
	 * rather than blogEventReq.
	 */
	class EventScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (isListViewEmpty(totalItemCount)) {
				hideFotterView();
			} else if (!isEndOfPage() && !isRequestSent()
					&& isLastItemVisibleToUser(firstVisibleItem, visibleItemCount, totalItemCount)) {
				// This path sets the in-flight flag itself, so repeated scroll callbacks do not
				// send the same page twice.
				setRequestSent(true);
				showFooterView();
				searchEventReq.setPageNumber(searchEventReq.getPageNumber() + 1);
				// The current search box text is copied into the keyword along with the next page
				// number.
				searchEventReq.setKeyWord(searchBox.getText().toString());
				RequestManager.sendPMISearchEventAtCommunityReq(PMIBlogsAndEventsActivity.this,searchEventReq);
			} else {
				MLog.e("", "Don't refresh");
			}
		}
	}

	
	public void onRefreshCompleted(){
		// The refresh label is the current time formatted with SIMPLE_DATE_FORMAT.
		String label =Utility.getDateFormat(new Date(System.currentTimeMillis()),Constants.SIMPLE_DATE_FORMAT);
        eventListView.onRefreshComplete(label);
	}

	public int getSelectednavigationbar() {
		return selectednavigationbar;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the user comes back to this screen, so bookmark changes made on other screens
		// show in the event list.
		sendBookmarkedEventReq();
	}
	public void sendBookmarkedEventReq() {
// Only the blog screen's events tab is touched. Bookmark marks are mapped again and the adapters
// notified, and no request is sent here.
if(blogEventReq.getScreenType()==Constants.BLOG_EVENT && selectedTabBar==R.id.events_child_tab_view){
	Utility.mapBookMarkEventList(allEventList,this);
	refreshListView();
}
			
	}		
	public void setSelectednavigationbar(int selectednavigationbar) {
		this.selectednavigationbar = selectednavigationbar;
	}
	
	
	public PMIBlogEventRequest getBlogEventReq() {
		return blogEventReq;
	}

	public void setBlogEventReq(PMIBlogEventRequest blogEventReq) {
		this.blogEventReq = blogEventReq;
	}
	public void setFollowStatus(){
		setRightTitleBarText(R.string.follow_txt);
		setRightTitleBarBackground(R.drawable.follow_button_bg);
	}
	public void setUnfollowStatus(){
		setRightTitleBarText(R.string.un_follow_txt);
		setRightTitleBarBackground(R.drawable.unfollow_button_bg);
	}
	public void setFollowUnfollowStatus() {
		// Any status other than follow or unfollow leaves the title button as it is.
		switch(blogEventReq.getFollowStatus()){
		case Constants.PMI_FOLLOW:
			setFollowStatus();
			break;
			
		case Constants.PMI_UNFOLLOW:	
			setUnfollowStatus();
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only Enter on key down starts a search, and it returns true to consume the key. Every
		// other key returns false. This listener is set only on the activity/component screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				findViewById(R.id.cancel_btn).setVisibility(View.GONE); 
				blogEventReq.setSearchKeyWord(searchBox.getText().toString());
				// A typed search always restarts at page 1 with the new keyword, unlike scroll
				// paging, which adds one to the page.
				blogEventReq.setPageNumber(1);
				sendBtnClicked(findViewById(R.id.act_comp_search_box_et), false);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A blank or whitespace-only search box sends nothing and leaves the list as is. On the
	 * ACTIVITY_COMPONENT screen this is also what happens when a tab is first shown, since the box
	 * starts empty.
	 */
	private void sendBtnClicked(View view, boolean isReqFromScrollToUpdate) {
		if (searchBox.getText().toString().trim().length() == 0) {
			MLog.e("", "Search box is empty");
		} else {
			setRequestSent(true);
			// Tells the request whether this call adds a page to the list or starts a new search.
			blogEventReq.setScrollFromUpdate(isReqFromScrollToUpdate);
			switch (selectedTabBar) {// req sent based on the click type
			case R.id.blogs_child_tab_view: // activity
				setRequestSent(true);
				// A new search swaps in a fresh empty list and adapter and turns paging off until
				// results arrive. A scroll request keeps both, so the response appends to them.
				if (!isReqFromScrollToUpdate) {
					CustomProgressDialog.showProgressDialog(this,"Searching...");
					activityLists = new ArrayList<ActivityList>();
					pmiActivityComponentAdapter = new PMIActivityComponentAdapter(this, true, activityLists);
					listView.setAdapter(pmiActivityComponentAdapter);
					disableScrollToUpdate();
				}
				RequestManager.sendPMIPDUActivitiesReq(this, blogEventReq);
				break;
			case R.id.events_child_tab_view:// component
				setRequestSent(true);
				if (!isReqFromScrollToUpdate) {
					CustomProgressDialog.showProgressDialog(this,"Searching...");
					componetLists = new ArrayList<ComponetList>();
					pmiActivityComponentAdapter = new PMIActivityComponentAdapter(this, false, componetLists);
					listView.setAdapter(pmiActivityComponentAdapter);
					disableScrollToUpdate();
				}
				// Both tabs send the same blogEventReq and differ only in which request is sent.
				RequestManager.sendPMIPDUComponentsReq(this, blogEventReq);
				break;

			default:
				break;
			}
		}
	}
	private void initializeListView() {
		eventListView = (PullToRefreshListView)findViewById(R.id.event_list_view);
		// The footer is removed before it is added, because this runs on every visit to the events
		// tab.
		eventListView.removeFooterView(footerView);
		addFooterView(eventListView, footerView);
		disableScrollToUpdate();
		// A fresh scroll listener is set here, and the adapters are built last with new lists.
		eventListView.setOnScrollListener(new EventScrollListener());
		setAdapterForListView();
	}	
	
	public void setAdapterForListView(){
		// Text to be searched
		MLog.d("","text:"+blogEventReq.getSelectedRowText());
		// The event search request is built from the selected row text, and scroll paging raises
		// its page number later.
		searchEventReq=Utility.createSearchEventReqObjectForCommunities(blogEventReq.getSelectedRowText());
		//Adding two lists for listview
		allEventList=new ArrayList<Events>();
		// EVENT_HEADERS[1] names the all-events section and EVENT_HEADERS[0] the bookmarked one.
		// The header string is what rows later carry as their tag.
		allEventsAdapter =new PMISearchEventsListAdapter(this,allEventList,Constants.EVENT_HEADERS[1]); 
		bookMarkedEventList=new ArrayList<Events>();
		bookmarkEventAdapter=new PMISearchEventsListAdapter(this,bookMarkedEventList,Constants.EVENT_HEADERS[0]);
		headerListAdapter = new HeaderListAdapter(this);
		headerListAdapter.addSection(Constants.EVENT_HEADERS[1], allEventsAdapter);//All events
		// The list shows the all-events adapter directly. The bookmark adapter is not attached to
		// any view here.
		eventListView.setAdapter(allEventsAdapter);
		
	}
	public void onRefresh(){
		
	}
	public void onsearchEventRowClicked(View view) {
		// The row tag gives its section header and the row's view id gives its index in that
		// section's adapter.
		String header= view.getTag().toString();
		int index =view.getId();
		PMISearchEventsListAdapter adapter = (PMISearchEventsListAdapter)headerListAdapter.getAdapter(header);
		MLog.d("","Selected header = "+header);
		MLog.d("","Selected index = "+index);
		Events selectedEvents = (Events)adapter.getItem(index);
		// A null item only logs an error, and no detail screen opens.
		if(selectedEvents!=null){
			Intent intent = new Intent(this,PMIViewEventActivity.class);
			 intent.putExtra(Constants.EVEVT_INTENT_KEY,selectedEvents);
			 intent.putExtra(Constants.TAB_SELECTION_FOR_EVENTDETAIL,false);
			startActivity(intent);
		}else{
			MLog.e("","Failed to push PMIViewEventActivity");
		}
	}
	public PMIEventSearchRequset getSearchEventReq() {
		return searchEventReq;
	}
	public void setSearchEventReq(PMIEventSearchRequset searchEventReq) {
		this.searchEventReq = searchEventReq;
	}

}
