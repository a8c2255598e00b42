/*
 * Checks that the launcher intent resolves to MainActivity and that its three tabs swap content.
 * Each tab's views exist only while that tab is selected, which the null lookups after each switch
 * confirm.
 */
package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;

import qrcode.barcodescanner.pro2017.R;

public class MainActivityTest extends AppTest {
    @Test
    public void launcherShowsTheThreeTabs() {
        start(R.id.tab_scan);
        // start built the activity from the launcher intent, so this checks that the launcher
        // entry names MainActivity.
        Intent launcher = main.getIntent();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertNotNull(main.findViewById(R.id.btn_scan));
        click(main, R.id.tab_create);
        assertNotNull(main.findViewById(R.id.calendar_layout));
        assertNull(main.findViewById(R.id.btn_scan));
        click(main, R.id.tab_history);
        assertNotNull(main.findViewById(R.id.list_view));
        assertNull(main.findViewById(R.id.calendar_layout));
    }
}
