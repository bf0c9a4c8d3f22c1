package app.payment.template

import analytics.AnalyticsTracker
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.reactive.SwallowingSingleObserver

/**
 * Identical in shape to TemplateSubscriber: a template and no overrides.
 */
class TemplateObserver(
        analytics: AnalyticsTracker) : SwallowingSingleObserver<PaymentTemplateDto>(analytics)
