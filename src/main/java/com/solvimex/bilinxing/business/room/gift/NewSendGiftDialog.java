/*
 * Runs a bottom-sheet dialog for sending gifts in a room. On bind it reports an analytics event,
 * shows the cached balances and refreshes them from the server, builds the horizontal list of
 * recipient rows, and loads the category tabs and quantity presets through asynchronous requests.
 * Each tab is a NewGiftFragment in a ViewPager bound to a MagicIndicator strip. The fragments
 * report the tapped gift through onclick, which sets giftben and is_bag for the send button.
 * Sending collects the selected rows' ids joined with "#" and calls the backpack or purchase API
 * with the quantity in choNUM, where -1 means the whole backpack stack.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.CounterTitlebean;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.YuLanPrivilegeCardDia;
import com.solvimex.bilinxing.business.room.dialog.FullServerBroadcastingDialog;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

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

/**
 * Acts as the click listener for every NewGiftFragment it creates. The inner item classes read and
 * write this dialog's adapters and fields directly, so recipient selection lives in the rows
 * themselves.
 */
public class NewSendGiftDialog extends BaseBottomDialog implements NewGiftItemFragment.OnGiftClicklis {
    /**
     * The gift last reported by a fragment through onclick. It stays null until the user taps a
     * gift, so the send paths check it before use.
     */
    private NewGoodsBean giftben;
    private RecyclerView rcvPer;
    private RelativeLayout rlRecyclerNum;
    private RecyclerView srvNum;
    private SwiRcyAdapter usAdapter;
    private ViewPager vp;
    /**
     * Number of selected recipients. senGift resets it and counts again on each attempt, then
     * multiplies the gift price by it.
     */
    private int userNum = 0;
    private MagicIndicator titleBar;
    /**
     * Index of the visible tab, set by title clicks and page changes. It picks the category whose
     * id decides whether the quantity controls are shown.
     */
    private int currentPosition = 0;
    /**
     * Pages in tab order. In a live room the backpack page is appended last, and sendBagGiftInter
     * relies on that by taking the last element.
     */
    private ArrayList<Fragment> fras;
    private TextView tvJdNum, tvZsNum;
    private TextView tvLimitRegionShuoming;
    private ImageView ivXl, ivRed;
    /**
     * Balances shown in the header. They start from the cached user, are replaced by the server
     * response, and are reduced locally after a purchase.
     */
    private long diamond_balance;
    private long pearl_balance    ;
    /**
     * The give-all row (type 1). It sits in the quantity list only while a backpack gift is
     * selected.
     */
    private GiNumItem giNumItem;
    private String mRoom_id;
    /**
     * Quantity sent to each recipient. Preset rows set a positive value and the give-all row sets
     * -1, which only senBeiBaoGift handles.
     */
    private int choNUM = 1;
    private SwiRcyAdapter numAdapter;
    /**
     * Tab data kept index-aligned with fras, so title i and page i describe the same category.
     */
    private List<CounterTitlebean.CounterListBean> tittles;
    private TextView tvGinNum;
    private LinearLayout llChose;
    /**
     * Candidate recipients and the preselected one. Whether chose is in this list decides between
     * offering the full room list and offering only chose.
     */
    private List<UserBean> userBeans;
    private UserBean chose;
    private String fromType;
    private RoomBean roomBean;
    private OrderRoomBean orderRoomBean;
    private LinearLayout ll;
    /**
     * Compared with "2" in bindView. When it matches, the current user is kept in the recipient
     * list and the host is always offered.
     */
    private String fromTypeSongli;

    /**
     * Only stores the arguments. All view work waits for bindView, which the base dialog calls
     * with the inflated layout.
     */
    public NewSendGiftDialog(List<UserBean> userBeans, UserBean chose, String room_id, String fromType,
                             RoomBean roomBean, OrderRoomBean orderRoomBean,String  fromTypeSongli) {
        this.userBeans = userBeans;
        this.chose = chose;
        this.mRoom_id = room_id;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
        this.fromTypeSongli=fromTypeSongli;
    }

    private TextView tv_zs;
    /**
     * Set by onclick. It routes the tv_zs button to the backpack flow instead of the purchase
     * flow.
     */
    private boolean is_bag=false;

