/*
 * Wraps the recent-invoice list item layout, a MaterialCardView holding one image and four text
 * views, and exposes those views as typed fields. Both inflate overloads create the view tree and
 * hand it to bind, which looks up each child by id in a fixed order and throws if any is absent.
 * As a result, a binding object exists only when all five children were found. The root is cast to
 * MaterialCardView, so the layout's top view must be that type.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midarix.tallyformatinvoicegenerator.R;

public final class ItemRecentInvoiceBinding implements ViewBinding {
  /**
   * The view passed to bind itself, returned by getRoot; unlike the other fields it is not looked
   * up as a child.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivInvoiceIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoiceNumber;

  private ItemRecentInvoiceBinding(@NonNull final MaterialCardView rootView,
      @NonNull final ImageView ivInvoiceIcon, @NonNull final TextView tvAmount,
      @NonNull final TextView tvCustomerName, @NonNull final TextView tvDate,
      @NonNull final TextView tvInvoiceNumber) {
    this.rootView = rootView;
    this.ivInvoiceIcon = ivInvoiceIcon;
    this.tvAmount = tvAmount;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentInvoiceBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent and false, so the view comes back detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentInvoiceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the inflated root rather
    // than the parent; the parent only supplies layout params, and attaching is done by hand
    // below.
    final View root = inflater.inflate(R.layout.item_recent_invoice, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentInvoiceBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break id still names the view that failed; if
      // tvDate is absent, the message names tvDate.
      id = R.id.ivInvoiceIcon;
      final ImageView ivInvoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInvoiceIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      final TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      final TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      final TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      final TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type throws ClassCastException here.
      return new ItemRecentInvoiceBinding((MaterialCardView) rootView, ivInvoiceIcon, tvAmount,
          tvCustomerName, tvDate, tvInvoiceNumber);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
