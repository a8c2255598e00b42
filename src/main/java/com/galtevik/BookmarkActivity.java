/*
 * Builds a MEBKM bookmark code from a title and a URL, escaping both values before they are
 * joined.
 */
package com.galtevik;

import qrcode.barcodescanner.pro2017.R;

public class BookmarkActivity extends CreateActivity {
    public BookmarkActivity() {
        // Mask 2 is binary 10, so only the URL field must be filled and the title may stay empty.
        super(R.string.lbl_bookmark, 2, R.string.hint_title, R.string.hint_url);
    }

    @Override
    String content(String... values) {
        return "MEBKM:TITLE:" + escape(values[0]) + ";URL:" + escape(values[1]) + ";;";
    }
}
