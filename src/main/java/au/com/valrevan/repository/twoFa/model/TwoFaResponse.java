package au.com.valrevan.repository.twoFa.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base of the requests that may come back asking for a second factor: the authorization to answer
 * and the device token. Kept in Java because its callers use both getTwofaAuthorization() and the
 * property form.
 */
public class TwoFaResponse implements Serializable {

    private TwoFaAuthorization twofaAuthorization;
    private String deviceToken;

    public TwoFaAuthorization getTwofaAuthorization() {
        return twofaAuthorization;
    }

    public void setTwofaAuthorization(TwoFaAuthorization twofaAuthorization) {
        this.twofaAuthorization = twofaAuthorization;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean requiresTwoFaAuthentication() {
        return twofaAuthorization != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TwoFaResponse)) return false;
        TwoFaResponse that = (TwoFaResponse) o;
        return Objects.equals(twofaAuthorization, that.twofaAuthorization)
                && Objects.equals(deviceToken, that.deviceToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(twofaAuthorization, deviceToken);
    }
}
