/*
 * Shows the scan screen: four buttons and a native ad view, all wired in onActivityCreated once
 * the inflated layout is attached to the host activity. On Android 6.0 and later, the camera scan
 * button and the decode-from-image button check their runtime permissions and request them when
 * missing. The URL button opens GenerateUrlActivity, and the store button opens an address taken
 * from a string resource.
 */
package com.galtevik.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.zxing.client.android.CaptureActivity;
import com.galtevik.GenerateUrlActivity;
import com.galtevik.support.ConnectiveCheckingActivity;
import com.galtevik.support.LogUtils;
import com.galtevik.support.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import qrcode.barcodescanner.pro2017.R;

public class FragmentScan extends Fragment implements EasyPermissions.PermissionCallbacks {
	TextView lbl_scan,lbl_decode_file,lbl_decode_url,lbl_play_store;
	private NativeExpressAdView nativeAdViewScan;
	Typeface tf;
	Utils util;
	/**
	 * Request code for the image picker. The result reaches the host activity's onActivityResult
	 * because the picker is started from the activity.
	 */
	private int SELECT_IMAGE = 5;
	ConnectiveCheckingActivity con;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		util = new Utils(getActivity());
		tf = Utils.tf;
		nativeAdViewScan = getActivity().findViewById(R.id.nativeAdViewScan);
		util.native_banner_ad(nativeAdViewScan, util.isOnline());

		lbl_scan = getActivity().findViewById(R.id.lbl_scan);
		lbl_decode_file = getActivity().findViewById(R.id.lbl_decode_file);
		lbl_decode_url = getActivity().findViewById(R.id.lbl_decode_url);
		lbl_play_store = getActivity().findViewById(R.id.lbl_play_store);
		
		lbl_scan.setTypeface(tf);
		lbl_decode_file.setTypeface(tf);
		lbl_play_store.setTypeface(tf);
		lbl_decode_url.setTypeface(tf);
		getActivity().findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Logs whether the camera permission is held, along with the SDK level.
					LogUtils.i(EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)+" version "+Build.VERSION.SDK_INT);
					if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
						startActivity(new Intent(getActivity(), CaptureActivity.class));
					} else {
						// The answer goes to the host activity under Utils.RC_CAMERA_PERM, and the
						// scanner is not started in this call.
						ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},Utils.RC_CAMERA_PERM);
					}
				}else{
					startActivity(new Intent(getActivity(), CaptureActivity.class));
				}
			}
		});
		
		getActivity().findViewById(R.id.btn_decode_file).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Both storage permissions are checked together, and both are requested under
					// Utils.RC_STORAGE if either one is missing.
					if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_PICK);
						getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
					} else {
						ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},Utils.RC_STORAGE);
					}
				}else{
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_PICK);
					getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
				}
			}
		});

		getActivity().findViewById(R.id.btn_decode_url).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), GenerateUrlActivity.class));
			}
		});

		getActivity().findViewById(R.id.btn_play_store).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// play_url is parsed as it stands, so the resource must hold a full URI that
				// ACTION_VIEW can open.
				Uri uri = Uri.parse(getString(R.string.play_url));
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(goToMarket);
			}
		});
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_scan, container,false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}
}
