/*
 * Converts a list of statement DTOs into an AccountStatementList. Each item is mapped with one
 * shared StatementMapper, and any item whose mapping throws is skipped.
 */
package app.mapping;

import au.com.valrevan.repository.statement.model.AccountStatementList;

import com.valrevan.service.api.statement.model.StatementDto;

import java.util.List;

import timber.log.Timber;

import statement.mapping.StatementMapper;

import teldalia.MessageWalletException;

public class AccountStatementListMapper {
    StatementMapper statementMapper = new StatementMapper();

    public AccountStatementList toAccountStatementList(List<StatementDto> statements) throws MessageWalletException {
        AccountStatementList accountStatementList = new AccountStatementList();

        // A null list is treated like an empty one and ends in the exception below.
        if (statements != null) {

            for (int index = 0; index < statements.size(); index++) {
                StatementDto dto = statements.get(index);

                // we don't want errors for mapping a single statement
                // to prevent all statements to break
                try {
                    accountStatementList.add(statementMapper.toStatement(dto));

                } catch (Exception exception) {
                    // Mapping failures are logged at debug level under this class's simple name
                    // and otherwise dropped.
                    Timber.tag(getClass().getSimpleName())
                            .d(exception);
                }

            }
        }

        // Thrown both for a null or empty input and when every item fails to map. For example,
        // three DTOs that all throw leave the size at 0 here.
        if (accountStatementList.get().size() == 0) {
            throw new MessageWalletException("No statements found");
        }
        return accountStatementList;
    }
}
