package com.galtevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureCodeActivity;

import qrcode.barcodescanner.pro2017.R;

// Base of the create screens: one field per hint, and Generate shows the QR code of content().
public abstract class CreateActivity extends Activity {
    /**
     * Field ids in layout order, so a subclass can pass at most three hints.
     */
    private static final int[] FIELDS = {R.id.field1, R.id.field2, R.id.field3};
    private final int title;
    private final int required;
    private final int[] hints;
    EditText[] fields;

    // Bit i of required is set when field i may not be empty.
    CreateActivity(int title, int required, int... hints) {
        this.title = title;
        this.required = required;
        this.hints = hints;
    }

    abstract String content(String... values);

    // Escapes the characters that MECARD, MATMSG and MEBKM fields reserve.
    static String escape(String value) {
        // Each reserved character gets a backslash, so "a;b:c" becomes "a\;b\:c".
        return value.replaceAll("([\\\\;:,])", "\\\\$1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        setTitle(title);
        fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = findViewById(FIELDS[i]);
            fields[i].setHint(hints[i]);
            fields[i].setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate();
            }
        });
    }

    private void generate() {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Trimmed first, so a field holding only spaces counts as empty.
            values[i] = fields[i].getText().toString().trim();
            // Example: required 3 is binary 11, so fields 0 and 1 must be filled; 1 checks field 0
            // only.
            if (values[i].isEmpty() && (required >> i & 1) == 1) {
                fields[i].setError(getString(R.string.msg_required));
                // Stops at the first empty required field, and nothing is generated.
                return;
            }
        }
        // content() gets one trimmed value per hint, in hint order.
        startActivity(new Intent(this, CaptureCodeActivity.class).putExtra("text", content(values)));
    }
}
