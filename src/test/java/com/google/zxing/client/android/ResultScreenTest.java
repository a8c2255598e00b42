/*
 * Checks the result screen and the handler chosen for each result type. The first test adds a URL
 * to history and opens it from the history dialog. CaptureCodeActivity must then show the text,
 * the URL type label and a QR image that decodes to the same text. The second test builds a result
 * of each type and checks that ResultHandlerFactoryGenerate picks the expected handler class. It
 * then presses the handler's button and checks the started intent's action, data and one extra.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevik.AppTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.client.android.result.AddressBookResultHandler;
import com.google.zxing.client.android.result.CalendarResultHandler;
import com.google.zxing.client.android.result.EmailAddressResultHandler;
import com.google.zxing.client.android.result.GeoResultHandler;
import com.google.zxing.client.android.result.ISBNResultHandler;
import com.google.zxing.client.android.result.ProductResultHandler;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.SMSResultHandler;
import com.google.zxing.client.android.result.TelResultHandler;
import com.google.zxing.client.android.result.TextResultHandler;
import com.google.zxing.client.android.result.URIResultHandler;
import com.google.zxing.client.android.result.supplement.ResultHandlerFactoryGenerate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import qrcode.barcodescanner.pro2017.R;

public class ResultScreenTest extends AppTest {
    @Test
    public void historyEntryOpensOnTheResultScreen() throws Exception {
        start(R.id.tab_scan);
        new HistoryManager(main).addHistoryItem(new Result("https://example.org/a", null, null, BarcodeFormat.QR_CODE));
        click(main, R.id.tab_history);
        ((ListView) main.findViewById(R.id.list_view)).getChildAt(0).performClick();
        // Dialog item 0 opens the entry; HistoryTest covers the dialog's other items.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        CaptureCodeActivity screen = open(CaptureCodeActivity.class, next());
        assertEquals("https://example.org/a", ((TextView) screen.findViewById(R.id.contents_text)).getText().toString());
        // The type line must show lbl_url, the title URIResultHandler returns.
        assertEquals(screen.getString(R.string.lbl_url), ((TextView) screen.findViewById(R.id.type_text)).getText().toString());
        ImageView image = (ImageView) screen.findViewById(R.id.image_view);
        // Reading the displayed image back must give the same text.
        assertEquals("https://example.org/a", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));
    }

    @Test
    public void eachTypeGetsItsHandlerAndAction() {
        start(R.id.tab_scan);
        BarcodeFormat qr = BarcodeFormat.QR_CODE, ean = BarcodeFormat.EAN_13;
        // Each row holds the scanned text, barcode format, expected handler class, action, data
        // string (null where the intent has none), extra key and expected value (null skips the
        // check). The two EAN-13 rows differ only in content: the 978 prefix makes ZXing parse an
        // ISBN, and other numbers parse as a product. "smsto:555:Hi" splits at its second colon
        // into data "smsto:555" and sms_body "Hi".
        Object[][] cases = {
            {"MECARD:N:Ann;TEL:555;;", qr, AddressBookResultHandler.class, Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI.toString(), ContactsContract.Intents.Insert.PHONE, "555"},
            {"MATMSG:TO:ann@example.org;SUB:Hi;BODY:Yo;;", qr, EmailAddressResultHandler.class, Intent.ACTION_SENDTO, "mailto:ann@example.org", Intent.EXTRA_SUBJECT, "Hi"},
            {"5901234123457", ean, ProductResultHandler.class, Intent.ACTION_WEB_SEARCH, null, SearchManager.QUERY, "5901234123457"},
            {"9780201379624", ean, ISBNResultHandler.class, Intent.ACTION_WEB_SEARCH, null, SearchManager.QUERY, "9780201379624"},
            {"https://example.org", qr, URIResultHandler.class, Intent.ACTION_VIEW, "https://example.org", null, null},
            {"geo:1.5,2.5", qr, GeoResultHandler.class, Intent.ACTION_VIEW, "geo:1.5,2.5", null, null},
            {"tel:555", qr, TelResultHandler.class, Intent.ACTION_DIAL, "tel:555", null, null},
            {"smsto:555:Hi", qr, SMSResultHandler.class, Intent.ACTION_SENDTO, "smsto:555", "sms_body", "Hi"},
            {"BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20270101\nEND:VEVENT", qr, CalendarResultHandler.class, Intent.ACTION_INSERT,
                CalendarContract.Events.CONTENT_URI.toString(), CalendarContract.Events.TITLE, "Meet"},
            {"plain words", qr, TextResultHandler.class, Intent.ACTION_SEND, null, Intent.EXTRA_TEXT, "plain words"},
        };
        for (Object[] c : cases) {
            // No raw bytes or result points are given; the factory needs only the text and format
            // for these cases.
            ResultHandler handler = ResultHandlerFactoryGenerate.makeResultHandler(main, new Result((String) c[0], null, null, (BarcodeFormat) c[1]));
            assertEquals(c[2], handler.getClass());
            // The press is expected to start an activity. next() takes its intent, and a null
            // would fail at getAction with NullPointerException.
            handler.handleButtonPress();
            Intent intent = next();
            assertEquals(c[3], intent.getAction());
            assertEquals(c[4], intent.getDataString());
            if (c[5] != null) {
                // For example, the MECARD's TEL:555 must land in the contacts PHONE extra, and the
                // email's SUB:Hi in EXTRA_SUBJECT.
                assertEquals(c[6], intent.getStringExtra((String) c[5]));
            }
        }
    }
}
