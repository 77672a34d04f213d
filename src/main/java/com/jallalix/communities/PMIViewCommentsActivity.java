/*
 * Shows the comments for the blog or event request passed in the launch intent. onCreate forces
 * the request's tab type to "blog", sends the view-comments request and shows the progress view.
 * onUiDataReceived then fills the ListView through PMICommentsListAdapter when the reply carries a
 * comment list.
 */
package com.jallalix.communities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.restype.Comments;
import com.jallalix.restype.PMICommentsResponse;
import com.jallalix.webservice.RequestManager;

import java.util.List;

public class PMIViewCommentsActivity extends BaseActivity
{

	/**
	 * The communities item stays highlighted in the navigation bar while comments are shown.
	 */
	private int selectednavigationbar = R.id.nb_comm_view;
	private PMIBlogEventRequest blogEventReq;
	private static final String selectedTab = "blog";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		addUserInterfaceView(View.inflate(this, R.layout.pmi_comments_layout, null));
		blogEventReq = (PMIBlogEventRequest) getIntent().getSerializableExtra(Constants.BLOG_EVENT_INTENT_KEY);
		// Overwrites any tab type set by the calling screen before the request is sent.
		blogEventReq.setTabType(selectedTab);
		RequestManager.sendPMIBlogEventViewCommentsReq(this, blogEventReq);
		showProgressView();

	}

	/**
	 * Sets a new adapter on each call instead of updating the previous one.
	 */
	public void refreshListView(List<Comments> list)
	{
		((ListView) findViewById(R.id.view_comments_list_view)).setAdapter(new PMICommentsListAdapter(this, list));
	}

	@Override
	public void onTryAgainClicked(View view)
	{
		super.onTryAgainClicked(view);

	}

	@Override
	protected void onUiDataReceived(Object response, int requestType)
	{
		switch (requestType)
		{
		// comments view response
		case Constants.PMI_BLOG_EVENT_VIEW_COMMENTS_REQ:
			PMICommentsResponse pmiBlogsAndEventRes = (PMICommentsResponse) response;
			// Only the comments reply is handled. A null comments list leaves the progress view showing.
			if (pmiBlogsAndEventRes.getCommentsList() != null)
			{
				refreshListView(pmiBlogsAndEventRes.getCommentsList());
				showUserInterFaceView();
			}
			break;
		default:
			break;
		}
	}

	public int getSelectednavigationbar()
	{
		return selectednavigationbar;
	}

	public void setSelectednavigationbar(int selectednavigationbar)
	{
		this.selectednavigationbar = selectednavigationbar;
	}

	public PMIBlogEventRequest getBlogEventReq()
	{
		return blogEventReq;
	}

	public void setBlogEventReq(PMIBlogEventRequest blogEventReq)
	{
		this.blogEventReq = blogEventReq;
	}

}
