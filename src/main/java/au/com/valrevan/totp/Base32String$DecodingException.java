/*
 * Empty checked exception; callers can tell it apart only by its type.
 */
package au.com.valrevan.totp;

public class Base32String$DecodingException extends Exception {}
