/*
 * Shows a screen for rating and reviewing an order: it displays the header cell, a star rating
 * that starts at 5 and an optional comment, then submits them through
 * PublicApi.addOrderNewEvaluate. All setup runs in initView, which reads the order and user
 * details from the intent's nested "bundle". The rating listener raises any value at or below 1 to
 * 1, so defaultValue never drops below 1 and setBtnStatus always leaves the button enabled. On
 * success it posts EventBus code 99, shows the server's desc or a fallback message, and closes.
 */
package com.solvimex.bilinxing.business.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.order.bean.OrderHandleAfterStatusBean;
import com.solvimex.bilinxing.business.order.cell.UserAboutCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.RatingBar;

import org.greenrobot.eventbus.EventBus;

public class AddEvaluateActivity extends MyActivity {
    private UserAboutCell cellUserAbout;
    private RatingBar ratingBar;
    private EditText etInput;
    private TextView tvCount;
    private int etBeginNum = 0;
    /**
     * The comment limit, also shown as the counter denominator, e.g. "7/50".
     */
    public int etMaxNum = 50;
    private TextView tvCommit;
    private String order_id;
    private String avatar;
    private String nickName;
    private long created_time;
    private String item_name;
    private String item_icon;
    private String bg_color;
    /**
     * The current rating, which is sent as text; it starts at 5 until the user changes the stars.
     */
    private float defaultValue=5f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_evaluate;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // As in the appeal screen, the intent must carry extras; a missing nested bundle leaves
        // every field at its default.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");
        if (bundle != null) {
            order_id=bundle.getString("order_id");
            avatar = bundle.getString("avatar");
            nickName = bundle.getString("nickName");
            created_time = bundle.getLong("created_time");
            item_name = bundle.getString("item_name");
            item_icon = bundle.getString("item_icon");
            bg_color = bundle.getString("bg_color");
        }
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        cellUserAbout=findViewById(R.id.cellUserAbout);
        ratingBar=findViewById(R.id.ratingBar);
        etInput=findViewById(R.id.etInput);
        tvCount=findViewById(R.id.tvCount);
        tvCommit=findViewById(R.id.tvCommit);

        cellUserAbout.setData(avatar,nickName,created_time, item_name ,item_icon,bg_color);

        ratingBar.setStar(defaultValue);


        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // A rating of 0 or 0.5 is stored as 1; 3.5 is kept as 3.5.
                if(RatingCount<=1){
                    defaultValue=1;
                }else{
                    defaultValue=RatingCount;
                }
                setBtnStatus();
            }
        });
        // Text changes never touch the button here, because the comment may be empty and only the
        // rating gates submission.
        etInput.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputString = etInput.getText().toString();
                tvCount.setText(inputString.length()+"");
                int textNum=etBeginNum+s.length();
                tvCount.setText(textNum + "/" + etMaxNum);
                selectionStart = etInput.getSelectionStart();
                selectionEnd = etInput.getSelectionEnd();
                // When the comment passes etMaxNum, the character before the cursor is removed and
                // the text is written back.
                if (wordNum.length() > etMaxNum) {
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etInput.setText(s);
                    etInput.setSelection(tempSelection);//设置光标在最后
                }
            }
        });

        tvCommit.setOnClickListener(v ->{
            // Repeated taps are dropped, so one tap sends one evaluation.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            LoadingDialog.show(this);
            // The rating goes through Float.toString, e.g. 5f is sent as "5.0".
            PublicApi.addOrderNewEvaluate(order_id,etInput.getText().toString().trim(), Float.toString(defaultValue), new ResponseListener() {
                @Override
                public void success(Object bean) {
                    LoadingDialog.stop();
                    MessageBean msg = new MessageBean();
                    // Posts code 99 on EventBus before the screen closes.
                    msg.setMes_code(99);
                    EventBus.getDefault().post(msg);
                    OrderHandleAfterStatusBean orderHandleAfterStatusBean=(OrderHandleAfterStatusBean)bean;
                    if(orderHandleAfterStatusBean!=null&& !TextUtils.isEmpty(orderHandleAfterStatusBean.getDesc())){
                        ToastUtils.show(orderHandleAfterStatusBean.getDesc());
                    }else{
                        ToastUtils.show(tvCommit.getContext().getString(R.string.pingjiachenggong));
                    }
                    // The screen closes only on success; on error it stays open with the rating
                    // and text kept.
                    finish();
                }

                @Override
                public void error(String message) {
                    LoadingDialog.stop();
                    ToastUtils.show(message);
                }
            });
        });
        setBtnStatus();
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }
    // 判断按键状态
    private void setBtnStatus() {
        // Because of the clamp in the rating listener, this branch is the one taken.
        if(defaultValue>=1){
            tvCommit.setEnabled(true);
            tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_25));
            tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.black_0000));
        }else {
            tvCommit.setEnabled(false);
            tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_d1d1d1_cors_25));
            tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.white));
        }
    }

}
