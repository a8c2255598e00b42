/*
 * Opens the camera while the screen is resumed and previews onto a surface. It tries to decode
 * each preview frame within the view finder's framing rectangle. The first hit is saved and shown,
 * then the screen closes. Preview starts only once the camera is open and the surface exists, from
 * whichever of the two events comes second. The static showResult is also the route other screens
 * use to store and display a decode.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

import core.IViewFinder;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between onResume and onPause.
     */
    Camera camera;
    private SurfaceView surfaceView;
    private IViewFinder viewFinder;
    /**
     * Set by the surface callbacks so onResume knows whether preview can start at once.
     */
    private boolean hasSurface;
    /**
     * Preview size read on resume, used to map view finder coordinates into frame pixels.
     */
    private Camera.Size size;

    // Saves the code to history and shows it as the newest entry; a null result only says so.
    public static void showResult(Activity activity, Result result) {
        if (result == null) {
            Toast.makeText(activity, R.string.msg_no_code, Toast.LENGTH_SHORT).show();
            return;
        }
        new HistoryManager(activity).addHistoryItem(result);
        Intent intent = new Intent(activity, CaptureCodeActivity.class);
        // Index 0 is the item just added, because the history is listed newest first.
        intent.putExtra("ITEM_NUMBER", 0);
        intent.putExtra("type", "history");
        intent.putExtra("typename", "text");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        surfaceView = findViewById(R.id.preview_view);
        viewFinder = (IViewFinder) findViewById(R.id.viewfinder_view);
        // Preview cannot start until surfaceCreated reports the surface is ready.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no argument, Camera.open opens the first back-facing camera.
        camera = Camera.open();
        size = camera.getParameters().getPreviewSize();
        // Every preview frame is delivered to onPreviewFrame.
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is cleared before release so no frame reaches a released camera.
        camera.setPreviewCallback(null);
        camera.release();
        camera = null;
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // Without a preview display there is nothing to scan, so the screen closes.
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Rect frame = viewFinder.getFramingRect();
        // The view finder's frame, from view to preview coordinates.
        int left = frame.left * size.width / viewFinder.getWidth();
        // Example: a frame top of 200 in a 1000-pixel-high view with a 480-pixel-high preview
        // gives 200*480/1000 = 96.
        int top = frame.top * size.height / viewFinder.getHeight();
        int width = frame.width() * size.width / viewFinder.getWidth();
        int height = frame.height() * size.height / viewFinder.getHeight();
        // Only the luminance plane is read. The final false means the frame is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, left, top, width, height, false);
        try {
            // A new reader runs on every frame, and on success the result is stored and shown
            // before this screen finishes.
            showResult(this, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))));
            finish();
        } catch (NotFoundException e) {
            // No code in this frame; the next one is tried.
        }
    }
}
