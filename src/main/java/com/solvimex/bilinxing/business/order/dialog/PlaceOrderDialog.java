/*
 * Lets the user order a skill package from another user. It shows the provider's profile, the
 * chosen skill and its unit price, lets the user edit the quantity, and submits the order.
 * Starting values come from the package bean in bindView. After that, user_item_id, price and
 * number hold the current selection and are shared by the skill picker, the quantity watcher, the
 * plus and minus buttons and the total display. Each change to price or quantity recomputes the
 * total through computeTotal. Placing the order validates the quantity field against 1 to 5 and,
 * on success, opens the order details; a 4001 code offers a recharge instead.
 */
package com.solvimex.bilinxing.business.order.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.order.bean.OrderSkillBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderPackageBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderResponseBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

public class PlaceOrderDialog extends BaseBottomDialog {
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvID;
    private ImageView ivGender;
    private ImageView ivWenhao;
    private TextView tvServiceContent;
    private TextView tvUnitPrice;
    private TextView tv_jian;
    private EditText edit_number;
    private TextView tv_jia;
    private EditText etBeizhuContent;
    private TextView tvTotalNum;
    private TextView tvPlaceOrder;
    private PlaceOrderPackageBean placeOrderPackageBean;
    /**
     * Upper bound used by the quantity watcher and the plus button. The place-order check uses its
     * own literal 5.
     */
    private int maxCount=5;//最大购买个数
    public PlaceOrderDialog(PlaceOrderPackageBean placeOrderPackageBean) {
        super();
        this.placeOrderPackageBean=placeOrderPackageBean;
    }
    /**
     * Id of the selected skill offering, sent with the order and replaced when another skill is
     * picked.
     */
    private String user_item_id;
    /**
     * Current quantity as text, kept in step with the quantity field by the watcher and the
     * buttons. It falls back to "1" when the field is empty or not positive, so it can differ from
     * what the field shows.
     */
    private String number="1";
    private String price;
    private String fromType;
    @Override
    public void bindView(View v) {
        ivAvatar=v.findViewById(R.id.ivAvatar);
        tvNickName=v.findViewById(R.id.tvNickName);
        tvID=v.findViewById(R.id.tvID);
        ivGender=v.findViewById(R.id.ivGender);
        ivWenhao=v.findViewById(R.id.ivWenhao);
        tvServiceContent=v.findViewById(R.id.tvServiceContent);
        tvUnitPrice=v.findViewById(R.id.tvUnitPrice);
        tv_jian=v.findViewById(R.id.tv_jian);
        edit_number=v.findViewById(R.id.edit_number);
        tv_jia=v.findViewById(R.id.tv_jia);
        etBeizhuContent=v.findViewById(R.id.etBeizhuContent);
        tvTotalNum=v.findViewById(R.id.tvTotalNum);
        tvPlaceOrder=v.findViewById(R.id.tvPlaceOrder);
        // With a null bean, user_item_id and price stay null.
        if (placeOrderPackageBean!=null){
            fromType=placeOrderPackageBean.getFromType();
            GlideUtil.getInstance().loadCircleImage(ivAvatar.getContext(),ivAvatar, placeOrderPackageBean.getAvatar());
            tvNickName.setText(placeOrderPackageBean.getNickName());
            // Gender values above 1 show the girl icon; 1, 0 or negative values show the boy icon.
            if (placeOrderPackageBean.getGender()> 1){
                ivGender.setImageResource(R.drawable.gender_girl_trends);
            }else {
                ivGender.setImageResource(R.drawable.gender_boy_trends);
            }
            tvID.setText("ID:"+placeOrderPackageBean.getUser_uid());
            tvServiceContent.setText(placeOrderPackageBean.getItem_name());
            etBeizhuContent.setText(placeOrderPackageBean.getRemark());
            user_item_id=placeOrderPackageBean.getUser_item_id();
            number=placeOrderPackageBean.getNumber();
            price=placeOrderPackageBean.getPrice();
            edit_number.setText(number);
            // The unit label is the price string followed by the zanshiunit format filled with the
            // package's single spec.
            tvUnitPrice.setText(price+String.format(getString(R.string.zanshiunit),placeOrderPackageBean.getSingle_spec()));
            // fromType "1" computes the total locally from price and quantity, skipping it when
            // either is empty. "2" shows the total price carried in the bean, and any other value
            // leaves the total text unchanged.
            switch (fromType){
                case "1":
                    if (!TextUtils.isEmpty(price)&&!TextUtils.isEmpty(number)) {
                        tvTotalNum.setText(computeTotal(price,number));
                    }
                    break;
                case "2":
                    tvTotalNum.setText(placeOrderPackageBean.getPay_total_price());
                    break;
            }

        }
        // Opens the help page in a web view. When the cached init data lacks the help URL, init is
        // fetched first, stored in ErBanApp.initBean, and the page is opened from the fresh value.
        ivWenhao.setOnClickListener(view->{
            if (TextUtils.isEmpty(ErBanApp.initBean.getAccompany_help_url())){
                PublicApi.getInit(new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        ErBanApp.initBean=(InitBean)obj;
                        Bundle bundle=new Bundle();
                        bundle.putString("is_medal_explain","2");
                        LauncherActivity.goToWebViewActivity(getContext(),"",ErBanApp.initBean.getAccompany_help_url(),bundle);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }else {
                Bundle bundle=new Bundle();
                bundle.putString("is_medal_explain","2");
                LauncherActivity.goToWebViewActivity(getContext(),"",ErBanApp.initBean.getAccompany_help_url(),bundle);
            }
        });
        // Opens the skill picker for this user. A pick replaces the offering id and price, and the
        // total is recomputed with whatever the quantity field currently holds.
        tvServiceContent.setOnClickListener(view->{
            if (placeOrderPackageBean==null)  return;
            SelectSkillListDialog selectSkillListDialog=new SelectSkillListDialog(placeOrderPackageBean.getUser_id());
            selectSkillListDialog.setOnSelctListener(new SelectSkillListDialog.OnSelctListener() {
                @Override
                public void callback(OrderSkillBean bean) {
                    if (bean!=null) {
                        user_item_id=bean.getUser_item_id();
                        tvServiceContent.setText(bean.getItem_name());
                        price = bean.getPrice();
                        tvUnitPrice.setText(price+String.format(getString(R.string.zanshiunit),bean.getSingle_spec()));
                        number=edit_number.getText().toString();
                        tvTotalNum.setText(computeTotal(price,number));
                    }
                }
            });
            selectSkillListDialog.show(getChildFragmentManager());
        });
        // The watcher fires on typing and on each setText from the plus and minus buttons, so
        // those paths recompute number and the total a second time from the new text.
        edit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                String contentStr = editable.toString();
                // An empty field counts as quantity 1 for the total but is left empty, so placing
                // the order still rejects it.
                if (TextUtils.isEmpty(contentStr)) {
                    number = "1";
                    tvTotalNum.setText(computeTotal(price, number));
                }else {
                    int parseInt = CovertUtil.stringToInt(contentStr);
                    if(parseInt>0){
                        number="" + parseInt;
                        tvTotalNum.setText(computeTotal(price, number));
                        // Values above maxCount are kept in number and priced, with only a toast.
                        // For example, typing 8 shows the total for 8 until the order check
                        // refuses it.
                        if (parseInt > maxCount) {
                            ToastUtils.show(mContext.getString(R.string.shuliangzuidaweiwu));
                        }
                    }else {
                        // Zero or negative input prices a quantity of 1 and shows a warning, while
                        // the field keeps showing what was typed.
                        number = "1";
                        tvTotalNum.setText(computeTotal(price, number));
                        ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    }
                }
            }
        });
        // Decrements from the number field rather than the text, which the watcher keeps equal to
        // the field for positive input. For example, a field of 3 becomes 2, and a field of 1
        // resets to 1 with the minimum-quantity toast.
        tv_jian.setOnClickListener(view -> {
            String editText = edit_number.getText().toString();
            if (TextUtils.isEmpty(editText) || "0".equals(editText)) {
                number = "1"; tvTotalNum.setText(computeTotal(price, number));
                edit_number.setText("1");ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
            }else{
                int num = CovertUtil.stringToInt(number) - 1;
                if (num <= 0) {number = "1"; tvTotalNum.setText(computeTotal(price, number));edit_number.setText("1");ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));}
                else { number = num + ""; edit_number.setText(number);tvTotalNum.setText(computeTotal(price, number));edit_number.setSelection(edit_number.getText().length());}
            }
        });
        // Increments from the field text and caps at maxCount. A field of 2 becomes 3, while a
        // field of 5 would reach 6, so it is set back to 5 with the maximum toast.
        tv_jia.setOnClickListener(view -> {
            String editText = edit_number.getText().toString();
            if (TextUtils.isEmpty(editText) || "0".equals(editText)) {
                number = "1"; tvTotalNum.setText(computeTotal(price, number));
                edit_number.setText("1");ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
            }else{
                int num = CovertUtil.stringToInt(editText) + 1;
                if (num > maxCount) {
                    ToastUtils.show(mContext.getString(R.string.shuliangzuidaweiwu));edit_number.setText("" + maxCount);number=edit_number.getText().toString();tvTotalNum.setText(computeTotal(price, number));
                } else{edit_number.setText(num + "");number=edit_number.getText().toString();tvTotalNum.setText(computeTotal(price, number));edit_number.setSelection(edit_number.getText().length());}
            }
        });
        // The checks and the request read the quantity field itself instead of number, since
        // number may be 1 while the field is empty or holds 0, and may exceed 5 after typing.
        tvPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (TextUtils.isEmpty(edit_number.getText().toString())) {ToastUtils.show(edit_number.getContext().getString(R.string.radio_wish_slbnwk));return;}
                if (CovertUtil.stringToInt(edit_number.getText().toString()) < 1) {ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));return;}
                if (CovertUtil.stringToInt(edit_number.getText().toString()) > 5) {ToastUtils.show(edit_number.getContext().getString(R.string.shuliangzuidaweiwu));return;}
                // The loading dialog is stopped in each of the three callbacks, whatever the
                // outcome.
                LoadingDialog.show(mContext);
                PublicApi.requestPlaceOrder(user_item_id, edit_number.getText().toString(), etBeizhuContent.getText().toString().trim(), new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        LoadingDialog.stop();
                        PlaceOrderResponseBean placeOrderResponseBean=(PlaceOrderResponseBean)obj;
                        // A response without an order id keeps this dialog open and shows a data
                        // error.
                        if (placeOrderResponseBean!=null&&!TextUtils.isEmpty(placeOrderResponseBean.getOrder_id())){
                            LauncherActivity.goToOrdeDetailsActivity(mContext,placeOrderResponseBean.getOrder_id());
                            dismiss();
                        }else {
                            ToastUtils.show(mContext.getString(R.string.error_data));
                        }
                    }
                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                    }
                    @Override
                    public void onCodeError(int code, String msg) {
                        LoadingDialog.stop();
                        // Code 4001 shows a balance dialog whose confirm button is relabelled to
                        // recharge and opens the recharge screen. Cancel only closes it, and other
                        // codes just show the server message.
                        if (code==4001){
                            Bundle bundle=new Bundle();
                            bundle.putString("confirmText",mContext.getString(R.string.quchongzhi));
                            OrderCommonDialog orderCommonDialog=new OrderCommonDialog(mContext.getString(R.string.yuebuzu),mContext.getString(R.string.dqyebzqqcz),bundle);
                            orderCommonDialog.setOnClickLeftOrRightListener(result -> {
                                switch (result){
                                    case "confirm":
                                        LauncherActivity.goToChongZhiActivity(mContext);
                                        break;
                                }
                            });
                            orderCommonDialog.show(getChildFragmentManager());
                        }else {
                            ToastUtils.show(msg);
                        }
                    }
                });
            }
        });
    }
    /**
     * Passes the price and quantity strings, with a third argument of 0, to
     * BigDecimalUtil.multiply and returns its text for display.
     */
    private String computeTotal(String price,String number){
       return BigDecimalUtil.multiply(price,number,0);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_place_order;
    }
}
