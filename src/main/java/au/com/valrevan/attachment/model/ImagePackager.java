/*
 * Turns an image result Intent into an AttachmentFile emitted by an Observable. prepareFile either
 * copies the content at the Intent's Uri through the file manager or saves a bitmap from the
 * Intent's extras. It then recompresses the saved file with its EXIF rotation applied and pairs
 * the resulting path with the MIME type and an optional thumbnail. Errors found before any copying
 * are returned as error Observables and are not thrown.
 */
package au.com.valrevan.attachment.model;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.webkit.MimeTypeMap;

import app.asset.MockFileManager;
import app.common.AppException;
import app.util.BitmapUtils;
import app.utils.UriHelper;
import files.FileEntry;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;

import timber.log.Timber;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImagePackager {
  /**
   * The quality passed to processImageFile below.
   */
  public static final int COMPRESS_QUALITY_JPG = 40;

  private static final String TAG = "ImagePackager";
  /**
   * The file manager serves as the storage target for copied streams and as the folder for saved
   * bitmaps.
   */
  private MockFileManager mLocalFileManager;

  /**
   * Holds the finished attachment: its stored path, its MIME type and a thumbnail that may be
   * null.
   */
  public static class AttachmentFile {
    private String   mPath;
    private String   mMimeType;
    private Bitmap mThumbnail;

    AttachmentFile(final String path, final String mimeType, final Bitmap thumbnail) {
      mPath      = path;
      mMimeType  = mimeType;
      mThumbnail = thumbnail;
    }

    public String getMimeType() {
      return mMimeType;
    }

    public String getPath() {
      return mPath;
    }

    public Bitmap getThumbnail() {
      return mThumbnail;
    }
  }

  public ImagePackager(final MockFileManager localFileManager) {
    mLocalFileManager = localFileManager;
  }

  /**
   * Passes the path to the file manager's exists2 and discards the result.
   */
  public void clean(final String path) {
    mLocalFileManager.exists2(path);
  }

  /**
   * Keeps only the last path segment, so "/a/b/photo.png" gives "photo.png". An empty name, ".",
   * ".." or null gives null, and the caller then builds its own name, so a display name cannot
   * pick another folder.
   */
  private static String toFileName(final String name) {
    if (name == null) {
      return null;
    }
    final String fileName = new File(name).getName();
    if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
      return null;
    }
    return fileName;
  }

  /**
   * Builds a close action for doFinally. A null stream is skipped, and an IOException on close is
   * swallowed so cleanup never turns a success into an error.
   */
  Action closeInputStream(final InputStream is) {
    return new Action() {
      @Override
      public void run() {
        try {
          if (is != null) {
            is.close();
          }
        } catch (final IOException e) {
          // ignore
        }
      }
    };
  }

  /**
   * Builds the stored path as folder name plus "/" plus file name, for example "images" and
   * "a.jpg" give "images/a.jpg".
   */
  Function<FileEntry, String> getFilePath() {
    return new Function<FileEntry, String>() {
      @Override
      public String apply(final FileEntry fileEntry) {
        return fileEntry.getFolderName() + "/" + fileEntry.getFileName();
      }
    };
  }

  /**
   * Returns null instead of throwing when the Uri cannot be opened, and prepareFile turns that
   * null into an error Observable.
   */
  InputStream openInputStream(final Uri uri, final ContentResolver contentResolver) {
    InputStream is = null;
    try {
      is = contentResolver.openInputStream(uri);
    } catch (final FileNotFoundException e) {
      Timber.e(e);
    }
    return is;
  }

  public Observable<AttachmentFile> prepareFile(final ContentResolver contentResolver,
                                                final Intent           data) {
    final Uri    uri    = data.getData();
    final Bundle extras = data.getExtras();
    Observable<String> observable;
    // A camera-style result may carry its image as a Bitmap under the "data" extra; without extras
    // the bitmap is null.
    Bitmap bitmap =
      (extras != null ? (Bitmap)data.getExtras().get("data")
                      : null);
    // With no Uri the content is the extras bitmap, which is later saved as JPEG, so its type is
    // set to image/jpeg.
    String mimeType = (uri != null ? contentResolver.getType(uri) : "image/jpeg");
    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

    // An unmapped MIME type gives no extension, and the method stops before opening or writing
    // anything.
    if (extension == null) {
      return Observable.error(new AppException("MimeType unknonwn:" + mimeType));
    }

    String displayName = toFileName(UriHelper.getDisplayName(uri,
                                                             contentResolver));

    // If there is no usable display name, the current epoch milliseconds plus the extension are
    // used, giving a name of the form "<millis>.jpg".
    if (displayName == null) {
      displayName = System.currentTimeMillis() + "." + extension;
    }

    if (uri != null) {
      final InputStream is = openInputStream(uri,
                                             contentResolver);

      if (is == null) {
        return Observable.error(new AppException("Failed to open stream"));
      }

      try {
        // lastOrError keeps only the final FileEntry the copy emits, or fails if it emits none.
        // doFinally closes the stream after completion, error or disposal.
        observable = mLocalFileManager.parseStream(is,
                                            displayName)
          .lastOrError()
          .doFinally(closeInputStream(is))
          .map(getFilePath())
          .toObservable();
      } catch (final FileNotFoundException e) {
        // A FileNotFoundException from parseStream becomes this error and is not rethrown.
        observable = Observable.error(new AppException("An SD card is required"));
        Timber.tag(TAG).d(e);
      }
    } else if (bitmap != null) {
      // The bitmap is written at full JPEG quality into the manager's folder. It is recompressed
      // later in the chain anyway.
      observable = BitmapUtils.INSTANCE.saveBitmapLazily(bitmap,
                                                         mLocalFileManager.getFolderPath() + "/" + displayName,
                                                         Bitmap.CompressFormat.JPEG,
                                                         100);
    } else {
      return Observable.error(new AppException("Either a uri or a bitmap must be provided"));
    }

    // The thumbnail stays null below API 29, and also when loadThumbnail fails for any reason,
    // which includes the bitmap-only case where uri is null.
    Bitmap thumbBitmap = null;

    try {
      final Size size = new Size(100,
                                 100);

      if (Build.VERSION.SDK_INT >= 29) {
        thumbBitmap = contentResolver.loadThumbnail(uri,
                                                    size,
                                                    null);
      }
    } catch (final Exception ex) {
    }

    // Effectively-final copies, so the anonymous functions below can capture them.
    final String         mimeType1 = mimeType;
    final Bitmap finalThumbBitmap = thumbBitmap;


    return observable
      .flatMap(new Function<String, Observable<String>>() {
        @Override
        public Observable<String> apply(final String path) {
          // The rotation stays 0 when the EXIF data cannot be read, and the image is then
          // processed without turning it.
          int rotation = 0;
          try {
            rotation = BitmapUtils.INSTANCE.readExifRotation(path);
          } catch (IOException ignored) {
          }
          return BitmapUtils.INSTANCE.processImageFile(path,
                                                       COMPRESS_QUALITY_JPG,
                                                       rotation)
            .onErrorResumeNext(new Function<Throwable, Observable<String>>() {
              @Override
              public Observable<String> apply(final Throwable throwable) {
                return Observable.just(path);
              }
            });
        }
      })
      .map(new Function<String, AttachmentFile>() {
        @Override
        public AttachmentFile apply(final String path) {
          return new AttachmentFile(path, mimeType1, finalThumbBitmap);
        }
      });
  }
}
