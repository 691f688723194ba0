/*
 * Binds the splash screen layout: inflate builds the view tree from R.layout.activity_splash and
 * passes it to bind. bind finds each required child by ID and stores it in a public final field.
 * It either returns a fully populated instance or throws, so none of the fields is null once an
 * instance exists.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midarix.tallyformatinvoicegenerator.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout companyInfoLayout;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCompanyName;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout companyInfoLayout, @NonNull ImageView ivCompanyLogo,
      @NonNull ImageView ivSplashLogo, @NonNull TextView tvAppName,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.companyInfoLayout = companyInfoLayout;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivSplashLogo = ivSplashLogo;
    this.tvAppName = tvAppName;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root itself is returned and parent only supplies
    // layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a null result breaks out of the labelled block with id
    // naming the first missing view, in the order checked below.
    missingId: {
      id = R.id.companyInfoLayout;
      LinearLayout companyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoLayout == null) {
        break missingId;
      }

      id = R.id.ivCompanyLogo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, companyInfoLayout,
          ivCompanyLogo, ivSplashLogo, tvAppName, tvCompanyName);
    }
    // Turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
