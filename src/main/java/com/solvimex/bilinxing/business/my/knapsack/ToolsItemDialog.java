/*
 * Bottom dialog, shown centred, for using a backpack item. It displays the item and lets the user
 * pick a quantity between 1 and the owned count. For items with has_select equal to 1, it first
 * obtains a target from ToolsChoseActivity. The quantity lives in num and changes through the
 * minus and plus buttons or by typing into tv_chose_num. tvpe records that a target is still
 * needed, and onActivityResult stores the chosen ToolsSelectBean in data_se and clears tvpe. The
 * confirm button then calls PublicApi.getProSuerPackUse and, on success, reports the quantity
 * through OnUseSucces and dismisses the dialog.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.ToolsSelectBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

public class ToolsItemDialog extends BaseBottomDialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num_all)
    TextView tvNumAll;
    @BindView(R.id.iv_tool)
    ImageView ivTool;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.tv_us_name)
    TextView tvUsName;
    @BindView(R.id.tv_us_id)
    TextView tvUsId;
    @BindView(R.id.rl_us)
    RelativeLayout rlUs;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.tv_chose_num)
    EditText tv_chose_num;
    private UserPackBean.UserPackItemBean listBean;
    /**
     * Quantity to use. It starts at 1 and is clamped to the range 1 to listBean.getNum() by the
     * buttons and the text watcher.
     */
    int num = 1;
    private OnUseSucces onUseSucces;
    /**
     * True while a target is still required. While it is true, the confirm button opens the picker
     * instead of using the item.
     */
    boolean tvpe = false;

    public ToolsItemDialog(UserPackBean.UserPackItemBean listBean, OnUseSucces onUseSucces) {
        this.listBean = listBean;
        this.onUseSucces = onUseSucces;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View view) {
        tvNumAll.setText(num + "");
        // Items that need a target start with the confirm label switched to the choose-target
        // text.
        if (listBean.getHas_select()==1){
            tvClick.setText(R.string.xuanzheduixiang);
            tvpe=true;
        }
        tvName.setText(listBean.getName());
        tvNumAll.setText("x" + listBean.getNum());
        GlideUtil.getInstance().loadImage(getContext(), ivTool, listBean.getData_image());
        tvMess.setText(listBean.getMsg());
        tv_chose_num.setText("" + num);
        addListener();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_tools_util;
    }

    @OnClick({R.id.iv_jian, R.id.iv_jia, R.id.rl_us, R.id.tv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jian:
                // Minus stops at 1, so the quantity never drops to zero.
                if (num == 1) {
                    return;
                }
                num--;
                tv_chose_num.setText("" + num);
                break;
            case R.id.iv_jia:
                // Plus stops at the owned count from getNum(). For example, with 3 owned, taps go
                // 1, 2, 3 and further taps do nothing.
                if (num == new Integer(listBean.getNum()).intValue()) {
                    return;
                }
                num++;
                tv_chose_num.setText("" + num);
                break;
            case R.id.rl_us:
                // Tapping the chosen-target row reopens the picker so the target can be changed.
                LauncherActivity.goToToolsChoseActivity(this, listBean);
                break;
            case R.id.tv_click:
                if (tvpe){
                    LauncherActivity.goToToolsChoseActivity(this, listBean);
                    return;
                }
                // select_id is null unless a target came back from the picker. For has_select
                // items it is always set by this point, because tvpe blocks this path until a
                // selection arrives.
                String select_id=null;
                if (data_se!=null){
                    select_id=data_se.getId();
                }
                PublicApi.getProSuerPackUse(listBean.getUser_pack_id(), num + "", select_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ToastUtils.show(R.string.shiyongchenggong);
                        // Reports the quantity sent in the request before closing.
                        onUseSucces.onUseSucces(num);
                        dismiss();
                    }

                    @Override
                    public void error(String error) {
                    }
                });
                break;

        }
    }
    /**
     * Target returned by ToolsChoseActivity. It is null until one is chosen and is replaced by
     * each later selection.
     */
    private ToolsSelectBean data_se;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own request and result codes are accepted; any other result leaves the
        // current selection unchanged.
        if (requestCode==ToolsChoseActivity.REQUEST_CODE&&resultCode==ToolsChoseActivity.RESULT_CODE){
            data_se = (ToolsSelectBean) data.getSerializableExtra("data_se");
            if (data_se!=null){
                tvpe = false;
                tvClick.setText(R.string.shiyong);
                rlUs.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadCircleImage(getContext(), ivUs, data_se.getImage());
                tvUsName.setText(data_se.getName());
                tvUsId.setText("ID: " + data_se.getId());
                // The ID line is hidden when show_id is empty; otherwise it shows show_id.
                if (Utlis.isEmp(data_se.getShow_id())){
                    tvUsId.setVisibility(View.GONE);
                }else {
                    tvUsId.setVisibility(View.VISIBLE);
                    tvUsId.setText("ID: " + data_se.getShow_id());
                }
            }
        }
    }

    private void addListener() {
        tv_chose_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves num at its last value.
                if (!Utlis.isEmp(s.toString())) {
                    int integer;
                    try {
                        // Text that does not parse as an int, such as a number beyond
                        // Integer.MAX_VALUE, becomes Integer.MAX_VALUE, so the upper clamp below
                        // catches it.
                        integer = new Integer(s.toString()).intValue();
                    } catch (NumberFormatException e) {
                        integer = Integer.MAX_VALUE;
                    }
                    num = integer;
                    // Out-of-range input is rewritten in the field. That fires this watcher again
                    // with the clamped text, which sets num to it. For example, typing 9 with 5
                    // owned becomes 5, and typing 0 becomes 1.
                    if (integer > new Integer(listBean.getNum()).intValue()) {
                        tv_chose_num.setText("" + listBean.getNum());
                    }
                    if (integer < 1) {
                        tv_chose_num.setText("1");
                    }
                }
            }
        });
    }

    /**
     * Callback for a successful use; it receives the quantity that was sent.
     */
    public interface OnUseSucces {
        public void onUseSucces(int num);
    }
}
