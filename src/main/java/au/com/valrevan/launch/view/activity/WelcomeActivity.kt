/*
 * Shows the landing screen, whose start and resume buttons and login link each forward a tap to
 * the injected presenter. The presenter is attached in onResume and detached in onPause, so it is
 * attached only while the screen is resumed. It sends navigation back through openIntent, and
 * showError replaces this screen with the login-with-MAC activity. onCreate must set the layout
 * before any lazy view is touched.
 */
package au.com.valrevan.launch.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.intents.IntentNavigationView
import app.text.span.LinkClickSpan
import app.text.span.SpanHighlighter
import app.text.span.WordAppearanceSpan
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.configureTextView
import javax.inject.Inject
import launch.LandingPresenter
import launch.di.BankingNavigationModule
import launch.di.WelcomeComponent

class WelcomeActivity : BaseActivity(), IntentNavigationView {

    @Inject
    lateinit var welcomePresenter: LandingPresenter

    /**
     * Finishes after starting login, so pressing back does not return to this screen.
     */
    override fun showError() {
        val mIntent = Intent(this, ValrevanLoginWithMacActivity::class.java)
        startActivity(mIntent)
        finish()
    }

    /**
     * Views are found lazily on first use, which must come after setContentView in onCreate, or
     * findViewById returns null and the non-null property fails.
     */
    private val welcomeLineTwoView: TextView by lazy { findViewById<TextView>(R.id.txt_welcome_line2) }
    private val startApplicationButton: Button by lazy { findViewById<Button>(R.id.btn_start_application) }
    private val resumeApplicationButton: Button by lazy { findViewById<Button>(R.id.btn_resume_application) }
    private val gotoLoginView: TextView by lazy { findViewById<TextView>(R.id.txt_goto_login) }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens before the click listeners are set, because their lambdas call
        // welcomePresenter. Here it runs after super.onCreate, unlike on the splash screen.
        WelcomeComponent.newBuilder()
            .appComponent(getAppComponent(this))
            .bankingNavigationModule(BankingNavigationModule())
            .build()
            .inject(this)

        setContentView(R.layout.activity_welcome)

        startApplicationButton.setOnClickListener { welcomePresenter.onStartApplication() }
        resumeApplicationButton.setOnClickListener { welcomePresenter.onResumeApplication() }
        setupWelcomeMessage()
        setupLoginLink()
        gotoLoginView.configureTextView(inBrandColor = true)
    }

    override fun onPause() {
        super.onPause()

        welcomePresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()

        welcomePresenter.onAttach(this)
    }

    override fun openIntent(intent: Intent) {
        startActivity(intent)
    }

    private fun setupLoginLink() {
        val colorInt = ContextCompat.getColor(this, R.color.one_ui_link_default)
        val keyword = this.resources.getString(R.string.welcome_login_keyword)
        // The span takes the link colour and keyword, and its listener sends a tap to the
        // presenter's onLogin.
        val span = LinkClickSpan(colorInt, keyword,
            object : LinkClickSpan.OnLinkClickListener {
                override fun onLinkClicked(keywords: String) {
                    welcomePresenter.onLogin()
                }
            },
            false
        )

        // LinkMovementMethod is needed for clickable spans in a TextView to receive taps.
        gotoLoginView.movementMethod = LinkMovementMethod.getInstance()
        gotoLoginView.text =
            SpanHighlighter.highlightAll(getString(R.string.welcome_goto_login), span)
    }

    private fun setupWelcomeMessage() {
        val keyword = getString(R.string.welcome_message_key_word)
        // Styles the keyword within the second welcome line with the handwritten text appearance.
        val span = WordAppearanceSpan(
            this@WelcomeActivity, R.style.Mac_WelcomeScreen_HandWritten, keyword
        )

        welcomeLineTwoView.text =
            SpanHighlighter.highlightAll(getString(R.string.welcome_message_line2), span)
    }
}
