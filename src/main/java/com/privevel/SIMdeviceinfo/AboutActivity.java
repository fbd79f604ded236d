/*
 * Shows the app's version name and code, wires the back and policy views to ButtonClickHandler,
 * and starts one interstitial request and two native-ad requests. onCreate does all of this setup
 * in order: theme, layout, toolbar, views, version text, then ad loads. The interstitialAd and
 * nativeAd fields are read by onBackPressed and onDestroy, and this class never assigns them
 * itself; the interstitial load callback is handed this activity. The options menu offers a
 * parental-consent dialog, sharing, a store page and back, and the first three each also call
 * stopAd on MyApplication.
 */
package com.privevel.SIMdeviceinfo;

import app.delegate.AppPrefs;
import androidx.appcompat.app.AlertDialog;

import listeners.AdInitListener;
import sim.contacts.ui.InterstitialLoadCallback;
import sim.contacts.ui.NativeAdListener;
import listeners.ButtonClickHandler;
import listeners.DialogButtonListener;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.AdExtras;
import com.google.android.gms.ads.internal.AdLog;
import com.google.android.gms.ads.internal.AdRequestParams;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.AdRequestParcel;
import com.google.android.gms.ads.internal.AdsExecutors;

import com.google.android.gms.ads.internal.AdsFlag;

import com.google.android.gms.ads.internal.BackgroundLoadSwitch;

import com.google.android.gms.ads.internal.FlagReader;

import com.google.android.gms.ads.internal.NativeAdLoadTask;
import com.google.android.gms.ads.nativead.NativeAd;

public class AboutActivity extends AppCompatActivity {
    public Button backButton;
    public TextView versionNameText;
    public TextView versionCodeText;
    public TextView policyText;
    public CardView adLayout;
    public FrameLayout adFrame;
    /**
     * When non-null, back shows this ad instead of finishing; it is never assigned in this class.
     */
    public InterstitialAd interstitialAd;
    /**
     * Released in onDestroy when non-null; it is never assigned in this class.
     */
    public NativeAd nativeAd;