    @Override
    public void bindView(View view) {
        // Sends the same event bundle to both analytics calls before any view setup.
        Bundle event_open_gift_dialog = new Bundle();
        event_open_gift_dialog.putString("event_open_gift_dialog",getString(R.string.analytics_dklwtk));
        BuryingPointManager.getInstance().setAdjustData("event_open_gift_dialog",event_open_gift_dialog);
        BuryingPointManager.getInstance().firebaseReport(getActivity(), FirebaseAnalytics.getInstance(Utils.getContext()),"event_open_gift_dialog",getString(R.string.analytics_dklwtk),event_open_gift_dialog);

        // Must run first, because every later step uses the view fields it assigns.
        findView(view);
        // One give-all row instance is kept so onclick can find it in the quantity adapter and add
        // or remove it.
        giNumItem = new GiNumItem(1);
        usAdapter = new SwiRcyAdapter();
        usAdapter.setEmpty();
        LinearLayoutManager ma = new LinearLayoutManager(getContext());
        ma.setOrientation(RecyclerView.HORIZONTAL);
        rcvPer.setLayoutManager(ma);
        rcvPer.setAdapter(usAdapter);
        numAdapter = new SwiRcyAdapter();
        numAdapter.setEmpty();
        srvNum.setLayoutManager(new LinearLayoutManager(getContext()));
        srvNum.setAdapter(numAdapter);
        // Shows the cached balances at once, so the header has values while getFinanceCash is in
        // flight.
        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
        tvZsNum.setText(diamond_balance + "");
        tvJdNum.setText(pearl_balance + "");
        PublicApi.getFinanceCash(new ResponseListener() {
            @Override
            public void success(Object o) {
                UserBean userBean = (UserBean) o;
                // Diamonds come from the response object, but pearls are read again from the
                // cached user bean.
                diamond_balance = new Long(userBean.getDiamond_balance());
                tvZsNum.setText(diamond_balance + "");
                pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                tvJdNum.setText(pearl_balance + "");
                // The first-pay dialog shows only while the stored flag is empty. Its callback
                // closes this dialog and opens recharge with "1".
                if (UserManager.getInstance().getUserBean().isIs_first_pay()){
                    // 首充弹窗只显示一次
                    if (TextUtils.isEmpty((String) SharedPreferenceUtil.get(mContext,"first_charge_dialog_alreadyshow",""))){
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(),
                                "giftdialog",getChildFragmentManager(),new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String from) {
                                dismiss();
                                LauncherActivity.goToChongZhiActivityFinal(mContext,"1");
                            }
                        });
                        // The flag is written right after showing, so later openings skip the
                        // dialog even if the user ignores it.
                        SharedPreferenceUtil.put(mContext,"first_charge_dialog_alreadyshow","1");
                    }
                }
            }

