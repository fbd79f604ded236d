package app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.PhoneContactsProvider;
import host.SimPhonebookProvider;

/** The SIM contacts page (tab 5) on the SIM phonebook and contacts stand-ins. */
@RunWith(RobolectricTestRunner.class)
// A phone's screen: on Robolectric's default 470dp the header and the cards leave the list no room.
@Config(qualifiers = "w360dp-h740dp")
public class SimContactsFragmentTest {
    /**
     * This is the full set the page requests in one go; the grant test compares it as a set, so
     * order does not matter.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_NUMBERS",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_CONTACTS",
            "android.permission.READ_CONTACTS"};
    private static final Uri ADN = Uri.parse("content://icc/adn");

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private MainActivity activity;
    private SimContactsFragment page;

    @Before
    public void registerProviders() {
        // Registered before each test because Robolectric resets the environment between tests,
        // and the page reaches both authorities through the app's content resolver.
        Robolectric.setupContentProvider(SimPhonebookProvider.class, "icc");
        Robolectric.setupContentProvider(PhoneContactsProvider.class, "com.android.contacts");
    }

    @Test
    public void withoutPermissionsThePromptAsksForThemAndAGrantShowsTheList() {
        // The entry is written before the denied start, so a count of 1 after the grant shows that
        // granting triggers the load.
        simEntry("Alice", "111");
        open(false);
        assertEquals(View.VISIBLE, page.permissionPromptLayout.getVisibility());
        assertEquals(View.GONE, page.simContentLayout.getVisibility());
        assertEquals(View.GONE, page.simSwitch.getVisibility());
        assertEquals(context.getString(R.string.permission_needed), page.simNameText.getText().toString());

        page.allowButton.performClick();
        assertEquals(new HashSet<>(Arrays.asList(PERMISSIONS)),
                new HashSet<>(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)));
        MainScreen.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, page.permissionPromptLayout.getVisibility());
        assertEquals(View.VISIBLE, page.simContentLayout.getVisibility());
        assertEquals("1", page.contactCountText.getText().toString());
    }

    @Test
    public void aDenialPulsesThePromptAndADenialForGoodOffersTheAppSettings() {
        open(false);
        for (String permission : PERMISSIONS) {
            shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        page.allowButton.performClick();
        // While a rationale is still available, the denial is a plain one: the button gets an
        // animation and no new dialog opens, which the latest dialog staying the one seen before
        // the click confirms.
        Dialog before = ShadowDialog.getLatestDialog();
        assertNotNull(MainScreen.denyAndCatchAnimation(activity, page.allowButton));
        assertEquals(View.VISIBLE, page.permissionPromptLayout.getVisibility());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Once no rationale remains, the denial is treated as permanent and a dialog leading to
        // the app's details settings appears.
        for (String permission : PERMISSIONS) {
            shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        page.allowButton.performClick();
        MainScreen.answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(View.VISIBLE, page.permissionPromptLayout.getVisibility());
        MainScreen.assertTheDialogOpensThisAppsDetailsSettings(activity);
    }

    @Test
    public void theListShowsTheSimEntriesSortedWithCountAvatarAndBadge() {
        // The entries are inserted out of order and in mixed case; only Alice has a phone copy, so
        // only her badge reads In phone.
        simEntry("carol", "333");
        simEntry("Alice", "111");
        simEntry("bob", "222");
        phoneContact("Alice", "111", null);
        open(true);
        assertEquals("3", page.contactCountText.getText().toString());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        // The avatar letter keeps the name's own case: bob shows [b], not [B].
        assertEquals(Arrays.asList("[A] Alice 111 In phone", "[b] bob 222 SIM only", "[c] carol 333 SIM only"),
                rows());
    }

    @Test
    public void anEmptySimShowsTheEmptyView() {
        open(true);
        assertEquals("0", page.contactCountText.getText().toString());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(View.GONE, page.contactList.getVisibility());
        assertFalse(page.simSwitch.isEnabled());
    }

    @Test
    public void entriesSortByNameIgnoringCaseThenByNumberAndANumberOnlyEntryComesFirst() {
        // Traced order: the empty name sorts before any letter, alice before both Bobs, and the
        // two Bobs, equal when case is ignored, fall back to number, so 1 comes before 2.
        simEntry("bob", "2");
        simEntry("alice", "9");
        simEntry("Bob", "1");
        // An entry with an empty tag shows an empty avatar and an empty name, hence the two spaces
        // in its expected row.
        simEntry("", "5");
        open(true);
        assertEquals(Arrays.asList("[]  5 SIM only", "[a] alice 9 SIM only", "[B] Bob 1 SIM only",
                "[b] bob 2 SIM only"), rows());
    }

    @Test
    public void anEntryIsInThePhoneWhenNameAndNumberMatchAContactOutsideTheSimAccounts() {
        simEntry("Alice", "111");
        simEntry("Bob", "222");
        simEntry("Carol", "333");
        simEntry("Dave", "444");
        // Four cases: an exact match with no account, a differing number, a match under another
        // account type, and a match only under the SIM account type; only the first and third
        // count as in phone.
        phoneContact("Alice", "111", null);
        phoneContact("Bob", "999", null);
        phoneContact("Carol", "333", "com.google");
        // The SIM's own entries as the phone's contacts list them, under a SIM account.
        phoneContact("Dave", "444", "com.android.contacts.sim");
        open(true);
        assertEquals(Arrays.asList("[A] Alice 111 In phone", "[B] Bob 222 SIM only", "[C] Carol 333 In phone",
                "[D] Dave 444 SIM only"), rows());
    }

    @Test
    public void aRowCallsTextsAndOpensTheContextMenuOnATap() {
        simEntry("Alice", "111");
        open(true);
        // Rows exist as list children only once the switch has shown the list and the looper has
        // run.
        showList();
        View row = page.contactList.getChildAt(0);
        row.findViewById(R.id.contact_row_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:111", call.getDataString());
        row.findViewById(R.id.contact_row_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:111", sms.getDataString());

        // A tap on the row body, unlike its two buttons, opens a titled menu dialog with four
        // items, the ones chooseFromContextMenu picks from.
        page.contactList.performItemClick(row, 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        assertEquals("Alice", shadowOf(menu).getTitle().toString());
        assertEquals(4, shadowOf(menu).getAdapter().getCount());
    }

    @Test
    public void copyToPhoneAddsTheEntryOnceAndMarksIt() {
        simEntry("Alice", "111");
        open(true);
        // The first copy writes one phone contact and flips the badge; the second copy finds the
        // match and writes nothing more.
        chooseFromContextMenu(0, R.id.menu_contact_copy_to_phone);
        assertEquals("Alice" + context.getString(R.string.contacts_saved_suffix), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alice 111"), phoneContacts());
        assertEquals(Arrays.asList("[A] Alice 111 In phone"), rows());

        chooseFromContextMenu(0, R.id.menu_contact_copy_to_phone);
        assertEquals(context.getString(R.string.contacts_already_in_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alice 111"), phoneContacts());
    }

    @Test
    public void copyAndShareHandTheEntryOn() {
        simEntry("Alice", "111");
        open(true);
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        chooseFromContextMenu(0, R.id.menu_contact_copy);
        // The copy item opens a list of choices: position 0 copies name and number joined by a
        // newline, and position 1 copies the number alone.
        latestDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("Alice\n111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        chooseFromContextMenu(0, R.id.menu_contact_copy);
        latestDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        chooseFromContextMenu(0, R.id.menu_contact_share);
        assertEquals("Alice\n111", MainScreen.sharedText(activity));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheEntryFromTheSim() {
        simEntry("Alice", "111");
        simEntry("Bob", "222");
        open(true);
        // Choosing delete only opens a confirmation; the SIM keeps both entries until the positive
        // button is pressed.
        chooseFromContextMenu(0, R.id.menu_contact_delete);
        assertEquals(Arrays.asList("Alice 111", "Bob 222"), simEntries());
        androidx.appcompat.app.AlertDialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete result reaches the toast, the rows and the count only after the main looper
        // runs.
        MainScreen.idle();
        assertEquals(context.getString(R.string.contacts_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Bob 222"), simEntries());
        assertEquals(Arrays.asList("[B] Bob 222 SIM only"), rows());
        assertEquals("1", page.contactCountText.getText().toString());
    }

    @Test
    public void theSwitchShowsTheListAndASwipeReloadsIt() {
        simEntry("Alice", "111");
        open(true);
        // The list starts hidden. Both the layout around the switch and the switch itself toggle
        // it, and pull-to-refresh is enabled only while the list is hidden.
        assertEquals(View.GONE, page.listLayout.getVisibility());
        page.simSwitchLayout.performClick();
        assertEquals(View.VISIBLE, page.listLayout.getVisibility());
        assertFalse(page.refreshLayout.isEnabled());
        page.simSwitch.performClick();
        assertEquals(View.GONE, page.listLayout.getVisibility());
        assertTrue(page.refreshLayout.isEnabled());

        // Added after the page has loaded, so only a reload can raise the count to 2.
        simEntry("Bob", "222");
        page.refreshLayout.setRefreshing(true);
        // The refresh listener is read from the layout's private field and called as a swipe would
        // call it; the looper is then advanced one second so the reload and any delay can finish.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page.refreshLayout, "mListener").onRefresh();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(page.refreshLayout.isRefreshing());
        assertEquals("2", page.contactCountText.getText().toString());
    }

    @Test
    public void theOwnNumberShowsAndIsCopied() {
        // Set on the application's telephony manager before the start, so the page can read it as
        // the own number.
        shadowOf(context.getSystemService(TelephonyManager.class)).setLine1Number("+15550100");
        open(true);
        assertEquals("+15550100", page.simNumberText.getText().toString());
        page.simNumberLayout.performClick();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("+15550100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("+15550100" + context.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePromoDialogClosesOrOpensTheStorePage() {
        open(true);
        page.promoButton.performClick();
        androidx.appcompat.app.AlertDialog promo = latestDialog();
        promo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(promo.isShowing());
        assertNotNull(page.promoButton.getAnimation());
        assertNull(shadowOf(activity).getNextStartedActivity());

        page.promoButton.performClick();
        promo = latestDialog();
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(promo.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.simtoolmanager", store.getDataString());
    }

    @Test
    public void deleteAllEmptiesTheSimEntryByEntry() throws Exception {
        simEntry("Alice", "111");
        simEntry("Bob", "222");
        simEntry("Carol", "333");
        open(true);
        // Both are captured before the run, so the asserts see the same dialog and list objects
        // the page held when the work began.
        ProgressDialog progress = page.progressDialog;
        List<?> shown = page.contactAdapter.items;
        page.deleteAllCard.performClick();
        androidx.appcompat.app.AlertDialog confirm = latestDialog();
        // The confirm click runs inside the helper, so the threads it starts have ended before the
        // size check; the idle afterwards applies what they posted to the main thread.
        MainScreen.joinThreadsStartedBy(() -> confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // The worker left the list the ListView shows to the main thread.
        assertEquals(3, shown.size());
        MainScreen.idle();
        // Progress maximum and value both equal the three entries, one step per deleted entry.
        assertEquals(3, progress.getMax());
        assertEquals(3, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(new ArrayList<String>(), simEntries());
        assertEquals("0", page.contactCountText.getText().toString());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());

        // A second run on the now empty SIM is also confirmed, but it only reports that there is
        // nothing to process.
        page.deleteAllCard.performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(context.getString(R.string.contacts_none_to_process), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyAllCopiesTheEntriesNotYetInThePhone() throws Exception {
        simEntry("Alice", "111");
        simEntry("Bob", "222");
        phoneContact("Alice", "111", null);
        open(true);
        ProgressDialog progress = page.progressDialog;
        page.copyAllCard.performClick();
        androidx.appcompat.app.AlertDialog confirm = latestDialog();
        MainScreen.joinThreadsStartedBy(() -> confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        MainScreen.idle();
        // Progress reaches 2 even though Alice was already in the phone, so skipped entries still
        // count as steps while only Bob is written.
        assertEquals(2, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList("Alice 111", "Bob 222"), phoneContacts());
        assertEquals(Arrays.asList("[A] Alice 111 In phone", "[B] Bob 222 In phone"), rows());
    }

    /** Starts the main screen, with the page's permissions granted or not, and moves to the page. */
    private void open(boolean granted) {
        if (granted) {
            MainScreen.grant(PERMISSIONS);
        }
        activity = MainScreen.start().get();
        page = MainScreen.page(activity, 4);
        // Drains the intents recorded during the start, so later getNextStartedActivity calls see
        // only what the test's own taps start; all the loop's work is in its condition.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened is not this page's
        }
    }

    /** The SIM entries as the list binds them: "[avatar letter] name number badge". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Each row is built through getView with no recycled view, so rows can be read even while
        // the list is hidden.
        for (int i = 0; i < page.contactAdapter.getCount(); i++) {
            View row = page.contactAdapter.getView(i, null, page.contactList);
            TextView badge = row.findViewById(R.id.contact_row_badge_in_phone);
            // Each row shows one of two badges, and the visible one supplies the last word.
            if (badge.getVisibility() != View.VISIBLE) {
                badge = row.findViewById(R.id.contact_row_badge_sim_only);
            }
            // The avatar letter is read from the avatar view's titleText field by reflection.
            rows.add("[" + ReflectionHelpers.getField(row.findViewById(R.id.contact_row_avatar), "titleText") + "] "
                    + ((TextView) row.findViewById(R.id.contact_row_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.contact_row_number)).getText() + " " + badge.getText());
        }
        return rows;
    }

    private void showList() {
        // Turning the switch on shows the list, and idling lets it lay out its row views before
        // tests read its children.
        page.simSwitch.performClick();
        MainScreen.idle();
    }

    /** Taps a row of the list and chooses an item of the context menu that opens. */
    private void chooseFromContextMenu(int position, int itemId) {
        // The switch is flipped only when it is off, because a second click would hide the list
        // again.
        if (!page.simSwitch.isChecked()) {
            showList();
        }
        page.contactList.performItemClick(page.contactList.getChildAt(position), position, position);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Menu items are found by id rather than position, so the order of the four items can
        // change without breaking the tests.
        for (int i = 0; i < shadowOf(menu).getAdapter().getCount(); i++) {
            if (((MenuItem) shadowOf(menu).getAdapter().getItem(i)).getItemId() == itemId) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // Idling lets whatever the chosen item posted, such as a dialog or a reload, take effect
        // before returning.
        MainScreen.idle();
    }

    private static androidx.appcompat.app.AlertDialog latestDialog() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The SIM provider takes the entry under the tag and number columns, while simEntries reads it
     * back under name and number.
     */
    private void simEntry(String name, String number) {
        ContentValues values = new ContentValues();
        values.put("tag", name);
        values.put("number", number);
        resolver.insert(ADN, values);
    }

    private List<String> simEntries() {
        List<String> entries = new ArrayList<>();
        try (Cursor cursor = resolver.query(ADN, null, null, null, null)) {
            while (cursor.moveToNext()) {
                entries.add(cursor.getString(cursor.getColumnIndexOrThrow("name")) + " "
                        + cursor.getString(cursor.getColumnIndexOrThrow("number")));
            }
        }
        return entries;
    }

    /** A contact of the phone, as a contacts app saves it: raw contact, name row, phone row. */
    private void phoneContact(String name, String number, String accountType) {
        // accountType may be null, as in most tests; the matching test shows that only the SIM
        // account type stops an entry from counting as in phone.
        ContentValues raw = new ContentValues();
        raw.put("account_type", accountType);
        // The new raw contact's id is parsed from the returned uri and ties the name row and the
        // phone row to it.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues nameRow = new ContentValues();
        nameRow.put("raw_contact_id", id);
        nameRow.put("mimetype", "vnd.android.cursor.item/name");
        nameRow.put("data1", name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, nameRow);
        ContentValues phoneRow = new ContentValues();
        phoneRow.put("raw_contact_id", id);
        phoneRow.put("mimetype", "vnd.android.cursor.item/phone_v2");
        phoneRow.put("data1", number);
        resolver.insert(ContactsContract.Data.CONTENT_URI, phoneRow);
    }

    private List<String> phoneContacts() {
        List<String> contacts = new ArrayList<>();
        // Queried through the phone view and sorted by display_name, so each name is paired with
        // its number in name order.
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name", "data1"}, null, null, "display_name")) {
            while (cursor.moveToNext()) {
                contacts.add(cursor.getString(0) + " " + cursor.getString(1));
            }
        }
        return contacts;
    }
}
