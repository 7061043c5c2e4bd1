/*
 * Runs the shop and attire screen. It shows the user's avatar with previews of decorations, six
 * child DiyMallFragment pages under a tab strip, a dropdown of price and duration options (SKUs),
 * and buttons to buy, give, equip or unequip an item. The child pages report selections and
 * previews through the listener callbacks onClickDiyItem, onclikYUlan and onNullItem. Those
 * callbacks fill the shared fields chose, sku_list, choenum, money, is_cpGoods, itemBean and
 * bean_cp, which onViewClicked and buyGoods then read. fromType picks the mode: "user" shows equip
 * and unequip controls, and any other value shows the buy group. Each successful equip updates the
 * cached user's attire list and posts a MessageBean with code 12 on the default EventBus; a
 * successful purchase updates the list and then offers to equip.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the child pages' listener, so each DiyMallFragment built in initView calls back into
 * this instance.
 */
public class MallFragment extends MyLazyFragment implements DiyMallFragment.onCLickDiyItemLister {


    ImageView imageViewBg;
    ImageView ivHead;
    ImageView ivFrame;
    SVGAImageView ivSvga;
    TextView tvZhTx;
    ImageView ivUserCp;
    ImageView ivUsTsCp;
    SVGAImageView ivSvgaCp;

    TextView ivMine;

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    ArrayList<Fragment> fras;

    private List<String> titelist;
    TextView tvType1;
    TextView tvBuy;
    TextView tvGive;
    TextView tvDiamond;

    Group groupBuy;
    TextView tvConfirm;
    TextView tvCancel;
    FrameLayout frameLayout;
    RecyclerView recyclerView;
    Group rlCp;

