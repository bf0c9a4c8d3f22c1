/*
 * Classifies files by the lowercase text after the last dot in the name. That extension is mapped
 * to a MIME type through Android's MimeTypeMap, or checked against a fixed jpg/jpeg/png list.
 */
package app.common;

import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.List;

public class MimeTypeUtils {
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png");

    /**
     * Example: "Photo.JPG" gives "jpg". A name with no dot, or one ending in a dot, gives an empty
     * extension, and a null name throws.
     */
    static String extractExtension(String fileName) {
        String extension = "";

        int pos = fileName.lastIndexOf(".");
        int last = fileName.length();

        if (pos != -1) {
            extension = fileName.substring(pos + 1, last);
        }

        return extension.toLowerCase();
    }

    public static String getMimeType(String fileName) {
        String extension = extractExtension(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Unknown or empty extensions fall back to the wildcard type.
        return mimeType == null ? "*/*" : mimeType;
    }

    public static boolean isImageExtension(String fileName) {
        String extension = extractExtension(fileName);
        return IMAGE_EXTENSIONS.contains(extension);
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }
}
