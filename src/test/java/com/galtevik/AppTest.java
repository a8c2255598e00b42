/*
 * Base class for the Robolectric tests. start builds MainActivity from the package's launcher
 * intent and selects a tab, then keeps it in main. click performs a view click and then idle
 * drains the main looper, so work posted by the click has finished before the test asserts. next
 * takes a started-activity intent off the application's queue, or null once none is left. qr and
 * decode give tests a known code image and a way to read one back.
 */
package com.galtevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.client.android.GenerateActivity;
import com.google.zxing.client.android.QRCodeEncoder;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as its launcher does; the tests drive it from there.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by start; subclasses read it after each start.
     */
    protected Activity main;

    /**
     * setup() runs create, start and resume, so the layout exists before the tab is clicked. A tab
     * id with no view in that layout makes findViewById return null, and click then throws
     * NullPointerException.
     */
    protected Activity start(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        click(main, tab);
        return main;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Bitmap qr(String text) throws Exception {
        // Encodes text as a 200-pixel QR bitmap with the app's own encoder. Tests use it as a
        // known good image for file and URL decoding.
        return new QRCodeEncoder(text, null, "TEXT_TYPE", "QR_CODE", 200).encodeAsBitmap(Color.BLACK);
    }

    protected static String decode(Bitmap bitmap) throws Exception {
        // Uses GenerateActivity's static decoder, so tests check an image by reading it back
        // rather than by comparing pixels.
        return GenerateActivity.decode(bitmap).getText();
    }
}
