/*
 * Gives subclasses a vertical RecyclerView screen whose contents a shared presenter drives.
 * onCreate calls the subclass's initialize before super.onCreate and before presenter is used,
 * then sets up the layout, adapter and animations. The presenter is attached with click forwarding
 * in onResume and detached in onPause, so it reaches updateContent only while the screen is in the
 * foreground.
 */
package app.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.StatusBarColors
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.BaseActivity
import telrario.view.TelraRioView
import dashboard.DashboardClickAdapter
import itemlist.ColorResources
import itemlist.LayoutResources
import javax.inject.Inject
import drawables.DrawableResources
import uicommon.IdRes
import useraccount.BaseListPresenter

/**
 * Abstract activity class which handles common logic for item lists.
 */
abstract class ItemListActivity: BaseActivity(), TelraRioView
{
    @Inject
    lateinit var presenter: BaseListPresenter

    // The lookup runs on first access, so that access must come after setContentView in onCreate,
    // or no view is found.
    private val recyclerViewLazy: Lazy<RecyclerView> =
        kotlin.lazy { findViewById<RecyclerView>(IdRes.recycler_view) }

    private lateinit var mLinearLayoutManager: RecyclerView.LayoutManager

    val recyclerView: RecyclerView get()
    {
        return recyclerViewLazy.value
    }

    // A single adapter serves the whole activity: getSmootherImpl exposes it and updateContent
    // fills it.
    private val adapter: ItemAdapter = ItemAdapter()

    override fun getSmootherImpl(): ItemAdapter
    {
        return adapter
    }


    // Both are left empty, so progress and retry requests from the presenter change nothing on
    // this screen.
    override fun hideProgress()
    {
    }

    override fun showRetry()
    {
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        initialize()
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_item_list)

        toolbar?.setNavigationIcon(DrawableResources.ic_back)
        toolbar?.setNavigationOnClickListener { onNavigationClicked(it) }

        mLinearLayoutManager = LinearLayoutManager(this).apply {
            // 1 is LinearLayoutManager's vertical orientation constant.
            this.setOrientation(1)
        }
        recyclerView.layoutManager = mLinearLayoutManager
        recyclerView.adapter = adapter

        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator().apply {
            setRemoveDuration(250L)
            setAddDuration(250L)
            setChangeDuration(150L)
        }

        recyclerView.itemAnimator = animator
        StatusBarColors.setStatusBarColorRes(this, ColorResources.status_bar)
    }

    abstract fun initialize()

    override fun onPause()
    {
        super.onPause()
        presenter.onDetach()
    }


    override fun onResume()
    {
        super.onResume()
        presenter.onAttach(this)

        // The listener is set again on each resume, and each click passes its adapter position to
        // the presenter.
        adapter.setOnItemClickListener(object :
                                           DashboardClickAdapter()
        {
            override fun onClick(position: Int)
            {
                presenter.onClick(position)
            }
        })

    }

    override fun updateContent(itemList: List<BaseItem<*, *>>)
    {
        adapter.update(itemList)
    }

    // Tapping the toolbar navigation icon acts like pressing back.
    private fun onNavigationClicked(view: View?)
    {
        onBackPressed()
    }

    companion object
}
