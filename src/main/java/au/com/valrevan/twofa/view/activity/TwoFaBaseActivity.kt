/*
 * Hosts the two-factor setup flow. Subclasses supply dependency injection and the setup fragment,
 * and this activity sets up the toolbar, adds the fragment on resume and routes back presses to
 * it. createIntent stores the status string that showSetupFragment later reads, so the activity
 * must be started through it. Injection runs before super.onCreate. The fragment is found by the
 * tag "TAG_SET_UP_TWO_FA" both when it is added and on back.
 */
package au.com.valrevan.twofa.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import au.com.valrevan.view.BaseActivity
import resources.R
import app.twofa.inject.SetupTwoFaFragment

abstract class TwoFaBaseActivity : BaseActivity() {

    abstract fun injectDependencies()

    abstract fun createSetupFragment(userTwoFaStatus: String): SetupTwoFaFragment

    private fun showSetupFragment() {
        // The non-null assertion requires the extra written by createIntent, so starting the
        // activity without it throws here.
        val userTwoFaStatus = intent.getStringExtra("user_two_fa_status")!!
        val setupFragment = supportFragmentManager.findFragmentByTag("TAG_SET_UP_TWO_FA")
        // This runs on every resume, so the tag check stops a second copy from being added. A
        // fragment restored after recreation is also found by the tag and kept.
        if (setupFragment !is SetupTwoFaFragment) {
            val fragment = createSetupFragment(userTwoFaStatus)
            val transaction = supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, "TAG_SET_UP_TWO_FA")
            fragment.enterTransition = Slide(Gravity.RIGHT)
                    .setDuration(700L)
                    .setInterpolator(DecelerateInterpolator())
            transaction.commit()
        }
    }

    // Back presses go to the setup fragment, which handles them differently while its success screen is shown
    override fun onBackPressed() {
        // This expects the fragment added in onResume to be present, and the cast fails if no
        // fragment carries the tag.
        val setupFragment = supportFragmentManager.findFragmentByTag("TAG_SET_UP_TWO_FA") as SetupTwoFaFragment
        if (setupFragment.childFragmentManager.findFragmentByTag("tag_two_fa_success") != null) {
            setupFragment.dismissQuestionnaire()
        } else {
            setupFragment.handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected fields are set before super.onCreate, so subclasses can read them as soon as it
        // returns.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twofa)

        toolbar?.run {
            // The toolbar arrow takes the same path as the hardware back button.
            setNavigationOnClickListener { onBackPressed() }
            setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue))
        }

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()
        showSetupFragment()
    }

    companion object {

        fun createIntent(context: Context, userTwoFaStatus: String, acitivityClass: Class<out TwoFaBaseActivity>): Intent {
            val intent = Intent(context, acitivityClass)

            val bundle = Bundle()
            bundle.putString("user_two_fa_status", userTwoFaStatus)
            intent.putExtras(bundle)
            return intent
        }
    }
}
