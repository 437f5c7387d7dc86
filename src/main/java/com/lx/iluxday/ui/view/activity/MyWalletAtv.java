/*
 * Wallet summary screen. It shows a balance, a gift card amount and a record count read from the
 * starting intent, and each tap forwards one of these values to its detail screen. The values are
 * read once in operateView and kept in fields, so the click handler passes on the same numbers it
 * displayed.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.S;

@AtyFragInject(title = "钱包", viewId = R.layout.my_walley_atv)
public class MyWalletAtv extends BaseAty {
    @BindView(R.id.t_money)
    TextView tMoney;
    @BindView(R.id.t_gift)
    TextView tGift;
    @BindView(R.id.t_record)
    TextView tRecord;

    double money;
    double gift;
    int record;

    @Override
    public void operateView() {
        super.operateView();

        // Missing extras default to 0, so a caller that omits them gets zeros shown rather than a
        // failure.
        money = getIntent().getDoubleExtra("money", 0);
        gift = getIntent().getDoubleExtra("gift", 0);
        record = getIntent().getIntExtra("record", 0);

        tMoney.setText("￥" + S.discardZero(money));
        tGift.setText("￥" + S.discardZero(gift));
        tRecord.setText("  " + record);
    }

    @OnClick({R.id.b_money, R.id.b_gift, R.id.v_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_score:
                Intent intent = new Intent(getContext(), MyScoreAtv.class);
                // The record count is sent under the key "score", not "record".
                intent.putExtra("score", record);
                startActivity(intent);
                break;
            case R.id.b_money:
                Intent intent1 = new Intent(getContext(), MyBalanceAtv.class);
                intent1.putExtra("money", money);
                startActivity(intent1);
                break;
            case R.id.b_gift:
                Intent intent2 = new Intent(getContext(), MyGiftCardAtv.class);
                intent2.putExtra("gift", gift);
                startActivity(intent2);
                break;
        }
    }
}
