// Stand-in for droidninja's MediaStoreHelper, which no registry serves: only the member this app
// calls (getDocs) and the photo counterpart for the photo picker. Reads the device's files through
// MediaStore on a background thread and hands the result to the callback on the main thread.
package droidninja.filepicker.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import droidninja.filepicker.PickerManager;
import droidninja.filepicker.cursors.loadercallbacks.FileResultCallback;
import droidninja.filepicker.models.Document;
import droidninja.filepicker.models.FileType;
import droidninja.filepicker.models.Photo;
import droidninja.filepicker.models.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreHelper {

    /**
     * Finds the non-media files whose extension belongs to a type registered with
     * PickerManager.addFileType, newest first, each with the type it matched.
     */
    public static void getDocs(FragmentActivity activity, FileResultCallback<Document> fileResultCallback) {
        final ContentResolver resolver = activity.getContentResolver();
        final List<FileType> fileTypes = new ArrayList<>(PickerManager.getInstance().getFileTypes());
        runInBackground(() -> {
            List<Document> documents = new ArrayList<>();
            String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE};
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), projection,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                    new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)},
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        if (path == null) {
                            continue;
                        }
                        Document document = new Document(
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                                new File(path).getName(), path,
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                        for (FileType fileType : fileTypes) {
                            if (document.isThisType(fileType.extensions)) {
                                document.setFileType(fileType);
                                documents.add(document);
                                break;
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return documents;
        }, fileResultCallback);
    }

    /**
     * Finds the photos, grouped by folder; folders and photos newest first.
     */
    public static void getPhotoDirs(FragmentActivity activity, FileResultCallback<PhotoDirectory> resultCallback) {
        final ContentResolver resolver = activity.getContentResolver();
        runInBackground(() -> {
            Map<String, PhotoDirectory> directories = new LinkedHashMap<>();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        if (path == null) {
                            continue;
                        }
                        String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                        PhotoDirectory directory = directories.get(bucketId);
                        if (directory == null) {
                            directory = new PhotoDirectory(bucketId,
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                            directories.put(bucketId, directory);
                        }
                        directory.addPhoto(new Photo(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)), path));
                    }
                } finally {
                    cursor.close();
                }
            }
            return new ArrayList<>(directories.values());
        }, resultCallback);
    }

    private interface Query<T> {
        List<T> run();
    }

    private static <T> void runInBackground(Query<T> query, FileResultCallback<T> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<T> result = query.run();
            mainHandler.post(() -> callback.onResultCallback(result));
        }, "MediaStoreHelper").start();
    }
}
