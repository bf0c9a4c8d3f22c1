/*
 * Presents an unlock screen as the RecoverCodeView driven by an injected BaseUnlockMacPresenter.
 * onCreate reads the launch extras written by createArgs and passes them to the subclass through
 * applyExtras. It then inflates the layout and wires each button click to a presenter call. The
 * presenter is attached on each resume and detached on each pause, and it changes titles, messages
 * and button visibility through the overridden view methods.
 */
package app.recover.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.intent.dialFromActivity
import app.util.setVisibleIf
import au.com.valrevan.view.BaseActivity
import hq.BaseUnlockMacPresenter
import javax.inject.Inject
import recover.RecoverCodeView
import resource.R

abstract class MacUnlockActivity : BaseActivity(), RecoverCodeView {

    @Inject
    lateinit var presenter: BaseUnlockMacPresenter

    /**
     * Each view is looked up once on first use and then cached, so these fields may only be read
     * after setContentView in onCreate.
     */
    private val btnUnlockMac: Button by lazy { findViewById<Button>(R.id.btn_unlock_mac) }
    private val btnCallUs: Button by lazy { findViewById<Button>(R.id.btn_call_us) }
    private val txtTitle: TextView by lazy { findViewById<TextView>(R.id.txt_title) }
    private val txtMessage: TextView by lazy { findViewById<TextView>(R.id.txt_message) }

    /**
     * Receives the launch extras, but runs before super.onCreate and setContentView, so an
     * implementation cannot touch the view fields yet.
     */
    abstract fun applyExtras(canUnlock: Boolean, mac: String?)

    companion object UnlockArgs {
        // Builds the extras that onCreate expects: canUnlock is always written, but mac is written
        // only when non-null, so a null mac reads back as null.
        fun createArgs(canUnlock: Boolean, mac: String?): Bundle {
            val args = Bundle()
            args.putBoolean("canUnlock", canUnlock)
            mac?.let {
                args.putString("mac", it)
            }
            return args
        }
    }

    override fun setLoading(loading: Boolean) {
        // The call-us button is shown while loading is true and hidden when it is false.
        btnCallUs.setVisibleIf(loading)
    }

    override fun showErrorResource(resTxt: Int) {
        txtMessage.setText(resTxt)
    }

    override fun setTitle(stringRes: Int) {
        txtTitle.setText(stringRes)
    }

    override fun showHint(phoneNumber: String) {
        // Sets the button label from the call_us_number format string with the given number filled
        // in.
        btnCallUs.text = resources.getString(R.string.call_us_number, phoneNumber)
    }

    override fun showText(phoneNumber: String) {
        // Starts dialing through dialFromActivity instead of displaying the number.
        dialFromActivity(phoneNumber)
    }

    override fun hideKeyboard() {
        this.hideProgressDialog()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        btnUnlockMac.setVisibleIf(enabled)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getBoolean returns false for a missing key, so this throws only when the intent has no
        // extras bundle at all.
        val canUnlock = intent.extras?.getBoolean("canUnlock") ?: throw IllegalStateException("canUnlock can not be null")
        val mac = intent.extras?.getString("mac")
        // The extras reach the subclass before super.onCreate, so they are in place before the
        // base activity's setup runs.
        applyExtras(canUnlock, mac)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mac_unlock)

        btnUnlockMac.text = resources.getString(R.string.btn_unlock_application, resources.getString(R.string.macbook_name))
        findViewById<View>(R.id.img_back).setOnClickListener { onImageBackClick(it) }
        findViewById<View>(R.id.btn_i_installed).setOnClickListener { onSecondaryClick(it) }
        findViewById<View>(R.id.btn_unlock_mac).setOnClickListener { onUnlockMacClick(it) }
        findViewById<View>(R.id.btn_call_us).setOnClickListener { onCallUsClick(it) }
    }

    private fun onImageBackClick(view: View) {
        presenter.onBackPressed()
    }

    private fun onSecondaryClick(view: View) {
        presenter.onCloseClicked()
    }

    private fun onUnlockMacClick(view: View) {
        presenter.onContinueClicked()
    }

    private fun onCallUsClick(view: View) {
        presenter.onSupportClicked()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so each foreground period gets one attach followed by
        // one detach.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

}
