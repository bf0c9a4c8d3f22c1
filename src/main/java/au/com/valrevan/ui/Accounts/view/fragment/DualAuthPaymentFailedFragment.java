/*
 * Shows a dismissable dialog with an error message. newInstance puts the message into the fragment
 * arguments, onCreateDialog inflates the layout, binds it and copies the message into the error
 * label, and onClickSave dismisses the dialog. The click is wired in the matching binding class,
 * which attaches it to the close view.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.afg.R;
import au.com.valrevan.view.AlertDialogFactory;

import app.resources.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class DualAuthPaymentFailedFragment extends BaseFragment {

    private static final String ARG_DUAL_AUTH_ERROR = "payment_fail_error";

    @BindView(R.id.txt_error)
    TextView mTxtError;

    /**
     * Passing the message through the arguments keeps it available when the system recreates the
     * fragment; a fragment made without newInstance has no arguments and fails in onCreateDialog
     * at getString.
     */
    public static DualAuthPaymentFailedFragment newInstance(String
                                                                        errorMessage) {

        Bundle args = new Bundle();
        args.putString(ARG_DUAL_AUTH_ERROR, errorMessage);
        DualAuthPaymentFailedFragment fragment = new DualAuthPaymentFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = AlertDialogFactory.createDialogBuilder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // No parent is given because the view is put into the dialog by setView below rather than
        // into a layout.
        View view = inflater.inflate(R.layout.fragment_dual_auth_payment_failed, null, false);

        ButterKnife.bind(this, view);


        Bundle args = getArguments();

        String errorMessage = args.getString(ARG_DUAL_AUTH_ERROR);
        mTxtError.setText(errorMessage);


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
