package payment;

/**
 * Marks a payment row that shows the amount and description.
 */
public interface AmountDescriptionListener {
}
