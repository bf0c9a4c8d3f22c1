/*
 * Concrete status fragment: newInstance puts the StatusData under STATUS_DATA, the key the base
 * class requires, and injection goes through the app component.
 */
package app.status.fragment

import android.os.Bundle
import app.util.getAppComponent

class StatusFragment : BaseStatusFragment() {
    companion object {
        fun newInstance(statusData: StatusData): BaseStatusFragment {
            val bundle = Bundle().apply {
                putSerializable(STATUS_DATA, statusData)
            }
            return StatusFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The base class calls this during attach, before its superclass attach step.
     */
    override fun injectDependencies() {
        requireBaseActivity.getAppComponent().inject(this)
    }
}