            @Override
            public void error(String errMsg) {
            }
        });

        List<IMultiItem> list = new ArrayList<>();
        // Full list case: there is no preselected user or the preselected user is in userBeans,
        // and the room is live. A select-all row comes first, then the host tagged 0, then the
        // other users.
        if (choseIsOnlin() && RoomManager.getInstance().isLiveRoom) {
            list.add(new QMItem());
            if ("2".equals(fromTypeSongli)){
                list.add(new UsItem(chose != null && RoomManager.getInstance().getmRoomBean().getHost().getUser_id().equals(chose.getUser_id()), RoomManager.getInstance().getmRoomBean().getHost(), 0));
            }else {
                // Without "2", the host row is left out when the current user is the host.
                if (!UserManager.user_id.equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                    list.add(new UsItem(chose != null && RoomManager.getInstance().getmRoomBean().getHost().getUser_id().equals(chose.getUser_id()), RoomManager.getInstance().getmRoomBean().getHost(), 0));
                }
            }
            // For each user: null entries are skipped, self is skipped unless fromTypeSongli is
            // "2", and the host is skipped because the host row was added above. The host-info
            // user is tagged 1, and a user at index i of getPtMinfos is tagged i+2. A user on
            // neither list gets no row.
            for (UserBean u : userBeans) {
                if (u == null) continue;
                if ("2".equals(fromTypeSongli)){
                }else {
                    if (u.getUser_id().equals(UserManager.user_id)) continue;
                }
                // Computed before the host check, so it only matters for rows actually added
                // below.
                boolean b = chose != null && u.getUser_id().equals(chose.getUser_id());
                if (u.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id()))
                    continue;
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(u.getUser_id())) {
                    list.add(new UsItem(b, u, 1));
                    continue;
                }
                // The break stops after the first match, so each user gets at most one row.
                // Example: the user at index 0 is tagged 2, which UsItem shows as "1".
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    RoomHostInfoBean bean = RoomManager.getInstance().getPtMinfos().get(i);
                    if (bean.getUser() != null && bean.getUser().getUser_id().equals(u.getUser_id())) {
                        list.add(new UsItem(b, u, i + 2));
                        break;
                    }
                }
            }
        } else {
            // Short list case: only chose is offered, tagged -1 and preselected. Without "2", and
            // with chose being the current user, the list stays empty and sending shows the
            // empty-selection toast.
            if ("2".equals(fromTypeSongli)){
                if (chose != null){ list.add(new UsItem(true, chose, -1));}
            }else {
                if (chose != null && !chose.getUser_id().equals(UserManager.user_id)) {
                    list.add(new UsItem(true, chose, -1));
                }
            }
        }
        usAdapter.setData(list);
        // The pager adapter, fras and tittles start empty and are filled in the
        // getCounterTitleLists callback.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        tittles = new ArrayList<>();
        vp.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        // Reads tittles on every call, so notifyDataSetChanged after loading rebuilds the titles
        // from the loaded data.
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_title_gift, null);
                final TextView titleText = view.findViewById(R.id.title_text);
                View v_line = view.findViewById(R.id.v_line);
                titleText.setText(tittles.get(index).getName());
                commonPagerTitleView.setContentView(view);
                // The divider after a title is hidden on the last title only.
                if (index == tittles.size() - 1) {
                    v_line.setVisibility(View.INVISIBLE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        titleText.setTextColor(titleText.getContext().getResources().getColor(R.color.color_E0FF5A));
                        // Selecting the last tab hides the red dot. In a live room the last tab is
                        // the backpack page.
                        if (index == tittles.size() - 1) {
                            ivRed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDeselected(int deselectedIndex, int totalCount) {
                        titleText.setTextColor(0x80FFFFFF);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // A title tap moves the pager. The page listener then updates currentPosition and
                // the control visibility again.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentPosition = index;
                        vp.setCurrentItem(currentPosition);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The indicator is drawn in a single resource color, and the selected tab is
                // marked by its text color.
                linePagerIndicator.setColors(Utils.getContext().getResources().getColor(R.color.color_00000000));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        titleBar.setNavigator(commonNavigator);
        // Keeps the title strip in step with swipes of the pager.
        ViewPagerHelper.bind(titleBar, vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (CommonUtils.hasList(tittles)) { // 隐藏选择发送道具数量
                    CounterTitlebean.CounterListBean counterListBean = tittles.get(currentPosition);
                    if (null != counterListBean) {
                        // A category id of "17" hides the quantity selector and the tv_zs button.
                        // Any other id shows them.
                        if ("17".equals(counterListBean.getCounter_cate_id())) {
                            llChose.setVisibility(View.GONE);
                            tv_zs.setVisibility(View.GONE);
                        } else {
                            llChose.setVisibility(View.VISIBLE);
                            tv_zs.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Requests the tabs for the current room, or for an empty room id when there is no room
        // bean. Passes "15" when OrderChatManager.is_live is set, otherwise "1".
        PublicApi.getCounterTitleLists(RoomManager.getInstance().getmRoomBean() != null ? RoomManager.getInstance().getmRoomBean().getRoom_id() : "", OrderChatManager.getInstance().is_live ? "15" : "1", new ResponseListener() {
            @Override
            public void success(Object o) {
                CounterTitlebean lists = (CounterTitlebean) o;
                if (lists != null) {
                    for (CounterTitlebean.CounterListBean listBean : lists.getList()) {
                        tittles.add(listBean);
                        // Each category becomes a NewGiftFragment with this dialog as its click
                        // listener. The first constructor argument is false here and true for the
                        // backpack page.
                        fras.add(new NewGiftFragment(false, false, listBean.getCounter_cate_id(), NewSendGiftDialog.this, fromType, roomBean, orderRoomBean));
                    }
                    // 直播间最后追加背包页
                    if (RoomManager.getInstance().isLiveRoom) {
                        CounterTitlebean.CounterListBean listBean = new CounterTitlebean.CounterListBean();
                        listBean.setName(Utils.getContext().getString(R.string.me_publish_backpack));
                        tittles.add(listBean);
                        fras.add(new NewGiftFragment(true, false, "", NewSendGiftDialog.this, fromType, roomBean, orderRoomBean));
                    }
                    // Titles are notified before the pages are replaced, so both read the same
                    // filled lists.
                    commonNavigatorAdapter.notifyDataSetChanged();
                    baseFragmentPagerAdapter.updateRes(fras);
                    if ("1".equals(lists.getIs_new())) {
                        ivRed.setVisibility(View.VISIBLE);
                    } else {
                        ivRed.setVisibility(View.GONE);
                    }
                    // When GIFT_DIALOG_SHOW is 1 and there are at least two tabs, the dialog opens
                    // on the second tab. onDismiss resets the flag to 0.
                    if (tittles.size() >= 2 && Constant.GIFT_DIALOG_SHOW == 1) {
                        vp.setCurrentItem(1);
                    }
                    // Applies the visibility rule again for the starting page, since
                    // onPageSelected may not fire for the page shown first.
                    if (CommonUtils.hasList(tittles)){
                        CounterTitlebean.CounterListBean counterListBean = tittles.get(currentPosition);
                        if (null != counterListBean){
                            if ("17".equals(counterListBean.getCounter_cate_id())) {
                                llChose.setVisibility(View.GONE);
                                tv_zs.setVisibility(View.GONE);
                            } else {
                                llChose.setVisibility(View.VISIBLE);
                                tv_zs.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            @Override
            public void error(String errMsg) {
            }
        });
        // Requests the quantity presets for mRoom_id, with the same "1" or "15" choice from
        // is_live as the tab request.
        PublicApi.getGoodslist(mRoom_id, !(OrderChatManager.getInstance().is_live) ? "1" : "15", new ResponseListener() {
            @Override
            public void success(Object o) {
                NewGoodsAllbean goodsbean = (NewGoodsAllbean) o;
                List<String> spec_list = goodsbean.getSpec_list();
                List<String> spec_list_name = goodsbean.getSpec_list_name();
                List<IMultiItem> list = new ArrayList<>();
                // The two spec lists are index-aligned and are read last to first. Example:
                // spec_list [1, 10, 99] gives rows 99, 10, 1 from top to bottom.
                for (int i = spec_list.size() - 1; i >= 0; i--) {
                    list.add(new GiNumItem(spec_list.get(i), spec_list_name.get(i)));
                }
                numAdapter.setData(list);

            }

            @Override
            public void error(String errMsg) {

            }
        });
        addListener();
    }

    private void findView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        ivRed = view.findViewById(R.id.iv_red);
        tvLimitRegionShuoming = view.findViewById(R.id.tvLimitRegionShuoming);
        rcvPer = view.findViewById(R.id.rcv_per);
        vp = view.findViewById(R.id.vp);
        tvZsNum = view.findViewById(R.id.tv_zs_num);
        tvJdNum = view.findViewById(R.id.tv_jd_num);
        tvGinNum = view.findViewById(R.id.tv_gin_num);
        ivXl = view.findViewById(R.id.iv_xl);
        llChose = view.findViewById(R.id.ll_chose);
        tv_zs = view.findViewById(R.id.tv_zs);
        ll = view.findViewById(R.id.ll);
        srvNum = view.findViewById(R.id.srv_num);
        rlRecyclerNum = view.findViewById(R.id.rlRecyclerNum);
    }

    /**
     * While the quantity panel is open, a touch on ll closes it and consumes the event. Otherwise
     * the touch passes through.
     */
    private void addListener() {
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (rlRecyclerNum.getVisibility() == View.VISIBLE) {
                    changeChose();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Returns true when there is no preselected user or the preselected user is in userBeans.
     * Returns false when chose is set but userBeans is null.
     */
    private boolean choseIsOnlin() {
        if (chose != null && userBeans != null) {
            for (UserBean bean : userBeans) {
                if (bean.getUser_id().equals(chose.getUser_id())) return true;
            }
            return false;
        } else if (chose == null) {
            return true;
        }
        return false;
    }

    /**
     * Click handlers bound through ButterKnife for the listed view ids.
     */
    @OnClick({R.id.tvLimitRegionShuoming,R.id.ll_chose, R.id.tv_recharge, R.id.tv_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLimitRegionShuoming:
                new LimitRegionWarningDialog().show(getFragmentManager());
                break;
            case R.id.ll_chose:
                changeChose();
                break;
            case R.id.tv_recharge:
                LauncherActivity.goToChongZhiActivity(mContext);
                break;
            case R.id.tv_zs:
                // Calls are made with false first. The 2051 retry dialogs call again with true.
                if (is_bag){
                    senBeiBaoGift(false);
                }else {
                    senGift(false);
                }
                break;
        }
    }

    /**
     * Recipient ids are each followed by "#", e.g. "12#34#". Splitting on "[#]" drops the trailing
     * empty string, so split.length is 2, the recipient count. userNick keeps the last selected
     * nickname for the give-all confirmation.
     */
    public void senBeiBaoGift(boolean chek){
        userNum = 0;
        String userIds = "";
        String userNick = null;
        if (usAdapter != null) {
            for (IMultiItem multiItem : usAdapter.getData()) {
                if (multiItem instanceof UsItem) {
                    UsItem item = (UsItem) multiItem;
                    if (item.isChose) {
                        userNum++;
                        userIds += item.userBean.getUser_id() + "#";
                        userNick = item.userBean.getNick_name();
                    }
                }
            }
        }
        if (Utlis.isEmp(userIds)) {
            ToastUtils.show(Utils.getContext().getString(R.string.room_qxzyslwdr));
            return;
        }
        String[] split = userIds.split("[#]");
        BaisTitleDialog title=new BaisTitleDialog();

        // Give-all mode: only one recipient is allowed. The confirmation's first button only
        // dismisses, and the second sends the whole stack from getCount parsed as an int.
        if (choNUM==-1){
            if (split.length>1){
                ToastUtils.show(Utils.getContext().getString(R.string.room_zsqblwznzstygro));
                return;
            }
            if (giftben==null){
                ToastUtils.show(Utils.getContext().getString(R.string.xzyglw));
                return;
            }
           title.setTvContent(Utils.getContext().getString(R.string.sure_to_give_all_to_,giftben.getName(),userNick));
            title.setYesOnclickListener(Utils.getContext().getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    title.dismiss();
                }
            });
            // A final copy is needed because userIds is reassigned in the loop and cannot be
            // captured by the anonymous listener.
            String finalUserIds = userIds;
            title.setNoOnclickListener(Utils.getContext().getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    if (giftben==null)return;
                    int count=Integer.parseInt(giftben.getCount());
                    sendBagGiftInter(finalUserIds,count,chek,split.length);
                    title.dismiss();
                }
            });
            title.show(getChildFragmentManager());
        }else {
            if (giftben==null){
                ToastUtils.show(Utils.getContext().getString(R.string.xzyglw));
                return;
            }
            int count=Integer.parseInt(giftben.getCount());
            // The stack must cover every recipient. Example: 3 recipients × 5 = 15 is more than a
            // count of 10, so a dialog whose buttons only dismiss is shown. With a count of 20,
            // each recipient gets 5.
            if (split.length*choNUM>count){
                //背包礼物数量不足
                title.setTvContent(Utils.getContext().getString(R.string.beibaoliwubuzus));
                title.setYesOnclickListener(Utils.getContext().getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        title.dismiss();
                    }
                });
                title.setNoOnclickListener(Utils.getContext().getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        title.dismiss();
                    }
                });
                title.show(getChildFragmentManager());
            }else {
                int num=choNUM;
                sendBagGiftInter(userIds,num,chek,split.length);
            }
        }
    }

    /**
     * Sends num of the backpack gift to each id in user_id. chek true sends "0" and false sends
     * "1". On success it refreshes room state through chleckSMR, shows a toast, and tells the last
     * page to deduct num for person recipients.
     */
    private void sendBagGiftInter(String user_id,int num,boolean chek,int person) {
        String is_egg="";
        if (giftben!=null){
            is_egg= "" + giftben.getIs_egg();
        }

        PublicApi.getGoodsGive(giftben.getGoods_type(), giftben.getGoods_id(), user_id, mRoom_id, num+"",chek?"0":"1", 0, is_egg, new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomManager.getInstance().chleckSMR();
                ToastUtils.show(R.string.zscg);
                if (fras!=null){
                    Fragment fragment = fras.get(fras.size() - 1);
                    if (fragment instanceof NewGiftFragment){
                        ((NewGiftFragment)fragment).beibao(giftben,num,person);
                    }
                }
            }

            @Override
            public void error(String errMsg) {
            }


            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // On code 2051 a dialog is shown whose confirm button runs senBeiBaoGift(true).
                // That collects the current selection again and resends with "0".
                if (code==2051){
                    BaseSystemTitleDialog title=new BaseSystemTitleDialog();
                    title.setCon(Utils.getContext().getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                    title.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            title.dismiss();
                        }
                    });
                    title.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            senBeiBaoGift(true);
                            title.dismiss();
                        }
                    });
                    title.show(getChildFragmentManager());
                    return;
                }
            }
        });
    }

    /**
     * Uses a privilege card in the room. It needs a selected gift with remaining uses greater than
     * 0 and has_power equal to 1, and each failed check shows its own toast.
     */
    public void senCard(boolean chek) {
        if (giftben == null) {
            ToastUtils.show(Utils.getContext().getString(R.string.room_qxztqk));
            return;
        }
        if (giftben.getRemaining_use() > 0) {
            if (giftben.getHas_power() == 1) {
                PublicApi.getPowerCardUse(mRoom_id, giftben.getUser_pc_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ToastUtils.show(R.string.sycg);
                        // The remaining count is lowered locally on success, so repeated taps hit
                        // the zero check without waiting for a reload.
                        giftben.setRemaining_use(giftben.getRemaining_use() - 1);
                        RoomManager.getInstance().chleckSMR();
                    }

                    @Override
                    public void error(String errMsg) {
                        ToastUtils.show(errMsg);
                    }
                });
            } else {
                ToastUtils.show(R.string.tqkyfjbpp);
            }
        } else {
            ToastUtils.show(R.string.drsycsbz);
        }
    }

    /**
     * Purchase flow: the gift is required first, then at least one selected recipient, then a
     * balance check, then the buy request.
     */
    public void senGift(boolean chek) {
        if (giftben == null) {
            ToastUtils.show(Utils.getContext().getString(R.string.xzyglw));
            return;
        }
        userNum = 0;
        String userIds = "";
        if (usAdapter != null) {
            for (IMultiItem multiItem : usAdapter.getData()) {
                if (multiItem instanceof UsItem) {
                    UsItem item = (UsItem) multiItem;
                    if (item.isChose) {
                        userNum++;
                        userIds += item.userBean.getUser_id() + "#";
                    }
                }
            }
        }
        if (Utlis.isEmp(userIds)) {
            ToastUtils.show(Utils.getContext().getString(R.string.room_qxzyslwdr));
            return;
        }
        Integer integer = new Integer(giftben.getPrice());
        // The total cost is price × recipients × quantity, computed as a long. Example: price 10,
        // 3 recipients and quantity 5 give 150.
        long gifPrice = (long) integer * userNum * choNUM;
        Long zuanshi = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());

        // Goods type "2" is checked against the cached pearl balance. Every other type is checked
        // against diamonds.
        Long balanceNum = giftben.getGoods_type().equals("2") ? new Long(UserManager.getInstance().getUserBean().getPearl_balance()) : zuanshi;
        //余额不足

        if (gifPrice > balanceNum) {
            // The message switches to the pearl text for type "2". The second button opens
            // recharge.
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(Utils.getContext().getString(R.string.zsczqwcz));
            if (giftben.getGoods_type().equals("2")) baisTitleDialog.setTvContent(Utils.getContext().getString(R.string.jdczqwcz));
            baisTitleDialog.setYesOnclickListener(Utils.getContext().getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(Utils.getContext().getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    LauncherActivity.goToChongZhiActivity(getContext());
                    baisTitleDialog.dismiss();
                }
            });

            baisTitleDialog.show(getChildFragmentManager());
            return;
        }
        String finalUserIds = userIds;

        PublicApi.getGoodsBuy(giftben.getGoods_type(), giftben.getGoods_id(), finalUserIds, mRoom_id, "" + choNUM, chek ? "0" : "1", 0, new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomManager.getInstance().chleckSMR();
                // For goods type "3" the response is read as JSON, and data.reckon_time is stored
                // on the gift. A parse failure is only logged.
                if (NewSendGiftDialog.this.giftben != null && NewSendGiftDialog.this.giftben.getGoods_type().equals("3")) {
                    JSONObject dataJsonObj = (JSONObject) o;
                    try {
                        String reckon_time = dataJsonObj.getJSONObject("data").getString("reckon_time");
                        NewSendGiftDialog.this.giftben.setReckon_time(new Long(reckon_time));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils.show(R.string.zscg);
                if (tvZsNum != null && tvJdNum != null) {
                    // Local deduction is chosen by pay_type: 1 lowers diamonds, and 2 lowers
                    // pearls only if they cover the cost. The cached user bean is updated too, so
                    // the next opening starts from the new value.
                    if (giftben.getPay_type() == 1) {
                        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
                        diamond_balance = diamond_balance - gifPrice;
                        tvZsNum.setText(diamond_balance + "");
                        UserManager.getInstance().getUserBean().setDiamond_balance(diamond_balance);
                    } else if (giftben.getPay_type() == 2) {
                        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                        if (pearl_balance >= gifPrice) {
                            pearl_balance = pearl_balance - gifPrice;
                            tvJdNum.setText(pearl_balance + "");
                            UserManager.getInstance().getUserBean().setPearl_balance(pearl_balance);
                        }
                    }
                }

            }

            @Override
            public void error(String errMsg) {
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // On code 2051 a dialog is shown whose confirm button reruns senGift(true). Unlike
                // the backpack path, it is shown on getFragmentManager.
                if (code == 2051) {
                    BaseSystemTitleDialog baseSystemDialog = new BaseSystemTitleDialog();
                    baseSystemDialog.setCon(Utils.getContext().getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                    baseSystemDialog.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseSystemDialog.dismiss();
                        }
                    });
                    baseSystemDialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            senGift(true);
                            baseSystemDialog.dismiss();
                        }
                    });
                    baseSystemDialog.show(getFragmentManager());
                    return;
                }
            }
        });
    }

    /**
     * Toggles the quantity panel and swaps the arrow icon to match its state.
     */
    private void changeChose(){
        if (rlRecyclerNum.getVisibility() == View.VISIBLE) {
            rlRecyclerNum.setVisibility(View.GONE);
            ivXl.setImageResource(R.drawable.new_gift_xl);
        } else {
            rlRecyclerNum.setVisibility(View.VISIBLE);
            ivXl.setImageResource(R.drawable.new_gift_sl);
        }
    }

    @Override
    public void onclick(NewGoodsBean giftben,boolean is_bag) {
        // Every fragment is given the new selection through notif, whichever page it came from.
        this.giftben = giftben;

        this.is_bag=is_bag;
        if (fras != null) {
            for (Fragment f : fras) {
                if (f instanceof NewGiftFragment) {
                    ((NewGiftFragment) f).notif(giftben);
                }
            }
        }
        // A non-backpack gift cannot use give-all, so the quantity returns to 1.
        if (!is_bag&&choNUM==-1){
            choNUM=1;
            tvGinNum.setText("1");
        }
        // The give-all row is put at the top only for backpack gifts and removed otherwise. The
        // contains check stops repeated taps from adding it twice.
        if (this.is_bag&&!Utlis.listIsContain(numAdapter.getData(),giNumItem)){
            numAdapter.addData(0,giNumItem);
        }else if (!this.is_bag&&Utlis.listIsContain(numAdapter.getData(),giNumItem)){
            numAdapter.removeData(giNumItem);
        }
        // Goods type "10" also opens FullServerBroadcastingDialog for this room.
        if(null != this.giftben && "10".equals(this.giftben.getGoods_type())){
            new FullServerBroadcastingDialog(mRoom_id,"788989").show(getChildFragmentManager());// 全服广播开通
        }
    }

    @Override
    public void onClickYuLan(NewGoodsBean giftben, boolean isShowPrivilegeCard) {
        //显示特权礼物
        if(isShowPrivilegeCard){
            // A preview opens only with a non-empty animation resource. An empty one is just
            // logged.
            if(giftben.getAnimate_resource().isEmpty()){
                Log.e("baselog","getAnimate_resource:空");
            }else{
                new YuLanPrivilegeCardDia(giftben.getAnimate_resource()).show(getFragmentManager());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the flag read when tabs load, so the next opening starts on the first tab unless
        // the flag is set again.
        Constant.GIFT_DIALOG_SHOW = 0;
        super.onDismiss(dialog);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_new_send_gift;
    }


    /**
     * One recipient row. isChose is its selection, read by both send methods and by the select-all
     * row.
     */
    public class UsItem implements IMultiItem {
        private boolean isChose;
        private UserBean userBean;
        private int num;//-1无标签 0房主 1主持 大于1麦序

        public UsItem(boolean isChose, UserBean userBean, int num) {
            this.isChose = isChose;
            this.userBean = userBean;
            this.num = num;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            ImageView iv_us = viewHolder.findImage(R.id.iv_us);
            TextView tv_us_info = viewHolder.findText(R.id.tv_us_info);
            ImageView iv_us_xz = viewHolder.findImage(R.id.iv_us_xz);
            // Loads the avatar from gethead in a live room, otherwise from getImage.
            GlideUtil.getInstance().loadCircleImage(iv_us.getContext(), iv_us, RoomManager.getInstance().isLiveRoom ? userBean.gethead() : userBean.getImage());
            switch (num) {
                case 0:
                    tv_us_info.setVisibility(View.VISIBLE);
                    tv_us_info.setText(Utils.getContext().getString(R.string.me_room_tag_fangzhu));
                    break;
                case 1:
                    tv_us_info.setVisibility(View.VISIBLE);
                    tv_us_info.setText(Utils.getContext().getString(R.string.me_room_tag_zhuchi));
                    break;
                case -1:
                    tv_us_info.setVisibility(View.INVISIBLE);
                    break;
                default:
                    tv_us_info.setVisibility(View.VISIBLE);
                    // Seat tags show num - 1, so tag 2 displays "1".
                    tv_us_info.setText((num - 1) + "");
                    break;
            }
            // Both states use the same text color. Only the check mark and the label background
            // change.
            if (isChose) {
                iv_us_xz.setVisibility(View.VISIBLE);
                tv_us_info.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_8);
                tv_us_info.setTextColor(tv_us_info.getContext().getResources().getColor(R.color.black_0000));
            } else {
                iv_us_xz.setVisibility(View.GONE);
                tv_us_info.setBackgroundResource(R.drawable.shape_solid_ffffff_cors_8);
                tv_us_info.setTextColor(tv_us_info.getContext().getResources().getColor(R.color.black_0000));
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles this row and refreshes the whole adapter, so the select-all
                    // row recomputes its look.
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
     * Select-all row. is holds the value the next tap applies to every recipient row. Each bind
     * recomputes it, so a fully selected list is cleared on the next tap.
     */
    public class QMItem implements IMultiItem {
        private boolean is = true;

        @Override
        public void convert(BaseViewHolder viewHolder) {
            TextView tv_qx = (TextView) viewHolder.find(R.id.tv_qx);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IMultiItem multiItem : usAdapter.getData()) {
                        if (multiItem instanceof UsItem) {
                            UsItem item = (UsItem) multiItem;
                            item.isChose = is;
                        }
                    }
                    is = !is;
                    usAdapter.notifyDataSetChanged();
                }
            });
            if (isAll()) {
                tv_qx.setBackground(tv_qx.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_23));
                tv_qx.setTextColor(tv_qx.getContext().getResources().getColor(R.color.black_0000));
                is = false;
            } else {
                tv_qx.setBackground(tv_qx.getContext().getDrawable(R.drawable.shape_solid_trans_stroke_66ffffff_c15));
                tv_qx.setTextColor(tv_qx.getContext().getResources().getColor(R.color.white));
                is = true;
            }
        }

        /**
         * Returns true when every UsItem is chosen, which includes the case of no UsItem rows at
         * all.
         */
        private boolean isAll() {
            for (IMultiItem multiItem : usAdapter.getData()) {
                if (multiItem instanceof UsItem) {
                    UsItem item = (UsItem) multiItem;
                    if (!item.isChose) return false;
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
     * Quantity row. Type 0 is a preset with num and name, and type 1 (from the int constructor) is
     * the give-all row.
     */
    public class GiNumItem implements IMultiItem {
        private String num;
        private String name;
        private int type;

        public GiNumItem(String num,String name) {
            this.num = num;
            this.name=name;
        }

        public GiNumItem(int type) {
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            TextView tv_num = (TextView) viewHolder.find(R.id.tv_num);
            // Stores the view's original padding in its tag once. Recycled views that were used at
            // position 0 can then get their own padding back.
            if (tv_num.getTag() == null) {
                tv_num.setTag(new int[]{tv_num.getPaddingLeft(), tv_num.getPaddingTop(), tv_num.getPaddingRight(), tv_num.getPaddingBottom()});
            }
            int[] pad = (int[]) tv_num.getTag();
            // The row at adapter position 0 gets extra top padding. Other rows get the original
            // padding back.
            if (viewHolder.getAdapterPosition()==0){
                tv_num.setPadding(0, DensityUtil.dip2px(viewHolder.itemView.getContext(),20),0,DensityUtil.dip2px(viewHolder.itemView.getContext(),10));
            } else {
                tv_num.setPadding(pad[0], pad[1], pad[2], pad[3]);
            }
            // Preset rows show name then number. The give-all row shows a fixed string.
            if (type==0){
                tv_num.setText(name+" "+num);
            }else {
                tv_num.setText(Utils.getContext().getString(R.string.zengsongquanbu));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A preset parses num into choNUM, so a non-numeric num throws
                    // NumberFormatException. Give-all sets -1. Both then close the panel.
                    if (type==0){
                        choNUM = Integer.valueOf(num);
                        tvGinNum.setText(num);
                    }else {
                        choNUM = -1;
                        tvGinNum.setText(Utils.getContext().getString(R.string.group_all));
                    }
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
}
