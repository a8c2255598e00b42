/*
 * Checks the three ways of decoding: a camera preview frame, an image file picked from storage and
 * an image fetched from a URL. Each must store the text as the newest history entry and start
 * CaptureCodeActivity. Another test checks the store button. newestEntry reads the history back
 * through HistoryManager, and png turns bitmaps into bytes for files and HTTP bodies.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.EditText;

import com.galtevik.AppTest;
import com.galtevik.GenerateUrlActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import core.IViewFinder;
import qrcode.barcodescanner.pro2017.R;

public class ScanTest extends AppTest {
    private String newestEntry() {
        // buildHistoryItems lists newest first, as HistoryTest shows, so index 0 is the latest
        // scan. An empty history throws IndexOutOfBoundsException here.
        return new HistoryManager(main).buildHistoryItems().get(0).getResult().getText();
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so pixels survive exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void cameraFrameWithACodeIsSavedAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start(R.id.tab_scan);
        click(main, R.id.btn_scan);
        CaptureActivity capture = open(CaptureActivity.class, next());
        IViewFinder finder = (IViewFinder) capture.findViewById(R.id.viewfinder_view);
        Rect frame = finder.getFramingRect();
        int width = 640, height = 480;
        // Scales the on-screen frame into a 640x480 camera frame so the code lands where the
        // scanner looks. Example: a frame left of 135 in a 1080-wide view gives 135*640/1080 = 80.
        int left = frame.left * width / finder.getWidth(), top = frame.top * height / finder.getHeight();
        // The code is encoded at the frame's scaled size so it fills the frame; QRCodeWriter
        // places its quiet margin inside that size.
        BitMatrix code = new QRCodeWriter().encode("camera text", BarcodeFormat.QR_CODE,
                frame.width() * width / finder.getWidth(), frame.height() * height / finder.getHeight());
        // An NV21 frame holds width*height luminance bytes followed by half as many chroma bytes:
        // 640*480*3/2 = 460800. Filling with 128 gives mid-grey luma and neutral chroma.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only the luminance plane is written: dark modules become 0 and light ones 255,
                // at row top+y and column left+x.
                nv21[(top + y) * width + left + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the capture activity's camera preview callback as if the camera had
        // delivered it.
        shadowOf(capture.camera).invokePreviewCallback(nv21);
        assertEquals("camera text", newestEntry());
        assertEquals(CaptureCodeActivity.class.getName(), next().getComponent().getClassName());
        // After a successful decode, the capture screen finishes itself.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void pickedImageFileIsDecoded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(R.id.tab_scan);
        click(main, R.id.btn_decode_file);
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Request code 5 marks the file pick, and callOnActivityResult below must reuse it.
        assertEquals(5, pick.requestCode);
        // Removes the picker intent, so later next() calls see only what decoding starts.
        next();
        File file = File.createTempFile("code", ".png");
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // The same file is written twice. First comes an all-white image, which must add no
        // history and start nothing. Then comes a real code.
        for (Bitmap image : new Bitmap[] {blank, qr("file text")}) {
            OutputStream out = new FileOutputStream(file);
            out.write(png(image));
            out.close();
            shadow.callOnActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            if (image == blank) {
                assertTrue(new HistoryManager(main).buildHistoryItems().isEmpty());
                assertNull(next());
            }
        }
        assertEquals("file text", newestEntry());
        assertEquals(CaptureCodeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void storeButtonOpensTheStorePage() {
        start(R.id.tab_scan);
        click(main, R.id.btn_play_store);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address comes from the play_url string resource and is opened with
        // ACTION_VIEW.
        assertEquals(main.getString(R.string.play_url), intent.getDataString());
    }

    @Test
    public void imageFromAnAddressIsDecoded() throws Exception {
        final byte[] image = png(qr("address text"));
        // Port 0 lets the system pick a free port, which getAddress reports when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves the PNG bytes with their exact length; closing the exchange ends the response.
        server.createContext("/code.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        // Runs AsyncTask work on the calling thread, so the download and decode finish inside the
        // click and the asserts see their result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start(R.id.tab_scan);
        click(main, R.id.btn_decode_url);
        GenerateUrlActivity screen = open(GenerateUrlActivity.class, next());
        EditText field = (EditText) screen.findViewById(R.id.edt_url);
        click(screen, R.id.btn_decode);
        // With the field empty, decode must set an error and start nothing.
        assertNotNull(field.getError());
        assertNull(next());
        field.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/code.png");
        click(screen, R.id.btn_decode);
        // Stopping the server right after the click works only because the fetch already ran
        // synchronously.
        server.stop(0);
        assertEquals("address text", newestEntry());
        assertEquals(CaptureCodeActivity.class.getName(), next().getComponent().getClassName());
    }
}
