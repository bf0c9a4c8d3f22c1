/*
 * Looks up the app-private external Pictures directory through Context and returns its absolute
 * path, or null when none is available.
 */
package app.di8

import android.content.Context
import android.os.Environment
import app.functional.NoArgFunction

internal class PicturesPathResolver(private val context: Context) : NoArgFunction<String?> {

  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
