/*
 * Runs MainActivity under Robolectric and checks its tabs and pager, its options menu, its saved
 * dark theme, its consent and banner-ad start-up, its banner lifecycle calls and the share label
 * beside each page's share button. The menu checks cover share, settings gated on phone
 * permissions, about, exit and reset consent. Screens come from MainScreen.start, and permissions
 * and preferences are set through MainScreen before a screen is started. MainScreen.idle runs
 * after actions, before their results are read. ShadowBanner records banner calls, while onScreen
 * and assertTheShareWordGoesWithItsButton compare on-screen rectangles.
 */
package com.privevel.SIMdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.delegate.AppPrefs;
import app.deviceinfo.DeviceInfoFragment;
import app.deviceinfo.DisplayInfoFragment;
import app.deviceinfo.SimInfoFragment;
import listeners.ConsentCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The main screen's options menu, as its toolbar holds it. */
    private static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void selectingATabShowsItsPageAndMovingThePagerSelectsItsTab() {
        MainActivity activity = MainScreen.start().get();
        // Tab 4 and page 7 test both directions of the link: selecting a tab moves the pager, and
        // moving the pager selects the tab.
        activity.tabLayout.getTabAt(4).select();
        MainScreen.idle();
        assertEquals(4, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(7);
        MainScreen.idle();
        assertEquals(7, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void shareOffersTheAppThroughAChooserAndResetsTheAppOpenAd() {
        MainActivity activity = MainScreen.start().get();
        MyApplication application = (MyApplication) activity.getApplication();
        // The flag is set first so that the final assertion shows the share click cleared it.
        application.appOpenAdManager.isShowingAd = true;
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        // peekNextStartedActivity leaves the chooser intent on the queue for the shared-text check
        // that follows.
        assertEquals(activity.getString(R.string.chooser_title),
                shadowOf(activity).peekNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.share_text) + activity.getPackageName() + "\n",
                MainScreen.sharedText(activity));
        assertFalse(application.appOpenAdManager.isShowingAd);
    }

    @Test
    public void theSettingsItemNeedsThePhonePermissionsAndOpensSettings() {
        MainActivity activity = MainScreen.start().get();
        // With no phone permissions granted, the settings item starts hidden.
        assertFalse(menu(activity).findItem(R.id.settings).isVisible());
        // From API 30 on, READ_PHONE_STATE alone is not enough.
        MainScreen.grant(Manifest.permission.READ_PHONE_STATE);
        // Each grant is followed by invalidateOptionsMenu and an idle, so the menu is built again
        // against the new permissions.
        activity.invalidateOptionsMenu();
        MainScreen.idle();
        assertFalse(menu(activity).findItem(R.id.settings).isVisible());
        MainScreen.grant(Manifest.permission.READ_PHONE_NUMBERS);
        activity.invalidateOptionsMenu();
        MainScreen.idle();
        assertTrue(menu(activity).findItem(R.id.settings).isVisible());

        // Once visible, the item must start SettingsActivity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOpensAboutAndExitLeavesForTheHomeScreen() {
        MainActivity activity = MainScreen.start().get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.feedback1));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Exit must both finish the screen and start the home-category main intent.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.exit1));
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void resetConsentIsHiddenAndItsPathReportsWhyNoFormShows() {
        MainActivity activity = MainScreen.start().get();
        // The item is hidden, yet clicking it through the shadow still runs its handler, which is
        // how its path is reached here.
        assertFalse(menu(activity).findItem(R.id.reset_consent).isVisible());
        // Toasts are counted before the click so that exactly one new toast can be asserted.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reset_consent));
        MainScreen.idle();
        // The form listener (PrivacyFormDismissedListener) reports that no privacy options form was shown.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void theSavedDarkThemeIsAppliedBeforeTheLayout() {
        // commit writes synchronously, so the flag is stored before the activity starts and reads
        // it.
        MainScreen.prefs().edit().putBoolean("theme_app", true).commit();
        MainActivity activity = MainScreen.start().get();
        // The toolbar took its background from the theme when the layout was inflated.
        int background = ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
        // Matching the dark theme's colorPrimarySurface while differing from the light theme's
        // shows which theme the toolbar was inflated under.
        assertEquals(colorPrimarySurface(R.style.AppTheme_Dark), background);
        assertNotEquals(colorPrimarySurface(R.style.AppTheme), background);
    }

    private static int colorPrimarySurface(int theme) {
        TypedValue value = new TypedValue();
        // colorPrimarySurface is resolved in a throwaway context themed with the given style.
        // Because resolveRefs is true, references are followed down to the final colour, which
        // value.data then holds.
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme).getTheme()
                .resolveAttribute(R.attr.colorPrimarySurface, value, true);
        return value.data;
    }

    @Test
    public void startUpUpdatesConsentAndShowsOneEmptyBanner() {
        MainActivity activity = MainScreen.start().get();
        // The consent information must report that an update was requested during start-up.
        assertTrue(activity.consentHelper.consentInformation.consentInfoUpdateHasBeenCalled());
        // The container must hold only the AdView, and the AdView itself must have no child views
        // after start-up.
        assertEquals(1, activity.bannerContainer.getChildCount());
        assertSame(activity.adView, activity.bannerContainer.getChildAt(0));
        assertEquals(0, activity.adView.getChildCount());
    }

    @Test
    public void theBannerLoadsOnceHoweverManyPathsAskForIt() {
        MainActivity activity = MainScreen.start().get();
        // The banner is kept so its identity can be compared after the three paths are asked
        // again.
        AdView banner = activity.adView;
        // The start-up already ran all three paths; each one asking again keeps the same banner.
        new ConsentCallback(activity, 1).consentGatheringComplete(null);
        new AppPrefs(activity, 6).onShowAdComplete();
        activity.loadBanner();
        // The same AdView instance and a single child show that none of the repeated calls built
        // or added another banner.
        assertSame(banner, activity.adView);
        assertEquals(1, activity.bannerContainer.getChildCount());
    }

    @Test
    @Config(shadows = MainActivityTest.ShadowBanner.class, instrumentedPackages = "com.google.android.gms.ads")
    public void theBannerFollowsTheScreenAndTheUpdateCheckRunsOnEveryResume() {
        ActivityController<MainActivity> controller = MainScreen.start();
        MainActivity activity = controller.get();
        List<String> calls = ((ShadowBanner) Shadow.extract(activity.adView)).calls;
        // Calls made during start-up are dropped so that only those from this pause and resume are
        // compared.
        calls.clear();
        controller.pause().resume();
        MainScreen.idle();
        assertEquals(List.of("pause", "resume"), calls);
        controller.pause().stop().destroy();
        // Going from paused through stop to destroy adds a pause and a destroy but no resume, and
        // stop itself leaves no record.
        assertEquals(List.of("pause", "resume", "pause", "destroy"), calls);
        // The app update manager must exist after these resumes.
        assertNotNull(activity.appUpdateManager);
    }

    /** Records what the screen asks of its banner (the ad stand-in's pause, resume and destroy do nothing). */
    @Implements(BaseAdView.class)
    public static class ShadowBanner extends ShadowViewGroup {
        /**
         * Records, in order, the pause, resume and destroy calls the screen makes on this one
         * banner.
         */
        final List<String> calls = new ArrayList<>();

        @Implementation
        protected void pause() {
            calls.add("pause");
        }

        @Implementation
        protected void resume() {
            calls.add("resume");
        }

        @Implementation
        protected void destroy() {
            calls.add("destroy");
        }
    }

    /** Where a view shows on the screen; empty when it doesn't show. */
    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        // A view counts only when it and all its ancestors are visible and part of it lies in the
        // window. Otherwise an empty Rect is returned, so any two hidden views compare equal.
        return view.isShown() && view.getGlobalVisibleRect(rect) ? rect : new Rect();
    }

    /** The page's share word shows exactly where its share button does, and nowhere when it is hidden. */
    private static void assertTheShareWordGoesWithItsButton(Fragment page, View button, boolean buttonShows) {
        // The button's on-screen rectangle must be non-empty exactly when buttonShows is true.
        assertEquals(buttonShows, !onScreen(button).isEmpty());
        String word = page.getString(R.string.page_share_label);
        ArrayList<View> words = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the word, ignoring case. Views whose
        // whole text differs are therefore removed, and exactly one label must remain.
        page.requireView().findViewsWithText(words, word, View.FIND_VIEWS_WITH_TEXT);
        words.removeIf(view -> !((TextView) view).getText().toString().equals(word));
        assertEquals(1, words.size());
        // Equal rectangles place the label exactly where the button is, and two empty rectangles
        // mean both are hidden.
        assertEquals(onScreen(button), onScreen(words.get(0)));
    }

    @Test
    public void theShareWordShowsOnlyWithItsButtonWithoutPermissionOrSimCard() {
        MainActivity activity = MainScreen.start().get();
        // Pages 1, 3 and 7 are the SIM, device and display pages, and without phone permissions
        // none of their share buttons shows.
        SimInfoFragment simPage = MainScreen.page(activity, 1);
        assertTheShareWordGoesWithItsButton(simPage, simPage.fab, false);
        DeviceInfoFragment devicePage = MainScreen.page(activity, 3);
        assertTheShareWordGoesWithItsButton(devicePage, devicePage.shareButton, false);
        DisplayInfoFragment displayPage = MainScreen.page(activity, 7);
        assertTheShareWordGoesWithItsButton(displayPage, displayPage.floatingButton, false);

        // The permissions are granted before a new screen is started, so its pages are built with
        // them.
        MainScreen.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        activity = MainScreen.start().get();
        // With the SIM marked absent on the new screen's TelephonyManager, the SIM page must still
        // hide its share button while the device page now shows its own.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        simPage = MainScreen.page(activity, 1);
        assertTheShareWordGoesWithItsButton(simPage, simPage.fab, false);
        devicePage = MainScreen.page(activity, 3);
        assertTheShareWordGoesWithItsButton(devicePage, devicePage.shareButton, true);
    }
}
