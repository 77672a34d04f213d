package com.jallalix.home;

import android.app.Activity;

/**
 * 
 * @Description: Shows the membership renewal site.
 *
 */
public class RenewalActivity extends Activity {
}
