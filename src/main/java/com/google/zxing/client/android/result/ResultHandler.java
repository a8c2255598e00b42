/*
 * Holds the activity and the parsed result. Subclasses supply the title, button label and press
 * action, and start their intents through launchIntent. getDisplayContents defaults to the parsed
 * display text.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

// One handler per parsed type: the result screen shows its title, contents and one action.
public abstract class ResultHandler {
    private final Activity activity;
    private final ParsedResult result;

    ResultHandler(Activity activity, ParsedResult result) {
        this(activity, result, null);
    }

    /**
     * rawResult is accepted but not stored.
     */
    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
    }

    public final ParsedResult getResult() {
        return result;
    }

    public CharSequence getDisplayContents() {
        return result.getDisplayResult();
    }

    public abstract int getDisplayTitle();

    public abstract int getButtonText();

    public abstract void handleButtonPress();

    final void launchIntent(Intent intent) {
        // When the task is reset from the launcher, the launched screen is cleared, so returning
        // to the app shows the app rather than the external screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        activity.startActivity(intent);
    }
}
