/*
 * Unlike the andpdf library, which renders each page, this stub counts pages by matching "/Type
 * /Page" in the file's bytes read as ISO-8859-1, where the \b keeps "/Type /Pages" from counting.
 * Zoom only scales the blank sheet.
 */
package net.sf.andpdf.pdfviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the andpdf library's PdfViewerActivity, an outside library that no package
 * registry here serves, with only the members the app's PMIPDFactivity uses. Rendering a PDF is a
 * renderer's work: this stand-in opens the file that the intent names, counts its pages and pages
 * through them, showing each page as a plain white sheet with its number. An encrypted file first
 * asks for its password, which only a renderer could check. The subclass names the images and
 * layouts.
 */
public abstract class PdfViewerActivity extends Activity {

	public static final String EXTRA_PDFFILENAME = "net.sf.andpdf.extra.PDFFILENAME";

	private int pageCount;
	private int page;
	private float zoom = 1;
	private TextView label;
	private TextView sheet;

	public abstract int getPreviousPageImageResource();

	public abstract int getNextPageImageResource();

	public abstract int getZoomInImageResource();

	public abstract int getZoomOutImageResource();

	public abstract int getPdfPasswordLayoutResource();

	public abstract int getPdfPageNumberResource();

	public abstract int getPdfPasswordEditField();

	public abstract int getPdfPasswordOkButton();

	public abstract int getPdfPasswordExitButton();

	public abstract int getPdfPageNumberEditField();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String pdf = read(getIntent().getStringExtra(EXTRA_PDFFILENAME));
		Matcher pages = Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
		while (pages.find()) {
			pageCount++;
		}
		if (pdf.contains("/Encrypt")) {
			setContentView(getPdfPasswordLayoutResource());
			findViewById(getPdfPasswordOkButton()).setOnClickListener(v -> {
				if (((EditText) findViewById(getPdfPasswordEditField())).length() > 0) {
					showPages();
				}
			});
			findViewById(getPdfPasswordExitButton()).setOnClickListener(v -> finish());
		} else {
			showPages();
		}
	}

	private void showPages() {
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.addView(button(getPreviousPageImageResource(), v -> showPage(page - 1)));
		label = new TextView(this);
		label.setText(page + "/" + pageCount);
		label.setOnClickListener(v -> askPageNumber());
		bar.addView(label);
		bar.addView(button(getNextPageImageResource(), v -> showPage(page + 1)));
		bar.addView(button(getZoomOutImageResource(), v -> zoom(zoom / 1.5f)));
		bar.addView(button(getZoomInImageResource(), v -> zoom(zoom * 1.5f)));
		sheet = new TextView(this);
		sheet.setBackgroundColor(Color.WHITE);
		sheet.setGravity(Gravity.CENTER);
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(bar);
		screen.addView(sheet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(screen);
		showPage(1);
	}

	private ImageButton button(int image, View.OnClickListener listener) {
		ImageButton button = new ImageButton(this);
		button.setImageResource(image);
		button.setOnClickListener(listener);
		return button;
	}

	private void showPage(int number) {
		if (number >= 1 && number <= pageCount) {
			page = number;
			label.setText(page + "/" + pageCount);
			sheet.setText("Page " + page);
		}
	}

	private void zoom(float scale) {
		zoom = scale;
		sheet.setScaleX(zoom);
		sheet.setScaleY(zoom);
	}

	private void askPageNumber() {
		final View view = View.inflate(this, getPdfPageNumberResource(), null);
		new AlertDialog.Builder(this).setView(view).setPositiveButton(android.R.string.ok, (dialog, which) -> {
			String number = ((EditText) view.findViewById(getPdfPageNumberEditField())).getText().toString();
			if (number.matches("\\d{1,9}")) {
				showPage(Integer.parseInt(number));
			}
		}).show();
	}

	private static String read(String path) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = new FileInputStream(path)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
	}
}
