/*
 * Supplies the absolute path of the app's external Pictures directory, looked up afresh on each
 * call, or null when none exists.
 */
package app.di8

import android.content.Context
import android.os.Environment
import app.functional.NoArgFunction

internal class PicturesPathSupplier(private val context: Context) : NoArgFunction<String?> {

  override fun invoke(): String? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
  }
}
