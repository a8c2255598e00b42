/*
 * Shows the list of saved scan results and carries out the action the user picks for an entry.
 * onActivityCreated builds a HistoryManager and a HistoryItemAdapter, then fills the list through
 * reloadHistoryItems. That method copies the manager's items into the adapter and switches between
 * the list and an empty-state label. The adapter is given this fragment, and action requests reach
 * show_alert through sendDataToActivity(int, int). Deleting or clearing goes through a
 * confirmation dialog that reloads the list on OK.
 */
package com.galtevik.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.CaptureCodeActivity;
import com.google.zxing.client.android.QRCodeEncoder;
import com.google.zxing.client.android.history.HistoryItem;
import com.google.zxing.client.android.history.HistoryItemAdapter;
import com.google.zxing.client.android.history.HistoryManager;
import com.galtevik.interfaces.ListInterface;
import com.galtevik.support.LogUtils;
import com.galtevik.support.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

import qrcode.barcodescanner.pro2017.R;

public class FragmentHistory extends Fragment implements ListInterface {
	
	ListView list_view;
	private HistoryManager historyManager;
	private ArrayAdapter<HistoryItem> adapter;
	Typeface tf;
	Utils util;
	String[] title;
	TypedArray testArrayIcon;
	TextView lbl_text;
	Iterable<HistoryItem> items;
	/**
	 * Built in onActivityCreated; onDestroyView recycles its icon array.
	 */
	ListAdapter mAdapter;
	private CharSequence originalTitle;
	ArrayAdapter<String> arrayAdapter;
	private NativeExpressAdView nativeAdViewHistory;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		util = new Utils(getActivity());
		tf = Utils.tf;
		list_view = getActivity().findViewById(R.id.list_view);
		// The manager and the adapter must exist before reloadHistoryItems runs, because it reads
		// from the first and fills the second.
		historyManager = new HistoryManager(getActivity());
		adapter = new HistoryItemAdapter(getActivity(),FragmentHistory.this);
		lbl_text = getActivity().findViewById(R.id.lbl_text);
		lbl_text.setTypeface(tf);
		reloadHistoryItems();

		nativeAdViewHistory = getActivity().findViewById(R.id.nativeAdViewHistory);
		util.native_banner_ad(nativeAdViewHistory, util.isOnline());

