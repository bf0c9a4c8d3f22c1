/*
 * Declares what a statistics screen offers its presenter: showing stats, closing, launching
 * intents, and showing progress or dismissing a dialog.
 */
package app.email.view

import android.content.Context
import android.content.Intent
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.stats.model.Stats

interface UpdateEmailView : MvpView {

    fun showStatistics(stats: Stats)
    fun closeScreen()

    fun getContext(): Context?
    fun startIntent(intent: Intent)
    fun dismissDialog()
    fun showProgress()
}
