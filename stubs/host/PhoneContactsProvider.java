package host;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Host stand-in for the phone's contacts provider (authority "com.android.contacts"), which a
 * phone has and Robolectric lacks. It keeps raw contacts and their data rows in an in-memory
 * SQLite database: inserts into raw_contacts (account type and name) and data (raw_contact_id,
 * mimetype, data1-data3), a batch of them applied as one transaction with back references, and
 * the phone query (data/phones: a phone row with its contact's display name, which is the data1
 * of the contact's name row, and its account type, under the caller's selection). The start and
 * the tests register it; the app's manifest doesn't.
 */
public final class PhoneContactsProvider extends ContentProvider {
    private static final String NAME_TYPE = "vnd.android.cursor.item/name";
    private static final String PHONE_TYPE = "vnd.android.cursor.item/phone_v2";
    /** The phone rows with their contact's name and account; its two ? are NAME_TYPE, PHONE_TYPE. */
    private static final String PHONES = "SELECT phone._id AS _id, name.data1 AS display_name,"
            + " phone.data1 AS data1, phone.data2 AS data2, phone.data3 AS data3,"
            + " phone.raw_contact_id AS raw_contact_id, raw.account_type AS account_type,"
            + " raw.account_name AS account_name"
            + " FROM data phone JOIN raw_contacts raw ON raw._id = phone.raw_contact_id"
            + " LEFT JOIN data name ON name.raw_contact_id = phone.raw_contact_id AND name.mimetype = ?"
            + " WHERE phone.mimetype = ?";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT,"
                + " account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL"
                + " REFERENCES raw_contacts (_id), mimetype TEXT NOT NULL, data1 TEXT, data2 TEXT, data3 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only data/phones is served here, while the phone's provider answers many more paths.
        if (!"/data/phones".equals(uri.getPath())) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(NAME_TYPE);
        args.add(PHONE_TYPE);
        if (selectionArgs != null) {
            Collections.addAll(args, selectionArgs);
        }
        // The selection and sort may name only the subquery's columns. Two name rows for one raw
        // contact repeat its phones, while the phone's provider lists each phone once.
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection))
                + " FROM (" + PHONES + ")"
                + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
        return db.rawQuery(sql, args.toArray(new String[0]));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPath().substring(1);
        if (!table.equals("raw_contacts") && !table.equals("data")) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // This stub throws, while the phone's provider deletes rows.
        throw new UnsupportedOperationException("Not used by the app");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not used by the app");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
