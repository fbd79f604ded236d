package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host stand-in for the SIM card's phonebook provider (authority "icc", content://icc/adn), which
 * a phone has and Robolectric lacks. It keeps its own ADN rows in memory: a query lists them
 * (name, number, _id; like the phone's provider it ignores projection and sort), an insert takes
 * "tag" and "number", and a delete removes the first row matching the selection "tag='..' AND
 * number='..'". The start and the tests register it; the app's manifest doesn't.
 */
public final class SimPhonebookProvider extends ContentProvider {
    /** One condition of a delete's selection: key='value', the next one after an AND. */
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*=\\s*'(.*?)'\\s*(?:AND\\b|$)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The ADN rows: id, name (the SIM's tag), number. */
    private final ArrayList<String[]> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        checkAdn(uri);
        // This stub gives only name, number and _id. The phone's ICC provider also has an emails
        // column.
        MatrixCursor cursor = new MatrixCursor(new String[]{"name", "number", "_id"}, rows.size());
        for (String[] row : rows) {
            cursor.addRow(new Object[]{row[1], row[2], row[0]});
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        checkAdn(uri);
        long id = nextId++;
        rows.add(new String[]{String.valueOf(id), valueOf(values.getAsString("tag")),
                valueOf(values.getAsString("number"))});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        checkAdn(uri);
        String tag = null;
        String number = null;
        Matcher matcher = CONDITION.matcher(selection);
        for (int at = 0; at < selection.length(); at = matcher.end()) {
            if (!matcher.find(at) || matcher.start() != at) {
                throw new IllegalArgumentException("Cannot parse the selection " + selection);
            }
            if (matcher.group(1).equalsIgnoreCase("tag")) {
                tag = matcher.group(2);
            } else if (matcher.group(1).equalsIgnoreCase("number")) {
                number = matcher.group(2);
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[1].equals(valueOf(tag)) && rows.get(i)[2].equals(valueOf(number))) {
                rows.remove(i);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This stub throws, while the phone's ICC provider updates a row from tag, number, newTag
        // and newNumber.
        throw new UnsupportedOperationException("Not used by the app");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static void checkAdn(Uri uri) {
        if (!"/adn".equals(uri.getPath())) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
