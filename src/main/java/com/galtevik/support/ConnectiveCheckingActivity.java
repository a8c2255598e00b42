/*
 * Base activity whose isConnected reports whether the device is online and shows a no-connection
 * toast when it is not.
 */
package com.galtevik.support;

import android.app.Activity;
import android.widget.Toast;

import qrcode.barcodescanner.pro2017.R;

public class ConnectiveCheckingActivity extends Activity {
    protected boolean isConnected() {
        if (new Utils(this).isOnline()) {
            return true;
        }
        Toast.makeText(this, R.string.msg_no_connection, Toast.LENGTH_SHORT).show();
        return false;
    }
}
