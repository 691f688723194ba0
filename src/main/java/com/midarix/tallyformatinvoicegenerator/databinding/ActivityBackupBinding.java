/*
 * Binds the backup screen layout, R.layout.activity_backup, to typed fields. inflate builds the
 * tree under a ConstraintLayout root and passes it to bind, which finds the backup button, restore
 * button and toolbar by id. If all are present, they go to the private constructor. Otherwise bind
 * throws, naming the first missing id.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.midarix.tallyformatinvoicegenerator.R;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBackup;

  @NonNull
  public final MaterialButton btnRestore;

  /**
   * The root view itself, so it is always the same object as rootView and needs no id lookup.
   */
  @NonNull
  public final ConstraintLayout mainBackupLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBackupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBackup,
      @NonNull MaterialButton btnRestore, @NonNull ConstraintLayout mainBackupLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnRestore = btnRestore;
    this.mainBackupLayout = mainBackupLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and the caller must add
    // it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens by hand on the next
    // line, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search so that after a break it holds the id that failed; if
    // btnRestore is absent, the first check passes, the second breaks, and the message ends with
    // package:id/btnRestore.
    missingId: {
      id = R.id.btnBackup;
      MaterialButton btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // No id is set for this step, so a wrong root type shows up as a ClassCastException rather
      // than the missing-view message.
      ConstraintLayout mainBackupLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBackupBinding((ConstraintLayout) rootView, btnBackup, btnRestore,
          mainBackupLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
