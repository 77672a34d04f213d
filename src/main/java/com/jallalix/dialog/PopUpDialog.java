/*
 * A pick-list dialog built from a DataModel whose key and data arrays run in parallel by index:
 * data supplies the visible labels, and key supplies the identifiers that are reported back.
 * Earlier picks arrive as "~"-joined keys and are pre-checked. Typing in the optional search box
 * scrolls the list to the first label that starts with the typed text. On Done, getSelectedValues
 * packs the checked keys and labels into one "keys^labels" string, which onClick splits back into
 * the model before it calls the owning activity's PopUpDialogListener.
 */
package com.jallalix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.reqtype.DataModel;
import com.jallalix.utility.Utility;

public class PopUpDialog implements OnClickListener ,OnKeyListener{

	private Context mContext;
	private Button doneButton;
	private Button cancelButton;
	private Dialog mDialog;
	private PopUpDialogListener mPopupDialogListener;
	private ListView mPopupListView;
	private DataModel mDataModel;
	private EditText mInputSearchTxt;
	public PopUpDialog(Activity activity,DataModel dataModel) {
		// The activity must implement PopUpDialogListener, or this cast throws ClassCastException.
		mPopupDialogListener = (PopUpDialogListener) activity;
		mContext=activity;
		this.mDataModel=dataModel;
		// The search box is shown only for lists of more than 10 keys, so 11 keys show it and 10
		// hide it.
		if(mDataModel.getKey().length>10){
			mDataModel.setNeedSearchBox(true);	
		}else
		{
			mDataModel.setNeedSearchBox(false);
		}
		
		mDialog=new Dialog(mContext,R.style.CustomMessageDialog);
		View popUpDialogView=View.inflate(mContext, R.layout.popup_dialog_screen, null);
		TextView titleTextview=(TextView)popUpDialogView.findViewById(R.id.popup_dialog_title_view);
		titleTextview.setText(mDataModel.getTitleName());
		doneButton=(Button)popUpDialogView.findViewById(R.id.popup_dialog_done_button);
		cancelButton=(Button)popUpDialogView.findViewById(R.id.popup_dialog_cancel_button);
		mPopupListView=(ListView)popUpDialogView.findViewById(R.id.popup_dialog_listview);
		ArrayAdapter<String> commonAdapter;
		// A selection mode of 1 gives radio-style single choice, and any other value gives
		// multiple choice.
		if(1==mDataModel.getSelectionMode())
		{
			mPopupListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
			commonAdapter=new ArrayAdapter<String>(mContext, R.layout.list_item_single_choice, dataModel.getData());
		}
		else
		{
			mPopupListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			commonAdapter=new ArrayAdapter<String>(mContext, R.layout.list_item_multiple_choice, dataModel.getData());
		}		
		mPopupListView.setAdapter(commonAdapter);
		
		if(mDataModel.getSelectedKeys() != null && mDataModel.getSelectedKeys().length() >0)
		 {
			 // Selected keys are "~"-joined, so "A~C" checks the rows whose keys are A and C.
			 String []selctedKey=mDataModel.getSelectedKeys().split("~");
			 setDefaultSelectedValues(selctedKey);
		 }
		
		mInputSearchTxt=(EditText)popUpDialogView.findViewById(R.id.popUp_dialog_input_search_textview);
		mInputSearchTxt.setOnKeyListener(this);
		if(mDataModel.isNeedSearchBox())
		{
			mInputSearchTxt.setVisibility(View.VISIBLE);
		}else
		{
			mInputSearchTxt.setVisibility(View.GONE);
		}
		mInputSearchTxt.addTextChangedListener(inputTextChangeWatcher);
		doneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		WindowManager   manager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		// The dialog width is 90% of the display width, so a 1080-pixel-wide screen gives 972.
		int                      width = (int)(.9*manager.getDefaultDisplay().getWidth());
		
		ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(popUpDialogView,param);
		// The dialog is not shown when the activity is finishing, since a dialog cannot attach to
		// a window that is going away.
		if(!((Activity) mContext).isFinishing())
		{
			mDialog.show();
		}
	}
	
	public void setDefaultSelectedValues(final String []selctedKey)
	{
		if(selctedKey == null || mDataModel.getKey()== null )
		{
			return;
		}
		// Each requested key is matched against every key in the model. Each match is checked and
		// scrolled to, so the list ends up positioned on the last match found.
		for(int i = 0 ; i < selctedKey.length ; i++)
		{
			for(int j =0 ; j < mDataModel.getKey().length ; j++)
			{
				if(mDataModel.getKey()[j].equals(selctedKey[i]))
				{
					mPopupListView.setItemChecked(j, true);
					mPopupListView.setSelection(j);					
				}
			}
		}
	}
	
