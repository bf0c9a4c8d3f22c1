/*
 * Shows one image for an account-groups origin. newInstance stores the origin in the arguments
 * bundle under a fixed key, and onViewCreated reads it back under that same key and sets the
 * image. The binding is created in onCreateView, which runs before onViewCreated uses it.
 */
package app.migration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.account.model.AccountGroupsOrigin
import app.databinding.MigrationChooseOriginItemBinding
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment

class MigrationChooseOriginFragment : MvpFragment() {

    private var binding: MigrationChooseOriginItemBinding by viewBindingLifeCycleAwareProperty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MigrationChooseOriginItemBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null when the arguments are missing, the key is absent or the value
        // is another type; the image is then left unset.
        val accountGroupsOrigin = (arguments?.getSerializable("account_groups_origin") as? AccountGroupsOrigin)
        with(binding) {
            if (accountGroupsOrigin != null) {
                originImage.setImageResource(accountGroupsOrigin.pageImage)
                // The resource id is kept in the tag because ImageView does not report which
                // resource it shows, so the id can still be read from the view.
                originImage.tag = accountGroupsOrigin.pageImage
            }
        }
    }

    companion object {
        fun newInstance(origin: AccountGroupsOrigin): MigrationChooseOriginFragment {
            val fragment = MigrationChooseOriginFragment()
            val args = Bundle()
            // This key must match the one read in onViewCreated, or the fragment shows no image.
            args.putSerializable("account_groups_origin", origin)
            fragment.arguments = args
            return fragment
        }
    }
}
