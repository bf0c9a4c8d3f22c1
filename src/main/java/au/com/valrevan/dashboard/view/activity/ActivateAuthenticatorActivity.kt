/*
 * Screen that sends the user to an authenticator app with a registration code or, when that app is
 * missing, to its store listing, while looping an icon animation. onCreate injects dependencies,
 * inflates the layout, wires three click handlers and observes two LiveData streams from
 * AuthCodeViewModel, then asks it to check whether the app is installed. The installed flag picks
 * the button text, title and which sections show. Pressing the button calls registerAuthCode, and
 * its result drives a progress overlay, the deep link or store launch, and finish(). onResume
 * starts the animation once per instance, after a short post delay.
 */
package au.com.valrevan.dashboard.view.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.databinding.ActivateAuthenticatorBinding
import app.intent.openLinkFromActivity
import app.util.Resource
import app.util.ResourceStatus
import app.util.ViewModelFactory
import app.util.getAppComponent
import app.util.openAuthDeepLink
import app.util.setVisibleIf
import app.view.callback.ActivateAuthenticatorComponent
import app.viewmodel.AuthCodeViewModel
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper
import javax.inject.Inject

class ActivateAuthenticatorActivity : BaseActivity() {

    /**
     * Set through the component built in injectDependencies; the lazy viewModels delegate reads it
     * on first access of viewModel, so injection has to happen before that.
     */
    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory<AuthCodeViewModel>
    private val viewModel: AuthCodeViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivateAuthenticatorBinding

    /**
     * Never reset, so onResume starts the self-repeating animation loop only once per activity
     * instance instead of adding a new loop on every resume.
     */
    private var animationStarted = false

    private fun observeViewModel() {
        viewModel.authAppInstalled.observe(this) { isAuthAppInstalled ->
            updateInstallState(isAuthAppInstalled)
        }

        viewModel.authCodeResult.observe(this) { result ->
            handleUiState(result)
        }
    }

    /**
     * Example: true gives the "activate" button text and title, shows the instruction and hides
     * the install and learn-more sections; false does the reverse.
     */
    private fun updateInstallState(isAuthAppInstalled: Boolean) {
        binding.activateAuthButton.text = when {
            isAuthAppInstalled -> getString(R.string.activate_authenticator_cta_activate)
            else -> getString(R.string.activate_authenticator_cta_download)
        }
        binding.titleText.text = when {
            isAuthAppInstalled -> getString(R.string.activate_authenticator_title_activate)
            else -> getString(R.string.activate_authenticator_title_download)
        }
        binding.activateAuthInstruction.setVisibleIf(isAuthAppInstalled)
        binding.installAuthenticatorLayout.setVisibleIf(!isAuthAppInstalled)
        binding.learnMoreLayout.setVisibleIf(!isAuthAppInstalled)
    }

    /**
     * SUCCESS with null data only hides the overlay and leaves the screen open; finish() runs only
     * when data is present.
     */
    private fun handleUiState(authCodeInfo: Resource<AuthCodeViewModel.AuthCodeInfo>) {
        when (authCodeInfo.status) {
            ResourceStatus.LOADING -> binding.progressBarLayout.root.show()
            ResourceStatus.SUCCESS -> {
                binding.progressBarLayout.root.hide()
                authCodeInfo.data?.let { result ->
                    when (result.isAuthAppInstalled) {
                        true -> openAuthDeepLink(result.authCode)
                        else -> openInPlayStore(result.prodAuthAppPackage ?: "com.example.authenticator")
                    }
                    finish()
                }
            }
            ResourceStatus.ERROR -> {
                binding.progressBarLayout.root.hide()
                // A toast is shown only when both the error and its message are non-null;
                // otherwise the error ends silently with the overlay hidden.
                authCodeInfo.error?.message?.let { ToastHelper.showToastByType(this, it, ToastHelper.ToastType.ERROR) }
            }
        }
    }

    private fun injectDependencies() {
        // Called before super.onCreate in onCreate, so the factory is set before any code can
        // touch viewModel.
        ActivateAuthenticatorComponent.builder()
            .applicationComponent(getAppComponent(this))
            .build()
            .handle(this)
    }

    /**
     * Routing the close icon through onBackPressed means it also triggers completeRegistration.
     */
    private fun handleBackClick(view: View) = onBackPressed()

    private fun handleInstallClick(view: View) {
        viewModel.registerAuthCode()
    }

    private fun handleLearnMoreClick(view: View) {
        val authenticatorHomeLink = getString(R.string.activate_authenticator_learn_more_link)
        openLinkFromActivity(authenticatorHomeLink)
        // The activity stays open after launching the link; only the view model is told the
        // registration is cancelled.
        viewModel.onCancelRegistration()
    }

