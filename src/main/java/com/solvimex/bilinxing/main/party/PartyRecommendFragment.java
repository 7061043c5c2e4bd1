/*
 * Builds the recommended party list: a rotating gift leaderboard cell followed by room cells from
 * the home page template, in a two-column grid. Loading is a fixed chain, requestBangDan then
 * requestBannerData, and the second starts on both success and failure of the first, so the
 * leaderboard cell, when present, sits first in itemList. The block with style_id 105 supplies the
 * rooms and is kept in lastTempLateBlock; scrolling to the end pages through that block with
 * requestLoadMoreData, with page counting the pages fetched. A message with code 57 restarts the
 * chain.
 */
package com.solvimex.bilinxing.main.party;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GetMainBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.PartyRecommendBangdanBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.item.VerMainMultiItem;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyRecommendFragment extends MyLazyFragment {


    @BindView(R.id.rvPartyContent)
    RecyclerView rvPartyContent;

    private SwiRcyAdapter adapter;
    private TemplateBlockBean lastTempLateBlock;
    private List<IMultiItem> itemList;
    private PartyFragment partyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_party_item;
    }
    @Override
    protected void initView() {
        partyFragment = (PartyFragment) getParentFragment();
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        requestBangDan();
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * 请求榜单数据
     */
    private void requestBangDan(){
        // A new list is made before each chain, so a reload rebuilds the grid instead of appending
        // to the old items.
        itemList = new ArrayList<>();
        PublicApi.getPartyRecommendBangDan(new ResponseListener() {
            @Override
            public void success(Object o) {
                List<PartyRecommendBangdanBean> list = (List<PartyRecommendBangdanBean>) o;
                // An empty or missing leaderboard adds no cell; the rooms still load.
                if (Utlis.hasList(list)){
                    itemList.add(new PartyFangunItem(list));
                }
                requestBannerData();
            }

            @Override
            public void error(String s) {
                requestBannerData();
            }
        });
    }

    /**
     * page is 0 for the rooms from the home template; each load more raises it before requesting,
     * and a failed request lowers it again.
     */
    private int page = 0;
    private void requestBannerData(){
        page = 0;
        PublicApi.getMain("home", new ResponseListener() {
            @Override
            public void success(Object object) {
                partyFragment.setRefresh(false);
                GetMainBean mainBean = (GetMainBean) object;
                List<TemplateBlockBean> template_block = mainBean.getTemplate_block();
                // Every block with style_id 105 is taken, and lastTempLateBlock ends as the last
                // of them, so load more pages that block.
                if (template_block != null && template_block.size() > 0) {
                    for (int i = 0; i < template_block.size(); i++) {
                        TemplateBlockBean templateBlockBean = template_block.get(i);
                        if (templateBlockBean != null && templateBlockBean.getStyle_id() == 105) {
                            lastTempLateBlock = templateBlockBean;
                            List<MainSyntheticalBean> result_data = templateBlockBean.getResult_data();
                            if (Utlis.hasList(result_data)) {
                                for (int j = 0; j < result_data.size(); j++) {
                                    MainSyntheticalBean resultBean = result_data.get(j);
                                    itemList.add(new PartyRecommendItem(resultBean, getActivity()));
                                }
                                // setData runs only when such a block has rooms, so without one
                                // the grid is not updated and the leaderboard cell is not shown
                                // either. With several such blocks it runs once per block with the
                                // growing list.
                                adapter.setData(itemList);
                            }
                        }
                    }
                }
            }
            @Override
            public void error(String s) {
                // On failure the grid keeps its previous items; the new itemList is not handed to
                // the adapter.
                partyFragment.setRefresh(false);
                toast(s);
            }
        });
    }

    /**
     * Fetches one more page of blockId. limit is the block's element_number. Every returned page is
     * appended; a page with at least limit entries keeps auto load more on, and a shorter page or a
     * null response ends loading.
     */
    private void requestLoadMoreData(int blockId,int limit){
        PublicApi.getMoreBlock(blockId, "home", page, limit, new ResponseListener() {
            @Override
            public void success(Object o) {
                partyFragment.setRefresh(false);
                // Loading is marked complete first; a full page then turns auto load more back on.
                adapter.loadCompleted();
                // A null response returns after marking loading complete, leaving
                // lastTempLateBlock and the auto load more state as they were.
                if (o == null) return;
                // The returned block replaces lastTempLateBlock, so the next load more uses its
                // block_id, element_number and is_page. With limit 10, a page of 10 rooms keeps
                // loading on, while a page of 6 rooms is appended and loading stays complete.
                lastTempLateBlock = (TemplateBlockBean)o;
                if (lastTempLateBlock.getResult_data() != null){
                    if (lastTempLateBlock.getResult_data().size() >= limit) adapter.openAutoLoadMore(true);
                    List<IMultiItem> items = new ArrayList<>();
                    for (int j = 0; j < lastTempLateBlock.getResult_data().size(); j++) {
                        MainSyntheticalBean resultBean = lastTempLateBlock.getResult_data().get(j);
                        items.add(new PartyRecommendItem(resultBean, getActivity()));
                    }
                    adapter.addData(items);

                }else{
                    adapter.loadCompleted();
                }



            }

            @Override
            public void error(String s) {
                partyFragment.setRefresh(false);
                adapter.loadFailed();
                // Rewinding page lets the next load more ask for the same page: page 1 fails, page
                // returns to 0, and the retry raises it to 1 again.
                page -= 1;
                toast(s);
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Auto load more is not opened here; only requestLoadMoreData opens it, after a full page.
        adapter = new SwiRcyAdapter();
        adapter.setAlwaysShowHead(false);
        adapter.setEmptyLayout(R.layout.default_empty_top);
        rvPartyContent.setLayoutManager(gridLayoutManager);
        rvPartyContent.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging happens only when a block is known and its is_page is 1; otherwise
                // reaching the end does nothing.
                if (lastTempLateBlock != null){
                    if (lastTempLateBlock != null && lastTempLateBlock.getIs_page() == 1){
                        // page is raised before the request, so the first load more asks for page
                        // 1.
                        page += 1;
                        requestLoadMoreData(lastTempLateBlock.getBlock_id(),lastTempLateBlock.getElement_number());
                        partyFragment.setRefresh(false);
                    }
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)                                                  //EventBus 消息(MessageBean)的接收方法
    public void baEven(MessageBean baseMessage) {
        // Code 57 reruns initData, which starts the leaderboard and rooms chain again; other codes
        // are ignored.
        if (baseMessage.getMes_code() == 57) {
            initData();
        }
    }

    /**
     * Shows the leaderboard entries one at a time in a ViewFlipper and opens the full leaderboard
     * when its area is tapped.
     */
    class PartyFangunItem implements IMultiItem {
        private List<PartyRecommendBangdanBean> list;
        public PartyFangunItem(List<PartyRecommendBangdanBean> list) {
            this.list = list;
        }
        @Override
        public void convert(BaseViewHolder helper) {
            ViewFlipper vf_bangdan = (ViewFlipper) helper.find(R.id.vfBangdan);
            LinearLayout lineBangDan = (LinearLayout) helper.find(R.id.llBangdanClick);
            // Clearing the flipper first keeps a rebound cell from stacking a second copy of every
            // entry.
            vf_bangdan.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_vf_party_recomment_bangdan, null);
                ImageView ivSendHead = (ImageView) view.findViewById(R.id.ivSendHead);
                TextView tvSendName = view.findViewById(R.id.tvSendName);
                ImageView ivReceiveHead = view.findViewById(R.id.ivReceiveHead);
                TextView tvReceiveName = view.findViewById(R.id.tvReceiveName);
                TextView tvNum = view.findViewById(R.id.tvNum);
                PartyRecommendBangdanBean bangdanBean = list.get(i);
                // Null entries are skipped, so the flipper can hold fewer views than list has
                // entries.
                if (bangdanBean != null) {
                    List<String> send_user_images = bangdanBean.getSend_user_images();
                    // Only the first image of each side is shown, and only when that side's list
                    // is non-empty and its first string is not empty.
                    if (Utlis.hasList(send_user_images) && !Utlis.isEmp(send_user_images.get(0))){
                        GlideUtil.getInstance().loadCircleImage(ivSendHead.getContext(), ivSendHead, send_user_images.get(0));
                    }
                    tvSendName.setText(bangdanBean.getSend_user_name());
                    List<String> get_user_images = bangdanBean.getGet_user_images();
                    if (Utlis.hasList(get_user_images) && !Utlis.isEmp(get_user_images.get(0))){
                        GlideUtil.getInstance().loadCircleImage(ivReceiveHead.getContext(), ivReceiveHead, get_user_images.get(0));
                    }
                    tvReceiveName.setText(bangdanBean.getGet_user_name());
                    tvNum.setText(bangdanBean.getGift_num() + bangdanBean.getGift_name());
                    vf_bangdan.addView(view);
                }
            }
            // Entries change every 3000 ms, using the push_up_out and push_down_in animations.
            vf_bangdan.setAutoStart(true);
            vf_bangdan.setFlipInterval(3000);
            vf_bangdan.startFlipping();
            vf_bangdan.setOutAnimation(getContext(), R.anim.push_up_out);
            vf_bangdan.setInAnimation(getContext(), R.anim.push_down_in);
            lineBangDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToNewFhBangActivity(getContext(),false);
                }
            });

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_party_recommend_bangdan;
        }

        @Override
        public int getSpanSize() {
            return 100;
        }
    }

    /**
     * Binds a MainSyntheticalBean from the home template into the same cell layout as the hot room
     * list, with the same hot formatting, tag styling and tap to voice chat.
     */
    class PartyRecommendItem extends VerMainMultiItem {
        private MainSyntheticalBean roomBean;
        private Context context;
        public PartyRecommendItem(MainSyntheticalBean s, Context context) {
            this.roomBean = s;
            this.context = context;
        }
        @Override
        public void convert(BaseViewHolder helpers) {
            RoundImageView ivCover = (RoundImageView) helpers.find(R.id.ivCoverRound);
            TextView tv_type_name = (TextView) helpers.find(R.id.tv_type_name);
            TextView tvValue = (TextView) helpers.find(R.id.tvValue);
            TextView tvName = (TextView) helpers.find(R.id.tvName);
            ImageView ivGif = helpers.findImage(R.id.ivGif);
            GlideUtil.getInstance().loadImage(ivGif.getContext(), ivGif, R.drawable.home_broadcast_makefriends_small);
            ivCover.setRadiusArray(new float[]{
                    DensityUtil.dip2px(ivCover.getContext(), 8), DensityUtil.dip2px(ivCover.getContext(), 8), DensityUtil.dip2px(ivCover.getContext(), 8), DensityUtil.dip2px(ivCover.getContext(), 8),
                    DensityUtil.dip2px(ivCover.getContext(), 0), DensityUtil.dip2px(ivCover.getContext(), 0), DensityUtil.dip2px(ivCover.getContext(), 0), DensityUtil.dip2px(ivCover.getContext(), 0)});
            GlideUtil.getInstance().loadImage(ivCover.getContext(), ivCover, roomBean.getImage());
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // Same scaling as the hot room cell: 25000 prints as "2.50" plus R.string.wang, and
            // 9999 prints as "9999".
            if (roomBean.getHot() >= 100000000) {
                tvValue.setText(decimalFormat.format(roomBean.getHot() / 100000000.0) + tvValue.getContext().getResources().getString(R.string.yi));
            } else if (roomBean.getHot() >= 10000) {
                tvValue.setText(decimalFormat.format(roomBean.getHot() / 10000.0) + tvValue.getContext().getResources().getString(R.string.wang));
            } else {
                tvValue.setText(roomBean.getHot() + "");
            }
            tv_type_name.setText(roomBean.getTag_name());
            // Color.parseColor throws IllegalArgumentException on an unreadable colour string; an
            // empty tag_color leaves the tag drawable uncoloured.
            if (!Utlis.isEmp(roomBean.getTag_color())){
                tv_type_name.setBackgroundColor(Color.parseColor(roomBean.getTag_color()));
            }
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setGradientType(GradientDrawable.RECTANGLE);
            // The rounded drawable built here becomes the tag's final background, replacing the
            // plain colour set above.
            Utlis.setCornerRadii(gd,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8),
                    0,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8),
                    0
            );
            if (!Utlis.isEmp(roomBean.getTag_color())){
                gd.setColor(Color.parseColor(roomBean.getTag_color()));
            }
            tv_type_name.setBackground(gd);
            tvName.setText(roomBean.getName());
            helpers.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(context,roomBean.getRoom_id()+"",roomBean.getImage(),null);

                }
            });
        }
        @Override
        public int getLayoutRes() {
            return R.layout.item_main_party_content;
        }
        @Override
        public int getVerMunMultiTime() {
            return 2;
        }
    }

}
