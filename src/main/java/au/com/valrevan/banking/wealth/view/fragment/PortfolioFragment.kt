/*
 * Shows the portfolio list for a wealth account and wires two injected presenters. The portfolio
 * presenter handles item clicks, refresh and bottom-sheet picks, and the wallpaper presenter
 * supplies a blurred bitmap. Both presenters and the adapter click listener are attached in
 * onResume and removed in onPause. More-options picks and the bottom sheet are relayed to the host
 * activity through WealthAccountView, but only when the host implements it.
 */
package au.com.valrevan.banking.wealth.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.divider.DividerItemDecoration
import app.view3.ImageBackgroundView
import app.wallpaper.presenter.BaseWallpaperPresenter
import app.wealth.details.WealthTabsBasePresenter
import app.wealth.history.WealthAccountView
import app.wealth.history.WealthWallpaperView
import app.wiring.WealthViewInjector
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.OnPortfolioClickListenerItem
import au.com.valrevan.banking.wealth.view.activity.AssetDetailsActivity
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.telrario.item.BaseItem
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import javax.inject.Inject

@Keep
class PortfolioFragment : BaseWealthAccountFragment(), WealthWallpaperView, ImageBackgroundView {

    @Inject
    lateinit var mPortfolioPresenter: WealthTabsBasePresenter

    @Inject
    lateinit var wallPaperPresenter: BaseWallpaperPresenter

    /**
     * Holds the blurred wallpaper bitmaps pushed by setBlurredBackgroundImage; getWallPaper
     * exposes it through hide so callers cannot push values themselves.
     */
    private val wallPaperBitmapBehavior = BehaviorSubject.create<Bitmap>()

    override fun getContext() = requireActivity()

    /**
     * firstOrError takes the first bitmap the subscription receives and then completes, so a
     * caller gets one bitmap, not later updates.
     */
    override fun getWallPaper(): Single<Bitmap> = wallPaperBitmapBehavior.hide().firstOrError()

    override fun inject(component: WealthViewInjector) {
        component.injectPortfolio(this)
    }

    /**
     * The sheet is shown only when the host is an AppCompatActivity. A tapped row dismisses the
     * sheet before its position goes to the presenter. The host's closeScreen is called right
     * after showing, not after a pick.
     */
    override fun showBottomSheet(sheetItems: ArrayList<BaseItem<*, *>>) {
        (activity as? AppCompatActivity)?.let { context ->
            val bottomSheet = BottomSheetHelper()
            bottomSheet.show(
                    context,
                    getResourceString(au.com.afg.wealth.R.string.show_more_options),
                    sheetModelList = sheetItems,
                    item = object : DefaultDashboardListener() {
                        override fun onItemSelected(position: Int) {
                            bottomSheet.dismiss()
                            mPortfolioPresenter.onPositionSelected(position)
                        }
                    },
                    topOffset = TOP_OFFSET_FOR_BOTTOM_SHEET)
            (activity as? WealthAccountView)?.closeScreen()
        }
    }

    override fun onMoreOptionsClicked(selectedItem: MoreWealthOption?) {
        // A null selection is dropped; otherwise the host's showMoreOptions passes it to the
        // activity's presenter.
        selectedItem?.let { (activity as? WealthAccountView)?.showMoreOptions(it) }
    }

    override fun onPause() {
        super.onPause()
        // The click listener is removed before the presenters detach, so taps after pause do not
        // reach a detached presenter.
        mAdapter?.removeOnItemClickListener()
        mPortfolioPresenter.onDetach()
        wallPaperPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        wallPaperPresenter.onAttach(this)
        mPortfolioPresenter.onAttach(this)
        // Each adapter callback is forwarded to one portfolio presenter method, and the listener
        // is set only after both presenters are attached.
        mAdapter?.setOnItemClickListener(object : OnPortfolioClickListenerItem() {
            override fun onClickAsset(assetId: Long, index: Int) {
                mPortfolioPresenter.onDataRequested(assetId, index)
            }

            override fun onClick(index: Int) {
                mPortfolioPresenter.onClick(index)
            }

            override fun onShowMoreWealthOptions() {
                mPortfolioPresenter.onEmptyStateAction()
            }

            override fun showGraph() {
                mPortfolioPresenter.onReload()
            }

            override fun hideGraph() {
                mPortfolioPresenter.loadData()
            }
        })
    }

    override fun onSwipedToRefresh() {
        mPortfolioPresenter.onLoadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireBaseActivity, R.drawable.acc_details_divider)))
    }

    override fun openAssetDetailsView(assetId: Long, accountId: String, index: Int) {
        requireContext().let {
            // The list index is passed on as the asset color.
            val intent = AssetDetailsActivity.createIntent(it, assetId, accountId = accountId, assetColor = index)
            activityLauncher.startActivity(requireBaseActivity, intent)
        }
    }

    // region wallpaper
    override fun setBackgroundImage(index: Int) {
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, currentIndex: Int) {
        wallPaperBitmapBehavior.onNext(bitmap)
    }

    companion object {
        const val TOP_OFFSET_FOR_BOTTOM_SHEET = 100

        @JvmStatic
        fun newInstance() = PortfolioFragment()
    }
    // endregion
}
