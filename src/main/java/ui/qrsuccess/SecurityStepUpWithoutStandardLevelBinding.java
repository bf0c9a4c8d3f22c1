/*
 * Binds the activity_security_step_up_without_standard_level layout: a ConstraintLayout root with
 * twenty required children, one of which is wrapped in its own MbErrorStatusBinding instead of
 * being stored as a view. bind looks the children up in a fixed order, wraps the error status
 * container as soon as it is found, and builds the object only when every child is present, so no
 * public field is null. inflate and inflateWithParent inflate the layout and then defer to bind;
 * an already inflated view can also be passed to bind directly.
 */
package ui.qrsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.securitysettings.R;
import au.com.valrevan.banking.securitysettings.view.widget.TickableTile;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

import com.google.android.material.appbar.AppBarLayout;

import app.databinding.MbErrorStatusBinding;
import androidx.viewbinding.ViewBindings;

public final class SecurityStepUpWithoutStandardLevelBinding {

    /**
     * The view given to bind, cast to ConstraintLayout after all twenty lookups succeed; exposed
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * imageViewEnhancedLevel, imageViewSecurityStepUpFooterInfo and imageViewUltimateLevel share
     * the ImageView type, so only constructor position tells them apart: imageView, imageView2 and
     * imageView3, in that order.
     */
    @NonNull
    public final ImageView imageViewEnhancedLevel;

    /**
     * Typed as ColorFilterImageView; the cast in bind throws ClassCastException if the layout puts
     * a different class under this id.
     */
    @NonNull
    public final ColorFilterImageView imageViewEnhancedLevelInfo;

    @NonNull
    public final ImageView imageViewSecurityStepUpFooterInfo;

    @NonNull
    public final ImageView imageViewUltimateLevel;

    @NonNull
    public final ColorFilterImageView imageViewUltimateLevelInfo;

    /**
     * Checked before the error status container, so a missing scroll view is reported even when
     * the container is also absent.
     */
    @NonNull
    public final NestedScrollView scrollViewSecurityStepUp;

    /**
     * This is a nested binding, not a view. Its own children are resolved by
     * MbErrorStatusBinding.bind.
     */
    @NonNull
    public final MbErrorStatusBinding securityStepUpErrorStatusContainer;

    /**
     * Same type as the root but a separate child view; the constructor receives it as
     * constraintLayout2, right after the nested binding.
     */
    @NonNull
    public final ConstraintLayout securityStepUpFooterContainer;

    /**
     * findChildViewById descends through the children's subtrees, so this AppBarLayout is found
     * wherever it sits beneath the root.
     */
    @NonNull
    public final AppBarLayout securityStepUpFooterContainerAppbar;

    /**
     * textViewEnhancedLevelCurrent is a plain TextView while textViewUltimateLevelCurrent is a
     * RobotoTextView; each field type must match the class the layout declares, or the casts in
     * bind fail.
     */
    @NonNull
    public final TextView textViewEnhancedLevelCurrent;

    @NonNull
    public final TextView textViewEnhancedLevelHeadline;

    @NonNull
    public final TextView textViewEnhancedLevelSubtitle;

    @NonNull
    public final RobotoTextView textViewUltimateLevelCurrent;

    @NonNull
    public final TextView textViewUltimateLevelHeadline;

    /**
     * Only the ultimate level has a recommended view; it is the fifteenth lookup in bind.
     */
    @NonNull
    public final RobotoTextView textViewUltimateLevelRecommended;

    @NonNull
    public final TextView textViewUltimateLevelSubtitle;

    @NonNull
    public final RobotoTextView textViewViewSecurityStepUpFooterInfo;

    @NonNull
    public final RobotoTextView textViewViewSecurityStepUpFooterSaveButton;

    /**
     * The two TickableTile fields are the last lookups in bind, so a missing tile is reported only
     * after every other child was found.
     */
    @NonNull
    public final TickableTile tickableTileEnhancedLevel;

    @NonNull
    public final TickableTile tickableTileUltimateLevel;

