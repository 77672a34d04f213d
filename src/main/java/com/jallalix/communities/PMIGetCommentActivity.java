/*
 * Lets the user type a comment and posts it for the blog or event described by the
 * PMIBlogEventRequest in the launch intent. The right title-bar button validates the text, stores
 * it on that request and sends it through RequestManager with this activity as listener.
 * onResponseReceived then hides the progress dialog and closes the screen when the server returns
 * a positive comment id.
 */
package com.jallalix.communities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.restype.PMIAddCommentResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

public class PMIGetCommentActivity extends Activity implements ResponseListener
{
	private PMIBlogEventRequest request;
	private EditText userinputText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main_get_comment_layout);
		Utility.setCustomTitlebar(this, R.string.title_comments);
		setRightTitleBarButtonText(R.string.text_post);
		setLeftTitleBarButtonText(R.string.cancel_txt);
		userinputText = (EditText) findViewById(R.id.user_input_comment_et);
		request = (PMIBlogEventRequest) getIntent().getSerializableExtra(Constants.BLOG_EVENT_INTENT_KEY);
	}

	public void setRightTitleBarButtonText(int id)
	{
		View view = findViewById(R.id.right_titlle_bar_btn);
		((Button) view).setText(id);
		view.setVisibility(View.VISIBLE);
	}

	public void setLeftTitleBarButtonText(int id)
	{
		View view = findViewById(R.id.left_titlle_bar_btn);
		((Button) view).setText(id);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Click handler for both title-bar buttons: the left one cancels by finishing, the right one
	 * posts.
	 */
	public void onTitlBarBtnClicked(View view)
	{
		MLog.e("", "id:" + view.getId());
		switch (view.getId())
		{
		case R.id.left_titlle_bar_btn:
			finish();
			break;
		case R.id.right_titlle_bar_btn:
			if (validateTextField())
			{
				CustomProgressDialog.showProgressDialog(PMIGetCommentActivity.this, "Posting...");
				// The untrimmed text is sent; trimming is used only for the emptiness check.
				request.setPostComment(userinputText.getText().toString());
				RequestManager.sendPMIPostCommentReq(this, request);
			}
			else
				MLog.e("", "Validation fails");
			break;

		}
	}

	public boolean validateTextField()
	{
		boolean result = false;

		// Text that is empty or only whitespace fails validation, and the field shakes.
		if (userinputText.getText().toString().trim().length() > 0)
		{
			result = true;
		}
		else
		{
			userinputText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
			userinputText.setVisibility(View.VISIBLE);
		}

		return result;
	}

	@Override
	public void onResponseReceived(Object response, int requestType)
	{
		CustomProgressDialog.hideProgressDialog();

		if (response != null)
		{
			PMIAddCommentResponse commentResponse = (PMIAddCommentResponse) response;

			// A zero or negative id, or a null reply, keeps the screen open with the typed text so
			// the user can post again.
			if (commentResponse.getCommentId() >0)
				finish();
			
		}

	}

}
