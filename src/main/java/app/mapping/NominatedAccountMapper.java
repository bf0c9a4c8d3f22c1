/*
 * Builds a NominatedAccount from a DTO's BSB, account number and account name.
 */
package app.mapping;

import app.accounts.AccountHelper;

import au.com.valrevan.repository.accounts.model.NominatedAccount;

import com.valrevan.service.api.account.model.NominatedAccountDto;

public class NominatedAccountMapper {


    public NominatedAccount toNominatedAccount(NominatedAccountDto dto) {

        // The BSB is stored with its dashes stripped by AccountHelper.removeDashes; the account
        // number is passed on as received.
        String bsbWithoutDash = AccountHelper.removeDashes(dto.bsb);
        NominatedAccount nominatedAccount =
                new NominatedAccount(bsbWithoutDash, dto.accountNumber);
        nominatedAccount.setAccountName(dto.accountName);
        return nominatedAccount;
    }
}
