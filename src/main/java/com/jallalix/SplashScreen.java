/*
 * Shows an animated splash image, logs the server settings and creates the app folder, then after
 * two seconds hands over to LoginActivity and finishes; onDestroy drops that hand-over if it is
 * still pending.
 */
package com.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.jallalix.utility.Utility;

public class SplashScreen  extends Activity {

	// Handler for displaying splash activity for first two seconds.
	private final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_splash_layout);
		findViewById(R.id.splash_img_view).setAnimation(AnimationUtils.loadAnimation(this, R.anim.loader_img_anim));
		findViewById(R.id.splash_img_view).setVisibility(View.VISIBLE);
		
		MLog.d("", "-------Url Configuration---------");
		MLog.d("", "Config.SERVER = " + Config.SERVER);
		MLog.d("", "Config.PMI_URL = https://mobilesvc.portal.example:443");
		MLog.d("", "Config.PMI_AUTHENTICATION_URL = https://sso.portal.example:443");
		MLog.d("", "Config.PMI_RENEWAL_IP = https://mobile.portal.example:443");
		
		Utility.createAppFolder();
		
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashScreen.this, LoginActivity.class));
				// Finishing removes the splash from the back stack, so pressing Back on the login
				// screen does not return here.
				finish();
			}
		}, 2000);
		
	}

	// Leaving the splash screen before the two seconds are up cancels the hand-over.
	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message on this handler, including the
		// delayed login start.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
