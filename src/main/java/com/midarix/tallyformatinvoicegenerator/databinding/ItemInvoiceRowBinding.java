/*
 * Binds one invoice row layout whose root is a TableLayout holding an ImageView, an
 * AutoCompleteTextView, five EditTexts and a TextView. inflate creates the row from
 * R.layout.item_invoice_row and passes it to bind. bind resolves all eight children by ID before
 * constructing the instance, so callers reach the row's inputs through the public fields without
 * further lookups. A row missing any child throws instead of producing a partly filled binding.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midarix.tallyformatinvoicegenerator.R;

public final class ItemInvoiceRowBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView btnRemoveItem;

  @NonNull
  public final EditText etDiscount;

  @NonNull
  public final EditText etHsnCode;

  @NonNull
  public final AutoCompleteTextView etItemName;

  @NonNull
  public final EditText etQty;

  @NonNull
  public final EditText etRate;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final TextView tvRowAmount;

  private ItemInvoiceRowBinding(@NonNull TableLayout rootView,
      @NonNull ImageView btnRemoveItem, @NonNull EditText etDiscount, @NonNull EditText etHsnCode,
      @NonNull AutoCompleteTextView etItemName, @NonNull EditText etQty, @NonNull EditText etRate,
      @NonNull EditText etUnit, @NonNull TextView tvRowAmount) {
    this.rootView = rootView;
    this.btnRemoveItem = btnRemoveItem;
    this.etDiscount = etDiscount;
    this.etHsnCode = etHsnCode;
    this.etItemName = etItemName;
    this.etQty = etQty;
    this.etRate = etRate;
    this.etUnit = etUnit;
    this.tvRowAmount = tvRowAmount;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View the row root. When attachToParent is true, the
    // row is added to the end of parent's children, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_invoice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each, so a null result breaks out with
    // id naming the first missing child. If etQty and tvRowAmount were both absent, the message
    // names etQty.
    missingId: {
      id = R.id.btnRemoveItem;
      ImageView btnRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveItem == null) {
        break missingId;
      }

      id = R.id.etDiscount;
      EditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.etHsnCode;
      EditText etHsnCode = ViewBindings.findChildViewById(rootView, id);
      if (etHsnCode == null) {
        break missingId;
      }

      id = R.id.etItemName;
      AutoCompleteTextView etItemName = ViewBindings.findChildViewById(rootView, id);
      if (etItemName == null) {
        break missingId;
      }

      id = R.id.etQty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.etRate;
      EditText etRate = ViewBindings.findChildViewById(rootView, id);
      if (etRate == null) {
        break missingId;
      }

      id = R.id.etUnit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.tvRowAmount;
      TextView tvRowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmount == null) {
        break missingId;
      }

      // Reached only with all eight children found; the root must be a TableLayout for the cast.
      return new ItemInvoiceRowBinding((TableLayout) rootView, btnRemoveItem, etDiscount, etHsnCode,
          etItemName, etQty, etRate, etUnit, tvRowAmount);
    }
    // Builds the message from the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
