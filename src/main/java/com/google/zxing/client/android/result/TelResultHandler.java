/*
 * Titles a parsed phone number. On a button press it opens the dialer with the number filled in.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class TelResultHandler extends ResultHandler {
    public TelResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_phone;
    }

    @Override
    public int getButtonText() {
        return R.string.button_dial;
    }

    @Override
    public void handleButtonPress() {
        // ACTION_DIAL only fills in the dialer, so the call is not placed without the user.
        launchIntent(new Intent(Intent.ACTION_DIAL, Uri.parse(((TelParsedResult) getResult()).getTelURI())));
    }
}
