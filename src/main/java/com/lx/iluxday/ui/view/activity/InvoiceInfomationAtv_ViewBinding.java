/*
 * Wires InvoiceInfomationAtv's invoice form. Eight views each get a DebouncingOnClickListener that
 * hands the clicked view to target.onClick, and seven of them are also stored in the activity's
 * fields alongside three radio buttons. Because every listener calls the same method, the clicked
 * view is the handler's only clue to which one fired. unbind() runs once: it nulls ten fields,
 * detaches eight listeners and drops target.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the invoice form of InvoiceInfomationAtv. The three choice rows, the mark and taxpayer
 * fields, the invoice name row and the submit button all send their clicks to target.onClick(View).
 */
public class InvoiceInfomationAtv_ViewBinding<T extends InvoiceInfomationAtv> implements Unbinder {
  protected T target;

  private View divNoView;

  private View divPersonView;

  private View divCompanyView;

  private View edtMarkView;

  private View divMarkView;

  private View edtTaxpayernumView;

  private View divInvoiceNameView;

  private View vSubmitView;

  @UiThread
  public InvoiceInfomationAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click sources are looked up once: the raw view is kept for
    // unbind() and castView checks its class for the field, throwing if the layout uses a
    // different class.
    view = Utils.findRequiredView(source, R.id.div_no, "field 'divNo' and method 'onClick'");
    target.divNo = Utils.castView(view, R.id.div_no, "field 'divNo'", RelativeLayout.class);
    divNoView = view;
    // Each view gets its own listener instance, though all of them forward to the same onClick; p0
    // is the clicked view, so the handler sees which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_person, "field 'divPerson' and method 'onClick'");
    target.divPerson = Utils.castView(view, R.id.div_person, "field 'divPerson'", RelativeLayout.class);
    divPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_company, "field 'divCompany' and method 'onClick'");
    target.divCompany = Utils.castView(view, R.id.div_company, "field 'divCompany'", RelativeLayout.class);
    divCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edtMark and edt_taxpayernum are EditTexts with click listeners too; a click on them reaches
    // target.onClick like a click on any row.
    view = Utils.findRequiredView(source, R.id.edt_mark, "field 'edtMark' and method 'onClick'");
    target.edtMark = Utils.castView(view, R.id.edt_mark, "field 'edtMark'", EditText.class);
    edtMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_mark, "field 'divMark' and method 'onClick'");
    target.divMark = Utils.castView(view, R.id.div_mark, "field 'divMark'", LinearLayout.class);
    divMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three radio buttons are bound as fields only and get no listener from this binding.
    target.vNo = Utils.findRequiredViewAsType(source, R.id.v_no, "field 'vNo'", RadioButton.class);
    target.vPerson = Utils.findRequiredViewAsType(source, R.id.v_person, "field 'vPerson'", RadioButton.class);
    target.vCompany = Utils.findRequiredViewAsType(source, R.id.v_company, "field 'vCompany'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.edt_taxpayernum, "field 'edt_taxpayernum' and method 'onClick'");
    target.edt_taxpayernum = Utils.castView(view, R.id.edt_taxpayernum, "field 'edt_taxpayernum'", EditText.class);
    edtTaxpayernumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_invoice_name, "field 'div_invoice_name' and method 'onClick'");
    // div_invoice_name is assigned without castView, so the field takes any View type found under
    // that id.
    target.div_invoice_name = view;
    divInvoiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.v_submit, "method 'onClick'");
    vSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divNo = null;
    target.divPerson = null;
    target.divCompany = null;
    target.edtMark = null;
    target.divMark = null;
    target.vNo = null;
    target.vPerson = null;
    target.vCompany = null;
    target.edt_taxpayernum = null;
    target.div_invoice_name = null;

    // Each saved view is used to remove its listener and is then dropped; otherwise the anonymous
    // listeners, which capture target, would stay on the views and keep the activity reachable.
    divNoView.setOnClickListener(null);
    divNoView = null;
    divPersonView.setOnClickListener(null);
    divPersonView = null;
    divCompanyView.setOnClickListener(null);
    divCompanyView = null;
    edtMarkView.setOnClickListener(null);
    edtMarkView = null;
    divMarkView.setOnClickListener(null);
    divMarkView = null;
    edtTaxpayernumView.setOnClickListener(null);
    edtTaxpayernumView = null;
    divInvoiceNameView.setOnClickListener(null);
    divInvoiceNameView = null;
    vSubmitView.setOnClickListener(null);
    vSubmitView = null;

    // Clearing target last marks the binding as spent, so a later unbind() throws at the null
    // check instead of touching the nulled references.
    this.target = null;
  }
}
