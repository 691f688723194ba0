/*
 * Holds typed references to the views of the activity_main layout, so callers read fields instead
 * of searching by ID. Either inflate overload builds the layout and hands the new tree to bind.
 * bind looks up each required view under the root, in alphabetical order of field name, and passes
 * them all to the private constructor. The root must be a DrawerLayout, and it is stored twice: as
 * the value getRoot returns and as the drawerLayout field. If any required view is absent, bind
 * throws instead of returning a partly filled object, so every public field of a returned binding
 * refers to a real view.
 */
package com.midarix.tallyformatinvoicegenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.midarix.tallyformatinvoicegenerator.R;

/**
 * ActivityMainBinding - View Binding for activity_main.xml
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the tree that inflate built or that bind received; it is kept private and reached
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottomCustomers;

  @NonNull
  public final LinearLayout bottomHome;

  @NonNull
  public final LinearLayout bottomInvoices;

  @NonNull
  public final ConstraintLayout bottomNavLayout;

  @NonNull
  public final LinearLayout bottomSettings;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final MaterialCardView cardBackup;

  @NonNull
  public final MaterialCardView cardCreateInvoice;

  @NonNull
  public final MaterialCardView cardCustomers;

  @NonNull
  public final MaterialCardView cardHistory;

  @NonNull
  public final MaterialCardView cardItems;

  @NonNull
  public final MaterialCardView cardMainLogo;

  @NonNull
  public final MaterialCardView cardReports;

  @NonNull
  public final MaterialCardView cardSettings;

  /**
   * Same object as the root view, because bind casts the root instead of searching for a child, so
   * this field and getRoot return one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final View headerBg;

  @NonNull
  public final View iconCreateBg;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView rvRecentInvoices;

  @NonNull
  public final Spinner spinnerFY;

  @NonNull
  public final TextView tvAppSubTitle;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvRecentInvoices;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. Arguments follow
   * field order, with the root first.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout bottomCustomers, @NonNull LinearLayout bottomHome,
      @NonNull LinearLayout bottomInvoices, @NonNull ConstraintLayout bottomNavLayout,
      @NonNull LinearLayout bottomSettings, @NonNull ImageView btnMenu,
      @NonNull ImageView btnNotification, @NonNull MaterialCardView cardBackup,
      @NonNull MaterialCardView cardCreateInvoice, @NonNull MaterialCardView cardCustomers,
      @NonNull MaterialCardView cardHistory, @NonNull MaterialCardView cardItems,
      @NonNull MaterialCardView cardMainLogo, @NonNull MaterialCardView cardReports,
      @NonNull MaterialCardView cardSettings, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fabAdd, @NonNull View headerBg, @NonNull View iconCreateBg,
      @NonNull ImageView ivMainLogo, @NonNull ConstraintLayout main,
      @NonNull NavigationView navigationView, @NonNull RecyclerView rvRecentInvoices,
      @NonNull Spinner spinnerFY, @NonNull TextView tvAppSubTitle, @NonNull TextView tvAppTitle,
      @NonNull TextView tvCreateTitle, @NonNull TextView tvRecentInvoices, @NonNull TextView tvTitle,
      @NonNull TextView tvViewAll, @NonNull TextView tvWelcome) {
    // No checks happen here, because bind has already rejected any null before construction.
    this.rootView = rootView;
    this.bottomCustomers = bottomCustomers;
    this.bottomHome = bottomHome;
    this.bottomInvoices = bottomInvoices;
    this.bottomNavLayout = bottomNavLayout;
    this.bottomSettings = bottomSettings;
    this.btnMenu = btnMenu;
    this.btnNotification = btnNotification;
    this.cardBackup = cardBackup;
    this.cardCreateInvoice = cardCreateInvoice;
    this.cardCustomers = cardCustomers;
    this.cardHistory = cardHistory;
    this.cardItems = cardItems;
    this.cardMainLogo = cardMainLogo;
    this.cardReports = cardReports;
    this.cardSettings = cardSettings;
    this.drawerLayout = drawerLayout;
    this.fabAdd = fabAdd;
    this.headerBg = headerBg;
    this.iconCreateBg = iconCreateBg;
    this.ivMainLogo = ivMainLogo;
    this.main = main;
    this.navigationView = navigationView;
    this.rvRecentInvoices = rvRecentInvoices;
    this.spinnerFY = spinnerFY;
    this.tvAppSubTitle = tvAppSubTitle;
    this.tvAppTitle = tvAppTitle;
    this.tvCreateTitle = tvCreateTitle;
    this.tvRecentInvoices = tvRecentInvoices;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the same view every time; nothing here inflates or looks up again.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes are not turned into params until some container adds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by hand: the inflater is always told not to attach, and the root is
   * added to parent only when the flag asks for it. parent must be non-null whenever
   * attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still saying false lets the inflater give the root layout params suited
    // to parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a DrawerLayout holding all the required IDs. IDs are tried in
   * alphabetical order, and only the first absent one is named. A root of another type throws
   * ClassCastException at the cast further down, but only when the fourteen lookups before that
   * cast all succeed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // The block ends in a return, so control leaves it only through a break, and then goes
    // straight to the throw below.
    missingId: {
      id = R.id.bottomCustomers;
      // The type of each result is inferred from the variable it is assigned to, so a view of the
      // wrong class under this ID would fail with ClassCastException here rather than being
      // reported as missing.
      LinearLayout bottomCustomers = ViewBindings.findChildViewById(rootView, id);
      if (bottomCustomers == null) {
        break missingId;
      }

      id = R.id.bottomHome;
      LinearLayout bottomHome = ViewBindings.findChildViewById(rootView, id);
      if (bottomHome == null) {
        break missingId;
      }

      id = R.id.bottomInvoices;
      LinearLayout bottomInvoices = ViewBindings.findChildViewById(rootView, id);
      if (bottomInvoices == null) {
        break missingId;
      }

      id = R.id.bottomNavLayout;
      ConstraintLayout bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.id.bottomSettings;
      LinearLayout bottomSettings = ViewBindings.findChildViewById(rootView, id);
      if (bottomSettings == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.cardBackup;
      MaterialCardView cardBackup = ViewBindings.findChildViewById(rootView, id);
      if (cardBackup == null) {
        break missingId;
      }

      id = R.id.cardCreateInvoice;
      MaterialCardView cardCreateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateInvoice == null) {
        break missingId;
      }

      id = R.id.cardCustomers;
      MaterialCardView cardCustomers = ViewBindings.findChildViewById(rootView, id);
      if (cardCustomers == null) {
        break missingId;
      }

      id = R.id.cardHistory;
      MaterialCardView cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = R.id.cardItems;
      MaterialCardView cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.cardMainLogo;
      MaterialCardView cardMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardMainLogo == null) {
        break missingId;
      }

      id = R.id.cardReports;
      MaterialCardView cardReports = ViewBindings.findChildViewById(rootView, id);
      if (cardReports == null) {
        break missingId;
      }

      id = R.id.cardSettings;
      MaterialCardView cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      // The root's own ID is never searched for; the root itself fills drawerLayout. This cast is
      // where a root that is not a DrawerLayout fails, with ClassCastException instead of the
      // missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.iconCreateBg;
      View iconCreateBg = ViewBindings.findChildViewById(rootView, id);
      if (iconCreateBg == null) {
        break missingId;
      }

      id = R.id.ivMainLogo;
      ImageView ivMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLogo == null) {
        break missingId;
      }

      // Here main is a view below the root, found by lookup, whereas the settings binding fills
      // its main field with the root itself.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rvRecentInvoices;
      RecyclerView rvRecentInvoices = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentInvoices == null) {
        break missingId;
      }

      id = R.id.spinnerFY;
      Spinner spinnerFY = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFY == null) {
        break missingId;
      }

      id = R.id.tvAppSubTitle;
      TextView tvAppSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvRecentInvoices;
      TextView tvRecentInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentInvoices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the object already held in
      // drawerLayout, so both fields end up equal.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomCustomers, bottomHome,
          bottomInvoices, bottomNavLayout, bottomSettings, btnMenu, btnNotification, cardBackup,
          cardCreateInvoice, cardCustomers, cardHistory, cardItems, cardMainLogo, cardReports,
          cardSettings, drawerLayout, fabAdd, headerBg, iconCreateBg, ivMainLogo, main,
          navigationView, rvRecentInvoices, spinnerFY, tvAppSubTitle, tvAppTitle, tvCreateTitle,
          tvRecentInvoices, tvTitle, tvViewAll, tvWelcome);
    }
    // id still holds the last ID tried; the name comes back as package:type/entry, for example
    // com.midarix.tallyformatinvoicegenerator:id/tvWelcome.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in the order above appears in the message. For example, if both
    // fabAdd and tvTitle are gone, only fabAdd is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
