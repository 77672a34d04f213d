/*
 * Holds small data classes; PdfFileData describes one PDF file and its storage.
 */
package com.jallalix;

import java.io.File;

public class CommonDatas {
	
	public static class PdfFileData {
		public File _pdfFile;
		public Boolean _isSdCard;
		public Boolean _isPdfFileCreated = true;
	}
	
	
}
