/*
 * Shows a seven-day sign-in reward dialog built from a SiginInBean and, once the user signs in,
 * switches to a panel listing the rewards granted. bindView looks up the views and then calls
 * getData, which fills the seven day items and sets each item's state from its own check flag and
 * its neighbour's. The confirm button drives a two-step flow through viewSwitch: the first press
 * calls the sign-in API, whose success handler fills the reward panel through changeView and flips
 * the flag, and the next press dismisses. isShow tracks whether the dialog is up, and dismiss
 * clears it.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.bean.SignedBean;
import com.solvimex.bilinxing.ui.SignInItemView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class NewUserSignInDialog extends BaseBottomDialog {
    ConstraintLayout signedCl, signInCl;
    SignInItemView signInItemView1, signInItemView2, signInItemView3, signInItemView4, signInItemView5, signInItemView6, signInItemView7;
    Button confirmButton;
    ImageView giftIv1, giftIv2, giftIv3, iv_gift2_bg, iv_gift1_bg, iv_gift3_bg;
    TextView giftNameTv1, giftNameTv2, giftNameTv3;
    private View.OnClickListener clickListener;
    /**
     * True while the dialog shows the day grid; changeView sets it false after a successful
     * sign-in so the confirm button then dismisses instead of signing in again.
     */
    private boolean viewSwitch = true;
    /**
     * Cleared by dismiss and set again by getData, so callers can ask isShow() whether this dialog
     * is still on screen.
     */
    private boolean isShow = true;

    public boolean isShow() {
        return isShow;
    }

    private SiginInBean siginInBean;

    /**
     * The bean is kept and only read later in getData; its list must hold at least seven entries
     * because getData indexes 0 to 6.
     */
    public NewUserSignInDialog(SiginInBean siginInBean) {
        this.siginInBean = siginInBean;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_new_user_sign_in;
    }

    @Override
    public void bindView(View view) {
        signInCl = view.findViewById(R.id.cl_sign_in);
        signedCl = view.findViewById(R.id.cl_signed);
        signInItemView1 = view.findViewById(R.id.sing_in_item1);
        signInItemView2 = view.findViewById(R.id.sing_in_item2);
        signInItemView3 = view.findViewById(R.id.sing_in_item3);
        signInItemView4 = view.findViewById(R.id.sing_in_item4);
        signInItemView5 = view.findViewById(R.id.sing_in_item5);
        signInItemView6 = view.findViewById(R.id.sing_in_item6);
        signInItemView7 = view.findViewById(R.id.sing_in_item7);
        confirmButton = view.findViewById(R.id.bt_confirm);
        iv_gift2_bg = view.findViewById(R.id.iv_gift2_bg);
        giftIv2 = view.findViewById(R.id.iv_gift2);
        giftNameTv2 = view.findViewById(R.id.tv_gift_name2);
        iv_gift3_bg = view.findViewById(R.id.iv_gift3_bg);
        giftIv3 = view.findViewById(R.id.iv_gift3);
        giftNameTv3 = view.findViewById(R.id.tv_gift_name3);
        iv_gift1_bg = view.findViewById(R.id.iv_gift1_bg);
        giftIv1 = view.findViewById(R.id.iv_gift1);
        giftNameTv1 = view.findViewById(R.id.tv_gift_name1);
        getData();
    }

    /**
     * Copies the day text, reward amount and icon of each of the first seven entries into the
     * matching item view, then picks its state: 1 for a checked day, 2 for the first unchecked day
     * (index 0, or right after a checked one), 0 for the rest. Example: flags 1,1,0,0,0,0,0 give
     * types 1,1,2,0,0,0,0. An entry whose flag is neither 0 nor 1 gets no setType call.
     */
    private void getData() {
        isShow = true;//正在展示
        for (int i = 0; i <= 6; i++) {
            getSignInItemList().get(i).setDay(siginInBean.getList().get(i).getDay());
            getSignInItemList().get(i).setName(siginInBean.getList().get(i).getPearl_number());
            // show_img values 0, 1 and 2 select one of three local drawables; any other value
            // leaves the item's image unset.
            switch (siginInBean.getList().get(i).getShow_img()) {
                case 0:
                    getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.jindou));
                    break;
                case 1:
                    getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.sign_three));
                    break;
                case 2:
                    getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.sign_seven));
                    break;
            }
            if (siginInBean.getList().get(i).getIs_check_signin() == 1) {
                getSignInItemList().get(i).setType(1);
            } else if (siginInBean.getList().get(i).getIs_check_signin() == 0) {
                if (i == 0) {
                    getSignInItemList().get(i).setType(2);
                } else {
                    // Only the previous entry is looked at, so flags 1,0,0 make only index 1 a 2,
                    // while flags 1,0,1,0 make both index 1 and index 3 a 2.
                    if (siginInBean.getList().get(i - 1).getIs_check_signin() == 1) {
                        getSignInItemList().get(i).setType(2);
                    } else {
                        getSignInItemList().get(i).setType(0);
                    }
                }
            }

        }
        // When today's sign-in is already done, the button is marked not clickable and relabelled;
        // the day grid still shows.
        if (siginInBean.getIs_today_check_signin() == 1) {
            confirmButton.setClickable(false);
            confirmButton.setText(getResources().getString(R.string.have_signed));
        }
    }


    /**
     * The listener is called with a null view after each successful sign-in, so it must not read
     * its argument.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Calls the sign-in API; on success it stores 1 under the "signIn" preference key, shows the
     * granted rewards, then notifies clickListener. On error the server message is toasted and
     * viewSwitch stays true, so the user can press confirm again.
     */
    private void signed() {
        PublicApi.getSingInCheck(new ResponseListener() {

            @Override
            public void success(Object t) {
                ArrayList<SignedBean> signedBeans = (ArrayList<SignedBean>) t;
                SharedPreferenceUtil.put(Utils.getContext(), "signIn", 1);
                changeView(signedBeans);
                if (clickListener != null) {
                    clickListener.onClick(null);
                }

            }

            @Override
            public void error(String msg) {
                Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取签到按钮list
     */
    private List<SignInItemView> getSignInItemList() {
        // A new list is built on every call, in the order item1 to item7, so index i matches entry
        // i of the bean's list.
        List<SignInItemView> signInItemViewList = new ArrayList<>();
        signInItemViewList.add(signInItemView1);
        signInItemViewList.add(signInItemView2);
        signInItemViewList.add(signInItemView3);
        signInItemViewList.add(signInItemView4);
        signInItemViewList.add(signInItemView5);
        signInItemViewList.add(signInItemView6);
        signInItemViewList.add(signInItemView7);
        return signInItemViewList;
    }

    /**
     * Fills the reward panel by result size: one reward goes to the middle slot with both side
     * slots hidden, two go to the left and right slots with the middle hidden, and three fill
     * left, middle and right in order. Any other non-empty size fills no slot but still swaps the
     * panels. A null or empty list dismisses the dialog without swapping.
     */
    private void changeView(List<SignedBean> list) {
        if (list == null || (list != null && list.size() == 0)) {
            dismiss();
        } else {
            switch (list.size()) {
                case 1:
                    // For type 6 the image string selects a local drawable: empty gives
                    // R.drawable.jindou, "1" and "2" the two other icons, and any other string
                    // leaves the previous image. Other types treat the string as an image address
                    // loaded with Glide.
                    if (list.get(0).getType() == 6) {
                        if (list.get(0).getImage().isEmpty()) {
                            giftIv2.setImageDrawable(giftIv2.getContext().getResources().getDrawable(R.drawable.jindou));
                        } else if ("1".equals(list.get(0).getImage())) {
                            giftIv2.setImageDrawable(giftIv2.getContext().getResources().getDrawable(R.drawable.sign_three));
                        } else if ("2".equals(list.get(0).getImage())) {
                            giftIv2.setImageDrawable(giftIv2.getContext().getResources().getDrawable(R.drawable.sign_seven));
                        }
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), giftIv2, list.get(0).getImage());
                    }
                    giftNameTv2.setText(list.get(0).getValue());
                    giftIv1.setVisibility(View.GONE);
                    iv_gift1_bg.setVisibility(View.GONE);
                    giftNameTv1.setVisibility(View.GONE);
                    giftIv3.setVisibility(View.GONE);
                    iv_gift3_bg.setVisibility(View.GONE);
                    giftNameTv3.setVisibility(View.GONE);
                    break;
                case 2:
                    giftIv2.setVisibility(View.GONE);
                    giftNameTv2.setVisibility(View.GONE);
                    iv_gift2_bg.setVisibility(View.GONE);
                    // In the two- and three-reward cases type 6 always uses R.drawable.jindou,
                    // whatever the image string holds.
                    if (list.get(0).getType() == 6) {
                        giftIv1.setImageDrawable(getResources().getDrawable(R.drawable.jindou));
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), giftIv1, list.get(0).getImage());
                    }
                    giftNameTv1.setText(list.get(0).getValue());
                    if (list.get(1).getType() == 6) {
                        giftIv3.setImageDrawable(getResources().getDrawable(R.drawable.jindou));
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), giftIv3, list.get(1).getImage());
                    }
                    giftNameTv3.setText(list.get(1).getValue());
                    break;
                case 3:
                    if (list.get(0).getType() == 6) {
                        giftIv1.setImageDrawable(getResources().getDrawable(R.drawable.jindou));
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), giftIv1, list.get(0).getImage());
                    }
                    giftNameTv1.setText(list.get(0).getValue());
                    if (list.get(1).getType() == 6) {
                        giftIv2.setImageDrawable(getResources().getDrawable(R.drawable.jindou));
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), giftIv2, list.get(1).getImage());
                    }
                    giftNameTv2.setText(list.get(1).getValue());
                    if (list.get(2).getType() == 6) {
                        giftIv3.setImageDrawable(getResources().getDrawable(R.drawable.jindou));
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), giftIv3, list.get(2).getImage());
                    }
                    giftNameTv3.setText(list.get(2).getValue());
                    break;
            }
            signInCl.setVisibility(View.GONE);
            signedCl.setVisibility(View.VISIBLE);
            // From here the confirm button dismisses instead of calling the sign-in API again.
            viewSwitch = false;
            confirmButton.setText(getResources().getString(R.string.logon_button_qd));
        }

    }

    /**
     * Wired to bt_confirm by the binding class, which filters rapid repeat taps before calling
     * here.
     */
    @OnClick(R.id.bt_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                if (viewSwitch) {
                    signed();
                } else {
                    dismiss();
                }
                break;

        }
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss so that isShow() already reads false while the base
        // dismissal runs.
        isShow = false;
        super.dismiss();
    }
}
