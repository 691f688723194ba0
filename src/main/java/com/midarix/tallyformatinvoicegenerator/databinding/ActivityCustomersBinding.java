/*
 * Binds the activity_customers layout, a toolbar, a RecyclerView and a floating action button
 * under a ConstraintLayout root, to typed final fields. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind finds each child by id and casts the
 * root for mainCustomers. On the first missing id it throws a NullPointerException naming that
 * resource instead of returning a partly filled binding.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.midarix.tallyformatinvoicegenerator.R;

/**
 * Every field is set once by the private constructor, which only bind calls after its checks pass.
 */
public final class ActivityCustomersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddCustomer;

  @NonNull
  public final ConstraintLayout mainCustomers;

  @NonNull
  public final RecyclerView rvCustomers;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCustomersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddCustomer, @NonNull ConstraintLayout mainCustomers,
      @NonNull RecyclerView rvCustomers, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabAddCustomer = fabAddCustomer;
    this.mainCustomers = mainCustomers;
    this.rvCustomers = rvCustomers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, the parent supplies layout parameters here, while attachment
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.fabAddCustomer;
      FloatingActionButton fabAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCustomer == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it never triggers the missing-view path. A
      // non-ConstraintLayout root throws ClassCastException instead.
      ConstraintLayout mainCustomers = (ConstraintLayout) rootView;

      id = R.id.rvCustomers;
      RecyclerView rvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the androidx appcompat Toolbar, so the layout's view with this id must be that
      // class or a subclass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root and mainCustomers are the same
      // object.
      return new ActivityCustomersBinding((ConstraintLayout) rootView, fabAddCustomer,
          mainCustomers, rvCustomers, toolbar);
    }
    // id still holds the lookup that failed, and is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
