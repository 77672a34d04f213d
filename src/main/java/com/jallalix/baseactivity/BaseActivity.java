package com.jallalix.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jallalix.AboutActivity;
import com.jallalix.Constants;
import com.jallalix.LoginActivity;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.communities.PMIBlogDetailActivity;
import com.jallalix.communities.PMIBlogsAndEventsActivity;
import com.jallalix.communities.PMICommunitiesActivity;
import com.jallalix.communities.PMIViewCommentsActivity;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.events.PMIEventsSearchActivity;
import com.jallalix.events.PMIViewEventActivity;
import com.jallalix.home.PMIHomeActivity;
import com.jallalix.imageupload.UploadActivity;
import com.jallalix.restype.Events;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.restype.ReturnMessage;
import com.jallalix.settings.PMIDevSettingActivity;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

import java.util.List;

/**
 * 
 * @Desc: All the activities need to extends this class. 
 *        It provides common operations like title bar, navigation bar, progress view and requests.
 * 
 */
public abstract class BaseActivity extends Activity implements ResponseListener, DialogListener {
	/**
	 * These view ids stay 0 until a subclass sets them, and the show and hide helpers use them as
	 * they are.
	 */
	private int userInterfaceViewid;
	private int progressViewId;
	private int tryAgainViewId;
	private boolean isRequestSent;
	private int requestType;
	
	private boolean isEndOfPage;
	
	/**
	 * Every id here must exist in the layout of an activity that calls
	 * setDefaultSelectedNavigationbar, since each one is looked up and cleared without a null
	 * check.
	 */
	private int [] NAVIGATION_BAR_ID={R.id.nb_events_view,R.id.nb_pdu_view,R.id.nb_jallalix_view,R.id.nb_comm_view,R.id.nb_more_view};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses must call this before setContentView, because Android only accepts a window
		// feature request before any content is set.
		super.onCreate(savedInstanceState);
	    // Calling this method means, customized titlebar will be used.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When the flag is set, stored credentials are cleared and login is started with the
		// "timeout" extra, while this activity keeps running.
		if (Constants.getISLOGINNOTINVOKED(this)){
			Utility.clearUserCredential(this);
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra(LoginActivity._isLoginpageTimeout, true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		// This reset must stay after the check above, or the timeout redirect would never fire;
		// the flag is cleared on every resume.
		Constants.setISLOGINNOTINVOKED(false, this);
		Constants.setISAPPFOREGROUND(true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Constants.setISAPPFOREGROUND(false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pmi_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.id_0:
			pushPMIDevSettingActivity();
			break;

		default:
			break;
		}
		
		// Every item is reported as handled, including ids with no case.
		return true;
	}
	
	/**
	 * Called to deliver received response data. 
	 * @param Object response
	 * @param int requestType
	 */
	protected abstract void onUiDataReceived(Object response, int requestType);
	
	/**
	 * Drop down title bar customization the framework
	 * @param bg_Image_Id
	 */
	protected void setCustomTitleBar(int bg_Image_Id){
		Utility.setCustomTitlebar(this, bg_Image_Id);
	}
	
	/**
	 * Framework code!. This method handles navigation bar click.
	 * @param view
	 */
	public void onNavigationClicked(View view){
		
		// Navigation is refused, with only a toast, while the stored token is empty.
		String token=Utility.getAuthenticationToken(BaseActivity.this);
		
		if (token.equals("")) {
			
			Toast.makeText(BaseActivity.this, "Please wait for authentication token", Toast.LENGTH_SHORT).show();
			
		}else{
			
		// One communities screen serves two tabs, told apart by the screen type: PDU or
		// COMMUNITIES.
		switch (view.getId()) {
		case R.id.nb_events_view:
			pushPMISearchEventActivity();
			break;
		case R.id.nb_pdu_view:
			pushPMICommunitiesActivity(Constants.PDU);
			break;
		case R.id.nb_jallalix_view:
			pushPMIHomeActivity();
			break;
		case R.id.nb_comm_view:
			pushPMICommunitiesActivity(Constants.COMMUNITIES);
			break;
		case R.id.nb_more_view:
			pushPMIAboutActivity();
			break;

		default:
			break;
		}
		}
	}
	
	/**
	 * Framework code!. This will push PMI about activity
	 */
	private void pushPMIAboutActivity() {
		Intent intent = new Intent(this, AboutActivity.class);
		// CLEAR_TOP reuses an existing instance and finishes the activities above it, instead of
		// stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(Constants.SCREEN_TYPE_INTENT_KEY, Constants.ABOUT);
		startActivity(intent);
	}
	
	/**
	 * Shows the progress view and sends the last request again.
	 * @param view
	 */
	public void onTryAgainClicked(View view){
		
		Utility.manipulateView(this, new int [] {getProgressViewId()}, 
				new int[] {getTryAgainViewId(), getUserInterfaceViewid()});
		
		// This resends whatever getRequestType holds, which is the type of the last response
		// received.
		sendHttpRequest();
		
	}

	protected boolean isRequestSent() {
		return isRequestSent;
	}

	protected void setRequestSent(boolean isRequestSent) {
		this.isRequestSent = isRequestSent;
	}

	protected int getRequestType() {
		return requestType;
	}

	protected void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	/**
	 * Highlights the given navigation bar view.
	 * @param view
	 */
	protected void setDefaultSelectedNavigationbar(View view) {
		//Setting default background for all navigation bar
		for (int i = 0; i < NAVIGATION_BAR_ID.length; i++) {
			// The highlight is cleared on all five tabs first, so only the given one stays
			// highlighted.
			findViewById(NAVIGATION_BAR_ID[i]).setBackgroundDrawable(null);
		}
		
		//Setting the image of the selected navigation bar
		switch (view.getId()) {
		case R.id.nb_events_view:
			Utility.setImageForImageView(this, R.id.nb_events_img, R.drawable.nb_events);
			break;
		case R.id.nb_pdu_view:
			Utility.setImageForImageView(this, R.id.nb_pdu_img, R.drawable.nb_pdu);
			break;
		case R.id.nb_jallalix_view:
			Utility.setImageForImageView(this, R.id.nb_jallalix_img, R.drawable.nb_jallalix);
			break;
		case R.id.nb_comm_view:
			Utility.setImageForImageView(this, R.id.nb_comm_img, R.drawable.nb_comm);
			break;
		case R.id.nb_more_view:
			Utility.setImageForImageView(this, R.id.nb_more_img, R.drawable.nb_more);
			break;

		default:
			break;
		}
		// The selected background is applied to the given view even when its id matches no case
		// above.
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_nb_bg));
	}
	
