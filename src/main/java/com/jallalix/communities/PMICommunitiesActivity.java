/*
 * Shows either the PMI communities list or the PDU category list, picked by the screen type extra
 * read in onCreate. onCreate calls showNoCommunitiesErrorMsg, which checks the user's certificates
 * and either fills an information panel or sends the matching web request. The reply comes back
 * through onUiDataReceived, which builds rows inside the pmi_communities_layout container. Each
 * row carries a "~"-separated tag that onCommumityRowClicked splits to open the blog/event screen
 * or the next PDU screen. The last communities reply is kept in commResponse because community row
 * tags store only a list index into it, and onRestart refetches so the rows are rebuilt from fresh
 * data.
 */
package com.jallalix.communities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalix.AppState;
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
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.List;

/**
 * Shows the communities list (screen type COMMUNITIES) or the PDU category list (PDU). Users
 * without the needed certificates see an information panel instead, and no request is sent.
 */
public class PMICommunitiesActivity extends BaseActivity
{

	private static final String FOLLOWED_COMMUNITIES = "Member Followed Communities";
	private static final String ALL_COMMUNITIES = "All Communities";
	private static final String CATEGORY_A = "Cat A:";
	/**
	 * Shown under the "No Followed Communities" header when the followed list is empty.
	 */
	private static final String NO_FOLLOWED_COMMUNITIES_TEXT = "Following a community enables a PMI member to appear in the Community of Practice directories and receive a newsletter.";
	private static final String UN_FOLLOWED_COMMUNITIES = "No Followed Communities";
	/**
	 * Latest communities reply whose available list is non-empty; row clicks index into its two
	 * lists by the position stored in each row tag.
	 */
	private PMICommResponse commResponse;
	/**
	 * Either Constants.COMMUNITIES or Constants.PDU; any other value sends no request, leaves the
	 * progress view showing and ignores row clicks.
	 */
	private int screenType;

