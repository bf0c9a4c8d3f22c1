/*
 * Sets the ViewModelFactory fields of an OffsetFragment from outside the fragment, one static
 * setter per field. Each setter takes a factory typed for a different view model or page class
 * from app.offset. Each writes its argument straight into the field with no checks, so a null
 * factory is stored as is. The fields must be visible from this package for these assignments to
 * compile, and the setters have to run before the fragment reads those fields.
 */
package app.transition.fragment;

import app.offset.DebitCardAddressViewModel;
import app.offset.DisableBackPage;
import app.offset.JointAccountHolderViewModel;
import app.offset.JointApplicantConfirmPage;
import app.offset.OffsetAccountSelectViewModel;
import app.offset.OffsetApplicationViewModel;
import app.offset.OffsetSubmitViewModel;
import app.offset.OfferSelectionPage;
import app.offset.OpenAccountViewModel;
import app.offset.PurposeOfAccountViewModel;
import app.offset.SourceOfFundsViewModel;
import app.offset.SourceOfWealthViewModel;

import app.util.ViewModelFactory;

/**
 * Every member is static and the class holds no state. Each of the twelve setters writes a
 * different field, so their order relative to one another does not matter.
 */
public final class ProviderFieldInjector {

  public static void setAccountHolderSelectorViewModelFactory(OffsetFragment instance,
      ViewModelFactory<JointAccountHolderViewModel> accountHolderSelectorViewModelFactory) {
    instance.accountHolderSelectorViewModelFactory = accountHolderSelectorViewModelFactory;
  }

  public static void setErrorLoadingViewModelFactory(OffsetFragment instance,
      ViewModelFactory<DisableBackPage> errorLoadingViewModelFactory) {
    instance.errorLoadingViewModelFactory = errorLoadingViewModelFactory;
  }

  public static void setJointApplicantConfirmApplicationViewModelFactory(OffsetFragment instance,
      ViewModelFactory<JointApplicantConfirmPage> jointApplicantConfirmApplicationViewModelFactory) {
    instance.jointApplicantConfirmApplicationViewModelFactory = jointApplicantConfirmApplicationViewModelFactory;
  }

  public static void setLoadOrInitApplicationViewModelFactory(OffsetFragment instance,
      ViewModelFactory<OffsetSubmitViewModel> loadOrInitApplicationViewModelFactory) {
    // The target field is loadOrInitApplicationViewModel, without the Factory suffix the setter
    // name carries, and it holds a factory for OffsetSubmitViewModel.
    instance.loadOrInitApplicationViewModel = loadOrInitApplicationViewModelFactory;
  }

  public static void setMortgageAccountSelectorViewModelFactory(OffsetFragment instance,
      ViewModelFactory<OffsetAccountSelectViewModel> mortgageAccountSelectorViewModelFactory) {
    instance.mortgageAccountSelectorViewModelFactory = mortgageAccountSelectorViewModelFactory;
  }

  public static void setOffsetProductDetailsViewModelFactory(OffsetFragment instance,
      ViewModelFactory<OfferSelectionPage> offsetProductDetailsViewModelFactory) {
    // A factory typed for OfferSelectionPage is stored in the field offsetProductDetailsViewModel.
    instance.offsetProductDetailsViewModel = offsetProductDetailsViewModelFactory;
  }

  public static void setOffsetViewModelFactory(OffsetFragment instance,
      ViewModelFactory<OffsetApplicationViewModel> offsetViewModelFactory) {
    instance.offsetViewModelFactory = offsetViewModelFactory;
  }

  public static void setOpenAccountViewModelFactory(OffsetFragment instance,
      ViewModelFactory<OpenAccountViewModel> openAccountViewModelFactory) {
    // Stores the factory in openAccountViewModel. That field name lacks the Factory suffix, so
    // search for it by that name when tracing where the fragment uses it.
    instance.openAccountViewModel = openAccountViewModelFactory;
  }

  public static void setPurposeOfAccountViewModelFactory(OffsetFragment instance,
      ViewModelFactory<PurposeOfAccountViewModel> purposeOfAccountViewModelFactory) {
    instance.purposeOfAccountViewModelFactory = purposeOfAccountViewModelFactory;
  }

  public static void setSelectDebitCardViewModelFactory(OffsetFragment instance,
      ViewModelFactory<DebitCardAddressViewModel> selectDebitCardViewModelFactory) {
    instance.selectDebitCardViewModelFactory = selectDebitCardViewModelFactory;
  }

  public static void setSourceOfFundsSelectorViewModelFactory(OffsetFragment instance,
      ViewModelFactory<SourceOfFundsViewModel> sourceOfFundsSelectorViewModelFactory) {
    instance.sourceOfFundsSelectorViewModelFactory = sourceOfFundsSelectorViewModelFactory;
  }

  public static void setSourceOfWealthSelectorViewModelFactory(OffsetFragment instance,
      ViewModelFactory<SourceOfWealthViewModel> sourceOfWealthSelectorViewModelFactory) {
    instance.sourceOfWealthSelectorViewModelFactory = sourceOfWealthSelectorViewModelFactory;
  }
}
