package com.jallalix.webservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jallalix.MLog;
import com.jallalix.components.LoaderImageView;
import com.jallalix.utility.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads one image over HTTP in the background and hands the decoded bitmap to a
 * LoaderImageView. onPreExecute tells the view that loading has started. doInBackground fetches
 * and decodes the image using the stored authentication token, and onPostExecute passes the
 * bitmap, or null on failure, to the view's downloadCompleted.
 */
public class ImageDownloader extends AsyncTask<String, Void, Bitmap>
{
    private String                             url;
    /**
     * Held weakly so a pending download does not keep the view alive; if the view has been
     * collected, the result is dropped.
     */
    private final WeakReference<LoaderImageView> imageViewReference;
    private Context                            context;
    
    public ImageDownloader(Context con, LoaderImageView imageView)
    {
        imageViewReference = new WeakReference<LoaderImageView>(imageView);
        context = con;
    }
    
    @Override
    protected Bitmap doInBackground(String... params)
    {
        Bitmap mBitmap = null;
        if (params != null && params.length > 0)
        {
            url = params[0];
            MLog.d("", url);
            HttpGet httpRequest = new HttpGet(url);
            httpRequest.addHeader("Content-Type", "application/jpeg");
            // The stored authentication token goes in the Authorization header, read through the
            // context given to the constructor.
            httpRequest.addHeader("Authorization", Utility.getAuthenticationToken(context));
            DefaultHttpClient client = Utility.getNewHttpClient();
            try
            {
                HttpResponse response = client.execute(httpRequest);
                InputStream is = response.getEntity().getContent();
                // decodeStream returns null when the bytes are not a decodable image, so a server
                // error page also ends as a null bitmap.
                mBitmap = BitmapFactory.decodeStream(is);
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs only after decoding has finished, since the stream is read from the
                // client's connection.
                client.getConnectionManager().shutdown();
            }
        }
        return mBitmap;
    }
    
    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        if (isCancelled())
        {
            // A cancelled task hands the view null rather than a bitmap.
            bitmap = null;
        }
        
        if (imageViewReference != null)
        {
            LoaderImageView imageView = imageViewReference.get();
            if (imageView != null)
            {
                imageView.downloadCompleted(bitmap);
            }
        }
    }
    
    @Override
    protected void onPreExecute()
    {
        if (imageViewReference != null)
        {
            LoaderImageView imageView = imageViewReference.get();
            if (imageView != null)
            {
                imageView.startDowload();
            }
        }
    }
}
