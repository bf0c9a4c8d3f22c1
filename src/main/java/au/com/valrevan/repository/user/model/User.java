/*
 * Mutable bean of the customer's profile, filled through setters and read through getters. Every
 * String and the Boolean field start as null, sapAccountsOnly as false, and timeReceived as the
 * construction time. It overrides CachedResponse's timeReceived accessors with its own field, so
 * the cache age runs from when the object was built unless a setter replaces the value.
 * hasProfileImage is the only derived value. UserHelper builds display names from the name fields,
 * and UserWrapper reads preferredName and hasProfileImage for its flags.
 */
package au.com.valrevan.repository.user.model;

import app.common.CachedResponse;

/**
 * The logged-in customer: names (as the login has them and as the party record has them), login
 * times, MAC and profile picture. Kept in Java because its callers use both getMac() and the
 * property form.
 */
public class User extends CachedResponse {

    /**
     * UserHelper uses the login-name trio. getShortDisplayName falls back to firstName when
     * preferredName is null or blank, and getFormalDisplayName joins first, middle and last
     * without the blank parts. For example, "Ann", null, "Lee" gives "Ann Lee".
     */
    private String firstName;
    private String middleName;
    private String lastName;
    private String username;
    /**
     * Kept as the raw string. No date parsing or validation happens in this class.
     */
    private String dateOfBirth;
    private String personFirstName;
    private String personMiddleName;
    private String personLastName;
    private String alsoKnownFirstName;
    private String alsoKnownMiddleName;
    private String alsoKnownLastName;
    /**
     * UserHelper and UserWrapper treat a blank value as absent. Setting this to " " therefore
     * shows firstName as the short name, and hasPreferredName returns false.
     */
    private String preferredName;
    /**
     * hasProfileImage checks this with isEmpty, not isBlank. Null and "" mean no picture, but " "
     * counts as one.
     */
    private String profilePicture;
    private String mobile;
    /**
     * The login and logoff times are stored as the strings received. Nothing here parses them or
     * enforces an order between logon, logoff and the mobile or desktop logins.
     */
    private String lastLogon;
    private String lastLogoff;
    private String lastPasswordChange;
    private String omnitureUserId;
    private String mobileLastLogin;
    private String desktopLastLogin;
    private String mac;
    /**
     * Boxed, so it can be null for "unset" as well as true or false. Unboxing getShowCategories()
     * into a Java boolean throws a NullPointerException while it is unset.
     */
    private Boolean showCategories;
    /**
     * Primitive, so it reads false until set. The getter is named getSapAccountsOnly rather than
     * isSapAccountsOnly.
     */
    private boolean sapAccountsOnly;
    /**
     * Stamped once at construction from CachedResponse's clock. setTimeReceived overwrites it.
     */
    private long timeReceived = CachedResponse.Companion.currentTimeMillis();

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPersonFirstName() {
        return personFirstName;
    }

    public void setPersonFirstName(String personFirstName) {
        this.personFirstName = personFirstName;
    }

    public String getPersonMiddleName() {
        return personMiddleName;
    }

    public void setPersonMiddleName(String personMiddleName) {
        this.personMiddleName = personMiddleName;
    }

    public String getPersonLastName() {
        return personLastName;
    }

    public void setPersonLastName(String personLastName) {
        this.personLastName = personLastName;
    }

    public String getAlsoKnownFirstName() {
        return alsoKnownFirstName;
    }

    public void setAlsoKnownFirstName(String alsoKnownFirstName) {
        this.alsoKnownFirstName = alsoKnownFirstName;
    }

    public String getAlsoKnownMiddleName() {
        return alsoKnownMiddleName;
    }

    public void setAlsoKnownMiddleName(String alsoKnownMiddleName) {
        this.alsoKnownMiddleName = alsoKnownMiddleName;
    }

    public String getAlsoKnownLastName() {
        return alsoKnownLastName;
    }

    public void setAlsoKnownLastName(String alsoKnownLastName) {
        this.alsoKnownLastName = alsoKnownLastName;
    }

    public String getPreferredName() {
        return preferredName;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastLogon() {
        return lastLogon;
    }

    public void setLastLogon(String lastLogon) {
        this.lastLogon = lastLogon;
    }

    public String getLastLogoff() {
        return lastLogoff;
    }

    public void setLastLogoff(String lastLogoff) {
        this.lastLogoff = lastLogoff;
    }

    public String getLastPasswordChange() {
        return lastPasswordChange;
    }

    public void setLastPasswordChange(String lastPasswordChange) {
        this.lastPasswordChange = lastPasswordChange;
    }

    public String getOmnitureUserId() {
        return omnitureUserId;
    }

    public void setOmnitureUserId(String omnitureUserId) {
        this.omnitureUserId = omnitureUserId;
    }

    public String getMobileLastLogin() {
        return mobileLastLogin;
    }

    public void setMobileLastLogin(String mobileLastLogin) {
        this.mobileLastLogin = mobileLastLogin;
    }

    public String getDesktopLastLogin() {
        return desktopLastLogin;
    }

    public void setDesktopLastLogin(String desktopLastLogin) {
        this.desktopLastLogin = desktopLastLogin;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Boolean getShowCategories() {
        return showCategories;
    }

    public void setShowCategories(Boolean showCategories) {
        this.showCategories = showCategories;
    }

    public boolean getSapAccountsOnly() {
        return sapAccountsOnly;
    }

    public void setSapAccountsOnly(boolean sapAccountsOnly) {
        this.sapAccountsOnly = sapAccountsOnly;
    }

    /**
     * These overrides make CachedResponse measure this response's age from the field above rather
     * than from any value of its own.
     */
    @Override
    public long getTimeReceived() {
        return timeReceived;
    }

    @Override
    public void setTimeReceived(long timeReceived) {
        this.timeReceived = timeReceived;
    }

    /**
     * Example: null gives false, "" gives false, and " " gives true.
     */
    public boolean hasProfileImage() {
        return profilePicture != null && !profilePicture.isEmpty();
    }
}
