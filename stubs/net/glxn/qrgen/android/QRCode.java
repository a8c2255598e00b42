// Stand-in for QRGen's Android QRCode builder: draws the code with ZXing core.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.glxn.qrgen.core.scheme.VCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class QRCode {
    private final String text;
    private int width = 125;
    private int height = 125;
    private final Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

    private QRCode(String text) {
        this.text = text;
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    public static QRCode from(VCard vcard) {
        return new QRCode(vcard.toString());
    }

    public QRCode withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public QRCode withCharset(String charset) {
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        return this;
    }

    public Bitmap bitmap() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // A WriterException comes out here as IllegalArgumentException, unlike QRGen, which
            // wraps encoding failures in its own QRGenerationException.
            throw new IllegalArgumentException(e);
        }
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % w, i / w) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public ByteArrayOutputStream stream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out;
    }

    public File file() {
        try {
            File file = File.createTempFile("QRCode", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                stream().writeTo(out);
            }
            return file;
        } catch (IOException e) {
            // An IOException becomes IllegalStateException here, whereas QRGen throws
            // QRGenerationException.
            throw new IllegalStateException(e);
        }
    }
}
