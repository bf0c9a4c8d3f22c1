/*
 * Hosts the PIN change screen. onCreate injects a BasePinSetupPresenter and places a
 * PinScreenFragment under the tag "tag_pin_fragment". A submitted PIN goes from the fragment to
 * the presenter's validatePin. The presenter answers through showMessage, showProgress and
 * hideProgress, and each of these finds the fragment by that tag and updates it. The presenter is
 * attached in onResume and detached in onPause.
 */
package au.com.valrevan.changepin.view.activity

import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import cards.view.CardsView
import app.changepin.di.ChangePinComponent
import app.changepin.di.ChangePinModule
import app.pin.PinEntryFragment
import app.pin.PinScreenFragment
import app.pin.setup.BasePinSetupPresenter
import app.util.getAppComponent
import javax.inject.Inject

class ChangePinActivity : BaseActivity(), PinEntryFragment.OnPinFragmentInteractionListener, CardsView {

    @Inject
    lateinit var mChangePinPresenter: BasePinSetupPresenter

    /**
     * Forgot-PIN, login and log-in-as-someone-else callbacks from the fragment have no effect on
     * this screen.
     */
    override fun onForgotPin() {
    }

    override fun onPinSubmitted(pin: String) {
        mChangePinPresenter.validatePin(pin)
    }

    override fun onLoginWithMac() = Unit

    override fun onPinAccepted() = Unit

    override fun onLoginSuccessAnimationEnd() = Unit

    override fun onLoginAsSomeoneElse() {
    }

    override fun showMessage(error: String) {
        // If no fragment carries the tag, the null check skips the update.
        val child = supportFragmentManager.findFragmentByTag("tag_pin_fragment") as PinEntryFragment?
        child?.showErrorState(getString(R.string.on_boarding_with_pin_title), error, false)
    }

    override fun showProgress() {
        (supportFragmentManager.findFragmentByTag("tag_pin_fragment") as PinEntryFragment?)?.apply {
            updateHeader(this@ChangePinActivity.getString(R.string.enter_pin_title2), true)
        }
    }

    override fun hideProgress() {
        (supportFragmentManager.findFragmentByTag("tag_pin_fragment") as PinEntryFragment?)?.apply {
            showSuccessAnimation()
        }
        // The activity finishes 1000 ms after this point, whether or not the fragment was found.
        handler.postDelayed({ finish() }, 1000)
    }

    private fun injectDependencies() {
        ChangePinComponent.builder()
            .appComponent(getAppComponent())
            .module(ChangePinModule())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is set before any later
        // step reads it.
        injectDependencies()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_pin)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PinScreenFragment.newInstance(getString(R.string.change_pin_title1), getString(R.string.change_pin_close), null, false, false, R.color.bg), "tag_pin_fragment")
                .commit()
    }

    override fun onPause() {
        super.onPause()
        mChangePinPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        mChangePinPresenter.onAttach(this)
    }

    companion object

}
