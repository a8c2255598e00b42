/*
 * Wraps one stored Result; list rows show only its text.
 */
package com.google.zxing.client.android.history;

import com.google.zxing.Result;

public final class HistoryItem {
    private final Result result;

    HistoryItem(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public String getDisplayAndDetails() {
        return result.getText();
    }
}
