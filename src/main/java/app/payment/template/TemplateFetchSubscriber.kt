package app.payment.template

import analytics.AnalyticsTracker
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.reactive.SwallowingSingleObserver

/**
 * Same shape as TemplateSubscriber: a template and no overrides.
 */
class TemplateFetchSubscriber(
        analytics: AnalyticsTracker
) : SwallowingSingleObserver<PaymentTemplateDto>(analytics)
