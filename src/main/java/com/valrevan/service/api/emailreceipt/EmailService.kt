/*
 * Declares the contract for sending a resource to a list of email addresses as a Completable.
 */
package com.valrevan.service.api.emailreceipt

import com.valrevan.service.api.ValrevanService
import io.reactivex.Completable

interface EmailService : ValrevanService {

    fun senEmailToRecipients(
        resourceId: String,
        accountId: String,
        emailList: List<String>
    ): Completable
}
