/*
 * Reads an address from the form and, when the device is online, downloads it on a background
 * task. It decodes a barcode from the stream and passes the result to the shared result route in
 * CaptureActivity. Any failure to open or read the address is passed on as null.
 */
package com.galtevik;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galtevik.support.ConnectiveCheckingActivity;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.GenerateActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import qrcode.barcodescanner.pro2017.R;

// Decodes the code in an image fetched from an address.
public class GenerateUrlActivity extends ConnectiveCheckingActivity {
    EditText edt_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_url);
        edt_url = findViewById(R.id.edt_url);
        findViewById(R.id.btn_decode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = edt_url.getText().toString().trim();
                // An empty address only marks the field, and no download starts.
                if (url.isEmpty()) {
                    edt_url.setError(getString(R.string.msg_required));
                } else if (isConnected()) {
                    new FetchTask().execute(url);
                }
            }
        });
    }

    /**
     * doInBackground runs off the main thread, and onPostExecute runs back on it, where starting a
     * screen is allowed.
     */
    private class FetchTask extends AsyncTask<String, Void, Result> {
        @Override
        protected Result doInBackground(String... urls) {
            // try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream in = new URL(urls[0]).openStream()) {
                return GenerateActivity.decode(in);
            } catch (IOException e) {
                // A malformed address is a MalformedURLException, which is an IOException, so it
                // lands here too. The null becomes the no-code toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            CaptureActivity.showResult(GenerateUrlActivity.this, result);
        }
    }
}
