/*
 * Restricts annotated Int values to the three card activation codes and is kept only at source
 * level.
 */
package au.com.valrevan.repository.cards.model

import androidx.annotation.IntDef

@IntDef(flag = true,
    value = [Card.CARD_ACTIVATION_STATUS_ACTIVE,
        Card.CARD_ACTIVATION_STATUS_NOT_ACTIVE,
        Card.CARD_ACTIVATION_STATUS_UNKNOWN]
)
@Retention(AnnotationRetention.SOURCE)
annotation class CardActivationStatus()
