/*
 * Reads and writes phone numbers through the system contacts provider, using the resolver and
 * context fields inherited from ContactProviderBase. loadPhoneContacts lists every phone row whose
 * account type is null or is none of the SIM account types, turning each row into a ContactEntry.
 * insertContact adds one device-local contact as a batch of three inserts and reports failures as
 * exceptions whose message is a string resource id.
 */
package sim.contacts.ui;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import base.ContactProviderBase;
import androidx.fragment.app.FragmentActivity;
import strings.StringConcat;

import java.util.ArrayList;
import java.util.Arrays;
import com.privevel.SIMdeviceinfo.R;

public final class PhoneContactsManager extends ContactProviderBase {
   /**
    * Excluded by loadPhoneContacts; its selection has one placeholder per entry, so adding or
    * removing a type here means changing the placeholder count there too.
    */
   public static final String[] SIM_ACCOUNT_TYPES = new String[]{
      "com.android.contacts.sim",
       "com.anddroid.contacts.sim",
      "com.sonyericsson.adncontacts",
      "vnd.sec.contact.sim",
      "USIM Account"
   };

   public PhoneContactsManager(FragmentActivity context) {
      super(context);
   }

   public final void insertContact(ContactEntry entry) throws Exception {
      String contactName;
      // Drop a two-character tail that starts with a comma
      if ((contactName = entry.tag).length() >= 2 && contactName.charAt(contactName.length() - 2) == ',') {
         entry.tag = contactName.substring(0, contactName.length() - 2);
      }

      // Order matters: the name and phone rows use withValueBackReference(..., 0) to take the raw
      // contact id from the first operation's result, so that insert must stay at index 0.
      ArrayList<ContentProviderOperation> operations = new ArrayList();
      // A null account type and name make a contact stored on the device rather than in a synced
      // account.
      operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue("account_type", null)
            .withValue("account_name", null)
            .build());
      operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference("raw_contact_id", 0)
            .withValue("mimetype", "vnd.android.cursor.item/name")
            .withValue("data1", entry.tag)
            .build());
      operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference("raw_contact_id", 0)
            .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
            .withValue("data1", entry.number)
            .withValue("data2", Integer.valueOf(2))
            .build());

      ContentProviderResult[] results;
      try {
         results = ((ContentResolver) contentResolver).applyBatch("com.android.contacts", operations);
      } catch (Exception e) {
         // The message holds the resource id as digits, not the resolved text.
         throw new Exception(String.valueOf(R.string.contacts_save_failed));
      }

      // results has one entry per operation, so index 2 is the phone row; a URI path containing
      // people leads to the unsupported-save exception.
      if (results.length > 2) {
         Uri uri = results[2].uri;
         if (uri.getPath().contains("people")) {
            throw new Exception(String.valueOf(R.string.contacts_save_unsupported));
         }

         uri.getLastPathSegment();
      }
   }

   public final ArrayList loadPhoneContacts() {
      Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
      String[] projection = new String[]{"_id", "display_name", "data2", "data3", "data1"};
      String[] args = new String[5];
      // With five SIM types the selection becomes account_type IS NULL OR (account_type <> ? AND
      // ... ) with five placeholders, bound in order to SIM_ACCOUNT_TYPES.
      Arrays.fill(args, "account_type <> ?");
      // Leaves out numbers that belong to one of the SIM account types
      String selection = StringConcat.concat("account_type IS NULL OR (", TextUtils.join(" AND ", args), ")");
      String[] selectionArgs = SIM_ACCOUNT_TYPES;

      Cursor cursor = ((ContentResolver) contentResolver).query(uri, projection, selection, selectionArgs, null);

      ArrayList<ContactEntry> contacts = new ArrayList();
      int idIndex = cursor.getColumnIndex("_id");
      int nameIndex = cursor.getColumnIndex("display_name");
      int typeIndex = cursor.getColumnIndex("data2");
      int labelIndex = cursor.getColumnIndex("data3");
      int numberIndex = cursor.getColumnIndex("data1");

      while (cursor.moveToNext()) {
         int type = cursor.getInt(typeIndex);
         String label = cursor.getString(labelIndex);
         String id = cursor.getString(idIndex);
         String name = cursor.getString(nameIndex);
         String number = cursor.getString(numberIndex);
         String typeLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(appContext.getResources(), type, label);
         // Each row becomes a ContactEntry of display name and number, in the provider's default
         // order because no sort order is passed.
         contacts.add(new ContactEntry(name, number));
      }

      cursor.close();
      return contacts;
   }
}
