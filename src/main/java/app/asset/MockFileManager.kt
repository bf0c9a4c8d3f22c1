/*
 * Implements AssetFileAccess over a folder on the device file system, whose path comes from a
 * provider and is created on demand. Reads join the lines of a UTF-8 file and can fall back once
 * to default.json in the same directory. Writes copy a stream into a new file under a free name,
 * reporting FileEntry progress through an Observable debounced by 10 ms, so only the latest of
 * rapid items gets through. Name clashes are settled by nextCopyName, which adds or raises a "(n)"
 * counter before the extension. exists2 deletes the file at the path and returns whether it
 * succeeded.
 */
package app.asset

import app.common.AppException
import files.FileEntry
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlin.math.min

open class MockFileManager(private val folderPathProvider: () -> String?) :
  AssetFileAccess {

  override fun exists2(filePath: String): Boolean {
    val file = File(filePath)
    if (file.isDirectory) {
      throw UnsupportedOperationException("Can only delete files")
    }
    return file.delete()
  }

  /**
   * Each read calls the provider and creates the directory if it is missing. A null path or any
   * exception becomes AppException.
   */
  val folderPath: String
    get() {
      try {
        return folderPathProvider.invoke()
          ?.also { path -> File(path).takeIf { !it.exists() }?.mkdirs() }
          ?: throw FileNotFoundException()
      } catch (exception: Exception) {
        throw AppException("You need an sd card")
      }
    }

  /**
   * Recurses until a name is free: with "a.txt" taken it tries "a(0).txt", then "a(1).txt".
   */
  private fun resolveFileName(fileName: String): String {
    return if (File("$folderPath/$fileName").exists()) {
      resolveFileName(nextCopyName(fileName))
    } else {
      fileName
    }
  }

  /**
   * readLine drops line terminators, so the result joins all lines with no newlines.
   */
  override fun readFile(fileName: String, useDefault: Boolean): String {
    val builder = StringBuilder()
    try {
      val inputStream: InputStream = FileInputStream("$folderPath/$fileName")
      val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

      var mLine: String?
      reader.use {
        while (reader.readLine().also { mLine = it } != null) {
          builder.append(mLine)
        }
      }
    } catch (ex: Exception) {
      if (useDefault && !fileName.endsWith("default.json")) {
        // "user/p.json" falls back to "user/default.json". With no slash, lastIndexOf gives -1, so
        // the fallback is "default.json" in the root. The retry passes false, so it falls back at
        // most once.
        val dir = fileName.substring(0, fileName.lastIndexOf('/') + 1)
        return readFile("${dir}default.json", false)
      }
      throw FileNotFoundException("Can not find file '$folderPathProvider / $fileName\'")
    }
    return builder.toString()
  }

  @Throws(FileNotFoundException::class)
  override fun parseStream(
    inputStream: InputStream,
    fileName: String
  ): Observable<FileEntry> {
    return Observable.create { emitter: ObservableEmitter<FileEntry> ->
      val fname = resolveFileName(fileName)
      val file = File("$folderPath/$fname")

      if (file.exists() && !emitter.isDisposed()) {
        emitter.onError(FileNotFoundException("File already exists"))
        return@create
      }

      var fos: FileOutputStream? = null
      try {
        fos = FileOutputStream(file)

        var bRead = 0
        var totalRead = 0f
        val buffer = ByteArray(1024)
        // available() stands in for the total size. If it is 0, totalRead/0 is Infinity and min
        // clamps the percentage to 100.
        val length = inputStream.available()

        while (inputStream.read(buffer).also { bRead = it } != -1) {
          fos!!.write(buffer, 0, bRead)
          totalRead += bRead
          val percentage = min(100f, (totalRead / length) * 100)
          // Status 1 marks progress during the copy. Status 2 follows the flush.
          emitProgress(emitter, folderPath, fname, percentage.toDouble(), 1)
        }
        fos!!.flush()

        emitProgress(emitter, folderPath, fname, 100.0, 2)

        if (!emitter.isDisposed()) {
          emitter.onComplete()
        }
      } catch (ex: Exception) {

        if (!emitter.isDisposed()) {
          emitter.onError(ex)
        }
      } finally {
        // A failure to close is ignored so it cannot replace the stream's outcome.
        try {
          if (fos != null) {
            fos.close()
          }
        } catch (ignored: IOException) {
        }
      }
    }.debounce(10L, TimeUnit.MILLISECONDS)
  }

  override fun listFiles(subDir: String?): Array<String>? {
    // A null or empty subDir lists the root folder itself. File.list returns null when the path is
    // not a readable directory.
    var file = File(folderPath + (if (subDir.isNullOrEmpty()) "" else "/$subDir"))

    if (!file.exists()) {
      file.mkdirs()
    }
    return file.list()
  }

  private fun emitProgress(
    emitter: ObservableEmitter<FileEntry>,
    path: String,
    fileName: String,
    percentage: Double,
    status: Long
  ): Boolean {
    // Returns whether the item was emitted. Nothing is sent once the subscriber has disposed.
    val progress = FileEntry(percentage, path, fileName, status)
    if (!emitter.isDisposed()) {
      emitter.onNext(progress)
      return true
    }
    return false
  }

  /**
   * Examples: "a.txt" gives "a(0).txt", and "a(3).txt" gives "a(4).txt" using the text between the
   * last brackets. "a(b" has no ")" and gives "a(b(0)". Non-digit text inside the brackets makes
   * toInt throw NumberFormatException.
   */
  fun nextCopyName(fileName: String): String {
    var extStr: String = fileName.substringAfterLast(".", "")
    extStr = if (extStr.isEmpty()) "" else ".$extStr"

    return if (fileName.contains("(")) {
      val bracket: String = fileName.substring(
        fileName.indexOf("(")
      )

      if (bracket.contains(")")) {
        val bracketIndex: Int = fileName.lastIndexOf("(")
        val number: String = fileName.substring(
          bracketIndex + 1,
          fileName.lastIndexOf(")")
        )
        val newNumber: Int = number.toInt() + 1
        val newName: String = fileName.substring(0, bracketIndex)
        "$newName($newNumber)$extStr"
      } else {
        fileName.removeSuffix(extStr) + "(0)" + extStr
      }
    } else {
      fileName.removeSuffix(extStr) + "(0)" + extStr
    }
  }

  companion object {
  }
}
