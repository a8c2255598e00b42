/*
 * Checks the history tab. Entries added through HistoryManager appear newest first, and each row's
 * dialog can delete an entry after confirmation, copy it, save and share its image, and empty the
 * whole list. rows reads the on-screen row texts. choose clicks a row, picks a dialog item and,
 * when asked, presses the confirm button.
 */
package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qrcode.barcodescanner.pro2017.R;

public class HistoryTest extends AppTest {
    /**
     * Set once the history tab is shown; rows and choose both read it.
     */
    private ListView list;

    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is assumed to be a TextView. getChildAt covers only laid-out children, so
            // rows sees just what is on screen.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private void choose(int row, int action, boolean confirm) {
        list.getChildAt(row).performClick();
        // Item indexes used below: 1 deletes, 2 saves and shares the code image, 3 copies the text
        // and 4 empties the history.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        idle();
        // Deleting and emptying ask for confirmation; pressing the positive button of the latest
        // dialog carries out the action.
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    @Test
    public void listIsNewestFirstAndTheMenuActsOnTheChosenEntry() {
        // Storage permissions are granted because saving the code image writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(R.id.tab_scan);
        HistoryManager history = new HistoryManager(main);
        for (String text : new String[] {"first", "second", "third"}) {
            history.addHistoryItem(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
        click(main, R.id.tab_history);
        list = (ListView) main.findViewById(R.id.list_view);
        // Added as first, second, third; shown reversed.
        assertEquals(Arrays.asList("third", "second", "first"), rows());

        // Row 1 is "second".
        choose(1, 1, true);
        assertEquals(Arrays.asList("third", "first"), rows());

        // After the delete, row 1 is "first".
        choose(1, 3, false);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Row 0, "third", is saved as one JPEG in a folder named after the app. It is then offered
        // through a chooser whose inner send intent carries the text.
        choose(0, 2, false);
        File[] saved = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("third", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        choose(0, 4, true);
        // With the history empty, the placeholder label shows and the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lbl_text).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
