package app.di8

import android.content.Context
import android.os.Environment
import app.functional.a_2

internal class PicturesPathSupplier(private val context: Context) : a_2<String?> {

  /**
   * Null when shared external storage is unavailable; the path is app-specific.
   */
  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
