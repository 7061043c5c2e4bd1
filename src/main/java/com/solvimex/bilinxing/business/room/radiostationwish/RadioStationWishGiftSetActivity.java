/*
 * Lets the user pick one paid gift and a quantity, then sends both through
 * PublicApi.addRadioStationWishGift. initView binds the views, wires the listeners and attaches an
 * empty pager adapter. initData then fetches the gift list, drops free gifts and splits the rest
 * into pages of eight WishGiftItemFragments, with one indicator dot per page. The fragments report
 * taps through callback, which stores selectedBean and refreshes every page. The quantity comes
 * from a preset button or RadioStationWishInputNumDialog and is kept as a string in selectNumber.
 * Leaving with both values set first asks for confirmation; a successful submit posts message code
 * 74 on EventBus and finishes.
 */
package com.solvimex.bilinxing.business.room.radiostationwish;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.manager.OrderChatManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements WishGiftItemFragment.OnSelectedListener so that every page fragment reports its gift
 * taps to callback, the one place where the shared selection is stored.
 */
public class RadioStationWishGiftSetActivity extends MyActivity implements WishGiftItemFragment.OnSelectedListener {
    private RelativeLayout rootView;
    private ImageView ivBack;
    private TextView tvConfirm;

    private ViewPager viewPager;
    private LinearLayout llIndicator;

    //选中的礼物
    private NewGoodsBean selectedBean;
    //选中的礼物数量
    private String selectNumber = "";

    //是否可以点击确定
    private boolean isEnableConfirm;
    //数量按钮
    private TextView tvOne;
    /**
     * Preset buttons for 10 and 50; tvOne handles 1. Each one writes its number into selectNumber
     * through setBtnStatus.
     */
    private TextView tvTen;
    private TextView tvFifty;

    /**
     * rlCustom is the clickable frame for a custom amount. tvCustom inside it shows either the
     * edit icon with the default label or, after a custom entry, the entered number with no icon.
     */
    private RelativeLayout rlCustom;
    private TextView tvCustom;

    private Bundle bundle;
    private String roomId;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Stays null until the first successful gift response, so callback checks for null before
     * walking it.
     */
    private List<Fragment> fragments;
    /**
     * Holds one dot per page, in page order, so onPageSelected can match a dot to a page by index.
     */
    private ArrayList<ImageView> imagesIndicator;

