/*
 * Declares injection entry points for four open-account activities, where each method takes one
 * concrete activity type so an implementation can fill that activity's dependencies.
 */
package app.di2

import au.com.valrevan.openaccount.view.activity.OpenAccountEnterNicknameActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountEnterTfnActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountPickAccountToCopyActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountTncActivity

interface OpenAccountInjector {
    fun injectPickAccountToCopy(activity: OpenAccountPickAccountToCopyActivity)
    fun injectEnterTfn(activity: OpenAccountEnterTfnActivity)
    fun injectEnterNickname(activity: OpenAccountEnterNicknameActivity)
    fun injectTnc(activity: OpenAccountTncActivity)
}
