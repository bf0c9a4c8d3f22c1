/*
 * Converts a transaction AttachmentDto into a repository Attachment, copying only its id and name.
 */
package app.transaction.mapping;

import au.com.valrevan.repository.transaction.model.Attachment;

import com.valrevan.service.api.transaction.model.AttachmentDto;

public class AttachmentMapper {

    public Attachment toAttachment(AttachmentDto attachmentDto) {
        return new Attachment(attachmentDto.id, attachmentDto.name);
    }


}
