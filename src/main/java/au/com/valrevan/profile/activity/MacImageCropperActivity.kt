/*
 * Image crop screen wired to the app component, which supplies its injection and its IO and main
 * schedulers; the launching intent carries the image path under the key IMAGE.
 */
package au.com.valrevan.profile.activity

import android.content.Context
import android.content.Intent
import app.mfa4.ImageCropActivity
import io.reactivex.Scheduler
import app.util.getAppComponent

class MacImageCropperActivity : ImageCropActivity() {

    companion object {

        fun createIntent(context: Context, imagePath: String) =
            Intent(
                context,
                MacImageCropperActivity::class.java
            ).also {
                it.putExtra("IMAGE", imagePath)
            }
    }

    override fun injectDependencies() {
        getAppComponent().inject(this)
    }

    override fun getIoScheduler(): Scheduler = getAppComponent().ioScheduler

    override fun getMainScheduler(): Scheduler = getAppComponent().mainScheduler
}
