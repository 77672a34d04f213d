package com.jallalix.home;

import android.app.Activity;

/**
 * 
 * @Description: Shows the member ID card PDF.
 *
 */
public class PMIPDFactivity extends Activity {
}
