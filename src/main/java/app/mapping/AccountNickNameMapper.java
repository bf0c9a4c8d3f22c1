/*
 * Copies a DTO's account ID, account number and nickname, in that constructor order, into a new
 * AccountNickName. A null DTO throws a NullPointerException.
 */
package app.mapping;

import au.com.valrevan.repository.accounts.model.AccountNickName;

import com.valrevan.service.api.account.model.AccountNickNameDto;

import teldalia.MessageWalletException;

public class AccountNickNameMapper {

    public AccountNickName toAccountNickName(AccountNickNameDto dto) throws MessageWalletException {
        return new AccountNickName(dto.accountId, dto.accountNumber, dto.nickName);
    }
}
