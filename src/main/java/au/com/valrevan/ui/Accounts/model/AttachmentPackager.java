/*
 * Copies the content behind a Uri into local storage and returns an AttachmentFile with the saved
 * path and MIME type. prepareFile opens the stream and reads the MIME type, EXIF rotation and
 * extension at call time. It then chains the save, path building and image recompression into one
 * Observable. Each package-private helper supplies one step or operator of that chain.
 */
package au.com.valrevan.ui.Accounts.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.asset.AssetFileAccess;
import app.common.AppException;
import files.FileEntry;
import app.util.BitmapUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AttachmentPackager {

    private AssetFileAccess mLocalFileManager;

    public static final int COMPRESS_QUALITY_JPG = 40;


    public AttachmentPackager(AssetFileAccess localFileManager) {
        mLocalFileManager = localFileManager;
    }

    /**
     * Returns a deferred Action. Nothing runs until the caller invokes it, and then it calls
     * exists2 on the store with the given file.
     */
    public io.reactivex.functions.Action clean(String file) {
        return () -> mLocalFileManager.exists2(file);
    }

    Function<? super String, ? extends Observable<String>> cleanBitmap(int rotation) {
        // If processing fails, the error is swallowed and the unprocessed path is emitted instead,
        // so an attachment still results.
        return file -> BitmapUtils.INSTANCE.processImageFile(file, COMPRESS_QUALITY_JPG, rotation)
                .onErrorResumeNext((Throwable throwable) -> Observable.just(file));
    }

    io.reactivex.functions.Action closeInputStream(InputStream stream) {
        return () -> {
            // Skips a null stream and swallows close failures, so it cannot turn a finished save
            // into an error.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        };
    }


    Function<FileEntry, String> getFilePath() {
        return data -> data.getFolderName() + "/" + data.getFileName();
    }

    int getPictureRotation(Uri uri, ContentResolver contentResolver) {
        // Rotation is read from the file on disk, so a Uri with no resolvable path gets 0, meaning
        // no rotation.
        String realPath = getRealPathFromURI(contentResolver, uri);
        if (realPath == null) {
            return 0;
        }
        try {
            return BitmapUtils.INSTANCE.readExifRotation(realPath);
        } catch (IOException ex) {
            //keep the image the same if error
            return 0;
        }
    }

    String getRealPathFromURI(ContentResolver contentResolver, Uri contentUri) {
        if (contentUri != null) {
            Cursor cursor = null;
            try {

                // Asks only for the DATA column. Returns null if the Uri is null, the query yields
                // no cursor, the column is absent or there are no rows.
                cursor = contentResolver.query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    return null;
                }

                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                if (column_index < 0 || !cursor.moveToFirst()) {
                    return null;
                }

                return cursor.getString(column_index);
            } finally {
                // The cursor is closed on every path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    InputStream openInputStream(Uri uri, ContentResolver contentResolver) {

        InputStream stream = null;
        try {
            // A missing file is logged and reported as null, and prepareFile turns that null into
            // an error Observable.
            stream = contentResolver.openInputStream(uri);
        } catch (FileNotFoundException ex) {
            timber.log.Timber.e(ex);
        }
        return stream;
    }


    public Observable<AttachmentFile> prepareFile(ContentResolver contentResolver, Uri uri) {
        int deg;
        // The stream is opened here, when the method is called rather than on subscription, so the
        // unknown-MIME branch below must close it by hand.
        final InputStream stream = openInputStream(uri, contentResolver);

        if (stream == null) {
            return Observable.error(new AppException("Failed to open stream"));
        }

        final String mimeType = contentResolver.getType(uri);

        deg = getPictureRotation(uri, contentResolver);

        final String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension == null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignored
            }
            return Observable.error(new AppException("MimeType unknonwn:" + mimeType));
        }


        // Names the copy by the current time in milliseconds plus the extension, e.g. 12345 and
        // "jpg" give "12345.jpg".
        String fileName = System.currentTimeMillis() + "." + extension;

        // doAfterTerminate closes the source once the save completes or fails. lastOrError keeps
        // the final FileEntry, or errors if none was emitted. Its folder/name path is then
        // recompressed with the rotation read above and paired with the MIME type.
        return mLocalFileManager.parseStream(stream, fileName)
                .doAfterTerminate(closeInputStream(stream)).lastOrError()
                .map(getFilePath()).flatMapObservable(cleanBitmap(deg)).map(s -> new AttachmentFile(s, mimeType));


    }


    public static class AttachmentFile {
        private String mPath;
        private String mMimeType;

        AttachmentFile(String path, String mimetype) {
            mPath = path;
            mMimeType = mimetype;
        }

        public String getMimeType() {
            return mMimeType;
        }

        public String getPath() {
            return mPath;
        }
    }
}
