/*
 * Flattens an API alert and its optional alertBody and alertInfo sections into one Alert, so a
 * missing section yields nulls for its fields. The resource id is chosen per category by
 * resolveResourceId, and alert links go through toAlertLinks.
 */
package category

import au.com.valrevan.repository.notification.model.Alert
import com.valrevan.service.api.gcm.model.AlertDto

/**
 * Map [AlertDto] (API client) ot [Alert]
 *
 */
class AlertMapper {
    fun toAlert(dto: AlertDto): Alert {
        return Alert(dto.id,
                dto.text,
                dto.read,
                dto.createdOn,
                dto.expiresOn,
                dto.alertBody?.createdDate,
                dto.alertBody?.timeToLive,
                dto.alertInfo?.alertCategory,
                dto.alertInfo?.id,
                dto.alertInfo?.type,
                resolveResourceId(dto),
                dto.alertBody?.creatorName,
                dto.alertBody?.creatorMac,
                dto.alertBody?.mfaActivityId,
                applicationId = dto.alertBody?.id,
                alertLinks = toAlertLinks(dto.alertBody?.alertLinks))
    }

    /**
     * The five listed categories take the id from alertInfo.id, and any other category, including
     * null, uses alertBody.resourceId. For example, "account_created_success" returns
     * alertInfo.id.
     */
    private fun resolveResourceId(dto: AlertDto): String? {
        when (dto.alertInfo?.alertCategory) {
            "account_created_success",
            "home_loan_direct_debit_fees_success",
            "home_loan_direct_debit_update_fees_success",
            "home_loan_direct_debit_update_repayment_success",
            "home_loan_direct_debit_repayment_success" -> return dto.alertInfo?.id
            else -> return dto.alertBody?.resourceId
        }
    }
}
