/*
 * Creates a QR code folder on external storage, shows a generated QR code for a fixed URL, writes
 * a second QR image and a vCard text file into that folder, then decodes files from it in the
 * background and logs what is found. onCreate sets rootFolder first because copy, copyText and the
 * getdata tasks all resolve their file names against it. Decoding goes through the static decode
 * methods, which turn a Bitmap into a ZXing Result.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.scheme.VCard;

public class GenerateActivity extends Activity {
    File rootFolder;
    String TAG = "GenerateActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);

        // Every file path below resolves against this folder, so it must be set before copy, copyText
        // or getdata run.
        rootFolder = new File(Environment.getExternalStorageDirectory(), "QRCode");
        if (!rootFolder.exists()) {
            rootFolder.mkdir();
        }

        // to create qr code
        Bitmap myBitmap = QRCode.from("google.com").withSize(600, 600).bitmap();
        ImageView myImage = findViewById(R.id.imageView);
        myImage.setImageBitmap(myBitmap);

        // file() gives a generated image file outside rootFolder; copy duplicates it into
        // rootFolder as url.png, and an IOException there is only printed, so onCreate still goes
        // on.
        File file = QRCode.from("user@mail.example").withSize(600, 600).file();
        try {
            copy(file, "url.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        VCard johnDoe = new VCard("aaa").setName("aaa").setPhoneNumber("5550100100");
        QRCode.from(johnDoe).withCharset("UTF-8").withSize(650, 650).bitmap();
        Log.i(TAG, "johnDoe " + johnDoe.toString());
        QRCode.from(johnDoe).withCharset("UTF-8").withSize(650, 650).stream();
        String vfilename="MyTest_vCard.vcf";
        try {
            // The vCard's toString text is stored as-is under vfilename, replacing any earlier
            // file of that name.
            copyText(johnDoe.toString(),vfilename);
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        new getdata("MyTest_vCard.vcf").execute();
        new getdata("image.png").execute();

    }
    /**
     * Reads one file named relative to rootFolder, decodes it as a bitmap and looks for a barcode
     * in it; every failure path yields null, which onPostExecute ignores.
     */
    public class getdata extends AsyncTask<Void,String ,com.google.zxing.Result> {
        String url;
        public getdata(String url){
            this.url=url;
        }
        @Override
        protected com.google.zxing.Result doInBackground(Void... params) {
            try {
                File file = new File(rootFolder, this.url);
                Uri uri = Uri.fromFile(file);
                InputStream is = getContentResolver().openInputStream(uri);
                Bitmap bitMap =  BitmapFactory.decodeStream(is);
                is.close();
                // BitmapFactory returns null for content it cannot read as an image, so such a
                // file is logged and the task ends with null.
                if (bitMap == null) {
                    Log.e(TAG, "uri is not a bitmap," + uri.toString());
                } else {
                    try {
                        return decode(bitMap);
                    } catch (NotFoundException e) {
                        Log.e(TAG, "decode exception", e);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "can not open file", e);
                return null;
            }
            return  null;
        }
        @Override
        protected void onPostExecute(com.google.zxing.Result result) {
            super.onPostExecute(result);
            if (result != null) {
               // Reached only for a successful decode, and runs on the main thread.
               Log.i(TAG,"result "+result.getResultMetadata()+" "+result.getText());
            }
        }
    }

    // Returns null when the stream is no image or the image holds no code.
    public static com.google.zxing.Result decode(InputStream is) {
        // The stream is read here but not closed; the caller keeps ownership of it.
        Bitmap bitMap = BitmapFactory.decodeStream(is);
        try {
            return bitMap == null ? null : decode(bitMap);
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Copies every pixel into an int array (a 600 x 600 image needs 360000 entries), then recycles
     * the bitmap, so callers must not draw or read it after this returns. HybridBinarizer turns
     * the luminance into black and white, and MultiFormatReader tries its formats, throwing
     * NotFoundException when none matches.
     */
    public static com.google.zxing.Result decode(Bitmap bitMap) throws NotFoundException {
        int width = bitMap.getWidth(), height = bitMap.getHeight();
        int[] pixels = new int[width * height];
        bitMap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitMap.recycle();
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        return reader.decode(bBitmap);
    }

    public void copyText(String src, String filename) throws IOException {

        File dst = new File(rootFolder, filename);
        // FileWriter truncates an existing file and encodes with the platform default charset;
        // try-with-resources flushes and closes the writer even when write fails.
        try (BufferedWriter out = new BufferedWriter(new FileWriter(dst))) {
            out.write(src);
        }

    }
    public void copy(File src, String filename) throws IOException {
        Log.i(TAG,"src "+src+" " +filename);
        File dst = new File(rootFolder, filename);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst )) {
            // Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452, then
            // read returns -1 and the loop stops. The destination is truncated first, and both
            // streams close even on error.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }

    }



}
