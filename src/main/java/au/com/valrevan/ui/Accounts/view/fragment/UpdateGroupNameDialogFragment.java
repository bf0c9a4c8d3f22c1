/*
 * Shows a dialog for renaming a group and hands the user's input to a GroupNamePresenter, which
 * drives the dialog through the DetailsView methods. On attach the fragment reads the group name,
 * list position and set of blacklisted names from its arguments, builds a component that injects
 * the presenter with them, and takes the host context as its GroupNameListener. onCreateDialog
 * binds the views, wires text changes and the Done key to the presenter and then attaches it, and
 * onDestroyView detaches it. Several DetailsView methods serve other jobs here, such as
 * showLoading closing the dialog and showCount showing an error text.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.view.AlertDialogFactory;

import accounts.presenter.GroupNamePresenter;

import app.accounts.view.DetailsView;
import di.RemoteConfig;
import app.di3.UpdateGroupNameComponent;
import app.resources.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashSet;

import javax.inject.Inject;

public class UpdateGroupNameDialogFragment extends BaseFragment implements DetailsView, TextView.OnEditorActionListener {


    /**
     * Implemented by the host context; receives the accepted name together with the position that
     * was passed to newInstance.
     */
    public interface GroupNameListener {
        void onNameSubmitted(String newName, int positionInList);
    }

    private static final String TAG_GROUPNAME = "tag_groupname";
    private static final String TAG_POSITION_IN_LIST = "tag_position_in_list";
    private static final String TAG_BLACK_LIST = "tag_black_list";

    @BindView(R.id.edt_name)
    EditText mEdtField;

    @BindView(R.id.txt_error)
    TextView mTxtError;

    @BindView(R.id.txt_save)
    TextView mTxtSubmit;

    @Inject
    GroupNamePresenter presenter;

    private GroupNameListener listener;

    /**
     * All three values are required, since readArguments throws if any key is missing; the
     * blacklist travels in the Bundle as a Serializable HashSet.
     */
    public static UpdateGroupNameDialogFragment newInstance(String groupName,
                                                            int position,
                                                            HashSet<String> blackListedItems) {

        Bundle args = new Bundle();
        args.putString(TAG_GROUPNAME, groupName);
        args.putInt(TAG_POSITION_IN_LIST, position);
        args.putSerializable(TAG_BLACK_LIST, blackListedItems);
        UpdateGroupNameDialogFragment fragment = new UpdateGroupNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = AlertDialogFactory.createDialogBuilder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.edit_group_name, null, false);

        ButterKnife.bind(this, view);

        builder.setView(view);

        Dialog dialog = builder.create();

        // Views are bound before this point, so the field can take focus and listeners here.
        mEdtField.requestFocus();
        // Each text change, including the one caused by setText in showDetail, asks the presenter
        // to validate the name.
        mEdtField.addTextChangedListener(createTextWatcher(presenter));
        mEdtField.setOnEditorActionListener(this);

        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open together with the dialog window,
        // matching the focused field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Attached last so every field and listener exists before the presenter can call back into
        // this view.
        presenter.onAttach(this);

        return dialog;
    }

    @Override
    protected void onAttachToContext(Context context) {

        // getArguments() is null when newInstance was not used, and readArguments then fails on
        // its first containsKey.
        Bundle args = getArguments();

        readArguments(args);
        super.onAttachToContext(context);
        // The host context must implement GroupNameListener; otherwise the cast fails and is
        // rethrown with a message naming the context and the interface.
        try {
            listener = (GroupNameListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement " + GroupNameListener.class.getSimpleName());
        }
    }

    /**
     * Checks the three keys in turn and throws IllegalArgumentException on the first missing one,
     * then builds UpdateGroupNameComponent from the application's component and a RemoteConfig
     * module holding the three values and injects presenter into this fragment. It needs
     * getActivity() to be set, which holds while attaching.
     */
    private void readArguments(Bundle args) {
        if (!args.containsKey(TAG_GROUPNAME))
            throw new IllegalArgumentException("group name was not provided with newinstance");
        String groupName = args.getString(TAG_GROUPNAME);
        if (!args.containsKey(TAG_POSITION_IN_LIST))
            throw new IllegalArgumentException("position in list was not provided with newinstance");
        int position = args.getInt(TAG_POSITION_IN_LIST);
        if (!args.containsKey(TAG_BLACK_LIST))
            throw new IllegalArgumentException("blackListedItems were not provided with newinstance");
        HashSet<String> blackListedItems = (HashSet<String>) args.getSerializable(TAG_BLACK_LIST);
        MBankingApplication application = (MBankingApplication) getActivity().getApplication();

        UpdateGroupNameComponent
                .builder()
                .setDependencies(application.getAppComponent())
                .setModule(new RemoteConfig(groupName, position, blackListedItems))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here matches the onAttach in onCreateDialog, so the presenter stops calling
        // view methods once the views are gone.
        presenter.onDetach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep the detached context.
        listener = null;
    }

    @OnClick
    public void onClickSave() {
        presenter.onSaveClick();
    }

    @OnClick
    public void onClickCancel() {
        presenter.onCancelClick();
    }

    /**
     * The presenter's loading signal closes the dialog here rather than showing progress.
     */
    @Override
    public void showLoading() {
        dismiss();
    }

    /**
     * Shakes the error label horizontally using the shake animation; its text and visibility are
     * left as they are.
     */
    @Override
    public void hideLoading() {

        Animation shake = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.shake_horizontally_5_times);
        mTxtError.startAnimation(shake);
    }

    /**
     * Fades the error label from full opacity to none over 150 ms and only then makes it
     * INVISIBLE, so it keeps its space in the layout; nothing happens if it is not shown. The end
     * action checks mTxtError for null in case unbind cleared it before the fade ended.
     */
    @Override
    public void reload() {

        if (mTxtError.isShown()) {
            mTxtError.setAlpha(1);
            mTxtError.animate().alpha(0).setDuration(150).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (mTxtError != null) mTxtError.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Hands the accepted name and its list position to the host, then closes the dialog.
     */
    @Override
    public void showStatus(String status, int positionInList) {
        listener.onNameSubmitted(status, positionInList);
        dismiss();
    }

    /**
     * Puts the name into the field and moves the cursor to its end, so "Savings" gives selection
     * 7; the setText also fires the text watcher and so validateName.
     */
    @Override
    public void showDetail(String detail) {
        mEdtField.setText(detail);
        mEdtField.setSelection(detail.length());
    }

    /**
     * Returns true while the error label is shown; no text selection is involved.
     */
    @Override
    public boolean hasSelection() {
        return mTxtError.isShown();
    }

    /**
     * Disables the save button; clearError enables it again.
     */
    @Override
    public void finish() {
        mTxtSubmit.setEnabled(false);
    }

    /**
     * Returns the field's current text, which may be empty.
     */
    @Override
    public String getSelectedKey() {
        return mEdtField.getText().toString();
    }

    /**
     * Replaces every input filter on the field with one maximum length of count characters; with
     * 30, typing or setText beyond 30 characters is cut off.
     */
    @Override
    public void showProgressAt(int count) {
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(count);
        mEdtField.setFilters(new InputFilter[]{lengthFilter});
    }

    @Override
    public void clearError() {
        mTxtSubmit.setEnabled(true);
    }

    /**
     * errorCount is used as a string resource id, not as a number. The text is always replaced,
     * but the fade in from alpha 0 to 1 over 150 ms runs only when the label is not already shown.
     */
    @Override
    public void showCount(int errorCount) {
        mTxtError.setText(getResources().getText(errorCount));
        if (!mTxtError.isShown()) {
            mTxtError.setAlpha(0);
            mTxtError.setVisibility(View.VISIBLE);
            mTxtError.animate().alpha(1).setDuration(150);
        }
    }

    /**
     * Only onTextChanged does work, and the changed text itself is not passed to the presenter.
     */
    private TextWatcher createTextWatcher(final GroupNamePresenter groupNamePresenter) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                groupNamePresenter.validateName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    /**
     * Only the Done action is handled, and it returns true to consume the event; any other action
     * returns false so the default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                presenter.onSaveClick();
                return true;
        }
        return false;
    }


}
