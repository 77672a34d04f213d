package com.jallalix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalix.baseactivity.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutActivity extends BaseActivity {
	private int selectednavigationbar = R.id.nb_more_view;
	private int screenType; // selects the page to load

	private WebView webView;
	private static final String ABOUT_URL = "about.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		// A missing extra means ABOUT (1); ACTIVITY_COMPONENT (2) or any other value leaves the
		// WebView empty but still configured.
		screenType = getIntent().getIntExtra(
				Constants.SCREEN_TYPE_INTENT_KEY, Constants.ABOUT);
		setCustomTitleBar(-1);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		addUserInterfaceView(View.inflate(this, R.layout.pmi_about_layout,
				null));
		showUserInterFaceView();
		// Must come before loadHtmlpage, which dereferences webView in every case.
		webView = (WebView) findViewById(R.id.about_web_view);
		loadHtmlpage();

	}

	/**
	 * Method Name : loadHtmlpage() Purpose : load the html page from the
	 * assets (about.html) Arguments : Nothing Return value :void
	 */
	private void loadHtmlpage() {
		switch (screenType) {
		case Constants.ABOUT:
			loadAboutUrl();
			break;
		case Constants.ACTIVITY_COMPONENT:

			break;
		}
		// These settings are applied after loadAboutUrl has already started the load.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});

	}

	/**
	 * Purpose : to load about.html
	 */
	private void loadAboutUrl() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// We can read and write the media
			String aboutfile = Environment.getExternalStorageDirectory() + System.getProperty("file.separator") + ABOUT_URL;
			File f = new File(aboutfile);
			boolean copied = false;
			try {
				// If this throws, copied stays false and nothing is loaded.
				if (!f.exists()) {
					f.createNewFile();
				}
			
				// The file is rewritten on every visit, so a loaded page carries the installed
				// version name.
				copied = copyFileFromAssetsReplaceVersion(AboutActivity.this,
						ABOUT_URL, aboutfile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// A failed copy loads nothing, rather than an old or empty file.
			if (copied)
				webView.loadUrl("file://" + aboutfile);

		} else {
			File mydir = getDir("About", Context.MODE_PRIVATE); // Creating an
																// internal dir;
			File fileWithinMyDir = new File(mydir, ABOUT_URL); // Getting a file
																// within the
																// dir.
			File filePath = getBaseContext().getFileStreamPath(ABOUT_URL);

			// Used when external storage is not mounted: the file of that name in the app's
			// private files directory.
			if (copyFileFromAssetsReplaceVersion(AboutActivity.this, ABOUT_URL,
					filePath.getAbsolutePath()))
				webView.loadUrl("file://" + filePath.getAbsolutePath());
		}
	}

	@Override
	protected void onUiDataReceived(Object response, int reqType) {

	}

	/**
	 * Copies an asset to destinationpath, replacing ##VERSION## with the
	 * app's version name.
	 */
	public static boolean copyFileFromAssetsReplaceVersion(Context context,
			String file_name, String destinationpath) {
		// Stays false unless the read, the version lookup and the write all finish; any exception,
		// such as a missing asset, is caught.
		boolean result = false;
		AssetManager assets = context.getAssets();
		try (InputStream in = assets.open(file_name)) {

			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String temp;
			String fileCon = "";
			while ((temp = br.readLine()) != null) {
				// readLine drops line terminators, so each line gets its "\n" back.
				fileCon = fileCon + temp + "\n";
			}
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			String version = pInfo.versionName;

			// Replaces every occurrence; a null versionName throws here and the method returns
			// false.
			fileCon = fileCon.replaceAll("##VERSION##", version);

			System.out.println(fileCon);

			// Truncates any existing file, and is closed before result becomes true.
			try (FileWriter fw = new FileWriter(new File(destinationpath))) {
				fw.write(fileCon);
				fw.flush();
			}

			result = true;
		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;
	}

}
