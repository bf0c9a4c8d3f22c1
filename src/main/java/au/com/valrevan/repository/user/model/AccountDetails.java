/*
 * Holds one account's profile details as a mutable bean: the two ids go to the constructor and
 * stay fixed, while every other field starts unset and is filled through its setter. Getters
 * return exactly what was last set, with no defaults or checks, so any getter other than
 * isFacility can return null. Address is Serializable too, so the whole object, including its
 * address, can be serialized.
 */
package au.com.valrevan.repository.user.model;

import java.io.Serializable;

/**
 * The contact details held for one account or facility of the profile: its mailing address and
 * email, with the flags that say whether the customer may change them. Kept in Java because its
 * callers use both isEmailReadOnly() and the property form.
 */
public class AccountDetails implements Serializable {

    /**
     * Final and set only by the constructor, so these two ids stay the same for the object's life;
     * no setters exist for them.
     */
    private final String accountId;
    private final String channelAccountId;
    /**
     * Starts null; setAddress stores the given Address object itself, so later changes to that
     * object show through getAddress.
     */
    private Address address;
    private String productName;
    private String productCode;
    private String role;
    private String source;
    private String status;
    private String accountNumber;
    private String bsb;
    private String maskedCardNumber;
    private String email;
    /**
     * Boxed Booleans: until their setters run, isEmailReadOnly, isProfileEmail and
     * isMailingAddressReadOnly return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean emailReadOnly;
    private Boolean profileEmail;
    private Boolean mailingAddressReadOnly;
    /**
     * Primitive, so unlike the flags above it reads false until setFacility is called.
     */
    private boolean facility;

    /**
     * Only the two ids are set here; every other field keeps its default of null, or false for
     * facility.
     */
    public AccountDetails(String accountId, String channelAccountId) {
        this.accountId = accountId;
        this.channelAccountId = channelAccountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getChannelAccountId() {
        return channelAccountId;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBsb() {
        return bsb;
    }

    public void setBsb(String bsb) {
        this.bsb = bsb;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Uses the is prefix although it returns a Boolean wrapper, so the result may be null.
     */
    public Boolean isEmailReadOnly() {
        return emailReadOnly;
    }

    public void setEmailReadOnly(Boolean emailReadOnly) {
        this.emailReadOnly = emailReadOnly;
    }

    public Boolean isProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail(Boolean profileEmail) {
        this.profileEmail = profileEmail;
    }

    public Boolean isMailingAddressReadOnly() {
        return mailingAddressReadOnly;
    }

    public void setMailingAddressReadOnly(Boolean mailingAddressReadOnly) {
        this.mailingAddressReadOnly = mailingAddressReadOnly;
    }

    public boolean isFacility() {
        return facility;
    }

    public void setFacility(boolean facility) {
        this.facility = facility;
    }
}
