/*
 * Shows the create screen: eight tappable entries, one for each kind of code content, plus a
 * native ad view. onCreateView inflates the layout, and onActivityCreated then finds the views
 * through the host activity, applies the shared typeface and makes this fragment the click
 * listener for every entry. onClick branches on the view id. The contact entry checks
 * READ_CONTACTS on Android 6.0 and later before it opens the system contact picker, while the
 * other entries start their editor activity directly.
 */
package com.galtevik.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.galtevik.BookmarkActivity;
import com.galtevik.CalendarActivity;
import com.galtevik.EmailActivity;
import com.galtevik.LocationActivity;
import com.galtevik.PhoneActivity;
import com.galtevik.TextActivity;
import com.galtevik.support.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import qrcode.barcodescanner.pro2017.R;

public class FragmentCreate extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
	/**
	 * Tappable rows, one per content type; all of them share onClick, which tells them apart by
	 * view id.
	 */
	LinearLayout address_layout,email_layout,phone_layout,url_layout,location_layout,bookmark_layout,text_layout,calendar_layout;
	Typeface tf;
	Utils util;
	TextView lbl_address,lbl_phone,lbl_email,lbl_url,lbl_location,lbl_text,lbl_bookmark,lbl_calendar;
	private static final int PICK_BOOKMARK = 0,PICK_CONTACT = 1, PICK_APP=2;
	private NativeExpressAdView nativeAdView;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		util = new Utils(getActivity());
		// tf comes from the static Utils.tf, so every label here uses the same font as the other
		// screens.
		tf = Utils.tf;
		// Views are looked up through the host activity instead of the fragment's own view. This
		// works because the inflated view is already attached when onActivityCreated runs. The
		// search covers the activity's whole view tree, so these ids must not repeat in another
		// fragment that is shown at the same time.
		address_layout = getActivity().findViewById(R.id.address_layout);
		phone_layout = getActivity().findViewById(R.id.phone_layout);
		url_layout = getActivity().findViewById(R.id.url_layout);
		email_layout = getActivity().findViewById(R.id.email_layout);
		location_layout = getActivity().findViewById(R.id.location_layout);
		text_layout = getActivity().findViewById(R.id.text_layout);
		bookmark_layout = getActivity().findViewById(R.id.bookmark_layout);
		calendar_layout = getActivity().findViewById(R.id.calendar_layout);
		
		lbl_address = getActivity().findViewById(R.id.lbl_address);
		lbl_phone = getActivity().findViewById(R.id.lbl_phone);
		lbl_url = getActivity().findViewById(R.id.lbl_url);
		lbl_email = getActivity().findViewById(R.id.lbl_email);
		lbl_location = getActivity().findViewById(R.id.lbl_location);
		lbl_text = getActivity().findViewById(R.id.lbl_free_text);
		lbl_bookmark = getActivity().findViewById(R.id.lbl_bookmark);
		lbl_calendar = getActivity().findViewById(R.id.lbl_calendar);
		
		lbl_address.setTypeface(tf);
		lbl_phone.setTypeface(tf);
		lbl_url.setTypeface(tf);
		lbl_email.setTypeface(tf);
		lbl_location.setTypeface(tf);
		lbl_text.setTypeface(tf);
		lbl_bookmark.setTypeface(tf);
		lbl_calendar.setTypeface(tf);
		
		address_layout.setOnClickListener(this);
		phone_layout.setOnClickListener(this);
		url_layout.setOnClickListener(this);
		email_layout.setOnClickListener(this);
		location_layout.setOnClickListener(this);
		text_layout.setOnClickListener(this);
		bookmark_layout.setOnClickListener(this);
		calendar_layout.setOnClickListener(this);

		nativeAdView = getActivity().findViewById(R.id.nativeAdView);
		// Passes the ad view and the current connectivity state to the shared ad helper.
		util.native_banner_ad(nativeAdView, util.isOnline());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_create, container,false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
		@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_layout:
			// From Android 6.0 READ_CONTACTS is a runtime permission; below that it is granted at
			// install, so the older branch opens the picker without a check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_CONTACTS)) {
						final Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						// The picker is started from the host activity, so its result reaches the
						// activity's onActivityResult with request code PICK_CONTACT (1), not this
						// fragment. FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the picker from
						// the task when the task is reset from the launcher.
						getActivity().startActivityForResult(intent, PICK_CONTACT);
					} else {
						// The answer goes to the host activity under Utils.RC_CONTACT, and the
						// picker is not opened in this call.
						ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS},Utils.RC_CONTACT);
					}
				} else {
					final Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					getActivity().startActivityForResult(intent, PICK_CONTACT);
					}
			break;
		case R.id.phone_layout:
				startActivity(new Intent(getActivity(),PhoneActivity.class));
			break;
		case R.id.url_layout:
				// URL and plain text both use TextActivity; only the typename extra, url or text,
				// tells them apart.
				startActivity(new Intent(getActivity(),TextActivity.class).putExtra("typename", "url"));
			break;
		case R.id.email_layout:
				startActivity(new Intent(getActivity(),EmailActivity.class));
			break;
		case R.id.location_layout:
				startActivity(new Intent(getActivity(),LocationActivity.class));
			break;
		case R.id.text_layout:
				startActivity(new Intent(getActivity(),TextActivity.class).putExtra("typename", "text"));
			break;
		case R.id.bookmark_layout:
				// BookmarkActivity is also sent typename text.
				startActivity(new Intent(getActivity(),BookmarkActivity.class).putExtra("typename", "text"));
			break;
		case R.id.calendar_layout:
				startActivity(new Intent(getActivity(),CalendarActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}
}
