/*
 * Lays out up to eight category pie charts, each with a title, in three rows that ButterKnife
 * binds from a fixed layout. displayPieCharts trims its input to eight entries. It shows the
 * second row only past three charts and the third only past six. It fills one slot per chart in
 * index order and hides the unused slots. The three bound arrays are parallel, so index i of each
 * belongs to the same slot and the data index picks the chart, title and container together.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.widget.charts.categories.CategoryChartView
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife

class PieChartGroupView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @BindViews(R.id.practice_chart_1, R.id.practice_chart_2, R.id.practice_chart_3, R.id.practice_chart_4, R.id.practice_chart_5, R.id.practice_chart_6,
        R.id.practice_chart_7, R.id.practice_chart_8)
    lateinit var pieChartsAbstractList: Array<CategoryChartView>
    @BindViews(R.id.practice_chart_title_1, R.id.practice_chart_title_2, R.id.practice_chart_title_3, R.id.practice_chart_title_4, R.id.practice_chart_title_5,
        R.id.practice_chart_title_6, R.id.practice_chart_title_7, R.id.practice_chart_title_8)
    lateinit var pieChartTitlesAbstractList: Array<TextView>
    @BindViews(R.id.practice_chart_layout_1, R.id.practice_chart_layout_2, R.id.practice_chart_layout_3, R.id.practice_chart_layout_4, R.id.practice_chart_layout_5,
        R.id.practice_chart_layout_6, R.id.practice_chart_layout_7, R.id.practice_chart_layout_8)
    lateinit var pieChartLayoutsAbstractList: Array<LinearLayout>
    @BindView(R.id.row2_layout)
    lateinit var secondRowLayout: LinearLayout
    @BindView(R.id.row3_layout)
    lateinit var thirdRowLayout: LinearLayout
    @BindView(R.id.space_1)
    lateinit var space1: Space
    @BindView(R.id.space_2)
    lateinit var space2: Space

    init {
        init(context)
    }

    /**
     * ButterKnife.bind must follow inflate, or the lateinit fields would have no views to bind.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.view_percentage_group_chart, this)
        ButterKnife.bind(this)
    }

    /**
     * Entries beyond eight are dropped without error; an empty list hides every slot and the
     * second and third rows, while the first row stays visible.
     */
    fun displayPieCharts(pieChartsData: List<PieChartData>, loadWithAnimation: Boolean) {
        val displayedCharts = ArrayList<PieChartData>()
        if(pieChartsData.size > 8) {
            displayedCharts.addAll(pieChartsData.subList(0, 8))
        } else {
            displayedCharts.addAll(pieChartsData)
        }

        // For example, with 5 charts, 5 > 3 shows row 2 and its spacer, and 5 > 6 fails, so row 3
        // and its spacer are gone.
        val secondRowVisibility = when (displayedCharts.size > 3) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val thirdRowVisibility = when (displayedCharts.size > 6) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        secondRowLayout.visibility = secondRowVisibility
        space1.visibility = secondRowVisibility
        thirdRowLayout.visibility = thirdRowVisibility
        space2.visibility = thirdRowVisibility

        for (i in displayedCharts.indices) {
            with(displayedCharts[i]) {
                pieChartsAbstractList[i].let {
                    // Every chart gets the same square size from one dimension, whatever the
                    // count.
                    val chartSize = context.resources.getDimension(R.dimen.three_or_more_pie_chart_size).toInt()
                    it.layoutParams.height = chartSize
                    it.layoutParams.width = chartSize
                    it.visibility = View.VISIBLE
                    it.resetAngles()
                    it.setLoadWithAnimation(loadWithAnimation)
                    it.setSelectable(true)
                    // Inside with, these names are the PieChartData fields; the selected and
                    // unselected values are passed in the reverse of their declared order.
                    it.update(percentage, valueSelected, valueUnselected, startingAngle, isSelected, null)
                }
                pieChartTitlesAbstractList[i].visibility = View.VISIBLE
                pieChartTitlesAbstractList[i].text = title
                pieChartLayoutsAbstractList[i].visibility = View.VISIBLE
            }
        }
        // Hides slots from the chart count up to the end; for example, 5 charts hides slots 5, 6
        // and 7.
        for (i in displayedCharts.size until pieChartLayoutsAbstractList.size) {
            pieChartsAbstractList[i].visibility = View.GONE
            pieChartTitlesAbstractList[i].visibility = View.GONE
            pieChartLayoutsAbstractList[i].visibility = View.GONE
        }

    }

    companion object {
        /**
         * Holds one chart's content, which displayPieCharts passes to CategoryChartView.update
         * field by field.
         */
        data class PieChartData(val title: String,
                                val startingAngle: Float,
                                val percentage: Float,
                                val valueUnselected: String,
                                val valueSelected: String,
                                val isSelected: Boolean)
    }

}
