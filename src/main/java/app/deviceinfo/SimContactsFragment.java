/*
 * Shows the contacts stored on the SIM card once the phone-state and contacts runtime permissions
 * are held, and lets the user copy, share or delete them. onCreateView binds the views, and both
 * it and onResume call refreshPermissionView. That method either shows a permission prompt or
 * calls initContactList to load SIM and phone contacts and bind them to the list.
 * requestPermissions(String[], PermissionCallback) stores a callback, and
 * onRequestPermissionsResult reports to it for request code 200. Long-pressing a contact opens a
 * context menu handled in onContextItemSelected, and deleteContact and addContact write through to
 * the SIM and phone providers.
 */
package app.deviceinfo;

import permissions.PermissionCallback;
import com.privevel.SIMdeviceinfo.R;
import device.DeviceInfo;
import app.delegate.AppPrefs;
import anim.DefaultBounceInterpolator;
import sim.contacts.ui.ContactEntry;
import sim.contacts.ui.SimContactsLoader;
import sim.contacts.ui.PhoneContactsManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.content.ContextCompat;

import com.privevel.SIMdeviceinfo.circleViews.RoundLetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

public class SimContactsFragment extends Fragment {
    public DeviceInfo deviceInfo;
    public TelephonyManager telephonyManager;
    /**
     * Built in initContactList; refreshContactList and the context-menu handlers read its items
     * list by position.
     */
    public ContactAdapter contactAdapter;
    public ProgressDialog progressDialog;
    /**
     * Contacts already on the phone, loaded in initContactList and grown by addContact; used to
     * skip duplicates when copying from the SIM.
     */
    public ArrayList<ContactEntry> phoneContacts;
    /**
     * Contacts read from the SIM; deleteContact removes an entry only after the provider confirms
     * the delete.
     */
    public ArrayList<ContactEntry> simContacts;
    public PhoneContactsManager phoneContactsManager;
    public SimContactsLoader simContactsLoader;
    public TextView contactCountText;
    public TextView simNameText;
    public TextView simNumberText;
    public Context appContext;
    public ListView contactList;
    public RoundLetterView letterAvatar;
    public CardView copyAllCard;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public View rootView;
    /**
     * Created once in the constructor and attached to the list again on each initContactList call.
     */
    public final ItemClickHandler itemClickListener;
    public RelativeLayout emptyView;
    public RelativeLayout permissionPromptLayout;
    public RelativeLayout simContentLayout;
    public AppPrefs prefs;
    public RelativeLayout simNumberLayout;
    public CardView deleteAllCard;
    public RelativeLayout simSwitchLayout;
    public SwitchCompat simSwitch;
    public LinearLayout listLayout;
    public Button allowButton;
    public Button promoButton;
    public final DefaultBounceInterpolator interpolator = new DefaultBounceInterpolator(1);
    /**
     * Callback from the latest requestPermissions call; onRequestPermissionsResult reports to it
     * and does nothing while it is null.
     */
    public PermissionCallback permissionCallback;
    public SwipeRefreshLayout refreshLayout;


    public SimContactsFragment() {
        this.itemClickListener = new ItemClickHandler(this, 0);
    }

    public static void handlePermissionDenied(SimContactsFragment simContactsFragment) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(simContactsFragment.appContext);
        dialogBuilder.setTitle(R.string.permission_confirm_title);
        dialogBuilder.setMessage(R.string.permission_confirm_message);
        // Both buttons start with null listeners, so the negative button only dismisses the
        // dialog.
        dialogBuilder.setPositiveButton(R.string.reject, null);
        dialogBuilder.setNegativeButton(R.string.settings, null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // -1 is DialogInterface.BUTTON_POSITIVE. getButton only returns the button after show()
        // has created it. Setting the Button's own click listener replaces AlertDialog's default
        // handler, so pressing it no longer closes the dialog by itself; ConfirmClickListener with
        // selector 4 handles the press.
        dialog.getButton(-1).setOnClickListener(new ConfirmClickListener(simContactsFragment, dialog, 4));
    }

