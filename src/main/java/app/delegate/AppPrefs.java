/*
 * Adapts one object to many callback and wrapper roles: each constructor records a role number in
 * `type` and the object to act on in `target`, and every interface method casts `target` back to
 * the class its role needs. The permission, native-ad and toString methods branch on `type`. The
 * rest, such as the content-info accessors, the WebView factory bridge, the app set ID
 * continuation and the remote call, assume one class for `target` and throw ClassCastException on
 * an instance built for another role. The Context constructor writes the static preferences handle
 * that both theme helpers read.
 */
package app.delegate;

import shared.ContentInfoHelper;
import shared.ParcelableRequest;
import shared.TaskHandle;
import permissions.PermissionCallback;

import appset.AppSetIdClient;

import androidx.appcompat.app.AlertDialog;

import binder.BinderHolder;
import binder.BinderProxy;

import binder.RemoteCall;

import webkit.WebViewProviderFactory;
import appset.AppSetIdHolderFactory;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import com.google.android.ump.FormError;

import com.privevel.SIMdeviceinfo.R;

import appset.AppSetIdHolder;
import appset.AppSetIdInfo;
import appset.AtomicStateRef;
import appset.StateHolder;

import viewcompat.ContentInfoCompat;
import viewcompat.ContentInfoCompatImpl;
import viewcompat.ContentInfoBuilderCompat;

import task.AppSetIdTask;
import task.TaskCompleter;
import task.TaskListener;

import content.LegacyInputContentInfo;

import app.deviceinfo.DisplayInfoFragment;
import app.deviceinfo.DeviceSpecFragment;

import app.ipc.ParcelHelper;
import app.ipc.RemoteServiceProxy;

import sim.contacts.ui.AdVideoCallbacks;
import sim.contacts.ui.DialogActionListener;
import sim.contacts.ui.PrivacyFormDismissedListener;

import errors.AppSetIdException;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.internal.AdExtras;
import com.google.android.ump.internal.FormErrorListener;
import com.privevel.SIMdeviceinfo.AboutActivity;
import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.SettingsActivity;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

// Multi-purpose delegate: `type` selects which role an instance plays and what `target` holds.
public class AppPrefs implements ContentInfoCompatImpl, OnShowAdCompleteListener, NativeAd.OnNativeAdLoadedListener, AppSetIdHolderFactory, TaskListener, StateHolder, RemoteCall, WebViewProviderFactory, PermissionCallback, ContentInfoBuilderCompat, FormErrorListener {
    /**
     * Shared by all instances and assigned only by the Context constructor. isDarkTheme and
     * applyTheme throw NullPointerException until one such instance exists, and each new one
     * replaces the previous value.
     */
    public static SharedPreferences prefs;
    /**
     * Fixed at construction. The switches in the constructor, the three permission callbacks,
     * onNativeAdLoaded and toString read it, and any value a switch does not list falls to that
     * switch's default branch.
     */
    public final int type;
    /**
     * Untyped and public, so any method may reassign it and each method casts it to the class its
     * role expects. A wrong pairing of type and target is not caught when the instance is built;
     * it shows up only as ClassCastException when a method that casts is called.
     */
    public Object target;

