package com.google.zxing.client.android.share;

import android.app.Activity;

public class ShareActivity extends Activity {
}
