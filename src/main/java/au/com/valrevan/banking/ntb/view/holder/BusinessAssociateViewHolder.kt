/*
 * Fills a business associate row from item.item: the first name, a full name built from a two- or
 * three-part string resource, the roles text and a Yes/No signatory label. The shares header,
 * shares value, ownership header and ownership value are shown or hidden together by
 * hasSharesBeneficiallyHeld. The ownership figure is formatted as an amount without a currency
 * symbol.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accounts.formatAmountOrDefault
import app.ui.binding.BusinessAssociateItemBinding
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.item.BusinessAssociateItem
import java.math.BigDecimal

class BusinessAssociateViewHolder private constructor(private val binding: BusinessAssociateItemBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(BusinessAssociateItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: BusinessAssociateItem) {
        val value = item.item
        binding.txtBusinessAssociateFirstName.text = value.firstName

        // A null or empty middle name picks the resource without it, so the middle slot is left
        // out rather than filled with empty text; e.g. first Ann, last Lee formats
        // bos_full_name_no_middlename with two arguments.
        val fullname = if (value.middleName.isNullOrEmpty()) {
            binding.txtFullName.context.getString(
                R.string.bos_full_name_no_middlename,
                value.firstName,
                value.lastName
            )
        } else {
            binding.txtFullName.context.getString(
                R.string.bos_full_name,
                value.firstName,
                value.middleName,
                value.lastName
            )
        }
        binding.txtFullName.text = fullname

        binding.txtRole.text = value.roles
        binding.txtSharesBeneficiallyHeldHeader.setVisibleIf(value.hasSharesBeneficiallyHeld)
        binding.txtSharesBeneficiallyHeld.setVisibleIf(value.hasSharesBeneficiallyHeld)
        binding.txtOwnershipHeader.setVisibleIf(value.hasSharesBeneficiallyHeld)
        binding.txtOwnership.setVisibleIf(value.hasSharesBeneficiallyHeld)
        // With no ownership value, the ownership text is cleared, so a recycled row does not
        // show the text from its last bind.
        binding.txtOwnership.text = ""
        value.ownerShip?.let {
            // Parsing the value's text form gives a BigDecimal with the digits as printed, e.g.
            // 25.5 becomes 25.5; text that is not a number makes the constructor throw
            // NumberFormatException.
            val ownership = BigDecimal(it.toString())
            binding.txtOwnership.text = itemView.context.getString(
                R.string.bos_ownership,
                formatAmountOrDefault(ownership, showSymbol = false)
            )
        }
        binding.txtSignatoryAuthority.text = (if (value.isSignatoryAuthority) "Yes" else "No")
    }
}
