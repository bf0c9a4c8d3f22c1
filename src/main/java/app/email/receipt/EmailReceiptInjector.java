/*
 * Sets the viewModelFactory field of an EmailReceiptActivity to the given factory.
 */
package app.email.receipt;

import au.com.valrevan.emailreceipt.EmailReceiptActivity;

import biometric.ViewModelFactory;
import di.provider.EmailReceiptViewModel;

public final class EmailReceiptInjector {
    public static void injectFactory(EmailReceiptActivity instance,
      ViewModelFactory<EmailReceiptViewModel> dependency) {
    instance.viewModelFactory = dependency;
  }
}
