/*
 * Binds a per-country tax row that lets the user either enter a TIN or pick an exemption reason
 * from a popup list. Each bind re-reads the listener from the adapter and shows the TIN field or
 * the exemption field depending on tinSelected. Every click, text edit and popup choice goes to
 * CountryTaxDetailsListener with the row's id. The popup window and its adapter live as long as
 * the holder and are refilled on each bind, while the TIN text watcher is swapped so that only the
 * one for the current item stays attached.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCountryTaxDetailsBinding
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.item.CountryTaxDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.NoOpTextWatcher

class CountryTaxDetailsViewHolder private constructor(private val binding: ItemCountryTaxDetailsBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(ItemCountryTaxDetailsBinding.inflate(layoutInflater, parent, false))

    private var listener: CountryTaxDetailsListener? = null
    /**
     * Created once per holder and reused across binds, so setContent must clear it before adding
     * the current options.
     */
    val listPopupAdapter = ArrayAdapter<String>(binding.btnExemptionOption.context, R.layout.item_dropdown)
    val listPopupWindow = ListPopupWindow(binding.btnExemptionOption.context).apply {
        // ListPopupWindow requires an anchor view
        anchorView = binding.edtExemption
        setAdapter(listPopupAdapter)
    }

    private var tinTextListener: NoOpTextWatcher? = null

    fun setContent(item: CountryTaxDetailsItem, itemAdapterListener: ItemAdapterListener) {
        val itemContent = item.item
        // Kept in a field so the click and watcher lambdas read whichever listener the latest bind
        // set; a listener of another type leaves it null and the callbacks do nothing.
        listener = itemAdapterListener.get() as? CountryTaxDetailsListener

        // setup header
        binding.txtCountry.text = itemContent.countryName
        binding.txtFlag.text = itemContent.flagEmoji

        // setup TIN or exemption
        binding.layoutTinOptions.setVisibleIf(itemContent.exemptionEnabled)
        binding.btnTinOption.isChecked = itemContent.tinSelected
        binding.btnTinOption.setOnClickListener {
            listener?.onHasTinSelected(itemContent.id)
        }
        binding.btnExemptionOption.isChecked = !itemContent.tinSelected
        binding.btnExemptionOption.setOnClickListener {
            listener?.onNoTinSelected(itemContent.id)
        }
        binding.btnDelete.setOnClickListener { listener?.onTinHelpRequested(itemContent.id) }

        // setup TIN field
        binding.edtTin.setVisibleIf(itemContent.tinSelected)
        // The previous bind's watcher is removed before the text is set, so writing the bound
        // value is not reported through it and edits are not sent under an earlier item's id.
        tinTextListener?.let { binding.edtTin.removeTextWatcher(it) }
        binding.edtTin.text = itemContent.tin ?: ""
        val textWatcher = object : NoOpTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onTinTextChanged(itemContent.id, (sequence ?: "").toString())
            }
        }
        tinTextListener = textWatcher
        binding.edtTin.addTextWatcher(textWatcher)
        val tinError = itemContent.tinError
        if (tinError != null) {
            binding.edtTin.showError(tinError)
        } else {
            binding.edtTin.clearError()
        }

        // setup exemption field
        listPopupAdapter.run {
            clear()
            addAll(itemContent.exemptionOptions.map { it.text })
        }
        // position indexes exemptionOptions directly, which matches because the adapter was just
        // filled from the same list in the same order; e.g. tapping the second entry sends
        // exemptionOptions[1].id.
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            listPopupWindow.dismiss()
            listener?.onTinReasonSelected(itemContent.exemptionOptions[position].id, itemContent.id)
        }
        binding.edtExemption.setVisibleIf(!itemContent.tinSelected)
        binding.edtExemption.text = itemContent.exemption ?: ""
        binding.edtExemption.setOnClickListener {
            listPopupWindow.show()
        }
    }

    interface CountryTaxDetailsListener {
        fun onHasTinSelected(id: String)
        fun onNoTinSelected(id: String)
        fun onTinTextChanged(id: String, text: String)
        fun onTinHelpRequested(id: String)
        fun onTinReasonSelected(reasonId: String, id: String)
    }
}
