/*
 * Builds an address input that works in one of two modes: a read-only field showing a searched
 * address, or manual fields for address, suburb, state and postcode. setContent picks the mode
 * from the model and writes the model's values into the fields. User actions go back out through
 * one optional AddressViewListener. Taps and focus changes on the read-only fields hide the
 * keyboard before they notify the listener or open the state dropdown. Text watchers on address,
 * suburb and postcode are registered once, at construction, and pass each non-null change to
 * whichever listener is current.
 */
package au.com.valrevan.banking.ntb.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import au.com.valrevan.banking.ntb.model.NtbUiAddress
import au.com.valrevan.banking.ntb.model.setContent
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import app.ui.binding.NtbAddressBinding
import app.res2.ThemeAttrs
import app.tax.showStateDropdown
import app.util.KeyboardHelper
import app.util.updateTextIfChanged

class NtbAddressView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  // Inflated with attachToParent true, so the layout's views become children of this FrameLayout
  // directly.
  private val binding = NtbAddressBinding.inflate(LayoutInflater.from(context), this, true)
  // Every forwarding site uses a safe call, so events that arrive while no listener is set are
  // dropped.
  private var listener: AddressViewListener? = null

  init {
    val attr = context.obtainStyledAttributes(attrs, ThemeAttrs.attrs)
    try {
      // The first styled attribute is used as the hint of both address fields.
      attr.getText(0)?.let { hint ->
        binding.editSearchedAddress.inputLayout.hint = hint
        binding.editAddress.inputLayout.hint = hint
      }
    } finally {
      // Recycled in finally so the TypedArray is released even if reading the hint throws.
      attr.recycle()
    }

    binding.btnManuallyEnterAddress.setOnClickListener { listener?.onManualEntryClicked() }
    binding.btnAddressSearch.setOnClickListener { listener?.onSearchClicked() }

    // Show searched address in search mode.
    with(binding.editSearchedAddress) {
      editable = false
      alwaysShowDivider = true
      // A tap on the unfocused field only requests focus, which fires the focus listener below. A
      // tap while it already has focus reports activation.
      setOnClickListener {
        hideKeyboard()
        if (binding.editSearchedAddress.editText.hasFocus()) {
          listener?.onSearchFieldActivated()
        } else {
          binding.editSearchedAddress.editText.requestFocus()
        }
      }
      editorOnFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
        hideKeyboard()
        listener?.onSearchFocusChanged(isFocused)
      }
    }

    with(binding.editState) {
      editable = false
      alwaysShowDivider = true
      setOnClickListener {
        hideKeyboard()
        // The focus listener already opens the dropdown when focus arrives. So a click opens it
        // directly only when the field is already focused; otherwise the click requests focus and
        // lets that listener open it once.
        if (binding.editState.editText.isFocused) {
          bindStateField()
        } else {
          binding.editState.editText.requestFocus()
        }
      }
      editorOnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          hideKeyboard()
          bindStateField()
        }
      }
    }

    observeAddress()
  }

  private fun showSearchMode() {
    binding.editSearchedAddress.show()
    binding.layoutManuallyEnteredAddress.hide()
    binding.btnAddressSearch.hide()
    binding.btnManuallyEnterAddress.show()
  }

  private fun showManualMode() {
    binding.editSearchedAddress.hide()
    binding.layoutManuallyEnteredAddress.show()
    binding.btnAddressSearch.show()
    binding.btnManuallyEnterAddress.hide()
  }

  private fun hideKeyboard() {
    context?.let { KeyboardHelper.hideKeyboard(it, this) }
  }

  private fun bindStateField() = binding.editState.run {
    showStateDropdown(this) { state ->
      listener?.onStateChanged(state)
      // After a state is picked, the postcode gets focus and the keyboard unless it already holds
      // text and shows no error. For example, "2000" with a blank error leaves focus as it is,
      // while an empty postcode takes focus.
      if (binding.editPostcode.txtError.text.isBlank() && binding.editPostcode.editText.text.isNotBlank()) {
        return@showStateDropdown
      }
      binding.editPostcode.editText.requestFocus()
      KeyboardHelper.showKeyboard(binding.editPostcode.context, binding.editPostcode.editText)
    }
  }

  private fun observeAddress() = with(binding) {
    editAddress.addTextChangedCallbacks { editable ->
      editable?.toString()?.let { listener?.onAddressChanged(it) }
    }
    editSuburb.addTextChangedCallbacks { editable ->
      editable?.toString()?.let { listener?.onSuburbChanged(it) }
    }
    editPostcode.addTextChangedCallbacks { editable ->
      editable?.toString()?.let { listener?.onPostcodeChanged(it) }
    }
  }

  fun setContent(address: NtbUiAddress) {
    // The two mode methods flip the same four views, so the search button and the manual-entry
    // button are never both visible.
    if (address.isManuallyEntered) showManualMode() else showSearchMode()
    // Values are written to the fields of both modes, including the hidden one, so switching modes
    // later shows current data.
    binding.editSearchedAddress.editText.updateTextIfChanged(address.searchedAddress)
    binding.editAddress.setContent(address.address)
    binding.editSuburb.setContent(address.suburb)
    binding.editState.setContent(address.state)
    binding.editPostcode.setContent(address.postcode)
  }

  fun setImeGoAction(action: () -> Unit) = binding.editPostcode.run {
    editText.imeOptions = EditorInfo.IME_ACTION_GO
    editText.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_GO) {
        v.clearFocus()
        action.invoke()
        return@setOnEditorActionListener true
      }

      false
    }
  }

  fun setImeNextAction() {
    // Only the IME option changes; an editor action listener set earlier by setImeGoAction stays
    // attached.
    binding.editPostcode.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
  }

  fun setListener(addressViewListener: AddressViewListener) {
    listener = addressViewListener
  }

  fun clearListener() {
    listener = null
  }

  interface AddressViewListener {
    fun onSearchClicked()
    fun onSearchFieldActivated()
    fun onSearchFocusChanged(hasFocus: Boolean)
    fun onAddressChanged(address: String)
    fun onSuburbChanged(suburb: String)
    fun onPostcodeChanged(postcode: String)
    fun onManualEntryClicked()
    fun onStateChanged(state: String)
  }
}
