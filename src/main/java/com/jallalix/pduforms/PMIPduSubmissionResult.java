/*
 * Shows the outcome of a PDU submission from a RuleResults object passed in the
 * PMIPDU_SUBMIT_RESULT_CONTENT extra. onCreate reads that extra, and setContent then fills in the
 * category, the formatted start and end dates, and a title label chosen from AppState.Cat_Id. It
 * also appends one two-column row per rule result beneath a header row. The Done button returns to
 * PMICommunitiesActivity on its PDU screen.
 */
package com.jallalix.pduforms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalix.AppState;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.communities.PMICommunitiesActivity;
import com.jallalix.restype.RuleResults;
import com.jallalix.restype.RuleResultsRS;
import com.jallalix.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.List;

public class PMIPduSubmissionResult extends Activity {
	RuleResults results;
	Display display;

	LinearLayout parentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android only accepts window feature requests before content is added, so this call must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.pdu_submit_result);

		Utility.setCustomTitlebar(this, -1);

		display = this.getWindowManager().getDefaultDisplay();
		parentLayout = (LinearLayout) this
				.findViewById(R.pdu_submit_result.parentLayout);
		results = (RuleResults) this.getIntent().getSerializableExtra(
				Constants.PMIPDU_SUBMIT_RESULT_CONTENT);

		setContent();

	}

	private void setContent() {

		// One formatter, using the default locale, formats both dates with the same pattern.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(Constants.DATE_STARTED_DATE_FORMAT);
		String html = "<b>Date Started : </b>";
		TextView categoryTitleValue = (TextView) findViewById(R.pdu_submit_result.categoryTitleValue);
		categoryTitleValue.setText(AppState.Category);
		// Results come from the PMIPDU_SUBMIT_RESULT_CONTENT extra, which is read here first.
		html = html + dateFormatter.format(results.startDate);
		TextView startDateValue = (TextView) findViewById(R.pdu_submit_result.startDateValue);
		startDateValue.setText(Html.fromHtml(html));
		html = "<b>Date Finished : </b>";
		html = html + dateFormatter.format(results.endDate);
		TextView endDateValue = (TextView) findViewById(R.pdu_submit_result.endDateValue);
		endDateValue.setText(Html.fromHtml(html));

		MLog.d("", "sd:" + results.startDate);
		MLog.d("", "ed:" + results.endDate);

		// Cat_Id must be numeric text, or parseInt throws NumberFormatException. An id of 36
		// selects the component title, 30 the activity title, and any other id the program title.
		if (Integer.parseInt(AppState.Cat_Id) == 36)
			((TextView) findViewById(R.pdu_submit_result.activityTitle))
					.setText(PMIPduSubmissionResult.this
							.getString(R.string.component_title_name_txt));
		else if (Integer.parseInt(AppState.Cat_Id) == 30) {
			((TextView) findViewById(R.pdu_submit_result.activityTitle))
					.setText(PMIPduSubmissionResult.this
							.getString(R.string.activity_title_txt));
		} else
			((TextView) findViewById(R.pdu_submit_result.activityTitle))
					.setText(PMIPduSubmissionResult.this
							.getString(R.string.pgm_title_txt));
		((TextView) findViewById(R.pdu_submit_result.activityTitleValue))
				.setText(""+results.activityTitle);

		// ruleRs and pduValues are read with the same index, so pduValues needs at least as many
		// entries as ruleRs or an ArrayIndexOutOfBoundsException is thrown.
		List<RuleResultsRS> ruleSet = results.ruleRs;

		for (int no = 0; no < ruleSet.size(); no++) {
			LinearLayout layt = new LinearLayout(this);
			// The bold PDUs / Claim ID header is added only before the first row, so an empty rule
			// list shows neither header nor rows.
			if (no == 0) {
				LinearLayout l = new LinearLayout(this);
				TextView pduTxtT = new TextView(this);
				pduTxtT.setText("PDUs");
				pduTxtT.setTextColor(Color.BLACK);
				pduTxtT.setTypeface(Typeface.DEFAULT_BOLD);
				// Each column gets half the display width, giving two equal columns. For example,
				// on a 720-pixel-wide display each column is fixed at 360.
				pduTxtT.setMinWidth(display.getWidth() / 2);
				pduTxtT.setMaxWidth(display.getWidth() / 2);
				l.addView(pduTxtT);

				TextView claimIdTxtT = new TextView(this);
				claimIdTxtT.setText("Claim ID");
				claimIdTxtT.setTextColor(Color.BLACK);
				claimIdTxtT.setTypeface(Typeface.DEFAULT_BOLD);
				claimIdTxtT.setMinWidth(display.getWidth() / 2);
				claimIdTxtT.setMaxWidth(display.getWidth() / 2);
				l.addView(claimIdTxtT);

				parentLayout.addView(l);
			}

			RuleResultsRS result = ruleSet.get(no);

			TextView pduTxt = new TextView(this);
			// Each row reads as "certType : value", pairing a rule's certificate type with the
			// submitted PDU value at the same position.
			pduTxt.setText(result.getCertType() + " : " + results.pduValues[no]);
			pduTxt.setTextColor(Color.BLACK);
			pduTxt.setMinWidth(display.getWidth() / 2);
			pduTxt.setMaxWidth(display.getWidth() / 2);
			layt.addView(pduTxt);

			TextView claimIdTxt = new TextView(this);
			claimIdTxt.setText("" + result.getClaimId());
			claimIdTxt.setTextColor(Color.BLACK);
			claimIdTxt.setMinWidth(display.getWidth() / 2);
			claimIdTxt.setMaxWidth(display.getWidth() / 2);
			layt.addView(claimIdTxt);

			parentLayout.addView(layt);
		}

	}

	public void onDoneButtonClicked(View v) {

		Intent i = new Intent(this, PMICommunitiesActivity.class);
		/* By using this logic we are going to default screen */
		i.putExtra(Constants.SCREEN_TYPE_INTENT_KEY, Constants.PDU);
		// If a PMICommunitiesActivity is already in the task, CLEAR_TOP finishes every activity
		// above it, including this one, so Back does not return here.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(i);

	}

}
