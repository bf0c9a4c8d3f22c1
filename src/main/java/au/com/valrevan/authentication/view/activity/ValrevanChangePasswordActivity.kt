/*
 * Runs the change-password step of the status flow: injection builds the dependency component from
 * the password_state extra, the two factory methods supply the fragments the base class requests,
 * and onPasswordChanged closes the screen.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import au.com.valrevan.repository.user.model.PasswordState
import app.auth.flow.BaseStatusActivity
import app.authentication.di.AuthenticationChangePasswordComponent
import app.authentication.di.ChangePasswordComponent
import app.modules.PasswordModule
import app.password.ui.PasswordBaseFragment
import app.status.fragment.BaseStatusFragment
import app.status.fragment.StatusFragment
import app.util.getAppComponent

class ValrevanChangePasswordActivity : BaseStatusActivity<AuthenticationChangePasswordComponent>() {

    companion object Factory {

        /**
         * Stores the state as an extra that injectDependencies reads back with getSerializable.
         */
        fun createIntent(context: Context, passwordState: PasswordState): Intent {
            return Intent(context, ValrevanChangePasswordActivity::class.java).apply {
                putExtra("password_state", passwordState)
            }
        }
    }

    override fun injectDependencies() {
        val applicationComponent = ChangePasswordComponent.builder()
            .appComponent(getAppComponent())

        val extras = intent.extras
        // Missing extras and a value of another type both give null, and requireNotNull then
        // throws IllegalArgumentException, so the activity cannot start without this class's
        // createIntent.
        val userInfo = if (extras != null) (extras.getSerializable("password_state") as? PasswordState) else null
        requireNotNull(userInfo) { "Please use newInstance" }

        val component = applicationComponent
            .module(PasswordModule(userInfo, "disclaimers"))
            .build()
        // The component is stored on the base-class field before injecting and binding the
        // launcher.
        this.component = component
        component.inject(this)
        activityLauncher.bindActivity(this)
    }

    override fun createChangePasswordFragment(): PasswordBaseFragment = MfaRecoverFragment()

    override fun createStatusFragment(statusData: BaseStatusFragment.StatusData): BaseStatusFragment =
        StatusFragment.newInstance(statusData)

    /**
     * Called by the change-password fragment once the new password is saved; the flow ends here.
     */
    fun onPasswordChanged() {
        close()
    }
}
