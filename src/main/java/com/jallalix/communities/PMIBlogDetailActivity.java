/*
 * Shows a single blog or event entry. onCreate reads the request from the intent, titles the
 * screen with its selected row text, sends the detail request and shows the progress view. The
 * response is handled in onUiDataReceived, which fills the content and swaps progress for it.
 * numofComments is set only when the response reports a positive comment count, and it gates the
 * view-comments action. The title bar button and the view-comments action both forward the same
 * request to a comment screen.
 */
package com.jallalix.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.restype.PMIBlogEventDetailResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

public class PMIBlogDetailActivity extends BaseActivity {
	private PMIBlogEventRequest blogEventReq;
	/**
	 * Handed to the base class as the navigation item shown as selected.
	 */
	private int selectednavigationbar = R.id.nb_comm_view;
	private int numofComments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);

		addUserInterfaceView(View.inflate(this,
				R.layout.pmi_blogs_events_detail_layout, null));

		ImageView arrow = (ImageView) findViewById(R.id.blog_event_lv_content_arrow);

		arrow.setVisibility(View.GONE);

		// The request must arrive under BLOG_EVENT_INTENT_KEY. It is used at once below, so a
		// missing extra fails here. The same key passes it on to both comment screens.
		blogEventReq = (PMIBlogEventRequest) getIntent().getSerializableExtra(
				Constants.BLOG_EVENT_INTENT_KEY);

		Utility.setTextViewText(this,
				R.id.blog_event_detail_view_title_tv,
				blogEventReq.getSelectedRowText());

		// The matching response is handled in onUiDataReceived under PMI_BLOG_EVENT_DETAIL_REQ;
		// until it arrives the progress view shown next stays up.
		RequestManager.sendPMIBlogAndEventsDetailReq(this, blogEventReq);

		showProgressView();

		setRightTitleBarText(R.string.title_comments);
	}

	@Override
	public void onTryAgainClicked(View view) {
		super.onTryAgainClicked(view);
	}

	@Override
	public void onTitlBarBtnClicked(View view) {
		switch (view.getId()) {
		// Only the right title bar button is handled; other ids fall through and do nothing.
		case R.id.right_titlle_bar_btn: {

			Intent intent = new Intent(this, PMIGetCommentActivity.class);
			intent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, blogEventReq);
			startActivity(intent);
			break;
		}
		}
	}

	@Override
	protected void onUiDataReceived(Object response, int requestType) {
		switch (requestType) {
		// blog/event detail response
		case Constants.PMI_BLOG_EVENT_DETAIL_REQ: {
			PMIBlogEventDetailResponse pmiBlogsAndEventDetRes = (PMIBlogEventDetailResponse) response;
			// A null response leaves the progress view on screen with no content shown.
			if (pmiBlogsAndEventDetRes != null) {
				refreshBlogEventDetailView(pmiBlogsAndEventDetRes);
				showUserInterFaceView();
			}

			break;
		}
		}
	}

	private void refreshBlogEventDetailView(
			PMIBlogEventDetailResponse pmiBlogsAndEventDetRes) {

		Utility.setTextViewText(this, R.id.blog_event_title_tv,
				pmiBlogsAndEventDetRes.getTitle());

		Utility.setTextViewText(this, R.id.blog_event_author_name_tv,
				pmiBlogsAndEventDetRes.getAuthor());

		String date = Utility.setDateFormat(pmiBlogsAndEventDetRes
				.getAddedDate(), Constants.COMMON_DATE_FORMAT);
		Utility.setTextViewText(this, R.id.blog_event_added_date_tv, date);

		// A count of 3 shows "3" and sets numofComments to 3; a count of 0 or less hides the count
		// view and leaves numofComments at its earlier value.
		if (pmiBlogsAndEventDetRes.getCommentCount() > 0) {
			Utility.setTextViewText(this, R.id.blog_event_detail_nun_count, ""
					+ pmiBlogsAndEventDetRes.getCommentCount());

			numofComments = pmiBlogsAndEventDetRes.getCommentCount();
		} else {
			findViewById(R.id.event_detail_num_comment_view)
					.setVisibility(View.GONE);
		}

		Utility.setWebViewTextForBlogs(this, R.id.blog_event_detail_desc_tv, pmiBlogsAndEventDetRes.getEntry());
		
		Utility.setTextViewText(this, R.id.blog_event_detail_author_tv,
				pmiBlogsAndEventDetRes.getAuthor());

	}

	public PMIBlogEventRequest getBlogEventReq() {
		return blogEventReq;
	}

	/**
	 * Replacing the request does not send a new detail request; it only changes what the comment
	 * screens receive.
	 */
	public void setBlogEventReq(PMIBlogEventRequest blogEventReq) {
		this.blogEventReq = blogEventReq;
	}

	public void onBlogEventRowClicked(View view) {
	}

	public void onViewCommentClicked(View view) {
		// Before the detail response arrives, or when its count was not positive, numofComments is
		// still 0, so only a log line is written and no screen opens.
		if (numofComments > 0) {
			pushPMIViewCommentsActivity(view);

		} else {
			MLog.e("", "No comments");
		}
	}

	private void pushPMIViewCommentsActivity(View view) {
		Intent intent = new Intent(this, PMIViewCommentsActivity.class);
		intent.putExtra(Constants.BLOG_EVENT_INTENT_KEY, blogEventReq);
		startActivity(intent);
	}

}
