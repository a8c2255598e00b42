/*
 * Checks the create tab. Each form turns typed values into the expected code text and starts
 * CaptureCodeActivity with that text in the "text" extra. ZXing's parser must then read the text
 * back as the intended result type. The other tests check that a missing required field shows an
 * error and starts nothing, and that a contact picked from the fake provider defined here becomes
 * a MECARD.
 */
package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureCodeActivity;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import qrcode.barcodescanner.pro2017.R;

public class CreateTest extends AppTest {
    @Test
    @SuppressWarnings("unchecked")
    public void eachRowMakesItsCode() throws Exception {
        // Each row holds the layout clicked on the create tab, the values typed into the form's
        // fields in order, the expected code text and its parsed type. Reserved characters are
        // escaped per format: the semicolon in the email subject becomes \; the colon in the
        // bookmark URL becomes \: and the comma in the calendar summary becomes \, . An empty
        // email body still leaves "BODY:;", while the empty third calendar value adds no line at
        // all.
        Object[][] cases = {
            {R.id.phone_layout, new String[] {"5550100"}, "tel:5550100", ParsedResultType.TEL},
            {R.id.url_layout, new String[] {"https://example.org"}, "https://example.org", ParsedResultType.URI},
            {R.id.text_layout, new String[] {"hello, world"}, "hello, world", ParsedResultType.TEXT},
            {R.id.email_layout, new String[] {"ann@example.org", "Hi; there", ""}, "MATMSG:TO:ann@example.org;SUB:Hi\\; there;BODY:;;", ParsedResultType.EMAIL_ADDRESS},
            {R.id.location_layout, new String[] {"1.5", "2.5"}, "geo:1.5,2.5", ParsedResultType.GEO},
            {R.id.bookmark_layout, new String[] {"Home", "https://example.org"}, "MEBKM:TITLE:Home;URL:https\\://example.org;;", ParsedResultType.URI},
            {R.id.calendar_layout, new String[] {"Meet, eat", "20270101", ""}, "BEGIN:VEVENT\nSUMMARY:Meet\\, eat\nDTSTART:20270101\nEND:VEVENT", ParsedResultType.CALENDAR},
        };
        start(R.id.tab_create);
        for (Object[] c : cases) {
            click(main, (Integer) c[0]);
            Intent intent = next();
            // The form's class is taken from the started intent, so one loop covers every form.
            // Each form is expected to be a CreateActivity subclass that exposes fields.
            CreateActivity screen = (CreateActivity) open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            String[] values = (String[]) c[1];
            for (int i = 0; i < values.length; i++) {
                // fields[i] receives the ith value. A form with fewer fields than values would
                // throw ArrayIndexOutOfBoundsException.
                screen.fields[i].setText(values[i]);
            }
            click(screen, R.id.btn_generate);
            // The form's own start intent was taken at the top of the loop, so this intent comes
            // from the generate button.
            Intent result = next();
            assertEquals(CaptureCodeActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(c[2], result.getStringExtra("text"));
            // Parsing the expected string with ZXing checks that a scanner would recognise the
            // format, not only that the strings match.
            assertEquals(c[3], ResultParser.parseResult(new Result((String) c[2], null, null, BarcodeFormat.QR_CODE)).getType());
        }
    }

    @Test
    public void emptyRequiredFieldGetsAnError() {
        start(R.id.tab_create);
        click(main, R.id.bookmark_layout);
        BookmarkActivity screen = open(BookmarkActivity.class, next());
        screen.fields[0].setText("Only a title");
        click(screen, R.id.btn_generate);
        // With the URL left empty, generate must set an error on the second field and start no
        // activity, so next() returns null.
        assertNotNull(screen.fields[1].getError());
        assertNull(next());
    }

    /**
     * Fake contacts provider. A query for contact 7 returns its id and display name. Other queries
     * whose first selection argument is 7 return one phone or email value, chosen by whether the
     * path ends in "phones". Rows are sized to the caller's projection, and MatrixCursor rejects a
     * row whose length differs.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().equals("/contacts/7")) {
                cursor.addRow(new Object[] {"7", "Lee, Ann"});
            } else if (args[0].equals("7")) {
                cursor.addRow(new Object[] {uri.getPath().endsWith("phones") ? "555 0100" : "ann@example.org"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactBecomesAMecard() {
        // Registers the fake under the contacts authority, so the app's contact queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        start(R.id.tab_create);
        click(main, R.id.address_layout);
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Clicking the address form asked for a contact with request code 1; this call removes
        // that picker intent from the queue.
        next();
        // Simulates the picker returning contact 7. That drives the app's lookups of name, phone
        // and email through the fake provider.
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The comma in "Lee, Ann" is escaped as \, and the phone number keeps its space.
        assertEquals("MECARD:N:Lee\\, Ann;TEL:555 0100;EMAIL:ann@example.org;;", next().getStringExtra("text"));
    }
}
