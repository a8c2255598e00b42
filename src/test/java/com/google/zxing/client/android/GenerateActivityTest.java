/*
 * Checks what GenerateActivity does when started with no extras. It shows a QR code of google.com
 * and writes two files into a QRCode folder on external storage: url.png, which holds an email
 * address, and a vCard with a name and a phone number. Each image is checked by decoding it back.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.galtevik.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class GenerateActivityTest extends AppTest {
    @Test
    public void writesCodesAndAVCardToExternalStorage() throws Exception {
        GenerateActivity activity = open(GenerateActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenerateActivity.class));
        ImageView image = (ImageView) activity.findViewById(R.id.imageView);
        assertEquals("google.com", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));
        File folder = new File(Environment.getExternalStorageDirectory(), "QRCode");
        assertEquals("user@mail.example", decode(BitmapFactory.decodeFile(new File(folder, "url.png").getPath())));
        String vcard = new String(Files.readAllBytes(new File(folder, "MyTest_vCard.vcf").toPath()));
        // The file content is the assertion message, so a failure prints the whole vCard. Checking
        // "\nN:aaa\n" and "\nTEL:5550100100\n" requires each field to be a complete line.
        assertTrue(vcard, vcard.startsWith("BEGIN:VCARD") && vcard.contains("\nN:aaa\n") && vcard.contains("\nTEL:5550100100\n"));
    }
}
