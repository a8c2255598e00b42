/*
 * Titles a parsed SMS. On a button press it opens a message screen to its first number, with the
 * body filled in.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class SMSResultHandler extends ResultHandler {
    public SMSResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_sms;
    }

    @Override
    public int getButtonText() {
        return R.string.button_sms;
    }

    @Override
    public void handleButtonPress() {
        SMSParsedResult sms = (SMSParsedResult) getResult();
        // Only the first number is used; the body goes in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.getNumbers()[0]));
        intent.putExtra("sms_body", sms.getBody());
        launchIntent(intent);
    }
}
