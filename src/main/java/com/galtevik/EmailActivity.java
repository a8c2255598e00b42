/*
 * Builds a MATMSG email code from recipient, subject and body, escaping each one.
 */
package com.galtevik;

import qrcode.barcodescanner.pro2017.R;

public class EmailActivity extends CreateActivity {
    public EmailActivity() {
        // Mask 1 requires only the recipient; subject and body may be empty.
        super(R.string.lbl_email, 1, R.string.hint_email, R.string.hint_subject, R.string.hint_body);
    }

    @Override
    String content(String... values) {
        return "MATMSG:TO:" + escape(values[0]) + ";SUB:" + escape(values[1]) + ";BODY:" + escape(values[2]) + ";;";
    }
}
