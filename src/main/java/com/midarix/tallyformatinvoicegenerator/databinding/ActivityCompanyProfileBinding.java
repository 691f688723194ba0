/*
 * Binds the company profile form, R.layout.activity_company_profile, to typed fields under a
 * CoordinatorLayout root. inflate builds the tree and hands its root to bind. bind searches for
 * eighteen views in a fixed order: the save and logo buttons, fourteen text inputs, the logo image
 * and the toolbar. The first id that is not found ends the search and becomes an exception naming
 * it. Otherwise all eighteen views are passed to the private constructor, so every public field is
 * set whenever a binding is returned.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.midarix.tallyformatinvoicegenerator.R;

public final class ActivityCompanyProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSelectLogo;

  @NonNull
  public final TextInputEditText etAccountNumber;

  @NonNull
  public final TextInputEditText etAddress;

  /**
   * The second and third address lines are separate required views; removing either from the
   * layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final TextInputEditText etAddress2;

  @NonNull
  public final TextInputEditText etAddress3;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etBranch;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGstNumber;

  @NonNull
  public final TextInputEditText etIfscCode;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etStateCode;

  @NonNull
  public final TextInputEditText etStateName;

  /**
   * Required like the text inputs, so it is found by id even though no text is read from it.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Fourteen parameters share the type TextInputEditText, so swapping two of them here or in the
   * call from bind still compiles but wires one field to another view; keep the parameter list,
   * the assignments and the call in the same order.
   */
  private ActivityCompanyProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSelectLogo,
      @NonNull TextInputEditText etAccountNumber, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etAddress2, @NonNull TextInputEditText etAddress3,
      @NonNull TextInputEditText etBankName, @NonNull TextInputEditText etBranch,
      @NonNull TextInputEditText etCompanyName, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etGstNumber, @NonNull TextInputEditText etIfscCode,
      @NonNull TextInputEditText etPhoneNumber, @NonNull TextInputEditText etPincode,
      @NonNull TextInputEditText etStateCode, @NonNull TextInputEditText etStateName,
      @NonNull ImageView ivLogo, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelectLogo = btnSelectLogo;
    this.etAccountNumber = etAccountNumber;
    this.etAddress = etAddress;
    this.etAddress2 = etAddress2;
    this.etAddress3 = etAddress3;
    this.etBankName = etBankName;
    this.etBranch = etBranch;
    this.etCompanyName = etCompanyName;
    this.etEmail = etEmail;
    this.etGstNumber = etGstNumber;
    this.etIfscCode = etIfscCode;
    this.etPhoneNumber = etPhoneNumber;
    this.etPincode = etPincode;
    this.etStateCode = etStateCode;
    this.etStateName = etStateName;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root with its concrete CoordinatorLayout type, narrowing the View type declared
    // by ViewBinding, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached and the caller must place it
    // in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_company_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and each sets id first; if etEmail is missing, nine searches
    // succeed, the tenth breaks with id equal to R.id.etEmail, and etGstNumber onward are never
    // searched.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelectLogo;
      MaterialButton btnSelectLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLogo == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      TextInputEditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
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

      id = R.id.etBankName;
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBranch;
      TextInputEditText etBranch = ViewBindings.findChildViewById(rootView, id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGstNumber;
      TextInputEditText etGstNumber = ViewBindings.findChildViewById(rootView, id);
      if (etGstNumber == null) {
        break missingId;
      }

      id = R.id.etIfscCode;
      TextInputEditText etIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (etIfscCode == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, which is what keeps the @NonNull
      // fields true.
      return new ActivityCompanyProfileBinding((CoordinatorLayout) rootView, btnSave, btnSelectLogo,
          etAccountNumber, etAddress, etAddress2, etAddress3, etBankName, etBranch, etCompanyName,
          etEmail, etGstNumber, etIfscCode, etPhoneNumber, etPincode, etStateCode, etStateName,
          ivLogo, toolbar);
    }
    // Only the first missing id is reported per call, even if several views are absent; the name
    // comes back as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
