/*
 * Gathers app-wide helpers around one Context. The constructor loads two asset typefaces into
 * static fields and caches the default SharedPreferences with a single shared Editor. The typed
 * set and get methods read and write through that pair. Other methods send analytics screen views
 * through a lazily created GoogleAnalytics instance, check connectivity, and load banner, native
 * and interstitial ads. Callers must construct an instance before reading tf or tf_bold, since
 * only the constructor assigns them.
 */
package com.galtevik.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import qrcode.barcodescanner.pro2017.R;

public class Utils {
    /**
     * These fields are static, so each new Utils overwrites the typefaces that every caller sees.
     * They stay null until the first instance is constructed.
     */
    public static Typeface tf,tf_bold;
    Context context;
    /**
     * Shared by all instances and created on the first getAnalytics call.
     */
    private static GoogleAnalytics analytics;

    /**
     * Preference key names, meant to be passed to the accessors below.
     */
    public static String SHOW_AD = "show_ad";
    public static String SAVE_SHOW_AD = "save_show_ad";
    public static String NAV_SHOW_AD = "nav_show_ad";
    public static String IS_RATE = "is_rate";
    public static String QR_COLOR = "qr_color";

    /**
     * Each code has a distinct value, so a caller comparing a returned code can tell the requests
     * apart.
     */
    public static int RC_CAMERA_PERM = 123;
    public static int RC_STORAGE = 124;
    public static int RC_CALENDAR = 125;
    public static int RC_CONTACT = 126;
    public static int RC_LOCATION = 127;
    public static int RC_LOCATION_1 = 1227;
    public static int RC_READ_WRITE = 128;
    public static int RC_OPENFOLDER = 129;

    SharedPreferences pref;
    /**
     * One Editor is reused by every setter, and each setter commits at once, so a write is
     * persisted before the setter returns.
     */
    SharedPreferences.Editor edit;

    public Utils(Context context) {
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "Raleway-Regular.ttf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "Raleway.bold.ttf");
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        edit = pref.edit();
    }

    /**
     * Synchronized so two threads cannot both see null and each create an instance.
     */
    public synchronized GoogleAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = GoogleAnalytics.getInstance(context);
        }
        return analytics;
    }

    public void Analytics(String title) {
        // Each call builds a new Tracker from the global_tracker XML, then sends one screen-view
        // hit under the given title.
        Tracker tracker = getAnalytics().newTracker(R.xml.global_tracker);
        tracker.setScreenName(title);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, so that check comes first.
        // The result is true only when the network is both available and connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    public void banner_ad(AdView ad_view, boolean is_shown) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474")
                .addTestDevice("6789FABA0853B9ABB0EE485744AAD324")
                .addTestDevice("6789FABA0853B9ABB0EE485744AAD324")
                .addTestDevice("93BA32F953181B451814C3C6D8F11A40")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .addTestDevice("84868A72B553A8A071C78400E13FB824")
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .build();
        // The ad loads even when is_shown is false. The flag only sets visibility, and GONE also
        // removes the view from layout.
        ad_view.loadAd(adRequest);
        if (!is_shown) {
            ad_view.setVisibility(View.GONE);
        } else {
            ad_view.setVisibility(View.VISIBLE);

        }

    }

    AdRequest adReq;

    public void interstitial_ad() {
        final InterstitialAd interstitial = new InterstitialAd(context);

        interstitial.setAdUnitId(context.getString(R.string.interstitial_id));

        adReq= new AdRequest.Builder()
                .addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474")
                .addTestDevice("6789FABA0853B9ABB0EE485744AAD324")
                .addTestDevice("93BA32F953181B451814C3C6D8F11A40")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .addTestDevice("84868A72B553A8A071C78400E13FB824")
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .build();

        interstitial.loadAd(adReq);

        // Show the interstitial as soon as it has loaded
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // isLoaded is checked again so show() runs only on an interstitial that is ready.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });

    }
    public void native_banner_ad(NativeExpressAdView ad_view, boolean is_shown) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474")
                .addTestDevice("6789FABA0853B9ABB0EE485744AAD324")
                .addTestDevice("93BA32F953181B451814C3C6D8F11A40")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .addTestDevice("84868A72B553A8A071C78400E13FB824")
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .build();
        // As with banner_ad, loading happens regardless of is_shown, which only toggles between
        // GONE and VISIBLE.
        ad_view.loadAd(adRequest);
        if (!is_shown) {
            ad_view.setVisibility(View.GONE);
        } else {
            ad_view.setVisibility(View.VISIBLE);

        }

    }
    public void setBoolean(String key, boolean val) {
        edit.putBoolean(key, val);
        edit.commit();
    }

    /**
     * Clears every key in the default preferences through a fresh editor, with the same effect as
     * clearPref.
     */
    public void removePref() {
        pref.edit().clear().commit();
    }

    /**
     * A missing key reads as false. getString falls back to "", and the int, float and long
     * getters fall back to 0.
     */
    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }


    public void setString(String key, String val) {
        edit.putString(key, val);
        edit.commit();
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setInt(String key, int val) {
        edit.putInt(key, val);
        edit.commit();
    }

    public int getInt(String key) {
        return pref.getInt(key, 0);
    }
    public void setFloat(String key, float val) {
        edit.putFloat(key, val);
        edit.commit();
    }

    public float getFloat(String key) {
        return pref.getFloat(key, 0);
    }
    public void setLong(String key, long val) {
        edit.putLong(key, val);
        edit.commit();
    }

    public long getLong(String key) {
        return pref.getLong(key, 0);
    }

    /**
     * Removes every stored key, including the show-ad, rate and colour flags, and commits at once.
     */
    public void clearPref() {
        edit.clear();
        edit.commit();
    }


}
