/*
 * Keeps an encrypted history of token events, newest first and capped at MAX_HISTORY entries.
 * updateTokens builds an entry holding both the raw timestamp and a formatted date string.
 * addTokenEntry reads the stored list through getHistory, prepends the entry, trims it, and writes
 * it back under STORE_TAG through saveHistory, all via the repository given to the constructor.
 */
package au.com.valrevan.repository.user.model;

import androidx.annotation.StringDef;

import app.security.EncryptedRepository;

import app.util.FormatUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TokensLogger {
    private static final String STORE_TAG = "tLoggerHistory";

    @StringDef({TOKEN_TYPE_FULL_ACCESS, TOKEN_TYPE_QUICK_ACCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TokenType{}
    public static final String TOKEN_TYPE_FULL_ACCESS = "full access";
    public static final String TOKEN_TYPE_QUICK_ACCESS = "partial access";
    public static final int MAX_HISTORY = 10;

    private final EncryptedRepository mEncryptedRepository;

    public TokensLogger(EncryptedRepository encryptedRepository) {
        this.mEncryptedRepository = encryptedRepository;
    }

    /**
     * Prepending keeps index 0 as the newest entry. With 10 stored entries the list grows to 11,
     * and subList(0, min(10, 11)) keeps the 10 newest and drops the oldest; with an empty history,
     * min(10, 1) keeps only the new entry.
     */
    private void addTokenEntry(TokenEntry entry) {
        List<TokenEntry> history = getHistory();
        history.add(0, entry);
        history = history.subList(0, Math.min(MAX_HISTORY, history.size()));
        saveHistory(new TokenEntries(history));
    }

    private void saveHistory(TokenEntries entries) {
        mEncryptedRepository.putValue(STORE_TAG, entries);
    }

    public TokenEntries getHistory() {
        // When nothing is stored under STORE_TAG this falls back to an empty TokenEntries, so the
        // first addTokenEntry starts a fresh list.
        return mEncryptedRepository.getOrDefault(TokenEntries.class, STORE_TAG, new TokenEntries());
    }

    public void updateTokens(@TokenType String tokenType, String initiator, long timestamp, String deviceSecurityId, String networkIpAddress) {
        addTokenEntry(new TokenEntry(
                tokenType,
                initiator,
                timestamp,
                FormatUtils.formatMillis(timestamp, "E, dd MMM yyyy HH:mm:ss"),
                deviceSecurityId,
                networkIpAddress
        ));
    }
}
