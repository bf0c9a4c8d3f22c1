/*
 * Builds a CardHolder from a DTO's account number, account name and status description, in that
 * order.
 */
package app.repository.mapper;

import au.com.valrevan.repository.accounts.model.CardHolder;

import com.valrevan.service.api.account.model.CardHolderDto;

public class CardHolderMapper {
   public CardHolder map(CardHolderDto dto) {
      return new CardHolder(dto.accountNumber, dto.accountName, dto.statusDescription);
   }
}
