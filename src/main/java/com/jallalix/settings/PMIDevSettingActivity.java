/*
 * Developer settings screen for choosing the server the app talks to and for refreshing the
 * authentication token. A server picked from a single-choice dialog is stored as an index and
 * turned into the server URL, while two radio buttons switch between the PMI server and a mock
 * server through Utility. A token refresh shows a progress dialog and sends an authentication
 * request with this activity as listener. The reply comes back through onResponseReceived, which
 * hides the dialog, stores the new token and writes it onto the refresh button.
 */
package com.jallalix.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

public class PMIDevSettingActivity extends Activity implements ResponseListener, DialogListener,
        AdapterView.OnItemSelectedListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The custom-title feature has to be requested before setContentView, or the window
        // rejects it; Utility then fills in the title bar.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.main_settings_layout);
        Utility.setCustomTitlebar(this, -1);
    }
    
    /**
     * Shows the server selection dialog and applies the chosen server.
     * 
     * @param v
     */
    public void onClick(View v)
    {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        // The stored index preselects the current server, so it has to be a position in
        // Constants.SERVER_LIST.
        int selectedIndex = Utility.getSelectedServer(this);
        ad.setSingleChoiceItems(Constants.SERVER_LIST, selectedIndex, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Both the stored choice and the live URL are updated, so the pick takes effect
                // now and is preselected the next time this dialog opens; the dialog then closes.
                Utility.setSelectedServer(PMIDevSettingActivity.this, which);
                Utility.setServerURL(which);
                dialog.cancel();
                
            }
        }).create().show();
    }
    
    /**
     * This method is called when the user clicks on the refresh token button.
     * 
     * @param v
     */
    public void onRefreshToken(View v)
    {
        switch (v.getId())
        {
            case R.id.tokent_btn:
                // The progress dialog is hidden again in onResponseReceived.
                CustomProgressDialog.showProgressDialog(this, "Refreshing token id");
                RequestManager.sendPMIAuthenticationReq(this, null);
                break;
                
            default:
                break;
        }
    }
    
    public void setSelectedUsername(int selectedIndex)
    {
    }
    
    /**
     * This method is called when the user selects the radio button.
     * 
     * @param view
     */
    public void onRadioBtnClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.pmi_server:
                Utility.setPMIServer(this);
                break;
            case R.id.mock_server:
                Utility.setMockserver(this);
                break;
            default:
                break;
        }
    }
    
    /**
     * This method is called when the server response is received to this class.
     */
    @Override
    public void onResponseReceived(Object responseData, int resultCode)
    {
        // Hiding comes first so that no result code, known or not, leaves the progress dialog on
        // screen.
        CustomProgressDialog.hideProgressDialog();
        switch (resultCode)
        {
            // authentication response
            case Constants.PMI_AUTHENTICATION_REQ:
                // The object is null when the request or parsing failed, which leads to the error
                // dialog below.
                PMIAuthenticationResponse pmiAutResponse = (PMIAuthenticationResponse) responseData;
                if (pmiAutResponse != null && pmiAutResponse.getAuthentication() != null)
                {
                    Utility.setAuthenticationToken(this, pmiAutResponse.getAuthentication().getAuthenToken());
                    // The refresh button itself displays the new token, read back from the same
                    // response.
                    TextView token_value = (TextView) findViewById(R.id.tokent_btn);
                    token_value.setText(pmiAutResponse.getAuthentication().getAuthenToken());
                    MessageHandler.showStringDialog(this, "Token Update Sucessfully", 1);
                }
                else
                {
                    MessageHandler.showStringDialog(this, "Can't update the authentication token", 1);
                }
                break;
                
            default:
                break;
        }
    }
    
    @Override
    public void okButtonClicked(int messageType)
    {
    }
    
    @Override
    public void cancelButtonClicked(int messageType)
    {
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Shows only the selected position, for example "text = 2" for the third item.
        Toast.makeText(this, "text = " + position, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
    
}