    private SwiRcyAdapter adapter;
    /**
     * SKUs of the currently chosen item. onClickDiyItem replaces it, and sets it to an empty list
     * when the selection is cleared.
     */
    List<DiyMallBean.DiyItemBean.SkuListBean> sku_list;
    /**
     * Price of the selected SKU, parsed as an int. buyGoods compares it with the diamond balance,
     * and subtracts it for the shown balance after a purchase. Integer.parseInt throws if a price
     * is not numeric.
     */
    private int money = 0;
    /**
     * Index into sku_list of the selected SKU. It is reset to 0 on every item selection, and
     * buyGoods also uses it to index the CP item's SKU list.
     */
    private int choenum = 0;
    /**
     * Item most recently selected on a child page. While it is null, the give, equip, unequip and
     * buy actions show a toast and return.
     */
    private DiyMallBean.DiyItemBean chose;
    private String typeDiy = "";
    private int goods_type = 0;
    private BaisAniPlayer player;
    private boolean nullItemOne;
    private boolean nullItemTwo;
    private boolean nullItemThree;
    private boolean nullItemFour;
    private boolean nullItemFive;
    private boolean nullItemSix;
    /**
     * Position of the current page, set both by tab clicks and by onPageSelected. It picks the
     * child fragment to refresh, and custor + 1 is sent as the type when unequipping.
     */
    private int custor;
    /**
     * Partner user loaded by getCPInfo. It stays null until that call succeeds, and while it is
     * null buyGoods refuses CP goods.
     */
    private UserBean cp_us;
    /**
     * Together with itemBean, holds the pair of items that changgeUi swaps. After a swap, itemBean
     * is drawn on the user avatar and bean_cp on the partner avatar.
     */
    private DiyMallBean.DiyItemBean bean_cp;
    /**
     * True after onClickDiyItem receives selectType 1. It switches buyGoods to the partner item,
     * payType 3 and the CP confirm text.
     */
    private boolean is_cpGoods = false;
    private DiyMallBean.DiyItemBean itemBean;
    private EventBus mEventBus;
    private String fromType;
    /**
     * Toggles the equip and unequip buttons. Message 0 shows confirm and hides cancel, and message
     * 1 does the reverse; any other value is ignored. onClickDiyItem sends the item's is_use value
     * as the message code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvCancel.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvCancel.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Takes the mode string. initView calls equals on it, so it must not be null.
     */
    public MallFragment(String type) {
        fromType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        findViews();
        // In "user" mode the confirm (equip) button starts visible. Any other value shows the buy
        // group instead, and the button label names the opposite mode that iv_mine switches to.
        if (fromType.equals("user")) {
            ivMine.setText(getString(R.string.me_publish_shop));
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            groupBuy.setVisibility(View.VISIBLE);
            ivMine.setText(getString(R.string.wd));
        }


        // Shows the cached balance as text. onResume refreshes it each time the fragment comes
        // back.
        tvDiamond.setText(UserManager.getInstance().getUserBean().getDiamond_balance() + "");
        player = new BaisAniPlayer();
        // Called with no listener, so nothing in this method waits on its result.
        PublicApi.getMyselefDIy();
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Rows overlap by one qb_px_9. The first row is pushed down by that size and every later
        // row is pulled up by the same amount. For example, if qb_px_9 were 9px, row 0 would get a
        // 9px top gap and row 1 would start 9px over row 0.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = -getResources().getDimensionPixelOffset(R.dimen.qb_px_9);
                } else {
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.qb_px_9);
                }
            }
        });
        fras = new ArrayList<Fragment>();
        // The page at position p gets index p + 1, which is the mapping the unequip call relies on
        // with custor + 1. The order must also match the title_diy array so that tab labels line
        // up with pages.
        fras.add(new DiyMallFragment(1, fromType, this, true));
        fras.add(new DiyMallFragment(2, fromType, this, true));
        fras.add(new DiyMallFragment(3, fromType, this, true));
        fras.add(new DiyMallFragment(4, fromType, this, true));
        fras.add(new DiyMallFragment(5, fromType, this, true));
        fras.add(new DiyMallFragment(6, fromType, this, true));
        // The tab count comes from this array, not from fras, so both need six entries for every
        // tab to reach a page.
        titelist = Arrays.asList(getResources().getStringArray(R.array.title_diy));
        // The pager adapter is attached empty. It gets its pages through updateRes only after the
        // indicator has been bound to the pager.
        BaseFragmentPagerAdapter adapterFra = new BaseFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapterFra);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titelist == null ? 0 : titelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titelist.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(0x50ffffff);
                simplePagerTitleView.setSelectedColor(0xffffffff);
                // For any language other than "en-US", each tab gets a fixed width of one sixth of
                // the window, so the six tabs span the screen; English titles keep their own
                // width.
                if (!Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
                    simplePagerTitleView.setWidth((int) (ErBanApp.winWidth / 6));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        // Updates custor at once on a tab click. onPageSelected sets it again when
                        // the page actually changes.
                        custor = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.qb_px_3));
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_29));
                indicator.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.qb_px_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                indicator.setTop(1000000);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        adapterFra.updateRes(fras);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                custor = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Draws the avatar as a circle and a blurred copy of it (radius 50) as the background,
        // both from the cached user's head image.
        GlideUtil.getInstance().loadCircleImage(getContext(), ivHead, UserManager.getInstance().getUserBean().gethead());
        GlideUtil.getInstance().loadGaoSiT(getContext(), imageViewBg, UserManager.getInstance().getUserBean().gethead(), 50.0F);
        //cp
        PublicApi.getCPInfo(UserManager.user_id, new ResponseListener() {
            @Override
            public void success(Object mes) {
                cp_us = (UserBean) mes;
                if (cp_us != null) {

                    GlideUtil.getInstance().loadCircleImage(getContext(), ivUserCp, cp_us.gethead());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
        addListener();
    }

    @Override
    protected void initData() {
        // mEventBus is assigned only here, and onDestroy reads it, so initData must have run
        // before the fragment is destroyed.
        mEventBus = EventBus.getDefault();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        // Drops pending messages and releases the handler, so queued button toggles do not run
        // after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tvDiamond.setText(UserManager.getInstance().getUserBean().getDiamond_balance() + "");
    }

    /**
     * Binds every view field by id. initView calls it first, because every later step reads these
     * fields.
     */
    private void findViews() {
        imageViewBg = (ImageView) findViewById(R.id.imageView);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivFrame = (ImageView) findViewById(R.id.iv_frame);
        ivSvga = (SVGAImageView) findViewById(R.id.iv_svga);
        tvZhTx = (TextView) findViewById(R.id.tv_zh_tx);
        ivUserCp = (ImageView) findViewById(R.id.iv_user_cp);
        ivUsTsCp = (ImageView) findViewById(R.id.iv_us_ts_cp);
        ivSvgaCp = (SVGAImageView) findViewById(R.id.iv_svga_cp);
        rlCp = (Group) findViewById(R.id.group_cp);
        ivMine = (TextView) findViewById(R.id.iv_mine);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvType1 = (TextView) findViewById(R.id.tv_type_1);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvGive = (TextView) findViewById(R.id.tv_give);
        tvDiamond = (TextView) findViewById(R.id.tv_diamond);
        groupBuy = (Group) findViewById(R.id.group_buy);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        frameLayout = (FrameLayout) findViewById(R.id.fl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    /**
     * One row of the SKU dropdown. position is the row's index in sku_list and becomes choenum
     * when the row is clicked.
     */
    class DayItem implements IMultiItem {
        DiyMallBean.DiyItemBean.SkuListBean skuListBean;
        int position;

        public DayItem(DiyMallBean.DiyItemBean.SkuListBean skuListBean, int i) {
            this.skuListBean = skuListBean;
            this.position = i;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The label is the price, a slash, then the tian string formatted with the time limit.
            // The click handler writes the same text into tvType1.
            holder.findText(R.id.tv).setText(skuListBean.getPrice() + "/" + String.format(getString(R.string.tian), skuListBean.getTime_limit() + ""));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting a row updates money and the price label together, closes the
                    // dropdown and sets choenum. buyGoods relies on these staying in step.
                    money = Integer.parseInt(skuListBean.getPrice());
                    tvType1.setText(skuListBean.getPrice() + "/" + String.format(getString(R.string.tian), skuListBean.getTime_limit() + ""));
                    recyclerView.setVisibility(View.GONE);
                    choenum = position;
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mall_day;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Handles the clicks for the ids listed in the annotation, switching on the clicked view's id.
     */
    @OnClick({R.id.layer, R.id.tv_type_1, R.id.iv_mine, R.id.tv_give, R.id.tv_confirm, R.id.tv_cancel, R.id.tv_buy, R.id.tv_zh_tx})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_zh_tx:
                changgeUi();
                break;
            case R.id.iv_mine:
                // Opens the attire screen in the opposite mode ("user" leads to "mall", anything
                // else leads to "user") and finishes the current activity.
                LauncherActivity.goToAttireActivity(getContext(), fromType.equals("user") ? "mall" : "user");
                getActivity().finish();
                break;
            case R.id.layer:
                // The dropdown opens only when the adapter holds SKU rows, meaning an item with a
                // non-empty SKU list has been chosen.
                if (adapter.getData().size() == 0) {
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_type_1:
                // Re-reads only the price of the SKU at choenum; choenum and the label keep their
                // last values.
                if (sku_list != null && choenum < sku_list.size()) {
                    money = Integer.parseInt(sku_list.get(choenum).getPrice());
                }
                break;
            case R.id.tv_buy:
                // Purchases for oneself use payType 1. buyGoods switches to 3 for CP goods.
                buyGoods(1);
                break;
            case R.id.tv_give:
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjsp));
                    return;
                }
                // Passes the chosen item, the constant 1 and the selected SKU index to the friend
                // picker.
                LauncherActivity.goToBuyFriendListActivity(getContext(), chose, 1, choenum);
                break;
            case R.id.tv_confirm:
                // Ignores rapid repeat taps so that only one confirm dialog opens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjsp));

                    return;
                }
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.sfzb));
                baisTitleDialog.setContes2("【" + chose.getGoods_name() + "】");
                baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // chose is checked again because onClickDiyItem can clear it while the
                        // dialog is open.
                        if (chose == null) {
                            return;
                        }
                        // Equips by the item's id. Local state changes only in success; error does
                        // nothing.
                        PublicApi.getDiyAttrie(chose.getId() + "", new ResponseListener() {

                            @Override
                            public void success(Object mes) {
                                PublicApi.getMyselefDIy();
                                ToastUtils.show(R.string.zbcg);
                                ((DiyMallFragment) fras.get(custor)).initDatas();
                                // Keeps the cached attire list in step with the server. The last
                                // entry with the same goods_type is replaced, or the item is
                                // appended if none matches. For example, with attire types [1, 3],
                                // choosing type 3 replaces index 1, while type 2 is appended.
                                int i = -1;
                                for (int j = 0; j < UserManager.getInstance().getUserBean().getAttires().size(); j++) {
                                    if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(j).getGoods_type()) {
                                        i = j;
                                    }
                                }
                                if (i == -1) {
                                    UserManager.getInstance().getUserBean().getAttires().add(chose);
                                } else {
                                    UserManager.getInstance().getUserBean().getAttires().set(i, chose);
                                }
                                MessageBean b = new MessageBean();
                                // Announces the attire change with code 12 on the default
                                // EventBus.
                                b.setMes_code(12);
                                mEventBus.post(b);
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.show(getFragmentManager());
                break;
            case R.id.tv_cancel:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjsp));
                    return;
                }

                BaisTitleDialog dialog = new BaisTitleDialog();
                dialog.setTvContent(getString(R.string.sfqxzb));
                dialog.setContes2("【" + chose.getGoods_name() + "】");
                dialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // Unequips by page type rather than item id. Page position 0 sends 1, and
                        // position 5 sends 6.
                        PublicApi.getDiyCancel(custor + 1, new ResponseListener() {
                            @Override
                            public void success(Object mes) {
                                PublicApi.getMyselefDIy();
                                ToastUtils.show(R.string.qxzbcg);
                                ((DiyMallFragment) fras.get(custor)).initDatas();
                                // Finds the first cached attire with the chosen item's goods_type
                                // and makes chose point to it. The following remove then deletes
                                // that cached entry. If nothing matches, chose stays the shop item
                                // and remove looks for that object instead.
                                for (int i = 0; i < UserManager.getInstance().getUserBean().getAttires().size(); i++) {
                                    if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(i).getGoods_type()) {
                                        chose = UserManager.getInstance().getUserBean().getAttires().get(i);
                                        break;
                                    }
                                }
                                UserManager.getInstance().getUserBean().getAttires().remove(chose);
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager());

                break;

        }
    }

    private void addListener() {
        // While the SKU dropdown is showing, a touch on the frame closes it and consumes the
        // touch. Otherwise the touch passes through.
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onNullItem() {
        groupBuy.setVisibility(View.GONE);
    }

    @Override
    public void onClickDiyItem(int afterIndex, DiyMallBean.DiyItemBean bean, int selectType) {
        //变为CP状态
        switch (selectType) {
            case 0:
                rlCp.setVisibility(View.GONE);
                tvZhTx.setVisibility(View.GONE);
                tvGive.setVisibility(View.VISIBLE);
                is_cpGoods = false;
                break;
            case 1:
                is_cpGoods = true;
                rlCp.setVisibility(View.VISIBLE);
                tvZhTx.setVisibility(View.VISIBLE);
                tvGive.setVisibility(View.GONE);
                break;
        }
        chose = bean;
        // Resets the SKU index to 0 so it is valid for the new list before any of it is read.
        choenum = 0;
        // With no item, the SKU list and money are cleared. The adapter rows and the price label
        // keep their old content.
        if (chose == null) {
            sku_list = new ArrayList<>();
            money = 0;
            return;
        }

        // In "user" mode the buy group stays hidden. The handler shows confirm or cancel from
        // is_use, but only for items that have a name.
        if (fromType.equals("user")) {
            groupBuy.setVisibility(View.GONE);
            int is_use = chose.getIs_use();
            if (chose.getGoods_name() != null) {
                handler.sendEmptyMessage(is_use);
            }
        } else {
            groupBuy.setVisibility(View.VISIBLE);
        }
        sku_list = bean.getSku_list();
        // With an empty SKU list the method returns early. money, the label and the dropdown rows
        // keep the values from the previous item.
        if (sku_list.size() < 1) {
            return;
        }
        // Preselects the first SKU, which matches choenum being reset to 0 above.
        money = Integer.parseInt(sku_list.get(0).getPrice());
        tvType1.setText(sku_list.get(0).getPrice() + "/" + String.format(getString(R.string.tian), sku_list.get(0).getTime_limit() + ""));
        List<IMultiItem> b = new ArrayList<>();

        // Builds one dropdown row per SKU; each row's position equals its index in sku_list.
        for (int i = 0; i < sku_list.size(); i++) {
            b.add(new DayItem(sku_list.get(i), i));
        }

        adapter.setData(b);

    }

    @Override
    public void onclikYUlan(int type, DiyMallBean.DiyItemBean bean) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (type) {
            case 1:
                // A resource whose URL contains ".svga" is decoded and animated in ivSvga. Any
                // other resource is loaded into ivFrame as an image. Only one of the two views is
                // shown at a time.
                if (bean.getAnimate_resource().contains(".svga")) {
                    ivSvga.setVisibility(View.VISIBLE);
                    ivFrame.setVisibility(View.INVISIBLE);
                    try {
                        SVGAParser.Companion.shareParser().decodeFromURL(new URL(bean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                // The decode finishes asynchronously, so the view is checked
                                // before the drawable is set.
                                if (ivSvga == null) {
                                    return;
                                }
                                ivSvga.setImageDrawable(drawable);
                                ivSvga.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    ivSvga.setVisibility(View.GONE);
                    ivFrame.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(getContext(), ivFrame, bean.getAnimate_resource());
                }
                break;

            case 2:

                String jsonString4 = bean.getAnimate_resource();
                // Passes the goods id as a string together with the resource text, and frameLayout
                // as the container, to the shared player created in initView.
                BaisAniUtil.getInstance().playAni(getContext(), 3, bean.getGoods_id() + "", jsonString4, frameLayout, player);
                break;
            case 3:
                break;
            case 4:
                new YuLanDia(bean.getAnimate_resource()).show(getFragmentManager());
                break;
            case 5:
                new YuLanHomePageFloatDia(bean.getAnimate_resource(), bean.getGoods_name()).show(getFragmentManager());
                break;
            case 6:
                new YuLanTaillightDialog(bean).show(getFragmentManager());
                break;
        }
    }

    @Override
    public void onclikYUlan(int selectType, DiyMallBean.DiyItemBean diyItemBeanChoes, DiyMallBean.DiyItemBean diyItemBeanCp) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        this.itemBean = diyItemBeanCp;
        this.bean_cp = diyItemBeanChoes;
        changgeUi();
    }

    /**
     * Swaps the two items and redraws both avatars. Each tap on tv_zh_tx flips which item is on
     * which avatar. Both fields must be non-null, which the three-argument onclikYUlan ensures
     * before its first call.
     */
    private void changgeUi() {
        DiyMallBean.DiyItemBean oldItem = itemBean;
        itemBean = bean_cp;
        bean_cp = oldItem;
        //清除动画
        ivSvgaCp.stopAnimation();
        ivSvgaCp.clearAnimation();
        ivSvga.stopAnimation();
        ivSvga.clearAnimation();
        //用户头像和帧
        if (itemBean.getAnimate_resource().contains(".svga")) {
            ivSvga.setVisibility(View.VISIBLE);
            ivFrame.setVisibility(View.INVISIBLE);
            try {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(itemBean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (ivSvga == null) {
                            return;
                        }
                        ivSvga.setImageDrawable(drawable);
                        ivSvga.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            ivSvga.setVisibility(View.GONE);
            ivFrame.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(getContext(), ivFrame, itemBean.getAnimate_resource());
        }
        //CP的头像和帧
        if (bean_cp.getAnimate_resource().contains(".svga")) {
            ivSvgaCp.setVisibility(View.VISIBLE);
            ivUsTsCp.setImageBitmap(null);
            try {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(bean_cp.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (ivSvgaCp == null) {
                            return;
                        }
                        ivSvgaCp.setImageDrawable(drawable);
                        ivSvgaCp.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            ivSvgaCp.setVisibility(View.GONE);
            ivUsTsCp.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(getContext(), ivUsTsCp, bean_cp.getAnimate_resource());
        }
    }

    /**
     * Purchase flow: validate the selection, switch to the partner item for CP goods, check the
     * balance, confirm, buy, then offer to equip. The dialogs chain, so each step starts only
     * after the user confirms the one before.
     */
    private void buyGoods(int payType) {
        if (chose == null || chose.getSku_list().isEmpty()) {
            ToastUtils.show(getString(R.string.qxzyjsp));
            return;
        }
        int good_ids = chose.getGoods_id();
        // choenum must be a valid index into the chosen item's SKU list. onClickDiyItem and the
        // dropdown rows keep it that way.
        int sku_ids = chose.getSku_list().get(choenum).getSku_id();
        if (is_cpGoods) {
            if (cp_us == null) {
                toast(getString(R.string.main_my_mycpzsbngmtso));
                return;
            }
            // CP goods are bought using itemBean, the item currently on the user avatar, at the
            // same SKU index, and with payType 3.
            good_ids = itemBean.getGoods_id();
            sku_ids = itemBean.getSku_list().get(choenum).getSku_id();
            payType = 3;
        }
        // Copies into effectively-final locals so that the anonymous listener below can capture
        // them.
        int finalPayType = payType;
        int finalGood_ids = good_ids;
        int finalSku_ids = sku_ids;
        UserBean u = UserManager.getInstance().getUserBean();
        UserManager.getInstance().resetUserBean(u, null);
        // The balance string is parsed as a Long and compared with money. For example, a balance
        // of "80" against a price of 100 opens the recharge prompt and stops the purchase.
        if (new Long(UserManager.getInstance().getUserBean().getDiamond_balance()) < money) {//去充值
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.zsbz));
            baisTitleDialog.setContes2(getString(R.string.sftzczye));
            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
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
            baisTitleDialog.show(getFragmentManager());
            return;
        }
        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
        baisTitleDialog.setTvContent(getString(R.string.gmts));
        // The message uses the chosen item's name and SKU time limit, even for CP goods. Only the
        // format string differs.
        baisTitleDialog.setContes2(String.format(is_cpGoods ? getString(R.string.njgmgmmysqdstsfjx_cp) : getString(R.string.njgmgmmysqdstsfjx), chose.getGoods_name(), chose.getSku_list().get(choenum).getTime_limit() + ""));
        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Sends payType, user id, goods id, SKU id and the corrected timestamp, all as
                // strings.
                PublicApi.getGoodsShooping(finalPayType + "", UserManager.user_id, finalGood_ids + "", finalSku_ids + "", ErBanApp.instance.getTimestampCorrection() + "", new ResponseListener() {
                    @Override
                    public void success(Object mes) {
                        // The response is cast to UserBean. Its id is used later to equip what was
                        // just bought.
                        UserBean u = (UserBean) mes;
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        UserManager.getInstance().resetUserBean(userBean, null);
                        toast(getString(R.string.gmcg));
                        // The shown balance is computed locally as the cached balance minus money.
                        // For example, 500 minus 120 shows "380".
                        tvDiamond.setText((Long.parseLong(UserManager.getInstance().getUserBean().getDiamond_balance()) - money) + "");
                        int i = -1;
                        // Records the purchase in the cached attire list with the same
                        // replace-last-match-or-append rule used when equipping.
                        for (int j = 0; j < UserManager.getInstance().getUserBean().getAttires().size(); j++) {
                            if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(j).getGoods_type()) {
                                i = j;
                            }
                        }
                        if (i == -1) {
                            UserManager.getInstance().getUserBean().getAttires().add(chose);
                        } else {
                            UserManager.getInstance().getUserBean().getAttires().set(i, chose);
                        }
                        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                        baisTitleDialog.setTvContent(getString(R.string.zbdiy));
                        baisTitleDialog.setContes2(getString(R.string.sfljzb));
                        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                baisTitleDialog.dismiss();
                                // Equips using the id of the object the purchase returned, not
                                // chose's id.
                                PublicApi.getDiyAttrie(u.getId() + "", new ResponseListener() {

                                    @Override
                                    public void success(Object mes) {
                                        ToastUtils.show(R.string.zbcg);
                                        PublicApi.getMyselefDIy();
                                        int i = -1;
                                        for (int j = 0; j < UserManager.getInstance().getUserBean().getAttires().size(); j++) {
                                            if (chose.getGoods_type() == UserManager.getInstance().getUserBean().getAttires().get(j).getGoods_type()) {
                                                i = j;
                                            }
                                        }
                                        if (i == -1) {
                                            UserManager.getInstance().getUserBean().getAttires().add(chose);
                                        } else {
                                            UserManager.getInstance().getUserBean().getAttires().set(i, chose);
                                        }
                                        MessageBean b = new MessageBean();
                                        b.setMes_code(12);
                                        mEventBus.post(b);
                                    }

                                    @Override
                                    public void error(String msg) {
                                        // The dialog is dismissed here and in onCodeError too, so
                                        // the equip prompt does not stay open after a failure.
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
                        baisTitleDialog.show(getFragmentManager());
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                // The confirm dialog closes as soon as the request is sent; it does not wait for
                // the response.
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.show(getFragmentManager());
    }
}