    /**
     * Parameter order follows bind's lookup order, and same-type parameters are placed by
     * position. textView to textView3 are the enhanced-level current, headline and subtitle.
     * textView4 and textView5 are the ultimate-level headline and subtitle. robotoTextView to
     * robotoTextView4 are ultimate current, ultimate recommended, footer info and footer save
     * button. tickableTile is enhanced and tickableTile2 is ultimate.
     */
    private SecurityStepUpWithoutStandardLevelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ColorFilterImageView colorFilterImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ColorFilterImageView colorFilterImageView2, @NonNull NestedScrollView nestedScrollView, @NonNull MbErrorStatusBinding errorStatusBinding, @NonNull ConstraintLayout constraintLayout2, @NonNull AppBarLayout appBarLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RobotoTextView robotoTextView, @NonNull TextView textView4, @NonNull RobotoTextView robotoTextView2, @NonNull TextView textView5, @NonNull RobotoTextView robotoTextView3, @NonNull RobotoTextView robotoTextView4, @NonNull TickableTile tickableTile, @NonNull TickableTile tickableTile2) {
        this.rootView = constraintLayout;
        this.imageViewEnhancedLevel = imageView;
        this.imageViewEnhancedLevelInfo = colorFilterImageView;
        this.imageViewSecurityStepUpFooterInfo = imageView2;
        this.imageViewUltimateLevel = imageView3;
        this.imageViewUltimateLevelInfo = colorFilterImageView2;
        this.scrollViewSecurityStepUp = nestedScrollView;
        this.securityStepUpErrorStatusContainer = errorStatusBinding;
        this.securityStepUpFooterContainer = constraintLayout2;
        this.securityStepUpFooterContainerAppbar = appBarLayout;
        this.textViewEnhancedLevelCurrent = textView;
        this.textViewEnhancedLevelHeadline = textView2;
        this.textViewEnhancedLevelSubtitle = textView3;
        this.textViewUltimateLevelCurrent = robotoTextView;
        this.textViewUltimateLevelHeadline = textView4;
        this.textViewUltimateLevelRecommended = robotoTextView2;
        this.textViewUltimateLevelSubtitle = textView5;
        this.textViewViewSecurityStepUpFooterInfo = robotoTextView3;
        this.textViewViewSecurityStepUpFooterSaveButton = robotoTextView4;
        this.tickableTileEnhancedLevel = tickableTile;
        this.tickableTileUltimateLevel = tickableTile2;
    }

    /**
     * Each ViewBindings.findChildViewById call searches beneath view and yields null when no child
     * has the id. The result is cast immediately, so a wrong class throws ClassCastException
     * rather than the message below.
     */
    @NonNull
    public static SecurityStepUpWithoutStandardLevelBinding bind(@NonNull View view) {
        // id always holds the view being looked up, so a failure names the missing one
        int id = R.id.imageViewEnhancedLevel;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.imageViewEnhancedLevelInfo;
            ColorFilterImageView colorFilterImageView = (ColorFilterImageView) ViewBindings.findChildViewById(view, id);
            if (colorFilterImageView != null) {
                id = R.id.imageViewSecurityStepUpFooterInfo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.imageViewUltimateLevel;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.imageViewUltimateLevelInfo;
                        ColorFilterImageView colorFilterImageView2 = (ColorFilterImageView) ViewBindings.findChildViewById(view, id);
                        if (colorFilterImageView2 != null) {
                            id = R.id.scrollViewSecurityStepUp;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                            if (nestedScrollView != null) {
                                id = R.id.securityStepUpErrorStatusContainer;
                                // Fetched as a plain View and then wrapped. A failure inside
                                // MbErrorStatusBinding.bind propagates from there, not through the
                                // message below.
                                View errorStatusView = ViewBindings.findChildViewById(view, id);
                                if (errorStatusView != null) {
                                    // Because the container is bound right away,
                                    // MbErrorStatusBinding's own lookups run before the footer and
                                    // text views are checked, so a failure there wins over any
                                    // later missing view.
                                    MbErrorStatusBinding errorStatusBinding = MbErrorStatusBinding.bind(errorStatusView);
                                    // id moves on only after wrapping, so a null container is
                                    // still reported under securityStepUpErrorStatusContainer.
                                    id = R.id.securityStepUpFooterContainer;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout != null) {
                                        id = R.id.securityStepUpFooterContainerAppbar;
                                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                                        if (appBarLayout != null) {
                                            id = R.id.textViewEnhancedLevelCurrent;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView != null) {
                                                id = R.id.textViewEnhancedLevelHeadline;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = R.id.textViewEnhancedLevelSubtitle;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.textViewUltimateLevelCurrent;
                                                        RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(view, id);
                                                        if (robotoTextView != null) {
                                                            id = R.id.textViewUltimateLevelHeadline;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                id = R.id.textViewUltimateLevelRecommended;
                                                                RobotoTextView robotoTextView2 = (RobotoTextView) ViewBindings.findChildViewById(view, id);
                                                                if (robotoTextView2 != null) {
                                                                    id = R.id.textViewUltimateLevelSubtitle;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = R.id.textViewViewSecurityStepUpFooterInfo;
                                                                        RobotoTextView robotoTextView3 = (RobotoTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (robotoTextView3 != null) {
                                                                            id = R.id.textViewViewSecurityStepUpFooterSaveButton;
                                                                            RobotoTextView robotoTextView4 = (RobotoTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (robotoTextView4 != null) {
                                                                                id = R.id.tickableTileEnhancedLevel;
                                                                                TickableTile tickableTile = (TickableTile) ViewBindings.findChildViewById(view, id);
                                                                                if (tickableTile != null) {
                                                                                    id = R.id.tickableTileUltimateLevel;
                                                                                    TickableTile tickableTile2 = (TickableTile) ViewBindings.findChildViewById(view, id);
                                                                                    if (tickableTile2 != null) {
                                                                                        // Reached with all twenty children found; the root
                                                                                        // is cast to ConstraintLayout here, last of all.
                                                                                        return new SecurityStepUpWithoutStandardLevelBinding((ConstraintLayout) view, imageView, colorFilterImageView, imageView2, imageView3, colorFilterImageView2, nestedScrollView, errorStatusBinding, constraintLayout, appBarLayout, textView, textView2, textView3, robotoTextView, textView4, robotoTextView2, textView5, robotoTextView3, robotoTextView4, tickableTile, tickableTile2);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, with every view up to
        // textViewUltimateLevelHeadline present but textViewUltimateLevelRecommended absent, the
        // fifteenth check fails and the message names textViewUltimateLevelRecommended.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Uses no parent, so the inflated root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static SecurityStepUpWithoutStandardLevelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static SecurityStepUpWithoutStandardLevelBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects;
        // viewGroup, when given, only supplies layout params at this point.
        View viewInflate = layoutInflater.inflate(R.layout.activity_security_step_up_without_standard_level, viewGroup, false);
        // Attaching happens here, so attachToParent true needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attach, so a missing child throws with the view already added to
        // viewGroup.
        return bind(viewInflate);
    }

    /**
     * Returns the exact view bind received, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
