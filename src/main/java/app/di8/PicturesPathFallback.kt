package app.di8

import android.content.Context
import android.os.Environment
import app.functional.a_2

internal class PicturesPathFallback(private val context: Context) : a_2<String?> {

  /**
   * Returns null, not a fallback path, if external storage is unavailable.
   */
  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
