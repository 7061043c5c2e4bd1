/*
 * Shows a centered dialog that loads up to three purchase options from the server, lets the user
 * pick one, and sends an exchange request for it. Picking an option goes through change(), either
 * automatically after the list loads or from one of the three tabs. change() stores the option's
 * type in the shared `type` field, fetches the user's current count through getHammer(), and fills
 * the price, count and text views. A successful buy adds the option's count to hammerNum locally.
 * On dismiss the listener receives the latest hammerNum.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.HammerBean;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyHammerDialog extends BaseBottomDialog {
    /**
     * Values for fromType: with ROOM the "use" button opens AlphaProjectOpenActivity; with ALPHA
     * it only dismisses, and a successful buy also posts an EventBus message.
     */
    public static final String ALPHA_FROMTYPE_ROOM = "1";
    public static final String ALPHA_FROMTYPE_ALPHA = "2";


    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_hammer)
    ImageView ivHammer;
    @BindView(R.id.tv_hammer_num)
    TextView tvHammerNum;
    @BindView(R.id.tv_to_recharge)
    TextView tvToRecharge;
    @BindView(R.id.tv_to_use)
    TextView tvToUse;
    @BindView(R.id.tv_hammer_mine_num)
    TextView tvHammerMineNum;
    @BindView(R.id.iv_hammer_mine)
    ImageView ivHammerMine;


    /**
     * The selected option, null until change() first runs; the confirm click does nothing while it
     * is null.
     */
    HammerBean currentHammerBean;
    /**
     * Set from the server by getHammer(), raised locally after each successful buy, and passed to
     * completeListener on dismiss.
     */
    private int hammerNum;

    /**
     * An empty type makes the first loaded option the selection; otherwise the option whose type
     * equals it is selected.
     */
    public BuyHammerDialog(String type, String fromType) {
        this.type = type;
        this.fromType = fromType;
        setGravity(Gravity.CENTER);
    }

    public BuyHammerDialog(String type, String fromType, CompleteListener completeListener) {
        this.type = type;
        this.fromType = fromType;
        this.completeListener = completeListener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_buy_hammer;
    }

    /**
     * Each selection overwrites type, so getHammer() and buy() always send the selected option's
     * type; both parse it with Integer.parseInt, so it must be numeric.
     */
    private String type, fromType;
    private ZanDanBean zanDanBean;

    @Override
    public void bindView(View v) {
        // The list is requested here because the response handler writes to the bound views.
        getData();
    }

    private CompleteListener completeListener;
    /**
     * Starts empty, so tab clicks before the response arrives fail their size checks and do
     * nothing.
     */
    List<HammerBean> hammerBeans = new ArrayList<>();

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both overloads are called, the no-argument one first; an error in buy() also reaches
        // here through dismiss().
        if (completeListener != null) {
            completeListener.complete();
            completeListener.complete(hammerNum);
        }
        super.onDismiss(dialog);
    }

    @OnClick({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_confirm,R.id.tv_to_recharge,R.id.tv_to_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type1:
                // The size checks skip tabs the server list does not fill; with two options, a
                // click on tv_type3 is ignored.
                if (hammerBeans.size() > 0)   change(hammerBeans.get(0).getType(), 0);
                break;
            case R.id.tv_type2:
                if (hammerBeans.size() > 1)  change(hammerBeans.get(1).getType(), 1);
                break;
            case R.id.tv_type3:
                if (hammerBeans.size() > 2) change(hammerBeans.get(2).getType(), 2);
                break;
            default:
                break;
            case R.id.tv_confirm:
                if (currentHammerBean == null) return;
                buy();
                break;
            case R.id.tv_to_recharge:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            case R.id.tv_to_use:
                // A fromType other than the two constants does nothing, and the dialog stays open.
                switch (fromType){
                    case ALPHA_FROMTYPE_ROOM:
                        Bundle bundle=new Bundle();
                        bundle.putString("fromType",ALPHA_FROMTYPE_ROOM);
                        bundle.putString("type",type);
                        // The type sent is the current selection, which may differ from the type
                        // the dialog was opened with.
                        LauncherActivity.startActivity(getContext(), AlphaProjectOpenActivity.class,bundle);
                        dismiss();
                        break;
                    case ALPHA_FROMTYPE_ALPHA:
                        dismiss();
                        break;
                }
                break;
        }
    }

    private void getData() {
        PublicApi.getHammerAdInit("", new ResponseListener() {
            @Override
            public void success(Object o) {
                // The list is stored before the view check below, so it is kept even when the UI
                // update is skipped.
                hammerBeans = (List<HammerBean>) o;
                // unbind() sets the view fields to null, so a null tvType1 means the views are
                // gone and only the data is kept.
                if (tvType1 == null) return;
                if (!Utlis.hasList(hammerBeans)) return;
                if (hammerBeans.size() > 0)
                    tvType1.setText(hammerBeans.get(0).getName());
                if (hammerBeans.size() > 1)
                    tvType2.setText(hammerBeans.get(1).getName());
                if (hammerBeans.size() > 2)
                    tvType3.setText(hammerBeans.get(2).getName());
                // With a non-empty type that matches no entry, nothing is selected, tvPrice and
                // the other views stay unfilled, and confirm stays inert.
                if (Utlis.isEmp(type)) {
                    change(hammerBeans.get(0).getType(), 0);
                } else {
                    for (int i = 0; i < hammerBeans.size(); i++) {
                        if (hammerBeans.get(i).getType().equals(type)) {
                            change(type, i);
                            return;
                        }
                    }
                }
            }

            @Override
            public void error(String code) {

            }
        });
    }

    private void getHammer() {
        // The count comes back as a string; it is shown as received and parsed into hammerNum.
        PublicApi.getZaDanCurrent(Integer.parseInt(type), "", new ResponseListener() {
            @Override
            public void success(Object o) {
                zanDanBean = (ZanDanBean) o;
                hammerNum = Integer.parseInt(zanDanBean.getHammer_number());
                if (tvHammerMineNum != null)
                    tvHammerMineNum.setText(zanDanBean.getHammer_number());
            }

            @Override
            public void error(String code) {

            }
        });
    }

    private void buy() {
        // The text sent is whatever etContent holds now, so edits the user made after change()
        // filled it are included.
        PublicApi.getZaDanDuiHuanComment(Integer.parseInt(type), currentHammerBean.getHammer(), etContent.getText().toString(), "", new ResponseListener() {
            @Override
            public void success(Object o) {
                ToastUtils.show("发布成功");
               // Example: hammerNum 5 and an option count of "10" give 15 on screen. The dialog
               // stays open after success.
               hammerNum+=Integer.parseInt(currentHammerBean.getHammer());
               if(tvHammerMineNum!=null)
                   tvHammerMineNum.setText(hammerNum+"");
                if(fromType.equals(ALPHA_FROMTYPE_ALPHA)){
                    MessageBean messageBean=new MessageBean();
                    messageBean.setMes_code(63);
                    EventBus.getDefault().post(messageBean);
                }
            }

            @Override
            public void error(String code) {
                // Closing here triggers onDismiss, so the listener gets the count from before the
                // failed request.
                dismiss();
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
            }
        });
    }

    /**
     * The parameter shadows the field and is copied into it first, because getHammer() reads the
     * field.
     */
    private void change(String type, int i) {

        this.type = type;
        getHammer();
        // Each of the three known types sets the same drawable on both images; any other type
        // leaves the images as they were.
        switch (type) {
            case "0":
                ivHammer.setImageResource(R.drawable.alpha_energy_ball);
                ivHammerMine.setImageResource(R.drawable.alpha_energy_ball);
                break;
            case "1":
                ivHammer.setImageResource(R.drawable.alpha_energy_ball);
                ivHammerMine.setImageResource(R.drawable.alpha_energy_ball);

                break;
            case "2":
                ivHammer.setImageResource(R.drawable.alpha_energy_ball);
                ivHammerMine.setImageResource(R.drawable.alpha_energy_ball);

                break;
        }
        // Index i, not type, decides which tab is highlighted; the other two are dimmed.
        switch (i) {
            case 0:
                tvType1.setTextColor(getResources().getColor(R.color.main_black));
                tvType2.setTextColor(getResources().getColor(R.color.text_light));
                tvType3.setTextColor(getResources().getColor(R.color.text_light));
                break;
            case 1:
                tvType1.setTextColor(getResources().getColor(R.color.text_light));
                tvType2.setTextColor(getResources().getColor(R.color.main_black));
                tvType3.setTextColor(getResources().getColor(R.color.text_light));
                break;

            case 2:
                tvType1.setTextColor(getResources().getColor(R.color.text_light));
                tvType2.setTextColor(getResources().getColor(R.color.text_light));
                tvType3.setTextColor(getResources().getColor(R.color.main_black));
                break;
        }
        // i must be a valid index into hammerBeans; every caller checks the size or loop bound
        // first.
        currentHammerBean = hammerBeans.get(i);
        tvPrice.setText(currentHammerBean.getDiamond());
        tvHammerNum.setText(currentHammerBean.getHammer());
        // This replaces any text the user typed, each time a tab is chosen.
        etContent.setText(currentHammerBean.getText());
    }
}
