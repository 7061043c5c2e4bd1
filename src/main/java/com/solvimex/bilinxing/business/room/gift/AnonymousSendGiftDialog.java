/*
 * Bottom dialog for sending gifts to users in an anonymous-chat room. bindView fills the recipient
 * row from the mic list, loads one gift tab per server category plus a backpack tab, and loads the
 * quantity choices. Each NewGiftFragment gets this dialog as its listener, and onclick records the
 * tapped gift in giftben and is_bag. The send button then runs senBeiBaoGift or senGift. Both read
 * the isChose flags of the UsItem rows, check stock or balance, and call PublicApi. A gift must be
 * reported through onclick before sending; otherwise both send paths only show a toast and return.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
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
import com.solvimex.bilinxing.bean.AnonymousChatMicBean;
import com.solvimex.bilinxing.bean.CounterTitlebean;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.YuLanPrivilegeCardDia;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousSendGiftDialog extends BaseBottomDialog implements NewGiftItemFragment.OnGiftClicklis {

    /**
     * Holds the recipient row: an optional QMItem followed by UsItem entries. The send methods
     * read the isChose flag of every UsItem in it.
     */
    private SwiRcyAdapter usAdapter;
    /**
     * Holds the GiNumItem quantity choices loaded by getGoodslist.
     */
    private SwiRcyAdapter numAdapter;
    /**
     * Number of chosen recipients. Each send method resets it to 0 and recounts it.
     */
    private int userNum = 0;
    /**
     * Quantity sent to each recipient. It starts at 1 and is replaced when a GiNumItem row is
     * tapped.
     */
    private int choNUM = 1;
    private String mRoom_id;
    /**
     * Gift last reported through onclick. While it is null, both send methods show a toast and
     * return.
     */
    private NewGoodsBean giftben;
    /**
     * True when giftben came from the backpack tab. The send button uses it to pick senBeiBaoGift
     * over senGift.
     */
    private boolean is_bag = false;

    private List<AnonymousChatMicBean> userBeans;
    //选中人
    private AnonymousChatMicBean chose;
    /**
     * fromType, roomBean and orderRoomBean are only handed on to each NewGiftFragment created in
     * bindView.
     */
    private String fromType;
    private RoomBean roomBean;
    private OrderRoomBean orderRoomBean;

    /**
     * Only stores the arguments; all views and requests are set up later in bindView.
     */
    public AnonymousSendGiftDialog(List<AnonymousChatMicBean> userBeans, AnonymousChatMicBean chose, String mRoom_id,
                                   String fromType, RoomBean roomBean, OrderRoomBean orderRoomBean) {
        this.userBeans = userBeans;
        this.chose = chose;
        this.mRoom_id = mRoom_id;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    @Override
    public void bindView(View view) {
        // The same bundle is sent under one event name to both BuryingPointManager reporters.
        Bundle b = new Bundle();
        b.putString("event_open_gift_dialog", getString(R.string.analytics_dklwtk));
        BuryingPointManager.getInstance().setAdjustData("event_open_gift_dialog", b);
        BuryingPointManager.getInstance().firebaseReport(getActivity(), FirebaseAnalytics.getInstance(ErBanApp.instance), "event_open_gift_dialog", getString(R.string.analytics_dklwtk), b);
        usAdapter = new SwiRcyAdapter();
        usAdapter.setEmpty();
        numAdapter = new SwiRcyAdapter();
        numAdapter.setEmpty();
        // Recipients scroll horizontally; quantity choices use a vertical list.
        LinearLayoutManager usLayoutManager = new LinearLayoutManager(getContext());
        usLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvPer.setLayoutManager(usLayoutManager);
        rcvPer.setAdapter(usAdapter);
        srvNum.setLayoutManager(new LinearLayoutManager(getContext()));
        srvNum.setAdapter(numAdapter);
        // Balances are first shown from the cached user bean, then refreshed by getFinanceCash
        // below.
        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
        tvZsNum.setText(diamond_balance + "");
        tvJdNum.setText(pearl_balance + "");

        // On success the diamond balance comes from the response bean, but the pearl balance is
        // read again from the cached user bean. The first-charge prompt is checked after that.
        PublicApi.getFinanceCash(new ResponseListener() {
            @Override
            public void success(Object data) {
                //更新余额
                diamond_balance = new Long(((UserBean) data).getDiamond_balance());
                tvZsNum.setText(diamond_balance + "");

                pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                tvJdNum.setText(pearl_balance + "");

                // Shows the first-charge prompt only for users flagged as first-pay, and only
                // while the stored flag is still empty. Choosing in it closes this dialog and
                // opens the recharge screen.
                if (UserManager.getInstance().getUserBean().isIs_first_pay()) {
                    //首冲弹窗
                    String first = (String) SharedPreferenceUtil.get(getContext(), "first_charge_dialog_alreadyshow", "");//是不是自动弹过
                    if (TextUtils.isEmpty(first)) {
                        //弹
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getChildFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String isSelect) {
                                dismiss();
                                LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                            }
                        });
                        // The flag is written right after showing, not in the callback. So the
                        // prompt never shows again automatically, even if the user ignores it.
                        SharedPreferenceUtil.put(getContext(), "first_charge_dialog_alreadyshow", "1");
                    }
                }
            }

            @Override
            public void error(String msg) {

            }
        });

        // Recipient row: when choseIsOnlin is true, a QMItem comes first, then a UsItem for each
        // bean found on a mic of RoomManager's current room. Null beans, the current user and
        // beans not on any mic are skipped. Otherwise a lone preselected chose row is added with
        // num -1, or nothing if chose is the current user.
        List<IMultiItem> data = new ArrayList<>();
        if (choseIsOnlin()) {
            data.add(new QMItem());
            for (AnonymousChatMicBean bean : userBeans) {
                if (bean==null||bean.getUser_id().equals(UserManager.user_id)) {
                    continue;
                }
                // A row starts selected only when it matches the preselected user; with no chose,
                // every row starts unselected.
                boolean is = chose == null ? false : bean.getUser_id().equals(chose.getUser_id());
                for (int i = 0; i < RoomManager.getInstance().getmRoomBean().getMic().size(); i++) {
                    AnonymousChatMicBean micBean = RoomManager.getInstance().getmRoomBean().getMic().get(i);
                    if (micBean != null && micBean.getUser_id().equals(bean.getUser_id())) {
                        // ++i turns the mic index into a 1-based position, so a user at mic index
                        // 2 gets num 3. The break stops the loop, so the changed i is never
                        // reused.
                        data.add(new UsItem(is, bean, ++i));
                        break;
                    }
                }
            }
        } else if (chose != null&&!chose.getUser_id().equals(UserManager.user_id)) {
            data.add(new UsItem(true, chose, -1));
        }
        usAdapter.setData(data);
        // The pager adapter and both title and fragment lists start empty; the
        // getCounterTitleLists callback fills them.
        BaseFragmentPagerAdapter fragmentBaseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        tittles = new ArrayList<>();
        vp.setAdapter(fragmentBaseFragmentPagerAdapter);
        CommonNavigator navBuilder = new CommonNavigator(getContext());
        navBuilder.setAdjustMode(false);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The navigator reads tittles on demand, so tabs added later appear only after
                // notifyDataSetChanged.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                TextView tv = view.findViewById(R.id.title_text);
                tv.setText(tittles.get(index));
                tv.setWidth((int) getResources().getDimension(R.dimen.qb_px_45));
                tv.setGravity(Gravity.CENTER);
                tv.setHeight((int) getResources().getDimension(R.dimen.qb_px_32));
                tv.getPaint().setFakeBoldText(false);
                tv.setTextSize(12);

                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        tv.setTextColor(Color.WHITE);
                        // The backpack tab is always appended last, so selecting the last index
                        // hides the red dot.
                        if (index == tittles.size() - 1) {
                            ivRed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDeselected(int deselectedIndex, int totalCount) {
                        // Unselected titles use half-transparent white; the selected one is solid
                        // white.
                        tv.setTextColor(0x80ffffff);
                    }

                    @Override
                    public void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches the page. ViewPagerHelper.bind below keeps the indicator
                        // in step with swipes.
                        vp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_00000000));
                return indicator;
            }
        };
        navBuilder.setAdapter(adapter);
        titleBar.setNavigator(navBuilder);
        ViewPagerHelper.bind(titleBar, vp);
        // Sends an empty room id when RoomManager has no current room.
        PublicApi.getCounterTitleLists(RoomManager.getInstance().getmRoomBean() != null ? RoomManager.getInstance().getmRoomBean().getRoom_id() : "", "1", new ResponseListener() {
            @Override
            public void success(Object data) {
                CounterTitlebean cdata = (CounterTitlebean) data;
                // Adds one tab and one NewGiftFragment per counter category, keeping tittles and
                // fras index-aligned. The backpack tab is appended after the loop, so it is always
                // the last element of fras, and senBeiBaoGift relies on that.
                for (CounterTitlebean.CounterListBean b : cdata.getList()) {
                    tittles.add(b.getName());
                    fras.add(new NewGiftFragment(false, false, b.getCounter_cate_id(), AnonymousSendGiftDialog.this,fromType,roomBean,orderRoomBean).setAid("6"));
                }

                tittles.add(getString(R.string.me_publish_backpack));
                fras.add(new NewGiftFragment(true, false, "", AnonymousSendGiftDialog.this,fromType,roomBean,orderRoomBean).setAid("6"));

                //刷新
                adapter.notifyDataSetChanged();
                // Passes the finished fragment list to the pager after the titles are refreshed.
                fragmentBaseFragmentPagerAdapter.updateRes(fras);
                // The red dot on the tab bar shows only when is_new is "1".
                if ("1".equals(cdata.getIs_new())) {
                    ivRed.setVisibility(View.VISIBLE);
                } else {
                    ivRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg) {
            }
        });
        // spec_list and spec_list_name are parallel lists read by the same index, so the name list
        // must be at least as long as the count list.
        PublicApi.getGoodslist(mRoom_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                NewGoodsAllbean adata = (NewGoodsAllbean) data;
                List<String> num = adata.getSpec_list();
                List<String> name = adata.getSpec_list_name();
                List<IMultiItem> data1 = new ArrayList<>();
                // Walks the lists backwards, so the last server entry is listed first. For
                // example, counts [1, 10, 99] give rows 99, 10, 1.
                for (int i = num.size() - 1; i >= 0; i--) {
                    data1.add(new GiNumItem(num.get(i), name.get(i)));
                }
                numAdapter.setData(data1);
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Returns true when there is no preselected user, or when chose's user_id matches an entry in
     * userBeans. Returns false when userBeans is null or has no match.
     */
    private boolean choseIsOnlin() {
        if (chose != null) {
            if (userBeans != null) {
                for (AnonymousChatMicBean u : userBeans) {
                    if (u.getUser_id().equals(chose.getUser_id())) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_new_send_gift;
    }

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_zs_num)
    TextView tvZsNum;
    @BindView(R.id.ll_cz)
    LinearLayout llCz;
    @BindView(R.id.rcv_per)
    RecyclerView rcvPer;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.tv_gin_num)
    TextView tvGinNum;
    @BindView(R.id.iv_xl)
    ImageView ivXl;
    @BindView(R.id.srv_num)
    ScroRecyView srvNum;
    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_jd_num)
    TextView tvJdNum;

    /**
     * ll_cz opens recharge, ll_chose shows or hides the quantity list, and tv_zs sends. Sends from
     * here pass isAgain false, which becomes "1" in the API call.
     */
    @OnClick({R.id.ll_chose,R.id.ll_cz,R.id.tv_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cz:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            case R.id.ll_chose:
                changeChose();
                break;
            case R.id.tv_zs:
                if(is_bag){
                    senBeiBaoGift(false);
                }else{
                    senGift(false);
                }

                break;
        }
    }

    /**
     * One selectable recipient. isChose is read and written directly by QMItem and the send
     * methods. num holds the 1-based mic position, or -1 for the lone preselected row, and convert
     * never reads it.
     */
    public class UsItem implements IMultiItem {
        private boolean isChose;
        private AnonymousChatMicBean userBean;
        private int num;

        public UsItem(boolean isChose, AnonymousChatMicBean userBean, int num) {
            this.isChose = isChose;
            this.userBean = userBean;
            this.num = num;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us), userBean.getPortrait());
            TextView tvInfo = holder.findText(R.id.tv_us_info);
            ImageView chose = holder.findImage(R.id.iv_us_xz);
            // The info text is always hidden, whatever the bean holds.
            tvInfo.setVisibility(View.INVISIBLE);
            if (isChose) {
                chose.setVisibility(View.VISIBLE);
            } else {
                chose.setVisibility(View.GONE);
            }
            // A tap flips only this row, then refreshes the whole adapter so QMItem recomputes its
            // all-selected state.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChose = !isChose;
                    usAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_gift_us;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Select-all row. is holds the value the next tap will write to every UsItem. convert sets it
     * from isAll on each bind: when every row is chosen, the check shows and the next tap clears
     * all; otherwise the next tap selects all.
     */
    public class QMItem implements IMultiItem {
        private boolean is = true;

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = holder.findImage(R.id.iv_us_xz);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with 2 of 3 rows chosen, is is true, so the tap selects all
                    // three. The refresh then shows the check and sets is to false.
                    for (IMultiItem item : usAdapter.getData()) {
                        if (item instanceof UsItem) {
                            ((UsItem) item).isChose = is;
                        }
                    }
                    is = !is;
                    usAdapter.notifyDataSetChanged();
                }
            });
            if (isAll()) {
                imageView.setVisibility(View.VISIBLE);
                is = false;
            } else {
                is = true;
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * With no UsItem rows the loop finds nothing unchosen and returns true, so the check shows
         * on an empty list.
         */
        private boolean isAll() {
            for (IMultiItem item : usAdapter.getData()) {
                if (item instanceof UsItem) {
                    if (!((UsItem) item).isChose) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_gift_qm;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * One quantity choice. num is the count sent to each recipient; the row shows "name num".
     */
    public class GiNumItem implements IMultiItem {
        private String num;
        private String name;

        public GiNumItem(String num, String name) {
            this.num = num;
            this.name = name;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_num, name + " " + num);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses num as an int and shows it as the current quantity. The list is open
                    // when a row is tapped, so changeChose closes it.
                    choNUM = new Integer(num);
                    tvGinNum.setText(num);
                    changeChose();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_gift_num;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Toggles the quantity list and swaps the arrow icon to match its new state.
     */
    private void changeChose() {
        if (srvNum.getVisibility() == View.VISIBLE) {
            srvNum.setVisibility(View.GONE);
            ivXl.setImageResource(R.drawable.new_gift_xl);
        } else {
            srvNum.setVisibility(View.VISIBLE);
            ivXl.setImageResource(R.drawable.new_gift_sl);
        }
    }

    //发送背包礼物
    public void senBeiBaoGift(boolean isAgain){
        if(giftben==null)
        {
            ToastUtils.show(getString(R.string.xzyglw));
            return;
        }
        // Builds a "#"-joined id string with a trailing '#', such as "12#34#", and counts the
        // chosen rows into userNum.
        userNum = 0;
        String userId = "";
        if (usAdapter != null) {
            for (IMultiItem item : usAdapter.getData()) {
                if (item instanceof UsItem) {
                    if (((UsItem) item).isChose) {
                        userNum++;
                        userId += ((UsItem) item).userBean.getUser_id() + "#";
                    }
                }
            }
        }
        if(Utlis.isEmp(userId)){
            ToastUtils.show(getString(R.string.room_qxzyslwdr));
            return;
        }
        // split drops the trailing empty piece, so "12#34#" gives 2 entries, which equals the
        // number of chosen rows.
        final String[] strarray = userId.split("[#]");
        final int choNum=choNUM;
        // Total needed is recipients times quantity, checked against the backpack count. For
        // example, 2 recipients × 10 = 20 is more than 15 in stock, so a notice appears whose
        // buttons only dismiss it, and nothing is sent.
        if(strarray.length*choNum>Integer.parseInt(giftben.getCount())){
            final BaisTitleDialog d=new BaisTitleDialog();
            d.setTvContent(getString(R.string.beibaoliwubuzus));
            d.setYesOnclickListener(getString(R.string.logon_actionbar_qx),false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    d.dismiss();
                }
            });
            d.setNoOnclickListener(getString(R.string.qw),true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    d.dismiss();
                }
            });

            d.show(getChildFragmentManager());
            return;
        }

        String isEgg = "";
        if (giftben != null) {
            isEgg = giftben.getIs_egg() + "";
        }
        // isAgain true, used only for the resend after the 2051 prompt, sends "0"; a first attempt
        // sends "1".
        PublicApi.getGoodsGive(giftben.getGoods_type(), giftben.getGoods_id(),
                userId, mRoom_id, "" + choNum, isAgain?"0":"1", 1, isEgg, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // After a successful give, the backpack fragment (last in fras) gets the
                        // gift, the quantity and the recipient count through beibao.
                        RoomManager.getInstance().chleckSMR();
                        ToastUtils.show(R.string.zscg);

                        if (fras != null) {
                            Fragment beiFra = fras.get(fras.size() - 1);
                            if (beiFra instanceof NewGiftFragment) {
                                ((NewGiftFragment) beiFra).beibao(giftben,choNum, strarray.length);
                            }
                        }
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        //违规提醒
                        if (code == 2051) {
                            final BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                            dialog.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                            dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    senBeiBaoGift(true);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(getFragmentManager());
                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }
    //发送专属卡面
    public void senCard(boolean isAgain){
        if(giftben==null){
            return;
        }

        if(giftben.getRemaining_use()>0){
            if(giftben.getHas_power()==1){
                PublicApi.getPowerCardUse(mRoom_id, giftben.getUser_pc_id()+"", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ToastUtils.show(R.string.sycg);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }else{
                ToastUtils.show(R.string.tqkyfjbpp);
            }
        }else{
            ToastUtils.show(R.string.drsycsbz);
        }

    }
    //发送礼物
    public void senGift(boolean isAgain)
    {
        if(giftben==null)
        {
            ToastUtils.show(getString(R.string.xzyglw));
            return;
        }
        userNum = 0;
        String userId = "";
        if (usAdapter != null) {
            for (IMultiItem item : usAdapter.getData()) {
                if (item instanceof UsItem) {
                    if (((UsItem) item).isChose) {
                        userNum++;
                        userId += ((UsItem) item).userBean.getUser_id() + "#";
                    }
                }
            }
        }
        if(Utlis.isEmp(userId)){
            ToastUtils.show(getString(R.string.room_qxzyslwdr));
            return;
        }
        // Total cost is price × recipients × quantity. For example, 100 × 3 × 10 = 3000.
        final int nums = new Integer(giftben.getPrice()).intValue() * userNum * choNUM;
        //判断余额
        Long xx = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        if(giftben.getGoods_type().equals("2")){
            xx = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
        }
        // When the cost exceeds the balance, a recharge prompt appears and nothing is bought. Its
        // text names pearls for goods_type "2" and diamonds otherwise; confirming opens the
        // recharge screen.
        if(nums>xx){
            //弹窗提示充值
            final BaisTitleDialog d=new BaisTitleDialog();
            d.setTvContent(getString(R.string.zsczqwcz));
            if(giftben.getGoods_type().equals("2"))
            {
                d.setTvContent(getString(R.string.jdczqwcz));
            }
            d.setYesOnclickListener(getString(R.string.logon_actionbar_qx),false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    d.dismiss();
                }
            });
            d.setNoOnclickListener(getString(R.string.qw),true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    LauncherActivity.goToChongZhiActivity(getContext());
                    d.dismiss();
                }
            });

            d.show(getChildFragmentManager());

            return;
        }
        // The buy request carries the "#"-joined ids and the chosen quantity; isAgain maps to "0"
        // or "1" as in the backpack path.
        PublicApi.getGoodsBuy( giftben.getGoods_type(), giftben.getGoods_id(),userId,
                mRoom_id, ""+choNUM, isAgain?"0":"1", 1, new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomManager.getInstance().chleckSMR();
                // For goods_type "3" the response is read as a JSONObject, and data.reckon_time is
                // stored on giftben. A parse failure is only printed.
                if(giftben!=null&&giftben.getGoods_type().equals("3")){
                    //赋值reckon_time
                    JSONObject j = (JSONObject)data;
                    try {
                        String reck = j.getJSONObject("data").getString("reckon_time");
                        giftben.setReckon_time(new Long(reck));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ToastUtils.show(R.string.zscg);
                // The tvZsNum null check skips the update once the views are gone. The currency
                // deducted follows pay_type (1 diamond, 2 pearl), not the goods_type used in the
                // balance check. Other pay_type values deduct nothing.
                if(tvZsNum!=null){
                    //扣除
                    if(giftben.getPay_type()==1){
                        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
                        // Subtracts the cost from the cached balance and writes it back to the
                        // user bean, for example 5000 − 3000 = 2000.
                        diamond_balance=diamond_balance-nums;
                        tvZsNum.setText(diamond_balance+"");
                        UserManager.getInstance().getUserBean().setDiamond_balance(diamond_balance);
                    }else if(giftben.getPay_type()==2){
                        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                        pearl_balance=pearl_balance-nums;
                        tvJdNum.setText(pearl_balance+"");
                        UserManager.getInstance().getUserBean().setPearl_balance(pearl_balance);
                    }
                }
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                //违规提醒
                if(code==2051)
                {
                    final BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                    dialog.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                    dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same 2051 handling as the backpack path: confirming buys again with
                            // isAgain true.
                            senGift(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getFragmentManager());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Created in bindView and filled by the counter-title callback, with the backpack entry always
     * last. They stay null until bindView runs.
     */
    private List<String> tittles;
    private ArrayList<Fragment> fras;
    /**
     * Balances shown in tvZsNum and tvJdNum; each is kept in step with the cached user bean.
     */
    private long diamond_balance;
    private long pearl_balance;

    /**
     * Called by the gift fragments when a gift is tapped. It records the gift and whether it came
     * from the backpack, then passes it to every NewGiftFragment through notif so all tabs show
     * the same selection.
     */
    @Override
    public void onclick(NewGoodsBean b, boolean isbag) {
        giftben = b;
        is_bag=isbag;
        if(fras!=null){
            for (Fragment fra : fras) {
                if(fra instanceof  NewGiftFragment){
                    ((NewGiftFragment) fra).notif(b);
                }
            }
        }
    }

    /**
     * Previews only when istime is true. An empty animate resource is just logged; otherwise a
     * YuLanPrivilegeCardDia plays it.
     */
    @Override
    public void onClickYuLan(NewGoodsBean b, boolean istime) {
        if(istime){
            if(b.getAnimate_resource().isEmpty()) {
                Log.e("baselog", "getAnimate_resource:空");
            }else{
                new YuLanPrivilegeCardDia(b.getAnimate_resource()).show(getFragmentManager());
            }
        }

    }
}
