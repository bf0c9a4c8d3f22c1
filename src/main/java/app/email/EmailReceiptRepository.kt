/*
 * Implements EmailReceiptSource by passing the resource id, account id and address list straight
 * to EmailService.senEmailToRecipients and returning its Completable.
 */
package app.email

import com.valrevan.service.api.emailreceipt.EmailService
import io.reactivex.Completable

class EmailReceiptRepository(private val emailService: EmailService) : EmailReceiptSource {

    override fun sendEmailReceipt(resourceId: String, accountId: String, emailList: MutableList<String>): Completable {
       return emailService.senEmailToRecipients(resourceId, accountId, emailList)
    }
}
