/*
 * Resolves the app-specific external Pictures directory to its absolute path, returning null when
 * Context gives no such directory.
 */
package app.di8

import android.content.Context
import android.os.Environment
import app.functional.NoArgFunction

internal class PicturesPathFallback(private val context: Context) : NoArgFunction<String?> {

  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
