/*
 * A bottom dialog for choosing and sending goods to users in a room. It works from one of two
 * lists, chosen by `type`: the purchasable goods list, and the user's own list, whose entries
 * carry counts. `bindView` finds the views, fills the recipient list and calls `getList`.
 * `getList` fetches the chosen list, cuts it into pages of eight, and draws one indicator dot per
 * page. Clicks on pages, recipient rows and quantity rows write the shared fields `giftben`,
 * `chose`, `userNum` and `choNUM`. `senGift` or `senBeiBaoGift` then reads those fields to build
 * the request. `bindView` must run before any other method, because every view field is null until
 * it does.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.frags.NewGoodsListFragment;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftAllDialog extends BaseBottomDialog {
    /**
     * ViewPager that holds one NewGoodsListFragment for each page of up to eight goods.
     */
    ViewPager vp;
    TextView tvZsNum;
    TextView tvJdNum;
    /**
     * Balances shown in `tvZsNum` and `tvJdNum`. They are loaded from the cached user bean,
     * refreshed from the server, and reduced locally after a successful purchase.
     */
    private long diamond_balance;
    private long pearl_balance;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager1;
    private SwiRcyAdapter us_ada;
    private SwiRcyAdapter int_ada;
    /**
     * The list that the pages were last built from. In the own-list tab, `senBeiBaoGift` edits
     * entry counts and removes entries here after a send.
     */
    private List<NewGoodsBean> gift_list;
    /**
     * The goods the user has selected. It is null until a page item is clicked, and it is reset to
     * null on every `getList` call, so both send methods first check it for null.
     */
    public NewGoodsBean giftben;
    /**
     * Recipient list. It is toggled open and closed by `changUs` from the `ll_das` header or from
     * a row click.
     */
    ScroRecyView scrcvUs;
    LinearLayout llDas;
    ImageView ivUse;
    TextView tvUsName;
    ImageView ivUsXsj;
    TextView tvLb;
    TextView tvBb;
    LinearLayout ll_xiaoyuand;
    /**
     * Quantity list, filled from the server's spec list on each load.
     */
    ScroRecyView srvNum;
    ImageView ivXl;
    LinearLayout ll_cz;
    /**
     * Room id passed to every list, buy and give request.
     */
    private String mRoom_id;
    /**
     * Room users, with a null entry prepended by the constructor. That null entry is rendered as
     * the all-users row.
     */
    private List<UserBean> userBeans;
    /**
     * Selected recipient. Null means every user in `userBeans` except the current user.
     */
    public UserBean chose;
    /**
     * True while the purchasable list is shown and false for the own list. Each list callback
     * compares this field with its own tab, so a late response from the other tab is dropped.
     */
    private boolean type;
    /**
     * Quantity sent to each recipient. It is reset to 1 on every tab switch and forced to 1 when
     * goods of type "3" are picked.
     */
    public int choNUM = 1;
    /**
     * Number of recipients used in the price check of `senGift`. Example: all users selected with
     * three other users in the room gives 3. A single chosen user gives 1.
     */
    private int userNum = 0;

    /**
     * `userBeans` must be non-null, because `add` is called on it directly. The null is inserted
     * into the caller's own list at index 0, so the caller's list also grows by one entry.
     */
    public GiftAllDialog(List<UserBean> userBeans, UserBean chose, String mRoom_id) {
        userBeans.add(0, null);
        this.userBeans = userBeans;
        this.chose = chose;
        this.mRoom_id = mRoom_id;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dia_gift_all;
    }
    /**
     * One indicator dot per page. The list is replaced on every page rebuild, and the page
     * listeners read this field rather than a captured copy, so they always see the current dots.
     */
    private List<ImageView> ims=new ArrayList<>();
    /**
     * Binds views and adapters, shows balances, builds the recipient rows and loads the
     * purchasable list. The recipient and quantity lists each get their own LinearLayoutManager,
     * because a layout manager can serve only one RecyclerView.
     */
    @Override
    public void bindView(View view) {

        scrcvUs = (ScroRecyView) view.findViewById(R.id.scrcv_us);
        llDas = (LinearLayout) view.findViewById(R.id.ll_das);
        ivUse = (ImageView) view.findViewById(R.id.iv_use);
        tvUsName = (TextView) view.findViewById(R.id.tv_us_name);
        ivUsXsj = (ImageView) view.findViewById(R.id.iv_us_xsj);
        tvLb = (TextView) view.findViewById(R.id.tv_lb);
        tvBb = (TextView) view.findViewById(R.id.tv_bb);
        vp = (ViewPager) view.findViewById(R.id.vp);
        ll_xiaoyuand = (LinearLayout) view.findViewById(R.id.ll_xiaoyuand);
        ll_cz = (LinearLayout) view.findViewById(R.id.ll_cz);
        tvZsNum = (TextView) view.findViewById(R.id.tv_zs_num);
        tvJdNum = (TextView) view.findViewById(R.id.tv_jd_num);
        tvGifNum = (TextView) view.findViewById(R.id.tv_gif_num);
        srvNum = (ScroRecyView) view.findViewById(R.id.srv_num);
        ivXl = (ImageView) view.findViewById(R.id.iv_xl);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        us_ada = new SwiRcyAdapter();
        int_ada = new SwiRcyAdapter();
        scrcvUs.setLayoutManager(linearLayoutManager);
        srvNum.setLayoutManager(linearLayoutManager1);
        scrcvUs.setAdapter(us_ada);
        srvNum.setAdapter(int_ada);
        // First shows the balances cached in UserManager, so the numbers appear before the network
        // reply arrives.
        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
        tvZsNum.setText("" + diamond_balance);
        tvJdNum.setText("" + pearl_balance);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);
        // Refreshes the balances from the server. Only the diamond figure is taken from the
        // response. The pearl figure is re-read from the cached user bean, and errors are ignored.
        PublicApi.getFinanceCash(new ResponseListener() {
            @Override
            public void success(Object o) {
                UserBean userBean = (UserBean) o;
                diamond_balance = new Long(userBean.getDiamond_balance());
                tvZsNum.setText("" + diamond_balance);
                pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                tvJdNum.setText("" + pearl_balance);
            }

            @Override
            public void error(String msg) {

            }
        });
        // Because the constructor prepends a null, a size below 2 means the room holds no real
        // users. In that case the recipient header is hidden and the recipient count is 1.
        if (userBeans == null || userBeans.size() < 2) {
            us_ada.setData(new ArrayList<>());
            llDas.setVisibility(View.GONE);
            userNum = 1;

        } else {
            List<IMultiItem> ass = new ArrayList<>();
            // Skips the current user and counts the others. Example: [null, me, A, B] produces
            // rows [all, A, B] and a `userNum` of 2. The null entry passes the first test and is
            // added as the all-users row without being counted.
            for (UserBean userBean : userBeans) {
                if (userBean != null && userBean.getUser_id().equals(UserManager.user_id)) {
                } else {
                    if (userBean != null && !userBean.getUser_id().equals(UserManager.user_id)) {
                        userNum++;
                    }
                    ass.add(new GiftUsItem(userBean));
                }
            }
            us_ada.setData(ass);
            // A preselected recipient overrides the all-users count with 1 and fills the header
            // with that user's avatar and nickname.
            if (chose != null) {
                userNum = 1;
                GlideUtil.getInstance().loadCircleImage(ivUse.getContext(), ivUse, chose.gethead());
                tvUsName.setText(chose.getNick_name());
            }

        }
        // The purchasable tab is the one loaded first.
        getList(true);
    }


    /**
     * `type` is stored before any request is made, so responses from an earlier call to the other
     * tab see the new value and return early.
     */
    public void getList(boolean type) {
        this.type = type;
        giftben = null;
        // `initGift` fires two extra list requests whose results are discarded.
        initGift();

        // Highlights the active tab at 16 and dark, and greys the other at 12. `ll_cz`, which
        // opens the recharge screen, is shown only on the purchasable tab.
        if (type) {
            tvBb.setTextColor(getResources().getColor(R.color.color_808180));
            tvBb.setTextSize(12);
            tvLb.setTextColor(getResources().getColor(R.color.color_131415));
            tvLb.setTextSize(16);
            ll_cz.setVisibility(View.VISIBLE);
            PublicApi.getGoodslist(mRoom_id, new ResponseListener() {
                @Override
                public void success(Object o) {
                    // Ignores this response if the user has switched to the own-list tab since the
                    // request was sent.
                    if (!GiftAllDialog.this.type) return;
                    NewGoodsAllbean bean = (NewGoodsAllbean) o;
                    List<NewGoodsBean> gift_list_n = bean.getList();
                    gift_list = new ArrayList<>();
                    for (NewGoodsBean longBean : gift_list_n) {
                        gift_list.add(longBean);
                    }
                    List<String> spec_list = bean.getSpec_list();
                    List<IMultiItem> num = new ArrayList<>();
                    // Each spec string becomes a quantity row. A click parses it with
                    // `Integer.parseInt`, so a non-integer string throws on tap.
                    for (String n : spec_list) {
                        num.add(new GiftnumItem(n));
                    }
                    int_ada.setData(num);

                    List<NewGoodsBean> giftBeans = new ArrayList<>();
                    List<Fragment> fras = new ArrayList<>();
                    NewGoodsListFragment.OnGiftClicklis onGiftClicklis = new NewGoodsListFragment.OnGiftClicklis() {
                        @Override
                        public void onclick(NewGoodsBean giftben) {
                            GiftAllDialog.this.giftben = giftben;
                            // Goods of type "3" always go out one at a time. The quantity is reset
                            // to 1 here, and GiftnumItem refuses to change it while such goods are
                            // selected.
                            if (GiftAllDialog.this.giftben.getGoods_type().equals("3")){
                                choNUM=1;
                                tvGifNum.setText(""+choNUM);
                            }
                            // Runs after any page reports a click: it sets `chose` to null on
                            // every page fragment of this load and calls `notif` on each.
                            for (Fragment fragment : fras) {
                                NewGoodsListFragment newGoodsListFragment = (NewGoodsListFragment) fragment;
                                newGoodsListFragment.chose = null;
                                newGoodsListFragment.notif();
                            }
                        }
                    };
                    // Splits the list into pages of eight. A page is cut at each index 8, 16, and
                    // so on, and the remainder is added after the loop. Example: 19 goods give
                    // pages of 8, 8 and 3, and exactly 16 give two full pages. An empty list still
                    // gives one empty page.
                    for (int i = 0; i < gift_list.size(); i++) {
                        if (i != 0 && i % 8 == 0) {
                            NewGoodsListFragment fragment = new NewGoodsListFragment(giftBeans, onGiftClicklis, false);
                            fras.add(fragment);
                            giftBeans = new ArrayList<>();
                        }
                        giftBeans.add(gift_list.get(i));
                    }
                    fras.add(new NewGoodsListFragment(giftBeans, onGiftClicklis, false));

                    // Stops before touching the dot container if it is null.
                    if (ll_xiaoyuand == null) {
                        return;
                    }
                    ll_xiaoyuand.removeAllViews();
                    ims=new ArrayList<>();
                    // Adds one dot per page, all unselected. Every dot except the last gets a
                    // right margin, so the gaps sit only between dots.
                    for (int i = 0; i < fras.size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        ll_xiaoyuand.addView(imageView);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.qb_px_9);
                        imageView.setBackgroundResource(R.drawable.icon_dot_unxuanzhe_21_21);
                        ims.add(imageView);
                    }
                    // Each dot is removed and added again with its edited LayoutParams, which
                    // makes the container lay it out with the margin set above. `indexOf` finds
                    // the right position because every dot is a distinct instance.
                    for (ImageView imageView : ims) {
                        ll_xiaoyuand.removeView(imageView);
                        int i = ims.indexOf(imageView);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.qb_px_9);
                        ll_xiaoyuand.addView(imageView, layoutParams);
                    }
                    // Clears earlier listeners so that repeated loads leave only one dot-updating
                    // listener on the pager.
                    vp.clearOnPageChangeListeners();
                    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Resets every dot, then marks the dot at `position`, the page at the
                            // left edge while a swipe is in progress.
                            for (int i = 0; i < ims.size(); i++) {
                                ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe_21_21);
                                if (position == i) {
                                    ims.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe_21_21);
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
                    // Empties the adapter first, then hands it the freshly built pages.
                    baseFragmentPagerAdapter.updateRes(new ArrayList<>());
                    baseFragmentPagerAdapter.updateRes(fras);
                }

                @Override
                public void error(String msg) {

                }
            });

        } else {
            /**
             * 包包
             */
            tvBb.setTextColor(getResources().getColor(R.color.color_131415));
            tvBb.setTextSize(16);
            tvLb.setTextColor(getResources().getColor(R.color.color_808180));
            tvLb.setTextSize(12);
            ll_cz.setVisibility(View.GONE);
            PublicApi.getGoodsMylist(mRoom_id, new ResponseListener() {
                @Override
                public void success(Object o) {
                    // Ignores this response if the user has switched back to the purchasable tab
                    // in the meantime.
                    if (GiftAllDialog.this.type) return;
                    NewGoodsAllbean bean = (NewGoodsAllbean) o;
                    // The response list is used as it comes. Count updates after a successful send
                    // change entries of this same list.
                    gift_list = bean.getList();
                    List<String> spec_list = bean.getSpec_list();
                    List<IMultiItem> num = new ArrayList<>();
                    for (String n : spec_list) {
                        num.add(new GiftnumItem(n));
                    }
                    int_ada.setData(num);
                    List<NewGoodsBean> giftBeans = new ArrayList<>();
                    List<Fragment> fras = new ArrayList<>();
                    // Unlike the purchasable tab, picking an item here leaves the quantity
                    // unchanged.
                    NewGoodsListFragment.OnGiftClicklis onGiftClicklis = new NewGoodsListFragment.OnGiftClicklis() {
                        @Override
                        public void onclick(NewGoodsBean giftben) {
                            GiftAllDialog.this.giftben = giftben;
                            for (Fragment fragment : fras) {
                                NewGoodsListFragment newGoodsListFragment = (NewGoodsListFragment) fragment;
                                newGoodsListFragment.chose = null;
                                newGoodsListFragment.notif();
                            }
                        }
                    };
                    // Same eight-per-page split as the purchasable tab, but each page is built
                    // with `true` as its third argument.
                    for (int i = 0; i < gift_list.size(); i++) {
                        if (i != 0 && i % 8 == 0) {
                            NewGoodsListFragment fragment = new NewGoodsListFragment(giftBeans, onGiftClicklis, true);
                            fras.add(fragment);
                            giftBeans = new ArrayList<>();
                        }
                        giftBeans.add(gift_list.get(i));
                    }
                    fras.add(new NewGoodsListFragment(giftBeans, onGiftClicklis, true));
                    // This tab uses the `qb_px_10` spacing between dots instead of `qb_px_9`.
                    ll_xiaoyuand.removeAllViews();
                    ims=new ArrayList<>();
                    for (int i = 0; i < fras.size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        ll_xiaoyuand.addView(imageView);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
                        imageView.setBackgroundResource(R.drawable.icon_dot_unxuanzhe_21_21);
                        ims.add(imageView);
                    }
                    for (ImageView imageView : ims) {
                        ll_xiaoyuand.removeView(imageView);
                        int i = ims.indexOf(imageView);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
                        ll_xiaoyuand.addView(imageView, layoutParams);
                    }
                    vp.clearOnPageChangeListeners();
                    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            for (int i = 0; i < ims.size(); i++) {
                                ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe_21_21);
                                if (position == i) {
                                    ims.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe_21_21);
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
                    // No emptying call here: the adapter is given the new pages directly.
                    baseFragmentPagerAdapter.updateRes(fras);
                }

                @Override
                public void error(String msg) {

                }
            });
        }
    }

    /**
     * Sends two list requests to a listener whose success and error handlers both do nothing. The
     * dialog reads nothing back from them.
     */
    private void initGift() {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(Object o) {

            }
        };
        PublicApi.getGiftList("1", mRoom_id, listener);
        PublicApi.getGiftPearlList(listener);
    }


    /**
     * A row in the quantity list for one spec value. Clicking it sets `choNUM` and shows it in
     * `tvGifNum`.
     */
    public class GiftnumItem implements IMultiItem {
        private String num;

        public GiftnumItem(String num) {
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_num_for_chat;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_num, "" + num);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While goods of type "3" are selected, clicks on quantity rows are ignored,
                    // so the quantity stays at 1.
                    if (giftben != null && giftben.getGoods_type().equals("3")){

                    }else {
                        choNUM = Integer.parseInt(num);
                        tvGifNum.setText("" + choNUM);
                        // Collapses the quantity list once a value is picked.
                        changUs(srvNum, ivXl);
                    }
                }
            });
        }

        @Override
        public int getSpanSize() {
            // Returns a span size of 0 for the adapter.
            return 0;
        }
    }



    /**
     * Dispatches clicks by view id. Switching tabs clears the selection and sets the quantity back
     * to 1 before reloading. The send button picks the purchase path or the own-list path
     * according to `type`.
     */
    @OnClick({2131299981, 2131299706, 2131298055, 2131298054, 2131298062, 2131299866, 2131297490})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_das:
                changUs(scrcvUs, ivUsXsj);
                break;
            case R.id.ll_gift_num:
                changUs(srvNum, ivXl);
                break;
            case R.id.tv_fs:
                // On `true`, `senGift` buys and sends; on `false`, `senBeiBaoGift` sends from
                // stored counts.
                if (type) {
                    senGift(false);
                } else {
                    senBeiBaoGift(false);
                }
                break;
            case R.id.tv_bb:
                giftben = null;
                choNUM = 1;
                tvGifNum.setText("" + choNUM);
                type = false;
                getList(false);
                break;
            case R.id.tv_lb:
                giftben = null;
                choNUM = 1;
                tvGifNum.setText("" + choNUM);
                type = true;
                getList(true);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_cz:
                LauncherActivity.goToChongZhiActivity(mContext);
                break;
        }
    }

    /**
     * 背包发礼物
     */
    public void senBeiBaoGift(boolean full_balance_send_flag) {
        // Sends selected goods from the user's own list. It needs a selection and enough stored
        // count for every recipient before any request is made.
        if (giftben == null) {
            ToastUtils.show(getString(R.string.xzyglw));
            return;
        }
        // Builds recipient ids joined by '#' with a trailing '#'. Example: two other users give
        // "12#34#". The current user and the null all-users entry are always left out.
        String user_ids = "";
        if (chose == null) {
            for (UserBean userBean : userBeans) {
                if (userBean != null && !userBean.getUser_id().equals(UserManager.user_id)) {
                    user_ids = user_ids + userBean.getUser_id() + "#";
                }
            }
            if (Utlis.isEmp(user_ids)) {
                ToastUtils.show(getString(R.string.maishangzanshimeiyouyoghu));
                return;
            }
        } else {
            user_ids = chose.getUser_id() + "#";
        }
        // `String.split` drops the trailing empty piece, so "12#34#" gives 2 recipients and "12#"
        // gives 1.
        String[] strarray = user_ids.split("[#]");
        int choNum = choNUM;
        int num = Integer.parseInt(giftben.getCount());
        // Stops if quantity times recipients exceeds the stored count. Example: 2 recipients at
        // quantity 3 need 6, so a count of 5 shows the dialog, and both of its buttons only close
        // it.
        if (strarray.length * choNum > num) {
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
            baisTitleDialog.show(getChildFragmentManager());
            return;
        }

        String lucky_bag = "";
        // `giftben` is known to be non-null at this point, so `lucky_bag` always holds
        // `getIs_egg()` as a string.
        if (giftben != null) lucky_bag = giftben.getIs_egg() + "";
        String finalUser_ids = user_ids;
        // `full_balance_send_flag` true sends "0", otherwise "1". `choNum` is a local copy, so a
        // quantity change during the request does not affect the deduction below.
        PublicApi.getGoodsGive(giftben.getGoods_type(), giftben.getGoods_id(), finalUser_ids, mRoom_id, choNum+"", full_balance_send_flag ? "0" : "1", 0, lucky_bag, new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomManager.getInstance().chleckSMR();
                ToastUtils.show(R.string.zscg);
                // Deducts quantity times recipients from every entry whose id matches the sent
                // goods. Example: count 5 minus 2×2 gives 1. An entry that reaches exactly 0 is
                // removed, and the loop stops there.
                if (gift_list == null || giftben == null || gift_list.size() <= 0) {
                } else {
                    for (int i = 0; i < gift_list.size(); i++) {
                        if (gift_list.get(i).getGoods_id().equals(giftben.getGoods_id())) {
                            int count = Integer.parseInt(gift_list.get(i).getCount()) - choNum * strarray.length;
                            gift_list.get(i).setCount(count + "");
                            if (count == 0) {
                                gift_list.remove(i);
                                break;
                            }
                        }
                    }
                    // Rebuilds the pages from the edited list without a new request, so the new
                    // counts show at once.
                    initBeiBao();
                }

            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // On server code 2051 a confirm dialog is shown. Confirming repeats the send with
                // `full_balance_send_flag` true, which sends "0" for that argument. Cancelling
                // only closes the dialog.
                if (code == 2051) {
                    BaseSystemTitleDialog bai = new BaseSystemTitleDialog();
                    bai.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                    bai.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bai.dismiss();
                        }
                    });
                    bai.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            senBeiBaoGift(true);
                            bai.dismiss();
                        }
                    });
                    bai.show(getFragmentManager());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Rebuilds the own-list pages from `gift_list` as it now stands, using the same eight-per-page
     * split and dots. It needs `gift_list` to be non-null. Every page gets the current `giftben`
     * through `setChose`, which returns the fragment, as the chained call on the last page relies
     * on.
     */
    private void initBeiBao() {
        List<NewGoodsBean> giftBeans = new ArrayList<>();
        List<Fragment> fras = new ArrayList<>();
        NewGoodsListFragment.OnGiftClicklis onGiftClicklis = new NewGoodsListFragment.OnGiftClicklis() {
            @Override
            public void onclick(NewGoodsBean giftben) {
                GiftAllDialog.this.giftben = giftben;
                for (Fragment fragment : fras) {
                    NewGoodsListFragment newGoodsListFragment = (NewGoodsListFragment) fragment;
                    newGoodsListFragment.chose = null;
                    newGoodsListFragment.notif();
                }
            }
        };
        for (int i = 0; i < gift_list.size(); i++) {
            if (i != 0 && i % 8 == 0) {
                NewGoodsListFragment fragment = new NewGoodsListFragment(giftBeans, onGiftClicklis, true);
                fragment.setChose(giftben);
                fras.add(fragment);
                giftBeans = new ArrayList<>();
            }
            giftBeans.add(gift_list.get(i));
        }
        fras.add(new NewGoodsListFragment(giftBeans, onGiftClicklis, true).setChose(giftben));
        ll_xiaoyuand.removeAllViews();
        ims=new ArrayList<>();
        for (int i = 0; i < fras.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            ll_xiaoyuand.addView(imageView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
            imageView.setBackgroundResource(R.drawable.icon_dot_unxuanzhe_21_21);
            ims.add(imageView);
        }
        for (ImageView imageView : ims) {
            ll_xiaoyuand.removeView(imageView);
            int i = ims.indexOf(imageView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.rightMargin = i == fras.size() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
            ll_xiaoyuand.addView(imageView, layoutParams);
        }
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int i = 0; i < ims.size(); i++) {
                    ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe_21_21);
                    if (position == i) {
                        ims.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe_21_21);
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
        baseFragmentPagerAdapter.updateRes(fras);
    }

    /**
     * 发礼物
     *
     * @param full_balance_send_flag
     */
    public void senGift(boolean full_balance_send_flag) {
        // Buys selected goods for the recipients. The cost is checked against the cached balance
        // first, and a successful purchase is deducted locally.
        if (giftben == null) {
            ToastUtils.show(getString(R.string.xzyglw));
            return;
        }
        // Cost is price × recipient count × quantity. Example: price 10, three recipients and
        // quantity 5 cost 150. The product is formed in int arithmetic before it is stored as a
        // long.
        long all = ((new Integer(giftben.getPrice()).intValue() * userNum)) * choNUM;
        Long mDiamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());

        // Goods of type "2" are checked against the pearl balance and all other types against the
        // diamond balance. If the cost is higher, a dialog is shown whose confirm button opens the
        // recharge screen, and no request is made.
        if (all > (giftben.getGoods_type().equals("2") ? new Long(UserManager.getInstance().getUserBean().getPearl_balance()) : mDiamond_balance)) {
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.zsczqwcz));
            if (giftben.getGoods_type().equals("2")) {
                baisTitleDialog.setTvContent(getString(R.string.jdczqwcz));
            }
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    LauncherActivity.goToChongZhiActivity(mContext);
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.show(getChildFragmentManager());
            return;
        }

        // Recipient ids are built the same way as in `senBeiBaoGift`. `userNum`, used in the cost
        // above, is kept separately by the recipient rows.
        String user_ids = "";
        if (chose == null) {
            for (UserBean userBean : userBeans) {
                if (userBean != null && !userBean.getUser_id().equals(UserManager.user_id)) {
                    user_ids = user_ids + userBean.getUser_id() + "#";
                }
            }
            if (Utlis.isEmp(user_ids)) {
                ToastUtils.show(getString(R.string.maishangzanshimeiyouyoghu));
                return;
            }
        } else {
            user_ids = chose.getUser_id() + "#";
        }
        // Keeps the goods chosen at send time, because `giftben` can be cleared by a tab switch
        // before the reply arrives.
        final NewGoodsBean paidGift = giftben;
        PublicApi.getGoodsBuy(giftben.getGoods_type(), giftben.getGoods_id(), user_ids, mRoom_id, choNUM+"", full_balance_send_flag ? "0" : "1", 0, new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomManager.getInstance().chleckSMR();
                // For type "3", the response is cast to JSONObject and its `data.reckon_time` is
                // stored on the current selection. A parse failure is only printed.
                if (giftben!=null&&giftben.getGoods_type().equals("3")){
                    JSONObject obj=(JSONObject)o;
                    try {
                        String data = obj.getJSONObject("data").getString("reckon_time");
                        giftben.setReckon_time(new Long(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils.show(R.string.zscg);
                if (tvZsNum != null) {
                    // The balance to reduce is chosen by the pay type of the goods that were sent,
                    // not by goods type. Example: diamond 1000 minus a cost of 150 shows 850 and
                    // writes 850 back to the cached user bean. Any other pay type leaves both
                    // balances as they are.
                    if (paidGift.getPay_type() == 1) {
                        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
                        diamond_balance = diamond_balance - all;
                        tvZsNum.setText("" + diamond_balance);
                        UserManager.getInstance().getUserBean().setDiamond_balance(diamond_balance);
                    } else if (paidGift.getPay_type() == 2) {
                        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                        pearl_balance = pearl_balance - all;
                        tvJdNum.setText("" + pearl_balance);
                        UserManager.getInstance().getUserBean().setPearl_balance(pearl_balance);
                    }
                }
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // Code 2051 is handled as in `senBeiBaoGift`: confirming repeats the purchase with
                // the flag set, which sends "0".
                if (code == 2051){
                    BaseSystemTitleDialog bai = new BaseSystemTitleDialog();
                    bai.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                    bai.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bai.dismiss();
                        }
                    });
                    bai.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            senGift(true);
                            bai.dismiss();
                        }
                    });
                    bai.show(getFragmentManager());
                }
            }
        });
    }

    /**
     * Shows `choNUM`. It is bound in `bindView` and updated on every quantity change or reset.
     */
    TextView tvGifNum;

    /**
     * 展开或关闭列表
     */
    public void changUs(ScroRecyView scrcv, ImageView ivXl) {
        // Flips the list between VISIBLE and GONE and reads the result back to pick the arrow: up
        // when shown, down when hidden. A list that starts INVISIBLE is switched to GONE by the
        // first call.
        scrcv.setVisibility(scrcv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (scrcv.getVisibility() == View.VISIBLE) {
            ivXl.setImageResource(R.drawable.arrow_up_black_27_18);
        } else {
            ivXl.setImageResource(R.drawable.arrow_down_black_27_18);
        }
    }

    /**
     * A recipient row. A null user is the all-users row; any other value is one room user.
     */
    public class GiftUsItem implements IMultiItem {
        private UserBean us;

        public GiftUsItem(UserBean us) {
            this.us = us;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.gift_us_item;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            TextView textView = holder.findText(R.id.tv_name);
            // Resets the name colour to white first, because rows are reused and may still carry
            // the highlight of the row they last showed.
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            if (us == null) {
                holder.setImage(R.id.iv_us, R.drawable.gift_all_us);
                holder.setText(R.id.tv_name, getString(R.string.mssyyh));
                // The all-users row is highlighted only while no single recipient is chosen.
                if (chose == null) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_FF943E));
                }
            } else {
                ImageView ivus = holder.findImage(R.id.iv_us);
                GlideUtil.getInstance().loadCircleImage(ivus.getContext(), ivus, us.gethead());
                holder.setText(R.id.tv_name, us.getNick_name());
                if (us.equals(chose)) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_FF943E));
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the pick, collapses the list and updates the header. For the
                    // all-users row, `userNum` is recounted over the room users. Example: [null,
                    // me, A, B] gives 2.
                    chose = us;
                    changUs(scrcvUs, ivUsXsj);
                    if (us == null) {
                        ivUse.setImageResource(R.drawable.gift_all_us);
                        tvUsName.setText(getString(R.string.mssyyh));
                        userNum = 0;
                        for (UserBean userBean : userBeans) {
                            if (userBean != null && !userBean.getUser_id().equals(UserManager.user_id)) {
                                userNum++;
                            }
                        }
                    } else {
                        userNum = 1;
                        GlideUtil.getInstance().loadCircleImage(ivUse.getContext(), ivUse, us.gethead());
                        tvUsName.setText(us.getNick_name());
                    }
                    // Redraws every row so the highlight moves to the new pick.
                    us_ada.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        tvZsNum.setText("" + diamond_balance);
        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
        tvJdNum.setText("" + pearl_balance);
    }
}
