/*
 * Lets the current user send a red envelope in their current room, either with an amount and count
 * they type (type 0) or with a preset from a server-loaded list (type 1). initView fills in the
 * avatar, room id and default speak text, then starts the config request. The two tabs call change
 * to swap the form between modes, and wheel pickers write the chosen rows back into moneyPos,
 * minutePos and conditionPos. The confirm button checks the form for the active mode, blocks
 * further taps and calls commit, which turns those indices into request fields and posts them. The
 * app bar doubles as a help panel: a nested listener turns scroll offsets into expanded or
 * collapsed states and swaps the close and help views.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RedConfigBean;
import com.solvimex.bilinxing.dialog.ToastDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HandOutRedEnvelopeActivity extends MyActivity {

    @BindView(R.id.cl_close)
    ConstraintLayout closeCl;
    @BindView(R.id.et_money)
    EditText moneyEt;
    @BindView(R.id.tv_money_desc)
    TextView moneyDescTv;
    @BindView(R.id.tv_choose_diamond)
    TextView chooseDiamondTv;
    @BindView(R.id.tv_choose_time)
    TextView chooseTimeTv;
    @BindView(R.id.tv_choose_condition)
    TextView chooseConditionTv;
    @BindView(R.id.et_speak)
    EditText speakEt;
    @BindView(R.id.ll_speak)
    LinearLayout speakLl;
    @BindView(R.id.iv_choose_flower)
    ImageView chooseFlowerIv;
    @BindView(R.id.iv_choose_balloon)
    ImageView chooseBalloonIv;
    @BindView(R.id.tv_choose_flower)
    TextView chooseFlowerTv;
    @BindView(R.id.tv_choose_balloon)
    TextView chooseBalloonTv;
    @BindView(R.id.bt_confirm)
    Button confirmBt;
    @BindView(R.id.iv_photo)
    ImageView photoIv;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.cl_help)
    ConstraintLayout helpCl;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.cl_gift)
    ConstraintLayout giftCl;

    private int type;//红包类型  0自填金额和数量 1使用配置的金额和数量
    private String roomId;//房间id
    private String roomType;//房间类型
    /**
     * Index into redConfigBeans and moneyStrings, set only by the amount picker; it also chooses
     * which bounds apply when a typed amount is checked.
     */
    private int moneyPos;//金额选择的位置
    /**
     * Sent unchanged in the request; only picker kind 1 writes it.
     */
    private int minutePos = 2;//分钟选择的位置
    /**
     * Values 0 to 2 decide how commit fills conditionId and name; the condition picker stores its
     * row plus one, or 0 for row 3.
     */
    private int conditionPos = 1;//选择的条件，默认本房间
    /**
     * Price labels for the amount picker, in the same order as redConfigBeans, so a picked row is
     * also a list index; null until the config request succeeds.
     */
    private String[] moneyStrings;
    /**
     * Set to "66" or "65" by the flower and balloon buttons; commit overwrites it whenever
     * conditionPos is 0, 1 or 2.
     */
    private String conditionId = "66";

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_out_envelope;
    }
    /**
     * Preset envelopes from the server; starts empty and is replaced as a whole by getConfig, so
     * confirm in type 1 does nothing until it arrives.
     */
    List<RedConfigBean> redConfigBeans =new ArrayList<>();
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Starts collapsed, so the help panel is out of view.
        appBarLayout.setExpanded(false);

        addListener();
        GlideUtil.getInstance().loadCircleImage(getApplicationContext(), photoIv, UserManager.getInstance().getUserBean().gethead());
        roomId = RoomManager.getInstance().getmRoomBean().getRoom_id();
        // This screen always sends room type 1.
        roomType = "1";
        // The default speak text names the room, which matches the default conditionPos of 1.
        speakEt.setText(getString(R.string.speak_content_s, RoomManager.getInstance().getmRoomBean().getName()));
       // The config loads asynchronously, so preset mode may have no entries until success
       // returns.
       getConfig();
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    private void addListener() {

        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only dims the confirm button; an empty amount is still caught by the check on click.
            @Override
            public void afterTextChanged(Editable s) {
                if (!Utlis.isEmp(s.toString())) {
                    confirmBt.setAlpha(1f);
                } else {
                    confirmBt.setAlpha(0.5f);
                }
            }
        });

        // IDLE is ignored, so while scrolling the views keep whatever the last fully expanded or
        // collapsed position set.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        closeCl.setVisibility(View.INVISIBLE);
                        helpCl.setVisibility(View.VISIBLE);
                        break;

                    case COLLAPSED:
                        helpCl.setVisibility(View.INVISIBLE);
                        closeCl.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_help, R.id.tv_choose_diamond, R.id.view_2, R.id.view_3, R.id.tv_to_recharge,
            R.id.iv_choose_flower, R.id.iv_choose_balloon, R.id.tv_close, R.id.bt_confirm, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The tabs switch between typed (0) and preset (1) envelopes.
            case R.id.tv1:
                change(0);
                break;
            case R.id.tv2:
                change(1);
                break;
            case R.id.iv_help:
                appBarLayout.setExpanded(true);
                break;
            case R.id.bt_confirm:
                // Type 0 checks each typed field before sending; type 1 only needs the config list
                // to be loaded.
                if (type==0){
                    if (Utlis.isEmp(moneyEt.getText().toString())) {
                        toast(getResources().getString(R.string.please_print_money));
                        return;
                    }
                    // Conditions 1 and 2 both show the speak field, so an empty speak field is rejected
                    // for them only.
                    if (conditionPos == 1 || conditionPos == 2) {
                        if (Utlis.isEmp(speakEt.getText().toString())) {
                            toast(getResources().getString(R.string.speak_not_emp));
                            return;
                        }
                    }
                    if (Utlis.isEmp(etNum.getText().toString())){
                        toast("请填写红包数量");
                        return;
                    }
                    // Bounds depend on moneyPos: 1 allows 600 to 104000, any other value 3 to 520.
                    if (moneyPos != 1 && (Integer.parseInt(moneyEt.getText().toString()) < 3 || Integer.parseInt(moneyEt.getText().toString()) > 520)
                            || (moneyPos == 1 && (Integer.parseInt(moneyEt.getText().toString()) < 600 || Integer.parseInt(moneyEt.getText().toString()) > 104000))) {
                        // Reached for values such as 2 or 600 when moneyPos is 0; 10 passes, and
                        // commit later sends it as 10000.
                        toast(getResources().getString(R.string.out_of_range));
                        return;
                    }
                    // Counts up to 50 are accepted; 51 is rejected here.
                    if (Integer.parseInt(etNum.getText().toString())>50){
                        toast("红包数量不能超过50个");
                        return;
                    }
                } else if (!Utlis.hasList(redConfigBeans)) {
                    return;
                }


                // Blocks repeat submission; the request callbacks re-enable it on failure, and
                // success closes the screen.
                confirmBt.setClickable(false);
                commit();
                break;
            case R.id.tv_close:
                appBarLayout.setExpanded(false);
                break;
            case R.id.tv_to_recharge:
                LauncherActivity.goToChongZhiActivity(getApplicationContext());
                break;
            case R.id.view_3:
                // Only two rows are offered, so the picker returns row 0 or 1, which become
                // conditionPos 1 or 2; the preselected row is conditionPos minus one.
                addPicker(2, conditionPos - 1, new String[]{getString(R.string.speak_and_collect_room), getString(R.string.speak_and_follow)});
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_choose_flower:
                chooseBalloonIv.setImageDrawable(getResources().getDrawable(R.drawable.red_balloon_black));
                chooseFlowerIv.setImageDrawable(getResources().getDrawable(R.drawable.red_flower));

                chooseFlowerTv.setVisibility(View.VISIBLE);
                chooseBalloonTv.setVisibility(View.GONE);
                // The flower choice restores the default "66" id and a 500 limit label; the
                // balloon branch below uses "65" and 3000.
                conditionId = "66";
                String s1 = "<font color=#FF0000 >" + 500 + "</font>" + getString(R.string.red_diamond_limit);
                moneyDescTv.setText(Html.fromHtml(s1));

                break;
            case R.id.iv_choose_balloon:
                chooseBalloonIv.setImageDrawable(getResources().getDrawable(R.drawable.red_balloon));
                chooseFlowerIv.setImageDrawable(getResources().getDrawable(R.drawable.red_flower_black));
                chooseFlowerTv.setVisibility(View.GONE);
                chooseBalloonTv.setVisibility(View.VISIBLE);
                conditionId = "65";
                String s = "<font color=#FF0000 >" + 3000 + "</font>" + getString(R.string.red_diamond_limit);
                moneyDescTv.setText(Html.fromHtml(s));
                break;
            case R.id.tv_choose_diamond:
                // Typed envelopes have no preset list, so the amount picker opens only in type 1.
                if (type==0){
                    return;
                }
                appBarLayout.setExpanded(false);
                // moneyStrings is null until getConfig succeeds, so taps before then do nothing.
                if (moneyStrings != null) {
                    addPicker(0, moneyPos, moneyStrings);
                }
                break;
        }
    }

    /**
     * Builds the request from the current selections; callers must validate the fields for the
     * active type first, because both branches parse text or index the list without further
     * checks.
     */
    private void commit() {
        String name = null;
        // Maps conditionPos to the target id and display name: 0 sends "0" with a null name, 1
        // sends the room id with the room name plus "666", and 2 sends the user id with the
        // nickname plus "666".
        switch (conditionPos) {
            case 0:
                conditionId = "0";
                break;
            case 1:
                conditionId = roomId;
                name = RoomManager.getInstance().getmRoomBean().getName() + "666";
                break;
            case 2:
                conditionId = UserManager.user_id;
                name = UserManager.getInstance().getUserBean().getNick_name() + "666";
                break;
        }

        int price = 0;
        if (type == 0) {
            // Typed amounts are multiplied by 1000, so 10 becomes 10000; preset prices are sent as
            // stored.
            price = Integer.parseInt(moneyEt.getText().toString()) * 1000;
        } else if (type == 1) {
            price = Integer.parseInt(redConfigBeans.get(moneyPos).getPrice());
        }

        // The count comes from the count field in type 0 and from the chosen preset in type 1.
        PublicApi.postHandOutRed(roomId, price + "", minutePos, 1, roomType, conditionPos, conditionId, name, type==0?etNum.getText().toString():redConfigBeans.get(moneyPos).getCount(), type, new ResponseListener() {
            @Override
            public void success(Object response) {
                toast(getResources().getString(R.string.send_success));
                finish();
            }

            @Override
            public void error(String errorMsg) {
                // Re-enables confirm so the user can retry after a failed request.
                confirmBt.setClickable(true);
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                confirmBt.setClickable(true);
                // Codes 4001 and 4009 show dialogs for missing money and missing beans; any other
                // code gets only the base handling.
                if (code == 4001) {
                    new ToastDialog(getResources().getString(R.string.money_not_enough)).show(getSupportFragmentManager());
                } else if (code == 4009) {
                    new ToastDialog(getResources().getString(R.string.bean_not_enough)).show(getSupportFragmentManager());
                }
            }
        });
    }


    private void getConfig(){

        PublicApi.getRedConfig(new ResponseListener() {
            @Override
            public void success(Object response) {
                // Replaces the list rather than appending to it, so moneyStrings below is rebuilt
                // to match it index for index.
                redConfigBeans= (List<RedConfigBean>) response;
                 moneyStrings = new String[redConfigBeans.size()];
                for (int i=0;i<redConfigBeans.size();i++){
                    moneyStrings[i]=redConfigBeans.get(i).getPrice();
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }


    /**
     * Switches the form between typed and preset mode and stores the choice in type, which confirm
     * and commit read.
     */
    private void change(int tp) {
        type = tp;
        if (tp == 0) {
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chooseDiamondTv.setText(getString(R.string.multiply_1000));
            moneyEt.setVisibility(View.VISIBLE);
            etNum.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            chooseTimeTv.setText(getString(R.string.ge));
            chooseDiamondTv.setCompoundDrawables(null, null, null, null);
            // Recomputes the button dimming, since the text watcher fires only on edits.
            if (!Utlis.isEmp(moneyEt.getText().toString())) {
                confirmBt.setAlpha(1f);
            } else {
                confirmBt.setAlpha(0.5f);
            }
        } else if (tp == 1) {
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Preset labels show the first entry only if the config has already arrived.
            if (Utlis.hasList(redConfigBeans)){
                chooseDiamondTv.setText(redConfigBeans.get(0).getPrice());
                chooseTimeTv.setText(getString(R.string.ge_,redConfigBeans.get(0).getCount()));
            }
            moneyEt.setVisibility(View.GONE);
            etNum.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            // Preset mode has its values from the list, so the button is shown at full strength.
            confirmBt.setAlpha(1f);

            chooseDiamondTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.red_to_choose), null);
        }
    }

    /**
     * Shows a single wheel preselected at check and writes the picked row back according to the
     * picker kind; the type parameter hides the field of the same name, so the listener switches
     * on picker kind, not on envelope mode.
     */
    private void addPicker(int type, final int check, String[] strings) {


        // Copies the labels into a list because the picker takes a List.
        List<String> options1Items = new ArrayList<>(strings.length);
        Collections.addAll(options1Items, strings);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 0:
                        // Stores the row as an index into redConfigBeans and shows that preset's
                        // price and count.
                        moneyPos = options1;
                        chooseDiamondTv.setText(options1Items.get(options1).toString());
                        chooseTimeTv.setText(redConfigBeans.get(moneyPos).getCount());
                        if (conditionPos==3){
                            String s = conditionId.equals("66") ? "<font color=#FF0000 >" + 500 + "</font>" + getString(R.string.red_diamond_limit) :"<font color=#FF0000 >" + 3000 + "</font>" + getString(R.string.red_diamond_limit);
                            moneyDescTv.setText(Html.fromHtml(s));
                        }

                        break;
                    case 1:
                        minutePos = options1;
                        chooseTimeTv.setText(options1Items.get(options1).toString());
                        break;
                    case 2:
                        // Row 3 maps to condition 0, and rows 0 to 2 map to conditions 1 to 3.
                        if (options1 == 3) {
                            conditionPos = 0;
                        } else {
                            conditionPos = options1 + 1;
                        }
                        chooseConditionTv.setText(options1Items.get(options1).toString());
                        // Rows 0 and 1 show the speak field with text naming the room or the user;
                        // row 2 shows the gift block with a limit label chosen by moneyPos; row 3
                        // hides both.
                        switch (options1) {
                            case 0:
                                speakLl.setVisibility(View.VISIBLE);
                                giftCl.setVisibility(View.INVISIBLE);
                                speakEt.setText(getString(R.string.speak_content_s, RoomManager.getInstance().getmRoomBean().getName()));
                                break;
                            case 1:
                                speakLl.setVisibility(View.VISIBLE);
                                giftCl.setVisibility(View.INVISIBLE);
                                speakEt.setText(getString(R.string.speak_content_s, UserManager.getInstance().getUserBean().getNick_name()));
                                break;
                            case 2:
                                speakLl.setVisibility(View.GONE);
                                giftCl.setVisibility(View.VISIBLE);
                                String s = moneyPos == 0 ? "<font color=#FF0000 >" + 500 + "</font>" + getString(R.string.red_diamond_limit) : "<font color=#FF0000 >" + 1000 + "</font>" + getString(R.string.red_bean_limit);
                                moneyDescTv.setText(Html.fromHtml(s));
                                break;
                            case 3:
                                speakLl.setVisibility(View.GONE);
                                giftCl.setVisibility(View.INVISIBLE);
                                break;
                        }

                        break;
                }

            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(getResources().getColor(R.color.color_d0021b))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_d0021b))//取消按钮文字颜色
                .setBgColor(getResources().getColor(R.color.color_f0))
                .setContentTextSize(17)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(check, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部不关闭
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();

        // Sets the single column of rows before the picker is shown.
        pvOptions.setPicker(options1Items);//单级选择器
        pvOptions.show();
    }

    /**
     * Turns raw offset callbacks into three states and reports a state only when it changes.
     */
    public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts at IDLE, so reaching either edge for the first time always triggers a callback.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // An offset of 0 means fully expanded; an offset whose magnitude reaches the total
            // scroll range means fully collapsed, for example -300 with a range of 300; anything
            // between is IDLE.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }


        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * States reported by AppBarStateChangeListener.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }


}