    @Override
    public final void onBackPressed() {
        // finish() is called here only when no interstitialAd is held, so when one is held,
        // closing is left to that path.
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
        // The exit animation is applied in both branches, including when the ad is shown and the
        // activity stays open.
        overridePendingTransition(R.anim.leftin_activity, R.anim.rightout_activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AppPrefs(this);
        // applyTheme runs before setContentView, so any theme it sets applies to the inflated
        // layout.
        AppPrefs.applyTheme(this);
        setContentView(R.layout.activity_about);

        // Set up the toolbar
        setSupportActionBar(findViewById(R.id.toolbar));
        // The same transition pair as onBackPressed is also applied when the screen opens.
        overridePendingTransition(R.anim.leftin_activity, R.anim.rightout_activity);
        // getSupportActionBar() returns null when no action bar was set, so the up arrow is
        // enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Initialize Mobile Ads SDK
        MobileAds.initialize(this, new AdInitListener(0));

        // Initialize views
        versionNameText = findViewById(R.id.version_name);
        versionCodeText = findViewById(R.id.version_code);
        policyText = findViewById(R.id.policy_link);
        backButton = findViewById(R.id.back_btn);
        adLayout = findViewById(R.id.ad_card);

        // Set onClick listeners
        backButton.setOnClickListener(new ButtonClickHandler(this, 0));
        // Both views share one handler class, told apart only by the second argument (0 for back,
        // 1 for the policy link).
        policyText.setOnClickListener(new ButtonClickHandler(this, 1));

        // Load app version info
        TextView versionNameTextView = this.versionNameText;
        PackageManager packageManager = this.getPackageManager();
        String versionNamePrefix = this.getString(R.string.version_name);
        String versionName;
        try {
            // The prefix and the package's versionName are joined, e.g. a prefix "Version " and
            // versionName "1.2" give "Version 1.2"; on NameNotFoundException the text is empty and
            // the prefix is dropped too.
            versionName = versionNamePrefix + packageManager.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        versionNameTextView.setText(versionName);

        TextView versionCodeTextView = this.versionCodeText;
        PackageManager packageManager2 = this.getPackageManager();
        String versionCodePrefix = this.getString(R.string.version_code);
        // Starts empty so that a failed lookup leaves the view blank; on success the int code is
        // appended in decimal after the prefix.
        String versionCode = "";
        try {
            versionCode = versionCodePrefix + packageManager2.getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCodeTextView.setText(versionCode);

        // Create an ad request
        AppPrefs appPrefs1 = new AppPrefs(28);
        AdRequest interstitialRequest = new AdRequest(appPrefs1);

        // Load interstitial ad
        InterstitialAd.load(this, this.getString(R.string.Interstitial_Ad_ID), interstitialRequest, new InterstitialLoadCallback(this, 0));
        // The ad card is hidden as soon as the requests start, and nothing in this class makes it
        // visible again.
        adLayout.setVisibility(View.GONE);

        // Build the ad loader and request ads
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, this.getString(R.string.AppOpen_Ad_ID));
        AppPrefs appPrefs2 = new AppPrefs(this, 5);
        adLoaderBuilder.forNativeAd(appPrefs2);
        NativeAdListener handler = new NativeAdListener(0);
        adLoaderBuilder.withAdListener(handler);

        AdLoader adLoader = adLoaderBuilder.build();
        AdExtras adExtras = new AdExtras();
        adExtras.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParams adRequest = new AdRequestParams(adExtras);
        Context context = adLoader.context;
        // Flags are loaded from the loader's context before the two flag reads just below use
        // them.
        AdsFlag.load(context);
        // When both checks return true, the first request is handed to AdsExecutors.BACKGROUND to run off this
        // thread. Otherwise it is issued inline, and a RemoteException is only logged.
        if (((Boolean) BackgroundLoadSwitch.INSTANCE.value()).booleanValue() && ((Boolean) FlagReader.INSTANCE.reader.get(AdsFlag.LOAD_NATIVE_IN_BACKGROUND)).booleanValue()) {
            AdsExecutors.BACKGROUND.execute(new NativeAdLoadTask(adLoader, 22, adRequest));
        } else {
            try {
                adLoader.service.loadAd(AdRequestParcel.create(context, adRequest));
            } catch (RemoteException e2) {
                AdLog.error("Failed to load ad.", e2);
            }
        }
        // The second request gets a fresh AdExtras and AdRequestParams rather than reusing adRequest. It always
        // runs inline, whichever branch ran above.
        AdExtras adExtras1 = new AdExtras();
        adExtras1.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParams adRequest2 = new AdRequestParams(adExtras1);
        try {
            // Requests a single ad (count 1) on the calling thread; a RemoteException is logged
            // and onCreate carries on.
            adLoader.service.loadAds(AdRequestParcel.create(context, adRequest2), 1);
        } catch (RemoteException e2) {
            AdLog.error("Failed to load ads.", e2);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // None of these id checks returns early, so after a match control falls through the rest
        // and ends in super.onOptionsItemSelected, whose result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        if (id == R.id.action_parental_consent) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.parental_consent);
            dialogBuilder.setMessage(R.string.dialog_app_content_message);
            dialogBuilder.setPositiveButton(R.string.ok, null);
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            // -1 is DialogInterface.BUTTON_POSITIVE. getButton returns null until the dialog is
            // shown, so the listener is set after show(). Setting it on the Button directly
            // replaces the dialog's own click handling, so the button no longer dismisses on its
            // own; DialogButtonListener is given the dialog.
            dialog.getButton(-1).setOnClickListener(new DialogButtonListener(this, dialog, 0));
            MyApplication myApplication = (MyApplication) getApplication();
            myApplication.stopAd();
        }

        if (id == R.id.share) {
            String appName = "";
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            try {
                // The text shared is the app's own package name; if the lookup fails appName stays
                // empty, no chooser opens, but stopAd still runs.
                appName = packageManager.getPackageInfo(packageName, 0).packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appName != null && !appName.equals("")) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Shared text is share_text, then the package name, then a newline.
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_text) + appName + "\n");
                this.startActivity(Intent.createChooser(shareIntent, this.getString(R.string.chooser_title)));
            }
            MyApplication myApplication = (MyApplication) getApplication();
            myApplication.stopAd();
        }

        if (id == R.id.moreapps) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            Intent likeIntent = new Intent();
            likeIntent.setAction(Intent.ACTION_VIEW);
            likeIntent.setData(uri);
            startActivity(likeIntent);
            // Each of the three external actions ends by calling stopAd on the application.
            MyApplication myApplication = (MyApplication) getApplication();
            myApplication.stopAd();
        }

        if (id == R.id.back) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final void onDestroy() {
        // nativeAd is released before super.onDestroy(), and only when it is non-null.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
