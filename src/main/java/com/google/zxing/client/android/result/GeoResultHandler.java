/*
 * Titles a parsed location. On a button press it opens its geo: URI with whatever app handles
 * ACTION_VIEW for it.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class GeoResultHandler extends ResultHandler {
    public GeoResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_location;
    }

    @Override
    public int getButtonText() {
        return R.string.button_show_map;
    }

    @Override
    public void handleButtonPress() {
        // The URI comes straight from the parsed result, so the map app gets its coordinates
        // unchanged.
        launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(((GeoParsedResult) getResult()).getGeoURI())));
    }
}
