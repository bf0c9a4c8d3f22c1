/*
 * Writes the two injected dependencies, a view model factory and a Lottie helper, straight into
 * the fields of BusinessEligibilityCheckFragment. The two setters are independent, and each field
 * stays unset until its own setter runs.
 */
package app.ntb.status;

import app.util.ViewModelFactory2;
import au.com.valrevan.banking.bos.viewmodel.BusinessEligibilityCheckViewModel;
import au.com.valrevan.lottie.model.LottieHelper;

public final class BusinessEligibilityCheckInjector {
    public static void injectViewModelFactory(BusinessEligibilityCheckFragment businessEligibilityCheckFragment, ViewModelFactory2<BusinessEligibilityCheckViewModel> viewModelFactory) {
        businessEligibilityCheckFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectLottieHelper(BusinessEligibilityCheckFragment businessEligibilityCheckFragment, LottieHelper lottieHelper) {
        businessEligibilityCheckFragment.lottieHelper = lottieHelper;
    }
}
