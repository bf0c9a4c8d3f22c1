/*
 * Renders a single ProductOffer as a ProductOfferDetailsModelItem in the view binding's root. The
 * offer travels in the fragment arguments under the key "offer", so instances should come from
 * newInstance for that key to be present when onViewCreated reads it back.
 */
package app.injection.setters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.modelitem.applyDefaultLayout
import app.modelitem.getOffsetModelItemRendererProvider
import au.com.afg.offers.R
import au.com.valrevan.banking.offset.modelitem.ProductOfferDetailsModelItem
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.renderItem
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.view.MvpFragment
import offers.binding.FragmentOfferDetailsBinding

class ProductOfferDetailsFragment : MvpFragment() {
    companion object {
        fun newInstance(productOffer: ProductOffer): ProductOfferDetailsFragment {
            return ProductOfferDetailsFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onViewCreated; the offer must be
                    // Serializable to fit in the Bundle.
                    putSerializable("offer", productOffer)
                }
            }
        }
    }

    lateinit var binding: FragmentOfferDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated with no parent, so the root's layout params come from whatever container the
        // fragment is placed in.
        binding = FragmentOfferDetailsBinding.inflate(inflater)

        return binding.root
    }

    /**
     * requireArguments throws if the fragment has no arguments, while a missing or mistyped
     * "offer" entry just leaves the view empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireArguments().getSerializable("offer") as? ProductOffer)?.let { item ->
            binding.root.renderItem(
                layoutInflater.getOffsetModelItemRendererProvider(),
                ProductOfferDetailsModelItem(item).applyDefaultLayout().applyLayoutParams {
                    // Adds a bottom margin on top of the default item layout.
                    bottomMarginResId = R.dimen.offset_product_offer_details_bottom_margin
                }
            )
        }
    }
}
