/*
 * Runs the screen for sending a red packet, either in a room mode (type 0, chosen by change(0)) or
 * a server-wide mode (type 1, the starting mode). initView reads the room id, fills the speak
 * text, switches to mode 1 and starts getConfig. getConfig loads the price tiers into
 * redConfigBeans and the parallel moneyStrings, which the price picker and mode 1 submission index
 * by moneyPos. Clicks go through onViewClicked. addPicker writes the chosen indexes back into
 * moneyPos and conditionPos. commit reads type, moneyPos, conditionPos and the inputs to post the
 * request, and re-enables the confirm button only when the request fails.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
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
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewHandOutRedActivity extends MyActivity {
    @BindView(R.id.iv_Top)
    ImageView iv_Top;
    @BindView(R.id.bg)
    ImageView ivBg;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.iv_tri)
    ImageView iv_tri;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.tv_all_red)
    TextView tvAllRed;
    @BindView(R.id.tv_room_red)
    TextView tvRoomRed;
    @BindView(R.id.tv_choose_diamond)
    TextView chooseDiamondTv;
    @BindView(R.id.et_money)
    EditText moneyEt;
    @BindView(R.id.tv_money_desc)
    TextView moneyDescTv;
    @BindView(R.id.tv_choose_time)
    TextView chooseTimeTv;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_choose_condition)
    TextView chooseConditionTv;
    @BindView(R.id.et_speak)
    TextView speakEt;
    @BindView(R.id.tv_confirm)
    TextView confirmBt;
    /**
     * minutePos starts at 2 and is sent unchanged by commit. moneyPos indexes redConfigBeans and
     * moneyStrings, and also picks the allowed amount range in mode 0 validation.
     */
    private int minutePos = 2, moneyPos;
    /**
     * Set by the condition picker to 1 or 2. commit maps it to conditionId and the speak text; 0
     * and 3 are also handled there.
     */
    private int conditionPos = 1;
    private int type = 1;//0房间红包/1全服红包
    private String roomId, roomType;
    private boolean isShowHelp = false;
    /**
     * commit overwrites this for conditions 0 to 2. The price picker compares it with "66" only
     * while conditionPos is 3.
     */
    private String conditionId = "66";
    /**
     * Empty until the config request succeeds, and then replaced whole. While it is empty, mode 1
     * confirm does nothing and change(1) skips the tier preset.
     */
    List<RedConfigBean> redConfigBeans = new ArrayList<>();
    /**
     * Stays null if the config request fails, so the price picker never opens.
     */
    private String[] moneyStrings;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_red_fix;
    }

    @Override
    protected void initView() {
        roomId = RoomManager.getInstance().getmRoomBean().getRoom_id();
        roomType = "1";
        speakEt.setText(getString(R.string.speak_content_s, RoomManager.getInstance().getmRoomBean().getName()));
        // Runs before the config arrives, so the tier preset inside change(1) is skipped here;
        // getConfig's success fills those texts instead.
        change(1);
        getConfig();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @OnClick({R.id.iv_close, R.id.iv_help, R.id.llJoinCondition, R.id.tv_all_red, R.id.tv_room_red, R.id.tv_choose_diamond, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_help:
                // The help panel and its triangle pointer are toggled together, and isShowHelp
                // keeps the state that is currently shown.
                if (isShowHelp) {
                    iv_tri.setVisibility(View.GONE);
                    llHelp.setVisibility(View.GONE);
                } else {
                    iv_tri.setVisibility(View.VISIBLE);
                    llHelp.setVisibility(View.VISIBLE);
                }
                isShowHelp = !isShowHelp;
                break;
            case R.id.llJoinCondition:
                // The picker has two entries, so the selection is 0 or 1 and conditionPos becomes
                // 1 or 2. Passing conditionPos - 1 preselects the entry for the current condition.
                addPicker(2, conditionPos - 1, new String[]{getString(R.string.speak_and_collect_room), getString(R.string.speak_and_follow)});
                break;
            case R.id.tv_all_red:
                change(1);
                break;
            case R.id.tv_room_red:
                change(0);
                break;
            case R.id.tv_choose_diamond:
                // In mode 0 the amount is typed, so the tier picker is blocked.
                if (type == 0) return;
                if (moneyStrings != null)
                    addPicker(0, moneyPos, moneyStrings);
                break;
            case R.id.tv_confirm:
                // Mode 0 checks run in this order: amount filled, speak filled, count filled,
                // amount in range, count at most 50. Example: with moneyPos 0 an amount of 600
                // fails because it is above 520, while with moneyPos 1 it passes.
                if (type == 0) {
                    if (Utlis.isEmp(moneyEt.getText().toString())) {
                        ToastUtils.show(getResources().getString(R.string.please_print_money));
                        return;
                    }
                    // A speak text is required only for conditions 1 and 2, which show the field.
                    if (conditionPos == 1 || conditionPos == 2)
                        if (Utlis.isEmp(speakEt.getText().toString())) {
                            ToastUtils.show(getResources().getString(R.string.speak_not_emp));
                            return;
                        }
                    if (Utlis.isEmp(etNum.getText().toString())) {
                        ToastUtils.show(getResources().getString(R.string.qingtianxiehongbaoshuliang));
                        return;
                    }
                    // && binds tighter than ||, so this reads as (moneyPos other than 1 and outside
                    // 3..520) or (moneyPos 1 and outside 600..104000).
                    if (moneyPos != 1 && (Integer.parseInt(moneyEt.getText().toString()) < 3 || Integer.parseInt(moneyEt.getText().toString()) > 520) || moneyPos == 1 && (Integer.parseInt(moneyEt.getText().toString()) < 600 || Integer.parseInt(moneyEt.getText().toString()) > 104000)) {
                        ToastUtils.show(getResources().getString(R.string.qingshuruzhengquedehongbaojine));
                        return;
                    }
                    if (Integer.parseInt(etNum.getText().toString()) > 50) {
                        ToastUtils.show(getResources().getString(R.string.hongbaoshuliangbunengchaoguowushige));
                        return;
                    }
                }
                // Mode 1 needs the loaded tiers because commit indexes redConfigBeans by moneyPos.
                if (type == 1 && !Utlis.hasList(redConfigBeans)) return;
                // Disabled before posting so repeated taps cannot send twice. The error callbacks
                // turn it back on, and success closes the screen instead.
                confirmBt.setClickable(false);
                commit();
                break;
            case R.id.tv_to_recharge:
                LauncherActivity.goToChongZhiActivity(getApplicationContext());
                break;
        }
    }

    /**
     * The type parameter hides the field type, so the listener switches on the picker kind (0
     * price tier, 1 count, 2 condition) and not on the mode. nsel is the row preselected.
     */
    private void addPicker(int type, int nsel, String[] strings) {
        // The list feeds the picker and also supplies the label of the chosen row.
        List<String> arrayList = new ArrayList<>(strings.length);
        Collections.addAll(arrayList, strings);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(NewHandOutRedActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 1:
                        minutePos = options1;
                        chooseTimeTv.setText(getString(R.string.ge_, arrayList.get(options1).toString()));
                        break;
                    case 0:
                        // moneyStrings was built in redConfigBeans order, so the same index gives
                        // the matching tier count shown below.
                        moneyPos = options1;
                        chooseDiamondTv.setText(arrayList.get(options1).toString() + getString(R.string.diamond));

                        chooseTimeTv.setText(getString(R.string.ge_, redConfigBeans.get(moneyPos).getCount()));

                        // The limit description is rewritten only for condition 3, with the number
                        // depending on conditionId.
                        if (conditionPos == 3) {
                            String color = conditionId.equals("66") ? "<font color=#FF0000 >500</font>" + getString(R.string.red_diamond_limit) : "<font color=#FF0000 >3000</font>" + getString(R.string.red_diamond_limit);
                            moneyDescTv.setText(Html.fromHtml(color));
                        }
                        break;
                    case 2:
                        // Maps the picker row to a condition: row 0 gives 1 and row 1 gives 2,
                        // while a fourth row would give 0.
                        if (options1 == 3)
                            conditionPos = 0;
                        else
                            conditionPos = options1 + 1;
                        chooseConditionTv.setText(arrayList.get(options1).toString());
                        // Prefills the speak text with the room name for the first condition, or
                        // the user's nickname for the second.
                        switch (options1) {
                            case 0:
                                speakEt.setText(getString(R.string.speak_content_s, RoomManager.getInstance().getmRoomBean().getName()));
                                break;
                            case 1:
                                speakEt.setText(getString(R.string.speak_content_s, UserManager.getInstance().getUserBean().getNick_name()));
                                break;
                            case 2:
                                String color = moneyPos == 0 ? "<font color=#FF0000 >500</font>" + getString(R.string.red_diamond_limit) : "<font color=#FF0000 >1000</font>" + getString(R.string.red_bean_limit);
                                moneyDescTv.setText(Html.fromHtml(color));
                                break;
                        }
                        break;
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(15)
                .setTitleSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_d0021b))
                .setCancelColor(getResources().getColor(R.color.color_d0021b))
                .setBgColor(getResources().getColor(R.color.color_f0))
                .setContentTextSize(17)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(nsel, 0, 0)//默认选中项
                .setOutSideCancelable(false)
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        // The data is attached after build and before show.
        pvOptions.setPicker(arrayList);//添加数据
        pvOptions.show();
    }

    /**
     * Stores the mode and restyles the form. Mode 0 removes the tier arrow and shows the amount
     * and count inputs. Mode 1 hides them, restores the arrow, and shows tier 0's price and count
     * if tiers are loaded. moneyPos is left unchanged.
     */
    private void change(int type) {
        this.type = type;
        switch (type) {
            case 0:
                chooseDiamondTv.setText(getString(R.string.multiply_1000));
                chooseDiamondTv.setCompoundDrawables(null, null, null, null);
                moneyEt.setVisibility(View.VISIBLE);
                etNum.setVisibility(View.VISIBLE);
                moneyDescTv.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                chooseTimeTv.setText(getString(R.string.ge));
                tvAllRed.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
                tvRoomRed.setTextColor(getResources().getColor(R.color.white));
                ivBg.setImageResource(R.drawable.redpackage_roo_bg1);
                iv_title.setImageResource(R.drawable.redpackage_roo_bg2);
                iv_Top.setVisibility(View.INVISIBLE);
                confirmBt.setTextColor(confirmBt.getContext().getResources().getColor(R.color.color_FF4400));
                confirmBt.setBackgroundResource(R.drawable.redpackage_room_btn);
                break;
            case 1:
                if (Utlis.hasList(redConfigBeans)) {
                    chooseDiamondTv.setText(redConfigBeans.get(0).getPrice() + getString(R.string.diamond));
                    chooseTimeTv.setText(getString(R.string.ge_, redConfigBeans.get(0).getCount()));
                }
                // GONE removes the inputs from the layout, while INVISIBLE keeps the space of the
                // description rows.
                moneyEt.setVisibility(View.GONE);
                etNum.setVisibility(View.GONE);
                moneyDescTv.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.INVISIBLE);
                // The WithIntrinsicBounds variant sets the drawable's bounds, which plain
                // setCompoundDrawables would not do, so the arrow shows.
                chooseDiamondTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_white_right_8_14), null);
                tvAllRed.setTextColor(getResources().getColor(R.color.white));
                tvRoomRed.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
                ivBg.setImageResource(R.drawable.redpackage_all_bg1);
                iv_title.setImageResource(R.drawable.redpackage_all_bg2);
                iv_Top.setVisibility(View.VISIBLE);
                confirmBt.setTextColor(confirmBt.getContext().getResources().getColor(R.color.white));
                confirmBt.setBackgroundResource(R.drawable.redpackage_all_btn);
                break;
        }
    }


    private void getConfig() {
        PublicApi.getRedConfig(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response is cast unchecked to a tier list. moneyStrings keeps the same
                // indices, and only tier 0 is written to the labels. On error nothing changes, so
                // mode 1 stays unusable.
                redConfigBeans = (List<RedConfigBean>) o;
                moneyStrings = new String[redConfigBeans.size()];
                for (int i = 0; i < redConfigBeans.size(); i++) {
                    moneyStrings[i] = redConfigBeans.get(i).getPrice();
                    if (i == 0) {
                        chooseDiamondTv.setText(redConfigBeans.get(i).getPrice() + getString(R.string.diamond));
                        chooseTimeTv.setText(getString(R.string.ge_, redConfigBeans.get(i).getCount()));
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Derives conditionId and speak from conditionPos. Condition 3 keeps the current conditionId
     * and sends a null speak. The speak that is sent is built from a name plus a fixed suffix, not
     * read from speakEt.
     */
    private void commit() {
        String speak = null;
        switch (conditionPos) {
            case 0:
                conditionId = "0";
                break;
            case 1:
                conditionId = roomId;
                speak = RoomManager.getInstance().getmRoomBean().getName() + "666";
                break;
            case 2:
                conditionId = UserManager.user_id;
                speak = UserManager.getInstance().getUserBean().getNick_name() + "666";
                break;
        }

        // Mode 0 multiplies the typed amount, for example 5 becomes 5000. Mode 1 parses the
        // selected tier's price. The count follows the same split: the typed count in mode 0, the
        // tier count in mode 1.
        int price = 0;
        if (type == 0)
            price = Integer.parseInt(moneyEt.getText().toString()) * 1000;
        else if (type == 1)
            price = Integer.parseInt(redConfigBeans.get(moneyPos).getPrice());

        PublicApi.postHandOutRed(roomId, price + "", minutePos, 1, roomType, conditionPos, conditionId,
                speak, type == 0 ? etNum.getText().toString() : redConfigBeans.get(moneyPos).getCount(), type, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // Success shows a toast and closes the screen, so the button stays
                        // disabled.
                        ToastUtils.show(getResources().getString(R.string.hongbaofafangchenggong));
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        confirmBt.setClickable(true);
                    }

                    // Codes 4001 and 4009 show the money-not-enough and bean-not-enough dialogs;
                    // other codes only re-enable the button after the base handling.
                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        confirmBt.setClickable(true);
                        if (code == 4001)
                            new ToastDialog(getResources().getString(R.string.money_not_enough)).show(getSupportFragmentManager());
                        else if (code == 4009)
                            new ToastDialog(getResources().getString(R.string.bean_not_enough)).show(getSupportFragmentManager());
                    }
                });
    }

    /**
     * Neither event hook reacts to messages on this screen.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }


}
