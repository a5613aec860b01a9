// Stand-in for the device's contacts provider (authority com.android.contacts, the tables of
// android.provider.ContactsContract), written from its callers: ClientDataBaseActivity inserts a
// raw contact and its data rows; a test queries them. Rows are kept in an in-memory SQLite database.
// A test registers it: Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY).
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsProvider2 extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER, mimetype TEXT");
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        return true;
    }

    /** The table is the path's first segment: raw_contacts or data. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), "_id", values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives no MIME type for any URI, unlike the real contacts provider, which
        // answers each of its URIs with a type such as the raw contact item type.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update and delete throw in this stub; the real provider changes or removes the matching
        // rows.
        throw new UnsupportedOperationException("not called");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("not called");
    }
}
