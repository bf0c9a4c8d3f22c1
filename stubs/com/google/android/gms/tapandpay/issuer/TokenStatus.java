// Stand-in for Google Pay TapAndPay's TokenStatus (play-services-tapandpay, proprietary; not
// served here): the state of a card token in the wallet and whether it is the default card.
package com.google.android.gms.tapandpay.issuer;

public final class TokenStatus {
    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }
}
