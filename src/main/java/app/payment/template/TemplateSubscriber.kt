package app.payment.template

import analytics.AnalyticsTracker
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.reactive.SwallowingSingleObserver

/**
 * Adds no behaviour of its own.
 */
class TemplateSubscriber(
        analytics: AnalyticsTracker) : SwallowingSingleObserver<PaymentTemplateDto>(analytics)
