/*
 * Gives the absolute path of this app's external Pictures files directory, or null if
 * getExternalFilesDir returns null.
 */
package app.di8

import android.content.Context
import android.os.Environment
import app.functional.NoArgFunction

internal class PicturesPathProvider(private val context: Context) : NoArgFunction<String?> {

  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
