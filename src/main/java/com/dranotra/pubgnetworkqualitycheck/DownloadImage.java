/*
 * Runs a bandwidth test on an AsyncTask by downloading one fixed image and discarding its bytes
 * while the connection-class library's sampler measures throughput. onPreExecute starts sampling
 * on the UI thread. doInBackground runs three downloads in a row. onPostExecute reads the current
 * quality from the library's manager singleton and stops sampling. While the quality is still
 * UNKNOWN, it chains a fresh task that carries the retry count, so the chain ends after three
 * retries.
 */
package com.dranotra.pubgnetworkqualitycheck;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadImage extends AsyncTask<String, Void, Void> {

    private ConnectionClassManager mConnectionClassManager;
    /**
     * Starts as UNKNOWN and is overwritten in onPostExecute; a retry is started only while it is
     * still UNKNOWN.
     */
    private ConnectionQuality mConnectionClass = ConnectionQuality.UNKNOWN;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;
    private static final String TAG = "ConnectionClass-Sample";
    /**
     * Retry count for the whole chain of tasks, not just this one; each retry task receives it
     * from the task that created it.
     */
    private int mTries = 0;
    private String mURL = "http://www.speedtest.net/reports/images/australia-snapshot-2017/fixed-speed-score.png";
    private String url = "https://www.google.co.in/logos/doodles/2018/elisa-leonida-zamfirescus-131st-birthday-6181104577937408-l.png";
    private View mRunningBar;

    @Override
    protected void onPreExecute() {
        Log.e(TAG, "onPreExecute1");
        // Any exception from starting the sampler is swallowed, so the downloads still run even if
        // sampling did not start.
        try {
            DeviceBandwidthSampler.getInstance().startSampling();
        } catch (Exception ex) {
        }
        Log.e(TAG, "onPreExecute");
    }

    @Override
    protected Void doInBackground(String... url) {
        int count = 3;
        // Three downloads in a row give the sampler more data; a failed attempt is logged and the
        // loop goes on to the next one.
        for (int i = 0; i < count; ++i) {
            try {
                Log.e(TAG, "onExecute - Try");
                URL imageUrl = new URL("https://upload.wikimedia.org/wikipedia/commons/4/41/Fire.JPG");
                URLConnection connection = imageUrl.openConnection();
                // Caching is disabled so the bytes come over the network and the sampler sees real
                // traffic.
                connection.setUseCaches(false);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                try {
                    Log.e(TAG, "Downloading image");
                    byte[] buffer = new byte[2048];
                    // Read and discard the data; only the bandwidth sampling matters
                    while (inputStream.read(buffer) != -1) {
                    }
                } finally {
                    inputStream.close();
                    Log.e(TAG, "Closed stream");
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while downloading image.");
            }
        }

        return null;
    }
    @Override
    protected void onPostExecute(Void res) {
        try {
            mConnectionClass = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();

            Log.e(TAG, "onPost");
            DeviceBandwidthSampler.getInstance().stopSampling();
        } catch (Exception ex) {
            Log.e(TAG, "Post stop error speed");
        }

        // Trace: the first task has mTries 0 and starts a retry with 1, then 2, then 3; a task
        // holding 3 stops even if the quality is still UNKNOWN.
        if(mConnectionClass == ConnectionQuality.UNKNOWN && mTries < 3) {
            mTries++;
            Log.e(TAG, "Error in quality detection");
            // Carry the try count over so the retries stop after three attempts
            DownloadImage retry = new DownloadImage();
            retry.mTries = mTries;
            retry.execute(mURL);
        }
    }


}
