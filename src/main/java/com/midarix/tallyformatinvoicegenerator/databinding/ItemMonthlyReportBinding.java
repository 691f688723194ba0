/*
 * Binds the monthly report item layout, a LinearLayout root with three TextViews. inflate creates
 * the tree from R.layout.item_monthly_report, and bind looks up each TextView by ID. bind returns
 * an instance only when all three exist and throws otherwise.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midarix.tallyformatinvoicegenerator.R;

public final class ItemMonthlyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthAmount;

  @NonNull
  public final TextView tvMonthInvoices;

  private ItemMonthlyReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthAmount, @NonNull TextView tvMonthInvoices) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.tvMonthAmount = tvMonthAmount;
    this.tvMonthInvoices = tvMonthInvoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned standalone without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root itself. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_monthly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyReportBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a null result breaks out with id naming the missing
    // TextView. If tvMonth and tvMonthInvoices were both absent, tvMonth is reported because it is
    // checked first.
    missingId: {
      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthAmount;
      TextView tvMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAmount == null) {
        break missingId;
      }

      id = R.id.tvMonthInvoices;
      TextView tvMonthInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthInvoices == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemMonthlyReportBinding((LinearLayout) rootView, tvMonth, tvMonthAmount,
          tvMonthInvoices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
