/*
 * Encodes the single required field verbatim. The url variant changes only the title and hint, not
 * the content.
 */
package com.galtevik;

import android.os.Bundle;

import qrcode.barcodescanner.pro2017.R;

// Serves the url and text rows, told apart by the "typename" extra.
public class TextActivity extends CreateActivity {
    public TextActivity() {
        super(R.string.lbl_text, 1, R.string.hint_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it fills fields and sets the text title, which the
        // url branch then overrides.
        super.onCreate(savedInstanceState);
        if ("url".equals(getIntent().getStringExtra("typename"))) {
            setTitle(R.string.lbl_url);
            fields[0].setHint(R.string.hint_url);
        }
    }

    @Override
    String content(String... values) {
        return values[0];
    }
}
