/*
 * Exercises AboutActivity under Robolectric: opening it from the main screen's about item, its
 * version texts, its policy link and back button, its options menu and its ad loading. The options
 * menu covers the parental-consent dialog, share, the developer page and back. Intents the
 * activity starts are taken from its Robolectric shadow, and menu items are clicked through
 * shadowOf(...).clickMenuItem.
 */
package com.privevel.SIMdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private static AboutActivity open() {
        // setup takes the activity through create, start, resume and visible, so its views and
        // menu are ready to use.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static void assertOpened(AboutActivity about, String url) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // one launch and a later call sees the next one.
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void theMainScreensAboutItemOpensTheVersionNameAndCode() {
        MainActivity main = MainScreen.start().get();
        shadowOf(main).clickMenuItem(R.id.feedback1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The about screen is built from the very intent the main screen started.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // Each text is expected to be its label resource followed directly by the value, with no
        // separator.
        assertEquals(about.getString(R.string.version_name) + "1.0", about.versionNameText.getText().toString());
        assertEquals(about.getString(R.string.version_code) + "1", about.versionCodeText.getText().toString());
    }

    @Test
    public void thePolicyLinkOpensThePolicyPageAndTheBackButtonGoesBack() {
        AboutActivity about = open();
        about.policyText.performClick();
        assertOpened(about, about.getString(R.string.policy_url));
        // isFinishing is checked on both sides of the back click, showing that opening the policy
        // link does not finish the screen and only the back button does.
        assertFalse(about.isFinishing());
        about.backButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void theMenuShowsTheParentalConsentNoticeSharesOpensTheDeveloperPageAndGoesBack() {
        AboutActivity about = open();
        shadowOf(about).clickMenuItem(R.id.action_parental_consent);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(about.getString(R.string.parental_consent),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(about.getString(R.string.dialog_app_content_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must dismiss the notice before the other menu items are tried.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        shadowOf(about).clickMenuItem(R.id.share);
        // The shared text is the share_text string, then the package name, then a newline.
        assertEquals(about.getString(R.string.share_text) + about.getPackageName() + "\n", MainScreen.sharedText(about));
        shadowOf(about).clickMenuItem(R.id.moreapps);
        // More apps must open the store's developer page as a view intent without finishing the
        // screen.
        assertOpened(about, "https://play.google.com/store/apps/developer?id=Example+Developer");
        assertFalse(about.isFinishing());
        shadowOf(about).clickMenuItem(R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void theAdRequestsRunThroughTheStandInsAndTheAdCardStaysHidden() {
        AboutActivity about = open();
        MainScreen.idle();
        // After MainScreen.idle, both ad loads are expected to have failed: each logs its failure,
        // neither ad field is set, and the ad card stays gone.
        assertTrue(MainScreen.logged("InterstitialLoadCallback", "Interstitial ad failed to load"));
        assertTrue(MainScreen.logged("AboutActivity", "Native ad failed to load"));
        assertNull(about.interstitialAd);
        assertNull(about.nativeAd);
        assertEquals(View.GONE, about.adLayout.getVisibility());
    }
}
