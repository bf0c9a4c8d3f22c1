package whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import app.util.getLayoutResId
import resource.resolvePackageName
import au.com.afg.whatsnew.R
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.view.widget.WhatsNewView

/**
 * Fragment which displays the foreground view of a [WhatsNewItem].
 */
class WhatsNewForegroundFragment : MvpFragment() {

    /**
     * Returns a 0x0 view, for use as placeholder when the required layout is not found.
     * @return a view with size 0x0
     */
    private fun createPlaceholderView(): View {
        val placeholderView = View(context)
        placeholderView.layoutParams = FrameLayout.LayoutParams(0, 0)
        return placeholderView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewRoot = inflater.inflate(R.layout.fragment_whats_new_foreground, container, false) as ViewGroup
        // Throws if the fragment has no arguments or the item is missing or of another type, so
        // create it through newInstance.
        val whatsNewItem = requireArguments().getSerializable(ARGS_WHATS_NEW_ITEM) as WhatsNewItem

        // With no context, the root is returned with no child added.
        context?.let { nonNullContext ->
            val viewLayoutResName = whatsNewItem.foregroundLayoutRes
            // The layout is looked up by name at runtime, and an id of 0 means it was not found.
            val viewLayoutResId = nonNullContext.getLayoutResId(viewLayoutResName, resources.resolvePackageName())
            val view = if (viewLayoutResId != 0) {
                LayoutInflater.from(nonNullContext).inflate(viewLayoutResId, null)
            } else {
                // A missing layout yields an invisible 0x0 child instead of failing the inflate.
                createPlaceholderView()
            }
            // Only views implementing WhatsNewView receive the item.
            if (view is WhatsNewView) {
                view.setWhatsNewItem(whatsNewItem)
            }
            viewRoot.addView(view)
            // Only LifecycleObserver views reach this call. Other views are just added.
            if (view is LifecycleObserver) {
                viewLifecycleOwner.lifecycle.addObserver(view)
            }
        }
        return viewRoot
    }

    companion object Factory {

        private const val ARGS_WHATS_NEW_ITEM = "WHATS_NEW_ITEM"

        /**
         * Creates a new instance of a [WhatsNewForegroundFragment] to display the given [WhatsNewItem].
         * @param whatsNewItem the `WhatsNewItem` whose foreground view is to be displayed, must not be `null`
         * @return a new instance of `WhatsNewForegroundFragment` to display the given `WhatsNewItem`
         */
        fun newInstance(whatsNewItem: WhatsNewItem): WhatsNewForegroundFragment {
            val args = Bundle()
            args.putSerializable(ARGS_WHATS_NEW_ITEM, whatsNewItem)
            val fragment = WhatsNewForegroundFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
