/*
 * Lets the user choose an invoice type: 0 for none, 1 for personal, 2 for company with a name and
 * taxpayer number. The current choice comes in through intent extras and the new one goes back
 * through setResult. Choosing none or personal returns at once. Choosing company only reveals the
 * name section; its data is returned only after submit passes the checks.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;

@AtyFragInject(title = "发票信息", viewId = R.layout.invoice_infomation_atv)
public class InvoiceInfomationAtv extends BaseAty {
  @BindView(R.id.div_no)
  RelativeLayout divNo;
  @BindView(R.id.div_person)
  RelativeLayout divPerson;
  @BindView(R.id.div_company)
  RelativeLayout divCompany;
  @BindView(R.id.edt_mark)
  EditText edtMark;
  @BindView(R.id.div_mark)
  LinearLayout divMark;
  @BindView(R.id.v_no)
  RadioButton vNo;
  @BindView(R.id.v_person)
  RadioButton vPerson;
  @BindView(R.id.v_company)
  RadioButton vCompany;
  @BindView(R.id.edt_taxpayernum)
  EditText edt_taxpayernum;
  @BindView(R.id.div_invoice_name)
  View div_invoice_name;
  /**
   * Read from the extra with a default of 0; a value other than 0, 1 or 2 leaves no option shown
   * as selected.
   */
  int InvoiceType;
  String InvoiceName, TaxPayerNumber;

  @Override
  public void operateView() {
    super.operateView();
    InvoiceType = getIntent().getIntExtra("InvoiceType", 0);
    InvoiceName = getIntent().getStringExtra("InvoiceName");
    TaxPayerNumber = getIntent().getStringExtra("TaxPayerNumber");

    if(InvoiceType==0){
      divNo.setSelected(true);
      vNo.setChecked(true);
      vNo.setVisibility(View.VISIBLE);
    } else if(InvoiceType==1){
      divPerson.setSelected(true);
      vPerson.setChecked(true);
      vPerson.setVisibility(View.VISIBLE);
    } else if(InvoiceType==2){
      // The name and number fields are filled only when the incoming type is company.
      div_invoice_name.setVisibility(View.VISIBLE);
      divCompany.setSelected(true);
      vCompany.setChecked(true);
      vCompany.setVisibility(View.VISIBLE);
      edtMark.setText(""+InvoiceName);
      edt_taxpayernum.setText(""+TaxPayerNumber);
    }
  }

  /**
   * The two edit fields, div_mark and div_invoice_name are listed here but have no case below, so
   * tapping them does nothing in this handler.
   */
  @OnClick({R.id.div_no, R.id.div_invoice_name, R.id.div_company, R.id.v_submit, R.id.div_person
      , R.id.edt_mark, R.id.edt_taxpayernum, R.id.div_mark})
  public void onClick(View view) {
    switch (view.getId()) {
      // Switches the screen to company without finishing; the choice is not returned until
      // v_submit succeeds.
      case R.id.div_company:
        divNo.setSelected(false);
        vNo.setChecked(false);
        vNo.setVisibility(View.INVISIBLE);
        divPerson.setSelected(false);
        vPerson.setChecked(false);
        vPerson.setVisibility(View.INVISIBLE);

        div_invoice_name.setVisibility(View.VISIBLE);
        divCompany.setSelected(true);
        vCompany.setChecked(true);
        vCompany.setVisibility(View.VISIBLE);
        break;
      // Returns type 0 with no name or number extras, so the caller gets nothing else for this
      // choice.
      case R.id.div_no:
        Intent intent = new Intent();
        intent.putExtra("InvoiceType", 0);
        setResult(Activity.RESULT_OK, intent);
        finish();
        break;
      case R.id.div_person:
        Intent intent1 = new Intent();
        intent1.putExtra("InvoiceType", 1);
        setResult(Activity.RESULT_OK, intent1);
        finish();
        break;
      case R.id.v_submit:
        // Checks run in order: name not blank, number not empty, number exactly 18 characters. The
        // length counts the trimmed text, matching the trimmed values returned.
        if (TextUtils.isEmpty(edtMark.getText().toString().trim())) {
          showToast("发票抬头不能为空");
        } else if (TextUtils.isEmpty(edt_taxpayernum.getText().toString())) {
          showToast("纳税人识别号不能为空");
        } else if (edt_taxpayernum.getText().toString().trim().length() != 18) {
          showToast("纳税人识别号必须为18位");
        } else {
          // The result carries the trimmed name and number with type 2, and the screen closes only
          // on this branch.
          Intent intent2 = new Intent();
          intent2.putExtra("InvoiceType", 2);
          intent2.putExtra("InvoiceName", edtMark.getText().toString().trim());
          intent2.putExtra("TaxPayerNumber", edt_taxpayernum.getText().toString().trim());
          setResult(Activity.RESULT_OK, intent2);
          finish();
        }
        break;
    }
  }
}
