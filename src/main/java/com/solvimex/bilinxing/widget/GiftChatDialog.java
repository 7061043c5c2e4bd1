/*
 * A bottom dialog for sending gifts with the value passed in as chose, which both give requests
 * carry with a trailing "#". It switches between a buyable gift list and a backpack list. getList
 * fetches either list, resets the selection, splits the gifts into GiftListFragment pages of eight
 * for the ViewPager and builds one indicator dot per page. Tapping a gift stores it in giftben,
 * and tapping a quantity row stores it in choNUM. The send view then calls senGift or
 * senBeiBaoGift depending on the type flag. Each send is checked locally against the diamond
 * balance or the backpack count, and a server code 2051 leads to a confirmation that resends with
 * the flag set.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.frags.GiftListFragment;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class GiftChatDialog extends BaseBottomDialog {

    Unbinder unbinder;
    @BindView(R.id.tv_beibao)
    TextView tvBeibao;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_gif_num)
    TextView tvGifNum;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_gift_num)
    LinearLayout llGiftNum;
    @BindView(R.id.tv_zs_num)
    TextView tvZsNum;
    @BindView(R.id.iv_xl)
    ImageView ivXl;
    /**
     * The list of quantity options built from spec_list; changUs shows and hides it, and tapping a
     * GiftnumItem hides it again.
     */
    @BindView(R.id.srv_num)
    ScroRecyView srvNum;
    @BindView(R.id.ll_cz)
    LinearLayout llCz;
    /**
     * Holds the page indicator dots, one ImageView per gift page; each list load or backpack
     * rebuild clears and refills it.
     */
    @BindView(R.id.ll_xiaoyuand)
    LinearLayout ll_xiaoyuand;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * chose is stored as is and only read when a gift is sent, where "#" is appended to it.
     */
    public GiftChatDialog(String chose) {
        this.chose = chose;
    }

    //选中的个数
    public String choNUM = "1";
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    //是否是礼物列表
    private Boolean type;
    /**
     * The gifts of the current mode: a filtered copy in gift mode, the server list itself in
     * backpack mode. After a backpack send its avail counts are edited in place.
     */
    private List<GiftListBean.ListBean> gift_list;
    /**
     * Indicator dots of the current pages, in page order; the field is replaced on every rebuild,
     * and the page listeners read the field when they run, so they always colour the latest dots.
     */
    private List<ImageView> ims = new ArrayList<>();
    public String chose;
    /**
     * Adapter for the quantity options; getList replaces its data with GiftnumItem rows from the
     * response's spec_list.
     */
    private SwiRcyAdapter int_ada;
    private LinearLayoutManager linearLayoutManager1;

    @Override
    public void bindView(View view) {
        // Sets up the quantity list and the pager before any data arrives, because the getList
        // callbacks fill int_ada and baseFragmentPagerAdapter.
        linearLayoutManager1 = new LinearLayoutManager(getContext());
        int_ada = new SwiRcyAdapter();
        srvNum.setLayoutManager(linearLayoutManager1);
        srvNum.setAdapter(int_ada);
        // The cached balance is shown once here; senGift and onResume refresh the text later.
        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        tvZsNum.setText(diamond_balance + "");
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);
        // Starting in gift mode also gives type its first value, which onViewClicked negates on a
        // backpack toggle and reads on send.
        getList(true);
    }

    /**
     * Cached diamond balance; senGift recomputes and writes it back after a successful send, while
     * onResume only refreshes the text from UserManager.
     */
    private long diamond_balance;

    @OnClick({R.id.iv_close, R.id.tv_beibao, R.id.ll_cz, R.id.ll_gift_num, R.id.tv_fs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_beibao:
                // Sending is blocked until the newly chosen list has loaded; the success callbacks
                // make tvFs clickable again.
                tvFs.setClickable(false);
                getList(!type);
                break;
            case R.id.ll_cz:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            case R.id.ll_gift_num:
                changUs(srvNum, ivXl);
                break;
            case R.id.tv_fs:
                // type is true while the buyable list is shown, so the send goes through the
                // diamond check; otherwise the backpack count is checked.
                if (type) {
                    senGift(false);
                } else {
                    senBeiBaoGift(false);
                }
                break;
        }
    }

    //获取礼物列表或背包礼物
    private void getList(Boolean type1) {
        // type changes before the request returns, and the selection is cleared because a gift
        // picked from the other list no longer applies.
        type = type1;
        giftben = null;
        if (type1) {
            tvBeibao.setText(getString(R.string.wodebeibao));
            llCz.setVisibility(View.VISIBLE);
            // In gift mode tvBeibao offers the switch to the backpack and the recharge row is
            // shown.
            PublicApi.getGiftList("2", null, new ResponseListener() {
                @Override
                public void success(Object o) {
                    // The response can arrive after the dialog's view is gone; without this check
                    // the code below would touch unbound views or a null context.
                    if (tvFs == null || getContext() == null) {
                        return;
                    }
                    tvFs.setClickable(true);
                    GiftListBean giftListBean = (GiftListBean) o;
                    // The whole unfiltered response is kept on the application object; only the
                    // filtered copy below is shown here.
                    ErBanApp.instance.giftCBDListBean = giftListBean;
                    gift_list = new ArrayList<>();
                    for (GiftListBean.ListBean listBean : giftListBean.getList()) {
                        // A gift is listed only when is_show is 1 and gift_type is not 3; other
                        // entries stay in the stored response but get no page.
                        if (listBean.getIs_show() == 1 && listBean.getGift_type() != 3) {
                            gift_list.add(listBean);
                        }
                    }
                    List<String> spec_list = giftListBean.getSpec_list();
                    List<IMultiItem> data1 = new ArrayList<>();
                    // Each spec_list string becomes one tappable quantity row whose text is also
                    // the value copied into choNUM.
                    for (String s : spec_list) {
                        data1.add(new GiftnumItem(s));
                    }
                    int_ada.setData(data1);
                    List<GiftListBean.ListBean> list = new ArrayList<>();
                    List<Fragment> fras = new ArrayList<>();
                    // A tap in any page stores the gift, then clears chose on every page and calls
                    // notif, so that other pages can drop their own highlight.
                    GiftListFragment.OnGiftClicklis onGiftClicklis = new GiftListFragment.OnGiftClicklis() {
                        @Override
                        public void onclick(GiftListBean.ListBean giftben) {
                            GiftChatDialog.this.giftben = giftben;
                            for (Fragment fragment : fras) {
                                GiftListFragment fragment1 = (GiftListFragment) fragment;
                                fragment1.chose = null;
                                fragment1.notif();
                            }
                        }
                    };
                    // A new page starts at every index that is a multiple of eight except zero.
                    // For example, 19 gifts give pages of 8, 8 and 3, so three fragments and three
                    // dots.
                    for (int i = 0; i < gift_list.size(); i++) {
                        if (i != 0 && i % 8 == 0) {
                            GiftListFragment giftListFragment = new GiftListFragment(list, onGiftClicklis, true, false);
                            fras.add(giftListFragment);
                            list = new ArrayList<>();
                        }
                        list.add(gift_list.get(i));
                    }
                    // The last page is always added, so an empty list still yields one empty page
                    // and one dot.
                    GiftListFragment giftListFragment = new GiftListFragment(list, onGiftClicklis, true, false);
                    fras.add(giftListFragment);

                    // Dots from an earlier load are removed before one dot per page is built.
                    ll_xiaoyuand.removeAllViews();
                    ims = new ArrayList<>();
                    for (int i = 0; i < fras.size(); i++) {
                        //创建出底部点
                        ImageView imageView = new ImageView(getContext());
                        // Adding the view first makes LinearLayout assign it default
                        // LinearLayout.LayoutParams, so the cast below does not fail on null
                        // params.
                        ll_xiaoyuand.addView(imageView);
                        //给底部点设置间距
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        //设置底部点的间距
                        layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
                        //设置默认点的颜色
                        imageView.setBackgroundResource(R.drawable.tuoyuan_no);
                        ims.add(imageView);
                        //刷新数据，使得间距可以显示
                        ll_xiaoyuand.removeView(imageView);
                        // The dot is re-added with the edited params so the margin takes effect.
                        // Every dot except the last gets a qb_px_10 right margin, so three pages
                        // give two gaps.
                        ll_xiaoyuand.addView(imageView, layoutParams);
                    }
                    // Each load registers one more listener on the same pager, and all of them
                    // colour the dots in the current ims field.
                    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            // All dots are reset, then only the dot whose index equals the
                            // reported page position gets the selected drawable.
                            for (int i = 0; i < ims.size(); i++) {
                                ims.get(i).setBackgroundResource(R.drawable.tuoyuan_no);
                                //  判断当前选中的位置和遍历到那个位置一样的时候，则更改那个位置的点的颜色
                                if (position == i) {
                                    ims.get(i).setBackgroundResource(R.drawable.tuoyuan_yes);
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    //刷新礼物页
                    baseFragmentPagerAdapter.updateRes(new ArrayList<>());
                    // The adapter is first given an empty list and only then the new pages.
                    baseFragmentPagerAdapter.updateRes(fras);
                }

                // A failed load changes nothing, so the previous pages and the send view's
                // clickable state stay as they were.
                @Override
                public void error(String errorMsg) {

                }
            });
        } else {
            tvBeibao.setText(getString(R.string.liwuliebiao));
            llCz.setVisibility(View.GONE);
            // In backpack mode tvBeibao offers the switch back to the gift list, and the recharge
            // row is hidden.
            PublicApi.getGiftBagList(new ResponseListener() {
                @Override
                public void success(Object o) {
                    if (tvFs == null || getContext() == null) {
                        return;
                    }
                    tvFs.setClickable(true);
                    GiftListBean giftListBean = (GiftListBean) o;
                    // Backpack gifts are used exactly as returned, without the is_show and
                    // gift_type filter of gift mode.
                    gift_list = giftListBean.getList();
                    List<String> spec_list = giftListBean.getSpec_list();
                    List<IMultiItem> data1 = new ArrayList<>();
                    for (String s : spec_list) {
                        data1.add(new GiftnumItem(s));
                    }
                    int_ada.setData(data1);
                    List<GiftListBean.ListBean> list = new ArrayList<>();
                    List<Fragment> fras = new ArrayList<>();
                    GiftListFragment.OnGiftClicklis onGiftClicklis1 = new GiftListFragment.OnGiftClicklis() {
                        @Override
                        public void onclick(GiftListBean.ListBean giftben) {
                            GiftChatDialog.this.giftben = giftben;
                            for (Fragment fragment : fras) {
                                GiftListFragment fragment1 = (GiftListFragment) fragment;
                                fragment1.chose = null;
                                fragment1.notif();
                            }
                        }
                    };
                    for (int i = 0; i < gift_list.size(); i++) {
                        if (i != 0 && i % 8 == 0) {
                            // Backpack pages use the same split into groups of eight, with the
                            // six-argument GiftListFragment constructor.
                            GiftListFragment giftListFragment = new GiftListFragment(list, onGiftClicklis1, false, true, false, false);
                            fras.add(giftListFragment);
                            list = new ArrayList<>();
                        }
                        list.add(gift_list.get(i));
                    }
                    GiftListFragment giftListFragment = new GiftListFragment(list, onGiftClicklis1, false, true, false, false);
                    fras.add(giftListFragment);
                    // The dots are rebuilt exactly as in gift mode, one per backpack page.
                    ll_xiaoyuand.removeAllViews();
                    ims = new ArrayList<>();
                    for (int i = 0; i < fras.size(); i++) {
                        //创建出底部点
                        ImageView imageView = new ImageView(getContext());
                        ll_xiaoyuand.addView(imageView);
                        //给底部点设置间距
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        //设置底部点的间距
                        layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
                        //设置默认点的颜色
                        imageView.setBackgroundResource(R.drawable.tuoyuan_no);
                        ims.add(imageView);
                        //刷新数据，使得间距可以显示
                        ll_xiaoyuand.removeView(imageView);
                        ll_xiaoyuand.addView(imageView, layoutParams);
                    }
                    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            for (int i = 0; i < ims.size(); i++) {
                                ims.get(i).setBackgroundResource(R.drawable.tuoyuan_no);
                                //  判断当前选中的位置和遍历到那个位置一样的时候，则更改那个位置的点的颜色
                                if (position == i) {
                                    ims.get(i).setBackgroundResource(R.drawable.tuoyuan_yes);
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    //刷新礼物页
                    baseFragmentPagerAdapter.updateRes(fras);

                }

                @Override
                public void error(String errorMsg) {

                }
            });
        }
    }

    /**
     * The gift currently selected in the pager; getList resets it to null and the page click
     * listeners set it, and a send is refused while it is null.
     */
    public GiftListBean.ListBean giftben;
  //赠送背包礼物
    public void senBeiBaoGift(boolean b) {
        // The request is sent only when a gift is selected and the chosen quantity does not exceed
        // its avail count.
        if (giftben == null) {
            ToastUtils.show(getString(R.string.xzyglw));
        } else {
            // Both values are parsed as ints: with avail "5", a choNUM of "10" opens the shortage
            // dialog, while "3" goes on to the request.
            if (Integer.parseInt(choNUM) > Integer.parseInt(giftben.getAvail())) {
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.beibaoliwubuzus));
                baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.setNoOnclickListener(getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                // Both buttons of the shortage dialog only close it; no request is sent.
                baisTitleDialog.show(getChildFragmentManager());
            } else {
                // b is false on the first attempt, giving "1" in that argument; the resend after
                // confirming code 2051 passes true, giving "0".
                PublicApi.getGiftBagGive("", chose + "#", giftben.getGift_id() + "", choNUM + "", b ? "0" : "1", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ToastUtils.show(R.string.zscg);
                        // On success the sent quantity is subtracted locally instead of reloading:
                        // avail "5" minus choNUM "3" leaves "2" on every entry with the same gift
                        // id.
                        if (gift_list != null && giftben != null) {
                            if (gift_list.size() > 0) {
                                for (int i = 0; i < gift_list.size(); i++) {
                                    if (gift_list.get(i).getGift_id() == giftben.getGift_id()) {
                                        int nummm = Integer.parseInt(gift_list.get(i).getAvail()) - Integer.parseInt(choNUM);
                                        gift_list.get(i).setAvail(nummm + "");
                                    }
                                }
                                // The backpack pages are rebuilt so the new counts are shown,
                                // keeping the current selection.
                                initBeiBao();
                            }
                        }
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        // Code 2051 opens a confirmation; cancelling only closes it, confirming
                        // resends the same gift and quantity with b set to true.
                        if (code == 2051) {//弹出确定窗口
                            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                            baseSystemTitleDialog.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                            baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //继续发送礼物
                                    senBeiBaoGift(true);
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.show(getFragmentManager());
                        }
                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });
            }
        }
    }

    //初始化背包礼物
    private void initBeiBao() {
        // Rebuilds the backpack pages from the edited gift_list without a new request. It does not
        // reset giftben and does not drop gifts whose count has reached zero.
        List<GiftListBean.ListBean> list = new ArrayList<>();
        List<Fragment> fras = new ArrayList<>();
        GiftListFragment.OnGiftClicklis onGiftClicklis1 = new GiftListFragment.OnGiftClicklis() {
            @Override
            public void onclick(GiftListBean.ListBean giftben1) {
                giftben = giftben1;
                for (Fragment fragment : fras) {
                    GiftListFragment fragment1 = (GiftListFragment) fragment;
                    fragment1.chose = null;
                    fragment1.notif();
                }
            }
        };
        for (int i = 0; i < gift_list.size(); i++) {
            if (i != 0 && i % 8 == 0) {
                // Unlike getList, the current giftben goes to each page, letting a page show the
                // selection that was made before the rebuild.
                GiftListFragment giftListFragment = new GiftListFragment(list, onGiftClicklis1, false, true, false, false, giftben);
                fras.add(giftListFragment);
                list = new ArrayList<>();
            }
            list.add(gift_list.get(i));
        }
        GiftListFragment giftListFragment = new GiftListFragment(list, onGiftClicklis1, false, true, false, false, giftben);
        fras.add(giftListFragment);
        ll_xiaoyuand.removeAllViews();
        ims = new ArrayList<>();
        for (int i = 0; i < fras.size(); i++) {
            //创建出底部点
            ImageView imageView = new ImageView(getContext());
            ll_xiaoyuand.addView(imageView);
            //给底部点设置间距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            //设置底部点的间距
            layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
            //设置默认点的颜色
            imageView.setBackgroundResource(R.drawable.tuoyuan_no);
            ims.add(imageView);
            //刷新数据，使得间距可以显示
            ll_xiaoyuand.removeView(imageView);
            ll_xiaoyuand.addView(imageView, layoutParams);
        }
        // This also adds another page listener; like the others it colours the current ims dots.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                for (int i = 0; i < ims.size(); i++) {
                    ims.get(i).setBackgroundResource(R.drawable.tuoyuan_no);
                    //  判断当前选中的位置和遍历到那个位置一样的时候，则更改那个位置的点的颜色
                    if (position == i) {
                        ims.get(i).setBackgroundResource(R.drawable.tuoyuan_yes);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //刷新礼物页
        baseFragmentPagerAdapter.updateRes(fras);
    }

    //赠送礼物
    public void senGift(boolean b) {
        // Checks the total cost against the balance held by UserManager, not against the cached
        // diamond_balance, before sending.
        if (giftben == null) {//提示选择礼物
            ToastUtils.show(getString(R.string.xzyglw));
        } else {
            // The cost is price times quantity computed as a long: price 10 with choNUM "66" gives
            // 660, so a balance of 500 opens the recharge prompt.
            long all = new Integer(giftben.getPrice()) * new Long(choNUM);
            if (all > new Long(UserManager.getInstance().getUserBean().getDiamond_balance())) {//弹出钻石不足前往充值
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.zsczqwcz));
                baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                // Confirming the shortage prompt opens the recharge screen, the same target as
                // ll_cz, and closes the prompt.
                baisTitleDialog.setNoOnclickListener(getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        LauncherActivity.goToChongZhiActivity(getContext());
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.show(getChildFragmentManager());
            } else {
                // As in the backpack send, b selects "1" on the first attempt and "0" on the
                // confirmed resend after code 2051.
                PublicApi.getGiftGive("2", "", chose + "#", giftben.getGift_id() + "", choNUM + "", b ? "0" : "1", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ToastUtils.show(R.string.zscg);
                        // The balance in UserManager is reduced by the cost and written back. The
                        // shown text is updated only while the view is still bound.
                        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance()) - all;
                        if (tvZsNum != null) {
                            tvZsNum.setText(diamond_balance + "");
                        }
                        UserManager.getInstance().getUserBean().setDiamond_balance(diamond_balance);
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        // Same 2051 confirmation flow as for backpack gifts, resending through
                        // senGift(true).
                        if (code == 2051) {//弹出确定窗口
                            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                            baseSystemTitleDialog.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                            baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    senGift(true);
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.show(getFragmentManager());
                        }
                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });
            }
        }
    }

    //翻转样式
    public void changUs(ScroRecyView srv, ImageView iv) {
        // Flips the list between VISIBLE and GONE, then picks the arrow drawable from the new
        // state, so the arrow always matches what is shown.
        srv.setVisibility(srv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (srv.getVisibility() == View.VISIBLE) {
            iv.setImageResource(R.drawable.xialajiantou_black);
        } else {
            iv.setImageResource(R.drawable.shanglajiantou_black);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance text from UserManager whenever the dialog resumes, for example on
        // return from the screen opened by ll_cz; the cached diamond_balance is left unchanged.
        tvZsNum.setText(UserManager.getInstance().getUserBean().getDiamond_balance() + "");
    }

    /**
     * One quantity row of the number list; as an inner class it writes the quantity straight into
     * the dialog's choNUM and tvGifNum.
     */
    public class GiftnumItem implements IMultiItem {
        private String num;

        public GiftnumItem(String num) {
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_num;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_num, num + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores this row's string as the send quantity, shows it on the
                    // quantity label, and folds the list away through changUs.
                    choNUM = num;
                    tvGifNum.setText(choNUM + "");
                    changUs(srvNum, ivXl);
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }

    @Override
    public int getLayoutRes() {
        // The dialog's layout; it must contain every view id bound by the @BindView fields above.
        return R.layout.dia_gift_chat;
    }

}
