package app.asset

import files.FileEntry
import java.io.FileNotFoundException
import java.io.InputStream
import p00.o_2

interface AssetFileAccess {
    fun exists2(filePath: String) : Boolean

    @Throws(FileNotFoundException::class)
    fun readFile(fileName: String, fallbackToDefault: Boolean = true) : String

    fun parseStream(inputStream: InputStream, fileName: String) : o_2<FileEntry>

    fun listFiles(path: String?) : Array<String>?
}
