/*
 * Supplies the PDF viewer base class with this app's drawables, layouts and view ids for the page
 * arrows, the zoom buttons, the password prompt and the page number dialog; each method returns
 * one fixed resource id.
 */
package com.jallalix.home;

import com.jallalix.R;

import net.sf.andpdf.pdfviewer.PdfViewerActivity;

/**
 * 
 * @Description: Shows the member ID card PDF.
 *
 */
public class PMIPDFactivity extends PdfViewerActivity {

	public int getPreviousPageImageResource() {
		return R.drawable.left_arrow;
	}

	public int getNextPageImageResource() {
		return R.drawable.right_arrow;
	}

	public int getZoomInImageResource() {
		return R.drawable.zoom_in;
	}

	public int getZoomOutImageResource() {
		return R.drawable.zoom_out;
	}

	public int getPdfPasswordLayoutResource() {
		return R.layout.pdf_file_password;
	}

	public int getPdfPageNumberResource() {
		return R.layout.dialog_pagenumber;
	}

	public int getPdfPasswordEditField() {
		return R.id.etPassword;
	}

	public int getPdfPasswordOkButton() {
		return R.id.btOK;
	}

	public int getPdfPasswordExitButton() {
		return R.id.btExit;
	}

	public int getPdfPageNumberEditField() {
		return R.id.pagenum_edit;
	}
}
