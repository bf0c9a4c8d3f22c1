/*
 * Shows the navigation drawer's header, item list and app-version text, and turns presenter
 * callbacks into screen launches or header updates. In onCreate the presenter is injected first
 * and then restores its saved state. onCreateView binds one long-lived adapter to the
 * RecyclerView, and the presenter reaches that adapter through getSmootherImpl. The presenter is
 * attached and list clicks are forwarded to it from onResume, and both are released in onPause.
 * Most ProfileView overrides start an activity through activityLauncher, mostly with intents built
 * by appNavigator, while the rest write into the binding's header views.
 */
package app.di.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NavigationDrawerBinding
import app.feedback.factory.FeedbackComponent
import app.feedback.factory.FeedbackPresenterFactory
import app.intent.dialFromActivity
import app.navigation.IntentFactory
import app.openaccount.OpenAccountNavigator
import app.util.getAppComponent
import app.util.getThemeColor
import app.util.pluralSuffix
import au.com.afg.R
import au.com.valrevan.appsetup.view.activity.AppSetUpActivity
import au.com.valrevan.dashboard.view.OnNavigationDrawerClickListenerItem
import au.com.valrevan.profile.activity.MacProfileActivity
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.useraccount.MacManageAccountsActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import biometric.TransitionPairs
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import drawer.NavigationDrawerPresenter
import javax.inject.Inject
import profile.view.ProfileView

/**
 * Displays the navigation drawer for the app.
 */
class NavigationDrawerFragment : MvpFragment(), ProfileView {

    /**
     * The fragment takes no arguments, so anything that must survive recreation goes through the
     * presenter's saveInstanceState and restoreInstanceState instead.
     */
    companion object {
        /**
         * Create an instance of [NavigationDrawerFragment] which has no arguments.
         */
        fun newInstance(): NavigationDrawerFragment =
            NavigationDrawerFragment()
    }

    /**
     * Filled by injectDependencies in onCreate; reading it before then throws, because the
     * property is lateinit.
     */
    @Inject
    lateinit var mPresenter: NavigationDrawerPresenter

    /**
     * Builds most of the intents that the overridden view methods launch.
     */
    @Inject
    lateinit var appNavigator: IntentFactory

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Assigned in onCreateView, and every method that updates header or list views reads it, so
     * those updates need the fragment's view to exist.
     */
    private var binding by viewBindingLifeCycleAwareProperty<NavigationDrawerBinding>()

    /**
     * Created once for each fragment instance, so the same adapter is reattached whenever the view
     * is recreated.
     */
    private val adapter = ItemAdapter()

    private fun injectDependencies() {
        FeedbackComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .module(FeedbackPresenterFactory())
            .build()
            .accept(this)
    }

    /**
     * The user argument is not read; the method only opens the profile screen.
     */
    override fun showUser(user: User) {
        activityLauncher.startActivity(requireBaseActivity, MacProfileActivity.createIntent(requireContext()))
    }

    /**
     * Builds a two-item help sheet whose first entry depends on the flag. For example, contactUs =
     * true gives items 38 (contact us) and 37 (complaints), while false gives 34 (call us) and 37.
     */
    override fun setRefreshing(contactUs: Boolean) {
        // A new helper is made on each call and captured by the listener, so dismiss() closes this
        // sheet.
        val bottomSheetHelper = BottomSheetHelper()
        val bottomSheetItems = arrayListOf<BaseBottomSheetItem>()

        val drawableResId = R.drawable.ic_one_ui_phone_24

        if (contactUs) {
            bottomSheetItems += BaseBottomSheetItem(
                38,
                title = R.string.support_contact_us,
                icon = drawableResId
            )
        } else {
            bottomSheetItems += BaseBottomSheetItem(
                34,
                title = R.string.support_call_us,
                icon = drawableResId
            )
        }
        bottomSheetItems += BaseBottomSheetItem(
            37,
            title = R.string.support_complaints,
            icon = R.drawable.ic_one_ui_feedback_24
        )

        // The sheet title is a literal string, not a string resource.
        bottomSheetHelper.show(
            activity = requireBaseActivity,
            title = "Help & Support",
            sheetModelList = bottomSheetItems,
            showCloseButton = false,
            item = object : DefaultDashboardListener() {
                // The sheet is dismissed before the presenter is told, and an id that no branch
                // matches only closes the sheet, because the when has no else.
                override fun onItemSelected(id: Int) {
                    bottomSheetHelper.dismiss()
                    when (id) {
                        38 -> mPresenter.openContactUs()
                        37 -> mPresenter.openComplaints()
                        34 -> mPresenter.callUs()
                        36 -> mPresenter.openSupportOption()
                    }
                }
            }
        )
    }

