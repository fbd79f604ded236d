/*
 * Runs the main screen: a nine-tab ViewPager2, an anchored banner sized to the screen, consent
 * handling through the UMP SDK, an app-open ad and an in-app update check. onCreate applies the
 * theme, logs the ads SDK version, queues a consent info update, loads the banner when ads may be
 * requested, shows the app-open ad, calls checkForAppUpdate and then builds the tabs. The
 * adLoading flag lets loadBanner run once per activity instance, and the appUpdateManager set in
 * checkForAppUpdate is reused by every onResume. adView is paused, resumed and destroyed along
 * with the activity, and the options menu shows reset-consent and settings items depending on
 * privacy status and phone permissions.
 */
package com.privevel.SIMdeviceinfo;

import app.delegate.AppPrefs;
import com.google.android.ump.internal.FormLoaderResetTask;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.internal.AppUpdateComponent;
import com.google.android.play.core.appupdate.internal.AppUpdateManagerProvider;

import com.google.android.ump.ConsentDebugSettings;

import listeners.AdInitListener;
import listeners.ConsentCallback;
import sim.contacts.ui.PrivacyFormDismissedListener;
import listeners.TabSelectedListener;

import consent.ConsentHelper;
import consent.ConsentUpdateListener;
import consent.ConsentUpdateFailureListener;

import adapters.TabPagerAdapter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.internal.ConsentComponent;

import com.google.android.ump.internal.ConsentFormLoader;
import com.google.android.ump.internal.ConsentInfoRequest;
import com.google.android.ump.internal.ConsentInformationImpl;

import com.google.android.ump.internal.MainThread;
import com.google.android.ump.internal.PrivacyOptionsErrorTask;

