/*
 * Shows one of two screens, picked by the screen-type intent extra: the communities list or the
 * PDU categories list. onCreate shows the progress view and sends the matching request. The
 * response comes back through onUiDataReceived, which fills the pmi_communities_layout
 * LinearLayout with header and row views. Each row carries a "~"-joined tag. onCommumityRowClicked
 * splits that tag to build a PMIBlogEventRequest extra and start the next activity. The
 * communities response is kept in a field because clicks on community rows look the community up
 * by index in it.
 */
package com.jallalix.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.pduforms.BtoFCategoryActivity;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.restype.Community;
import com.jallalix.restype.PDUCategories;
import com.jallalix.restype.PMICommResponse;
import com.jallalix.restype.PMIPDUResponse;
import com.jallalix.webservice.RequestManager;

import java.util.List;

/**
 * 
 *  Generic class handles 
 *  <p /> 1)PDU categories list
 *  <p />	2)Communities list
 */
public class PMICommActivity extends BaseActivity{

	/**
	 * Step 1,2,3 etc
	 */
	private static final CharSequence STEP_STRING = "Step 1: Category";

	/**
	 *  For category 
	 */
	private static final 	String CATEGORY_A  	= "Cat A:";
	
	/**
	 * These header texts also become the first part of each community row's tag, and
	 * pushPMIBlogEventActivity compares the tag against ALL_COMMUNITIES to pick which list to
	 * index.
	 */
	private static final 						String ALL_COMMUNITIES  = "All Communities";
	private static final 						String FOLLOWED_COMMUNITIES  = "Member Followed Communities";
	
	/**
	 * Selected screen type (ex : communities/PDU etc)
	 */
	private int 	   				screenType;
	
	/**
	 * Default selected navigation bar
	 */
	private int 	   				selectednavigationbar;
	
