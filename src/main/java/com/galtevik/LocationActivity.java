/*
 * Builds a geo: URI from latitude and longitude as typed, without escaping.
 */
package com.galtevik;

import qrcode.barcodescanner.pro2017.R;

public class LocationActivity extends CreateActivity {
    public LocationActivity() {
        // Mask 3 makes both fields required.
        super(R.string.lbl_location, 3, R.string.hint_latitude, R.string.hint_longitude);
    }

    @Override
    String content(String... values) {
        return "geo:" + values[0] + "," + values[1];
    }
}
