package com.jallalix.webservice;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.jallalix.CommonDatas;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.components.LoaderImageView;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.utility.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Downloads a PDF over HTTP in the background, saves it through Utility and opens it once the task
 * finishes. doInBackground fetches the file with the stored authentication token and stores the
 * result of writeImageInFile in _pdfFileObj. onPostExecute, on the main thread, hides the progress
 * dialog and reads that field to decide whether to open the file or show an error. The context
 * given to the constructor must be an Activity, since it is cast for the error dialogs.
 */
public class PDFDownloader extends AsyncTask<String, Void, Void>
{
    private String                             url;
    private Context                            context;
    /**
     * Stays null unless writeImageInFile returned an object, which onPostExecute treats as a
     * failed download.
     */
    private CommonDatas.PdfFileData            _pdfFileObj;
    private DefaultHttpClient                  client;
    
    public PDFDownloader(Context con, LoaderImageView imageView)
    {
        context = con;
    }
    
    @Override
    protected Void doInBackground(String... params)
    {
        if (params != null && params.length > 0)
        {
            url = params[0];
            MLog.d("", url);
            HttpGet httpRequest = new HttpGet(url);
            httpRequest.addHeader("Content-Type", "application/pdf");
            httpRequest.addHeader("Authorization", Utility.getAuthenticationToken(context));
            
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, Constants.TIME_OUT_CONNECTION);
            // The client is kept in a field and created before the try, so the finally block
            // always has a client to shut down.
            client = Utility.getNewHttpClient();
           // setParams replaces the client's parameter set. The 60 s limit covers
            // connecting only.
            client.setParams(httpParameters);
            
            try
            {
                HttpResponse response = client.execute(httpRequest);
                // An error reply carries no card: it is a failed download, not a file to open.
                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                    throw new IOException(response.getStatusLine().toString());
                InputStream is = response.getEntity().getContent();
                // Any failure before this line leaves _pdfFileObj null.
                _pdfFileObj = Utility.writeImageInFile(is, context);
                MLog.e("", "-----------Sucessfully pdf file downloaded-------");
            }
            catch (MalformedURLException e)
            {
                MLog.e("", "-----------Pdf file Downloading failed-------");
                e.printStackTrace();
            }
            catch (IOException e)
            {
                MLog.e("", "-----------Pdf file Downloading failed-------");
                e.printStackTrace();
            }
            catch (Exception e)
            {
                // Other failures, including a reply with no body, are printed and also leave
                // _pdfFileObj null.
                e.printStackTrace();
            }
            finally
            {
                client.getConnectionManager().shutdown();
            }
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        // Hides the shared progress dialog before any error dialog or viewer appears.
        CustomProgressDialog.hideProgressDialog();
        // There are three outcomes. No file object gives the download error. A created file is
        // opened from the SD card or through openpdf, depending on _isSdCard. An object whose file
        // was not created gets the storage error instead.
        if (_pdfFileObj == null)
        {
            MessageHandler.showErrorDialog((Activity) context, "pdf_download_failed", 0);
        }
        else if (_pdfFileObj._isPdfFileCreated == true)
        {
            if (_pdfFileObj._isSdCard == true)
            {
                Utility.openSdCardpdf(context);
            }
            else
            {
                Utility.openpdf(context);
            }
            
        }
        else
        {
            MessageHandler.showErrorDialog((Activity) context, "pdf_storage_error", 0);
        }
        
    }
    
    @Override
    protected void onPreExecute()
    {
    }
}
