/*
 * MVP view contract that shows one MfaService challenge type and hands back an ItemAdapter through
 * getSmootherImpl.
 */
package mfa

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import com.valrevan.service.api.mfa.MfaService

interface ChallengeTypeView : MvpView {
    fun getSmootherImpl(): ItemAdapter
    fun showChallenge(challenge: MfaService.ChallengeType)
}
