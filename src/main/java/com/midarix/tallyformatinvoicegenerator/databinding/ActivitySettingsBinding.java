/*
 * Binds the activity_settings layout, whose root ConstraintLayout is exposed both by getRoot and
 * as the main field. inflate creates the tree, and bind looks up the app bar, the toolbar, four
 * cards and two text views under the root, in alphabetical order of their IDs. A missing view
 * stops bind with a NullPointerException that names it, so a returned binding never holds a null
 * field.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.midarix.tallyformatinvoicegenerator.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cardCompanyDetails;

  @NonNull
  public final MaterialCardView cardHelpSupport;

  @NonNull
  public final MaterialCardView cardTemplate;

  @NonNull
  public final MaterialCardView cardTheme;

  /**
   * This is the root view itself, not a child; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCurrentTemplate;

  @NonNull
  public final TextView tvCurrentTheme;

  /**
   * Called only from bind, after every lookup has succeeded. Arguments must be given in field
   * order, with the root first.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cardCompanyDetails, @NonNull MaterialCardView cardHelpSupport,
      @NonNull MaterialCardView cardTemplate, @NonNull MaterialCardView cardTheme,
      @NonNull ConstraintLayout main, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCurrentTemplate, @NonNull TextView tvCurrentTheme) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardCompanyDetails = cardCompanyDetails;
    this.cardHelpSupport = cardHelpSupport;
    this.cardTemplate = cardTemplate;
    this.cardTheme = cardTheme;
    this.main = main;
    this.toolbar = toolbar;
    this.tvCurrentTemplate = tvCurrentTemplate;
    this.tvCurrentTheme = tvCurrentTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. Attaching is done by the addView below, which needs
   * a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception is thrown after addView, so the new tree may already sit in
    // parent when bind fails.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // The block ends in a return, so reaching the code after it means a break fired and id names
    // the lookup that failed.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardCompanyDetails;
      MaterialCardView cardCompanyDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardCompanyDetails == null) {
        break missingId;
      }

      id = R.id.cardHelpSupport;
      MaterialCardView cardHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardHelpSupport == null) {
        break missingId;
      }

      id = R.id.cardTemplate;
      MaterialCardView cardTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardTemplate == null) {
        break missingId;
      }

      id = R.id.cardTheme;
      MaterialCardView cardTheme = ViewBindings.findChildViewById(rootView, id);
      if (cardTheme == null) {
        break missingId;
      }

      // The root's own ID is never looked up; the root is cast instead. Five lookups run before
      // this line, so a root of another type fails here only if those five views exist.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTemplate;
      TextView tvCurrentTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemplate == null) {
        break missingId;
      }

      id = R.id.tvCurrentTheme;
      TextView tvCurrentTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTheme == null) {
        break missingId;
      }

      // main and rootView get the same object, so the main field and getRoot always agree.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, appBar, cardCompanyDetails,
          cardHelpSupport, cardTemplate, cardTheme, main, toolbar, tvCurrentTemplate,
          tvCurrentTheme);
    }
    // id holds the ID that failed, for example
    // com.midarix.tallyformatinvoicegenerator:id/tvCurrentTheme once the resource name is
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in lookup order is reported. For example, with cardTheme and
    // toolbar both gone, the message names cardTheme.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
