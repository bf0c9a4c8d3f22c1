/*
 * Shows a dismissable dialog with the receipt number of a payment. newInstance stores the
 * PaymentRequest in the fragment arguments as a Serializable; onCreateDialog inflates the layout,
 * binds it, reads the request back and shows its receipt number. onClickSave, wired to the done
 * view by the matching binding class, dismisses the dialog.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.afg.R;
import au.com.valrevan.repository.payment.model.PaymentRequest;
import au.com.valrevan.view.AlertDialogFactory;

import app.resources.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class DualAuthPaymentSuccessfulFragment extends BaseFragment {

    private static final String ARG_PAYMENT_REQUEST = "payment_request";

    @BindView(R.id.txt_receipt)
    TextView mTxtReceipt;

    /**
     * The request has to be Serializable to go into the Bundle, and because it is held in the
     * arguments it survives recreation of the fragment.
     */
    public static DualAuthPaymentSuccessfulFragment newInstance(PaymentRequest
                                                                        paymentRequest) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_PAYMENT_REQUEST, paymentRequest);
        DualAuthPaymentSuccessfulFragment fragment = new DualAuthPaymentSuccessfulFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = AlertDialogFactory.createDialogBuilder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.fragment_dual_auth_payment_successful, null, false);

        ButterKnife.bind(this, view);


        Bundle args = getArguments();

        // The cast is needed because getSerializable returns Serializable; a fragment created
        // without newInstance has null arguments and fails on this line.
        PaymentRequest paymentRequest = (PaymentRequest) args.getSerializable(ARG_PAYMENT_REQUEST);

        mTxtReceipt.setText(paymentRequest.getReceiptNumber());

        builder.setView(view);

        return builder.create();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @OnClick
    public void onClickSave() {
        dismiss();
    }
}
