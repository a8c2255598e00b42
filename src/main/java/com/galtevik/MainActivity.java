/*
 * Swaps one of three fragments into a single container when a tab is clicked. It also turns
 * activity results into code screens. A picked image is decoded and sent through
 * CaptureActivity.showResult. A picked contact is built into a MECARD and passed to
 * CaptureCodeActivity as its text extra. Results with any other request code, or not RESULT_OK,
 * are ignored.
 */
package com.galtevik;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;

import com.galtevik.fragment.FragmentCreate;
import com.galtevik.fragment.FragmentHistory;
import com.galtevik.fragment.FragmentScan;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.CaptureCodeActivity;
import com.google.zxing.client.android.GenerateActivity;

import java.io.IOException;
import java.io.InputStream;

import qrcode.barcodescanner.pro2017.R;

// Launcher: Scan, Create and History tabs over one fragment container; takes the fragments' activity results.
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Only these two request codes are acted on in onActivityResult.
     */
    private static final int PICK_CONTACT = 1, SELECT_IMAGE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_scan).setOnClickListener(this);
        findViewById(R.id.tab_create).setOnClickListener(this);
        findViewById(R.id.tab_history).setOnClickListener(this);
        // The scan fragment is added only on a fresh start. After recreation the fragment manager
        // restores the previous fragment, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(new FragmentScan());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_create:
            show(new FragmentCreate());
            break;
        case R.id.tab_history:
            show(new FragmentHistory());
            break;
        // Any other id, tab_scan included, shows the scan tab.
        default:
            show(new FragmentScan());
            break;
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment is in the container, so every tab click builds a new
        // instance.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker stops here, before data is touched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_IMAGE) {
            // The stream is closed after decoding, and a read failure is shown like an image with
            // no code.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                CaptureActivity.showResult(this, GenerateActivity.decode(in));
            } catch (IOException e) {
                CaptureActivity.showResult(this, null);
            }
        } else if (requestCode == PICK_CONTACT) {
            startActivity(new Intent(this, CaptureCodeActivity.class).putExtra("text", contactCard(data.getData())));
        }
    }

    // The MECARD of the contact's name, phone numbers and email addresses.
    private String contactCard(Uri contact) {
        ContentResolver resolver = getContentResolver();
        // Only the first row is read, and its _ID keys the phone and email lookups.
        Cursor cursor = resolver.query(contact, new String[] {Contacts._ID, Contacts.DISPLAY_NAME}, null, null, null);
        cursor.moveToFirst();
        // Kept as an array because it is the selection argument of both follow-up queries.
        String[] id = {cursor.getString(0)};
        StringBuilder card = new StringBuilder("MECARD:N:").append(CreateActivity.escape(cursor.getString(1))).append(';');
        // This cursor is closed before the phone and email queries open their own.
        cursor.close();
        append(card, "TEL:", resolver.query(Phone.CONTENT_URI, new String[] {Phone.NUMBER}, Phone.CONTACT_ID + "=?", id, null));
        append(card, "EMAIL:", resolver.query(Email.CONTENT_URI, new String[] {Email.ADDRESS}, Email.CONTACT_ID + "=?", id, null));
        // The extra ';' ends the card. For example, name Ann with one number 555 and no email
        // gives MECARD:N:Ann;TEL:555;;.
        return card.append(';').toString();
    }

    /**
     * Adds one entry per row, so two numbers give two TEL: entries and no rows add nothing. It
     * closes the cursor it is given.
     */
    private static void append(StringBuilder card, String field, Cursor cursor) {
        while (cursor.moveToNext()) {
            card.append(field).append(CreateActivity.escape(cursor.getString(0))).append(';');
        }
        cursor.close();
    }
}
