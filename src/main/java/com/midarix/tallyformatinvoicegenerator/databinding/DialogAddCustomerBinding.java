/*
 * Gives direct access to the ten TextInputEditText fields of the add-customer dialog layout, whose
 * root is a ScrollView. inflate builds the tree from R.layout.dialog_add_customer and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind checks the ten IDs one at a
 * time and constructs the object only after all are found. As a result, each public field is
 * non-null for the life of an instance and always refers to the same view.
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

public final class DialogAddCustomerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etAddress1;

  @NonNull
  public final TextInputEditText etAddress2;

  @NonNull
  public final TextInputEditText etAddress3;

  @NonNull
  public final TextInputEditText etContactNo;

  @NonNull
  public final TextInputEditText etContactPerson;

  @NonNull
  public final TextInputEditText etCustomerName;

  @NonNull
  public final TextInputEditText etGstin;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etStateCode;

  @NonNull
  public final TextInputEditText etStateName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * positional and must line up with the field list.
   */
  private DialogAddCustomerBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etAddress1, @NonNull TextInputEditText etAddress2,
      @NonNull TextInputEditText etAddress3, @NonNull TextInputEditText etContactNo,
      @NonNull TextInputEditText etContactPerson, @NonNull TextInputEditText etCustomerName,
      @NonNull TextInputEditText etGstin, @NonNull TextInputEditText etPincode,
      @NonNull TextInputEditText etStateCode, @NonNull TextInputEditText etStateName) {
    this.rootView = rootView;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etAddress3 = etAddress3;
    this.etContactNo = etContactNo;
    this.etContactPerson = etContactPerson;
    this.etCustomerName = etCustomerName;
    this.etGstin = etGstin;
    this.etPincode = etPincode;
    this.etStateCode = etStateCode;
    this.etStateName = etStateName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent. Attaching, if
    // asked, is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is overwritten
    // before each lookup, so it names the view that was not found. If both etAddress1 and etGstin
    // were absent, only etAddress1 would be reported, since it is checked first.
    missingId: {
      id = R.id.etAddress1;
      TextInputEditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.etAddress2;
      TextInputEditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.etAddress3;
      TextInputEditText etAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress3 == null) {
        break missingId;
      }

      id = R.id.etContactNo;
      TextInputEditText etContactNo = ViewBindings.findChildViewById(rootView, id);
      if (etContactNo == null) {
        break missingId;
      }

      id = R.id.etContactPerson;
      TextInputEditText etContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (etContactPerson == null) {
        break missingId;
      }

      id = R.id.etCustomerName;
      TextInputEditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.etGstin;
      TextInputEditText etGstin = ViewBindings.findChildViewById(rootView, id);
      if (etGstin == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etStateCode;
      TextInputEditText etStateCode = ViewBindings.findChildViewById(rootView, id);
      if (etStateCode == null) {
        break missingId;
      }

      id = R.id.etStateName;
      TextInputEditText etStateName = ViewBindings.findChildViewById(rootView, id);
      if (etStateName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast fails if the root is not a
      // ScrollView.
      return new DialogAddCustomerBinding((ScrollView) rootView, etAddress1, etAddress2, etAddress3,
          etContactNo, etContactPerson, etCustomerName, etGstin, etPincode, etStateCode,
          etStateName);
    }
    // getResourceName expands the int ID into its package:type/name form so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
