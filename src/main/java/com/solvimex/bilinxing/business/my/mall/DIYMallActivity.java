/*
 * Shows a four-page decoration screen in one of two modes, chosen by the DIY_TYPE intent extra:
 * "mall" for browsing and buying items, and "user" for items already owned. Each page is a
 * DiyMallFragment that reports taps back through onClickDiyItem and onclikYUlan. Those callbacks
 * store the tapped item in chose, fill the price buttons and drive the preview area. The bottom
 * buttons then act on chose through PublicApi to buy, gift, equip or unequip it. After an action
 * succeeds, the attire list of the cached UserBean is patched in place. The fields chose, choenum,
 * money and custor are shared between the callbacks and the click handler, so an item must be
 * tapped before the buy, equip and unequip buttons do more than show a toast.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Passed as the listener to every page fragment, so item taps and preview requests from all four
 * pages land in the same fields of this activity.
 */
public class DIYMallActivity extends MyActivity implements DiyMallFragment.onCLickDiyItemLister {
    /**
     * Holds the price of the selected SKU, parsed as an int, and buyGoods compares it with the
     * diamond balance. Each place that sets it also sets choenum to the same SKU index, so the
     * price check and the purchased SKU match.
     */
    private int money = 0;//价格
    /**
     * Set to "1" in mall mode and "2" in user mode; it stays empty for any other extra value,
     * because neither switch branch runs.
     */
    private String typeDiy = "";
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.img_bj)
    ImageView imgBj;
    /**
     * The intent extra key and its two accepted values. initView switches on the value, and
     * onClickDiyItem compares it with DIY_MAll to decide whether the SKU buttons are filled.
     */
    public static final String DIY_TYPE = "DIY_TYPE", DIY_MAll = "mall", DIY_USER = "user";

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    /**
     * Made visible in mall mode and gone in user mode.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;

    /**
     * Made visible only in user mode.
     */
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    /**
     * Target image for the static preview, used when onclikYUlan gets fromType 1.
     */
    @BindView(R.id.iv_us_ts)
    ImageView ivUsTs;
    /**
     * Container that the animated preview plays into when onclikYUlan gets fromType 2.
     */
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Created once in initView and passed to every animated preview, so all previews run through
     * this one player instance.
     */
    private BaisAniPlayer player;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_diymall;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        player = new BaisAniPlayer();
        PublicApi.getMyselefDIy();
        // The extra is required here: a switch on a null String throws NullPointerException, so
        // this screen must be started with DIY_TYPE set.
        String DIYType = getIntent().getStringExtra(DIY_TYPE);
        switch (DIYType) {
            case DIY_MAll:
                typeDiy = "1";
                rl1.setVisibility(View.VISIBLE);
                setTitle(R.string.diysc);
                imgBj.setVisibility(View.VISIBLE);
                title.setRightColor(getResources().getColor(R.color.black_26D3D1));
                title.setRightSize(1, 15);

                break;
            case DIY_USER:
                typeDiy = "2";
                rl2.setVisibility(View.VISIBLE);
                rl1.setVisibility(View.GONE);
                setTitle(R.string.wodzb);
                // INVISIBLE rather than GONE, so in user mode the background image still takes up
                // its layout space.
                imgBj.setVisibility(View.INVISIBLE);
                title.setRightColor(getResources().getColor(R.color.black_26D3D1));
                title.setRightSize(1, 15);
                break;
        }
        // The adapter is attached to the pager while still empty and only gets the fragment list
        // at the end of initView, after the tab strip is bound.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        fras = new ArrayList<>();
        // Page types 1 to 4 sit at pager indices 0 to 3. The unequip request later sends
        // vp.getCurrentItem() + 1, which relies on this order.
        fras.add(new DiyMallFragment(1, DIYType, this,false));
        fras.add(new DiyMallFragment(2, DIYType, this,false));
        fras.add(new DiyMallFragment(3, DIYType, this,false));
        fras.add(new DiyMallFragment(4, DIYType, this,false));
        vp.setAdapter(adapter);
        // The tab count comes from this string array, not from fras, so the array and the fragment
        // list must have the same length.
        titelist = Arrays.asList(getResources().getStringArray(R.array.title_diy));
        //创建导航对象
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no titles loaded the navigator shows no tabs instead of failing.
                return titelist == null ? 0 : titelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titelist.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                // An alpha of 0x50 out of 0xFF draws unselected titles as white at about 31%
                // opacity.
                simplePagerTitleView.setNormalColor(0x50FFFFFF);//不选中颜色
                simplePagerTitleView.setSelectedColor(0xFFFFFFFF);//选中颜色
                // Each title is a quarter of the window width, using long division and then a
                // cast. With winWidth 1080, every title is 270 px wide, so the four tabs fill the
                // row.
                simplePagerTitleView.setWidth((int) (ErBanApp.winWidth / 4L));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager and records the index in custor. The
                        // equip and unequip paths re-read custor from vp.getCurrentItem(), so page
                        // changes made by swiping are picked up as well.
                        vp.setCurrentItem(index);
                        custor = index;
                    }

                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);//创建指示器
                // In exact mode the line uses the fixed width set below instead of stretching to
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//固定宽度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));//线高度
                indicator.setLineWidth(UIUtil.dip2px(context, 20));//线宽度
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));//线两边半径
                indicator.setStartInterpolator(new AccelerateInterpolator());//开始动画类型
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));// 结束动画类型
                indicator.setColors(getResources().getColor(R.color.white));//线颜色
                indicator.setTop(1000000);
                return indicator;
            }


        });
        // titleBar is the MagicIndicator tab strip, separate from the TitleBar field named title.
        // ViewPagerHelper.bind keeps the tab selection and the pager position in step in both
        // directions.
        titleBar.setNavigator(commonNavigator);
        ViewPagerHelper.bind(titleBar, vp);
        adapter.updateRes(fras);
        // Loads the current user's avatar as a circle into the header image.
        GlideUtil.getInstance().loadCircleImage(this, ivUser, UserManager.getInstance().getUserBean().gethead());


    }

    /**
     * Toggles the two wear buttons from an is_use value: 0 shows equip and hides unequip, 1 does
     * the reverse, and any other value changes nothing. It is built with no Looper argument, so it
     * binds to the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvQxzb.setVisibility(View.GONE);
                    tvLjzb.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvQxzb.setVisibility(View.VISIBLE);
                    tvLjzb.setVisibility(View.GONE);
                    break;

            }
        }
    };

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_zs, R.id.tv_ri, R.id.tv_gm, R.id.tv_ljzb, R.id.tv_qxzb, R.id.tv_type_1, R.id.tv_type_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two SKU buttons select index 0 or 1 of the sku_list stored by the last mall-mode
            // onClickDiyItem and reload money from that SKU's price. A price that is not an
            // integer string throws NumberFormatException.
            case R.id.tv_type_1:
                changeChose(0);
                money = Integer.parseInt(sku_list.get(0).getPrice());
                break;
            case R.id.tv_type_2:
                changeChose(1);
                money = Integer.parseInt(sku_list.get(1).getPrice());
                break;
            case R.id.tv_zs://赠送
                // Opens the gift screen with the selected item, a type value of 1 and the chosen
                // SKU index.
                LauncherActivity.goToBuyFriendListActivity(this, chose, 1, choenum);
                break;
            case R.id.tv_ri://返回
                finish();
                break;
            case R.id.tv_qxzb://取消佩戴
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjsp));
                    return;
                }
                // In every BaisTitleDialog here, the no callback carries the confirm label
                // logon_button_qd and the yes callback carries the cancel label, so the request
                // runs in onNoClick.
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.sfqxzb));
                baisTitleDialog.setContes2("【" + chose.getGoods_name() + "】");
                baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // The page index plus one gives the page type used when the fragments were
                        // built. For example, the third page (index 2) cancels type 3.
                        custor = vp.getCurrentItem();
                        PublicApi.getDiyCancel(custor + 1, new ResponseListener() {
                            @Override
                            public void success(Object obj) {
                                // On success the visible page reloads, and the cached attire of
                                // the same goods_type is dropped.
                                ToastUtils.show(R.string.qxzbcg);
                                ((DiyMallFragment) fras.get(custor)).initDatas();
                                // chose is swapped for the first cached attire with the same
                                // goods_type, so the remove call below gets the object held in the
                                // list. If no attire matches, chose keeps the page's item.
                                for (int i = 0; i < UserManager.getInstance().getUserBean().getAttires().size(); i++) {
                                    if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(i).getGoods_type()) {
                                        chose = UserManager.getInstance().getUserBean().getAttires().get(i);
                                        break;
                                    }
                                }

                                UserManager.getInstance().getUserBean().getAttires().remove(chose);
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                        // The dialog closes right after the request is sent, without waiting for
                        // the result. The error callback is empty, so a failed cancel leaves the
                        // screen unchanged.
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.show(getSupportFragmentManager());
                break;

            case R.id.tv_ljzb:
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjsp));
                    return;
                }
                BaisTitleDialog baisTitleDialog1 = new BaisTitleDialog();
                baisTitleDialog1.setTvContent(getString(R.string.sfzb));
                baisTitleDialog1.setContes2("【" + chose.getGoods_name() + "】");
                baisTitleDialog1.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        custor = vp.getCurrentItem();
                        // Equips by the item's own id. The page index is captured before the
                        // request, so the success callback reloads the page that was visible when
                        // confirm was pressed.
                        PublicApi.getDiyAttrie(chose.getId() + "", new ResponseListener() {
                            @Override
                            public void success(Object obj) {
                                ToastUtils.show(R.string.zbcg);
                                ((DiyMallFragment) fras.get(custor)).initDatas();
                                int hasChosPosi = -1;
                                // The loop keeps the last match rather than the first. With cached
                                // types [1, 3, 1] and chose of type 1, index 2 is replaced; with
                                // no match, the item is appended.
                                for (int i = 0; i < UserManager.getInstance().getUserBean().getAttires().size(); i++) {
                                    if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(i).getGoods_type()) {
                                        hasChosPosi = i;

                                    }
                                }
                                if (hasChosPosi == -1) {
                                    UserManager.getInstance().getUserBean().getAttires().add(chose);

                                } else {
                                    UserManager.getInstance().getUserBean().getAttires().set(hasChosPosi, chose);

                                }
                                // After a successful equip, posts a MessageBean with code 12 on
                                // mEventBus. The equip offered after a purchase posts the same
                                // code.
                                MessageBean mes = new MessageBean();
                                mes.setMes_code(12);
                                mEventBus.post(mes);
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                        baisTitleDialog1.dismiss();
                    }
                });
                baisTitleDialog1.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog1.dismiss();
                    }
                });
                baisTitleDialog1.show(getSupportFragmentManager());
                break;
            case R.id.tv_gm:
                // The buy button always uses purchase type 1.
                buyGoods(1);
                break;
        }
    }

    /**
     * Runs a two-step purchase. It first checks the diamond balance against money, then asks for
     * confirmation, buys the SKU at choenum, patches the cached attires and offers to equip the
     * item at once. buytype is sent as a string in the first request argument.
     */
    private void buyGoods(final int buytype) {
        if (chose == null || chose.getSku_list().isEmpty()) {
            ToastUtils.show(getString(R.string.qxzyjsp));
            return;
        }
//判断我的钻石余额是否满足，如果满足可购买，弹框提示是否现在购买
        UserBean userBean = UserManager.getInstance().getUserBean();
        UserManager.getInstance().resetUserBean(userBean, null);
        // The balance string is parsed as a long and compared with money. A balance of "50"
        // against money 80 opens the recharge prompt, while "100" goes on to the purchase
        // confirmation; an equal balance counts as enough.
        if (Long.parseLong(UserManager.getInstance().getUserBean().getDiamond_balance()) < money) {
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.zsbz));
            baisTitleDialog.setContes2(getString(R.string.sftzczye));
            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Confirming the low-balance dialog opens the recharge screen.
                    LauncherActivity.goToChongZhiActivity(getActivity());
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.show(getSupportFragmentManager());
        } else {
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.gmts));
            // The confirmation text is filled with the item name and the time limit of the SKU at
            // choenum, the same SKU whose price is in money.
            baisTitleDialog.setContes2(String.format(getString(R.string.njgmgmmysqdstsfjx), chose.getGoods_name(), chose.getSku_list().get(choenum).getTime_limit() + ""));
            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Sends the buy type, the user id, the goods id, the chosen SKU id and the
                    // app's timestamp correction, each as a string.
                    PublicApi.getGoodsShooping(buytype + "", UserManager.user_id, chose.getGoods_id() + "",
                            chose.getSku_list().get(choenum).getSku_id() + "",
                            ErBanApp.instance.getTimestampCorrection() + "",
                            new ResponseListener() {
                                @Override
                                public void success(Object obj) {
                                    // The response is cast to UserBean, and its id is what the
                                    // equip request below sends. The equip button sends
                                    // chose.getId() instead.
                                    UserBean userBean = (UserBean) obj;
                                    //更新余额
                                    UserBean userBean2 = UserManager.getInstance().getUserBean();
                                    UserManager.getInstance().resetUserBean(userBean2, null);
                                    toast(getString(R.string.gmcg));
                                    // Uses the same goods_type match as the equip path: the bought
                                    // item replaces the last cached attire of its type, or is
                                    // appended if none matches.
                                    int hasChosPosi = -1;
                                    for (int i = 0; i < UserManager.getInstance().getUserBean().getAttires().size(); i++) {
                                        if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(i).getGoods_type()) {
                                            hasChosPosi = i;
                                        }
                                    }
                                    if (hasChosPosi == -1) {
                                        UserManager.getInstance().getUserBean().getAttires().add(chose);
                                    } else {
                                        UserManager.getInstance().getUserBean().getAttires().set(hasChosPosi, chose);

                                    }
                                    // A second dialog offers to equip the purchased item straight
                                    // away.
                                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                                    baisTitleDialog.setTvContent(getString(R.string.zbdiy));
                                    baisTitleDialog.setContes2(getString(R.string.sfljzb));
                                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                            baisTitleDialog.dismiss();
                                            PublicApi.getDiyAttrie(userBean.getId() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    ToastUtils.show(R.string.zbcg);
                                                    // On success the attire list is patched again in the
                                                    // same way and code 12 is posted. Unlike the equip
                                                    // button, this path reloads no page.
                                                    int hasChosPosi = -1;
                                                    for (int i = 0; i < UserManager.getInstance().getUserBean().getAttires().size(); i++) {
                                                        if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(i).getGoods_type()) {
                                                            hasChosPosi = i;

                                                        }
                                                    }
                                                    if (hasChosPosi == -1) {
                                                        UserManager.getInstance().getUserBean().getAttires().add(chose);

                                                    } else {
                                                        UserManager.getInstance().getUserBean().getAttires().set(hasChosPosi, chose);

                                                    }
                                                    MessageBean mes = new MessageBean();
                                                    mes.setMes_code(12);
                                                    mEventBus.post(mes);
                                                }

                                                @Override
                                                public void error(String error) {
                                                    baisTitleDialog.dismiss();
                                                }

                                                @Override
                                                public void onCodeError(int code) {
                                                    baisTitleDialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                    baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            baisTitleDialog.dismiss();
                                        }
                                    });
                                    baisTitleDialog.show(getSupportFragmentManager());
                                }

                                @Override
                                public void error(String error) {
                                    toast(error);
                                }
                            });
                    // The confirmation dialog closes as soon as the buy request is sent; errors
                    // from the request only show a toast.
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Holds the four DiyMallFragment pages in type order 1 to 4. They are cast back to
     * DiyMallFragment by pager index to call initDatas.
     */
    ArrayList<Fragment> fras;//碎片集合
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    private List<String> titelist;
    @BindView(R.id.tv_qxzb)
    TextView tvQxzb;
    @BindView(R.id.tv_ljzb)
    TextView tvLjzb;
    /**
     * SKUs of the item last tapped in mall mode. Only indices 0 and 1 can be chosen, through the
     * two type buttons.
     */
    List<DiyMallBean.DiyItemBean.SkuListBean> sku_list;
    /**
     * Action panel, shown while an item is selected and hidden when a page reports a null item.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Pager index from 0 to 3. It is set by tab taps and re-read from the pager before equip and
     * unequip requests.
     */
    private int custor;//下标

    /**
     * Index into sku_list of the chosen SKU, 0 or 1. It is used by the buy request, the gift
     * screen and the purchase confirmation text.
     */
    private int choenum = 0;

    /**
     * Any non-zero num highlights the second SKU button and zero highlights the first, giving the
     * other button the grey colour and shape. It only stores the index and restyles the buttons,
     * so callers must set money themselves.
     */
    public void changeChose(int num) {
        choenum = num;
        if (num != 0) {

            tvType2.setTextColor(0xff26D3D1);
            tvType1.setTextColor(0xffC9C9C9);
            tvType2.setBackgroundResource(R.drawable.shape_maincolor2_ffff_4);
            tvType1.setBackgroundResource(R.drawable.shape_c9c9c9_ffff_4);
        } else {

            tvType1.setTextColor(0xff26D3D1);
            tvType2.setTextColor(0xffC9C9C9);
            tvType1.setBackgroundResource(R.drawable.shape_maincolor2_ffff_4);
            tvType2.setBackgroundResource(R.drawable.shape_c9c9c9_ffff_4);
        }
    }

    @BindView(R.id.tv_zs)
    TextView tvZs;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.tv_gm)
    TextView tvGm;
    /**
     * The item last reported by a page; it stays null until the first tap. The unequip success
     * path may replace it with the matching cached attire object.
     */
    private DiyMallBean.DiyItemBean chose;

    /**
     * A null item hides the action panel and returns early, leaving chose, money and choenum as
     * they were.
     */
    @Override
    public void onClickDiyItem(int affter, DiyMallBean.DiyItemBean chos, int custo) {
        if (chos == null) {
            rl.setVisibility(View.GONE);

            return;
        } else {
            rl.setVisibility(View.VISIBLE);

        }
        //0：未佩戴，1：已佩戴
        chose = chos;
        // is_use is sent to the handler as the message code, but only when the item has a name.
        int num = chos.getIs_use();

        if (chose.getGoods_name() != null) {
            handler.sendEmptyMessage(num);
        }
        // In user mode the SKU section is skipped, so money and choenum keep their previous
        // values.
        if (getIntent().getStringExtra(DIY_TYPE).equals(DIY_MAll)) {
            sku_list = chos.getSku_list();
            // An item without SKUs returns here, keeping the old button texts, money and choenum.
            if (sku_list.size() < 1) {
                return;
            }
            // Both buttons are hidden first, then one is shown per SKU, up to two. For example,
            // SKUs priced "30" for 7 and "80" for 30 make two buttons; the first reads 30/
            // followed by the tian string formatted with 7, and money becomes 30.
            tvType1.setVisibility(View.GONE);
            tvType2.setVisibility(View.GONE);
            for (int i = 0; i < sku_list.size(); i++) {
                if (i == 0) {
                    tvType1.setVisibility(View.VISIBLE);
                    tvType1.setText(sku_list.get(0).getPrice() + "/" + String.format(getString(R.string.tian), sku_list.get(0).getTime_limit() + ""));
                } else if (i == 1) {
                    tvType2.setVisibility(View.VISIBLE);
                    tvType2.setText(sku_list.get(1).getPrice() + "/" + String.format(getString(R.string.tian), sku_list.get(1).getTime_limit() + ""));
                }
            }
            // Every newly tapped item starts with its first SKU selected.
            money = Integer.parseInt(sku_list.get(0).getPrice());
            changeChose(0);
        }
    }

    @Override
    public void onclikYUlan(int typeitem, DiyMallBean.DiyItemBean gears, DiyMallBean.DiyItemBean var2) {

    }


    /**
     * Dispatches previews by fromType. Type 1 loads animate_resource as an image into ivUsTs, type
     * 2 plays it as an animation into fl through the shared player, and types 3 and 4 open
     * YuLanDia with big_img. Other values do nothing.
     */
    @Override
    public void onclikYUlan(int fromType, DiyMallBean.DiyItemBean gears) {
        switch (fromType) {
            case 1:
                GlideUtil.getInstance().loadImage(this, ivUsTs, gears.getAnimate_resource());
                break;
            case 2:
                BaisAniUtil.getInstance().playAni(this,3,gears.getGoods_id()+"",  gears.getAnimate_resource(),fl,player);
                break;
            case 3:
            case 4:
                YuLanDia yuLanDia = new YuLanDia(gears.getBig_img());
                yuLanDia.show(getSupportFragmentManager());
                break;
        }

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    public void onNullItem() {

    }
}
