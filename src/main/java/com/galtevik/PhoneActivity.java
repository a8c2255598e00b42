/*
 * Builds a tel: URI from one required phone number, without escaping.
 */
package com.galtevik;

import qrcode.barcodescanner.pro2017.R;

public class PhoneActivity extends CreateActivity {
    public PhoneActivity() {
        super(R.string.lbl_phone, 1, R.string.hint_phone);
    }

    @Override
    String content(String... values) {
        return "tel:" + values[0];
    }
}
