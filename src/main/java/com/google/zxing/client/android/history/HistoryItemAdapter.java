/*
 * Lists history entries as single text rows. Tapping a row opens a dialog of actions from
 * history_title. The chosen action index and the row's position are reported through
 * ListInterface, and the action itself is left to the listener.
 */
package com.google.zxing.client.android.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtevik.interfaces.ListInterface;

import qrcode.barcodescanner.pro2017.R;

public final class HistoryItemAdapter extends ArrayAdapter<HistoryItem> {
    private final Activity activity;
    private final ListInterface listInterface;

    public HistoryItemAdapter(Activity activity, ListInterface listInterface) {
        super(activity, android.R.layout.simple_list_item_1);
        this.activity = activity;
        this.listInterface = listInterface;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The cast relies on simple_list_item_1 being a TextView; super reuses view when one is
        // given.
        TextView row = (TextView) super.getView(position, view, viewGroup);
        // Replaces the toString text that super set with the result's text.
        row.setText(getItem(position).getDisplayAndDetails());
        // The listener is set anew on every bind, so a recycled row reports its current position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity).setItems(R.array.history_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listInterface.sendDataToActivity(which, position);
                    }
                }).show();
            }
        });
        return row;
    }
}
