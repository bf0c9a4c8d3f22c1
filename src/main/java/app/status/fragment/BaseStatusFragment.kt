/*
 * Renders a status screen from a StatusData object passed in the fragment arguments: a title, an
 * optional subtitle and header, a static image or Lottie animation, and a list of action buttons.
 * On attach, the subclass injects dependencies, then the host context is taken as the
 * StatusListener, which gets back-navigation and button actions until detach. onCreateView
 * inflates the layout, binds the views and reads the icon size, and onViewCreated then fills those
 * views from the arguments, so it depends on both being set first. Each button is inflated into
 * its own wrapper and reports its action code when clicked.
 */
package app.status.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.status.R
import app.util.setTextOrHide
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.applyToolbarStyle
import com.airbnb.lottie.LottieAnimationView
import java.io.Serializable
import javax.inject.Inject

abstract class BaseStatusFragment : MvpFragment() {
    companion object {
        /**
         * Argument key for the StatusData; onViewCreated throws if the arguments lack it.
         */
        const val STATUS_DATA: String = "status_data"
    }

    /**
     * The host as StatusListener; it is null before attach and after detach, so clicks in that
     * window are dropped by the safe calls.
     */
    private var listener: StatusListener? = null

    /**
     * Pixel size of button icons, set in onCreateView and read by addButton; it is 0 until then.
     */
    private var iconSize = 0

    @Inject
    lateinit var lottieHelper: LottieHelper

    override fun onAttachToContext(context: Context) {
        // Injection runs before the superclass attach step, so lottieHelper is set before any
        // later lifecycle step can read it.
        injectDependencies()
        super.onAttachToContext(context)
        try {
            // If the host does not implement StatusListener, the cast fails and is rethrown with a
            // message naming the interface.
            listener = context as StatusListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent activity implements" + StatusListener::class.java.simpleName)
        }

    }

    /**
     * Subclasses must set lottieHelper here; reading the lateinit field uninjected throws
     * UninitializedPropertyAccessException.
     */
    abstract fun injectDependencies()

    /**
     * onStatusAction receives the btnAction of the clicked StatusBtn, and onBackClicked fires on
     * the toolbar navigation icon.
     */
    interface StatusListener {
        fun onStatusAction(action: Int)
        fun onBackClicked()
    }

    lateinit var imageStatus: ImageView
    lateinit var imageLottieStatus: LottieAnimationView
    lateinit var txtTitle: TextView
    lateinit var txtSubTitle: TextView
    lateinit var txtBtnHeader: TextView
    lateinit var layoutButtons: ViewGroup
    lateinit var toolbar: Toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_status, container, false)
        imageStatus = view.findViewById(R.id.img_status)
        imageLottieStatus = view.findViewById(R.id.img_status_lottie)

        txtTitle = view.findViewById(R.id.txt_title)
        txtSubTitle = view.findViewById(R.id.txt_sub_title)
        txtBtnHeader = view.findViewById(R.id.txt_btn_header)

        toolbar = view.findViewById(R.id.toolbar_actionbar)
        layoutButtons = view.findViewById(R.id.layout_buttons)

        requireBaseActivity.setSupportActionBar(toolbar)
        toolbar.applyToolbarStyle(R.color.toolbar_icon_tint, R.drawable.ic_toolbar_navigation)
        toolbar.setNavigationOnClickListener {
            listener?.onBackClicked()
        }
        // Cleared after setSupportActionBar, so the toolbar shows no title.
        toolbar.title = null

        iconSize = resources.getDimensionPixelSize(R.dimen.status_button_icon_size)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!requireArguments().containsKey(STATUS_DATA))
            throw IllegalArgumentException("You must user newInstance and provide status data")

        // The cast matches what newInstance stores; a different Serializable under this key throws
        // ClassCastException.
        val statusData = requireArguments().getSerializable(STATUS_DATA) as StatusData
        txtTitle.text = statusData.title
        txtSubTitle.setTextOrHide(statusData.subtitle)

        // View.INVISIBLE hides a view but keeps its layout space, so the buttons below do not move
        // when there is no header.
        txtBtnHeader.setTextOrHide(statusData.btnHeader, View.INVISIBLE)

        statusData.imageResId.let {
            if (it != null) {
                imageStatus.visibility = View.VISIBLE
                imageStatus.setImageResource(it)
            } else {
                // With no resource id the static image is removed from layout, leaving room for
                // the Lottie view.
                imageStatus.visibility = View.GONE
            }
        }

        statusData.lottieImageRes.let {
            if (it != null) {
                imageLottieStatus.setAnimation(it)
                // The colour is applied only when lottieColorRes is non-null; otherwise the
                // animation keeps its own colours.
                statusData.lottieColorRes.let { colorInt ->
                    if (colorInt != null) lottieHelper.updateColors(imageLottieStatus, colorInt)
                }
                imageLottieStatus.loop(statusData.isLottieAnimationLooping)
                // Progress is reset to the first frame, and playback starts 350 ms later through
                // the view's message queue.
                imageLottieStatus.setProgress(0f)
                imageLottieStatus.postDelayed({
                    imageLottieStatus.playAnimation()
                }, 350)
            } else {
                imageLottieStatus.visibility = View.GONE
            }
        }

        // The first button uses the primary layout, all others the secondary one
        statusData.buttons.take(1).forEach {
            // With three buttons, the first gets the primary layout and the other two the
            // secondary one; an empty list adds none.
            addButton(it, R.layout.item_status_button_primary)
        }
        statusData.buttons.drop(1).forEach {
            addButton(it, R.layout.item_status_button_secondary)
        }
    }

    /**
     * Inflates a layout_status_button wrapper into layoutButtons, then inflates the button itself
     * into that wrapper, using btnView when set and the given default otherwise.
     */
    private fun addButton(button: StatusBtn, defaultLayout: Int) {
        val view = LayoutInflater.from(requireView().context)
        val layout = view.inflate(R.layout.layout_status_button, layoutButtons, false) as ViewGroup
        layoutButtons.addView(layout)
        val item = view.inflate(button.btnView ?: defaultLayout, layout, false)
        layout.addView(item)

        // Text and icon are applied only when the inflated root is a TextView; any other view gets
        // just the click listener.
        if (item is TextView) {
            item.text = button.btnName
            button.btnIcon?.let {
                val drawable = resources.getDrawable(it)
                // Compound drawables are drawn at their bounds, so with an iconSize of 48 the icon
                // is a 48 by 48 square at the start edge.
                drawable.setBounds(0, 0, iconSize, iconSize)
                item.setCompoundDrawablesRelative(drawable, null, null, null)
            }
        }

        item.setOnClickListener {
            listener?.onStatusAction(button.btnAction)
        }
    }

    /**
     * Serializable so that buttons can travel inside StatusData in the arguments Bundle.
     */
    data class StatusBtn(
        val btnName: String,
        val btnAction: Int,
        val btnIcon: Int? = null,
        val btnView: Int? = null
    ) : Serializable

    /**
     * Every field is nullable, primitive, a String or a Serializable list, so the whole object can
     * go into a Bundle.
     */
    data class StatusData(
        val title: String,
        val imageResId: Int? = null,
        val lottieImageRes: Int? = null,
        val lottieColorRes: Int? = null,
        val isLottieAnimationLooping: Boolean = false,
        val subtitle: String? = null,
        val btnHeader: String? = null,
        var buttons: List<StatusBtn> = emptyList()
    ) : Serializable
}
