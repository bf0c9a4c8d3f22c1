/*
 * Shows a banner message in a footer text view. newInstance stores the string in the arguments,
 * and onViewCreated reads it back after ButterKnife has bound the footer in onCreateView.
 */
package au.com.valrevan.dashboard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.afg.R
import butterknife.BindView
import butterknife.ButterKnife

class TravelModeBannerFragment: Fragment() {

    @BindView(R.id.txt_footer) lateinit var footer: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_travel_mode_banner, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was built without arguments; a missing key gives
        // null, which leaves the footer empty.
        val text: String? = requireArguments().getString(BANNER_MESSAGE)
        footer.text = text
    }

    companion object Factory {
        private const val BANNER_MESSAGE = "banner_message"

        fun newInstance(message: String) : TravelModeBannerFragment {
            val bundle = Bundle()
            // Stored with putSerializable, but getString still reads it back because the stored
            // value is a String.
            bundle.putSerializable(BANNER_MESSAGE, message)

            val f = TravelModeBannerFragment()
            f.arguments = bundle
            return f
        }


    }
}
