/*
 * Holds one token update as fixed values: the token type, its initiator, the time as a long and as
 * preformatted text, and the device and network address it came from.
 */
package au.com.valrevan.repository.user.model;

/**
 * One token update in the TokensLogger history.
 */
public class TokenEntry {
    private final String tokenType;
    private final String initiator;
    private final long timestamp;
    private final String formattedTime;
    private final String deviceSecurityId;
    private final String networkIpAddress;

    /**
     * Stores every argument as given. There are no null checks, and formattedTime is not derived
     * from timestamp, so the caller keeps the two in step.
     */
    public TokenEntry(String tokenType, String initiator, long timestamp, String formattedTime, String deviceSecurityId, String networkIpAddress) {
        this.tokenType = tokenType;
        this.initiator = initiator;
        this.timestamp = timestamp;
        this.formattedTime = formattedTime;
        this.deviceSecurityId = deviceSecurityId;
        this.networkIpAddress = networkIpAddress;
    }
}
