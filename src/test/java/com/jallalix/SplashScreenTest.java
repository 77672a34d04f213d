/*
 * Builds the launcher under Robolectric and checks that it starts nothing until the main looper's
 * clock passes 2 s, then that it starts a login screen with both input fields and finishes itself.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A1: the launcher shows the splash image, then opens the login screen after 2 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void splashOpensLoginAfterTwoSeconds() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_img_view).getVisibility());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Robolectric runs delayed posts only when its clock moves, so advancing the main looper
		// by 2 s fires the splash's pending start.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		LoginActivity login = AppTest.open(next);
		assertTrue(login.findViewById(R.id.username_eb) instanceof EditText);
		assertTrue(login.findViewById(R.id.passwort_eb) instanceof EditText);
		System.out.println("Started SplashScreen; the screen reached is " + login.getClass().getSimpleName());
	}
}
