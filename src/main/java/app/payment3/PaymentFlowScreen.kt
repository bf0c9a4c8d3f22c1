/*
 * Analytics timing for PaymentFlowv2. recordTiming sets the interval from the template's
 * timeCreated.
 */
package app.payment3

import analytics.AnalyticsTiming
import com.valrevan.service.api.payment.model.PaymentTemplateDto

class PaymentFlowScreen : AnalyticsTiming("PaymentFlowv2") {
    companion object {
    }

    fun recordTiming(paymentTemplateDto: PaymentTemplateDto) {
        // Example: a current time of 4500 minus a timeCreated of 1000 gives 3500.
        timingInterval = System.currentTimeMillis() - paymentTemplateDto.timeCreated
    }
}