import paging.PageCallback;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdSize;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.internal.ClientHolder;
import com.google.android.gms.ads.internal.MobileAdsCore;
import com.google.android.gms.ads.internal.UtilityClient;
import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.OnSuccessCompletionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    /**
     * Set by loadBanner through getAndSet so only its first call proceeds; nothing in this class
     * clears it.
     */
    public final AtomicBoolean adLoading;
    /**
     * Assigned in onCreate and cast to MyApplication by loadBanner, so loadBanner relies on
     * onCreate having run.
     */
    public Application application;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Looked up in onCreate before the banner can be loaded there; loadBanner replaces its
     * children with adView.
     */
    public FrameLayout bannerContainer;
    /**
     * Null until loadBanner runs, which is why onResume, onPause and onDestroy check it first.
     */
    public AdView adView;
    public AppUpdateManager appUpdateManager;
    /**
     * Points to the shared ConsentHelper.instance, so all MainActivity instances read the same
     * consent state.
     */
    public ConsentHelper consentHelper;

    public MainActivity() {
        adLoading = new AtomicBoolean(false);
    }

    /**
     * Builds AppUpdateManagerFactory.component once under the factory's class lock and reuses it
     * afterwards. It falls back to this activity when the application context is null. onResume
     * dereferences appUpdateManager without a null check, so this must run in onCreate first.
     */
    public final void checkForAppUpdate() {
        AppUpdateComponent component;
        synchronized (AppUpdateManagerFactory.class) {
            // Only the first caller builds the component; later calls, from this or any other
            // activity, reuse it under the same class lock.
            if (AppUpdateManagerFactory.component == null) {
                Context context;
                AppUpdateManagerProvider provider = new AppUpdateManagerProvider(
                        ((context = this.getApplicationContext()) == null) ? this : context,
                        false);
                AppUpdateManagerFactory.component = new AppUpdateComponent(provider);
            }
            component = AppUpdateManagerFactory.component;
        }
        // appUpdateManager is assigned inside this expression, and the update-info task is then
        // taken from it.
        Task task = (this.appUpdateManager = component.managerProvider.get()).getAppUpdateInfo();
        ConsentCallback callback = new ConsentCallback(this, 2);
        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
        // On success the task result goes to ConsentCallback mode 2, run through the main-thread
        // executor; flushListeners is called right after queueing the listener.
        OnSuccessCompletionListener completionListener = new OnSuccessCompletionListener(executor, callback);
        task.listenerQueue.add(completionListener);
        task.flushListeners();
    }

    public final void loadBanner() {
        // getAndSet returns the previous value: the first call sees false, sets true and
        // continues, and any later call sees true and returns at once.
        if (this.adLoading.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new AdInitListener(1));
        MyApplication myApplication = (MyApplication) this.application;
        // The app-open ad is also requested here, so it follows the same once-only guard as the
        // banner.
        myApplication.appOpenAdManager.loadAd(this);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.Banner_Ad_ID));
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Width in dp, truncated, e.g. 1080 px at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.UNSET;
        UtilityClient utilityClient = ClientHolder.utilityClient;
        Context context = this.getApplicationContext();
        // Falls back to the activity when there is no application context.
        if (context == null) {
            context = this;
        }
        Resources resources = context.getResources();
        // -1 marks "screen height unknown" and selects the fixed size AdSize.INVALID below.
        int maxAdHeight = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null && resources.getConfiguration() != null) {
                // Screen height in dp, rounded, e.g. 2340 px / 2.75 = 850.9, so 851.
                maxAdHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }
        if (maxAdHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Caps the height at 90 dp or 15% of the screen height, whichever is smaller; 851 *
            // 0.15 = 127.65, which rounds to 128, so the cap is 90.
            int finalAdHeight = Math.min(90, Math.round((float) maxAdHeight * 0.15f));
            int finalAdWidth;
            // Width bands: above 655 dp it scales 728x90, 633 to 655 gives 81, 527 to 632 scales
            // 468x60, 433 to 526 gives 68, and anything narrower scales 320x50. For 392 dp:
            // round(392 / 320 * 50) = round(61.25) = 61.
            if (adWidth > 655) {
                finalAdWidth = Math.round((adWidth / 728.0f) * 90.0f);
            } else if (adWidth > 632) {
                finalAdWidth = 81;
            } else if (adWidth > 526) {
                finalAdWidth = Math.round((adWidth / 468.0f) * 60.0f);
            } else if (adWidth > 432) {
                finalAdWidth = 68;
            } else {
                finalAdWidth = Math.round((adWidth / 320.0f) * 50.0f);
            }
            // The band value is limited by the cap and never goes below 50; for the example,
            // max(min(61, 90), 50) = 61, so the size is 392x61.
            int adHeight = Math.max(Math.min(finalAdWidth, finalAdHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        // The anchored flag is set on whichever size was chosen, including AdSize.INVALID.
        adSize.anchored = true;
        this.adView.setAdSize(adSize);
        // Clearing first leaves the container holding only the new adView.
        this.bannerContainer.removeAllViews();
        this.bannerContainer.addView(this.adView);
        AppPrefs appPrefs = new AppPrefs(28);
        AdRequest adRequest = new AdRequest(appPrefs);
        this.adView.loadAd(adRequest);
    }

    static {
        INITIAL_TAB = 0;
    }

    public static final int INITIAL_TAB;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppPrefs(this);
        AppPrefs.applyTheme(this);
        this.setContentView(R.layout.activity_main);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        this.application = this.getApplication();
        StringBuilder versionMessage = new StringBuilder("Google Mobile Ads SDK Version: ");
        MobileAdsCore.getInstance();
        String[] versionParts = TextUtils.split("23.1.0", "\\.");
        VersionInfo versionInfo;
        // The version string is split on dots and must give exactly three numeric parts; a
        // two-part string or a non-numeric part logs 0.0.0 instead.
        if (versionParts.length != 3) {
            versionInfo = new VersionInfo(0, 0, 0);
        } else {
            try {
                versionInfo = new VersionInfo(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]),
                        Integer.parseInt(versionParts[2]));
            } catch (NumberFormatException ex) {
                versionInfo = new VersionInfo(0, 0, 0);
            }
        }
        Log.d("MainActivity", versionMessage.append(versionInfo).toString());
        Context applicationContext = this.getApplicationContext();
        // Built lazily with the application context the first time any MainActivity is created,
        // then reused.
        if (ConsentHelper.instance == null) {
            ConsentHelper.instance = new ConsentHelper(applicationContext);
        }
        this.consentHelper = ConsentHelper.instance;
        this.bannerContainer = this.findViewById(R.id.adView);
        this.tabLayout = this.findViewById(R.id.tabLayout);
        this.viewPager = this.findViewById(R.id.viewPager);
        FragmentManager fm = this.getSupportFragmentManager();
        // The adapter is tied to this activity's fragment manager and lifecycle.
        TabPagerAdapter adapter = new TabPagerAdapter(fm, this.getLifecycle());
        this.viewPager.setAdapter(adapter);
        ConsentHelper consentHelper = this.consentHelper;
        ConsentCallback callback = new ConsentCallback(this, 1);
        ConsentDebugSettings settings = new ConsentDebugSettings.Builder(this, 6).build();
        ConsentRequestParameters.Builder baseParams = new ConsentRequestParameters.Builder();
        baseParams.consentDebugSettings = settings;
        ConsentRequestParameters params = new ConsentRequestParameters(baseParams);
        ConsentInformationImpl consentInformation = consentHelper.consentInformation;
        // Success and failure both report to the same ConsentCallback in mode 1.
        ConsentUpdateListener success = new ConsentUpdateListener(this, callback);
        ConsentUpdateFailureListener failure = new ConsentUpdateFailureListener(callback);
        // updateRequested is set while holding consentInformation.updateLock, and
        // requestParameters is stored before the request is queued on requester.executor.
        synchronized (consentInformation.updateLock) {
            consentInformation.updateRequested = true;
        }
        consentInformation.requestParameters = params;
        ConsentComponent requester = consentInformation.component;
        ConsentInfoRequest request = new ConsentInfoRequest(requester, this, params, success, failure, 1, false);
        ((Executor) requester.executor).execute(request);
        // The banner loads here only when canRequestAds() returns true. The adLoading guard keeps
        // any later call from loading it twice.
        if (this.consentHelper.consentInformation.canRequestAds()) {
            this.loadBanner();
        }
        MyApplication myApplication = (MyApplication) this.application;
        AppPrefs showCompleteListener = new AppPrefs(this, 6);
        // The app-open ad is shown if one is available, with AppPrefs(this, 6) as the completion
        // listener.
        myApplication.appOpenAdManager.showAdIfAvailable(this, showCompleteListener);
        // This must come before onResume, which uses the appUpdateManager it assigns.
        this.checkForAppUpdate();
        ViewPager2 pager = this.viewPager;
        PageCallback pageCallback = new PageCallback(this, 2);
        // The page callback is registered before the tabs exist, so it is already in place when
        // the pager and tabs are linked through TabSelectedListener.
        pager.registerOnPageChangeCallback(pageCallback);
        TabLayout tabs = this.tabLayout;
        // Nine tabs are added in this fixed order.
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_dashboard));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_sim));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_sensors));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_device));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_sim_contacts));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_features));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_os));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_display));
        tabs.addTab(tab);
        tab = tabs.newTab();
        tab.setText(this.getResources().getString(R.string.tab_battery));
        tabs.addTab(tab);
        // 0 is TabLayout.GRAVITY_FILL.
        this.tabLayout.setTabGravity(0);
        // Keeps up to nine pages alive on each side of the current one, so all nine tabs stay
        // created.
        this.viewPager.setOffscreenPageLimit(9);
        TabLayout layout = this.tabLayout;
        TabSelectedListener tabListener = new TabSelectedListener(this);
        layout.addOnTabSelectedListener(tabListener);
        // Depends on TabLayout's internal layout: child 0 is the tab strip and its child 0 is the
        // first tab view. A different structure throws ClassCastException.
        View tabStrip = (LinearLayout) ((LinearLayout) this.tabLayout.getChildAt(0)).getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabStrip.getLayoutParams();
        // A weight of 0 sizes the first tab from its own width rather than sharing space by
        // weight.
        layoutParams.weight = 0.0F;
        tabStrip.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu1, menu);
        MenuItem resetConsent = menu.findItem(R.id.reset_consent);
        // Read each time the menu is built, so the item's visibility follows the current consent
        // state.
        int status = this.consentHelper.consentInformation.getPrivacyOptionsRequirementStatus();
        boolean phoneDetails = false;
        // Reset consent is offered only when getPrivacyOptionsRequirementStatus() returns 3.
        resetConsent.setVisible(status == 3);
        MenuItem settingsItem = menu.findItem(R.id.settings);
        if (Build.VERSION.SDK_INT >= 30) {
            int phoneNumbers = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS");
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; one denied gives -1 and both denied give -2.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") + phoneNumbers == 0) {
                phoneDetails = true;
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            phoneDetails = true;
        }
        settingsItem.setVisible(phoneDetails);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            String appName = "";
            PackageManager packageManager = this.getPackageManager();
            String packageName = this.getPackageName();
            try {
                // As on the About screen, the shared text carries the package name, and an empty
                // result skips the chooser but still calls stopAd.
                appName = packageManager.getPackageInfo(packageName, 0).packageName;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
            if (!(appName == null || appName.equals(""))) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_text) + appName + "\n");
                this.startActivity(Intent.createChooser(shareIntent, this.getString(R.string.chooser_title)));
            }
            MyApplication myApplication = (MyApplication) this.getApplication();
            myApplication.stopAd();
            return true;
        } else if (id == R.id.reset_consent) {
            // Show the consent form again if it can be shown, otherwise retry the consent update
            PrivacyFormDismissedListener form = new PrivacyFormDismissedListener(this, 0);
            ConsentFormLoader formLoader = ConsentComponent.get(this).formLoaderProvider.get();
            MainThread.check();
            ConsentInformationImpl consentInfo = ConsentComponent.get(this).consentInformationProvider.get();
            // Each outcome posts PrivacyOptionsErrorTask to MainThread.handler with its own code (0 to 3), so the code passed
            // must match the branch taken.
            if (consentInfo == null) {
                // Code 0: no consent information is available.
                MainThread.handler.post(new PrivacyOptionsErrorTask(form, 0));
            } else if (consentInfo.formLoader.availableForm.get() != null || consentInfo.getPrivacyOptionsRequirementStatus() == 2) {
                Handler handler;
                PrivacyOptionsErrorTask task;
                // Status 2 takes code 2 even when a form is available.
                if (consentInfo.getPrivacyOptionsRequirementStatus() == 2) {
                    handler = MainThread.handler;
                    task = new PrivacyOptionsErrorTask(form, 2);
                } else {
                    // When a form is already held in formLoader.loadedForm, it is shown directly, a
                    // FormLoaderResetTask is queued, and no PrivacyOptionsErrorTask is posted.
                    ConsentForm consentForm = (ConsentForm) formLoader.loadedForm.get();
                    if (consentForm != null) {
                        consentForm.show(this, form);
                        FormLoaderResetTask loaderTask = new FormLoaderResetTask(formLoader, 9);
                        formLoader.executor.execute(loaderTask);
                        return true;
                    }
                    handler = MainThread.handler;
                    // Code 3: a form was reported as available, but none is held in loadedForm.
                    task = new PrivacyOptionsErrorTask(form, 3);
                }
                handler.post(task);
            } else {
                // Code 1 is posted first, and then a retry of the consent update may also be
                // attempted.
                MainThread.handler.post(new PrivacyOptionsErrorTask(form, 1));
                // A retry is sent only after consentInfoUpdateHasBeenCalled() is true and no retry is already marked in
                // progress. The flag is set before queueing so later taps skip it.
                if (consentInfo.consentInfoUpdateHasBeenCalled()) {
                    boolean retryInProgress;
                    synchronized (consentInfo.retryLock) {
                        // The flag is read under retryLock, the same lock
                        // setRetryRequestIsInProgress is expected to use.
                        retryInProgress = consentInfo.retryInProgress;
                    }
                    if (!retryInProgress) {
                        consentInfo.setRetryRequestIsInProgress(true);
                        ConsentRequestParameters params = consentInfo.requestParameters;
                        // Two new ConsentHelper instances wrap consentInfo, one as the success
                        // listener and one as the failure listener.
                        ConsentHelper success = new ConsentHelper(consentInfo);
                        ConsentHelper failure = new ConsentHelper(consentInfo);
                        ConsentComponent requester = consentInfo.component;
                        // The retry reuses the requestParameters stored by the request onCreate
                        // queued.
                        ConsentInfoRequest request = new ConsentInfoRequest(requester, this, params, success, failure, 1, false);
                        ((Executor) requester.executor).execute(request);
                        return true;
                    }
                }
                // Reached when no retry is sent; it logs both conditions, and the method still
                // returns true.
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.consentInfoUpdateHasBeenCalled()
                        + ", retryRequestIsInProgress=" + consentInfo.retryRequestIsInProgress());
            }
            return true;
        } else if (id == R.id.settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            this.startActivity(intent);
            return true;
        } else if (id == R.id.feedback1) {
            // The feedback item opens AboutActivity.
            Intent feedbackIntent = new Intent(this, AboutActivity.class);
            this.startActivity(feedbackIntent);
            return true;
        } else if (id == R.id.exit1) {
            // The activity finishes, and then the home screen is launched in a new task, which
            // takes the app out of view.
            this.finish();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeats the chain from checkForAppUpdate with callback mode 0 on every resume.
        Task task = this.appUpdateManager.getAppUpdateInfo();
        ConsentCallback callback = new ConsentCallback(this, 0);
        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
        OnSuccessCompletionListener completionListener = new OnSuccessCompletionListener(executor, callback);
        task.listenerQueue.add(completionListener);
        task.flushListeners();
        // adView stays null until loadBanner has run, for example while ads may not yet be
        // requested.
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            // The banner is released before super.onDestroy().
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            // The banner pauses before super.onPause(), the reverse of onResume, where it resumes
            // after super.
            bannerView.pause();
        }

        super.onPause();
    }
}
