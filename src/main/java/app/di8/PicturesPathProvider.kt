package app.di8

import android.content.Context
import android.os.Environment
import app.functional.a_2

internal class PicturesPathProvider(private val context: Context) : a_2<String?> {

  /**
   * App-specific pictures directory, needing no storage permission; null if unmounted.
   */
  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
