/*
 * Shows a centered dialog where the user picks one of up to three HammerBean entries, sees its
 * price, hammer count and text, and can submit it. On binding it fetches the entry list with
 * getHammerAdInit, fills the three type labels and selects the first entry. Each selection through
 * change refreshes the user's own hammer count via getZaDanCurrent and updates the price, count
 * and text views. Confirm sends the chosen entry with the edited text through
 * getZaDanDuiHuanComment and adds its hammers to the local count, which is handed to the
 * CompleteListener on dismiss. hammerBeans, currentHammerBean and hammerNum are shared between
 * these network callbacks and the click handler.
 */
package com.solvimex.bilinxing.business.room.apollo;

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

public class ApolloPlanEntryDialog extends BaseBottomDialog {

    /**
     * fromType decides what tv_to_use does. With FROMTYPEROOM it starts ApolloPlanActivity,
     * passing fromType "1" and type; with FROMTYPEAPOLLO it only dismisses. buy also posts an
     * event when fromType is "2".
     */
    public static final String FROMTYPEROOM="1";
    public static final String FROMTYPEAPOLLO="2";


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
     * Replaced as a whole by a successful getData response. Indexes 0 to 2 follow the response
     * order and match tvType1 to tvType3.
     */
    List<HammerBean> hammerBeans =new ArrayList<>();
    /**
     * The entry chosen by change. It stays null until the first list arrives, so confirm does
     * nothing before then.
     */
    HammerBean currentHammerBean;

    private String type, fromType;
    private CompleteListener completeListener;
    private ZanDanBean zanDanBean;
    /**
     * The owned hammer count as last reported by getZaDanCurrent, plus the hammers of any entries
     * bought in this dialog. It is passed to completeListener on dismiss.
     */
    private int hammerNum;



    /**
     * type is parsed with Integer.parseInt in getHammer and buy, so it must be a numeric string.
     */
    public ApolloPlanEntryDialog(String type, String fromType) {
        this.type = type;
        this.fromType = fromType;
        setGravity(Gravity.CENTER);
    }

    public ApolloPlanEntryDialog(String type, String fromType, CompleteListener completeListener) {
        this.type = type;
        this.fromType = fromType;
        this.completeListener=completeListener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // The views are bound by this point, so getData's callback can write to them. The labels
        // keep their layout text until the response arrives.
        getData();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both complete overloads are called, the second with hammerNum. With no purchase the
        // listener gets the value from getZaDanCurrent, or 0 if that request never answered.
        if(completeListener!=null){
            completeListener.complete();
            completeListener.complete(hammerNum);
        }
        super.onDismiss(dialog);
    }

    @OnClick({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_confirm, R.id.tv_to_recharge, R.id.tv_to_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type1:
                // The size checks keep change from indexing past a shorter list. With two entries,
                // for example, tapping tv_type3 does nothing.
                if(hammerBeans.size()>0){
                    change(type, 0);
                }
                break;
            case R.id.tv_type2:
                if(hammerBeans.size()>1){
                    change(type, 1);
                }
                break;
            case R.id.tv_type3:
                if(hammerBeans.size()>2){
                    change(type, 2);
                }
                break;
            case R.id.tv_confirm:
                // Ignores the tap when getData has not yet selected an entry.
                if(currentHammerBean==null){
                    return;
                }
                buy();
                break;
            case R.id.tv_to_recharge:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            case R.id.tv_to_use:
                // A fromType matching neither constant reaches no case and leaves the dialog open.
                switch (fromType){
                    case FROMTYPEROOM:
                        Bundle b = new Bundle();
                        b.putString("fromType", "1");
                        b.putString("type", type);
                        LauncherActivity.startActivity(getContext(), ApolloPlanActivity.class, b);
                        dismiss();
                        break;
                    case FROMTYPEAPOLLO:
                        dismiss();
                        break;
                }


                break;
        }
    }


    private void getData() {
        PublicApi.getHammerAdInit("1", new ResponseListener() {
            @Override
            public void success(Object object) {
                        // A null response is treated as an empty list, which returns at the next
                        // check and leaves the labels and selection untouched.
                        hammerBeans =object==null ? new ArrayList<HammerBean>() : (List<HammerBean>) object;
                if(!Utlis.hasList(hammerBeans)){
                    return;
                }
                // The response can arrive after unbind has set the views to null.
                if(tvType1==null){
                    return;
                }
                if(hammerBeans.size()>0){
                    tvType1.setText(hammerBeans.get(0).getName());
                }
                if(hammerBeans.size()>1){
                    tvType2.setText(hammerBeans.get(1).getName());
                }
                if(hammerBeans.size()>2){
                    tvType3.setText(hammerBeans.get(2).getName());
                }
                // Each successful load selects entry 0, which also starts the first fetch of the
                // owned count.
                change(type, 0);
            }

            @Override
            public void error(String s) {

            }
        });
    }
    /**
     * Fetches the current record for type and stores its hammer number. hammerNum is updated even
     * after the views are unbound; only the label write is guarded.
     */
    private void getHammer(){
        PublicApi.getZaDanCurrent(Integer.parseInt(type), "1", new ResponseListener() {
            @Override
            public void success(Object object) {
                zanDanBean=(ZanDanBean)object;
                hammerNum=Integer.parseInt(zanDanBean.getHammer_number());
                if (tvHammerMineNum!=null) {
                    tvHammerMineNum.setText(zanDanBean.getHammer_number());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Submits the selected entry's hammer value and the current text of etContent for type. On
     * success the count grows locally by that entry's hammers without a refetch: for example, 5
     * owned plus an entry of 10 shows 15.
     */
    private void buy() {
        PublicApi.getZaDanDuiHuanComment(Integer.parseInt(type), currentHammerBean.getHammer(), etContent.getText().toString(), "1", new ResponseListener() {
            @Override
            public void success(Object object) {
                ToastUtils.show("发布成功");
                hammerNum=hammerNum+Integer.parseInt(currentHammerBean.getHammer());
                if (tvHammerMineNum!=null) {
                    tvHammerMineNum.setText(hammerNum+"");
                }
                // Posts a MessageBean with code 62 on the default EventBus, but only when fromType
                // is "2", the FROMTYPEAPOLLO value.
                if(fromType.equals("2")){
                    MessageBean messageBean = new MessageBean();
                    messageBean.setMes_code(62);
                    EventBus.getDefault().post(messageBean);
                }

            }

            @Override
            public void error(String s) {
                // Any request error closes the dialog, which runs onDismiss and so notifies
                // completeListener.
                ApolloPlanEntryDialog.this.dismiss();
            }

            @Override
            public void onCodeError(int i) {
                super.onCodeError(i);

            }
        });
    }

    /**
     * Selects entry a for type. It refreshes the owned count, sets both hammer icons, colours
     * label a+1 main_black and the other two text_light, then shows the entry's price, hammer
     * count and text. Callers must keep a below hammerBeans.size(), because get(a) is not checked
     * here.
     */
    private void change(String type, int a) {
        this.type = type;
        getHammer();
        // Types "0" to "2" all use the same key image. Any other type keeps the image from the
        // layout.
        switch (type) {
            case "0":
            case "1":
            case "2":
                ivHammer.setImageResource(R.drawable.apollo_plan_key);
                ivHammerMine.setImageResource(R.drawable.apollo_plan_key);
                break;
        }
        switch (a) {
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
        currentHammerBean =hammerBeans.get(a);
        tvPrice.setText(currentHammerBean.getDiamond());
        tvHammerNum.setText(currentHammerBean.getHammer());
        etContent.setText(currentHammerBean.getText());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_apollo_entry;
    }
}