    /**
     * Kept as a field so mainEven can close the dialog if it is open when the activity finishes.
     */
    private RadioStationWishInputNumDialog radioStationWishInputNumDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radiostationwishgiftset;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The launching intent may carry no "bundle" extra; in that case roomId stays null.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }

        rootView = findViewById(R.id.rootView);
        ivBack = findViewById(R.id.ivBack);
        tvConfirm = findViewById(R.id.tvConfirm);

        viewPager = findViewById(R.id.viewPager);
        llIndicator = findViewById(R.id.llIndicator);

        tvOne = findViewById(R.id.tvOne);
        tvTen = findViewById(R.id.tvTen);
        tvFifty = findViewById(R.id.tvFifty);

        rlCustom = findViewById(R.id.rlCustom);
        tvCustom = findViewById(R.id.tvCustom);

        // Listeners are wired before the first setConfirmStatus. With nothing selected yet, that
        // call paints the confirm text grey.
        initListener();
        setConfirmStatus();

        // The adapter starts with no pages. They arrive later through updateRes once
        // requestDataGift succeeds.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
    }

    @Override
    protected void initData() {
        requestDataGift();
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        // Message code 66 closes the custom-number dialog, if one was created, before the activity
        // finishes, so the dialog does not outlive its owner.
        if (messageBean.getMes_code() == 66) {
            if (radioStationWishInputNumDialog != null) {
                radioStationWishInputNumDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Background-thread events are ignored here.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * super is not called. The activity closes only through a finish call reached from
     * showWarningDialog.
     */
    @Override
    public void onBackPressed() {
        //没有选过礼物直接关闭，选过礼物弹出提醒框
        showWarningDialog();
    }

    private void requestDataGift() {
        // The second request argument is "15" or "1", depending on OrderChatManager's is_live
        // flag. The third argument, "2", is passed as is.
        String room_id = OrderChatManager.getInstance().is_live ? "15" : "1";
        PublicApi.getGoodsList("", room_id, "2", new ResponseListener() {
            @Override
            public void success(Object data) {
                NewGoodsAllbean newGoodsAllbean = (NewGoodsAllbean) data;
                ArrayList<NewGoodsBean> goodsBeanArrayList = newGoodsAllbean.getList();

                // 剔除掉免费礼物
                List<NewGoodsBean> temp = new ArrayList<>();
                // Only gifts with a price above 0 are kept. Zero or negative prices never reach a
                // page.
                for (NewGoodsBean bean : goodsBeanArrayList) {
                    int price = bean.getPrice();
                    if (price > 0) {
                        temp.add(bean);
                    }
                }

                List<NewGoodsBean> newGoodsBeans = new ArrayList<>();
                fragments = new ArrayList<>();
                // A page is flushed before adding the item at each nonzero multiple of 8. For
                // example, 17 paid gifts flush at i=8 and i=16, giving pages of 8, 8 and 1. Each
                // page gets its own new list.
                for (int i = 0; i < temp.size(); i++) {
                    if (i != 0 && i % 8 == 0) {
                        WishGiftItemFragment wishGiftItemFragment = new WishGiftItemFragment(newGoodsBeans, RadioStationWishGiftSetActivity.this);
                        fragments.add(wishGiftItemFragment);
                        newGoodsBeans = new ArrayList<>();
                    }
                    newGoodsBeans.add(temp.get(i));
                }

                // The last partial page is added after the loop. An empty result still yields
                // exactly one page with an empty list.
                WishGiftItemFragment wishGiftItemFragment = new WishGiftItemFragment(newGoodsBeans, RadioStationWishGiftSetActivity.this);
                fragments.add(wishGiftItemFragment);

                //添加底部小圆点指标
                llIndicator.removeAllViews();
                imagesIndicator = new ArrayList<>();
                for (int i = 0; i < fragments.size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    // The dot is added first so LinearLayout supplies LayoutParams that can be
                    // read and changed. It is then removed and re-added with the changed params so
                    // the margin takes effect.
                    llIndicator.addView(imageView);
                    LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // Only the last dot has no right margin, so spacing appears only between dots.
                    // The first dot starts highlighted to match page 0.
                    if (i == fragments.size() - 1) {
                        imgLp.rightMargin = 0;
                    } else {
                        imgLp.rightMargin = (int) getContext().getResources().getDimension(R.dimen.qb_px_7);
                    }
                    if (i == 0) {
                        imageView.setBackgroundResource(R.drawable.icon_dot_xuanzhe);
                    } else {
                        imageView.setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                    }
                    imagesIndicator.add(imageView);
                    llIndicator.removeView(imageView);
                    llIndicator.addView(imageView, imgLp);
                }

                //viewpager滑动监听
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < imagesIndicator.size(); i++) {
                            if (position == i) {
                                imagesIndicator.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe);
                            } else {
                                imagesIndicator.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // Hands the built pages to the adapter, which makes them visible in the ViewPager.
                baseFragmentPagerAdapter.updateRes(fragments);
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String json) {
                ToastUtils.show(json);
            }
        });
    }

    private void initListener() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setConfirmStatus changes only the text colour, so the checks below do the real
                // validation: a gift first, then a quantity, each with its own toast.
                if (!tvConfirm.isEnabled()) {
                    return;
                }
                if (selectedBean == null) {
                    ToastUtils.show(getResources().getString(R.string.radio_wish_qxzyglw));
                    return;
                }
                if (TextUtils.isEmpty(selectNumber)) {
                    ToastUtils.show(getResources().getString(R.string.radio_wish_qxzlwsl));
                    return;
                }

                // The quantity goes to the server as the string held in selectNumber, for example
                // "10" or a custom "37".
                PublicApi.addRadioStationWishGift(selectedBean.getGoods_id(), selectNumber,
                        new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                // On success, a message with code 74 goes out on the default
                                // EventBus and the activity finishes. Errors only show a toast and
                                // leave the selection in place.
                                MessageBean messageBean = new MessageBean();
                                messageBean.setMes_code(74);
                                EventBus.getDefault().post(messageBean);
                                finish();
                            }

                            @Override
                            public void error(String error) {
                                ToastUtils.show(error);
                            }

                            @Override
                            public void onCodeError(int code, String json) {
                                ToastUtils.show(json);
                            }
                        });
            }
        });

        // Presets pass false for isCustomToDefault. For rlCustom this means opening the input
        // dialog rather than showing a number.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnStatus("1", false);
            }
        });
        tvTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnStatus("10", false);
            }
        });
        tvFifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnStatus("50", false);
            }
        });
        rlCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnStatus("custom", false);
            }
        });
    }

    /**
     * 点击未完成心愿退出时的弹窗
     */
    private void showWarningDialog() {
        // With no gift or no quantity there is nothing to lose, so the activity finishes at once.
        // Otherwise RadioStationWishGiveupEditDialog asks first and finishes only through its
        // confirm callback.
        if (selectedBean == null || TextUtils.isEmpty(selectNumber)) {
            finish();
        } else {
            RadioStationWishGiveupEditDialog radioStationWishGiveupEditDialog = new RadioStationWishGiveupEditDialog(RadioStationWishGiftSetActivity.this);
            radioStationWishGiveupEditDialog.setOnConfirmListener(new RadioStationWishGiveupEditDialog.OnConfirmListener() {
                @Override
                public void callback() {
                    finish();
                }
            });
            radioStationWishGiveupEditDialog.show(getSupportFragmentManager());
        }

    }

    /**
     * type picks which of the four quantity controls gets the highlighted background. For
     * "custom", true means selectNumber already holds the dialog's value and only needs showing;
     * false opens the dialog.
     */
    private void setBtnStatus(String type, boolean isCustomToDefault) {
        switch (type) {
            case "1":
                tvOne.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_e0ff5a_cors_4));
                tvTen.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                tvFifty.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                rlCustom.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                // Every preset also resets the custom area to the edit icon and default label, so
                // an earlier custom number stops showing once a preset is chosen.
                Drawable drawable = getResources().getDrawable(R.drawable.radio_wish_edit);
                tvCustom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvCustom.setCompoundDrawablePadding(4);
                tvCustom.setText(getResources().getString(R.string.radio_wish_zidingyi));
                selectNumber = "1";
                setConfirmStatus();
                break;
            case "10":
                tvOne.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                tvTen.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_e0ff5a_cors_4));
                tvFifty.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                rlCustom.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                Drawable drawable2 = getResources().getDrawable(R.drawable.radio_wish_edit);
                tvCustom.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                tvCustom.setCompoundDrawablePadding(4);
                tvCustom.setText(getResources().getString(R.string.radio_wish_zidingyi));
                selectNumber = "10";
                setConfirmStatus();
                break;
            case "50":
                tvOne.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                tvTen.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                tvFifty.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_e0ff5a_cors_4));
                rlCustom.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                Drawable drawable3 = getResources().getDrawable(R.drawable.radio_wish_edit);
                tvCustom.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
                tvCustom.setCompoundDrawablePadding(4);
                tvCustom.setText(getResources().getString(R.string.radio_wish_zidingyi));
                selectNumber = "50";
                setConfirmStatus();
                break;
            case "custom":
                // Shows the custom number as plain text, with the icon and its padding removed, in
                // the highlighted frame.
                if (isCustomToDefault) {
                    tvOne.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                    tvTen.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                    tvFifty.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_1fffffff_cors_4));
                    rlCustom.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_solid_6042b6_stroke_e0ff5a_cors_4));
                    tvCustom.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvCustom.setCompoundDrawablePadding(0);
                    tvCustom.setText(selectNumber);
                } else {
                    // A new dialog is built on every tap, and the field is replaced so mainEven
                    // can dismiss the newest one.
                    radioStationWishInputNumDialog = new RadioStationWishInputNumDialog(RadioStationWishGiftSetActivity.this);
                    radioStationWishInputNumDialog.setOnMyDismissListener(new RadioStationWishInputNumDialog.OnMyDismissListener() {
                        @Override
                        public void callback(String value) {
                            // selectNumber must be set before setBtnStatus, because the "custom"
                            // branch displays selectNumber. That branch does not update the
                            // confirm colour, so setConfirmStatus follows.
                            selectNumber = value;
                            setBtnStatus("custom", true);
                            setConfirmStatus();
                        }
                    });
                    radioStationWishInputNumDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets only the confirm text colour: highlighted when both a gift and a quantity are set, grey
     * otherwise. The button's enabled state is untouched.
     */
    private void setConfirmStatus() {
        //确定按钮的颜色:
        //1.礼物没有选中:C8CAD0
        //2.礼物选中，但没有选中礼物的数量:C8CAD0
        //3.礼物选中，并且礼物的数量有了:E0FF5A
        if (selectedBean == null || TextUtils.isEmpty(selectNumber)) {
            tvConfirm.setTextColor(getResources().getColor(R.color.color_C8CAD0));
        } else {
            tvConfirm.setTextColor(getResources().getColor(R.color.color_E0FF5A));
        }
    }

    //每个fragment中选中的Gift回调(自定义的监听)
    @Override
    public void callback(NewGoodsBean newGoodsBean) {
        //fragment中一个礼物被选中,另外的fragment要刷新掉,设置为未选中
        selectedBean = newGoodsBean;
        // Selecting a gift may complete the form, so the colour is refreshed before the pages are.
        setConfirmStatus();
        if (fragments != null) {
            // Each page gets the new selection through refreshUi, so a gift marked on another page
            // can be cleared and only one gift appears selected.
            for (Fragment fragment : fragments) {
                if (fragment instanceof WishGiftItemFragment) {
                    WishGiftItemFragment myFragment = (WishGiftItemFragment) fragment;
                    myFragment.refreshUi(selectedBean);
                }
            }
        }
    }

}
