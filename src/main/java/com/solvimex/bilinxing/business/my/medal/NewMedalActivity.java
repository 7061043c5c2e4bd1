/*
 * Shows a user's medal wall: a header with avatar, nickname and up to three worn medals, above a
 * three-column grid of every medal in one category. initData reads the target user id, then
 * getMySelf loads the profile and fills the worn row, and on first load it chains into getData for
 * the grid. Tapping a grid medal or a worn slot opens WearDialog or a confirm dialog, and both
 * routes end in getWear. When getWear succeeds, only the profile is reloaded, through
 * getMySelf(true). userShowMedalList is the shared record of worn medals that grid items read at
 * tap time to choose between wearing and removing.
 */
package com.solvimex.bilinxing.business.my.medal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.XZbean;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的勋章墙
 */
public class NewMedalActivity extends MyActivity {
    private TitleBar titleBar;//标题栏
    private TextView tvNickName;//昵称
    private NestedScrollView nestScrollView;
    /**
     * Starts as the signed-in user's id; initData replaces it only when a "bundle" extra exists,
     * and the result is null if that bundle has no "user_id".
     */
    String mUserCode = UserManager.user_id;
    private ConstraintLayout clHeader;//头部
    private ImageView ivHead;//头像
    private TextView tvHasNum;//收集数量
    private TextView tvCurrentWear;//当前佩戴
    private RecyclerView rvCurrentWear;//当前佩戴rv
    private RecyclerView recyclerview;
    private ImageView ivBack;//返回
    private ImageView ivQuestionMark;//问号
    private View vMengceng;//遮罩
    /**
     * Set once, after the header's first layout, and compared with scrollY in the scroll listener.
     */
    private int headerHeight;
    private SwiRcyAdapter adapterCurrent;
    private SwiRcyAdapter adapter;
    /**
     * Rebuilt from the profile on every successful getMySelf and read by MedalItem clicks, so it
     * must hold exactly the medals the server reports as worn.
     */
    private List<XunZhangBean.XunZhangItemBean> userShowMedalList;//佩戴
    private TextView tvTips;//提示


    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Created before any request starts, so a MedalItem click never sees a null list, even if
        // the profile request fails.
        userShowMedalList = new ArrayList<>();
        //查找id
        findViewById();
        //初始化监听
        initListener();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mUserCode = bundle.getString("user_id");
        }
        //自己才能显示提示
        if (isSelf()) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.INVISIBLE);
        }
        //获取个人信息 获取勋章
        getMySelf(false);
    }

    private void findViewById() {
        nestScrollView = findViewById(R.id.nestScrollView);
        clHeader = findViewById(R.id.clHeader);
        ivHead = findViewById(R.id.ivHead);
        tvNickName = findViewById(R.id.tvNickName);
        tvHasNum = findViewById(R.id.tvHasNum);
        tvCurrentWear = findViewById(R.id.tvCurrentWear);
        rvCurrentWear = findViewById(R.id.rvCurrentWear);
        recyclerview = findViewById(R.id.recyclerview);
        titleBar = findViewById(R.id.titleBar);
        ivBack = findViewById(R.id.ivBack);
        ivQuestionMark = findViewById(R.id.ivQuestionMark);
        vMengceng = findViewById(R.id.vMengceng);
        tvTips = findViewById(R.id.tvTips);

        //当前佩戴
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Worn medals sit in a single horizontal row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCurrentWear.setLayoutManager(linearLayoutManager);
        adapterCurrent = new SwiRcyAdapter();
        rvCurrentWear.setAdapter(adapterCurrent);

        //勋章列表
        adapter = new SwiRcyAdapter();
        // The full medal collection is laid out three to a row.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerview.setAdapter(adapter);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        tvCurrentWear.setText(tvCurrentWear.getContext().getString(R.string.medal_dangqianpeidai));
        //隐藏原标题栏按钮
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getTitleBar().setTitleColor(getResources().getColor(R.color.white));
        getTitleBar().setTitle(getString(R.string.medal_xunzhangqiang));
        // The bar's own left view is hidden; ivBack in this layout finishes the activity instead.
        getTitleBar().getLeftView().setVisibility(View.GONE);

        // getHeight is zero until the header has been measured, so the height is read on the first
        // global layout and the listener removes itself to read it only once.
        clHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除 OnGlobalLayoutListener
                clHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                headerHeight = clHeader.getHeight();
                // The scroll listener is installed only after headerHeight is known, so it never
                // compares against zero.
                nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                        // At scrollY 0 the bar is transparent with white title and icons; any
                        // positive scroll gives an opaque white bar with black title and icons.
                        // With a 400 px header, scrollY 150 and 900 both produce the white bar.
                        if (scrollY <= 0) {
                            getTitleBar().setBackgroundColor(Color.argb(0, 255, 255, 255));
                            getTitleBar().setTitleColor(getResources().getColor(R.color.white));
                            ivQuestionMark.setColorFilter(getResources().getColor(R.color.white));
                            ivBack.setImageDrawable(ivBack.getContext().getResources().getDrawable(R.drawable.back_while));
                        } else if (scrollY > 0 && scrollY <= headerHeight) {
                            getTitleBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
                            getTitleBar().setTitleColor(getResources().getColor(R.color.black_0000));
                            ivQuestionMark.setColorFilter(getResources().getColor(R.color.black_0000));
                            ivBack.setImageDrawable(ivBack.getContext().getResources().getDrawable(R.drawable.back_black));
                        } else {
                            getTitleBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
                            getTitleBar().setTitleColor(getResources().getColor(R.color.black_0000));
                            ivQuestionMark.setColorFilter(getResources().getColor(R.color.black_0000));
                            ivBack.setImageDrawable(ivBack.getContext().getResources().getDrawable(R.drawable.back_black));
                        }
                    }
                });
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivQuestionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle vBundle = new Bundle();
                vBundle.putString("is_medal_explain", "1");
                // Opens the medal explanation page with an empty title, using the URL from the
                // app's init data and the flag "is_medal_explain" set to "1".
                LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getMedal_show_url(), vBundle);
            }
        });

    }

    /**
     * 获取个人信息
     *
     * @param isRefresh
     */
    private void getMySelf(boolean isRefresh) {
        // Loads the profile of mUserCode, draws the avatar, nickname and worn row, and mirrors the
        // worn list into userShowMedalList.
        PublicApi.getUserInfo(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                UserBean userInfo = (UserBean) o;
                if (userInfo != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(),
                            ivHead, userInfo.gethead(), userInfo.getGender());
                    tvNickName.setText(userInfo.getNickname());

                    // The profile's medal list is the list of worn medals, in server order.
                    List<XunZhangBean.XunZhangItemBean> medal = userInfo.getMedal();//历史佩戴
                    userShowMedalList.clear();
                    userShowMedalList.addAll(medal);

                    List<IMultiItem> items = new ArrayList<>();
                    List<XunZhangBean.XunZhangItemBean> currentWearList = new ArrayList<>();

                    // The row never exceeds three cells. With 5 worn medals only the first 3 show.
                    // With 2, both show plus a placeholder whose isAdd is 1. With 0, only the
                    // placeholder shows.
                    if (medal.size() >= 3) {
                        int startIndex = 0;
                        int endIndex = 3;
                        List<XunZhangBean.XunZhangItemBean> sublist = medal.subList(startIndex, endIndex);
                        currentWearList.addAll(sublist);
                    } else {
                        currentWearList.addAll(medal);
                        XunZhangBean.XunZhangItemBean xunZhangBeans = new XunZhangBean.XunZhangItemBean();
                        xunZhangBeans.setIsAdd(1);//是否添加的按钮
                        currentWearList.add(xunZhangBeans);
                    }
                    for (int i = 0; i < currentWearList.size(); i++) {
                        XunZhangBean.XunZhangItemBean currentWearListThisBean = currentWearList.get(i);
                        items.add(new CurrentWearItem(currentWearListThisBean));
                    }
                    adapterCurrent.setData(items);
                    //更新数据
                    if (isSelf()) {
                        // The signed-in user's cached bean receives a copy of the worn list, and
                        // only when the wall is the user's own.
                        UserManager.getInstance().getUserBean().setMedal(new ArrayList<>(userInfo.getMedal()));
                    }
                    //获取勋章
                    if (!isRefresh) {
                        getData();
                    }
                }
            }

            @Override
            public void error(String msg) {
                //获取勋章
                getData();
            }
        });
    }

    /**
     * 获取勋章
     */
    private void getData() {
        // Loads every medal for mUserCode, keeps one category, counts the enabled ones and fills
        // the grid.
        PublicApi.getXunzhangList(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                XZbean m = (XZbean) o;
                List<XunZhangBean.XunZhangItemBean> medal = new ArrayList<>();
                List<XunZhangBean.XunZhangItemBean> hasNumList = new ArrayList<>();
                List<IMultiItem> items = new ArrayList<>();
                for (XunZhangBean bean : m.getList()) {
                    // Only groups whose class id is the string "6" are kept, and their items are
                    // merged into one flat list.
                    if ("6".equals(bean.getClass_id())) {
                        medal.addAll(bean.getItem());
                    }
                }
                for (XunZhangBean.XunZhangItemBean bean : medal) {
                    //统计已获取的个数
                    if (bean.getIs_enabled() == 1) {
                        hasNumList.add(bean);
                    }
                    items.add(new MedalItem(bean));
                }
                int hasNum = hasNumList.size();
                // Html.fromHtml turns the font tag into a white span around the number.
                tvHasNum.setText(Html.fromHtml(getString(R.string.medal_yihuode) + "<font color=#FFFFFF >" + hasNum + "</font>" + getString(R.string.medal_meixunzhang)));
                adapter.setData(items);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取勋章佩戴API
     *
     * @param bean   勋章数据
     * @param isWear true：佩戴 false：脱下
     */
    private void getWear(XunZhangBean.XunZhangItemBean bean, boolean isWear) {
        // The first id is always the medal id. The second is empty when wearing and equal to the
        // medal id when removing, so medal "17" sends ("17", "", true) to wear and ("17", "17",
        // false) to take off.
        String wearId = bean.getMedal_id();
        String xiazaiId = wearId;
        if (isWear) {
            xiazaiId = "";
        }
        PublicApi.getMedalWearl(wearId, xiazaiId, isWear, new ResponseListener() {
            @Override
            public void success(Object o) {
                // Reloads only the profile with isRefresh true. This redraws the worn row and
                // userShowMedalList but leaves the grid as it is.
                getMySelf(true);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code) {
                // Code errors are left entirely to the base listener.
                super.onCodeError(code);
            }

        });
    }

    /**
     * 点击空佩戴 请先去获取相应的勋章！！
     */
    private void showDialogWear() {
        // Shown when the owner taps the add placeholder; it has a single OK button that only
        // dismisses.
        BaseSystemTitleDialog baseDialog2 = new BaseSystemTitleDialog();
        baseDialog2.setTit(getString(R.string.me_room_dialog_tishi));
        baseDialog2.setCon(getString(R.string.dianjixiafangyihuodedexuanzhangjinpeidai), getResources().getColor(R.color.black_0000));
        baseDialog2.setIvLineV(false);
        baseDialog2.setIvLineVColor(getResources().getColor(R.color.color_C9C9C9));
        baseDialog2.setColorRightBtn(getResources().getColor(R.color.color_0078ff));
        baseDialog2.setyClick(getString(R.string.room_home_snackbar_zjl_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog2.dismiss();
            }
        });
        baseDialog2.show(getSupportFragmentManager());
    }

    /**
     * 点击已佩戴 提示卸载勋章
     */
    private void showDialogWearRemove(XunZhangBean.XunZhangItemBean bean) {
        // Confirmation for a tapped worn medal: Cancel only dismisses, and Confirm dismisses and
        // then asks the server to take the medal off.
        BaseSystemTitleDialog baseDialog2 = new BaseSystemTitleDialog();
        baseDialog2.setTit(getString(R.string.me_room_dialog_tishi));
        baseDialog2.setCon(getString(R.string.medal_sfzddqxz), getResources().getColor(R.color.black_0000));
        baseDialog2.setIvLineVColor(getResources().getColor(R.color.color_C9C9C9));
        baseDialog2.setColorLeftBtn(getResources().getColor(R.color.color_0078ff));
        baseDialog2.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog2.dismiss();
            }
        });
        baseDialog2.setColorRightBtn(getResources().getColor(R.color.color_0078ff));
        baseDialog2.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog2.dismiss();
                //获取勋章佩戴API 给上false
                getWear(bean, false);
            }
        });
        baseDialog2.show(getSupportFragmentManager());
    }

    /**
     * 展示勋章佩戴/取下弹窗
     *
     * @param bean
     */
    private void showDialogMedalDetails(XunZhangBean.XunZhangItemBean bean, boolean isWear) {
        // The overlay vMengceng is shown before the dialog opens and hidden in callbackDismiss,
        // which WearDialog calls from onDismiss, so the overlay lasts exactly as long as the
        // dialog.
        WearDialog dialog = new WearDialog(this, bean, isWear);
        dialog.setOnClickWearListener(new WearDialog.OnClickWearListener() {
            @Override
            public void callback(XunZhangBean.XunZhangItemBean bean, boolean isWear) {
                //勋章佩戴
                getWear(bean, isWear);
            }

            @Override
            public void callbackDismiss() {
                vMengceng.setVisibility(View.GONE);
            }
        });
        vMengceng.setVisibility(View.VISIBLE);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 判断自己跟当前佩戴是不是自己
     *
     * @return
     */
    private boolean isSelf() {
// 使用 Objects 类的 equals 方法比较 String 对象，防止出现空指针异常
        return Objects.equals(mUserCode, UserManager.user_id);
    }

    /**
     * item
     */
    private class MedalItem implements IMultiItem {
        /**
         * The medal this grid cell draws and passes to the detail dialog.
         */
        XunZhangBean.XunZhangItemBean zbean;

        public MedalItem(XunZhangBean.XunZhangItemBean bean) {
            this.zbean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_medal;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivMedal = holder.find(R.id.iv_medal);
            TextView tvName = holder.find(R.id.tv_name);
            // Obtained medals use the coloured image and the rest use the gray one.
            if (zbean.getIs_enabled() == 1) {
                GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, zbean.getBig_img());
            } else {
                GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, zbean.getBig_gray_img());
            }
            tvName.setText(zbean.getMedal_name());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On another user's wall the grid is read-only.
                    if (!isSelf()) {
                        return;//不是自己
                    }
                    if (zbean == null) {
                        ToastUtils.show("数据异常");
                        return;
                    }

                    // The ids of the worn medals are collected so the tapped medal can be matched
                    // by id. A match opens the dialog in "worn" mode, which offers removal.
                    List<String> medalList = new ArrayList<>();
                    for (int i = 0; i < userShowMedalList.size(); i++) {
                        XunZhangBean.XunZhangItemBean xunZhangItemBean = userShowMedalList.get(i);
                        medalList.add(xunZhangItemBean.getMedal_id());
                    }
                    showDialogMedalDetails(zbean, medalList.contains(zbean.getMedal_id()));
                }
            });

        }
    }


    /**
     * item
     */
    private class CurrentWearItem implements IMultiItem {
        /**
         * Either a worn medal (isAdd 0) or the add placeholder (isAdd 1) built in getMySelf.
         */
        private XunZhangBean.XunZhangItemBean bean;

        public CurrentWearItem(XunZhangBean.XunZhangItemBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_medal_current_wear;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivContent = holder.find(R.id.ivContent);
            ImageView ivAdd = holder.find(R.id.ivAdd);

            if (bean != null) {
                int isAdd = bean.getIsAdd();
                // Only 0 and 1 are handled; any other value leaves both views as the layout
                // defines them.
                switch (isAdd) {
                    case 0:
                        ivContent.setVisibility(View.VISIBLE);
                        ivAdd.setVisibility(View.GONE);
                        // The image loads with the application instance as its context.
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivContent, bean.getBig_img());
                        ivContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the owner can start removal from the worn row.
                                if (!isSelf()) {
                                    //不是自己
                                    return;
                                }
                                showDialogWearRemove(bean);//提示卸载勋章
                            }
                        });
                        break;
                    case 1:
                        ivContent.setVisibility(View.GONE);
                        // The placeholder is visible only to the owner; its click listener is
                        // attached in both cases, but a gone view cannot be tapped.
                        if (isSelf()) {
                            ivAdd.setVisibility(View.VISIBLE);
                        } else {
                            ivAdd.setVisibility(View.GONE);
                        }
                        ivAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDialogWear();
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_medal_fix;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    //状态栏使用深色字体
    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
