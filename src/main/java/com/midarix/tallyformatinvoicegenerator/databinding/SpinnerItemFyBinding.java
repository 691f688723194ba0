/*
 * Wraps a layout whose root is a single TextView. bind casts the root instead of searching for
 * children, so rootView and text1 are the same view object, and no id lookup can fail.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midarix.tallyformatinvoicegenerator.R;

public final class SpinnerItemFyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerItemFyBinding(@NonNull final TextView rootView, @NonNull final TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemFyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemFyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params; attaching, when requested, happens in the next
    // step.
    final View root = inflater.inflate(R.layout.spinner_item_fy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemFyBinding bind(@NonNull final View rootView) {
    // Rejects a null argument with a NullPointerException named after the parameter, before the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView; any other view type throws ClassCastException here.
    final TextView text1 = (TextView) rootView;

    return new SpinnerItemFyBinding((TextView) rootView, text1);
  }
}
