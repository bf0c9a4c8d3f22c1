/*
 * Shows an alert dialog with an image, an optional title and message, and one or two text buttons,
 * all chosen by a serializable DialogData that newInstance validates and stores in the fragment
 * arguments. onCreateDialog reads that data back through getData, inflates the layout, hides parts
 * whose resource id is zero and wires both buttons. A tap reports the data's requestCode to the
 * DialogListener bound in onAttachToContext and then dismisses the dialog. onDetach clears the
 * listener, so taps after that only dismiss.
 */
package app.carddetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.resources.BaseFragment
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import java.io.Serializable

class CardSuccessDialogFragment : BaseFragment() {
    lateinit var txtMessage: TextView
    lateinit var txtTitle: TextView
    lateinit var img: ImageView
    lateinit var txtLeft: TextView
    lateinit var txtRight: TextView

    /**
     * Null until onAttachToContext runs and again after onDetach; the safe calls in the click
     * handlers then skip the callback.
     */
    private var listener: DialogListener? = null

    /**
     * Reports the tap before dismissing, so the callback runs while the fragment is still
     * attached.
     */
    private fun onLeftClick(view: View) {
        listener?.onLeftButtonClicked(getData().requestCode)
        dismiss()
    }

    private fun onRightClick(view: View) {
        listener?.onRightButtonClicked(getData().requestCode)
        dismiss()
    }

    /**
     * Reads the data back from the arguments on every call. requireArguments throws if no
     * arguments were set, and a missing data entry throws UnsupportedOperationException, so the
     * fragment only works when built through newInstance.
     */
    private fun getData(): DialogData {
        return requireArguments().getSerializable(KEY_DATA) as DialogData?
            ?: throw UnsupportedOperationException("Make sure you provide a data through newInstance")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val builder = AlertDialogFactory.createDialogBuilder(activity)
        // Inflated with no parent and not attached, because the alert dialog becomes the container
        // once builder.setView runs.
        val view = LayoutInflater.from(this.activity).inflate(R.layout.fragment_card_success_dialog, null, false)

        txtLeft = view.findViewById(R.id.txt_dismiss)
        txtRight = view.findViewById(R.id.txt_accept)
        txtMessage = view.findViewById(R.id.txt_message)
        txtTitle = view.findViewById(R.id.txt_title)
        img = view.findViewById(R.id.img)

        txtLeft.setOnClickListener(this::onLeftClick)
        txtRight.setOnClickListener(this::onRightClick)

        // A zero resource id means "no button", so the view is removed from layout with GONE
        // instead of being shown empty.
        val hasLeftAction = getData().txtActionLeftRes != 0
        txtLeft.setVisibility(if (hasLeftAction) View.VISIBLE else View.GONE)
        if (hasLeftAction) {
            txtLeft.setText(getData().txtActionLeftRes)
            // Only the left button has a colour override; zero keeps the colour set in the layout.
            if (getData().overrideTxtColorActionLeftWith != 0) {
                txtLeft.setTextColor(ContextCompat.getColor(txtLeft.context, getData().overrideTxtColorActionLeftWith))
            }
        }

        val hasRightAction = getData().txtActionRightRes != 0
        txtRight.setVisibility(if (hasRightAction) View.VISIBLE else View.GONE)
        if (hasRightAction) {
            txtRight.setText(getData().txtActionRightRes)
        }

        // Unlike the message, the title is never hidden: a zero id leaves the layout's own text.
        if (getData().txtTitleRes != 0) {
            txtTitle.setText(getData().txtTitleRes)
        }

        val hasMessage = getData().txtMessageRes != 0
        txtMessage.setVisibility(if (hasMessage) View.VISIBLE else View.GONE)
        if (hasMessage) {
            txtMessage.setText(getData().txtMessageRes)
        }

        // imgRes has no default in DialogData, so every dialog sets an image.
        img.setImageResource(getData().imgRes)

        builder.setView(view)

        return builder.create()
    }

    interface DialogListener {
        fun onRightButtonClicked(requestCode: Int)
        fun onLeftButtonClicked(requestCode: Int)
    }

    /**
     * The context passed in must implement DialogListener; a failed cast is rethrown with a
     * message naming the interface.
     */
    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            listener = context as DialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements ${DialogListener::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Each Int resource field uses zero to mean "absent". The class is Serializable so it can
     * travel in the arguments Bundle.
     */
    data class DialogData(
        val txtActionLeftRes: Int = 0,
        val overrideTxtColorActionLeftWith: Int = 0,
        val txtActionRightRes: Int = 0,
        @StringRes val txtTitleRes: Int = 0,
        @StringRes val txtMessageRes: Int = 0,
        @DrawableRes val imgRes: Int,
        val requestCode: Int
    ) : Serializable {
        /**
         * Throws instead of returning false. For example, left 0 and right 0 raises
         * IllegalStateException, while left set and right 0 returns true.
         */
        fun validate(): Boolean {
            if (txtActionLeftRes == 0 && txtActionRightRes == 0) {
                throw IllegalStateException("You must provide at least one button")
            }
            return true
        }
    }

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(data: DialogData): CardSuccessDialogFragment {
            // Validating here makes bad data fail at the call site, before any fragment or dialog
            // exists.
            data.validate()
            val fragment = CardSuccessDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
