/*
 * Binds the customer item layout, a MaterialCardView holding three TextViews. Either inflate
 * overload creates the view tree from R.layout.item_customer and passes it to bind. bind returns
 * an instance only after all three children are found and throws otherwise.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midarix.tallyformatinvoicegenerator.R;

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerGstin;

  @NonNull
  public final TextView tvCustomerName;

  private ItemCustomerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerGstin,
      @NonNull TextView tvCustomerName) {
    this.rootView = rootView;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerGstin = tvCustomerGstin;
    this.tvCustomerName = tvCustomerName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the root gets layout parameters from it but stays unattached unless
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one comes back null the break leaves id naming that
    // view. If tvCustomerGstin is missing, the message names it, after tvCustomerAddress was
    // found.
    missingId: {
      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerGstin;
      TextView tvCustomerGstin = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerGstin == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or the cast throws ClassCastException.
      return new ItemCustomerBinding((MaterialCardView) rootView, tvCustomerAddress, tvCustomerGstin,
          tvCustomerName);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
