/*
 * Binds the activity_reports layout: inflate builds the tree, and bind collects its toolbar, the
 * monthly-breakdown list and four text views into one object. The root must be a ConstraintLayout
 * and doubles as mainReportsLayout, while the other six views are found below it. bind either
 * returns a binding with all seven fields set or throws, naming the first view it could not find.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.midarix.tallyformatinvoicegenerator.R;

/**
 * Each public field is final and set once, through bind, so a binding stays tied to the single
 * tree it was built from.
 */
public final class ActivityReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainReportsLayout;

  @NonNull
  public final RecyclerView rvMonthlyBreakdown;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAvgInvoiceValue;

  @NonNull
  public final TextView tvThisMonthRevenue;

  @NonNull
  public final TextView tvTotalInvoices;

  @NonNull
  public final TextView tvTotalRevenue;

  private ActivityReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainReportsLayout, @NonNull RecyclerView rvMonthlyBreakdown,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAvgInvoiceValue,
      @NonNull TextView tvThisMonthRevenue, @NonNull TextView tvTotalInvoices,
      @NonNull TextView tvTotalRevenue) {
    this.rootView = rootView;
    this.mainReportsLayout = mainReportsLayout;
    this.rvMonthlyBreakdown = rvMonthlyBreakdown;
    this.toolbar = toolbar;
    this.tvAvgInvoiceValue = tvAvgInvoiceValue;
    this.tvThisMonthRevenue = tvThisMonthRevenue;
    this.tvTotalInvoices = tvTotalInvoices;
    this.tvTotalRevenue = tvTotalRevenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, the root is added with
   * addView after inflation, and bind then runs on the attached tree, so a missing-view exception
   * leaves the root already inside parent.
   */
  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked. After it, mainReportsLayout and getRoot
      // return the same view.
      ConstraintLayout mainReportsLayout = (ConstraintLayout) rootView;

      // The remaining lookups run in alphabetical order of ID. If both toolbar and tvTotalRevenue
      // are absent, the exception names toolbar only.
      id = R.id.rvMonthlyBreakdown;
      RecyclerView rvMonthlyBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (rvMonthlyBreakdown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvgInvoiceValue;
      TextView tvAvgInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgInvoiceValue == null) {
        break missingId;
      }

      id = R.id.tvThisMonthRevenue;
      TextView tvThisMonthRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonthRevenue == null) {
        break missingId;
      }

      id = R.id.tvTotalInvoices;
      TextView tvTotalInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvoices == null) {
        break missingId;
      }

      id = R.id.tvTotalRevenue;
      TextView tvTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenue == null) {
        break missingId;
      }

      // rootView and mainReportsLayout receive the same object, so both fields refer to one view.
      return new ActivityReportsBinding((ConstraintLayout) rootView, mainReportsLayout,
          rvMonthlyBreakdown, toolbar, tvAvgInvoiceValue, tvThisMonthRevenue, tvTotalInvoices,
          tvTotalRevenue);
    }
    // Names the first missing view, for example
    // com.midarix.tallyformatinvoicegenerator:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that catches this gets no binding at all, because no object is constructed for a
    // partial tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
