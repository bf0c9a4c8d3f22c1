/*
 * Reads UTF-8 text assets through the Android AssetManager from a fixed base directory, joined to
 * each relative name with '/', and lists entries under that directory. A failed read can retry
 * once with default.json in the same folder.
 */
package app.asset

import android.content.Context
import android.util.Log
import files.FileEntry
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import io.reactivex.Observable

class FileAssetManager(private val context: Context, private val directory: String) : AssetFileAccess {

    companion object {
        private val TAG = "FileAssetManager"
        private val UTF8 = Charset.forName("UTF-8")
    }

    override fun exists2(filePath: String) : Boolean {
        throw UnsupportedOperationException("Not supported!")
    }

    @Throws(FileNotFoundException::class)
    override fun readFile (fileName: String, fallbackToDefault: Boolean) : String {
        var reader: InputStreamReader? = null
        try {
            val data = CharArray(2048)
            val builder = StringBuilder()
            val filePath = this.directory + "/" + fileName
            reader = InputStreamReader(context.assets.open(filePath), UTF8)
            var count = 0
            // read returns -1 at end of stream; the let both stores and tests the count, so each
            // chunk of up to 2048 chars is appended.
            while (reader.read(data, 0, data.size).let { count = it; count >= 0 }) {
                builder.append(data, 0, count)
            }
            return builder.toString()
        } catch (err : Exception) {
            Log.e(TAG, err.message, err)
            // Any exception reaches here, not only a missing file. The retry passes false and
            // default.json never retries, so at most one extra read happens. Example: 'a/b.json'
            // fails, lastIndexOf('/') is 1, giving 'a/default.json'; a name with no '/' gives
            // -1+1=0 and plain 'default.json'.
            if (!fallbackToDefault || fileName.endsWith("default.json")) {
                throw FileNotFoundException("Can not find file '" + this.directory + " / " + fileName + "'")
            }
            // fall back to the default.json in the same folder
            return readFile(fileName.substring(0, fileName.lastIndexOf('/')+1) + "default.json", false)
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    override fun parseStream(inputStream : InputStream, fileName: String) : Observable<FileEntry> {
        return Observable.error<FileEntry>(FileNotFoundException("Not implemented yet!"))
    }

    override fun listFiles(path: String?): Array<String>? {
        try {
            val filePath = this.directory + (if (path == null || path.length == 0) "" else "/$path")
            return context.assets.list(filePath)
        } catch (error : IOException) {
            throw RuntimeException(error)
        }
    }

}
