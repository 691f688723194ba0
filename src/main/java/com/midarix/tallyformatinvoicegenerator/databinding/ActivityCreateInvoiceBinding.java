/*
 * Wraps the activity_create_invoice layout so callers reach each of its views through a typed
 * final field instead of repeated id lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds every required child by id under that root and casts the root
 * itself to ConstraintLayout. It then passes everything to the private constructor. If any id is
 * absent, bind stops at the first one in its lookup order and throws a NullPointerException naming
 * that resource, so a binding it returns has no null field.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.midarix.tallyformatinvoicegenerator.R;

/**
 * Holds one final reference per exposed view, all assigned once in the constructor and never
 * reassigned. A caller can keep the binding for as long as it keeps the view tree.
 */
public final class ActivityCreateInvoiceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object as the public main field, because bind
   * passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvGstPercentage;

  @NonNull
  public final AutoCompleteTextView actvInvoiceTitle;

  @NonNull
  public final AutoCompleteTextView actvPaymentTerms;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButtonToggleGroup billingTypeToggle;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnAutoRound;

  @NonNull
  public final Button btnBillTo;

  @NonNull
  public final Button btnBillToShipTo;

  @NonNull
  public final Button btnCgstSgst;

  @NonNull
  public final Button btnDuplicate;

  @NonNull
  public final Button btnIgst;

  @NonNull
  public final Button btnOriginal;

  @NonNull
  public final Button btnPreviewSave;

  @NonNull
  public final Button btnSaveDraft;

  @NonNull
  public final Button btnTriplicate;

  @NonNull
  public final LinearLayout emptyItemsLayout;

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

  /**
   * Unlike the other et fields, this one is typed AutoCompleteTextView, so callers get its adapter
   * and dropdown methods rather than those of TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView etCustomerName;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etDeliveryNote;

  @NonNull
  public final TextInputEditText etFreightAmount;

  @NonNull
  public final TextInputEditText etFreightHsn;

  @NonNull
  public final TextInputEditText etGstNo;

  @NonNull
  public final TextInputEditText etInvoiceNumber;

  @NonNull
  public final TextInputEditText etNarration;

  @NonNull
  public final TextInputEditText etRoundOff;

  @NonNull
  public final TextInputEditText etShipToAddress1;

  @NonNull
  public final TextInputEditText etShipToAddress2;

  @NonNull
  public final TextInputEditText etShipToAddress3;

  @NonNull
  public final TextInputEditText etShipToContact;

  @NonNull
  public final TextInputEditText etShipToGst;

  @NonNull
  public final TextInputEditText etShipToName;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout gstConfigLayout;

  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * Not found by id: bind fills it by casting the root view, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout shipToLayout;

  @NonNull
  public final SwitchMaterial switchGstEnabled;

  @NonNull
  public final MaterialButtonToggleGroup taxTypeToggle;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddNewCustomer;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every view
   * argument before calling this.
   */
  private ActivityCreateInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvGstPercentage,
      @NonNull AutoCompleteTextView actvInvoiceTitle,
      @NonNull AutoCompleteTextView actvPaymentTerms, @NonNull AppBarLayout appBar,
      @NonNull MaterialButtonToggleGroup billingTypeToggle, @NonNull Button btnAddItem,
      @NonNull Button btnAutoRound, @NonNull Button btnBillTo, @NonNull Button btnBillToShipTo,
      @NonNull Button btnCgstSgst, @NonNull Button btnDuplicate, @NonNull Button btnIgst,
      @NonNull Button btnOriginal, @NonNull Button btnPreviewSave, @NonNull Button btnSaveDraft,
      @NonNull Button btnTriplicate, @NonNull LinearLayout emptyItemsLayout,
      @NonNull TextInputEditText etAddress1, @NonNull TextInputEditText etAddress2,
      @NonNull TextInputEditText etAddress3, @NonNull TextInputEditText etContactNo,
      @NonNull TextInputEditText etContactPerson, @NonNull AutoCompleteTextView etCustomerName,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etDeliveryNote,
      @NonNull TextInputEditText etFreightAmount, @NonNull TextInputEditText etFreightHsn,
      @NonNull TextInputEditText etGstNo, @NonNull TextInputEditText etInvoiceNumber,
      @NonNull TextInputEditText etNarration, @NonNull TextInputEditText etRoundOff,
      @NonNull TextInputEditText etShipToAddress1, @NonNull TextInputEditText etShipToAddress2,
      @NonNull TextInputEditText etShipToAddress3, @NonNull TextInputEditText etShipToContact,
      @NonNull TextInputEditText etShipToGst, @NonNull TextInputEditText etShipToName,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout gstConfigLayout,
      @NonNull LinearLayout itemsContainer, @NonNull ConstraintLayout main,
      @NonNull LinearLayout shipToLayout, @NonNull SwitchMaterial switchGstEnabled,
      @NonNull MaterialButtonToggleGroup taxTypeToggle, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAddNewCustomer,
      @NonNull TextView tvTotalAmount) {
    // Plain assignments with no checks of their own; the @NonNull annotations document the
    // contract but are not enforced at runtime.
    this.rootView = rootView;
    this.actvGstPercentage = actvGstPercentage;
    this.actvInvoiceTitle = actvInvoiceTitle;
    this.actvPaymentTerms = actvPaymentTerms;
    this.appBar = appBar;
    this.billingTypeToggle = billingTypeToggle;
    this.btnAddItem = btnAddItem;
    this.btnAutoRound = btnAutoRound;
    this.btnBillTo = btnBillTo;
    this.btnBillToShipTo = btnBillToShipTo;
    this.btnCgstSgst = btnCgstSgst;
    this.btnDuplicate = btnDuplicate;
    this.btnIgst = btnIgst;
    this.btnOriginal = btnOriginal;
    this.btnPreviewSave = btnPreviewSave;
    this.btnSaveDraft = btnSaveDraft;
    this.btnTriplicate = btnTriplicate;
    this.emptyItemsLayout = emptyItemsLayout;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etAddress3 = etAddress3;
    this.etContactNo = etContactNo;
    this.etContactPerson = etContactPerson;
    this.etCustomerName = etCustomerName;
    this.etDate = etDate;
    this.etDeliveryNote = etDeliveryNote;
    this.etFreightAmount = etFreightAmount;
    this.etFreightHsn = etFreightHsn;
    this.etGstNo = etGstNo;
    this.etInvoiceNumber = etInvoiceNumber;
    this.etNarration = etNarration;
    this.etRoundOff = etRoundOff;
    this.etShipToAddress1 = etShipToAddress1;
    this.etShipToAddress2 = etShipToAddress2;
    this.etShipToAddress3 = etShipToAddress3;
    this.etShipToContact = etShipToContact;
    this.etShipToGst = etShipToGst;
    this.etShipToName = etShipToName;
    this.footerLayout = footerLayout;
    this.gstConfigLayout = gstConfigLayout;
    this.itemsContainer = itemsContainer;
    this.main = main;
    this.shipToLayout = shipToLayout;
    this.switchGstEnabled = switchGstEnabled;
    this.taxTypeToggle = taxTypeToggle;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
    this.tvAddNewCustomer = tvAddNewCustomer;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, which is also the view held in main.
    return rootView;
  }

  @NonNull
  public static ActivityCreateInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the LayoutInflater discards the layout parameters declared on
    // the layout's root element, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the inflater can build layout
    // parameters matching the parent's type. Attaching happens separately below only when it is
    // requested.
    View root = inflater.inflate(R.layout.activity_create_invoice, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind checks the children, so if bind throws, the parent already
    // contains the root view.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The label shares its name with the String local declared after the block. Java keeps labels
    // and variables in separate namespaces, so the two do not clash. Control leaves the block
    // normally only through the return at its end.
    missingId: {
      // Each step sets id before the lookup, so a break carries the id that failed. For example,
      // if this view exists but actvInvoiceTitle does not, this check passes and the next one sets
      // id to R.id.actvInvoiceTitle and breaks. The exception then names actvInvoiceTitle.
      id = R.id.actvGstPercentage;
      // The lookup searches the root's descendants. Its generic result is cast to the declared
      // type at this assignment, so a view with this id but an incompatible class causes a
      // ClassCastException here instead of taking the missing-view path.
      AutoCompleteTextView actvGstPercentage = ViewBindings.findChildViewById(rootView, id);
      if (actvGstPercentage == null) {
        break missingId;
      }

      id = R.id.actvInvoiceTitle;
      AutoCompleteTextView actvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (actvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.actvPaymentTerms;
      AutoCompleteTextView actvPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (actvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.billingTypeToggle;
      MaterialButtonToggleGroup billingTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeToggle == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnAutoRound;
      Button btnAutoRound = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRound == null) {
        break missingId;
      }

      id = R.id.btnBillTo;
      Button btnBillTo = ViewBindings.findChildViewById(rootView, id);
      if (btnBillTo == null) {
        break missingId;
      }

      id = R.id.btnBillToShipTo;
      Button btnBillToShipTo = ViewBindings.findChildViewById(rootView, id);
      if (btnBillToShipTo == null) {
        break missingId;
      }

      id = R.id.btnCgstSgst;
      Button btnCgstSgst = ViewBindings.findChildViewById(rootView, id);
      if (btnCgstSgst == null) {
        break missingId;
      }

      id = R.id.btnDuplicate;
      Button btnDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicate == null) {
        break missingId;
      }

      id = R.id.btnIgst;
      Button btnIgst = ViewBindings.findChildViewById(rootView, id);
      if (btnIgst == null) {
        break missingId;
      }

      id = R.id.btnOriginal;
      Button btnOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = R.id.btnPreviewSave;
      Button btnPreviewSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewSave == null) {
        break missingId;
      }

      id = R.id.btnSaveDraft;
      Button btnSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDraft == null) {
        break missingId;
      }

      id = R.id.btnTriplicate;
      Button btnTriplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnTriplicate == null) {
        break missingId;
      }

      id = R.id.emptyItemsLayout;
      LinearLayout emptyItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyItemsLayout == null) {
        break missingId;
      }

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

      // Looked up as AutoCompleteTextView to match the field type, so the view behind this id in
      // the layout must be an AutoCompleteTextView or a subclass.
      id = R.id.etCustomerName;
      AutoCompleteTextView etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etDeliveryNote;
      TextInputEditText etDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryNote == null) {
        break missingId;
      }

      id = R.id.etFreightAmount;
      TextInputEditText etFreightAmount = ViewBindings.findChildViewById(rootView, id);
      if (etFreightAmount == null) {
        break missingId;
      }

      id = R.id.etFreightHsn;
      TextInputEditText etFreightHsn = ViewBindings.findChildViewById(rootView, id);
      if (etFreightHsn == null) {
        break missingId;
      }

      id = R.id.etGstNo;
      TextInputEditText etGstNo = ViewBindings.findChildViewById(rootView, id);
      if (etGstNo == null) {
        break missingId;
      }

      id = R.id.etInvoiceNumber;
      TextInputEditText etInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.etNarration;
      TextInputEditText etNarration = ViewBindings.findChildViewById(rootView, id);
      if (etNarration == null) {
        break missingId;
      }

      id = R.id.etRoundOff;
      TextInputEditText etRoundOff = ViewBindings.findChildViewById(rootView, id);
      if (etRoundOff == null) {
        break missingId;
      }

      id = R.id.etShipToAddress1;
      TextInputEditText etShipToAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etShipToAddress1 == null) {
        break missingId;
      }

      id = R.id.etShipToAddress2;
      TextInputEditText etShipToAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etShipToAddress2 == null) {
        break missingId;
      }

      id = R.id.etShipToAddress3;
      TextInputEditText etShipToAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (etShipToAddress3 == null) {
        break missingId;
      }

      id = R.id.etShipToContact;
      TextInputEditText etShipToContact = ViewBindings.findChildViewById(rootView, id);
      if (etShipToContact == null) {
        break missingId;
      }

      id = R.id.etShipToGst;
      TextInputEditText etShipToGst = ViewBindings.findChildViewById(rootView, id);
      if (etShipToGst == null) {
        break missingId;
      }

      id = R.id.etShipToName;
      TextInputEditText etShipToName = ViewBindings.findChildViewById(rootView, id);
      if (etShipToName == null) {
        break missingId;
      }

      // A view is required no matter how deeply it is nested: any descendant carrying this id
      // satisfies the check, not only a direct child.
      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.gstConfigLayout;
      LinearLayout gstConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (gstConfigLayout == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // The root is cast directly with no null check, so it has no entry in the missing-id path. A
      // root that is not a ConstraintLayout throws ClassCastException here, after all the earlier
      // lookups have already succeeded. At this point id still holds itemsContainer's value, but
      // the next step overwrites it before any break.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.shipToLayout;
      LinearLayout shipToLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipToLayout == null) {
        break missingId;
      }

      id = R.id.switchGstEnabled;
      SwitchMaterial switchGstEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchGstEnabled == null) {
        break missingId;
      }

      id = R.id.taxTypeToggle;
      MaterialButtonToggleGroup taxTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (taxTypeToggle == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // This toolbar is a MaterialToolbar, so the layout must declare this id on a view of that
      // class or a subclass.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddNewCustomer;
      TextView tvAddNewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCustomer == null) {
        break missingId;
      }

      // This is the last check. Reaching the next line means every required view was found.
      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. It is the same object as main,
      // so getRoot() and main always refer to one view.
      return new ActivityCreateInvoiceBinding((ConstraintLayout) rootView, actvGstPercentage,
          actvInvoiceTitle, actvPaymentTerms, appBar, billingTypeToggle, btnAddItem, btnAutoRound,
          btnBillTo, btnBillToShipTo, btnCgstSgst, btnDuplicate, btnIgst, btnOriginal,
          btnPreviewSave, btnSaveDraft, btnTriplicate, emptyItemsLayout, etAddress1, etAddress2,
          etAddress3, etContactNo, etContactPerson, etCustomerName, etDate, etDeliveryNote,
          etFreightAmount, etFreightHsn, etGstNo, etInvoiceNumber, etNarration, etRoundOff,
          etShipToAddress1, etShipToAddress2, etShipToAddress3, etShipToContact, etShipToGst,
          etShipToName, footerLayout, gstConfigLayout, itemsContainer, main, shipToLayout,
          switchGstEnabled, taxTypeToggle, toggleGroup, toolbar, tvAddNewCustomer, tvTotalAmount);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName converts the
    // numeric id to its readable package:type/name form so the message shows which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a checked exception, so callers
    // of bind or inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
