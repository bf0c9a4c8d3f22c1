/*
 * Shows a marketplace information dialog, built from the shared dialog builder and a custom
 * layout, that its OK text closes.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import au.com.afg.marketplace.R
import au.com.afg.marketplace.R.id as IdResources
import au.com.valrevan.view.AlertDialogFactory
import app.resources.BaseFragment

class MarketplaceInfoDialogFragment : BaseFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
    // A null parent with attachToRoot false leaves the dialog, not a container, to host the view.
    val view = LayoutInflater.from(activity).inflate(
        R.layout.dialog_fragment_marketplace_info,
        null, false
    )
    builder.setView(view)

    // txt_ok must exist in this layout, or the next line throws.
    val ok = view.findViewById<View>(IdResources.txt_ok)
    ok.setOnClickListener { dismiss() }

    return builder.create()
  }

}