	/**
	 * Store communities response object
	 */
	private PMICommResponse 		commResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);

		// A missing extra falls back to the communities screen; the other type is PDU categories.
		// Any other value leaves the progress view showing.
		screenType					  = getIntent().getIntExtra(Constants.SCREEN_TYPE_INTENT_KEY, Constants.COMMUNITIES);
		
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		addUserInterfaceView(View.inflate(this, R.layout.pmi_communities_layout, null));
		
		// The progress view stays up until onUiDataReceived switches to the content or to the
		// message view.
		showProgressView();
		
		switch (screenType) {
		
			case Constants.COMMUNITIES :			
				sendPMICommunitiesRequest();
				break;
			
			case Constants.PDU :							
				sendPDUCategoryRequest();
				break;
		
			default:
				break;
		}				
	}

	/**
	 *  Method used to send Webservice request for listing PDU categories
	 */
	private void sendPDUCategoryRequest() {
		
		// The navigation id is kept in a field and then passed to the base class as the bar to
		// show selected.
		selectednavigationbar = R.id.nb_pdu_view;
		RequestManager.sendPMIPDUCategoriesReq(this, null);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
	}
	
	/**
	 * Method used to send Webservice request for listing communities
	 */
	private void sendPMICommunitiesRequest() {
	
		selectednavigationbar = R.id.nb_comm_view;
		RequestManager.sendPMICommunityReq(this, null);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
	}

	/**
	 * Adds nothing to the base class behaviour.
	 */
	@Override
	public void onTryAgainClicked(View view) {
		
		super.onTryAgainClicked(view);
	}
	
	@Override
	protected void onUiDataReceived(Object response, int requestType) {
	
		switch (requestType) {

			// One request type carries the communities response and the other the PDU categories response.
			case Constants.PMI_COMM_REQ :		
			
				// Stored in the field, not a local, because community row clicks later index into
				// its lists.
				commResponse = (PMICommResponse)response;
				
				// Only a missing or empty available-communities list shows the message. An empty
				// followed list on its own still shows content.
				if (commResponse != null && commResponse.getAvailableCommunities() != null 
						&& !commResponse.getAvailableCommunities().isEmpty()) {
				
					setPMICommunitiesScreenContent(commResponse);				
					showUserInterFaceView();
				}
				else {
				
					showCommunitiesMsg();
				}
				break;
			
			case Constants.PMI_PDU_CATEGORY_REQ :				
				
				PMIPDUResponse pduResponse =  (PMIPDUResponse)response;
			
				// A null PDU response leaves the progress view showing. A non-null one with an
				// empty list still switches to an empty content view.
				if (pduResponse != null) {
					
					setPMIPDUScreenContent(pduResponse);
					showUserInterFaceView();
				}				
				break;

			default:
				break;
		}
	}

	/**
	 *  Method used show communities message and reload button
	 */
	private void showCommunitiesMsg() {

		// The try-again view appears with the error text but without its button.
		hideTryAgainBtn();
		setConnectionStatusText(Constants.COMMUN_ERROR_MSG);
		showTryAgainView();
	}

	/**
	 *  Method used to set PDU categories list data
	 */
	private void setPMIPDUScreenContent(PMIPDUResponse pduResponse) {
					
		LinearLayout layout = ((LinearLayout)findViewById(R.id.pmi_communities_layout));
		
		// Cleared first so that a repeated response doesn't append a second set of rows.
		layout.removeAllViews();
	
		List<PDUCategories> pduList = pduResponse.getPduCategoriesList();
		
		if (pduList != null && pduList.size() !=0) {
			
			addPDUListChildView(pduList);
		}
		else {
			
			MLog.e("", "PDU list is empty");
		}	
	}

	/**
	 * Method used to add child view for PDU sub categories list
	 */
	private void addPDUListChildView(List<PDUCategories> list) {
		
		for(int i = 0;i<list.size();i++) {
			
			// The "Step 1: Category" header is added only before the first row, so it appears
			// once, and only when the list has rows.
			if (i == 0) {
				
				View view = View.inflate(this, R.layout.header_view, null);
				((LinearLayout)findViewById(R.id.pmi_communities_layout)).addView(view);
				((TextView)view).setText(STEP_STRING);
			}
			
			PDUCategories list_ = list.get(i);
			
			View view = View.inflate(this, R.layout.comm_listview_content, null);
			
			String cat_str = list_.getName();
			String content = list_.getName();
			
			// Splits the name at its first colon. For "Cat A: Ethics", cat_str becomes "Cat A:"
			// (end index 5+1) and content becomes "Ethics" (start index 5+2, skipping the colon
			// and one following character). If a step throws, the exception is printed and the row
			// is still added with whatever values were set.
			try {
			
				cat_str = cat_str.substring(0, cat_str.indexOf(":")+1);				
				content = content.substring(content.indexOf(":")+2, content.length());
			} 
			catch (Exception e) {

				e.printStackTrace();
			}
			
			((TextView)view.findViewById(R.id.comm_category_tv)).setText(cat_str);
			// Both text views are made visible explicitly, since the same row layout is shared
			// with community rows, which set only the content text.
			view.findViewById(R.id.comm_category_tv).setVisibility(View.VISIBLE);
			
			((TextView)view.findViewById(R.id.comm_content_tv)).setText(content);
			view.findViewById(R.id.comm_content_tv).setVisibility(View.VISIBLE);	
			
			MLog.d("", "Content = " + content);
			
			// The tag has the form category~id~title, for example "Cat A:~12~Ethics".
			// pushNextPDUActivities acts only on exactly three parts, so a "~" inside the name or
			// an empty title makes the click do nothing.
			view.setTag(cat_str+"~"+list_.getCategoryId()+"~"+content);
			
			((LinearLayout)findViewById(R.id.pmi_communities_layout)).addView(view);
		}
	}

	/**
	 * Method used to set PMI communities data
	 */
	private void setPMICommunitiesScreenContent(PMICommResponse commResponse) {
		
		((LinearLayout)findViewById(R.id.pmi_communities_layout)).removeAllViews();
		
		// Followed communities are listed first and available ones second, each under its own
		// header. A section is skipped, and only logged, when its list is null or empty.
		List<Community> commList   = commResponse.getSubscribedCommunities();
		
		if (commList != null && commList.size() !=0) {
			
			View view = View.inflate(this, R.layout.header_view, null);
			((LinearLayout)findViewById(R.id.pmi_communities_layout)).addView(view);
			((TextView)view).setText(FOLLOWED_COMMUNITIES);
			
			addCommunityChildContent(commList, FOLLOWED_COMMUNITIES);
		}
		else {
			
			MLog.e("", "FOLLOWED_COMMUNITIES  list is empty");
		}	
		
		commList   = commResponse.getAvailableCommunities();
		
		if (commList != null && commList.size() !=0) {
			
			View view = View.inflate(this, R.layout.header_view, null);
			((LinearLayout)findViewById(R.id.pmi_communities_layout)).addView(view);
			((TextView)view).setText(ALL_COMMUNITIES);
			
			addCommunityChildContent(commList, ALL_COMMUNITIES);
		}
		else {
			
			MLog.e("", "ALL_COMMUNITIES list is empty");
		}	
	}
	
	/**
	 *  Method used to add child view for communities list
	 */
	public void addCommunityChildContent(List<Community> commList, String type) {
		
		for(int i=0;i<commList.size();i++) {
			
			Community community = commList.get(i);
			
			View view = View.inflate(this, R.layout.comm_listview_content, null);
			((TextView)view.findViewById(R.id.comm_content_tv)).setText(community.getName());
			// The tag is the section header text plus the row index, for example "All
			// Communities~3". pushPMIBlogEventActivity uses it to index back into commResponse.
			view.setTag(type+"~"+i);
			((LinearLayout)findViewById(R.id.pmi_communities_layout)).addView(view);
		}
	}

	/**
	 * Handle row click 
	 */
	public void onCommumityRowClicked(View view) {
		
		// Header views have no tag, so only the rows built by the add methods reach the switch
		// below.
		if (view.getTag() != null) {
			
			switch (screenType) {
			
				case Constants.COMMUNITIES :					
					pushPMIBlogEventActivity(view);
					break;
				
				case Constants.PDU :					
					if (view.getTag() == null) {
						
						MLog.e("", "Tag is null");
						return;
					}
					pushNextPDUActivities(view.getTag().toString());					
					break;

				default:
					break;
			}
		}	
		else {
			
			MLog.e("", "Community tag is null");
		}
	}

	/**
	 * Method used to navigate to next activity
	 */
	public void pushNextPDUActivities(String string) {

		// The parts are the category prefix, the category id and the title text, in the order
		// addPDUListChildView joined them.
		String[] strs = string.split("~");
		
		if (strs.length == 3) {
		
			String category   	   	= strs[0];
			String categoryid 		= strs[1];
			String categoryTitle 	= strs[2];
			
			PMIBlogEventRequest blogEventRequest;
			Intent intent;
			
			// Only a prefix equal to "Cat A:", ignoring case, opens the blogs and events screen as
			// an activity component. Every other category opens the category screen, with the id
			// selected and the prefix passed as the tab type.
			if (category.equalsIgnoreCase(CATEGORY_A)) {
				
				blogEventRequest = new PMIBlogEventRequest();
				blogEventRequest.setScreenType(Constants.ACTIVITY_COMPONENT);
				blogEventRequest.setTabType(Constants.PMI_ACTIVITIES);
				blogEventRequest.setSelectedRowText(categoryTitle);
				intent = new Intent(this, PMIBlogsAndEventsActivity.class);
			}
			else{
				
				intent = new Intent(this, BtoFCategoryActivity.class);
				blogEventRequest = new PMIBlogEventRequest();
				blogEventRequest.setSelectedRowText(categoryTitle);
				blogEventRequest.setSelectedId(categoryid);
				blogEventRequest.setTabType(category);
			}
			
			intent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, blogEventRequest);
	
			startActivity(intent);
		}
	}

	/**
	 * Method used to navigate to PMIBlogsAndEventsActivity screen for followed communities & all communities
	 */
	public void pushPMIBlogEventActivity(View view) {
	
		try {
		
			Intent intent = new Intent(this, PMIBlogsAndEventsActivity.class);	
			
			PMIBlogEventRequest blogEventRequest = new PMIBlogEventRequest();
			
			// tags[1] is the row index. A parse failure, an index out of range or a null
			// commResponse is caught and printed, so the click does nothing.
			String[] tags = view.getTag().toString().split("~");
			
			// Any tag other than All Communities is treated as a row from the followed list, which
			// offers unfollow instead of follow.
			if (tags[0].equalsIgnoreCase(ALL_COMMUNITIES)) {
				
				Community comm = commResponse.getAvailableCommunities().get(Integer.parseInt(tags[1]));
				blogEventRequest.setSelectedRowText(comm.getName());
				blogEventRequest.setSelectedId(comm.getCommunityId());
				// Available communities offer follow and subscribed ones offer unfollow.
				blogEventRequest.setFollowStatus(Constants.PMI_FOLLOW);
			}
			else {
				
				Community comm = commResponse.getSubscribedCommunities().get(Integer.parseInt(tags[1]));
				blogEventRequest.setSelectedRowText(comm.getName());
				blogEventRequest.setSelectedId(comm.getCommunityId());
				blogEventRequest.setFollowStatus(Constants.PMI_UNFOLLOW);
			}
			
			// Both branches share the blog/event screen type and the same intent key.
			blogEventRequest.setScreenType(Constants.BLOG_EVENT);			
			intent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, blogEventRequest);
		
			startActivity(intent);
		} 
		catch (Exception e) {
			
			e.printStackTrace();
		}	
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		
		// Only the communities screen refreshes when the user returns. The new response clears and
		// rebuilds the rows, while the PDU screen keeps its existing rows.
		switch (screenType) {
		
			case Constants.COMMUNITIES :			
				CustomProgressDialog.showProgressDialog(this, "Refreshing...");
				sendPMICommunitiesRequest();
				break;

			default:
				break;
		}
	}
}