    /**
     * Deletes one SIM contact by matching both tag and number, and keeps simContacts in step with
     * the provider. The list entry is removed only when the provider reports at least one deleted
     * row, so a failed delete leaves the list as it was and returns false.
     */
    public static boolean deleteContact(SimContactsFragment simContactsFragment, ContactEntry contactEntry) {
        SimContactsLoader simContactsLoader = simContactsFragment.simContactsLoader;
        // For tag Ann and number 555 the selection becomes tag='Ann' AND number='555'.
        String where = "tag='" + contactEntry.tag + "' AND number='" + contactEntry.number + "'";
        boolean deleted = ((ContentResolver) simContactsLoader.contentResolver).delete(simContactsLoader.contactsUri, where, null) > 0;
        if (deleted) {
            // ArrayList.remove(Object) drops the first element equal to the entry, so
            // ContactEntry's equality decides which item goes.
            simContactsFragment.simContacts.remove(contactEntry);
        }
        return deleted;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the request code used by requestPermissions below; results for other codes are
        // ignored.
        if (requestCode == 200) {
            LinkedList deniedPermissions = new LinkedList();
            // An empty result array, which Android delivers when a request is interrupted, starts
            // as not granted and collects nothing as denied, so it ends in onPermissionsDenied.
            boolean allGranted = grantResults.length > 0;
            for (int index = 0; index < grantResults.length; index++) {
                // Any result other than 0 (PERMISSION_GRANTED) counts as a denial. For example,
                // results [0, -1] add only the second permission name and clear allGranted.
                if (grantResults.length <= 0 || grantResults[index] != 0) {
                    deniedPermissions.add(permissions[index]);
                    allGranted = false;
                }
            }
            PermissionCallback callback = this.permissionCallback;
            if (callback != null) {
                if (allGranted) {
                    callback.onPermissionsGranted();
                    return;
                }
                // A denied permission that no longer warrants a rationale is reported as
                // permanently denied, and the first one found ends the check. The plain denial is
                // reported only when every denied permission still warrants a rationale.
                Iterator it = deniedPermissions.iterator();
                while (it.hasNext()) {
                    if (!shouldShowRequestPermissionRationale((String) it.next())) {
                        this.permissionCallback.onPermissionsPermanentlyDenied();
                        return;
                    }
                }
                this.permissionCallback.onPermissionsDenied();
            }
        }
    }

    @Override
    public final void onResume() {
        // Rechecks permissions every time the fragment returns to the foreground, so a grant made
        // in system settings is picked up.
        super.onResume();
        refreshPermissionView();
    }

