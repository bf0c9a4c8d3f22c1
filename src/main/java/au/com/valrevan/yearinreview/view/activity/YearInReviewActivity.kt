/*
 * Shows a zoomable year-in-review image that Picasso fetches from a URL built from the server
 * endpoint and an id passed in the intent. Each onResume calls the loader, which does nothing once
 * an image has loaded. A failed load or a missing id replaces the content with an error view whose
 * retry button shows the content again and reloads.
 */
package au.com.valrevan.yearinreview.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.MBErrorStatusView
import au.com.valrevan.widget.PinchImageView
import analytics.AnalyticsTracker
import app.core.ServerEnvironment
import app.databinding.ActivityYearInReviewBinding
import app.util.getAppComponent
import timber.log.Timber
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import javax.inject.Inject

class YearInReviewActivity : BaseActivity() {

    companion object {

        /**
         * The id is stored under the same extra key that yearInReviewId reads back.
         */
        fun createIntent(context: Context, id: String): Intent = Intent(context, YearInReviewActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString("extra_year_in_review_id", id)
            putExtras(bundle)
        }
    }

    @Inject
    lateinit var environment: ServerEnvironment

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var analytics: AnalyticsTracker

    lateinit var binding: ActivityYearInReviewBinding
    /**
     * Set only in the Picasso success callback, so later resumes skip the fetch.
     */
    private var dataLoaded: Boolean = false
    /**
     * Lazy, so the intent is read on first use; a null id leads straight to the error view.
     */
    private val yearInReviewId: String? by lazy { intent.getStringExtra("extra_year_in_review_id") }

    private fun injectDependencies() {
        getAppComponent(this).inject(this)
    }

    private fun hideProgressBar() {
        binding.progressBar.root.hide()
    }

    private fun displayError() {
        binding.root.fadeOut()
        binding.contentGroup.hide()

        binding.errorState.apply {

            setContent(
                    iconRes = R.drawable.ic_one_ui_status_error_64,
                    title = getString(R.string.something_went_wrong),
                    content = getString(R.string.year_in_review_error_loading),
                    primaryAction = MBErrorStatusView.CallToAction(getString(R.string.try_again)) {
                        // Retry switches back to the content first, then reloads; dataLoaded is
                        // still false after a failure, so the fetch runs again.
                        showContent()
                        loadYearInReview()
                    }
            )
        }
    }

    private fun loadYearInReview() {
        if (!dataLoaded) {
            // Progress and content are shown before the fetch, so a retry starts from the loading
            // state.
            showProgressBar()
            showContent()

            if (yearInReviewId != null) {
                val yearInReviewUrlPath = getString(R.string.year_in_review_url_path, environment.channelApiEndpoint, yearInReviewId)

                Timber.d("YearInReviewUrl:" + yearInReviewUrlPath)

                // NO_STORE on both policies keeps the image out of Picasso's memory cache and the
                // HTTP disk cache.
                picasso.load(yearInReviewUrlPath).memoryPolicy(MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_STORE).into(binding.yearInReviewImage, object : Callback {
                    override fun onSuccess() {
                        dataLoaded = true
                        hideProgressBar()
                    }

                    override fun onError(e: Exception) {
                        hideProgressBar()
                        displayError()
                        analytics.logException(e)
                    }
                })
            } else {
                // Without an id nothing is requested, and the error view appears at once.
                displayError()
            }
        }
    }

    private fun showProgressBar() {
        binding.progressBar.root.show()
    }

    private fun showContent() {
        binding.root.fadeOut()
        binding.errorState.hide()
        binding.contentGroup.show()
    }

    private fun setupListeners() {
        binding.apply {
            backArrow.setOnClickListener { finish() }

            titleLayout.applySystemInsets(left = true, top = true, right = true)

            yearInReviewImage.setMaxZoom(6f)

            // Raise the title above the image while it is panned or zoomed
            yearInReviewImage.onDragAndZoomListener = object : PinchImageView.OnDragAndZoomListener {
                override fun onTransformChanged(panAmountLeft: Int, panAmountRight: Int, scaleAmount: Float) {
                // Only the exact resting state (both pan amounts 0 and scale exactly 1f) returns
                // the title to translationZ 0; any other value keeps it raised, and both changes
                // animate over 200 ms.
                if (panAmountLeft == 0 && panAmountRight == 0 && scaleAmount == 1f) {
                    ViewCompat.animate(titleLayout)
                            .translationZ(0f)
                            .setDuration(200L)
                            .start()
                } else {
                    ViewCompat.animate(titleLayout)
                            .translationZ(resources.getDimension(R.dimen.year_in_review_title_elevation))
                            .setDuration(200L)
                            .start()
                }
            }
            }
        }
    }

    override fun applyWindowStyle() {
        applyWindowTint()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any
        // lifecycle code, including the load in onResume, uses them.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = ActivityYearInReviewBinding.inflate(layoutInflater)
        setupListeners()
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume retries after a failure, while an image that already loaded is
        // kept.
        loadYearInReview()
    }


}
