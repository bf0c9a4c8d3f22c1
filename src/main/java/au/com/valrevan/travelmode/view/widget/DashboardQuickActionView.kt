/*
 * Shows up to three quick actions in fixed slots, each with an icon, a title and a clickable
 * layout inflated at construction. bindQuickActions fills the slots in order, hides the unused
 * ones and gives each filled slot a click handler that reports its action to the listener.
 */
package au.com.valrevan.travelmode.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.repository.quickaction.model.QuickAction
import au.com.valrevan.widget.ColorFilterFab
import butterknife.BindViews
import butterknife.ButterKnife

class DashboardQuickActionView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    interface ActionClickListener {
        fun onActionClick(position: Int, view: View)
    }

    /**
     * The arrays line up by index: slot i uses iconList[i], layoutList[i] and titleList[i], so
     * bindQuickActions relies on each holding three views in this order.
     */
    @BindViews(R.id.action1, R.id.action2, R.id.action3)
    lateinit var iconList: Array<ColorFilterFab>
    @BindViews(R.id.action_layout1, R.id.action_layout2, R.id.action_layout3)
    lateinit var layoutList: Array<LinearLayout>
    @BindViews(R.id.action_text1, R.id.action_text2, R.id.action_text3)
    lateinit var titleList: Array<TextView>

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.view_dashboard_quick_action, this)
        // This must follow inflate, because the bound child views exist only after inflation.
        ButterKnife.bind(this)
    }

    fun bindQuickActions(data: List<QuickAction>, listener: ActionClickListener?) {
        val list = ArrayList<QuickAction>()

        when {
            // An empty list throws here. A list of five keeps only the first three; a list of two
            // fills slots 0 and 1 and hides slot 2.
            data.isEmpty() -> throw IllegalArgumentException("Quick action items should never be empty")
            data.size > 3 -> list.addAll(data.subList(0, 3))
            else -> list.addAll(data)
        }

        for (i in 0..2) {
            if (list.size > i) {
                val actionData = list[i]

                layoutList[i].visibility = View.VISIBLE

                iconList[i].setImageDrawable(ContextCompat.getDrawable(context, actionData.drawableRes))
                titleList[i].text = actionData.description
                layoutList[i].setOnClickListener { view -> dispatchClick(listener, actionData, this, i, view) }
            } else {
                //If less than 3 actions defined, collapse the slot
                layoutList[i].visibility = View.GONE
            }
        }
    }

    companion object {
        private fun dispatchClick(
            listener: ActionClickListener?,
            actionData: QuickAction,
            quickActionView: DashboardQuickActionView,
            index: Int,
            view: View
        ) {
            // The position passed on is actionData.actionId, not the slot index, and the view is
            // the slot's icon rather than the tapped layout. With a null listener the tap does
            // nothing.
            listener?.onActionClick(actionData.actionId, quickActionView.iconList[index])
        }
    }
}
