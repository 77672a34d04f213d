/*
 * Shows a read-only summary of one category result handed in through the launching Intent, and
 * lets the user move on to the result screen. onCreate builds the shared base layout, reads the
 * CategoryResultObject extra, and fills the activity, provider and PDU text views through
 * setDefaultValuesForFields. onClickSelect passes the same object on to AtoFResultActivity.
 */
package com.jallalix.pduforms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.reqtype.CategoryResultObject;
import com.jallalix.restype.PDUs;
import com.jallalix.utility.Utility;

import java.util.List;

public class ACategoryActivity extends BaseActivity{

	/** Selected navigation bar id */
	private int selectednavigationbar = R.id.nb_pdu_view;

	/** Category result object */
	private CategoryResultObject categoryResultObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout); 
		
		setCustomTitleBar(-1);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);

		addUserInterfaceView(View.inflate(this,R.layout.pmi_cat_a_form, null));

		// The extra must be present: setDefaultValuesForFields dereferences this object without a
		// null check.
		categoryResultObject = (CategoryResultObject)getIntent().getSerializableExtra(Constants.CATE_RESULT_INTENT_KEY);
		showProgressView();
		setDefaultValuesForFields();
		showUserInterFaceView();
	}

	public void setDefaultValuesForFields() {

		Utility.setTextViewText(this, R.id.acategory_activity_name_tv,categoryResultObject.getActivityName());
		Utility.setTextViewText(this, R.id.acategory_activity_no_tv,categoryResultObject.getActivityId());
		Utility.setTextViewText(this, R.id.acategory_provider_name_tv,categoryResultObject.getProviderName());
		Utility.setTextViewText(this, R.id.acategory_provider_no_tv,categoryResultObject.getProviderNo());

		// Starts empty, so an empty PDU list leaves the PDU view blank.
		String pduTextValue = "";

		List<PDUs>  pdUs = categoryResultObject.getPduList();

		for (int i = 0; i <  pdUs.size(); i++) {

			PDUs pdu = pdUs.get(i);
			// Each PDU becomes one HTML line. "&#174;" renders as the registered sign, and the
			// value is rounded to two decimals in the default locale. For example, type X with
			// 3.456 gives "X®: 3.46<br>".
			pduTextValue = pduTextValue + pdu.getCcrType() + "&#174;: " + "" + String.format("%.2f", Float.valueOf(pdu.getPdu()))+"<br>";
		
		}
		
		// Rendered as HTML so that the <br> breaks and the entity added in the loop take effect.
		Utility.setTextViewHtmlFormedText(this, R.id.acategory_pdu_tv,pduTextValue);
	}

	@Override
	protected  void onUiDataReceived(Object response, int reqType) {

		// Every reqType falls to default, so any response is ignored here.
		switch (reqType) {
		default:
			break;
		}
	}
	
	public void onClickSelect(View view) {

		// Navigate to 'a' to 'f' result screen
		Intent intent = new Intent(this,AtoFResultActivity.class);
		// Uses the same key as on entry, so the result screen reads the object the same way.
		intent.putExtra(Constants.CATE_RESULT_INTENT_KEY,categoryResultObject);
		startActivity(intent);
	}
	
}
