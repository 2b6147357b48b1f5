/*
 * Each Uri is answered from its last path segment alone. query ignores projection, selection and
 * sort and returns the same single-row cursor. openFile resolves the segment against the cache
 * directory, so whatever was written there under that name is what the app decodes.
 */
package com.VelvaNia.grunj_photo_effect;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Plays the gallery's part for the media authority: content://media/external/images/media/NAME
 * is the file NAME in the cache directory, a PNG with no rotation.
 */
public class PhotoProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"orientation"});
        cursor.addRow(new Object[]{0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // If the cache holds no file of that name, ParcelFileDescriptor.open throws
        // FileNotFoundException, and the app reading the Uri gets that exception.
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
