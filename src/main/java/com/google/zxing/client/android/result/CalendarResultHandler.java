/*
 * Titles a parsed event. On a button press it opens the calendar insert screen with the event's
 * summary, start, end and location.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class CalendarResultHandler extends ResultHandler {
    public CalendarResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_calendar;
    }

    @Override
    public int getButtonText() {
        return R.string.button_add_calendar;
    }

    @Override
    public void handleButtonPress() {
        CalendarParsedResult event = (CalendarParsedResult) getResult();
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, event.getSummary());
        // The start and end are passed as the parsed timestamps, in milliseconds.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartTimestamp());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndTimestamp());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
        launchIntent(intent);
    }
}