    /**
     * Overloads Fragment.requestPermissions and asks only for permissions not yet held, using
     * request code 200. The callback is stored first so both the immediate path and
     * onRequestPermissionsResult can reach it. Example: given READ_CONTACTS and WRITE_CONTACTS
     * with only READ held, it requests just WRITE_CONTACTS. If both are held, or below API 23
     * where nothing is collected, it calls onPermissionsGranted at once without a system prompt.
     */
    public final void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.permissionCallback = callback;
        ArrayList missingPermissions = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            FragmentActivity activity = getActivity();
            String permission = permissions[i];
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, permission) != 0) {
                missingPermissions.add(permissions[i]);
            }
        }
        if (missingPermissions.isEmpty()) {
            PermissionCallback currentCallback = this.permissionCallback;
            if (currentCallback != null) {
                currentCallback.onPermissionsGranted();
            }
            return;
        }
        requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 200);
    }

    /**
     * Chooses between the permission prompt and the SIM contact content from the API level and the
     * held permissions, then fills in the SIM name and number. API 30 and above also require
     * READ_PHONE_NUMBERS. API 23 to 29 check phone state and both contact permissions. Below 23
     * the content is shown directly. Each branch registers listeners with its own selector
     * numbers, so the branch taken decides which ButtonClickListener and SwitchCheckedListener
     * behaviour is wired up.
     */
    public final void refreshPermissionView() {
        String text;
        TextView textView;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 23) {
                // checkSelfPermission returns 0 when granted and -1 when denied, so the sum is 0
                // only when all four permissions are held; two missing ones give -2 and the prompt
                // is shown.
                int missingCount = ContextCompat.checkSelfPermission(this.appContext, "android.permission.READ_PHONE_NUMBERS") + ContextCompat.checkSelfPermission(this.appContext, "android.permission.READ_PHONE_STATE") + ContextCompat.checkSelfPermission(this.appContext, "android.permission.WRITE_CONTACTS") + ContextCompat.checkSelfPermission(this.appContext, "android.permission.READ_CONTACTS");
                if (missingCount != 0) {
                    this.simContentLayout.setVisibility(View.GONE);
                    this.permissionPromptLayout.setVisibility(View.VISIBLE);
                    this.simSwitch.setVisibility(View.GONE);
                    this.simNameText.setText(getString(R.string.permission_needed));
                    this.simNumberText.setText(getString(R.string.value_unavailable));
                    // The SIM row keeps a click listener with selector 0 while the switch is
                    // hidden.
                    this.simSwitchLayout.setOnClickListener(new ButtonClickListener(this, 0));
                    return;
                }
                // Contacts are loaded and bound before the content becomes visible; this runs on
                // every refresh, so each onResume reloads both contact lists.
                initContactList();
                this.simContentLayout.setVisibility(View.VISIBLE);
                this.permissionPromptLayout.setVisibility(View.GONE);
                this.simSwitch.setVisibility(View.VISIBLE);
                this.simSwitchLayout.setOnClickListener(new ButtonClickListener(this, 1));
                this.simSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));
                // 1 is TelephonyManager.SIM_STATE_ABSENT. With no SIM inserted, fixed strings are
                // shown instead of the SIM name and number.
                if (this.telephonyManager.getSimState() == 1) {
                    this.simNameText.setText(getString(R.string.sim_no_sim));
                    textView = this.simNumberText;
                    text = getString(2131821179);
                } else {
                    this.simNameText.setText(this.deviceInfo.getSimName());
                    // getSimNumber already replaces an empty telephony number, so it returns empty
                    // only when the saved sim_number preference is itself empty; that case shows
                    // the no_number text.
                    if (!getSimNumber().equals("")) {
                        textView = this.simNumberText;
                        text = getSimNumber();
                    } else {
                        textView = this.simNumberText;
                        text = getString(R.string.no_number);
                    }
                }
            } else {
                initContactList();
                this.simContentLayout.setVisibility(View.VISIBLE);
                this.permissionPromptLayout.setVisibility(View.GONE);
                this.simSwitch.setVisibility(View.VISIBLE);
                this.simSwitchLayout.setOnClickListener(new ButtonClickListener(this, 2));
                this.simSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
                if (this.telephonyManager.getSimState() == 1) {
                    this.simNameText.setText(getString(R.string.sim_no_sim));
                    textView = this.simNumberText;
                    text = getString(2131821179);
                } else {
                    this.simNameText.setText(this.deviceInfo.getSimName());
                    if (!getSimNumber().equals("")) {
                        textView = this.simNumberText;
                        text = getSimNumber();
                    } else {
                        textView = this.simNumberText;
                        text = getString(R.string.no_number);
                    }
                }
            }
            textView.setText(text);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // Same sum test as the API 30 branch without READ_PHONE_NUMBERS: all three held gives
            // 0.
            int missingCount = ContextCompat.checkSelfPermission(this.appContext, "android.permission.READ_PHONE_STATE") + ContextCompat.checkSelfPermission(this.appContext, "android.permission.WRITE_CONTACTS") + ContextCompat.checkSelfPermission(this.appContext, "android.permission.READ_CONTACTS");
            if (missingCount != 0) {
                this.simContentLayout.setVisibility(View.GONE);
                this.permissionPromptLayout.setVisibility(View.VISIBLE);
                this.simSwitch.setVisibility(View.GONE);
                this.simSwitchLayout.setOnClickListener(new ButtonClickListener(this, 3));
                this.simNameText.setText(getString(R.string.permission_needed));
                textView = this.simNumberText;
                text = getString(R.string.value_unavailable);
            } else {
                initContactList();
                this.simContentLayout.setVisibility(View.VISIBLE);
                this.permissionPromptLayout.setVisibility(View.GONE);
                this.simSwitch.setVisibility(View.VISIBLE);
                this.simSwitchLayout.setOnClickListener(new ButtonClickListener(this, 4));
                this.simSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));
                if (this.telephonyManager.getSimState() == 1) {
                    this.simNameText.setText(getString(R.string.sim_no_sim));
                    textView = this.simNumberText;
                    text = getString(2131821179);
                } else {
                    this.simNameText.setText(this.deviceInfo.getSimName());
                    if (!getSimNumber().equals("")) {
                        textView = this.simNumberText;
                        text = getSimNumber();
                    } else {
                        textView = this.simNumberText;
                        text = getString(R.string.no_number);
                    }
                }
            }
            textView.setText(text);
        } else {
            // Below API 23 permissions are granted at install, so no check is made.
            initContactList();
            this.simContentLayout.setVisibility(View.VISIBLE);
            this.permissionPromptLayout.setVisibility(View.GONE);
            this.simSwitch.setVisibility(View.VISIBLE);
            this.simSwitchLayout.setOnClickListener(new ButtonClickListener(this, 5));
            this.simSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 3));
            if (this.telephonyManager.getSimState() == 1) {
                this.simNameText.setText(getString(R.string.sim_no_sim));
                textView = this.simNumberText;
                text = getString(2131821179);
            } else {
                this.simNameText.setText(this.deviceInfo.getSimName());
                if (!getSimNumber().equals("")) {
                    textView = this.simNumberText;
                    text = getSimNumber();
                } else {
                    textView = this.simNumberText;
                    text = getString(R.string.no_number);
                }
            }
            textView.setText(text);
        }
    }

    /**
     * Copies a SIM contact to the phone unless phoneContacts already matches a fresh entry built
     * from only its tag and number. phoneContacts grows only after insertContact returns normally.
     * Every failure becomes an Exception carrying user text. An insertContact error message is
     * parsed as an integer string resource id and resolved with getString, so a non-numeric
     * message makes parseInt throw NumberFormatException instead.
     */
    public final void addContact(ContactEntry contactEntry) throws Exception {
        ContactEntry lookupEntry = new ContactEntry(contactEntry.tag, contactEntry.number);
        if (!this.phoneContacts.contains(lookupEntry)) {
            try {
                this.phoneContactsManager.insertContact(contactEntry);
                this.phoneContacts.add(contactEntry);
            } catch (Exception e) {
                throw new Exception(getString(Integer.parseInt(e.getMessage())));
            }
        } else {
            throw new Exception(getString(R.string.contacts_already_in_phone));
        }
    }

    /**
     * Returns the number to display, trying the telephony line-1 number first. It then falls back
     * to the sim_number value in AppPrefs.prefs, and finally to the no_number string. A null
     * line-1 is replaced by the string with resource id 2131821179, so it takes the same fallback
     * as NA or empty. Example: line-1 empty with 555 saved gives 555; with nothing saved it gives
     * the no_number text.
     */
    public final String getSimNumber() {
        // Prefer the SIM number if readable
        String line1 = ((TelephonyManager) this.deviceInfo.telephonyManager).getLine1Number();
        if (line1 == null) {
            line1 = getString(2131821179);
        }
        if (line1.equals("NA") || line1.equals(getString(2131821179)) || line1.isEmpty()) {
            line1 = AppPrefs.prefs.getString("sim_number", null);
            if (line1 == null) {
                line1 = getString(R.string.no_number);
            }
        }
        return line1;
    }

    public final void initContactList() {
        FragmentActivity activity = getActivity();
        this.simContactsLoader = new SimContactsLoader(activity);
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        this.simContactsLoader.contactsUri = Uri.parse("content://icc/adn");
        this.phoneContactsManager = new PhoneContactsManager(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // 1 is ProgressDialog.STYLE_HORIZONTAL, a bar whose maximum showProgress sets.
        progressDialog.setProgressStyle(1);
        this.phoneContacts = phoneContactsManager.loadPhoneContacts();
        this.simContacts = this.simContactsLoader.loadContacts();
        this.contactAdapter = new ContactAdapter(this, this.simContacts);
        this.contactList.setAdapter(this.contactAdapter);
        this.contactList.setOnCreateContextMenuListener(this);
        this.contactList.setOnItemClickListener(this.itemClickListener);
        refreshContactList();
    }

    /**
     * Prepares the progress dialog for a run of max steps. The message resource is formatted with
     * max, so max 12 fills its placeholder with 12. Progress restarts at 0 and cancelling is
     * disabled. It does not call show(), and progressDialog must already exist from
     * initContactList.
     */
    public final void showProgress(int messageRes, int max) {
        progressDialog.setTitle(getString(R.string.contacts_progress_title));
        progressDialog.setMessage(getResources().getString(messageRes, new Object[]{Integer.valueOf(max)}));
        progressDialog.setProgress(0);
        progressDialog.setMax(max);
        progressDialog.setCancelable(false);
    }

    /**
     * Sorts both lists in ContactEntry's natural order, shows the SIM count and switches between
     * the list and the empty view by the adapter's item count. With no items, the SIM switch is
     * unchecked and disabled along with its row. With items, both are re-enabled but the checked
     * state is left alone.
     */
    public final void refreshContactList() {
        Collections.sort(this.simContacts);
        Collections.sort(this.phoneContacts);
        this.contactAdapter.notifyDataSetChanged();
        this.contactCountText.setText(String.valueOf(this.simContacts.size()));
        ContactAdapter adapter = this.contactAdapter;
        if (adapter != null) {
            if (adapter.items.size() > 0) {
                this.contactList.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.simSwitch.setEnabled(true);
                this.simSwitchLayout.setEnabled(true);
                return;
            }
            this.contactList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.simSwitch.setChecked(false);
            this.simSwitch.setEnabled(false);
            this.simSwitchLayout.setEnabled(false);
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        // The menu-info position indexes adapter.items, so that list must be in the order the
        // ListView shows; the menu header is the contact's tag.
        ContactEntry contactEntry = (ContactEntry) this.contactAdapter.items.get(((AdapterView.AdapterContextMenuInfo) contextMenuInfo).position);
        contextMenu.setHeaderTitle(contactEntry.tag);
        new MenuInflater(getActivity()).inflate(R.menu.menu_sim_contact, contextMenu);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView uses this context for preferences, system services and DeviceInfo; Fragment
        // lifecycle runs onAttach before onCreateView.
        this.appContext = context;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        String message;
        // Each branch takes its contact from the long-pressed position; returning false for other
        // ids lets other handlers process the item.
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        ContactEntry contactEntry = (ContactEntry) this.contactAdapter.items.get(adapterContextMenuInfo.position);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_contact_copy_to_phone) {
            Toast makeText;
            // Tests phoneContacts with the entry itself, while addContact repeats the test with a
            // tag-and-number copy; either test can end in the already-in-phone message. Duration 0
            // is Toast.LENGTH_SHORT.
            if (this.phoneContacts.contains(contactEntry)) {
                makeText = Toast.makeText(getActivity(), getString(R.string.contacts_already_in_phone), 0);
            } else {
                try {
                    addContact(contactEntry);
                    // On success the toast is the tag followed by the saved suffix and the lists
                    // are re-sorted; any failure shows addContact's exception message.
                    message = contactEntry.tag + getString(R.string.contacts_saved_suffix);
                    refreshContactList();
                } catch (Exception e) {
                    message = e.getMessage();
                }
                makeText = Toast.makeText(getActivity(), message, 0);
            }
            makeText.show();
            return true;
        } else if (itemId == R.id.menu_contact_copy) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.appContext);
            // Selector 0 of ContextMenuItemListener receives the index picked from the
            // contacts_copy_choices list.
            ContextMenuItemListener contextMenuItemListener = new ContextMenuItemListener(this, contactEntry, 0);
            dialogBuilder.setItems(R.array.contacts_copy_choices, contextMenuItemListener);
            dialogBuilder.create().show();
            return true;
        } else if (itemId == R.id.menu_contact_share) {
            String tag = contactEntry.tag;
            String number = contactEntry.number;
            String mimeType = "text/plain";
            String subjectKey = "android.intent.extra.SUBJECT";
            // Shares the tag and number on two lines, e.g. Ann\n555, with the tag also as subject;
            // the chooser title wraps the tag in prefix and suffix strings.
            String shareText = tag + "\n" + number;
            String textKey = "android.intent.extra.TEXT";
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mimeType);
            intent.putExtra(subjectKey, contactEntry.tag);
            intent.putExtra(textKey, shareText);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.contacts_share_prefix) + contactEntry.tag + getResources().getString(R.string.contacts_share_suffix)));
            return true;
        } else if (itemId == R.id.menu_contact_delete) {
            // A label such as Ann (555) is formatted into the message. The dialog closes only
            // through its buttons, and only the positive one runs ContextMenuItemListener selector
            // 1.
            String contactLabel = contactEntry.tag + " (" + contactEntry.number + ")";
            AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(this.appContext);
            dialogBuilder2.setTitle(R.string.contacts_delete_title);
            dialogBuilder2.setCancelable(false);
            Object[] formatArgs = new Object[]{contactLabel};
            dialogBuilder2.setMessage(getResources().getString(R.string.contacts_delete_message, formatArgs));
            String positiveText = getString(R.string.contacts_dialog_ok);
            ContextMenuItemListener contextMenuItemListener2 = new ContextMenuItemListener(this, contactEntry, 1);
            dialogBuilder2.setPositiveButton(positiveText, contextMenuItemListener2);
            dialogBuilder2.setNegativeButton(getString(R.string.no), null);
            dialogBuilder2.create().show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as Fragment requires; every lookup below
        // must succeed before refreshPermissionView at the end uses the views.
        this.rootView = layoutInflater.inflate(R.layout.fragment_sim_contacts, viewGroup, false);
        setHasOptionsMenu(true);
        this.contactCountText = this.rootView.findViewById(R.id.contact_count_num);
        this.permissionPromptLayout = this.rootView.findViewById(R.id.permission_view);
        this.simContentLayout = this.rootView.findViewById(R.id.sim_contact_content_layout);
        this.allowButton = this.rootView.findViewById(R.id.action_import_button);
        this.deleteAllCard = this.rootView.findViewById(R.id.card_add_contact);
        this.promoButton = this.rootView.findViewById(R.id.share_view_btn);
        this.copyAllCard = this.rootView.findViewById(R.id.card_view_click);
        this.simSwitchLayout = this.rootView.findViewById(R.id.card_sim_switch_layout);
        this.simSwitch = this.rootView.findViewById(R.id.sim_card_switch);
        this.listLayout = this.rootView.findViewById(R.id.contact_card);
        this.contactCountText = this.rootView.findViewById(R.id.contact_count_num);
        this.simNameText = this.rootView.findViewById(R.id.contact_number);
        this.simNumberText = this.rootView.findViewById(R.id.sim_number);
        this.contactList = this.rootView.findViewById(R.id.contact_list);
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        this.simNumberLayout = this.rootView.findViewById(R.id.add_contact_layout);
        // Uses appContext from onAttach, so these helpers are rebuilt on every view creation.
        this.prefs = new AppPrefs(this.appContext);
        this.clipboardManager = (ClipboardManager) this.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        this.deviceInfo = new DeviceInfo(this.appContext);
        this.telephonyManager = (TelephonyManager) this.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Selectors 6 to 10 tell ButtonClickListener which of these five controls was clicked.
        this.allowButton.setOnClickListener(new ButtonClickListener(this, 6));
        this.simNumberLayout.setOnClickListener(new ButtonClickListener(this, 7));
        this.deleteAllCard.setOnClickListener(new ButtonClickListener(this, 8));
        this.copyAllCard.setOnClickListener(new ButtonClickListener(this, 9));
        this.promoButton.setOnClickListener(new ButtonClickListener(this, 10));
        SwipeRefreshLayout swipeRefreshLayout = this.rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout = swipeRefreshLayout;
        // The pull-to-refresh spinner cycles through three colours; RefreshHandler with selector 0
        // handles the gesture.
        swipeRefreshLayout.setColorSchemeResources(R.color.contacts_refresh_blue, R.color.contacts_refresh_green, R.color.contacts_refresh_orange);
        this.refreshLayout.setOnRefreshListener(new RefreshHandler(this, 0));
        // Runs here with the views just bound and again from onResume, so on first display the
        // contact lists are loaded twice.
        refreshPermissionView();
        return this.rootView;
    }
}
