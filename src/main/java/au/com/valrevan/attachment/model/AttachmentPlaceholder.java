/*
 * An empty final class with no fields or methods.
 */
package au.com.valrevan.attachment.model;

public final class AttachmentPlaceholder {
}