    // Icon animation: slides the three icons across in turn, then starts over
    private fun prepareIconAnimation() {
        with(binding) {
            // Distance each icon slides. Example: authImage1 300 px wide with covers of 50 px each
            // gives 200 px, so an outgoing icon moves from 0 to -200 and an incoming one from 200
            // to 0.
            val viewOffset = (authImage1.width - coverLeft.width - coverRight.width).toFloat()

            // Alpha and translation are reset here so every pass starts from the same state, since
            // a pass leaves authImage1 and authImage2 hidden.
            authImage1.alpha = 1f
            authImage2.alpha = 1f
            authImage3.alpha = 1f

            authImage1.translationX = 0f
            authImage2.translationX = 0f
            authImage3.translationX = 0f

            // One pass: wait 2 s, slide 1 out and 2 in over 1 s, wait 1.5 s, slide 2 out and 3 in
            // over 1 s, wait 1.5 s, fade 1 in over 1 s. That is about 8 s before the next pass.
            startTimer(2000).addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    ObjectAnimator.ofFloat(authImage1, "translationX", 0f, -viewOffset)
                            .setDuration(1000)
                            .start()
                    ObjectAnimator.ofFloat(authImage2, "translationX", viewOffset, 0f)
                            .setDuration(1000).apply {
                                // start() comes before addListener, yet the end callback still
                                // arrives because a 1 s animation ends on a later frame, after the
                                // listener is attached.
                                start()
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}

                                    override fun onAnimationEnd(animator: Animator) {
                                        // authImage1 is made invisible before its translation
                                        // snaps back to 0, so the jump is not seen; the closing
                                        // fade-in brings it back at that spot.
                                        authImage1.alpha = 0f
                                        authImage1.translationX = 0f

                                        startTimer(1500).addListener(object : Animator.AnimatorListener {
                                            override fun onAnimationRepeat(animator: Animator) {}

                                            override fun onAnimationEnd(animator: Animator) {
                                                ObjectAnimator.ofFloat(authImage2, "translationX", 0f, -viewOffset)
                                                        .setDuration(1000)
                                                        .start()
                                                ObjectAnimator.ofFloat(authImage3, "translationX", viewOffset, 0f)
                                                        .setDuration(1000).apply {
                                                            start()
                                                            addListener(object : Animator.AnimatorListener {
                                                                override fun onAnimationRepeat(animator: Animator) {}

                                                                override fun onAnimationEnd(animator: Animator) {
                                                                    // Same hide-then-reset as for authImage1; authImage2
                                                                    // stays invisible until the next pass resets its
                                                                    // alpha.
                                                                    authImage2.alpha = 0f
                                                                    authImage2.translationX = 0f

                                                                    startTimer(1500).addListener(object : Animator.AnimatorListener {
                                                                        override fun onAnimationRepeat(animator: Animator) {}

                                                                        override fun onAnimationEnd(animator: Animator) {
                                                                            // The fade-in of authImage1 ends the pass, and its end
                                                                            // listener loops back to the start.
                                                                            ObjectAnimator.ofFloat(authImage1, "alpha", 0f, 1f)
                                                                                    .setDuration(1000).apply {
                                                                                        start()
                                                                                        addListener(object : Animator.AnimatorListener {
                                                                                            override fun onAnimationRepeat(animator: Animator) {}

                                                                                            override fun onAnimationEnd(animator: Animator) {
                                                                                                // Stops the loop once the activity is finishing or
                                                                                                // destroyed; the empty cancel handlers do not stop
                                                                                                // it, so this check is the only exit.
                                                                                                if (!isFinishing && !isDestroyed) {
                                                                                                    prepareIconAnimation()
                                                                                                }
                                                                                            }

                                                                                            override fun onAnimationCancel(animator: Animator) {}

                                                                                            override fun onAnimationStart(animator: Animator) {}
                                                                                        })
                                                                                    }
                                                                        }

                                                                        override fun onAnimationCancel(animator: Animator) {}

                                                                        override fun onAnimationStart(animator: Animator) {}
                                                                    })
                                                                }

                                                                override fun onAnimationCancel(animator: Animator) {}

                                                                override fun onAnimationStart(animator: Animator) {}
                                                            })
                                                        }
                                            }

                                            override fun onAnimationCancel(animator: Animator) {}

                                            override fun onAnimationStart(animator: Animator) {}
                                        })
                                    }

                                    override fun onAnimationCancel(animator: Animator) {}

                                    override fun onAnimationStart(animator: Animator) {}
                                })
                            }
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
        }
    }

    // Plain delay: an already started animator of the given duration
    private fun startTimer(duration: Long): Animator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(duration)
            .apply { start() }
    // end animation

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate and any access to viewModel.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = ActivateAuthenticatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Header takes top and right insets, footer bottom and left, so the two containers
        // together cover all four edges.
        binding.headerContainerLayout.applySystemInsets(top = true, right = true)
        binding.footerLayout.applySystemInsets(bottom = true, left = true)

        binding.closeImage.setOnClickListener { handleBackClick(it) }
        binding.activateAuthButton.setOnClickListener { handleInstallClick(it) }
        binding.learnMoreLayout.setOnClickListener { handleLearnMoreClick(it) }

        // Observers are registered before the install check is requested, so the first install
        // state reaches updateInstallState.
        observeViewModel()
        viewModel.checkAuthAppInstalled()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the view model is told the registration is complete
        // on both the system back and the close icon.
        viewModel.completeRegistration()
    }

    override fun applyWindowStyle() = applyWindowTint()

    override fun onResume() {
        super.onResume()

        // Flag is set before the post so a second resume within the 100 ms delay cannot queue
        // another loop.
        if (!animationStarted) {
            animationStarted = true
            // The delay lets layout run first; before layout the widths read in
            // prepareIconAnimation are 0, which would make viewOffset 0 and the slides invisible.
            binding.authImage1.postDelayed(object : Runnable {
                override fun run() {
                    prepareIconAnimation()
                }

            }, 100)
        }
    }

    companion object
}
