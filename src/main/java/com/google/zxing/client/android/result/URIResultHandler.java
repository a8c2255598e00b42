/*
 * Handles a scanned web address. Its screen is titled with the URL label, and its button opens the
 * address with ACTION_VIEW, so the system picks the viewer.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class URIResultHandler extends ResultHandler {
    public URIResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_url;
    }

    @Override
    public int getButtonText() {
        return R.string.button_open;
    }

    @Override
    public void handleButtonPress() {
        // The cast throws ClassCastException if this handler was built with any ParsedResult other
        // than a URIParsedResult.
        launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) getResult()).getURI())));
    }
}
