/*
 * Copies the first, middle and last names and the title from a BorrowerDto into a new Borrower
 * through setters, with no null or blank checks on the values.
 */
package app.mapping;

import au.com.valrevan.repository.cards.model.Borrower;

import com.valrevan.service.api.account.model.BorrowerDto;

public class BorrowerMapper {

    public Borrower toBorrower(BorrowerDto dto) {
        Borrower borrower = new Borrower();
        borrower.setFirstName(dto.firstName);
        borrower.setMiddleName(dto.middleName);
        borrower.setLastName(dto.lastName);
        borrower.setTitle(dto.title);

        return borrower;
    }

}
