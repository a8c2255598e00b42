/*
 * Titles a parsed email address. On a button press it opens a compose screen addressed to it, with
 * subject and body.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class EmailAddressResultHandler extends ResultHandler {
    public EmailAddressResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_email;
    }

    @Override
    public int getButtonText() {
        return R.string.button_email;
    }

    @Override
    public void handleButtonPress() {
        EmailAddressParsedResult email = (EmailAddressParsedResult) getResult();
        // Only the first recipient goes into the mailto address; subject and body travel as
        // extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.getTos()[0]));
        intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
        launchIntent(intent);
    }
}
