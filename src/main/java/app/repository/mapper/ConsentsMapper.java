/*
 * Builds Consents from a ConsentDto's creditLimitIncreaseInvite and overlimit values, passed in
 * that order.
 */
package app.repository.mapper;

import au.com.valrevan.repository.accounts.model.Consents;

import com.valrevan.service.api.account.model.ConsentDto;

public class ConsentsMapper {
   public Consents map(ConsentDto consentDto) {
      return new Consents(consentDto.creditLimitIncreaseInvite, consentDto.overlimit);
   }
}
