/*
 * Shows a ranked list of level tiers. On start it fetches the wealth tier list from PublicApi,
 * stores it in ErBanApp.instance.wealRankList and in RankList, and gives the adapter a header row
 * for the current user followed by one SWMRRankLisetItem per tier. The header has two tabs: each
 * refetches either the wealth or the charm list, sets is_w to 0 or 1, changes the title and
 * replaces the adapter data. is_w and RankList are shared state that the row classes read in
 * convert, so they must be set before setData makes rows render. The header finds the user's
 * balance among the tiers' sub-ranks to show the current level, the next level and the progress
 * between them.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class WeathRankLIstActivity extends MyActivity {
    /**
     * Picks which balance, strings and badge drawables the rows use. In the switches, 0 is wealth,
     * 1 charm, 2 reputation and 3 celebrity. Only 0 (the default) and 1 are ever assigned in this
     * class.
     */
    private int is_w = 0;
    private SwiRcyAdapter swiRcyAdapter;
    @BindView(R.id.src)
    RecyclerView src;
    /**
     * The tier list now on screen. The header's convert walks it to find the user's level, so it
     * has to be assigned before the adapter renders the header.
     */
    public List<WealthRankListBean.ListBean>  RankList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weath_rank_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The adapter is attached with no data before the request, so the list exists while the
        // fetch is pending.
        swiRcyAdapter = new SwiRcyAdapter();
        src.setLayoutManager(new LinearLayoutManager(getContext()));
        src.setAdapter(swiRcyAdapter);

        // Initial load is always the wealth list, which matches is_w's starting value of 0.
        PublicApi.getWealthRankList(new ResponseListener() {
            @Override
            public void success(Object bean) {
                // Position 0 is always the header. Tiers follow in server order, each given its
                // index i so the row can tell whether it is first or last.
                List<IMultiItem> multiItemList = new ArrayList<>();
                multiItemList.add(new WeathRankLisetTouItem(UserManager.getInstance().getUserBean()));
                // The listener receives a plain Object, and this cast assumes an ArrayList of
                // ListBean. Any other type throws ClassCastException here.
                ErBanApp.instance.wealRankList = (ArrayList<WealthRankListBean.ListBean>) bean;   //全局存放财富 数据集合
                RankList = ErBanApp.instance.wealRankList;
                for (int i = 0; i < ErBanApp.instance.wealRankList.size(); i++) {
                    multiItemList.add(new SWMRRankLisetItem(ErBanApp.instance.wealRankList.get(i),i));
                }
                // Replaces the whole item list, so the header is built again and re-reads RankList
                // and is_w.
                swiRcyAdapter.setData(multiItemList);

            }

            // On failure nothing is assigned, so RankList, is_w and the adapter data keep their
            // earlier values.
            @Override
            public void error(String error) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * Header row: it binds the user's avatar, name and worn frame, the two tab switches, and the
     * level and progress for the balance that is_w selects.
     */
    public class WeathRankLisetTouItem implements IMultiItem {
        UserBean userBean;

        public WeathRankLisetTouItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_weath_rank_tou;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The avatar and attires are read from UserManager's current user, while the name and
            // balances come from the userBean passed in. Every construction in this class passes
            // that same getter's result.
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_user), UserManager.getInstance().getUserBean().gethead());
            holder.setText(R.id.user_name, userBean.getNick_name());
            ProgressBar progressBar = (ProgressBar) holder.find(R.id.pro_bar);
            if (UserManager.getInstance().getUserBean().getAttires() != null) {
                // Each attire with goods_type 1 is loaded into the same iv_user_head view, so when
                // several match, the last one in the list is what ends up shown.
                for (DiyMallBean.DiyItemBean itemBean : UserManager.getInstance().getUserBean().getAttires()) {
                    if (itemBean.getGoods_type() == 1) {
                        GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_user_head), itemBean.getAnimate_resource());
                    }
                }
            }
                // The tab colours and markers change at once. is_w, the title and the data change
                // only inside success, so a failed request leaves the highlight on this tab while
                // the old list stays.
                holder.find(R.id.rl_cf).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.findText(R.id.tv_cf).setTextColor(getResources().getColor(R.color.color_1d9aff));
                        holder.findText(R.id.tv_ml).setTextColor(getResources().getColor(R.color.color_666666));
                        holder.find(R.id.iv_cf).setVisibility(View.VISIBLE);
                        holder.find(R.id.iv_ml).setVisibility(View.GONE);

                        PublicApi.getWealthRankList(new ResponseListener() {
                            @Override
                            public void success(Object bean) {
                                List<IMultiItem> multiItemList = new ArrayList<>();
                                // A new header item is made for each reload, so its convert runs
                                // again with the new is_w and RankList.
                                multiItemList.add(new WeathRankLisetTouItem(UserManager.getInstance().getUserBean()));
                                ErBanApp.instance.wealRankList = (ArrayList<WealthRankListBean.ListBean>) bean;   //全局存放财富 数据集合
                                RankList = ErBanApp.instance.wealRankList;
                                // Set before setData below, so the rebuilt rows format with the
                                // wealth strings and drawables.
                                is_w = 0;
                                setTitle(R.string.caifudengji);
                                for (int i = 0; i < ErBanApp.instance.wealRankList.size(); i++) {
                                    multiItemList.add(new SWMRRankLisetItem(ErBanApp.instance.wealRankList.get(i),i));
                                }
                                swiRcyAdapter.setData(multiItemList);

                            }
                            @Override
                            public void error(String error) {
                            }
                        });

                    }
                });


            holder.find(R.id.rl_ml).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.findText(R.id.tv_ml).setTextColor(getResources().getColor(R.color.color_1d9aff));
                    holder.findText(R.id.tv_cf).setTextColor(getResources().getColor(R.color.color_666666));
                    holder.find(R.id.iv_ml).setVisibility(View.VISIBLE);
                    holder.find(R.id.iv_cf).setVisibility(View.GONE);

                    // Same flow as the wealth tab, but for the charm list. The result is stored in
                    // charmRankList, which SWMRRankLisetItem reads when is_w is 1 to find the last
                    // row.
                    PublicApi.getCharnRankList(new ResponseListener() {
                        @Override
                        public void success(Object bean) {
                            List<IMultiItem> multiItemList = new ArrayList<>();
                            multiItemList.add(new WeathRankLisetTouItem(UserManager.getInstance().getUserBean()));
                            ErBanApp.instance.charmRankList = (ArrayList<WealthRankListBean.ListBean>) bean;   //全局存放魅力 数据集合
                            RankList = ErBanApp.instance.charmRankList;
                            // Must be set before setData so both the header search and the tier
                            // rows use charm strings and charm_balance.
                            is_w = 1;
                            setTitle(R.string.homepage_ranking_meili);
                            for (int i = 0; i < ErBanApp.instance.charmRankList.size(); i++) {
                                multiItemList.add(new SWMRRankLisetItem(ErBanApp.instance.charmRankList.get(i),i));
                            }
                            swiRcyAdapter.setData(multiItemList);

                        }
                        @Override
                        public void error(String error) {
                        }
                    });
                }
            });

            // The balance to place among the tiers, chosen by is_w and converted through new Long.
            // An is_w outside 0–3 leaves it at 0.
            long currentMoney = 0;
            switch (is_w) {
                case 0:
                    currentMoney = new Long(userBean.getWealth_balance());
                    break;
                case 1:
                    currentMoney = new Long(userBean.getCharm_balance());
                    break;
                case 2:
                    currentMoney = new Long(userBean.getReputation_balance());
                    break;
                case 3:
                    currentMoney = new Long(userBean.getCelebrity_balance());
                    break;
            }

            // Both level badges go transparent and tv_1 is cleared before the search. If no tier
            // or sub-rank matches, they stay blank.
            TextView iv_1 = holder.findText(R.id.iv_1);
            //隐藏第一个
            iv_1.setBackgroundResource(R.color.color_00ffffff);
            //隐藏第二个
            TextView iv_2 = holder.findText(R.id.iv_2);
            iv_2.setBackgroundResource(R.color.color_00ffffff);

            holder.findText(R.id.tv_1).setText("");


            // First-match search. A tier or sub-rank matches when its min_value is at most
            // currentMoney, and either max_value + 1 is greater than currentMoney or max_value is
            // 0, which is treated as having no upper bound. Example: sub-rank min 100, max 199,
            // balance 150 gives 200 > 150 and 100 <= 150, so it matches.
            for (int i = 0; i < RankList.size(); i++) {
                WealthRankListBean.ListBean listBean = RankList.get(i);

                if (listBean.getMax_value() + 1 > currentMoney || listBean.getMax_value() == 0) {
                    if (listBean.getMin_value() <= currentMoney) {
                        // A matching tier with null sub_rank is skipped, and the search moves on
                        // to later tiers.
                        if (listBean.getSub_rank() != null) {
                            for (int j = 0; j < listBean.getSub_rank().size(); j++) {
                                WealthRankListBean.ListBean.SubRankBean subRankBean = listBean.getSub_rank().get(j);
                                if (subRankBean.getMax_value() + 1 > currentMoney||subRankBean.getMax_value() == 0) {
                                    if (subRankBean.getMin_value()<= currentMoney) {
                                        iv_1.setText("Lv" + listBean.getSub_rank().get(j).getLevel());
                                        iv_2.setVisibility(View.VISIBLE);
                                        // Progress is the amount above the sub-rank's min, not
                                        // scaled to the sub-rank's width. It is capped at the
                                        // bar's current max. Example: balance 250, min 100, bar
                                        // max 100 gives 150, which is capped to 100.
                                        int qdz = (int) (currentMoney - subRankBean.getMin_value());
                                        //进度条赋值
                                        if (qdz >= progressBar.getMax()){
                                            qdz = progressBar.getMax();
                                        }
                                        progressBar.setProgress(qdz);
                                        switch (is_w) {
                                            case 0:
                                                // Amount still needed is max_value - currentMoney +
                                                // 1. Example: max 199, balance 150 gives 50.
                                                holder.setText(R.id.tv_num, String.format(getString(R.string.jlsjhscfz), (subRankBean.getMax_value() - currentMoney +1 )+""));
                                                //设置Lv背景
                                                iv_1.setBackgroundResource(R.drawable.bg_dj_cf);
                                                iv_2.setBackgroundResource(R.drawable.bg_dj_cf);
                                                break;
                                            case 1:
                                                holder.setText(R.id.tv_num, String.format(getString(R.string.jlsjhsmlz), (subRankBean.getMax_value() - currentMoney +1 )+""));
                                                //设置Lv背景
                                                iv_1.setBackgroundResource(R.drawable.bg_dj_ml);
                                                iv_2.setBackgroundResource(R.drawable.bg_dj_ml);
                                                break;
                                            case 2:
                                                holder.setText(R.id.tv_num, String.format(getString(R.string.jlsjhsswz), (subRankBean.getMax_value() - currentMoney +1 )+""));
                                                //设置Lv背景
                                                iv_1.setBackgroundResource(R.drawable.bg_dj_sw);
                                                iv_2.setBackgroundResource(R.drawable.bg_dj_sw);
                                                break;
                                            case 3:
                                                holder.setText(R.id.tv_num, String.format(getString(R.string.jlsjhsmrz), (subRankBean.getMax_value() - currentMoney +1 )+""));
                                                //设置Lv背景
                                                iv_1.setBackgroundResource(R.drawable.bg_dj_mr);
                                                iv_2.setBackgroundResource(R.drawable.bg_dj_mr);
                                                break;
                                        }
                                        // The next level is the next sub-rank in the same tier, or
                                        // else the first sub-rank of the next tier. iv_2 is hidden
                                        // when that tier has no sub-ranks. On the last tier's last
                                        // sub-rank, the top-level message and a full bar are shown
                                        // instead.
                                        if (j < listBean.getSub_rank().size() - 1) {
                                            iv_2.setText("Lv" + listBean.getSub_rank().get(j + 1).getLevel());
                                        } else {
                                            if (i < RankList.size() - 1) {
                                                if (RankList.get(i + 1).getSub_rank() != null && !RankList.get(i + 1).getSub_rank().isEmpty()) {
                                                    iv_2.setText("Lv" + RankList.get(i + 1).getSub_rank().get(0).getLevel());
                                                } else {
                                                    iv_2.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                iv_2.setVisibility(View.INVISIBLE);
                                                holder.setText(R.id.tv_num, getString(R.string.nyddrsdf));
                                                // Setting max to 100 and then progress to 100 fills
                                                // the bar whatever max it had before.
                                                progressBar.setMax(100);
                                                progressBar.setProgress(100);
                                            }
                                        }
                                        // Ends convert at the first match, so later tiers,
                                        // including an open-ended one, cannot overwrite the
                                        // labels.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

            }


        }
    }

    /**
     * Tier row with icon, name, value range and up to five sub-rank slots, each showing that
     * sub-rank's min value and image.
     */
    public class WeathRankLisetItem implements IMultiItem {
        WealthRankListBean.ListBean listBean;

        public WeathRankLisetItem(WealthRankListBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_weath_rank;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_icn), listBean.getImage());
            holder.setText(R.id.tv_ic_name, listBean.getRank_name());
            switch (is_w) {
                case 0:
                    // Range text uses min_value and max_value, with "~" when max_value is 0.
                    // Example: min 1000, max 0 formats with "1000" and "~".
                    holder.setText(R.id.tv_num, String.format(getString(R.string.caifzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    break;
                case 1:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.meilzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    break;
                case 2:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.swzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    break;
                case 3:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.mrzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    break;
            }

            // Three parallel lists: index k holds slot k's container, min-value label and icon.
            List<View> viewList = new ArrayList<>();
            List<TextView> viewList2 = new ArrayList<>();
            List<ImageView> viewList3 = new ArrayList<>();

            viewList.add(holder.find(R.id.ll1));
            viewList2.add(holder.findText(R.id.tv_num_1));
            viewList3.add(holder.findImage(R.id.iv_1));

            viewList.add(holder.find(R.id.ll2));
            viewList2.add(holder.findText(R.id.tv_num_2));
            viewList3.add(holder.findImage(R.id.iv_2));

            viewList.add(holder.find(R.id.ll3));
            viewList2.add(holder.findText(R.id.tv_num_3));
            viewList3.add(holder.findImage(R.id.iv_3));

            viewList.add(holder.find(R.id.ll4));
            viewList2.add(holder.findText(R.id.tv_num_4));
            viewList3.add(holder.findImage(R.id.iv_4));

            viewList.add(holder.find(R.id.ll5));
            viewList2.add(holder.findText(R.id.tv_num_5));
            viewList3.add(holder.findImage(R.id.iv_5));


            // Every slot is hidden first, so only slots backed by a sub-rank appear. With null
            // sub_rank the row returns with all five hidden.
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setVisibility(View.GONE);
            }

            if (listBean.getSub_rank() == null) {
                return;
            }

            for (int i = 0; i < listBean.getSub_rank().size(); i++) {
                // Sub-ranks beyond the fifth have no slot and are not shown.
                if (i < viewList.size()) {
                    viewList.get(i).setVisibility(View.VISIBLE);
                    viewList2.get(i).setText(listBean.getSub_rank().get(i).getMin_value() + "");
                    GlideUtil.getInstance().loadImage(getContext(), viewList3.get(i), listBean.getSub_rank().get(i).getImage());
                }
            }

            // The first slot's min-value label shows only when there are at least two sub-ranks.
            // With zero or one it is hidden.
            if (listBean.getSub_rank().size() > 1) {
                viewList2.get(0).setVisibility(View.VISIBLE);
            } else {
                viewList2.get(0).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Row added for each tier in the list. nums is the tier's index in the fetched list, and it
     * marks the first row (rl_t) and the last row (iv_d).
     */
    public class SWMRRankLisetItem implements IMultiItem {
        WealthRankListBean.ListBean listBean;
        private int nums;

        public SWMRRankLisetItem(WealthRankListBean.ListBean listBean,int nums) {
            this.listBean = listBean;
            this.nums = nums;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_weath_rank_2;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            View iv_t = holder.find(R.id.rl_t);
            View iv_d = holder.find(R.id.iv_d);
            TextView tv = holder.findText(R.id.tv);
            TextView iv = holder.findText(R.id.iv);

            // Both end markers are hidden before the is_w switch below decides which ones to show.
            iv_t.setVisibility(View.GONE);
            iv_d.setVisibility(View.GONE);

            switch (is_w) {
                case 0:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.caifzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    // The last row is the one whose index is the list size minus one, read from
                    // the global list that matches is_w.
                    if (nums == ErBanApp.instance.wealRankList.size()-1) {
                        iv_d.setVisibility(View.VISIBLE);
                    }
                    // The badge shows the tier's first sub-rank level with the wealth background.
                    // When sub_rank is null or empty, iv's text and background are not set.
                    if (listBean.getSub_rank() != null && listBean.getSub_rank().size()>0){
                        iv.setText("Lv"+ listBean.getSub_rank().get(0).getLevel());
                        iv.setBackgroundResource(R.drawable.bg_dj_cf);
                    }
                    break;
                case 1:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.meilzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    if (nums == ErBanApp.instance.charmRankList.size()-1) {
                        iv_d.setVisibility(View.VISIBLE);
                    }
                    if (listBean.getSub_rank() != null && listBean.getSub_rank().size()>0){
                        iv.setText("Lv"+ listBean.getSub_rank().get(0).getLevel());
                        iv.setBackgroundResource(R.drawable.bg_dj_ml);
                    }
                    break;
                case 2:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.swzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    if (nums == ErBanApp.instance.peputRankList.size()-1) {
                        iv_d.setVisibility(View.VISIBLE);
                    }
                    iv.setText("Lv"+ listBean.getSub_rank().get(0).getLevel());
                    iv.setBackgroundResource(R.drawable.bg_dj_sw);
                    break;
                case 3:
                    holder.setText(R.id.tv_num, String.format(getString(R.string.mrzdsdds), listBean.getMin_value() + "", ((listBean.getMax_value() != 0) ? listBean.getMax_value() : "~") + ""));
                    if (nums == ErBanApp.instance.celeRankList.size()-1) {
                        iv_d.setVisibility(View.VISIBLE);
                    }
                    iv.setText("Lv"+ listBean.getSub_rank().get(0).getLevel());
                    iv.setBackgroundResource(R.drawable.bg_dj_mr);
                    break;
            }

            tv.setText(listBean.getRank_name());

            // Index 0, the first tier after the header, gets the top marker.
            if (nums == 0){
                iv_t.setVisibility(View.VISIBLE);
            }

        }
    }

}
