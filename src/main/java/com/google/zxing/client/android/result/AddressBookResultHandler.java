/*
 * Titles a parsed contact. On a button press it opens the contacts insert screen prefilled with
 * the first name, phone and email.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;

public final class AddressBookResultHandler extends ResultHandler {
    public AddressBookResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.lbl_contact;
    }

    @Override
    public int getButtonText() {
        return R.string.button_add_contact;
    }

    @Override
    public void handleButtonPress() {
        AddressBookParsedResult contact = (AddressBookParsedResult) getResult();
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, first(contact.getNames()));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, first(contact.getPhoneNumbers()));
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, first(contact.getEmails()));
        // launchIntent adds the reset flag and starts the insert screen from the handler's
        // activity.
        launchIntent(intent);
    }

    private static String first(String[] values) {
        // Only the first of several values is passed, and a null array gives null, which leaves
        // that field unset.
        return values == null ? null : values[0];
    }
}
