/*
 * Shows a success or error status screen from a StatusData value passed through the fragment
 * arguments by newInstance. onCreateView inflates the layout, binds every view and wires the
 * toolbar; onViewCreated then reads the data and sets visibility, texts, the animation and click
 * handlers on those views. User actions go to the host through StatusListener, which is taken from
 * the attached context and cleared on detach. Views must be bound before onViewCreated runs, since
 * the lateinit fields are read there.
 */
package app.feedback.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import au.com.afg.feedback.R
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.applyToolbarStyle
import com.airbnb.lottie.LottieAnimationView
import java.io.Serializable

/**
 * Shows a success or error status screen.
 */
class StatusFragment : MvpFragment() {

    /**
     * Assigned in onCreateView; reading any of these fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLottieStatus: LottieAnimationView
    lateinit var txtTitleError: TextView
    lateinit var txtTitleSuccess: TextView
    lateinit var txtSubTitle: TextView
    lateinit var layoutBtn: View
    lateinit var txtBtn: TextView
    lateinit var successCloseBtn: TextView
    lateinit var toolbar: Toolbar
    lateinit var successContainer: View
    lateinit var errorContainer: View

    /**
     * Held only between attach and detach; clicks that arrive while it is null are dropped by the
     * safe calls.
     */
    private var listener: StatusListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feedback_status, container, false)
        imageLottieStatus = view.findViewById(R.id.img_status_lottie)
        txtTitleError = view.findViewById(R.id.txt_title)
        txtTitleSuccess = view.findViewById(R.id.txt_title_success)
        txtSubTitle = view.findViewById(R.id.txt_sub_title)
        layoutBtn = view.findViewById(R.id.layout_btn)
        txtBtn = view.findViewById(R.id.txt_btn)
        successCloseBtn = view.findViewById(R.id.success_btn_close)
        toolbar = view.findViewById(R.id.toolbar_actionbar)

        requireBaseActivity.setSupportActionBar(toolbar)

        successContainer = view.findViewById(R.id.success_container)
        errorContainer = view.findViewById(R.id.error_container)

        toolbar.applyToolbarStyle(backIconResId = au.com.afg.R.drawable.ic_one_ui_close_24)

        // The close icon in the toolbar reports back navigation to the host instead of handling it
        // here.
        toolbar.setNavigationOnClickListener { listener?.onNavigateBack() }
        toolbar.title = null

        return view
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            // A host context that does not implement StatusListener fails here, and the error is
            // rethrown with a message naming the interface.
            listener = context as StatusListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent activity implements${StatusListener::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only newInstance puts this key, so a fragment created any other way fails as soon as its
        // view is created.
        if (!requireArguments().containsKey("status_data")) {
            throw IllegalArgumentException("You must user newInstance and provide status data")
        }

        val data = requireArguments().getSerializable("status_data") as StatusData
        // Exactly one container is visible; for example, isSuccess = false shows only the error
        // container.
        successContainer.isVisible = data.isSuccess
        errorContainer.isVisible = !data.isSuccess

        // Both titles get the same text, so whichever container is visible shows it.
        txtTitleError.text = data.title
        txtTitleSuccess.text = data.title

        if (data.subtitle != null) {
            txtSubTitle.isVisible = true
            txtSubTitle.text = data.subtitle
        } else {
            txtSubTitle.isVisible = false
        }

        // The Int is passed to the resource-id overload of setAnimation; the animation plays once.
        if (data.lottieImageName != null) {
            imageLottieStatus.setAnimation(data.lottieImageName)
            imageLottieStatus.loop(false)
            // Rewinding to frame zero keeps the first frame on screen during the 350 ms wait
            // before playback starts.
            imageLottieStatus.progress = 0f
            // start from the first frame, then play after a short delay
            imageLottieStatus.postDelayed({ imageLottieStatus.playAnimation() }, 350)
        } else {
            imageLottieStatus.isVisible = false
        }

        // The success close button always reports action 0, so a primary button whose btnAction is
        // 0 cannot be told apart from it.
        successCloseBtn.setOnClickListener { listener?.onButtonAction(0) }

        if (data.btnPrimary != null) {
            layoutBtn.isVisible = true
            txtBtn.text = data.btnPrimary.btnName
            layoutBtn.setOnClickListener { listener?.onButtonAction(data.btnPrimary.btnAction) }
        } else {
            layoutBtn.isVisible = false
        }
    }

    interface StatusListener {
        fun onButtonAction(action: Int)
        fun onNavigateBack()
    }

    /**
     * Serializable so that it can be stored in the argument Bundle; by default the screen is a
     * success with no subtitle, animation or button.
     */
    data class StatusData(
        val title: String,
        val lottieImageName: Int? = null,
        val isSuccess: Boolean = true,
        val subtitle: String? = null,
        val btnPrimary: StatusBtn? = null
    ) : Serializable

    /**
     * btnAction is passed unchanged to onButtonAction when the primary button is tapped.
     */
    data class StatusBtn(val btnName: String, val btnAction: Int) : Serializable

    /**
     * Factory for StatusFragment.
     */
    companion object {
        fun newInstance(statusData: StatusData): StatusFragment =
            StatusFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("status_data", statusData)
                }
            }
    }
}
