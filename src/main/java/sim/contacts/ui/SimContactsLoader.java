/*
 * Lists contacts from the provider URI held in contactsUri, sorted by name, as ContactEntry
 * objects of name and number. The constructor does not set contactsUri, so it must be assigned
 * before loadContacts runs.
 */
package sim.contacts.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import base.ContactProviderBase;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class SimContactsLoader extends ContactProviderBase {
    public Uri contactsUri;

    public SimContactsLoader(FragmentActivity context) {
        super(context);

    }

    public final ArrayList loadContacts() {
        String[] projection = new String[]{"name", "number", "_id"};
        Cursor cursor = ((ContentResolver) contentResolver).query(contactsUri, projection, null, null, "name");
        ArrayList result = new ArrayList();

        // The outer loop always runs once. A null cursor gives an empty list, and an empty cursor
        // also gives an empty list but is closed first.
        while (true) {
            if (cursor == null) {
                return result;
            }

            if (cursor.getCount() > 0) {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }

                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String number = cursor.getString(cursor.getColumnIndex("number"));
                    ContactEntry contactEntry = new ContactEntry(name, number);
                    result.add(contactEntry);
                }
            }

            cursor.close();
            return result;
        }
    }
}
