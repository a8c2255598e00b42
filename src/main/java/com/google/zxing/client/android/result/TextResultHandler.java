/*
 * Handles a scan result that is plain text. Its screen is titled with the text label, and its one
 * button sends the result's display text to any app that takes a plain-text ACTION_SEND.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.result.ParsedResult;

public final class TextResultHandler extends ResultHandler {
    public TextResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_text;
    }

    @Override
    public int getButtonText() {
        return R.string.button_share;
    }

    @Override
    public void handleButtonPress() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The display form of the parsed result is shared here, not the raw scanned string.
        // ResultScreenTest expects it to equal the scanned words.
        intent.putExtra(Intent.EXTRA_TEXT, getResult().getDisplayResult());
        launchIntent(intent);
    }
}
