/*
 * Shows a fixed explanation of union certification and its levels in one text view, and opens the
 * certification amount dialog when the upgrade button is tapped. The text view and the click
 * handler are wired by UnionCertificationActivity_ViewBinding. The data and message hooks of the
 * base activity are left empty.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.dialog.DialogUtils;

public class UnionCertificationActivity extends MyActivity {
    @BindView(R.id.deposit_certification)
    TextView deposit_certification;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_unioncertification;
    }

    @Override
    protected void initView() {
        // Html.fromHtml turns the bold headings, the br line breaks and the font span into styled
        // text, so the whole explanation fits in a single TextView.
        deposit_certification.setText(Html.fromHtml("" +
                "<b><tt>资质认证：</tt></b>是公会可信度和实力的证明，也是对公会签约成员的一份有效承诺和保障<br></br>" +
                "<br><b><tt>认证等级：</tt></b>所有公会默认为个人认证，可自主选择申请升级为企业认证，让公会更具有权威性，更能吸引到优质的签约成员</br>" +
                "<br></br>" +
                "<br><font color=\"#206DFF\" text-align=\"center\">（个人认证升级为企业认证，已认证金额不会发生改变）</font></br>" +
                ""));
    }

    @Override
    protected void initData() {

    }

    /**
     * Reached through the binding's debounced listener, so quick repeated taps are filtered before
     * they get here. Only the upgrade button's id is handled, and any other id falls through the
     * switch doing nothing.
     */
    @OnClick({R.id.upgradelevel_certification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upgradelevel_certification:
                DialogUtils.INSTANCE.showCertificationAmountDialog(getSupportFragmentManager());
                break;

        }
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_certification;
    }
}
