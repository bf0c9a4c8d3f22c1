/*
 * Fills the product offer details view. An icon and a header are chosen from the product type,
 * then the name, description, feature list and joined disclaimers are set. Views whose data is
 * missing are hidden. getOfferImageRes and getHeader test the product types in the same order, so
 * an offer that matches more than one type gets the icon and header of the first match.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import app.modelitem.FeatureViews
import app.util.setVisibleIf
import au.com.afg.offers.R
import au.com.valrevan.banking.offset.modelitem.ProductOfferDetailsModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.isCashProduct
import au.com.valrevan.repository.offers.model.isOffsetProduct
import au.com.valrevan.repository.offers.model.isSavingsProduct
import au.com.valrevan.repository.offers.model.isTermDepositProduct
import au.com.valrevan.repository.offers.model.isTransactionProduct
import offers.binding.ProductOfferDetailsBinding

internal class ProductOfferDetailsModelItemRenderer(modelItem: ProductOfferDetailsModelItem,
                                                    modelItemRendererProvider: ModelItemRendererProvider)
    : ModelItemRenderer<ProductOfferDetailsModelItem>(modelItem, modelItemRendererProvider) {

    // region ModelItemRenderer
    override fun onCreateView(inflater: LayoutInflater): View {
        return ProductOfferDetailsBinding.inflate(inflater).root
    }

        override fun bind(v: View) {
            val binding = ProductOfferDetailsBinding.bind(v)
            super.bind(v)

            val productOffer = modelItem.productOffer

            // getOfferImageRes is called twice on the same offer. The first call sets visibility
            // and the second sets the drawable, so an offer with no matching type shows no image.
            binding.imgProductOffer.setVisibleIf(getOfferImageRes(productOffer) != null)
            getOfferImageRes(productOffer)?.let { res ->
                binding.imgProductOffer.setImageResource(res)
            }

            // A null header or product name leaves the view with whatever text it already holds.
            getHeader(productOffer)?.let { binding.txtHeader.text = it }
            productOffer.headline?.productName?.let { binding.txtProductName.text = it }

            // The description is hidden when it is null or empty, but any non-null value, even an
            // empty one, is still written as text.
            binding.txtProductDescription.setVisibleIf(!productOffer.headline?.productDescription.isNullOrEmpty())
            productOffer.headline?.productDescription?.let { binding.txtProductDescription.text = it }
            FeatureViews.populateFeatures(binding.layoutFeatureList, productOffer.features.map { it.description })

            // Disclaimers are joined with a blank line between them, so ["A", "B"] gives "A\n\nB".
            // An empty list gives "", and an all-blank result becomes null and hides the view.
            val disclaimer = productOffer.disclaimers.joinToString("\n\n").takeIf { it.isNotBlank() }
            binding.txtDisclaimer.setVisibleIf(disclaimer != null)
            disclaimer?.let { binding.txtDisclaimer.text = it }
        }

    /**
     * Cash is checked first, then savings, offset, transaction and term deposit. Null means no
     * type matched.
     */
    private fun getOfferImageRes(offer: ProductOffer): Int? {
        return when {
            offer.isCashProduct() -> R.drawable.ic_product_offer_cma
            offer.isSavingsProduct() -> R.drawable.ic_product_offer_saving
            offer.isOffsetProduct() -> R.drawable.ic_product_offer_offset
            offer.isTransactionProduct() -> R.drawable.ic_product_offer_transaction
            offer.isTermDepositProduct() -> R.drawable.ic_product_term_deposit
            else -> null
        }
    }

    /**
     * Uses the renderer's context to resolve the string. A null result leaves the header text
     * unchanged in bind.
     */
    private fun getHeader(offer: ProductOffer): String? {
        return when {
            offer.isCashProduct() -> context.getString(R.string.offers_details_header_cma)
            offer.isSavingsProduct() -> context.getString(R.string.offers_details_header_savings)
            offer.isOffsetProduct() -> context.getString(R.string.offers_details_header_offset)
            offer.isTransactionProduct() -> context.getString(R.string.offers_details_header_transaction)
            offer.isTermDepositProduct() -> context.getString(R.string.offers_details_header_term_deposit)
            else -> null
        }
    }

    // endregion
}
