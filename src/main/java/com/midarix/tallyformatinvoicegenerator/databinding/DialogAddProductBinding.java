/*
 * Binds the add-product dialog layout, a ScrollView holding five TextInputEditText fields. Either
 * inflate variant ends in bind, which resolves each field's ID under the root. bind builds the
 * instance only when all five are present and throws otherwise. The fields are final, so the
 * references never change after construction.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.midarix.tallyformatinvoicegenerator.R;

public final class DialogAddProductBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etProductGst;

  @NonNull
  public final TextInputEditText etProductHSN;

  @NonNull
  public final TextInputEditText etProductName;

  @NonNull
  public final TextInputEditText etProductRate;

  @NonNull
  public final TextInputEditText etProductUnit;

  private DialogAddProductBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etProductGst, @NonNull TextInputEditText etProductHSN,
      @NonNull TextInputEditText etProductName, @NonNull TextInputEditText etProductRate,
      @NonNull TextInputEditText etProductUnit) {
    this.rootView = rootView;
    this.etProductGst = etProductGst;
    this.etProductHSN = etProductHSN;
    this.etProductName = etProductName;
    this.etProductRate = etProductRate;
    this.etProductUnit = etProductUnit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself comes back for bind. A true attachToParent then
    // relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.dialog_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so breaking out leaves id pointing at the
    // missing view. With etProductRate absent, the three earlier lookups succeed and the message
    // names etProductRate.
    missingId: {
      id = R.id.etProductGst;
      TextInputEditText etProductGst = ViewBindings.findChildViewById(rootView, id);
      if (etProductGst == null) {
        break missingId;
      }

      id = R.id.etProductHSN;
      TextInputEditText etProductHSN = ViewBindings.findChildViewById(rootView, id);
      if (etProductHSN == null) {
        break missingId;
      }

      id = R.id.etProductName;
      TextInputEditText etProductName = ViewBindings.findChildViewById(rootView, id);
      if (etProductName == null) {
        break missingId;
      }

      id = R.id.etProductRate;
      TextInputEditText etProductRate = ViewBindings.findChildViewById(rootView, id);
      if (etProductRate == null) {
        break missingId;
      }

      id = R.id.etProductUnit;
      TextInputEditText etProductUnit = ViewBindings.findChildViewById(rootView, id);
      if (etProductUnit == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView.
      return new DialogAddProductBinding((ScrollView) rootView, etProductGst, etProductHSN,
          etProductName, etProductRate, etProductUnit);
    }
    // Looks up the resource name of the failed ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
