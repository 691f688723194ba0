/*
 * Binds the product item layout, a MaterialCardView with four TextViews. Both inflate overloads
 * build the tree from R.layout.item_product and end in bind. bind resolves each TextView by ID and
 * either returns an instance with every field set or throws, naming the first view it could not
 * find.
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvProductHSN;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductRate;

  @NonNull
  public final TextView tvProductUnitGst;

  private ItemProductBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvProductHSN,
      @NonNull TextView tvProductName, @NonNull TextView tvProductRate,
      @NonNull TextView tvProductUnitGst) {
    this.rootView = rootView;
    this.tvProductHSN = tvProductHSN;
    this.tvProductName = tvProductName;
    this.tvProductRate = tvProductRate;
    this.tvProductUnitGst = tvProductUnitGst;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root is returned for bind. Attaching is left to addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order tvProductHSN, tvProductName, tvProductRate, tvProductUnitGst, with id
    // set before each lookup. With only tvProductUnitGst missing, the first three succeed and the
    // message names tvProductUnitGst.
    missingId: {
      id = R.id.tvProductHSN;
      TextView tvProductHSN = ViewBindings.findChildViewById(rootView, id);
      if (tvProductHSN == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductRate;
      TextView tvProductRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRate == null) {
        break missingId;
      }

      id = R.id.tvProductUnitGst;
      TextView tvProductUnitGst = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnitGst == null) {
        break missingId;
      }

      // Requires a MaterialCardView root for the cast.
      return new ItemProductBinding((MaterialCardView) rootView, tvProductHSN, tvProductName,
          tvProductRate, tvProductUnitGst);
    }
    // Turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
