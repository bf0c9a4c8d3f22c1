/*
 * Shows a fixed loading layout while a challenge is pending. It holds no state and no listeners,
 * and create() builds a fresh instance that takes no arguments.
 */
package app.mfa.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.view.MvpFragment
import res.R

class ChallengeLoadingFragment : MvpFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_challenge_loading, container, false)
    }

    companion object Factory {
        fun create() = ChallengeLoadingFragment()
    }
}