	/**
	 * Framework code! 
	 */
	protected void pushPMICommunitiesActivity(int navigationBarType) {
		Intent intent = new Intent(this, PMICommunitiesActivity.class);
		intent.putExtra(Constants.SCREEN_TYPE_INTENT_KEY, navigationBarType);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Framework code! 
	 */
	public void pushPMISearchEventActivity() {
		Intent intent = new Intent(this, PMIEventsSearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Framework code!, will navigate to PMI Home screen
	 */
	protected void pushPMIHomeActivity() {
		Intent intent = new Intent(this, PMIHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Framework code!, will navigate to Developer Setting screen
	 */
	protected void pushPMIDevSettingActivity() {
		Intent intent = new Intent(this, PMIDevSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * No-op dialog callbacks; subclasses that show dialogs override these.
	 */
	public void okButtonClicked(int indexId) {}

	public void cancelButtonClicked(int indexId) {}

	protected int getTryAgainViewId() {
		return tryAgainViewId;
	}

	protected void setTryAgainViewId(int tryAgainViewId) {
		this.tryAgainViewId = tryAgainViewId;
	}

	protected int getProgressViewId() {
		return progressViewId;
	}

	protected void setProgressViewId(int progressViewId) {
		this.progressViewId = progressViewId;
	}

	protected int getUserInterfaceViewid() {
		return userInterfaceViewid;
	}

	protected void setUserInterfaceViewId(int userInterfaceViewId) {
		this.userInterfaceViewid = userInterfaceViewId;
	}
	
	@Override
	public void onResponseReceived(Object response, int requestType) {
		
		// The dialog is hidden and the type recorded before any branching, so a later Try Again
		// resends this same request type.
		CustomProgressDialog.hideProgressDialog();
		setRequestSent(false);
		setRequestType(requestType);
		if(response == null) {
			showTryAgainView();
		}
		else if(response != null && response instanceof ResponseHeader) {
			ResponseHeader header = (ResponseHeader)response;
			// When this check passes, only the header's message is shown and the subclass never
			// receives the response.
			if(Utility.isAuthorized(header)) {
				MessageHandler.showStringDialog(this, header.getMessage(), 1);
				showUserInterFaceView();
			}
			else if(Utility.isServerReturnedError(header)) {
				showUserInterFaceView();
				ReturnMessage retMsg = header.getReturnMessage();
				
				/* Empty result is passed on as null data */
				if(retMsg.getCode().equalsIgnoreCase("M000") && requestType == Constants.PMI_COMM_REQ){
					onUiDataReceived(null, requestType);
					
				}
				
				else if(retMsg.getMessage() != null && retMsg.getMessage().trim().length() > 0) {
					MessageHandler.showStringDialog(this, retMsg.getMessage(), 1);
				}
				
			}else {
				onUiDataReceived(response, requestType);
			}
		}
		else if(response != null && response instanceof ReturnMessage) {
			onUiDataReceived(response, requestType);
		}
	}
	
	/**
	 * @description this method is used for sending request according to request type. 
	 */
	protected void sendHttpRequest(){
		
		// Types not listed here, such as a posted comment or a PDU claim, send nothing and leave
		// isRequestSent unchanged.
		switch (getRequestType()) {
		case Constants.PMI_HOME_REQ:
			// In every case the flag is set before any instanceof check, so it is also true when
			// only the error is logged and no request goes out.
			setRequestSent(true);
			RequestManager.sendPMIHomeScreenReq(this, null);
			break;
		case Constants.PMI_COMM_REQ:
			setRequestSent(true);
			RequestManager.sendPMICommunityReq(this, null);
			break;
		case Constants.PMI_BLOG_REQ:
			setRequestSent(true);
			if(this instanceof PMIBlogsAndEventsActivity)
				RequestManager.sendPMIBlogAndEventsReq(this, ((PMIBlogsAndEventsActivity)this).getBlogEventReq());
			else
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_AUTHENTICATION_REQ:
			setRequestSent(true);
			RequestManager.sendPMIAuthenticationReq(this, null);
			break;
		case Constants.PMI_BLOG_EVENT_DETAIL_REQ:
			setRequestSent(true);
			if(this instanceof PMIBlogDetailActivity)
				RequestManager.sendPMIBlogAndEventsDetailReq(this, ((PMIBlogDetailActivity)this).getBlogEventReq());
			else
				MLog.e("", "Failed to send request");
		    break;
		    
		case Constants.PMI_BLOG_EVENT_VIEW_COMMENTS_REQ:
			setRequestSent(true);
			if(this instanceof PMIViewCommentsActivity)
				RequestManager.sendPMIBlogEventViewCommentsReq(this, ((PMIViewCommentsActivity)this).getBlogEventReq());
			else
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_FOLLOW_COMMENT_REQ:
			setRequestSent(true);
			if(this instanceof PMIBlogsAndEventsActivity)
				RequestManager.sendPMIFollowCommentsReq(this, ((PMIBlogsAndEventsActivity)this).getBlogEventReq().getSelectedId());
			else
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_UNFOLLOW_COMMENT_REQ:
			setRequestSent(true);
			if(this instanceof PMIBlogsAndEventsActivity)
				RequestManager.sendPMIUnFollowCommentsReq(this, ((PMIBlogsAndEventsActivity)this).getBlogEventReq().getSelectedId());
			else
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_PDU_CATEGORY_REQ:
			setRequestSent(true);
			RequestManager.sendPMIPDUCategoriesReq(this, null);
			break;
		case Constants.PMI_PDU_ACTIVITIES_REQ:
			setRequestSent(true);
			if(this instanceof PMIBlogsAndEventsActivity)
				RequestManager.sendPMIPDUActivitiesReq(this, ((PMIBlogsAndEventsActivity)this).getBlogEventReq());
			else
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_PDU_COMPONENTS_REQ:
			setRequestSent(true);
			if (this instanceof PMIBlogsAndEventsActivity) 
				RequestManager.sendPMIPDUComponentsReq(this, ((PMIBlogsAndEventsActivity) this).getBlogEventReq());
			else 
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_EVENT_SEARCH_REQ:
			setRequestSent(true);
			// The event search is served by two activities that build their search request through
			// different getters.
			if (this instanceof PMIEventsSearchActivity) {
				RequestManager.sendPMISearchEventReq(this, ((PMIEventsSearchActivity)this).getSearchReq());
			}else if (this instanceof PMIBlogsAndEventsActivity) {
				RequestManager.sendPMISearchEventAtCommunityReq(this, ((PMIBlogsAndEventsActivity)this).getSearchEventReq());
			}
			else {
				MLog.e("", "Failed to send request");
			}
			break;
		case Constants.PMI_VIEW_EVENT_REQ:
			setRequestSent(true);
			if (this instanceof PMIViewEventActivity)
				RequestManager.sendPMIViewEventReq(this, ((PMIViewEventActivity)this).getEvents().getEventId());
			else 
				MLog.e("", "Failed to send request");
			break;
			
		case Constants.PMI_IMAGE_UPLOAD_REQ:
			setRequestSent(true);
			// The upload is sent by the activity's own upload method rather than through
			// RequestManager.
			if (this instanceof UploadActivity) {
				((UploadActivity) this).uploadPhoto();
			} else 
				MLog.e("", "Failed to send request");
			break;
		case Constants.PMI_IMAGE_DELETE_REQ:
			setRequestSent(true);
			if (this instanceof UploadActivity) {
				RequestManager.deletePhoto(this);
			}
			else 
				MLog.e("", "Failed to send request");
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Show progress view
	 */
	protected void showProgressView() {
		Utility.manipulateView(this, new int [] {getProgressViewId()}, 
				new int[] {getTryAgainViewId(), getUserInterfaceViewid()});
	}
	
	/**
	 * Show user interface view
	 */
	protected void showUserInterFaceView() {
		Utility.manipulateView(this, new int [] {getUserInterfaceViewid()}, 
				new int[] {getProgressViewId(), getTryAgainViewId()});
	}
	
	/**
	 * Show try again view
	 */
	protected void showTryAgainView() {
		Utility.manipulateView(this, new int [] {getTryAgainViewId()}, 
				new int[] {getProgressViewId(), getUserInterfaceViewid()});
	}
	
	/**
	 * Show titlebar button
	 */
	public void showLeftTitleBarButton() {
		findViewById(R.id.left_titlle_bar_btn).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hide titlebar button
	 */
	public void hideLeftTitleBarButton() {
		findViewById(R.id.left_titlle_bar_btn).setVisibility(View.GONE);
	}
	
	/**
	 * Show titlebar button
	 */
	public void showRightTitleBarButton() {
		findViewById(R.id.right_titlle_bar_btn).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hide titlebar button
	 */
	public void hideRightTitleBarButton() {
		findViewById(R.id.right_titlle_bar_btn).setVisibility(View.GONE);
	}
	
	/**
	 * Sets the left titlebar button text and shows the button.
	 * @param strId
	 */
	public void setLeftTitleBarText(int strId) {
		((Button)findViewById(R.id.left_titlle_bar_btn)).setText(strId);
		showLeftTitleBarButton();
	}
	
	/**
	 * Sets the right titlebar button text and shows the button.
	 * @param strId
	 */
	public void setRightTitleBarText(int strId) {
		((Button)findViewById(R.id.right_titlle_bar_btn)).setText(strId);
		showRightTitleBarButton();
	}
	
	/**
	 * 
	 * @param bgDrawId
	 */
	public void setRightTitleBarBackground(int bgDrawId) {
		findViewById(R.id.right_titlle_bar_btn).setBackgroundResource(bgDrawId);
	}
	
	/**
	 * 
	 * @param bgDrawId
	 */
	public void setLeftTitleBarBackground(int bgDrawId) {
		findViewById(R.id.left_titlle_bar_btn).setBackgroundResource(bgDrawId);
	}
	
	/**
	 * Handles title bar button clicks. Activities that show a
	 * title bar button override this method.
	 * @param view
	 */
	public void onTitlBarBtnClicked(View view) {
		// Nothing to do
	}
	
	/**
	 * Adds the view to the root layout and uses it as user interface view.
	 * @param view
	 */
	protected void addUserInterfaceView(View view) {
		((LinearLayout)findViewById(R.id.base_root_view)).addView(view);
		// The view needs an id set before it is added, otherwise View.NO_ID is stored and the
		// show/hide helpers cannot find it.
		setUserInterfaceViewId(view.getId());
	}
	
	/**
	 * Hide try again button.
	 */
	public void hideTryAgainBtn() {
		findViewById(R.id.main_try_again_btn).setVisibility(View.GONE);
	}
	
	/**
	 * 
	 * @param statusText
	 */
	public void setConnectionStatusText(String statusText){
		Utility.setTextViewText(this, R.id.main_connection_status, statusText);
	}
	
	public void disableScrollToUpdate(){
		// The flag and the footer visibility are changed together so that paging state and footer
		// never disagree.
		setEndOfPage(true);
		hideFotterView();
	}
	
	public void enableScrollToUpdate(){
		setEndOfPage(false);
		showFooterView();
	}
	
	public void showFooterView(){
		findViewById(R.id.footer_view).setVisibility(View.VISIBLE);
	}
	
	public void hideFotterView(){
		findViewById(R.id.footer_view).setVisibility(View.GONE);
	}
	
	public boolean isEndOfPage() {
		return isEndOfPage;
	}

	public void setEndOfPage(boolean isEndOfPage) {
		this.isEndOfPage = isEndOfPage;
	}

	/**
	 * 
	 * @param messageListView
	 * @param footerView
	 */
	public void addFooterView(ListView messageListView, View footerView){
		messageListView.addFooterView(footerView);
	}
	
	/*Checking list view is empty */
	
	public boolean isListViewEmpty(int totalItemCount){
		
		if (totalItemCount ==0) {
			return true;
		}else{
			return false;
		}
	}
	
	
	 /* Checking last item visible to user. */
	
	public boolean isLastItemVisibleToUser(int firstVisibleItem, int visibleItemCount, int totalItemCount){
		// For example, first 5, visible 5 and total 10 gives true. An empty list (0 + 0 == 0) also
		// counts as true.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			return true;
		} else {
			return false;
		}	
	}
	
	/**
	 * Utility method for scroll to updated 
	 * @param list
	 */
	public void contorlScrollToUpdate(List<?> list){
		// Ten items is the threshold: a list of 9 hides the footer and stops paging, while 10 or
		// more enables it. A null list counts as empty.
		if(list == null || list.isEmpty() || list.size() < Constants.RESULTS_PER_PAGE)
			disableScrollToUpdate();
		else
			enableScrollToUpdate();
	}
	
	/**
	 * Utility method to control scroll to update
	 * -scroll to update is hide if list is equal/less to 9 and vice versa
	 * @param list
	 * @return true if scroll is enabled else false
	 */
	public boolean controlScroolToUpdate (List<Events> list){
		if (list == null || list.isEmpty() || list.size() < Constants.RESULTS_PER_PAGE) {
			disableScrollToUpdate();
			return false;
		} else {
			// This uses the same threshold of 10 as contorlScrollToUpdate, but also logs the count
			// and reports whether paging is enabled.
			MLog.d("", "No of results = " + list.size());
			enableScrollToUpdate();
			return true;
		}
	}
	
	/**
	 * Call this method to hide navigation bar.
	 */
	public void hideNavigationBar(){
		findViewById(R.id.pmi_navigation_bar).setVisibility(View.GONE);
	}
	
	/**
	 * Call this method to show navigation bar.
	 */
	public void showNavigationBar(){
		findViewById(R.id.pmi_navigation_bar).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Utility method to show or hide list of sliding drawer during try again
	 * 
	 * @param visibility
	 */
	protected void hideOrShowListViewInSlidingAdapter(int visibility) {
		// Any exception is printed and swallowed, so layouts without contentLayout are tolerated.
		try {
			findViewById(R.id.contentLayout).setVisibility(visibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The shared progress dialog is hidden here so it does not stay on screen after this
		// activity is gone.
		CustomProgressDialog.hideProgressDialog();
		super.onDestroy();
	}
}