	/**
	 * Header text placed above the PDU category rows.
	 */
	private static final CharSequence STEP_STRING = "Step 1: Category";
	/**
	 * Navigation bar item to highlight; it is assigned before each setDefaultSelectedNavigationbar
	 * call.
	 */
	private int selectednavigationbar;
	/**
	 * Set true once a communities reply has no available communities; from then on
	 * showNoCommunitiesErrorMsg shows the membership panel instead of requesting again.
	 */
	private boolean isCommunityListIsEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		// A missing extra defaults to the communities screen.
		screenType = getIntent().getIntExtra(Constants.SCREEN_TYPE_INTENT_KEY, Constants.COMMUNITIES);
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		addUserInterfaceView(View.inflate(this, R.layout.pmi_communities_layout, null));
		// The progress view stays up until a reply with usable data calls showUserInterFaceView.
		showProgressView();
		// Decides between the information panel and a network request; the certificate checks live
		// in that method.
		showNoCommunitiesErrorMsg();

	}

	/**
	 * Click handler that opens the PMI certification page in the browser through an ACTION_VIEW
	 * intent; the clicked view is not read.
	 */
	public void goToSite(View v)
	{

		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pmi.org/Certification.aspx"));

		startActivity(launchBrowser);
	}

	/**
	 * Highlights the PDU item in the navigation bar and asks for the PDU categories; the reply
	 * arrives as PMI_PDU_CATEGORY_REQ in onUiDataReceived.
	 */
	private void sendPDUCategoryRequest()
	{
		selectednavigationbar = R.id.nb_pdu_view;
		RequestManager.sendPMIPDUCategoriesReq(this, null);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
	}

	/**
	 * Same pattern for communities; the reply arrives as PMI_COMM_REQ.
	 */
	private void sendPMICommunitiesRequest()
	{
		selectednavigationbar = R.id.nb_comm_view;
		RequestManager.sendPMICommunityReq(this, null);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

	}

	@Override
	public void onTryAgainClicked(View view)
	{
		super.onTryAgainClicked(view);

	}

	/**
	 * Receives replies for the requests this screen sends; any other request type passes through
	 * the switch untouched.
	 */
	@Override
	protected void onUiDataReceived(Object response, int requestType)
	{

		switch (requestType)
		{
		// PDU categories response
		case Constants.PMI_PDU_CATEGORY_REQ:
			PMIPDUResponse pduResponse = (PMIPDUResponse) response;
			// A null reply leaves the progress view on screen.
			if (pduResponse != null)
			{
				setPMIPDUScreenContent(pduResponse);
				showUserInterFaceView();
			}
			break;
		// communities response
		case Constants.PMI_COMM_REQ:

			commResponse = (PMICommResponse) response;
			// Only the available list decides the outcome; an empty followed list is still shown,
			// with a hint row.
			if (commResponse != null && commResponse.getAvailableCommunities() != null && !commResponse.getAvailableCommunities().isEmpty())
			{
				isCommunityListIsEmpty = false;
				setPMICommunitiesScreenContent(commResponse);
				showUserInterFaceView();
			}
			else
			{
				// The flag must be set before the call. It sends the communities case into its else
				// branch, so no new request goes out and the reply cannot trigger another fetch.
				isCommunityListIsEmpty = true;
				showNoCommunitiesErrorMsg();
			}

			break;
		}

	}

	/**
	 * Clears old rows first so a second reply does not append a duplicate list. With a null or
	 * empty list the container stays empty, though the caller still swaps in the user interface
	 * view.
	 */
	private void setPMIPDUScreenContent(PMIPDUResponse pduResponse)
	{
		((LinearLayout) findViewById(R.id.pmi_communities_layout)).removeAllViews();
		List<PDUCategories> pduList = pduResponse.getPduCategoriesList();
		if (pduList == null || pduList.size() == 0)
		{
			MLog.e("", "PDU list is empty");
			return;
		}
		else
		{
			addPDUListChildView(pduList);
		}
	}

	public void showNoCommunitiesErrorMsg()
	{
		// The certificate checks come from Utility and run each time this is called, including
		// after an empty communities reply.
		switch (screenType)
		{
		// PDU category screen
		case Constants.PDU:
		{
			// Checked before hasCertificates, so a CAPM-only holder always gets the renewal text
			// and no request is sent.
			if (Utility.hasCAPMCertificateOnly(PMICommunitiesActivity.this))
			{
				findViewById(R.id.non_certifyUsers).setVisibility(View.VISIBLE);
				findViewById(R.id.pmi_navigation_bar_layout).setVisibility(View.VISIBLE);
				// Hiding base_root_view hides the list area while the navigation bar stays
				// visible.
				findViewById(R.id.base_root_view).setVisibility(View.GONE);

				selectednavigationbar = R.id.nb_pdu_view;
				findViewById(R.id.header_text).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.header_text)).setText("Renewal information for CAPM\uFFFD certification holders");
				findViewById(R.id.footer_text).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.body_text))
						.setText("At the end of the five-year certification cycle, you can renew your Certified Associate in Project Management (CAPM)\uFFFD certification by passing the exam again. You may also choose to pursue another PMI credential.\n\n\n The PDU reporting center is for those PMI credential holders who need to earn and report professional development units (PDUs) to maintain their credentials."
								);

				setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

			}
			else if (!Utility.hasCertificates(PMICommunitiesActivity.this))
			{
				findViewById(R.id.non_certifyUsers).setVisibility(View.VISIBLE);
				findViewById(R.id.pmi_navigation_bar_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.base_root_view).setVisibility(View.GONE);

				selectednavigationbar = R.id.nb_pdu_view;
				findViewById(R.id.header_text).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.header_text)).setText("PMI reporting center for PMI credential holders");
				findViewById(R.id.footer_text).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.body_text))
						.setText("Members who hold a PMI credential can use this app to report the professional development units (PDUs) neede to maintain their credential.\n\n\n Have you considered applying for a PMI credential? It can help you earn a higher salary and get started."
								);
				setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

			}
			else
			{
				// Certified users see the list area, which the request fills when its reply
				// arrives.
				findViewById(R.id.base_root_view).setVisibility(View.VISIBLE);
				findViewById(R.id.non_certifyUsers).setVisibility(View.GONE);
				findViewById(R.id.pmi_navigation_bar_layout).setVisibility((View.VISIBLE));
				sendPDUCategoryRequest();
			}

			break;
		}

		// communities screen
		case Constants.COMMUNITIES:
		{

			// All three must hold: some certificate, not CAPM only, and no earlier empty reply.
			if (Utility.hasCertificates(PMICommunitiesActivity.this) && !Utility.hasCAPMCertificateOnly(PMICommunitiesActivity.this)
					&& !isCommunityListIsEmpty)
			{

				findViewById(R.id.base_root_view).setVisibility(View.VISIBLE);
				findViewById(R.id.non_certifyUsers).setVisibility(View.GONE);
				findViewById(R.id.pmi_navigation_bar_layout).setVisibility((View.VISIBLE));
				sendPMICommunitiesRequest();

			}

			else
			{

				// Reached by uncertified or CAPM-only users and after an empty reply; header and
				// footer are hidden, leaving only the membership text.
				findViewById(R.id.non_certifyUsers).setVisibility(View.VISIBLE);
				findViewById(R.id.pmi_navigation_bar_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.base_root_view).setVisibility(View.GONE);

				selectednavigationbar = R.id.nb_comm_view;

				findViewById(R.id.header_text).setVisibility(View.GONE);
				findViewById(R.id.footer_text).setVisibility(View.GONE);
				((TextView) findViewById(R.id.body_text))
						.setText("\n\n\n\nPMI Communities of practice are an exclusive benefit to PMI members. Not yet a member? Join now and participate in as many communities of practice as you like. The more you get involved, the more you'll enjoy your PMI membership.");

				setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

			}
			break;

		}
		default:
			break;
		}
	}

	/**
	 * Adds the "Step 1: Category" header, then one row per category showing the prefix and title
	 * split from the category name.
	 */
	private void addPDUListChildView(List<PDUCategories> list)
	{
		View view = View.inflate(this, R.layout.header_view, null);
		((LinearLayout) findViewById(R.id.pmi_communities_layout)).addView(view);
		((TextView) view).setText(STEP_STRING);
		for (int i = 0; i < list.size(); i++)
		{
			PDUCategories pduCategories = list.get(i);
			view = View.inflate(this, R.layout.comm_listview_content, null);

			String category = pduCategories.getName();

			String catContent = pduCategories.getName();

			// If a name is null the substring call throws, the catch prints the trace, and the row
			// is still built with the null name as is.
			try
			{
				// Splits "Cat A: Education" into "Cat A:" (up to and including the colon) and
				// "Education" (after the colon, trimmed). With no colon, the category becomes empty
				// and the content is the full name.
				category = category.substring(0, category.indexOf(":") + 1);
				catContent = catContent.substring(catContent.indexOf(":") + 1).trim();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			((TextView) view.findViewById(R.id.comm_category_tv)).setText(category);
			view.findViewById(R.id.comm_category_tv).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.comm_content_tv)).setText(catContent);
			view.findViewById(R.id.comm_content_tv).setVisibility(View.VISIBLE);
			MLog.d("", "Content = " + catContent);
			// Tag format is category~categoryId~title, for example "Cat A:~12~Education", which
			// pushNextPDUActivities splits back into its three parts.
			view.setTag(category + "~" + pduCategories.getCategoryId() + "~" + catContent);
			MLog.d("", "in cat:" + category + "~" + pduCategories.getCategoryId() + "~" + catContent);

			((LinearLayout) findViewById(R.id.pmi_communities_layout)).addView(view);
		}
	}

	/**
	 * The followed header is always added, reading either "No Followed Communities" with a hint
	 * row or "Member Followed Communities" with its rows; the all-communities header appears only
	 * when that list has entries.
	 */
	private void setPMICommunitiesScreenContent(PMICommResponse commResponse)
	{
		((LinearLayout) findViewById(R.id.pmi_communities_layout)).removeAllViews();
		List<Community> commList = commResponse.getSubscribedCommunities();

		View view = View.inflate(this, R.layout.header_view, null);
		((LinearLayout) findViewById(R.id.pmi_communities_layout)).addView(view);

		if (commList == null || commList.size() == 0)
		{
			MLog.e("", "FOLLOWED_COMMUNITIES  list is empty");
			((TextView) view).setText(UN_FOLLOWED_COMMUNITIES);
			addNoFollowCommunities();
		}
		else
		{
			((TextView) view).setText(FOLLOWED_COMMUNITIES);
			addCommunityChildContent(commList, FOLLOWED_COMMUNITIES);
		}

		// Reuses the local for the second section; onUiDataReceived has already checked that this
		// list is non-empty before calling here.
		commList = commResponse.getAvailableCommunities();

		if (commList == null || commList.size() == 0)
		{
			MLog.e("", "ALL_COMMUNITIES list is empty");
		}
		else
		{
			view = View.inflate(this, R.layout.header_view, null);
			((LinearLayout) findViewById(R.id.pmi_communities_layout)).addView(view);
			((TextView) view).setText(ALL_COMMUNITIES);
			addCommunityChildContent(commList, ALL_COMMUNITIES);
		}
	}

	/**
	 * Builds the hint row in code rather than from a layout, with white background, black text and
	 * a wider left padding.
	 */
	private void addNoFollowCommunities()
	{
		TextView view = new TextView(this);
		view.setText(NO_FOLLOWED_COMMUNITIES_TEXT);
		view.setBackgroundColor(Color.WHITE);
		view.setTextColor(Color.BLACK);
		view.setPadding(17, 5, 5, 5);

		((LinearLayout) findViewById(R.id.pmi_communities_layout)).addView(view);

	}

	/**
	 * Tags each row with its list type and position, for example "All Communities~3";
	 * pushPMIBlogEventActivity uses that position to find the community again in commResponse, so
	 * row order must match list order.
	 */
	public void addCommunityChildContent(List<Community> commList, String type)
	{

		for (int i = 0; i < commList.size(); i++)
		{
			Community community = commList.get(i);
			View view = View.inflate(this, R.layout.comm_listview_content, null);
			((TextView) view.findViewById(R.id.comm_content_tv)).setText(community.getName());
			view.setTag(type + "~" + i);
			((LinearLayout) findViewById(R.id.pmi_communities_layout)).addView(view);
		}
	}

	/**
	 * This callback will be called when user clicks on comm list row.
	 * 
	 * Opens the blog/event screen or the next PDU screen for the row.
	 */
	public void onCommumityRowClicked(View view)
	{
		// tag is always assigned for every row.
		if (view.getTag() != null)
		{
			// Row tags use a different format on each screen, so the screen type picks the parser.
			switch (screenType)
			{
			case Constants.COMMUNITIES:
				pushPMIBlogEventActivity(view);
				break;
			case Constants.PDU:
			{
				if (view.getTag() == null)
				{
					MLog.e("", "Tag is null");
				}
				else
				{
					pushNextPDUActivities(view.getTag().toString());
				}
				break;
			}

			}
		}
		else
			MLog.e("", "Community tag is null");

	}

	/**
	 * Currently handling click based on category If category == "Cat A:" ,
	 * navigate to PMIBlogsAndEventsActivity with activities tab Else navigate to
	 * BtoFCategoryActivity
	 */
	public void pushNextPDUActivities(String tagText)
	{

		// Java's split drops trailing empty strings, so "Cat A:~12~" gives two parts and no screen
		// opens; a "~" inside the name also breaks the count of three. A name with no colon gives
		// "~12~Education", which still splits into three parts with an empty category.
		String[] array = tagText.split("~");
		if (array.length == 3)
		{

			String category = array[0];
			String categoryid = array[1];
			String categoryTitle = array[2];
			Intent intent;
			PMIBlogEventRequest req;
			// Case-insensitive match against "Cat A:"; other prefixes such as "Cat B:" go to
			// BtoFCategoryActivity and are passed on as the request's tab type.
			if (category.equalsIgnoreCase(CATEGORY_A))
			{

				req = new PMIBlogEventRequest();
				req.setScreenType(Constants.ACTIVITY_COMPONENT);
				req.setTabType(Constants.PMI_ACTIVITIES);
				req.setSelectedRowText(categoryTitle);
				req.setSelectedId(categoryid);

				intent = new Intent(this, PMIBlogsAndEventsActivity.class);
			}
			else
			{
				intent = new Intent(this, BtoFCategoryActivity.class);
				req = new PMIBlogEventRequest();
				req.setSelectedRowText(categoryTitle);
				req.setSelectedId(categoryid);
				req.setTabType(category);
			}

			// Written to the static AppState fields before launching; Category joins prefix and
			// title without a space, so "Cat A:" and "Education" give "Cat A:Education".
			AppState.Cat_Id = categoryid;
			AppState.Category = category + categoryTitle;
			MLog.d("", "cat id:" + AppState.Cat_Id);
			intent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, req);
			startActivity(intent);

		}

	}

	/**
	 * Finds the clicked community in commResponse by the row's index and opens the blog/event
	 * screen with the follow action matching the list it came from. A null commResponse, an
	 * out-of-range index or a non-numeric tag throws inside the try and is only printed, so no
	 * screen opens.
	 */
	public void pushPMIBlogEventActivity(View view)
	{
		try
		{
			Intent intent = new Intent(this, PMIBlogsAndEventsActivity.class);
			PMIBlogEventRequest req = new PMIBlogEventRequest();

			// tag format: list type ~ row index
			String[] tags = ((view.getTag().toString()).split("~"));

			// Any tag not starting with ALL_COMMUNITIES is treated as a followed community. Rows
			// from all communities offer follow and followed rows offer unfollow.
			if (tags[0].equalsIgnoreCase(ALL_COMMUNITIES))
			{
				Community comm = commResponse.getAvailableCommunities().get(Integer.parseInt(tags[1]));
				req.setSelectedRowText(comm.getName());
				req.setSelectedId(comm.getCommunityId());
				req.setFollowStatus(Constants.PMI_FOLLOW);
			}
			else
			{
				Community comm = commResponse.getSubscribedCommunities().get(Integer.parseInt(tags[1]));
				req.setSelectedRowText(comm.getName());
				req.setSelectedId(comm.getCommunityId());
				req.setFollowStatus(Constants.PMI_UNFOLLOW);
			}

			// Both list types share the BLOG_EVENT screen type; only the follow status differs.
			req.setScreenType(Constants.BLOG_EVENT);
			intent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, req);

			startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Only the communities screen refetches when the activity comes back to the front, and only
		// for members whom showNoCommunitiesErrorMsg lets through to the list.
		switch (screenType)
		{

		case Constants.PDU:
		{
			break;
		}

		case Constants.COMMUNITIES:
		{
			// Same certificate test as in showNoCommunitiesErrorMsg but without the empty-list
			// flag, so a user whose last reply was empty is still refetched.
			if (Utility.hasCertificates(this) && !Utility.hasCAPMCertificateOnly(this))
			{
				// The refresh runs behind a progress dialog while any existing rows stay on
				// screen.
				CustomProgressDialog.showProgressDialog(this, "Refreshing...");
				sendPMICommunitiesRequest();
			}
			break;
		}
		default:
			break;
		}
	}
}
