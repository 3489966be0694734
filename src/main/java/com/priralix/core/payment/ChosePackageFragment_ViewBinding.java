/*
 * Wires ChosePackageFragment's annotated view fields to views found in a root view. It also routes
 * clicks on the change-operator and purchase buttons to clickChosePackage, and unbind undoes both.
 * Each lookup uses a required finder, which throws when the id is absent or the view has another
 * type, so the layout must contain every listed id. unbind may run only once.
 */
package com.priralix.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

public class ChosePackageFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and checks it first, so a second unbind throws.
   */
  private ChosePackageFragment target;

  /**
   * The two button views are held so that unbind can remove their click listeners.
   */
  private View view2131296348;

  private View view2131296352;

  @UiThread
  public ChosePackageFragment_ViewBinding(final ChosePackageFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the finder's error message when a view is missing.
    target.spinnerOperator = Utils.findRequiredViewAsType(source, R.id.spinnerOperator, "field 'spinnerOperator'", Spinner.class);
    target.layoutChooseOperator = Utils.findRequiredViewAsType(source, R.id.layout_choose_operator, "field 'layoutChooseOperator'", LinearLayout.class);
    target.imgFlagOperator = Utils.findRequiredViewAsType(source, R.id.img_flag_operator, "field 'imgFlagOperator'", ImageView.class);
    target.txtRefillOperator = Utils.findRequiredViewAsType(source, R.id.txt_refill_operator, "field 'txtRefillOperator'", TextViewCustom.class);
    target.txtRefillForNumber = Utils.findRequiredViewAsType(source, R.id.txt_refill_for_number, "field 'txtRefillForNumber'", TextView.class);
    target.layoutOperator = Utils.findRequiredViewAsType(source, R.id.layout_operator, "field 'layoutOperator'", RelativeLayout.class);
    target.confirmPurchase = Utils.findRequiredViewAsType(source, R.id.confirmPurchase, "field 'confirmPurchase'", CheckBox.class);
    target.listViewPackage = Utils.findRequiredViewAsType(source, R.id.listViewPackage, "field 'listViewPackage'", RecyclerView.class);
    target.layoutListPackage = Utils.findRequiredViewAsType(source, R.id.layout_listPackage, "field 'layoutListPackage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnChangeOperator, "method 'clickChosePackage'");
    view2131296348 = view;
    // DebouncingOnClickListener drops clicks on any debounced view until its posted re-enable step
    // runs, so a quick double tap calls clickChosePackage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChosePackage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchase, "method 'clickChosePackage'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChosePackage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosePackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field views are nulled so that the fragment no longer holds them after unbind.
    target.spinnerOperator = null;
    target.layoutChooseOperator = null;
    target.imgFlagOperator = null;
    target.txtRefillOperator = null;
    target.txtRefillForNumber = null;
    target.layoutOperator = null;
    target.confirmPurchase = null;
    target.listViewPackage = null;
    target.layoutListPackage = null;

    // Removing the listeners drops the views' references to the old target.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
