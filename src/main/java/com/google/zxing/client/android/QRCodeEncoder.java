/*
 * Renders text as a square barcode bitmap of the requested format and size. UTF-8 is declared only
 * when the text is not pure ASCII.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {
    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    // Only the plain text type is encoded; the bundle carries nothing for it.
    public QRCodeEncoder(String contents, Bundle bundle, String type, String format, int dimension) {
        this.contents = contents;
        // valueOf throws IllegalArgumentException for a name that is not a BarcodeFormat constant.
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    public Bitmap encodeAsBitmap(int color) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // Pure ASCII is left to the writer's default character set; any other text is declared as
        // UTF-8.
        if (!StandardCharsets.US_ASCII.newEncoder().canEncode(contents)) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix result = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        // The bitmap takes its size from the matrix rather than from dimension, so it matches
        // whatever the writer produced.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows are laid out in order, so (3, 2) in a 10-wide matrix sits at index 23. Set
                // modules get color and the rest white.
                pixels[y * width + x] = result.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because rows are packed without padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
