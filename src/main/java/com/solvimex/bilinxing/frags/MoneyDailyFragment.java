/*
 * Loads a wealth ranking of the given type from PublicApi and shows it in a pull-to-refresh
 * RecyclerView. The list has one header row for the first three entries and one row for each entry
 * after them. initData fetches the list, splits the reply into listBeanTop and bottom rows, and
 * overwrites each bottom bean's total with its gap to the entry ranked just above it. The header
 * item reads listBeanTop only when it binds, so that field is state shared between the reply
 * handler and row rendering. type is both sent to the API and used to pick the header label, so it
 * should be set before data is requested.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class MoneyDailyFragment extends MyLazyFragment{
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Ranking kind sent to getWealthCharts and also read by the header: 1 and 2 each pick their
     * own label, and any other value, including the default 0, picks a third.
     */
    private int type;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Full list from the last successful reply, replaced rather than appended on each load.
     */
    List<UserBean> listBean;
    /**
     * Entries from the fourth onward, rebuilt on every reply and wrapped one per
     * BangdanBottomItem.
     */
    List<UserBean> listBeanBotton;
    /**
     * Set back to 0 before every request, so each load and each pull-to-refresh asks for that same
     * page.
     */
    private int page = 0;//从第几页开始加载
    /**
     * Only stores the value, which takes effect on the next initData call and the next header
     * bind.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter =new SwiRcyAdapter();
        //下拉刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same full reload as the first load and replaces the rows instead
                // of adding to them.
                initData();
            }
        });

        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);

    }

    /**
     * Header entries, at most three, filled by initData and read later by BangdanTopItem.convert,
     * so clearing or refilling this list changes what the header draws on its next bind.
     */
    List<UserBean> listBeanTop = new ArrayList<>();
    @Override
    protected void initData() {
        page = 0;
        PublicApi.getWealthCharts(type, page, new ResponseListener() {
            @Override
            public void success(Object data) {
                // The cast assumes the success callback always delivers a FollowRoomBanDanBean.
                listBean = ((FollowRoomBanDanBean) data).getList();
                // Cleared when the reply arrives so a refresh does not add to the previous header.
                listBeanTop.clear();
                // The refresh spinner is stopped on success and on both failure paths, so a pull
                // never leaves it spinning.
                srl.setRefreshing(false);
                List<IMultiItem> multiItems = new ArrayList<>();
                listBeanBotton = new ArrayList<>();
                // An empty reply skips the header, so the setData call at the end publishes no
                // rows and clears the list.
                if (listBean.size() != 0) {
                    // The header is created before listBeanTop is filled; its convert reads the
                    // field when the row is bound, not here.
                    multiItems.add(new BangdanTopItem());
                    swiRcyAdapter.setData(multiItems);
                    //当榜单总数不超过三人，那就全显示在头部
                    if (listBean.size() <= 3) {
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                    }
                    //榜单总数大于三人时，则前三人显示在头部，剩下的显示在底部
                    else if (listBean.size() > 3) {
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                        // Indexes 3 through size-1 become bottom rows, so six entries give bottom
                        // ranks 4, 5 and 6.
                        for (int i = 3; i <= listBean.size() - 1; i++) {
                            listBeanBotton.add(listBean.get(i));
                        }
                    }

                    // listBeanTop has at least one entry here because the reply was not empty.
                    // Gaps start from the last header entry, so totals 500, 400, 300, 250, 200
                    // give the fourth row 300-250 = 50 and the fifth 250-200 = 50. With three or
                    // fewer entries listBeanBotton is empty and the loop does nothing.
                    Long value = listBeanTop.get(listBeanTop.size()-1).getTotal_wealth_value();
                    for (UserBean item : listBeanBotton) {
                        Long wealthValue = item.getTotal_wealth_value();
                        Long gap = Math.abs(value - wealthValue);
                        // The gap replaces the bean's total, and BangdanBottomItem later displays
                        // that field, so each bottom row shows its distance to the rank above
                        // rather than its own total.
                        item.setTotal_wealth_value(gap);
                        multiItems.add(new BangdanBottomItem(item));
                        // wealthValue was read before the bean was overwritten, so the next row's
                        // gap is taken from the real total, not from the gap.
                        value = wealthValue;
                    }

                }
                // Publishes the header plus bottom rows, or an empty list when the reply was
                // empty.
                swiRcyAdapter.setData(multiItems);
            }

            @Override
            public void error(String errorMsg) {
                // Both failure paths hand the failure to the adapter; listBean and listBeanTop
                // keep what the last successful reply put there.
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }

            @Override
            public void onCodeError(int errorCode) {
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_daily;
    }

    //榜单-头部
    public class BangdanTopItem implements IMultiItem {
        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_top_fff_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Fills the header by listBeanTop's size: with one entry the second and third slots are
         * made invisible, with two entries only the third, and with three entries all slots show.
         * Visibility is set on every bind, so after a refresh that returns fewer entries, the
         * header hides slots it no longer needs. INVISIBLE keeps the space of the hidden slots.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            if (listBeanTop != null) {
                if (listBeanTop.size() == 1){
                    holder.find(R.id.rl_yin).setVisibility(View.INVISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                    // A portrait click listener is set only when a portrait URL is present;
                    // tapping it opens that user's home page.
                    if (listBeanTop.get(0).getPortrait()!=null && listBeanTop.get(0).getPortrait().length()!=0){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name()!=null && listBeanTop.get(0).getNick_name().length()!=0){
                        holder.setText(R.id.tv_jin_name,listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0)!=null){
                        ((NewAgeMoneyView)holder.find(R.id.age_jin)).setOnlySex(listBeanTop.get(0));
                    }
                    // The first slot shows a label instead of a number: type 1 gives
                    // R.string.jrzx, 2 gives R.string.benzzx, any other value R.string.benyzx.
                    holder.setText(R.id.tv_jin_ml,type == 1
                            ?getString(R.string.jrzx)
                            :type == 2
                            ?getString(R.string.benzzx)
                            :getString(R.string.benyzx));
                }else if (listBeanTop.size() == 2){
                    holder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                    if (listBeanTop.get(0).getPortrait()!=null && listBeanTop.get(0).getPortrait().length()!=0){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name()!=null && listBeanTop.get(0).getNick_name().length()!=0){
                        holder.setText(R.id.tv_jin_name,listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0)!=null){
                        ((NewAgeMoneyView)holder.find(R.id.age_jin)).setOnlySex(listBeanTop.get(0));
                    }
                    holder.setText(R.id.tv_jin_ml,type == 1
                            ?getString(R.string.jrzx)
                            :type == 2
                            ?getString(R.string.benzzx)
                            :getString(R.string.benyzx));

                    if (listBeanTop.get(1).getPortrait()!=null && listBeanTop.get(1).getPortrait().length()!=0){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name()!=null && listBeanTop.get(1).getNick_name().length()!=0){
                        holder.setText(R.id.tv_yin_name,listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1)!=null){
                        ((NewAgeMoneyView)holder.find(R.id.age_yin)).setOnlySex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_wealth_value())!=null || String.valueOf(listBeanTop.get(1).getTotal_wealth_value()).length()==0){
                        // The second slot shows how far it trails the first, so totals 500 and 420
                        // give 80; Math.abs keeps the figure non-negative whichever total is
                        // larger.
                        holder.setText(R.id.tv_yin_ml,String.valueOf(Math.abs(listBeanTop.get(0).getTotal_wealth_value()-listBeanTop.get(1).getTotal_wealth_value())));
                    }
                }
                else if (listBeanTop.size() == 3){
                    holder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(0).getPortrait()!=null && listBeanTop.get(0).getPortrait().length()!=0){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name()!=null && listBeanTop.get(0).getNick_name().length()!=0){
                        holder.setText(R.id.tv_jin_name,listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0)!=null){
                        ((NewAgeMoneyView)holder.find(R.id.age_jin)).setOnlySex(listBeanTop.get(0));
                    }
                    holder.setText(R.id.tv_jin_ml,type == 1
                            ?getString(R.string.jrzx)
                            :type == 2
                            ?getString(R.string.benzzx)
                            :getString(R.string.benyzx));

                    if (listBeanTop.get(1).getPortrait()!=null && listBeanTop.get(1).getPortrait().length()!=0){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name()!=null && listBeanTop.get(1).getNick_name().length()!=0){
                        holder.setText(R.id.tv_yin_name,listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1)!=null){
                        ((NewAgeMoneyView)holder.find(R.id.age_yin)).setOnlySex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_wealth_value())!=null || String.valueOf(listBeanTop.get(1).getTotal_wealth_value()).length()==0){
                        holder.setText(R.id.tv_yin_ml,String.valueOf(Math.abs(listBeanTop.get(0).getTotal_wealth_value()-listBeanTop.get(1).getTotal_wealth_value())));
                    }


                    if (listBeanTop.get(2).getPortrait()!=null && listBeanTop.get(2).getPortrait().length()!=0){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_tong_icon), listBeanTop.get(2).getPortrait());
                        holder.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(2).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(2).getNick_name()!=null && listBeanTop.get(2).getNick_name().length()!=0){
                        holder.setText(R.id.tv_tong_name,listBeanTop.get(2).getNick_name());
                    }
                    if (listBeanTop.get(2)!=null){
                        ((NewAgeMoneyView)holder.find(R.id.age_tong)).setOnlySex(listBeanTop.get(2));
                    }
                    if (String.valueOf(listBeanTop.get(2).getTotal_wealth_value())!=null || String.valueOf(listBeanTop.get(2).getTotal_wealth_value()).length()==0){
                        // The third slot shows its gap to the second, not the first, so totals
                        // 500, 420 and 400 give 20.
                        holder.setText(R.id.tv_tong_ml,String.valueOf(Math.abs(listBeanTop.get(1).getTotal_wealth_value()-listBeanTop.get(2).getTotal_wealth_value())));
                    }

                }

            }
        }
    }

    //榜单-底部
    public class BangdanBottomItem implements IMultiItem {
        /**
         * Bean for this row; by the time it is bound, its total already holds the gap computed in
         * initData.
         */
        private UserBean UserBean;
        public BangdanBottomItem(UserBean bean) {
            UserBean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_buttom_fff_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * The rank comes from searching the adapter's current data for this item, by identity,
         * since equals is not overridden. The header sits at index 0, so the first bottom row, at
         * index 1, shows 1 + 3 = 4.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            List<IMultiItem> iMultiItems = swiRcyAdapter.getData();
            // A typeface helper is built on every bind and applied to the rank text only.
            TypefaceUtil typeface =new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf");
            typeface.setTypeface(holder.findText(R.id.tv_paiming),false);
            for (int i = 0; i <iMultiItems.size() ; i++) {
                if (iMultiItems.get(i).equals(this)) {
                    holder.setText(R.id.tv_paiming, "" + (i + 3));
                }
            }


            if (UserBean.getPortrait()!=null && UserBean.getPortrait().length()!=0){
                GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_paiming_icon), UserBean.getPortrait());
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                    }
                });
            } else {
                // Clearing the image and the listener matters because row views are recycled;
                // otherwise a user with no portrait would keep the previous user's picture and tap
                // target.
                GlideUtil.getInstance().loadCircleImage(getActivity(),holder.findImage(R.id.img_paiming_icon), null);
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(null);
            }
            if (UserBean.getNick_name()!=null && UserBean.getNick_name().length()!=0){
                holder.setText(R.id.tv_pm_name,UserBean.getNick_name()+"");
            } else {
                // Set to empty for the same reason, so a recycled row never shows an earlier
                // user's name.
                holder.setText(R.id.tv_pm_name,"");
            }//性别
            if (listBeanTop!=null){
                ((NewAgeMoneyView)holder.find(R.id.age_getder)).setOnlySex(UserBean);
            }

            holder.find(R.id.img_bz).setBackgroundResource(R.drawable.gxz);
            if (String.valueOf(UserBean.getTotal_wealth_value())!=null || String.valueOf(UserBean.getTotal_wealth_value()).length()==0){
                // Displays the gap that initData wrote into the bean, not the user's own total.
                holder.setText(R.id.tv_meilizhi,""+UserBean.getTotal_wealth_value());
            }

        }



    }

}
