/*
 * Runs the customise flow for one NotificationType read from the launching intent, showing one
 * fragment at a time in a single container. Dagger builds the presenter from that type, and the
 * presenter drives the screen through showNotificationDetail, which adds the accounts fragment,
 * and showNotificationTypeSelected, which adds the amount fragment. Callbacks from those fragments
 * (onNotificationTypeSelected, onAccountsSubmitted) go back to the presenter as disable and enable
 * requests. The presenter is attached in onResume and detached in onPause, and injection must run
 * before anything touches the presenter.
 */
package au.com.valrevan.gcm.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.gcm.view.fragment.NotificationAccountsFragment
import au.com.valrevan.gcm.view.fragment.NotificationAmountFragment
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.view.BaseActivity
import butterknife.ButterKnife
import app.common.applyStatusBarColors
import app.notification.di.CustomiseNotificationModule
import app.notification.di.DaggerCustomiseNotificationComponent
import javax.inject.Inject
import app.notifications2.NotificationTypeView
import app.notifications.NotificationTypePresenter
import app.util.getAppComponent

class CustomiseNotificationActivity : BaseActivity(),
        NotificationTypeView, NotificationAccountsFragment.NotificationTypeListener,
        NotificationAmountFragment.AmountListener {

    @Inject
    lateinit var mCustomiseNotificationPresenter: NotificationTypePresenter

    companion object {
        /**
         * The type is stored under "notification_type", the same key injectDependencies reads, so
         * both must change together.
         */
        fun createIntent(context: Context, notificationType: NotificationType): Intent {
            val intent = Intent(context, CustomiseNotificationActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("notification_type", notificationType)
            intent.putExtras(extras)
            return intent
        }
    }

    private fun injectDependencies() {
        // The safe cast with the elvis operator turns both missing extras and a value of another
        // type into an IllegalStateException, so the screen cannot start without an intent built
        // by createIntent.
        val notificationType = intent.extras?.getSerializable("notification_type") as? NotificationType
                ?: throw IllegalStateException("notification_type not in extras")
        DaggerCustomiseNotificationComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(CustomiseNotificationModule(notificationType))
                .build()
                .inject(this)
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun showNotificationDetail(notificationType: NotificationType) {
        // The tag lookup means a repeat call from the presenter adds nothing while the accounts
        // fragment is still known to the fragment manager, so at most one such entry is pushed.
        if (supportFragmentManager.findFragmentByTag("select_account_fragment") == null) {
            val fragment = NotificationAccountsFragment.newInstance(notificationType)
            supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.animator.fade_in, R.animator.fade_out,
                    R.animator.fade_in, R.animator.fade_out
            )
                    .replace(R.id.layout_fragment_container, fragment, "select_account_fragment")
                    .addToBackStack("select_account_fragment")
                    .commit()
        }
    }

    /**
     * Any error reported by the presenter closes the whole screen rather than showing a message.
     */
    override fun showError() {
        finish()
    }

    override fun onNotificationTypeSelected(notificationType: NotificationType) {
        mCustomiseNotificationPresenter.disableNotification(notificationType)
    }

    /**
     * Unlike showNotificationDetail there is no tag check here, so each call pushes another back
     * stack entry.
     */
    override fun showNotificationTypeSelected(notificationType: NotificationType) {
        val fragment = NotificationAmountFragment.newInstance(notificationType)
        supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.fade_in, R.animator.fade_out,
                R.animator.fade_in, R.animator.fade_out
        )
                .replace(R.id.layout_fragment_container, fragment, "input_amount_fragment")
                .addToBackStack("input_amount_fragment")
                .commit()
    }

    override fun onBackPressed() {
        // The first fragment is itself a back stack entry, so popping the last one would leave an
        // empty container. Example: accounts plus amount gives 2 entries, and back returns to
        // accounts. Accounts alone gives 1, and back finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is set before the base
        // class's setup runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customise_notification)
        ButterKnife.bind(this)
        applyStatusBarColors(R.color.bg_1, R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        mCustomiseNotificationPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Attach and detach are paired with resume and pause, so the presenter is handed this view
        // again every time the screen returns to the foreground.
        mCustomiseNotificationPresenter.onAttach(this)
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Both hideRefresh and hideLoading dismiss the same progress dialog.
     */
    override fun hideRefresh() {
        hideProgressDialog()
    }

    override fun showUpdateFailed() {
        showError(getString(R.string.error_generic))
    }

    /**
     * Reached from NotificationAccountsFragment once its presenter reports the saved selection.
     */
    override fun onAccountsSubmitted(notificationType: NotificationType) {
        mCustomiseNotificationPresenter.enableNotification(notificationType)
    }
}
