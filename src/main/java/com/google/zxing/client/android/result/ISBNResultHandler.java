/*
 * Shares the product handler's web-search button and changes only the title to ISBN.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.result.ParsedResult;

// The ISBN is searched for as a product number is.
public final class ISBNResultHandler extends ProductResultHandler {
    public ISBNResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        // rawResult is passed through to the product handler unchanged.
        super(activity, result, rawResult);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_isbn;
    }
}
