/*
 * Binds the item_country_tax_details layout, one row with a delete button, two option controls,
 * two edit fields, an options container, a country label and a flag label. Unlike the fragment
 * bindings, it offers only the three-argument inflate, so callers always state a parent and
 * whether to attach. bind resolves eight ids in order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.MBEditView;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance maps one inflated row. Creating many rows creates many separate instances over
 * separate trees.
 */
public final class ItemCountryTaxDetailsBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnDelete;

    /**
     * btnExemptionOption and btnTinOption share the type NtbCheckboxLayout and differ only by id.
     */
    @NonNull
    public final NtbCheckboxLayout btnExemptionOption;

    @NonNull
    public final NtbCheckboxLayout btnTinOption;

    /**
     * edtExemption and edtTin are both MBEditView fields, found under edt_exemption and edt_tin.
     */
    @NonNull
    public final MBEditView edtExemption;

    @NonNull
    public final MBEditView edtTin;

    @NonNull
    public final ConstraintLayout layoutTinOptions;

    @NonNull
    public final RobotoTextView txtCountry;

    @NonNull
    public final EmojiAppCompatTextView txtFlag;

    private ItemCountryTaxDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDelete, @NonNull NtbCheckboxLayout btnExemptionOption, @NonNull NtbCheckboxLayout btnTinOption, @NonNull MBEditView edtExemption, @NonNull MBEditView edtTin, @NonNull ConstraintLayout layoutTinOptions, @NonNull RobotoTextView txtCountry, @NonNull EmojiAppCompatTextView txtFlag) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnExemptionOption = btnExemptionOption;
        this.btnTinOption = btnTinOption;
        this.edtExemption = edtExemption;
        this.edtTin = edtTin;
        this.layoutTinOptions = layoutTinOptions;
        this.txtCountry = txtCountry;
        this.txtFlag = txtFlag;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryTaxDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is always inflated unattached, so parent is used only for layout params and bind
        // receives the row root.
        View root = inflater.inflate(R.layout.item_country_tax_details, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryTaxDetailsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the first unresolved id in the order btn_delete,
        // btn_exemption_option, btn_tin_option, edt_exemption, edt_tin, layout_tin_options,
        // txt_country, txt_flag.
        missingId: {
            id = R.id.btn_delete;
            // findChildViewById looks below the root only. A view of the wrong type throws
            // ClassCastException on the cast.
            ImageButton btnDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_exemption_option;
            NtbCheckboxLayout btnExemptionOption = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnExemptionOption == null) {
                break missingId;
            }

            id = R.id.btn_tin_option;
            NtbCheckboxLayout btnTinOption = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnTinOption == null) {
                break missingId;
            }

            id = R.id.edt_exemption;
            MBEditView edtExemption = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (edtExemption == null) {
                break missingId;
            }

            id = R.id.edt_tin;
            MBEditView edtTin = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (edtTin == null) {
                break missingId;
            }

            id = R.id.layout_tin_options;
            ConstraintLayout layoutTinOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTinOptions == null) {
                break missingId;
            }

            id = R.id.txt_country;
            RobotoTextView txtCountry = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCountry == null) {
                break missingId;
            }

            id = R.id.txt_flag;
            // Last lookup. Passing it is the only way to reach the return below.
            EmojiAppCompatTextView txtFlag = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtFlag == null) {
                break missingId;
            }

            // Requires the row's top element to be a FrameLayout.
            return new ItemCountryTaxDetailsBinding((FrameLayout) rootView, btnDelete,
                    btnExemptionOption, btnTinOption, edtExemption, edtTin, layoutTinOptions,
                    txtCountry, txtFlag);
        }
        // For example, a row lacking edt_tin but having all earlier views reports edt_tin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
