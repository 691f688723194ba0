/*
 * Wraps the navigation header layout, a ConstraintLayout root holding a profile card, a logo image
 * and two text views, and exposes those views as typed fields. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and then call bind. bind finds each child by
 * id in a fixed order and throws on the first one missing. The root is cast to ConstraintLayout,
 * so the layout's top view must be that type.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midarix.tallyformatinvoicegenerator.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardProfileImage;

  @NonNull
  public final ImageView ivHeaderLogo;

  @NonNull
  public final TextView tvHeaderCompanyName;

  @NonNull
  public final TextView tvHeaderGstin;

  private NavHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialCardView cardProfileImage, @NonNull final ImageView ivHeaderLogo,
      @NonNull final TextView tvHeaderCompanyName, @NonNull final TextView tvHeaderGstin) {
    this.rootView = rootView;
    this.cardProfileImage = cardProfileImage;
    this.ivHeaderLogo = ivHeaderLogo;
    this.tvHeaderCompanyName = tvHeaderCompanyName;
    this.tvHeaderGstin = tvHeaderGstin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the header is returned detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the header root; the parent
    // only contributes layout params.
    final View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block report exactly which view
      // was missing; if tvHeaderGstin is absent, the message names tvHeaderGstin.
      id = R.id.cardProfileImage;
      final MaterialCardView cardProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileImage == null) {
        break missingId;
      }

      id = R.id.ivHeaderLogo;
      final ImageView ivHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.tvHeaderCompanyName;
      final TextView tvHeaderCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCompanyName == null) {
        break missingId;
      }

      id = R.id.tvHeaderGstin;
      final TextView tvHeaderGstin = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderGstin == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout throws ClassCastException here.
      return new NavHeaderBinding((ConstraintLayout) rootView, cardProfileImage, ivHeaderLogo,
          tvHeaderCompanyName, tvHeaderGstin);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
