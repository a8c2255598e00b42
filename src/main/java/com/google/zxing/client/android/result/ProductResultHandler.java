/*
 * Titles a product code and runs a web search on its parsed display text.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.result.ParsedResult;

public class ProductResultHandler extends ResultHandler {
    public ProductResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        // rawResult is handed to the base constructor, which does not keep it.
        super(activity, result, rawResult);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_product;
    }

    @Override
    public int getButtonText() {
        return R.string.button_web_search;
    }

    @Override
    public void handleButtonPress() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // The query is the parsed result's display text, not the raw scanned text.
        intent.putExtra(SearchManager.QUERY, getResult().getDisplayResult());
        launchIntent(intent);
    }
}
