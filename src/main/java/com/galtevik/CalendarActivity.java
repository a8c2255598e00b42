/*
 * Builds an iCalendar VEVENT from a summary, a start and an optional end, with the times passed
 * through as typed.
 */
package com.galtevik;

import qrcode.barcodescanner.pro2017.R;

public class CalendarActivity extends CreateActivity {
    public CalendarActivity() {
        // Mask 3 sets bits 0 and 1, so summary and start are required and the end may stay empty.
        super(R.string.lbl_calendar, 3, R.string.hint_title, R.string.hint_start, R.string.hint_end);
    }

    // iCalendar text reserves \ ; and , but not the colon.
    @Override
    String content(String... values) {
        // An empty end leaves out the DTEND line altogether.
        return "BEGIN:VEVENT\nSUMMARY:" + values[0].replaceAll("([\\\\;,])", "\\\\$1") + "\nDTSTART:" + values[1]
                + (values[2].isEmpty() ? "" : "\nDTEND:" + values[2]) + "\nEND:VEVENT";
    }
}
