package au.com.valrevan.repository.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored TokensLogger history, newest entry first.
 */
public class TokenEntries extends ArrayList<TokenEntry> {
    public TokenEntries() {
    }

    public TokenEntries(List<TokenEntry> entries) {
        super(entries);
    }
}
