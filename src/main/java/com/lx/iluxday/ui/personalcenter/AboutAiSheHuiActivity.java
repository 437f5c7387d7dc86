/*
 * Help-centre screen whose rows each open the same web template activity with a different type
 * code and a Chinese title. The layout and toolbar title come from the AtyFragInject annotation,
 * and ButterKnife sends taps on the six listed row ids to click.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.ui.view.activity.WebTempletAtv;

@AtyFragInject(viewId = R.layout.act_about_aishehui, toolbarTitle = R.string.help_cente_)
public class AboutAiSheHuiActivity extends BaseAty {

    @OnClick({R.id.rl_freight, R.id.rl_question, R.id.rl_pay_way, R.id.rl_shopping, R.id.rl_love_join_group, R.id.rl_my})
    public void click(View v) {
        // A single intent is built first and filled in per row; the type string is what tells the
        // rows apart for the receiving activity, e.g. the freight row sends type 4 with its title.
        Intent intent = new Intent(getContext(), WebTempletAtv.class);
        // Each of the six ids bound above has its own case, so every listed row starts the
        // activity; the codes sent are 1, 3, 4, 5, 7 and 6.
        switch (v.getId()) {
            case R.id.rl_shopping:
                intent.putExtra("type", "1");
                intent.putExtra("title", "跨境购物");
                startActivity(intent);
                break;
            case R.id.rl_pay_way:
                intent.putExtra("type", "3");
                intent.putExtra("title", "支付方式");
                startActivity(intent);
                break;
            case R.id.rl_freight:
                intent.putExtra("type", "4");
                intent.putExtra("title", "运费说明");
                startActivity(intent);
                break;
            case R.id.rl_question:
                intent.putExtra("type", "5");
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case R.id.rl_love_join_group:
                intent.putExtra("type", "7");
                intent.putExtra("title", "拼团玩法");
                startActivity(intent);
                break;
            case R.id.rl_my:
                intent.putExtra("type", "6");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
        }
    }

}
