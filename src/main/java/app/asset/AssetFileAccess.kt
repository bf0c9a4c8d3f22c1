/*
 * Contract for reading a named asset as text, listing a directory's entries, and parsing an input
 * stream into FileEntry items.
 */
package app.asset

import files.FileEntry
import java.io.FileNotFoundException
import java.io.InputStream
import io.reactivex.Observable

interface AssetFileAccess {
    fun exists2(filePath: String) : Boolean

    @Throws(FileNotFoundException::class)
    fun readFile(fileName: String, fallbackToDefault: Boolean = true) : String

    fun parseStream(inputStream: InputStream, fileName: String) : Observable<FileEntry>

    fun listFiles(path: String?) : Array<String>?
}