	/**
	 * To filter the search based on the search text which user started to type.
	 * @param searchTxt string that user started to type
	 * @return index of the search result item which matches user input search text.
	 */
	private int itemFilterSearch(final String searchTxt) {
		for(int i=0;i<mDataModel.getData().length;i++)
		{
			// The match is a case-insensitive prefix test, so "ba" finds "Banana". The first match
			// in label order wins.
			if(mDataModel.getData()[i].toLowerCase().startsWith(searchTxt.toLowerCase()))
			{
				return i;
			}
		}
		return -1;
		
	}
	
	/**
	 * This interface will get notified when the data text changes
	 */
	private TextWatcher inputTextChangeWatcher = new TextWatcher() 
	{
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) 
		{}
		public void afterTextChanged(Editable s) 
		{ 
			int selectedIndex=0;
			// Clearing the search text scrolls back to the top row.
			if("".equals(s.toString()))
			{
				selectedIndex=0;
				mPopupListView.setSelection(selectedIndex);
			}
			else
			{
				selectedIndex=itemFilterSearch(s.toString());
				mPopupListView.setSelection(selectedIndex);
			}
		}
	};


	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
		case R.id.popup_dialog_done_button:
			String outputString=getSelectedValues();
			// The dialog is dismissed before the listener runs, so the listener sees a closed
			// dialog.
			mDialog.dismiss();
			if(outputString != null && outputString.length() > 0)
			 {
	    	  // split takes a regex, so "^" must be escaped to match literally. The limit splits at
	    	  // the first "^" only, so empty values or values holding "^" stay whole.
	    	  String[] outputArray=outputString.split("\\^", 2);
	    	  mDataModel.setSelectedKeys(outputArray[0]);
	    	  mDataModel.setSelectedValues(outputArray[1]);	
	    	  mPopupDialogListener.doneButtonClicked(mDataModel);
			 }
			else
			{
				// An empty selection still reaches doneButtonClicked, with both the selected keys
				// and values set to null.
				mDataModel.setSelectedKeys(null);
		    	mDataModel.setSelectedValues(null);	
		    	mPopupDialogListener.doneButtonClicked(mDataModel);				
			}
		  break;
		case R.id.popup_dialog_cancel_button:
			mDialog.dismiss();
			mPopupDialogListener.cancelButtonClicked();
		  break;
		}
	}
	
	/**
	 * To know which value is selected by user , baseed on the radio button selection it will
	 *  return the values and keys of the selected items
	 * @return keys and values of the selected items
	 */
	public String getSelectedValues()
	{
		String selectedValue="";
		String selectedkey="";
		// The sparse array can hold entries for rows that were unchecked, so only true values are
		// collected.
		SparseBooleanArray sparseBooleanArray=mPopupListView.getCheckedItemPositions();
		for(int i=0;i<sparseBooleanArray.size();i++)
		{
			if(sparseBooleanArray.valueAt(i))
			{
				MLog.d("", "Index = "+sparseBooleanArray.indexOfKey(i));
				// Keys and labels are looked up at the same position, which relies on the two
				// arrays being parallel. With keys {a,b,c}, labels {Apple,Banana,Cherry} and rows
				// 0 and 2 checked, the result is "a~c^Apple~Cherry".
				selectedkey=selectedkey+mDataModel.getKey()[sparseBooleanArray.keyAt(i)]+"~";
				selectedValue=selectedValue+mDataModel.getData()[sparseBooleanArray.keyAt(i)]+"~";
			}
		}
		if(selectedkey!="" && selectedkey.length()>1){
			
			// This drops the trailing "~" added by the loop.
			selectedkey=selectedkey.substring(0, selectedkey.lastIndexOf("~"));
			selectedValue=selectedValue.substring(0, selectedValue.lastIndexOf("~"));
			return selectedkey+"^"+selectedValue;
		}
		else{
			return null;
		}
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// On key-down, Enter or D-pad center hides the keyboard and consumes the event. Any other
		// key returns false so the EditText handles it normally.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				Utility.hideKeyBoard(mContext,mInputSearchTxt);
				return true;
			default:
				break;
			}
		}
		return false;
	}
}