    /**
     * Only 10 and 28 build a target here. Every other value leaves target null until a caller
     * assigns it, so a method that dereferences target would throw NullPointerException until
     * then.
     */
    public AppPrefs(int i) {
        this.type = i;
        switch (i) {
            case 10:
                {
                    // Asynchronous handler on the main looper
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // From API 28 the platform factory gives a Handler whose messages skip
                    // synchronization barriers, with no reflection needed.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = Handler.createAsync(mainLooper);
                    } else {
                        // Older releases hide the three-argument constructor, so it is found by
                        // reflection. Passing Boolean.TRUE as the last argument asks for the same
                        // asynchronous behaviour that createAsync gives.
                        try {
                            handler = (Handler) Handler.class
                                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                    e);
                            // If the constructor cannot be found or called, a plain Handler on the
                            // main looper is used instead. Work still runs on the main thread, but
                            // its messages are ordinary synchronous ones.
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // The constructor itself threw, so its real cause is rethrown rather
                            // than the reflection wrapper. RuntimeException and Error go out
                            // unchanged, and a checked cause is wrapped in a new RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    // Whichever branch ran, target ends up holding a Handler bound to the main
                    // looper.
                    this.target = handler;
                    return;
                }
            case 28:
                {
                    // The target is the same AdExtras object that addAdMobExtras later edits. The
                    // test id added on the next line therefore stays in its list until that method
                    // removes it.
                    AdExtras adExtras = new AdExtras();
                    this.target = adExtras;
                    // emulator test device id
                    adExtras.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Reads the "theme_app" flag. A missing key counts as false, so a fresh install reports the
     * light theme.
     */
    public static boolean isDarkTheme() {
        return prefs.getBoolean("theme_app", false);
    }

    /**
     * Picks the dark style when "theme_app" is true and the default style otherwise, using the
     * same false default as isDarkTheme. The two methods therefore always agree.
     */
    public static void applyTheme(Context context) {
        int style;
        if (prefs.getBoolean("theme_app", false)) {
            style = R.style.AppTheme_Dark;
        } else {
            style = R.style.AppTheme;
        }
        context.setTheme(style);
    }

    @Override
    public void onFormError(FormError error) {
        // The target must implement PrivacyFormDismissedListener. The form error is handed over
        // unchanged as the dismissal result, so that listener is the one that decides what an
        // error means.
        PrivacyFormDismissedListener dialogLauncher = (PrivacyFormDismissedListener) this.target;
        dialogLauncher.onConsentFormDismissed(error);
    }

    @Override
    public Object createHolder() {
        // The target is an AppSetIdInfo whose parent field must itself be an AppSetIdInfo. A new
        // holder is built around that parent, not around target.
        return new AppSetIdHolder((AppSetIdInfo) ((AppSetIdInfo) this.target).parent);
    }

    /**
     * Type 16 drives a DeviceSpecFragment and every other type a DisplayInfoFragment. The steps
     * match onDenied, plus an explanatory dialog first.
     */
    @Override
    public void onPermissionsPermanentlyDenied() {
        switch (this.type) {
            case 16:
                DeviceSpecFragment deviceSpecFragment = (DeviceSpecFragment) this.target;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(deviceSpecFragment.appContext);
                dialogBuilder.setTitle(R.string.permission_confirm_title);
                dialogBuilder.setMessage(R.string.permission_confirm_message);
                // Both buttons are created with null listeners. The negative button therefore only
                // dismisses the dialog, and the positive button gets its real behaviour after
                // show().
                dialogBuilder.setPositiveButton(R.string.reject, null);
                dialogBuilder.setNegativeButton(R.string.settings, null);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                // AlertDialog creates its buttons only once show() has run, so getButton(-1), the
                // positive button, must follow show(). A listener set straight on the button
                // replaces the auto-dismiss, which is why the dialog is passed in for the listener
                // to close itself.
                alertDialog.getButton(-1).setOnClickListener(new DialogActionListener(deviceSpecFragment, alertDialog, 1));
                // Visibility 8 is GONE and 0 is VISIBLE. The settings button disappears and the
                // request button appears and shakes, prompting the user to ask again.
                deviceSpecFragment.cameraSettingsButton.setVisibility(8);
                deviceSpecFragment.requestCameraButton.setVisibility(0);
                Animation animation = AnimationUtils.loadAnimation(deviceSpecFragment.appContext, R.anim.shake);
                deviceSpecFragment.requestCameraButton.startAnimation(animation);
                // Runs after the buttons change, so the fragment redraws its views with the
                // current permission state.
                deviceSpecFragment.populateViews();
                return;
            default:
                DisplayInfoFragment displayInfoFragment = (DisplayInfoFragment) this.target;
                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(displayInfoFragment.context);
                dialogBuilder2.setTitle(R.string.permission_confirm_title);
                dialogBuilder2.setMessage(R.string.permission_confirm_message);
                dialogBuilder2.setPositiveButton(R.string.reject, null);
                dialogBuilder2.setNegativeButton(R.string.settings, null);
                AlertDialog alertDialog2 = dialogBuilder2.create();
                alertDialog2.show();
                // The listener gets the display fragment and the number 3, where the branch above
                // passes 1. Everything else in the dialog setup matches that branch.
                alertDialog2.getButton(-1).setOnClickListener(new DialogActionListener(displayInfoFragment, alertDialog2, 3));
                // The settings button and the floating button are both hidden while the permission
                // is missing. Only the grant button stays visible, shaking to draw attention.
                displayInfoFragment.displaySettingsButton.setVisibility(8);
                displayInfoFragment.floatingButton.setVisibility(8);
                displayInfoFragment.grantButton.setVisibility(0);
                Animation animation2 = AnimationUtils.loadAnimation(displayInfoFragment.context, R.anim.shake);
                displayInfoFragment.grantButton.startAnimation(animation2);
                // The permission state is refreshed first, so the header texts and the device info
                // loaded next see the result of the denial.
                displayInfoFragment.updatePermissionState();
                displayInfoFragment.updateHeaderTexts();
                displayInfoFragment.loadDeviceInfo();
                return;
        }
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Asks the wrapped factory for its statics object, then adapts that result to
        // StaticsBoundaryInterface through BoundaryInterfaceReflectionUtil. The target must be a
        // WebViewProviderFactoryBoundaryInterface.
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Same pattern as getStatics: the factory builds a provider for the given WebView, and the
        // result is adapted to WebViewProviderBoundaryInterface before it is returned.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public String[] listSupportedFeatures() {
        // Unlike the two methods above, the feature names come back unconverted, since they are
        // plain strings.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void onShowAdComplete() {
        MainActivity mainActivity = (MainActivity) this.target;
        // After the ad finishes showing, a banner is loaded only if the consent information
        // currently allows ad requests. Otherwise nothing happens.
        if (mainActivity.consentHelper.consentInformation.canRequestAds()) {
            mainActivity.loadBanner();
        }
    }

    @Override
    public ContentInfoCompat build() {
        // The target must be a ContentInfo.Builder. The built ContentInfo is wrapped in a new
        // type-19 instance, which ContentInfoCompat then holds, so the accessors below work on
        // that new instance.
        return new ContentInfoCompat(new AppPrefs(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void onPermissionsGranted() {
        switch (this.type) {
            case 16:
                DeviceSpecFragment deviceSpecFragment = (DeviceSpecFragment) this.target;
                // Reverses the denied state: the settings button shows, the request button hides,
                // and its shake animation is cleared so it does not keep running on a hidden view.
                deviceSpecFragment.cameraSettingsButton.setVisibility(0);
                deviceSpecFragment.requestCameraButton.setVisibility(8);
                deviceSpecFragment.requestCameraButton.clearAnimation();
                deviceSpecFragment.populateViews();
                return;
            default:
                DisplayInfoFragment displayInfoFragment = (DisplayInfoFragment) this.target;
                // Both action buttons come back and the grant button is hidden. The same three
                // refresh calls used on denial then run in the same order.
                displayInfoFragment.displaySettingsButton.setVisibility(0);
                displayInfoFragment.floatingButton.setVisibility(0);
                displayInfoFragment.grantButton.setVisibility(8);
                displayInfoFragment.grantButton.clearAnimation();
                displayInfoFragment.updatePermissionState();
                displayInfoFragment.updateHeaderTexts();
                displayInfoFragment.loadDeviceInfo();
                return;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        switch (this.type) {
            case 5:
                {
                    AboutActivity aboutActivity = (AboutActivity) this.target;
                    // The ad container is made visible before the lifecycle check, so it is shown
                    // whether or not the new ad ends up displayed.
                    aboutActivity.adLayout.setVisibility(0);
                    // A screen that is being destroyed, finishing or recreated does not show the
                    // ad; the new ad goes to ad.destroy() instead.
                    if (!aboutActivity.isDestroyed() && !aboutActivity.isFinishing() && !aboutActivity.isChangingConfigurations()) {
                        // The previous ad is destroyed before the reference is replaced. Otherwise
                        // the old ad could no longer be reached to release it.
                        NativeAd previousAd = aboutActivity.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }
                        aboutActivity.nativeAd = ad;
                        // The frame is looked up again on every load, so the field always refers
                        // to this activity's current layout.
                        aboutActivity.adFrame = aboutActivity.findViewById(R.id.about_ad_frame);
                        // Inflated without a parent. It gets attached only when it is added to the
                        // frame at the end of this branch.
                        NativeAdView adView = (NativeAdView) aboutActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                        // Every asset view must be registered with the NativeAdView before
                        // setNativeAd is called, so the ad can bind clicks and impressions to
                        // them.
                        adView.setMediaView(adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setStoreView(adView.findViewById(R.id.ad_store));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        View headlineView = adView.getHeadlineView();
                        // If the layout lacked any of these ids, requireNonNull would throw
                        // NullPointerException here instead of failing later at a less clear
                        // point.
                        Objects.requireNonNull(headlineView);
                        ((TextView) headlineView).setText(ad.getHeadline());
                        MediaView mediaView = adView.getMediaView();
                        Objects.requireNonNull(mediaView);
                        mediaView.setMediaContent(ad.getMediaContent());
                        if (ad.getBody() == null) {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            // Visibility 4 is INVISIBLE, so a missing body keeps its space and the
                            // layout does not shift. The icon below instead uses GONE (8) and
                            // takes up no space.
                            bodyView.setVisibility(4);
                        } else {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(0);
                            ((TextView) adView.getBodyView()).setText(ad.getBody());
                        }
                        if (ad.getCallToAction() == null) {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(4);
                        } else {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(0);
                            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                        }
                        NativeAd.Image icon = ad.getIcon();
                        if (icon == null) {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            iconView.setVisibility(8);
                        } else {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                            adView.getIconView().setVisibility(0);
                        }
                        if (ad.getPrice() == null) {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(4);
                        } else {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(0);
                            ((TextView) adView.getPriceView()).setText(ad.getPrice());
                        }
                        if (ad.getStore() == null) {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(4);
                        } else {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(0);
                            ((TextView) adView.getStoreView()).setText(ad.getStore());
                        }
                        if (ad.getStarRating() == null) {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            starRatingView.setVisibility(4);
                        } else {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            ((RatingBar) starRatingView).setRating(ad.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.getAdvertiser() == null) {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            advertiserView.setVisibility(4);
                        } else {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            ((TextView) advertiserView).setText(ad.getAdvertiser());
                            adView.getAdvertiserView().setVisibility(0);
                        }
                        // Called after all assets are filled in, which is what ties this view to
                        // this ad object.
                        adView.setNativeAd(ad);
                        MediaContent mediaContent = ad.getMediaContent();
                        Objects.requireNonNull(mediaContent);
                        // Each screen passes its own number to the video callbacks: 0 here, 1 in
                        // the settings branch and 2 in the default branch.
                        mediaContent.getVideoController().setLifecycleCallbacks(new AdVideoCallbacks(0));
                        // Clearing the frame first keeps at most one ad view inside it when ads
                        // load again.
                        aboutActivity.adFrame.removeAllViews();
                        aboutActivity.adFrame.addView(adView);
                    } else {
                        // The activity is going away, so the ad is released at once, and the
                        // stored previous ad is left as it was.
                        ad.destroy();
                    }
                    return;
                }
            case 7:
                {
                    // Same steps as the AboutActivity branch. Only the activity class, the frame
                    // id and the number given to the video callbacks differ.
                    SettingsActivity settingsActivity = (SettingsActivity) this.target;
                    settingsActivity.adLayout.setVisibility(0);
                    if (!settingsActivity.isDestroyed() && !settingsActivity.isFinishing() && !settingsActivity.isChangingConfigurations()) {
                        NativeAd previousAd = settingsActivity.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }
                        settingsActivity.nativeAd = ad;
                        // This screen has its own frame id, so the settings layout must contain it
                        // or the frame calls at the end throw NullPointerException.
                        settingsActivity.adFrame = settingsActivity.findViewById(R.id.settings_ad_frame);
                        NativeAdView adView = (NativeAdView) settingsActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                        adView.setMediaView(adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setStoreView(adView.findViewById(R.id.ad_store));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        View headlineView = adView.getHeadlineView();
                        Objects.requireNonNull(headlineView);
                        ((TextView) headlineView).setText(ad.getHeadline());
                        MediaView mediaView = adView.getMediaView();
                        Objects.requireNonNull(mediaView);
                        mediaView.setMediaContent(ad.getMediaContent());
                        if (ad.getBody() == null) {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(4);
                        } else {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(0);
                            ((TextView) adView.getBodyView()).setText(ad.getBody());
                        }
                        if (ad.getCallToAction() == null) {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(4);
                        } else {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(0);
                            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                        }
                        NativeAd.Image icon = ad.getIcon();
                        if (icon == null) {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            iconView.setVisibility(8);
                        } else {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                            adView.getIconView().setVisibility(0);
                        }
                        if (ad.getPrice() == null) {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(4);
                        } else {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(0);
                            ((TextView) adView.getPriceView()).setText(ad.getPrice());
                        }
                        if (ad.getStore() == null) {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(4);
                        } else {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(0);
                            ((TextView) adView.getStoreView()).setText(ad.getStore());
                        }
                        if (ad.getStarRating() == null) {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            starRatingView.setVisibility(4);
                        } else {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            ((RatingBar) starRatingView).setRating(ad.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.getAdvertiser() == null) {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            advertiserView.setVisibility(4);
                        } else {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            ((TextView) advertiserView).setText(ad.getAdvertiser());
                            adView.getAdvertiserView().setVisibility(0);
                        }
                        adView.setNativeAd(ad);
                        MediaContent mediaContent = ad.getMediaContent();
                        Objects.requireNonNull(mediaContent);
                        // The number 1 is what sets this screen's video callbacks apart from the
                        // other two branches.
                        mediaContent.getVideoController().setLifecycleCallbacks(new AdVideoCallbacks(1));
                        settingsActivity.adFrame.removeAllViews();
                        settingsActivity.adFrame.addView(adView);
                    } else {
                        ad.destroy();
                    }
                    return;
                }
            default:
                {
                    // Every type other than 5 and 7 lands here, so the target must be a
                    // NetworkActivity or the cast fails.
                    NetworkActivity networkActivity = (NetworkActivity) this.target;
                    networkActivity.adLayout.setVisibility(0);
                    if (!networkActivity.isDestroyed() && !networkActivity.isFinishing() && !networkActivity.isChangingConfigurations()) {
                        NativeAd previousAd = networkActivity.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }
                        networkActivity.nativeAd = ad;
                        // The network screen's frame id. Apart from this id and the number 2
                        // passed to the callbacks, the steps match the two branches above.
                        networkActivity.adFrame = networkActivity.findViewById(R.id.network_ad_frame);
                        NativeAdView adView = (NativeAdView) networkActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                        adView.setMediaView(adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setStoreView(adView.findViewById(R.id.ad_store));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        View headlineView = adView.getHeadlineView();
                        Objects.requireNonNull(headlineView);
                        ((TextView) headlineView).setText(ad.getHeadline());
                        MediaView mediaView = adView.getMediaView();
                        Objects.requireNonNull(mediaView);
                        mediaView.setMediaContent(ad.getMediaContent());
                        if (ad.getBody() == null) {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(4);
                        } else {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(0);
                            ((TextView) adView.getBodyView()).setText(ad.getBody());
                        }
                        if (ad.getCallToAction() == null) {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(4);
                        } else {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(0);
                            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                        }
                        NativeAd.Image icon = ad.getIcon();
                        if (icon == null) {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            iconView.setVisibility(8);
                        } else {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                            adView.getIconView().setVisibility(0);
                        }
                        if (ad.getPrice() == null) {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(4);
                        } else {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(0);
                            ((TextView) adView.getPriceView()).setText(ad.getPrice());
                        }
                        if (ad.getStore() == null) {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(4);
                        } else {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(0);
                            ((TextView) adView.getStoreView()).setText(ad.getStore());
                        }
                        if (ad.getStarRating() == null) {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            starRatingView.setVisibility(4);
                        } else {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            ((RatingBar) starRatingView).setRating(ad.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.getAdvertiser() == null) {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            advertiserView.setVisibility(4);
                        } else {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            ((TextView) advertiserView).setText(ad.getAdvertiser());
                            adView.getAdvertiserView().setVisibility(0);
                        }
                        adView.setNativeAd(ad);
                        MediaContent mediaContent = ad.getMediaContent();
                        Objects.requireNonNull(mediaContent);
                        mediaContent.getVideoController().setLifecycleCallbacks(new AdVideoCallbacks(2));
                        networkActivity.adFrame.removeAllViews();
                        networkActivity.adFrame.addView(adView);
                    } else {
                        ad.destroy();
                    }
                    return;
                }
        }
    }

    /**
     * The general constructor. The caller chooses the type number and supplies a matching target,
     * and nothing here checks that they agree.
     */
    public AppPrefs(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * API 25 and later use InputContentInfo, older ones LegacyInputContentInfo, so target's class depends on
     * the API level.
     */
    public AppPrefs(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 25;
        // The number 11 is passed through to LegacyInputContentInfo unchanged, along with the same
        // three arguments the platform class gets.
        this.target = Build.VERSION.SDK_INT >= 25 ? new InputContentInfo(uri, clipDescription, uri2) : new LegacyInputContentInfo(uri, clipDescription, uri2, 11);
    }

    public AppPrefs(ClipData clipData, int i) {
        // Produces the builder that setFlags, setLinkUri, setExtras and build expect. The int is
        // handed to the helper together with the clip.
        this.type = 18;
        this.target = ContentInfoHelper.createBuilder(clipData, i);
    }

    public AppPrefs(Context context) {
        this.type = 24;
        // A side effect of building this instance is that the static prefs field is replaced with
        // a private (mode 0) preferences file named after the app_name string. The target keeps an
        // editor of that file, so changes written through it are only kept if that editor is later
        // committed or applied.
        this.target = (prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0)).edit();
    }

    @Override
    public ContentInfo getWrapped() {
        // These four accessors need a type-19 instance whose target is a ContentInfo. On a
        // builder-backed instance they throw ClassCastException.
        return (ContentInfo) this.target;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void setFlags(int i) {
        // The three setters need the builder held by a type-18 instance and change it in place.
        // build then snapshots whatever they set.
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, i);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    /**
     * The target must be an AtomicReference. The given state replaces whatever it held, so only
     * the most recent publish is kept.
     */
    @Override
    public void publish(AtomicStateRef stateRef) {
        ((AtomicReference) this.target).set(stateRef);
    }

    @Override
    public void call(Object client, Object completer) {
        try {
            TaskHandle handle = (BinderHolder) client;
            TaskCompleter taskCompleter = (TaskCompleter) completer;
            // The client's service must be a BinderProxy, which supplies both the interface
            // descriptor and the raw binder used below.
            RemoteServiceProxy proxy = (BinderProxy) handle.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelHelper.defaultFlag;
            ParcelableRequest request = (ParcelableRequest) this.target;
            // A leading int marks whether a request follows: 0 for none, 1 followed by the
            // request's own parcel form. The receiving side can then tell a null request from an
            // empty one.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with flag 1 (FLAG_ONEWAY) sends without waiting, which is why
                // the reply parcel is null. The finally block returns the parcel to the pool even
                // if transact throws.
                proxy.binder.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The task is completed with a null result right after sending, because a one-way call
            // gets no reply to wait for.
            taskCompleter.task.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, including checked RemoteException, is rethrown as it is through
            // sneakyThrow, so the caller sees the original exception even though call declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    public AppPrefs(ContentInfo info) {
        this.type = 19;
        // Calling getClass on the argument throws NullPointerException at once for a null
        // ContentInfo, so a type-19 instance never holds a null target.
        info.getClass();
        this.target = (ContentInfo) info;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 19:
                // Only content-info wrappers print their contents. Every other type uses Object's
                // default class-and-hash form.
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public void addAdMobExtras(Bundle bundle) {
        AdExtras adExtras = (AdExtras) this.target;
        String name = AdMobAdapter.class.getName();
        // The bundle is stored under the adapter's class name, replacing any earlier bundle for
        // that name.
        adExtras.networkExtras.putBundle(name, bundle);
        // Only when the bundle sets "_emulatorLiveAds" to true is the test id added by the type-28
        // constructor removed. A missing key reads as false, and a null bundle throws
        // NullPointerException here.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            adExtras.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public void onPermissionsDenied() {
        switch (this.type) {
            case 16:
                DeviceSpecFragment deviceSpecFragment = (DeviceSpecFragment) this.target;
                // Same visibility changes and shake as the permanent-denial path, but without the
                // explanatory dialog.
                deviceSpecFragment.cameraSettingsButton.setVisibility(8);
                deviceSpecFragment.requestCameraButton.setVisibility(0);
                Animation animation = AnimationUtils.loadAnimation(deviceSpecFragment.appContext, R.anim.shake);
                deviceSpecFragment.requestCameraButton.startAnimation(animation);
                deviceSpecFragment.populateViews();
                return;
            default:
                DisplayInfoFragment displayInfoFragment = (DisplayInfoFragment) this.target;
                // Hides both action buttons, shows and shakes the grant button, then runs the same
                // three refresh calls as the other permission callbacks.
                displayInfoFragment.displaySettingsButton.setVisibility(8);
                displayInfoFragment.floatingButton.setVisibility(8);
                displayInfoFragment.grantButton.setVisibility(0);
                Animation animation2 = AnimationUtils.loadAnimation(displayInfoFragment.context, R.anim.shake);
                displayInfoFragment.grantButton.startAnimation(animation2);
                displayInfoFragment.updatePermissionState();
                displayInfoFragment.updateHeaderTexts();
                displayInfoFragment.loadDeviceInfo();
                return;
        }
    }

    @Override
    public Object then(AppSetIdTask task) {
        Exception error;
        AppSetIdClient client = (AppSetIdClient) this.target;
        // Successful and canceled tasks pass through unchanged. Only failed tasks go on to the
        // error handling below.
        if (task.isSuccessful() || task.canceled) {
            return task;
        }
        Exception exception = task.getException();
        // Only AppSetIdException carries a status code. Any other exception type skips these
        // branches and the original failed task is returned as it is.
        if ((exception instanceof AppSetIdException) && (error = (Exception) exception) != null) {
            int code = ((AppSetIdException) error).status.statusCode;
            // These four codes retry through the client's fallback path, and that request's task
            // replaces this one.
            if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                // fallbackClient must hold an AppSetIdClient, otherwise the cast fails.
                return ((AppSetIdClient) client.fallbackClient).requestFallback();
            } else if (code == 43000) {
                // Code 43000 gives a new failed task carrying a fixed message in place of the
                // original exception. The original exception is not kept.
                Exception retError = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                AppSetIdTask failedTask = new AppSetIdTask();
                failedTask.setException(retError);
                return failedTask;
            } else if (code != 15) {
                // Any code not handled above is passed on inside the original task, keeping its
                // own exception.
                return task;
            } else {
                // 15 is the error code for a timed-out request
                Exception retError = new Exception("The operation to get app set ID timed out. Please try again later.");
                AppSetIdTask failedTask = new AppSetIdTask();
                failedTask.setException(retError);
                return failedTask;
            }
        }
        return task;
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none. The
     * RuntimeException return type only lets callers write `throw sneakyThrow(...)`, and the
     * method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
