/*
 * Builds a Result either from a stored history entry or from the text extra. A result handler then
 * supplies the type title, the display text and one action button. The text is also drawn as a QR
 * bitmap three quarters of the screen width wide.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.supplement.ResultHandlerFactoryGenerate;

// Shows a code: the history entry ITEM_NUMBER for type "history", else the extra "text".
public class CaptureCodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_code);
        Intent intent = getIntent();
        Result result;
        if ("history".equals(intent.getStringExtra("type"))) {
            // The whole list is rebuilt to pick one entry, and ITEM_NUMBER must be a valid index
            // into it in newest-first order.
            result = new HistoryManager(this).buildHistoryItems().get(intent.getIntExtra("ITEM_NUMBER", 0)).getResult();
        } else {
            // A result built from text has no raw bytes or points and is labelled QR_CODE.
            result = new Result(intent.getStringExtra("text"), null, null, BarcodeFormat.QR_CODE);
        }
        // The handler chosen here decides the title, the display text and what the button does.
        final ResultHandler handler = ResultHandlerFactoryGenerate.makeResultHandler(this, result);
        ((TextView) findViewById(R.id.type_text)).setText(handler.getDisplayTitle());
        ((TextView) findViewById(R.id.contents_text)).setText(handler.getDisplayContents());
        Button button = findViewById(R.id.btn_action);
        button.setText(handler.getButtonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handleButtonPress();
            }
        });
        // Example: a 1080-pixel-wide screen gives 1080*3/4 = 810 pixels square.
        int dimension = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        // The image is always a QR code of the result's text, whatever format the result was
        // scanned in.
        try {
            ((ImageView) findViewById(R.id.image_view)).setImageBitmap(new QRCodeEncoder(result.getText(), null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), dimension).encodeAsBitmap(Color.BLACK));
        } catch (WriterException e) {
            // Too long for a QR code: the text is shown without the image.
        }
    }
}
