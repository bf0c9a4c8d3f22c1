/*
 * Keeps two favourite-account records in encrypted storage: a list of source accounts, and a list
 * of destination accounts for each source. Reads load the stored wrapper, use an empty one when
 * nothing is stored, and sort the result with MostFavoriteAccountComparator. Writes load the
 * wrapper, update it with addUpdate and save it back under the same key. Recording a from-to pair
 * also records the from account, so the per-source lookup can fall back to the source list.
 */
package app.payments;

import au.com.valrevan.repository.payment.model.FavoriteAccount;
import au.com.valrevan.repository.payment.model.FavoriteFromAccountToAccountWrapper;
import au.com.valrevan.repository.payment.model.FavoriteFromAccountWrapper;
import au.com.valrevan.repository.payment.model.MostFavoriteAccountComparator;

import app.security.EncryptedRepository;

import java.util.Collections;
import java.util.List;

public class FavoriteAccountsRepository {

    /**
     * Both keys start with the class's simple name, so renaming the class changes the keys and
     * earlier stored data is no longer read.
     */
    public static final String FAVORITE_FROM_KEY = FavoriteAccountsRepository.class.getSimpleName() + "favorite_payee_from";

    public static final String FAVORITE_TO_KEY = FavoriteAccountsRepository.class.getSimpleName() + "favorite_to_pay_to";

    private final EncryptedRepository storage;

    public FavoriteAccountsRepository(EncryptedRepository storage) {
        this.storage = storage;
    }

    private FavoriteFromAccountToAccountWrapper loadFromToWrapper() {
        return storage.get(FavoriteFromAccountToAccountWrapper.class, FAVORITE_TO_KEY);
    }

    private FavoriteFromAccountWrapper loadFromWrapper() {
        return storage.get(FavoriteFromAccountWrapper.class, FAVORITE_FROM_KEY);
    }

    public List<FavoriteAccount> getFavoriteFromAccounts() {
        FavoriteFromAccountWrapper loaded = loadFromWrapper();
        FavoriteFromAccountWrapper fromToToAccountWrapper = loaded == null ? new FavoriteFromAccountWrapper() : loaded;
        List<FavoriteAccount> allFavoriteAccounts = fromToToAccountWrapper.getAll();
        // Sorts the list returned by getAll in place and returns that same list object to the
        // caller.
        Collections.sort(allFavoriteAccounts, new MostFavoriteAccountComparator());
        return allFavoriteAccounts;
    }

    public List<FavoriteAccount> getFavoriteToAccounts(String fromAccount) {
        // A null source account skips the per-source lookup and returns the source favourites
        // instead.
        if (fromAccount == null) {
            return getFavoriteFromAccounts();
        }
        FavoriteFromAccountToAccountWrapper loaded = loadFromToWrapper();
        FavoriteFromAccountToAccountWrapper fromAccountToAccountWrapper = loaded == null ? new FavoriteFromAccountToAccountWrapper() : loaded;
        List<FavoriteAccount> allFavoriteToAccount = fromAccountToAccountWrapper.getFavoriteAccountFromList(fromAccount);
        Collections.sort(allFavoriteToAccount, new MostFavoriteAccountComparator());
        // When the source has no recorded destinations, the caller gets the source-account list
        // instead of an empty one.
        return allFavoriteToAccount.isEmpty() ? getFavoriteFromAccounts() : allFavoriteToAccount;
    }

    public void addFavoriteFrom(String accountId) {
        FavoriteFromAccountWrapper fromAccountWrapper = loadFromWrapper();
        if (fromAccountWrapper == null) {
            fromAccountWrapper = new FavoriteFromAccountWrapper();
        }
        fromAccountWrapper.addUpdate(accountId);
        storage.putValue(FAVORITE_FROM_KEY, fromAccountWrapper);
    }

    public void addFavoriteFromTo(String from, String to) {
        // 快速返回
        if (from == null) {
            return;
        }
        // The source is saved before to is checked, so a call with a null destination still
        // records the source account.
        addFavoriteFrom(from);
        if (to == null) {
            return;
        }
        FavoriteFromAccountToAccountWrapper wrapper = loadFromToWrapper();
        if (wrapper == null) {
            wrapper = new FavoriteFromAccountToAccountWrapper();
        }
        // Arguments go destination first, then source, the reverse of this method's parameters.
        wrapper.addUpdate(to, from);
        storage.putValue(FAVORITE_TO_KEY, wrapper);
    }
}
