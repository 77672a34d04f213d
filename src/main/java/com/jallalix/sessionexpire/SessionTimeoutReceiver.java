package com.jallalix.sessionexpire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallalix.Constants;
import com.jallalix.LoginActivity;
import com.jallalix.MLog;

/**
 * This Receiver is called when the logout timer is completed. When the time out occurs while the app is in the
 * foreground, we call the LoginActivity to login into the system again; otherwise the pending login is remembered.
 */
public class SessionTimeoutReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        MLog.d("", "receiver called..............");
        // In the foreground the login screen opens at once. Otherwise the flag records that a
        // login is still owed.
        if (Constants.isISAPPFOREGROUND() == true)
        {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity._isLoginpageTimeout, true);
            // NEW_TASK is required to start an activity from a receiver's non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Constants.setISLOGINNOTINVOKED(false, context);
        }
        else
        {
            Constants.setISLOGINNOTINVOKED(true, context);
        }
        abortBroadcast();
    }
    
}
