/*
 * Screen that lists existing accounts in a RecyclerView so the user can pick one to copy, with
 * OpenAccountOptionPresenter making the decisions. The presenter fills the list through the
 * ItemAdapter that getSmootherImpl exposes. Row taps go to isOptionEnabled, and account-creation
 * choices are shown in a bottom sheet whose selection goes back to createAccount. The presenter is
 * attached in onResume and detached in onPause, and the row click listener is set again on every
 * resume.
 */
package au.com.valrevan.openaccount.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R
import au.com.valrevan.openaccount.view.OnSelectAccountToCopyItemClickItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.view.BaseActivity
import biometric.TransitionPairs
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.StatusBarColors
import dashboard4.OpenAccountOptionPresenter
import app.di2.OpenAccountComponent
import app.di2.OpenAccountModule
import javax.inject.Inject
import app.sheet.mapping.BottomSheetItemMapper
import app.sheet.mapping.BottomSheetItemModel
import app.util.getAppComponent
import app.views.SmootherView

class OpenAccountPickAccountToCopyActivity : BaseActivity(), SmootherView {

    @Inject
    lateinit var mPresenter: OpenAccountOptionPresenter

    @BindView(R.id.recyclerViewSummary)
    lateinit var recycleView: RecyclerView

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    lateinit var mLinearLayoutManager : LinearLayoutManager

    /**
     * Created with the activity, so the same adapter instance serves both the RecyclerView and the
     * presenter's getSmootherImpl calls.
     */
    private val adapter = ItemAdapter()

    /**
     * Like the TFN screen, this builds OpenAccountComponent from the intent's extras, but it
     * injects through injectPickAccountToCopy.
     */
    private fun injectDependencies() {
        OpenAccountComponent.builder()
                .applicationComponent(getAppComponent(this))
                .openAccountModule(OpenAccountModule(intent.extras))
                .build()
                .injectPickAccountToCopy(this)
    }


    companion object {
        /**
         * Adds no extras, so OpenAccountModule gets whatever extras the intent has, which is none
         * when it comes from here.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, OpenAccountPickAccountToCopyActivity::class.java)
        }
    }

    override fun showAccountCreated(newAccount: NewAccount, items: ArrayList<BottomSheetItemModel>, title: String) {

        val sheet = BottomSheetHelper()

        // Each model keeps its list index, so the position passed to createAccount matches the
        // order of the items argument.
        val bottomItems = items.mapIndexed { index, bottomSheetItemModel ->
            BottomSheetItemMapper.toBottomSheetItem(bottomSheetItemModel, index, 1)
        }

        sheet.show(
                activity = this,
                title = title,
                gravity = 1,
                sheetModelList = bottomItems,
                item = object : DefaultDashboardListener() {
                    override fun onItemSelected(position: Int) {
                        // The sheet is dismissed before createAccount runs, so anything the
                        // presenter shows next is not covered by it.
                        sheet.dismiss()
                        mPresenter.createAccount(newAccount, position)
                    }
                })

    }

    override fun getBackgroundColorRes(): Int {
        return R.color.open_savings_account_status_bar_color
    }

    override fun getContext(): Context {
        return applicationContext
    }

    override fun getSmootherImpl(): ItemAdapter {
        return adapter
    }

    override fun showErrorDialog3(message: String) {
        showErrorDialog(message = message)
    }

    override fun startIntent(intent: Intent) {
        val pairs = TransitionPairs.createPairs(this)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)

        activityLauncher.startActivityWithAnimation(this, intent, options.toBundle())
    }

    override fun showToast(title: String) {
        txtTitle.text = title
    }

    override fun onBackPressed() {
        mPresenter.onBackPressed()
    }

    @OnClick
    fun onClickBack() {
        mPresenter.onBackPressed()
    }

    override fun onCreate(b: Bundle?) {
        // Injection precedes super.onCreate so the presenter exists before BaseActivity's own
        // setup.
        injectDependencies()
        super.onCreate(b)

        setContentView(R.layout.activity_open_account_copy)

        ButterKnife.bind(this)

        // This has to follow ButterKnife.bind, because recycleView is a lateinit bound view and
        // would throw if it were read earlier.
        setupRecyclerView()

        ActivityCompat.postponeEnterTransition(this)

        // After postponing, the enter transition is restarted 100 ms later on the base handler.
        handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 100)

        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
    }


    private fun setupRecyclerView() {
        mLinearLayoutManager  = androidx.recyclerview.widget.LinearLayoutManager(this)
        mLinearLayoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL)

        recycleView.layoutManager = mLinearLayoutManager
        recycleView.adapter = adapter

        val itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        // Removals and additions animate over 250 ms each, and in-place changes over a shorter 150
        // ms.
        itemAnimator.setRemoveDuration(250)
        itemAnimator.setAddDuration(250)
        itemAnimator.setChangeDuration(150)
        recycleView.itemAnimator = itemAnimator

    }

    override fun onPause() {
        super.onPause()

        mPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // The presenter is attached before the row listener is set, so a tap can only reach an
        // attached presenter.
        mPresenter.onAttach(this)

        // The listener is set on every resume. A tap passes only the row position; the presenter
        // looks up the option itself.
        adapter.setOnItemClickListener(object : OnSelectAccountToCopyItemClickItem() {

            override fun onClick(position: Int) {
                mPresenter.isOptionEnabled(position)
            }

        })
    }

    override fun showStepIndex(stepIndex: Int) {
        // This screen shows no step index
    }

    override fun finish2() {
        // Calls the base back handling, bypassing this class's override that would forward to the
        // presenter.
        super.onBackPressed()
    }

}
