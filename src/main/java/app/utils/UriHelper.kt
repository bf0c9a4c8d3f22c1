/*
 * Resolves a display name and a byte size for a Uri, using a ContentResolver for content URIs and
 * treating others as files. Both methods log failures with Timber and return null instead of
 * throwing.
 */
package app.utils

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import timber.log.Timber
import java.io.File
import java.io.OutputStream

object UriHelper {

    private val TAG = "UriHelper"

    /*
    Asks contentResolver to give us the name for the given uri.
    If the uri starts with "content://" we query the contentResolver, else if
    it starts with "file://" we just return the file name.
     */
    @JvmStatic
    fun getDisplayName(uri: Uri?, contentResolver: ContentResolver): String? {
        var name: String? = null
        if (uri == null) {
            return name
        }

        val path = uri.toString()
        val file = File(path)

        // The scheme is matched by string prefix here, but by the parsed scheme in getFileSize.
        when (path.startsWith("content://")) {
            true -> {
                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(uri, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // getColumnIndex gives -1 when the column is absent, and the throw goes to
                        // the catch, which logs it and leaves name null.
                        if (nameIndex < 0) {
                            throw IndexOutOfBoundsException("The index have to be >= 0: $nameIndex")
                        }
                        name = cursor.getString(nameIndex)
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Error while fetching file display name")
                } finally {
                    // Closes the cursor on every path, including after an exception.
                    cursor?.close()
                }
            }
            false -> {
                when (path.startsWith("file://")) {
                    true -> {
                        name = file.name
                    }
                    false -> Unit
                }
            }
        }

        return name
    }

    /*
        Asks contentResolver to give us the size for the given file uri.
     */
    @JvmStatic
    fun getFileSize(uri: Uri, contentResolver: ContentResolver): Long? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                // Reads the whole stream into a sink that drops the bytes, and copyTo returns the
                // count, for example 2048 for a 2 KB file. The return exits the method while use
                // closes the stream.
                contentResolver.openInputStream(uri)?.use { fileInputStream ->
                    return fileInputStream.copyTo(object : OutputStream() {
                        override fun write(b: Int) {}
                        // Overriding the bulk write keeps each buffer from falling back to
                        // per-byte writes.
                        override fun write(b: ByteArray, off: Int, len: Int) {}
                    })
                } ?: run {
                    // A null stream becomes an exception, so it is logged and the method returns
                    // null.
                    throw Exception("fileInputStream null")
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error while fetching file size")
            }
        } else {
            try {
                val filePath = uri.path
                // File.length returns 0 for a missing file, and a null path throws and is caught
                // below.
                return File(filePath).length()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error while fetching file size")
            }
        }

        return null
    }
}
