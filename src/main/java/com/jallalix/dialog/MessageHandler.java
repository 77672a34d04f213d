package com.jallalix.dialog;

import android.app.Activity;

/**
 * This class used to create the dialog based on the input provided. All error, warning, message should pass to handler
 * then handler uses Dialog util to present those messages.
 * 
 */

public class MessageHandler {
	/**
	 * Creates dialog which has <code>OK</code> button with message
	 * @param activity calling activity
	 * @param message this is message that to be desplayed on the screen
	 * @param dialogIdentifier will be identify dialog click event for individual functionality
	 */
    public static void showStringDialog(final Activity activity, final String message,final int dialogIdentifier) {
    	 // The message is shown as literal text with only an OK button. The activity must
    	 // implement DialogListener.
    	 new WSDialog(activity, WSDialog.MESSAGE_SET_STRING, message, dialogIdentifier);
    }
    /**
	 * Creates dialog which has <code>OK</code> and cancel button with message
	 * @param activity calling activity
	 * @param errorCode this is message that to be desplayed on the screen
	 * @param dialogIdentifier will be identify dialog click event for individual functionality
	 */
    public static void showStringDialogWithUserInteraction(final Activity activity, String errorCode,final int dialogIdentifier) {
        // Here errorCode is literal display text, not a resource name. Both OK and cancel are
        // shown.
        new WSDialog(activity, WSDialog.MESSAGE_SET_STRING_WITH_UI, errorCode, dialogIdentifier);
   }
    /**
	 * Creates dialog which has <code>OK</code> button to represent error
	 * @param activity calling activity
	 * @param errorCode name of the string resource to be desplayed on the screen
	 * @param dialogIdentifier will be identify dialog click event for individual functionality
	 */
    public static void showErrorDialog(final Activity activity, String errorCode,final int dialogIdentifier) {
        // errorCode must equal a field name in R.string. If no field matches, the layout's default
        // message text stays.
        new WSDialog(activity, WSDialog.ERROR, errorCode, dialogIdentifier);
    }
    /**
	 * Creates dialog which has <code>OK</code> and <code>CANCEL</code> button to represent warning
	 * @param activity calling activity
	 * @param errorCode name of the string resource to be desplayed on the screen
	 * @param dialogIdentifier will be identify dialog click event for individual functionality
	 */
    public static void showWarningDialog(final Activity activity, String errorCode,final int dialogIdentifier) {
        // String.valueOf turns a null code into the text "null" before the resource lookup.
        new WSDialog(activity, WSDialog.WARNING,String.valueOf(errorCode), dialogIdentifier);
    }
    /**
	 * Creates dialog which has <code>OK</code> and <code>CANCEL</code> button to represent Alert
	 * @param activity calling activity
	 * @param errorCode name of the string resource to be desplayed on the screen
	 * @param dialogIdentifier will be identify dialog click event for individual functionality
	 */
    public static void showAlertDialog(final Activity activity, String errorCode,final int dialogIdentifier) {
    	 // The buttons read Yes and No instead of OK and cancel.
    	 new WSDialog(activity, WSDialog.ALERT,String.valueOf(errorCode), dialogIdentifier);
    }
    /**
	 * Creates dialog which has <code>OK</code> button to represent normal message
	 * @param activity calling activity
	 * @param messageCode name of the string resource to be desplayed on the screen
	 * @param dialogIdentifier will be identify dialog click event for individual functionality
	 */
    public static void showMessageDialog(final Activity activity, String messageCode, final int dialogIdentifier) {
        // messageCode is a field name in R.string, looked up the same way as error codes.
        new WSDialog(activity, WSDialog.MESSAGE,messageCode, dialogIdentifier);
    }
}