    override fun showRetry() {
        activityLauncher.startActivity(requireBaseActivity, MacManageAccountsActivity.newIntent(requireContext()))
    }

    /**
     * Both the navigator and the offer are passed as null; if no intent comes back, nothing is
     * launched.
     */
    override fun showEmptyState() {
        val intentFactory = OpenAccountNavigator(null)
        val intent = intentFactory.intentForOffer(requireContext(), null) ?: return
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    override fun hideEmptyState() {
        activityLauncher.startActivity(requireBaseActivity, AppSetUpActivity.newIntent(requireContext()))
    }

    override fun showName(appVersion: String) {
        binding.txtAppVersion.text = appVersion
    }

    override fun showSubtitle(shortDisplayName: String) {
        binding.navDrawerHeader.navigationHeaderUserName.text = shortDisplayName
    }

    override fun showDefaultAvatar() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createManagePayIdIntent())
    }

    /**
     * Dials the given number through the host activity; when the fragment is detached, activity is
     * null and nothing happens.
     */
    override fun showTitle(phoneNumber: String) {
        activity?.dialFromActivity(phoneNumber)
    }

    /**
     * The dot and the user-id text are shown or hidden together, and both are hidden for null or
     * "".
     */
    override fun showEmail(email: String?) {
        if (!email.isNullOrEmpty()) {
            binding.imgDot.setVisibility(View.VISIBLE)
            binding.txtUserId.setVisibility(View.VISIBLE)
            binding.txtUserId.text = email
        } else {
            binding.imgDot.setVisibility(View.GONE)
            binding.txtUserId.setVisibility(View.GONE)
        }
    }

    /**
     * Lets the host ask the presenter to reload without holding its own reference to it.
     */
    fun reloadData() = mPresenter.reload()

    /**
     * A non-null bitmap is shown cropped with any tint cleared; null falls back to the profile
     * icon tinted with the theme's one_ui colour and centred. Clearing the filter keeps a tint
     * left by the fallback from colouring a later real photo.
     */
    override fun showAvatar(bitmap: Bitmap?) {
        val userProfileHeader = binding.navDrawerHeader

        bitmap?.let { bmp ->
            userProfileHeader.imgBezelProfile.setImageBitmap(bmp)
            userProfileHeader.imgBezelProfile.clearColorFilter()
            userProfileHeader.imgBezelProfile.scaleType = ImageView.ScaleType.CENTER_CROP
        } ?: with(userProfileHeader.imgBezelProfile) {
            setImageResource(R.drawable.ic_one_ui_profile_32)
            setColorFilter(context.getThemeColor(R.attr.one_ui), PorterDuff.Mode.SRC_IN)
            scaleType = ImageView.ScaleType.CENTER
        }
    }

    /**
     * Uses the fragment's own startActivity, not activityLauncher like the other launches.
     */
    override fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun showWhatsNew() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createWhatsNewIntent(false))
    }

    override fun navigateBack() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createMedalliaFeedbackIntent())
    }

    override fun hideProgress() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createLandingIntent())
    }

    /**
     * Gives the presenter the same adapter instance that onCreateView binds to the list.
     */
    override fun getSmootherImpl(): ItemAdapter = adapter

    /**
     * Injection has to come before restoreInstanceState, otherwise mPresenter would still be
     * uninitialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        mPresenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, so no parent layout params are applied to the root.
        binding = NavigationDrawerBinding.inflate(inflater)

        layoutManager = LinearLayoutManager(
            requireBaseActivity
        ).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.navDrawerRecyclerView.layoutManager = layoutManager
        binding.navDrawerRecyclerView.adapter = adapter
        // Additions and removals animate over 250 ms, and changes over 150 ms.
        binding.navDrawerRecyclerView.itemAnimator = DefaultItemAnimator().apply {
            removeDuration = 250L
            addDuration = 250L
            changeDuration = 150L
        }

        return binding.root
    }

    /**
     * Inside run, this is the host activity, and it supplies the shared-element pairs for the
     * scene transition into the trip planner, which is started as a child activity. Nothing
     * happens while the fragment is detached.
     */
    override fun clearList() {
        activity?.run {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *TransitionPairs.createPairs(this))
            val tripPlannerIntent = appNavigator.createTripPlannerIntent()
            activityLauncher.startChildActivity(
                requireBaseActivity,
                tripPlannerIntent,
                options.toBundle()
            )
        }
    }

    override fun hideRefresh() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createSettingsIntent())
    }

    /**
     * Opens the terms-and-conditions address from a string resource in whatever app handles
     * ACTION_VIEW.
     */
    override fun showLoading() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.link_terms_and_conditions))
            )
        )
    }

    /**
     * The presenter is attached after super.onResume(), and list clicks pass only the item id on
     * to mPresenter.onClick.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.onAttach(this)
        adapter.setOnItemClickListener(object : OnNavigationDrawerClickListenerItem() {
            override fun onClick(id: Int) {
                mPresenter.onClick(id)
            }
        })
    }

    /**
     * Undoes onResume, so list clicks stop reaching a presenter that has been detached.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.onDetach()
        adapter.removeOnItemClickListener()
    }

    /**
     * The header and legal-text listeners are set once per view here, not in onResume, so they
     * stay in place across pause and resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtLegal.setOnClickListener { mPresenter.onFirstAction() }
        binding.navDrawerHeader.navigationHeaderEditProfile.setOnClickListener { mPresenter.onSecondAction() }
        binding.navDrawerHeader.layoutAppSetUp.setOnClickListener { mPresenter.onThirdAction() }
    }

    /**
     * Presenter state is written into the same bundle that onCreate later hands back to
     * restoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.saveInstanceState(outState)
    }

    override fun showOffline() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createSecuritySettingsIntent())
    }

    override fun launchNavigatorIntent() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.createNavigatorIntent())
    }

    /**
     * Hides the app-setup block, which updateCount makes visible again.
     */
    override fun showSuccess() {
        binding.navDrawerHeader.layoutAppSetUp.setVisibility(View.GONE)
    }

    override fun dismissDialog() {
        requireBaseActivity.hideProgressDialog()
    }

    /**
     * Each call makes the setup block visible again and rewrites its title, message and progress
     * bar.
     */
    override fun updateCount(totalSteps: Int, remainingSteps: Int) {
        binding.navDrawerHeader.layoutAppSetUp.setVisibility(View.VISIBLE)
        binding.navDrawerHeader.txtAppSetUpTitle.text =
            getString(R.string.drawer_title_app_setup)
        // DrawerPresenter passes the done-or-skipped count as remainingSteps. Example: total 5, 2
        // done gives "2 steps completed", and the bar also gets 2 of 5.
        binding.navDrawerHeader.txtAppSetUpMessage.text =
            getString(R.string.drawer_title_remaining_steps, remainingSteps.toString(), remainingSteps.pluralSuffix())
        binding.navDrawerHeader.progressBarSteps.updateProgress(remainingSteps, totalSteps)
    }
}