		reloadHistoryItems();
		// The menu adapter obtains a TypedArray that stays open until onDestroyView recycles it.
		mAdapter = new ListAdapter(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_history, container,false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * action is the menu row: 0 open, 1 delete, 2 share, 3 copy, 4 clear all. position is the
	 * index into the history adapter.
	 */
	public void show_alert(final int action, final int position){
		if (action==0) {
				Intent intent = new Intent(getActivity(), CaptureCodeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				// ITEM_NUMBER is the adapter position. It matches the position in the manager's
				// item list because reloadHistoryItems adds items in iteration order.
				intent.putExtra("ITEM_NUMBER", position);
				intent.putExtra("type", "history");
				intent.putExtra("typename", "text");
				getActivity().startActivity(intent);
		} else if (action==1) {
					// This only asks for confirmation; the entry is deleted when the user presses
					// OK in the dialog.
					alert(position);
		} else if (action==2) {
			// Sharing writes a file to external storage, so on Android 6.0 and later both storage
			// permissions must be held. Without them, the request goes to the host activity under
			// Utils.RC_READ_WRITE and nothing is shared in this call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					share(position);
					} else {
						ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},Utils.RC_READ_WRITE);
					}
				} else {
					share(position);
				}		
		} else if (action==3) {
			HistoryItem item = adapter.getItem(position);
			// Copies the display text with its details, the same text that share puts in
			// EXTRA_TEXT.
			String text = item.getDisplayAndDetails();
			copyToClipboard(getActivity(), text);
		} else if (action==4){
			alert();
		}
	}
	
	public void share(int position) {
		WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point dimension = new Point();
		display.getSize(dimension);
		int width = dimension.x;
		int height = dimension.y;
		int smallerDimension = width < height ? width : height;
		// The QR side is three quarters of the shorter screen edge. Multiplying before dividing
		// keeps integer precision: a 1078 px edge gives 3*1078/4 = 808, where 1078/4*3 would give
		// 807.
		smallerDimension = 3*smallerDimension/4;
		String mText = adapter.getItem(position).getDisplayAndDetails();
		HistoryItem itemN = adapter.getItem(position);
		Result result = itemN.getResult();
		// The image encodes only the raw result text, while the shared message carries the display
		// text with its details.
		String url = result.getText();
		Bundle bundle = new Bundle();
		QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(url, bundle, "TEXT_TYPE",BarcodeFormat.QR_CODE.toString(), smallerDimension);
		File photofile = null;
		// The stored colour preference is passed to the encoder when the bitmap is drawn.
		int mColor = util.getInt(Utils.QR_COLOR);
		try {
			Bitmap myBitmap = qrCodeEncoder.encodeAsBitmap(mColor);
			photofile = SaveImage(myBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// The file is null when encoding or writing failed.
		if (photofile == null) {
			Toast.makeText(getActivity(), R.string.msg_share_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// Asks the media scanner to index the new file so that gallery apps can see it.
		getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photofile)));
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// The wildcard type lets any target app appear in the chooser, since the intent carries
		// both an image stream and text.
		shareIntent.setType("*/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photofile));
		shareIntent.putExtra(Intent.EXTRA_TEXT, mText);
		startActivity(Intent.createChooser(shareIntent,getString(R.string.lbl_select)));
	}
	
	/**
	 * Writes the bitmap as JPEG at quality 90 to a folder named after the app. Names have
	 * one-second resolution, so two saves in the same second overwrite each other. On a write
	 * error the file is deleted and null is returned.
	 */
	private File SaveImage(Bitmap finalBitmap) {
		// The folder sits at the top of external storage; mkdirs creates it, with any missing
		// parents, on first use.
		File myDir = new File(Environment.getExternalStorageDirectory() + "/"+ getActivity().getString(R.string.app_name));
		if (!myDir.exists())
			myDir.mkdirs();
		// Locale.ENGLISH keeps the digits in the file name ASCII, whatever the device language.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HHmmss",Locale.ENGLISH);
		Date resultdate = new Date(System.currentTimeMillis());
		String strCurrentTime = sdf.format(resultdate);
		File file = new File(myDir, strCurrentTime + getString(R.string.lbl_jpeg));
		// try-with-resources closes the stream before the catch block runs, so the file is no
		// longer open when it is deleted.
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException();
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return null;
		}
		return file;
	}

	/**
	 * Returns true once the text is on the clipboard and the toast has been shown; any exception
	 * is swallowed and gives false.
	 */
	public boolean copyToClipboard(Context context, String text) {
		 boolean bStatus = false;
		  try {
		    // Before API 11 only the older android.text ClipboardManager exists. Later versions
		    // store a ClipData labelled message.
		    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);        
		      clipboard.setText(text);
		    } else {
		        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		        ClipData clip = ClipData.newPlainText("message", text);
		        clipboard.setPrimaryClip(clip);
		    }
		      Toast.makeText(getActivity(),getActivity().getString(R.string.lbl_copy_clip) , Toast.LENGTH_SHORT).show();
		    bStatus = true;
		  } catch (Exception e) {}
		  return bStatus;
	}

	/**
	 * Rebuilds the adapter from the manager on each call, so the list shows deletions and clears
	 * made through the manager. An empty result hides the list and shows lbl_text; the adapter is
	 * attached only in the non-empty branch.
	 */
	private void reloadHistoryItems() {
		items = historyManager.buildHistoryItems();
		adapter.clear();
		for (HistoryItem item : items) {
			adapter.add(item);
		}
		if (adapter.isEmpty()) {
			list_view.setVisibility(View.GONE);
			lbl_text.setVisibility(View.VISIBLE);
		} else {
			list_view.setVisibility(View.VISIBLE);
			list_view.setAdapter(adapter);
			lbl_text.setVisibility(View.GONE);
		}
	}
	
	public void alert() {
		new AlertDialog.Builder(getActivity())
				.setTitle(getActivity().getString(R.string.app_name))
				.setMessage(	getActivity().getString(R.string.lbl_clear_history))
				.setPositiveButton(	getActivity().getString(R.string.lbl_ok),new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,	int whichButton) {
								historyManager.clearHistory();
								// Reloading after the clear hides the now empty list and shows the
								// empty-state label.
								reloadHistoryItems();
								dialog.dismiss();
							}
				}).setNegativeButton(	getActivity().getString(R.string.lbl_cancel),new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,	int whichButton) {
								dialog.dismiss();
							}
						}).show();
	}

	public void alert(final int position) {
		new AlertDialog.Builder(getActivity())
				.setTitle(getActivity().getString(R.string.app_name))
				.setMessage(	getActivity().getString(R.string.lbl_delete_title))
				.setPositiveButton(	getActivity().getString(R.string.lbl_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,	int whichButton) {
								// Deletes by adapter position, which matches the manager's order
								// for the reason given at show_alert.
								historyManager.deleteHistoryItem(position);
								reloadHistoryItems();
								dialog.dismiss();
							}
						})
				.setNegativeButton(
						getActivity().getString(R.string.lbl_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.dismiss();
							}
						}).show();
	}
	
	/**
	 * Adapter for the history action menu. Row i shows history_title[i] with the icon
	 * history_image[i], so the two resource arrays must have the same length and order; getCount
	 * follows the titles.
	 */
	public class ListAdapter extends BaseAdapter {
		Context context;
		String[] title;
		TypedArray testArrayIcon;
		public ListAdapter() { }
		public ListAdapter(Context context) {
			LogUtils.i(" create ");
			this.context = context;
			testArrayIcon = getActivity().getResources().obtainTypedArray(R.array.history_image);
			title = getResources().getStringArray(R.array.history_title);
		}

		@Override
		public int getCount() {
			return title.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.history_alert, null);
			TextView lbl_text = rowView.findViewById(R.id.lbl_text);
			ImageView lbl_bg = rowView.findViewById(R.id.lbl_bg);
			lbl_text.setTypeface(tf);
			lbl_text.setText(title[position]);
			// getResourceId returns the default -1 when the entry is not a resource reference.
			lbl_bg.setImageResource(testArrayIcon.getResourceId(position, -1));
			return rowView;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the TypedArray held by the menu adapter, which must not read icons after this.
		// onActivityCreated builds a new adapter if the view is created again.
		mAdapter.testArrayIcon.recycle();
	}

	@Override
	public void sendDataToActivity(String position, int pos) {
	}
	
	@Override
	public void sendDataToActivity(int action, int position) {
		// Action requests from the list arrive here and are passed on unchanged.
		show_alert(action,position);
	}
}
