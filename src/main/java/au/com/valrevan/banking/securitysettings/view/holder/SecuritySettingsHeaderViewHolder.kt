/*
 * Binds a security overview header row in a list, with its views looked up once when the holder is
 * built and rebound on each setContent call. The isSuccess flag decides most of the row: on
 * success the completion chart is styled and animated, the overview frame and subtitle show, and
 * the title carries the percentage; otherwise the error image and an error title show instead. The
 * separate state value controls only the try-again button (ERROR) and the progress bar (REFRESH).
 * Both click handlers look up the listener's current target when clicked and act only if it is a
 * TabView.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.cancelChildAnimations
import au.com.valrevan.widget.ArcChartView
import app.recycler.BaseViewHolder
import app.security.view.TabView
import app.util.setVisibleIf

class SecuritySettingsHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SecuritySettingsHeaderItem>(inflater, R.layout.item_security_settings_header, parent) {

    private val imgError = itemView.findViewById<ImageView>(R.id.img_error)
    private val frmOverview = itemView.findViewById<FrameLayout>(R.id.frm_security_overview)
    private val chartCompletion = itemView.findViewById<ArcChartView>(R.id.chart_completion)
    private val btnTryAgain = itemView.findViewById<TextView>(R.id.btn_try_again)
    private val txtTitle = itemView.findViewById<TextView>(R.id.txt_title)
    private val txtSubtitle = itemView.findViewById<TextView>(R.id.txt_subtitle)
    private val btnViewLoginHistory = itemView.findViewById<TextView>(R.id.txt_view_login_history)
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)


    fun setContent(itemData: SecuritySettingsHeaderItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        (itemView as ViewGroup).cancelChildAnimations()

        // The chart is only configured on success; on failure it keeps its last settings but its
        // frame is hidden.
        with(chartCompletion) {
            if (itemData.isSuccess) {
                startAngle = 270.0f
                // A zero percentage gets a dotted chart with progress at 100, so all 52 dots are
                // drawn and faded in over 1000 instead of an empty ring.
                if (itemData.completedPercentage == 0) {
                    style = ArcChartView.ChartStyle.DOTS
                    maxDots = 52
                    progress = 100f
                    progressRingColor = ContextCompat.getColor(context, R.color.completion_chart_progress_dot)
                    strokeWidth = resources.getDimension(R.dimen.completion_chart_dot_size)

                    fadeIn(1000)
                } else {
                    // Any non-zero percentage uses the gradient stroke style, animating toward the
                    // value, for example 40 gives animationTargetProgress 40f.
                    style = ArcChartView.ChartStyle.STROKE
                    val startColor = ContextCompat.getColor(context, R.color.completion_chart_progress_ring_start)
                    val endColor = ContextCompat.getColor(context, R.color.completion_chart_progress_ring)
                    progressBaseColor = ContextCompat.getColor(context, R.color.completion_chart_progress_base)
                    progressRingColor = ContextCompat.getColor(context, R.color.completion_chart_progress_ring)

                    shaderColors = arrayOf(startColor, endColor).toIntArray()
                    strokeWidth = resources.getDimension(R.dimen.completion_chart_stroke_width)

                    animationTargetProgress = itemData.completedPercentage.toFloat()
                    animateProgress()
                }
            }
        }

        frmOverview.setVisibleIf(itemData.isSuccess)
        imgError.setVisibleIf(!itemData.isSuccess)

        // The percentage is passed to the format string as text, so 75 is inserted as "75".
        val title = if (itemData.isSuccess) {
            itemView.context.getString(R.string.security_settings_header_title, itemData.completedPercentage.toString())
        } else {
            itemView.context.getString(R.string.security_settings_header_title_error)
        }
        txtTitle.text = title

        txtSubtitle.setVisibleIf(itemData.isSuccess)
        // Visibility follows state rather than isSuccess, so a failed header shows the button only
        // when state is ERROR.
        btnTryAgain.setVisibleIf(itemData.state == SecuritySettingsHeaderItem.HeaderState.ERROR)
        // Listeners are set again on every bind, replacing the ones from a previous item in this
        // reused holder.
        btnTryAgain.setOnClickListener {
            (itemAdapterListener.get() as? TabView)?.resetTab()
        }
        progressBar.setVisibleIf(itemData.state == SecuritySettingsHeaderItem.HeaderState.REFRESH)
        btnViewLoginHistory.setOnClickListener { (itemAdapterListener.get() as? TabView)?.onViewLoginHistory() }
    }

}
