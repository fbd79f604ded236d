/*
 * Shows a settings screen with the device's SIM phone number, two clickable rows and a dark-theme
 * switch, and loads an interstitial ad and a native ad in the background. onCreate builds the
 * views, resolves the number through getSimNumber and starts both ad loads. Going back, whether by
 * the back key or a toolbar item, restarts MainActivity in a fresh task, shows the interstitial if
 * one has loaded, and clears the app-open ad state held by MyApplication. onDestroy releases any
 * native ad before the activity goes away.
 */
package com.privevel.SIMdeviceinfo;

import app.delegate.AppPrefs;

import device.DeviceInfo;

import sim.contacts.ui.InterstitialLoadCallback;
import sim.contacts.ui.NativeAdListener;
import sim.contacts.ui.ButtonBounceInterpolator;
import listeners.AdInitListener;
import sim.contacts.ui.SimNumberClickListener;

import app.deviceinfo.SwitchCheckedListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.widget.LinearLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import com.google.android.gms.ads.internal.AdExtras;
import com.google.android.gms.ads.internal.AdRequestParcel;
import com.google.android.gms.ads.internal.AdRequestParams;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.internal.AdLog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.nativead.NativeAd;

public class SettingsActivity extends AppCompatActivity {
	public static final int DEFAULT_VALUE = 0;
	public AppPrefs settings;
	public DeviceInfo deviceHelper;
	public RelativeLayout firstRow, secondRow;
	public NativeAd nativeAd ;
	public TextView simNumberView;
	/**
	 * Becomes false in onCreate when the shown number is one of the two placeholder strings.
	 */
	public Boolean hasNumber = true;
	public CardView adLayout;
	public SwitchCompat toggleSwitch;
	public ImageView statusIcon;
	public FrameLayout adFrame;
	public LinearLayout editNumberView;
	public TextView savedNumberLabel;
	public boolean isNewNumber;

	public InterstitialAd interstitialAd;
	public final ButtonBounceInterpolator interpolator;

	/**
	 * interpolator is final, so it must be assigned here. Each activity instance gets its own interpolator,
	 * with amplitude 0.2 and frequency 30.0.
	 */
	public SettingsActivity() {
		ButtonBounceInterpolator interpolator = new ButtonBounceInterpolator(0);
		interpolator.amplitude = 0.2;
		interpolator.frequency = 30.0;
		this.interpolator = interpolator;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settings = new AppPrefs(this);

		// The theme has to be applied before setContentView, or the inflated views would not pick
		// it up.
		AppPrefs.applyTheme(this);

		setContentView(R.layout.settings_);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}


		// Ad SDK initialization starts before the interstitial and native ad requests below.
		MobileAds.initialize(this, new AdInitListener(2));
		deviceHelper = new DeviceInfo((Context) this);
		simNumberView = findViewById(R.id.number);
		firstRow = findViewById(R.id.firstRow);

		statusIcon = findViewById(R.id.statusIcon);
		adLayout = findViewById(R.id.admain);
		editNumberView = findViewById(R.id.edit_number_layout);
		savedNumberLabel = findViewById(R.id.saved_number_label);
		secondRow = findViewById(R.id.secondRow);
		toggleSwitch =  findViewById(R.id.toggleSwitch);
		// setChecked runs before the listener is attached, so the initial state does not fire a
		// theme change.
		boolean switchStatus = AppPrefs.isDarkTheme();

		toggleSwitch.setChecked(switchStatus);
		// Both rows share one listener class, told apart by index 0 and 1.
		firstRow.setOnClickListener(new SimNumberClickListener(this,0));
		secondRow.setOnClickListener(new SimNumberClickListener(this,1));
		toggleSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this,4));

		simNumberView.setText(getSimNumber());
		// Either placeholder means no real number, so the status icon is hidden.
		if (simNumberView.getText().toString().equals(getString(R.string.simple_na))
				|| simNumberView.getText().toString().equals(getString(R.string.no_number))) {
			statusIcon.setVisibility(View.GONE);
			hasNumber = false;
		} else {
			statusIcon.setVisibility(View.VISIBLE);
			hasNumber = true;
		}
		// The load is asynchronous; onBackPressed shows interstitialAd only once that field is
		// non-null.
		InterstitialAd.load(this, getString(R.string.simple_canister), new AdRequest(new AppPrefs(28)), new InterstitialLoadCallback(this,1));



		// The native ad card starts hidden.
		adLayout.setVisibility(View.GONE);

		String id = getString(R.string.simple_e);
		AdLoader.Builder builder = new AdLoader.Builder(this, id);
		AppPrefs appPrefs = new AppPrefs(this,7);
		builder.forNativeAd(appPrefs);
		builder.withAdListener(new NativeAdListener(1));

		AdLoader adLoader = builder.build();

		AdExtras extras = new AdExtras();
		extras.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequestParams request  = new AdRequestParams(extras);
		// A RemoteException from the ad service is only logged, and onCreate still finishes
		// without a native ad.
		try {
			adLoader.service.loadAds(AdRequestParcel.create(adLoader.context, request),1);
		} catch (RemoteException e) {
			AdLog.error("Failed to load ads.", e);
		}

	}

	/**
	 * Example: if getLine1Number returns null, it becomes simple_na, which matches the fallback
	 * test; with no saved "sim_number" the result is the no_number string, so onCreate sets
	 * hasNumber to false.
	 */
	public final String getSimNumber() {
		TelephonyManager managerTel =  ((TelephonyManager) deviceHelper.telephonyManager);
		String simNumber = managerTel.getLine1Number();

		if (simNumber == null){
			simNumber = getString(R.string.simple_na);
		}
		// An empty string or the literal "NA" also counts as missing, so the saved preference is
		// tried next.
		if (simNumber.equals("NA")
				|| simNumber.equals(getString(R.string.simple_na))
				|| simNumber.isEmpty()) {
			// fall back to the number saved in the preferences
			simNumber = AppPrefs.prefs.getString("sim_number", null);
			if (simNumber == null) {
				simNumber = getString(R.string.no_number);
			}
		}
		return simNumber;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// The home button navigates back but then still falls through to the superclass handler.
		if ((id == android.R.id.home)) {
			this.onBackPressed();
		}
		if (id == R.id.action_settings) {
			this.onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Called when leaving the activity
	 */
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(this, MainActivity.class);
		// NEW_TASK together with CLEAR_TASK removes the existing task, so MainActivity becomes the
		// only screen on the back stack.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		InterstitialAd interstitialAd = this.interstitialAd;
		// With no loaded interstitial the activity finishes itself; otherwise the ad is shown over
		// it.
		if (interstitialAd != null) {
			interstitialAd.show(SettingsActivity.this);
		} else {
			this.finish();
		}
		this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		MyApplication ap = (MyApplication) getApplication();
		// stopAd sets the manager's appOpenAd to null and isShowingAd to false, so the app-open ad
		// that is held is dropped.
		ap.stopAd();
	}

	@Override
	public final void onDestroy() {
		NativeAd nativeAd = this.nativeAd;
		// The native ad is destroyed before super.onDestroy to release its resources.
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}




}
