/*
 * Shows one tab of a feed of DongTaiBean posts, with pull-to-refresh and paging. A refresh runs in
 * a fixed order: requestTopicData fetches the topic list and, only when type is 2, puts a
 * TopicBigItem header at the top of dataList. It then always calls requestDongtai, which loads
 * page 0, drops posts whose ids are stored under "user_pingbi_dynamic", wraps each remaining post
 * in a DongTaiItem and hands dataList to the adapter. Later pages come from the adapter's auto
 * load-more through requestDongtaiMore, which filters the same way and appends. The field page is
 * shared by both requests, and the mIsRefreshing flag blocks touches on the list while a refresh
 * runs.
 */
package com.solvimex.bilinxing.main.square;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.solvimex.bilinxing.ErBanApp;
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
import com.solvimex.bilinxing.bean.AllDTBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.PingbiBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.TopicListBean;
import com.solvimex.bilinxing.business.trends.cell.DongTaiItem;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.DongTaiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeDongTaiItemFragment extends MyLazyFragment {

    /**
     * Sent as the first argument of every getDongtaiList call and stamped on each post with
     * setAct_type. The value 2 alone adds the topic header and lets message code 11 trigger a
     * reload.
     */
    private int type;
    /**
     * Set only by the String constructor and otherwise null. It is passed unchanged to every
     * getDongtaiList call.
     */
    private String us;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Page index of the last requested feed page. requestDongtai resets it to 0, each load-more
     * raises it by one before requesting, and a failed load-more lowers it again so the next
     * attempt asks for the same page.
     */
    private int page = 0;
    SmartRefreshLayout srl;
    RecyclerView list;
    /**
     * Rebuilt as a new list by requestTopicData and filled by requestDongtai before being passed
     * to setData. Load-more items do not go into this list; they reach the adapter through
     * addData.
     */
    List<IMultiItem> dataList;
    /**
     * The value is also written into the arguments so that onCreate restores it when the system
     * recreates the fragment through the no-argument constructor.
     */
    public HomeDongTaiItemFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    public HomeDongTaiItemFragment(String us) {
        this.us = us;
        Bundle bundle = new Bundle();
        bundle.putString("us", us);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public HomeDongTaiItemFragment() {
    }

    /**
     * Both keys are read whichever constructor was used. A missing "type" gives 0 and a missing
     * "us" gives null, so the field that was not passed stays at its default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            us = getArguments().getString("us");
        }
    }

    @Override
    protected void initView() {
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        list = (RecyclerView) findViewById(R.id.list);
        initRecyclerView();
        initListener();
    }

    /**
     * The loading dialog opened here is closed by both the success and the error branch of
     * requestDongtai. That works because requestTopicData continues into requestDongtai even when
     * the topic request fails.
     */
    @Override
    protected void initData() {
        LoadingDialog.show(getActivity());
        requestTopicData();
    }

    /**
     * Reloads the topic header and the feed only on message code 11, and only in the type 2 tab.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {
        super.backgroundEven(messageBean);
        if (messageBean.getMes_code() == 11) {
            if (type == 2) {
                requestTopicData();
            }
        }
    }

    /**
     * The topic request (page 0, size 10) must finish before the feed request starts, so that the
     * header sits at index 0 of dataList ahead of every post. Both callbacks clear the adapter's
     * current data first and then chain into requestDongtai.
     */
    private void requestTopicData() {
        dataList = new ArrayList<>();
        PublicApi.getTrendsTopicList(0, 10, new ResponseListener() {
            @Override
            public void success(Object data) {
                clearList();
                TopicListBean topicListBean = (TopicListBean) data;
                if (null != topicListBean && Utlis.hasList(topicListBean.getList())) {
                    if (type == 2) {
                        dataList.add(new TopicBigItem(topicListBean));
                    }
                }
                requestDongtai();
            }

            @Override
            public void error(String msg) {
                clearList();
                requestDongtai();
            }
        });
    }

    /**
     * Coordinates stay null when LoactionUtil has no location, and the request is then sent
     * without a position. The local value ta is never read.
     */
    private void requestDongtai() {
        page = 0;
        String longitute = null, latitute = null;
        Location mLocation = LoactionUtil.getInstance().getmLocation(ErBanApp.instance.getApplicationContext());
        if (mLocation != null) {
            longitute = "" + mLocation.getLongitude();
            latitute = "" + mLocation.getLatitude();
        }

        long ta = System.currentTimeMillis();
        PublicApi.getDongtaiList(type, page, us, longitute, latitute, new ResponseListener() {
            @Override
            public void success(Object data) {
                finishRefresh();
                AllDTBean model = (AllDTBean) data;
                List<DongTaiBean> dts = model.getList();
                List<DongTaiBean> dtList = new ArrayList<>();//需要显示的动态纪律（删除了屏蔽的动态）
                List<DongTaiBean> pingbiList = new ArrayList<>();//屏蔽的动态列表

                // The stored record is JSON for PingbiBean. A missing record, one that fails to
                // parse, or one without an id list leaves every post of the page in place.
                String pingbiRecord = (String) SharedPreferenceUtil.get(mContext, "user_pingbi_dynamic", "");
                if (TextUtils.isEmpty(pingbiRecord)) {
                    dtList.addAll(dts);
                } else {
                    PingbiBean pingbiBean = GsonUtil.fromJson(pingbiRecord, PingbiBean.class);
                    if (pingbiBean == null) {
                        dtList.addAll(dts);
                    } else {
                        ArrayList<String> pingbiContentIds = pingbiBean.getContentIdList();
                        if (null == pingbiContentIds) {
                            dtList.addAll(dts);
                        } else {
                            if (pingbiContentIds.size() > 0) {
                                // The ids are compared as strings, so each numeric content id is
                                // turned into text first. Example: posts with ids 1, 2 and 3 and
                                // stored ids ["2"] put post 2 into pingbiList, and dtList ends up
                                // with posts 1 and 3.
                                for (int i = 0; i < dts.size(); i++) {
                                    DongTaiBean dongTaiBean = dts.get(i);
                                    String contentId = "" + dongTaiBean.getContent_id();
                                    for (int j = 0; j < pingbiContentIds.size(); j++) {
                                        if (Objects.equals(contentId, pingbiContentIds.get(j))) {
                                            pingbiList.add(dongTaiBean);
                                        }
                                    }
                                }
                            }

                            // Every entry of pingbiList was taken from dts, so this check holds
                            // and removeAll strips those posts out of dts itself before they are
                            // copied into dtList.
                            if (dts.containsAll(pingbiList)) {
                                dts.removeAll(pingbiList);
                                dtList.addAll(dts);
                            }
                        }
                    }
                }




                // Each item captures its own index as finalI, so its image-click callback reads
                // the images of that post and not those of whichever post comes last.
                for (int i = 0; i < dtList.size(); i++) {
                    int finalI = i;
                    dataList.add(new DongTaiItem(dtList.get(i).setAct_type(type), getContext(), swiRcyAdapter, new DongTaiItem.DongTaiLister() {

                        @Override
                        public void onImageClick(String target) {
                            List<ImageInfo> imageInfo = new ArrayList<>();
                            int pos = 0;
                            // Every URL in the comma-separated c_imgs opens as one page of the
                            // viewer, starting at the one that was tapped. Example: "a,b,c" tapped
                            // on "b" opens at position 1. If no URL matches, the viewer starts at
                            // 0, and if a URL appears twice, its last position wins.
                            String[] urls = dtList.get(finalI).getC_imgs().split(",");
                            for (int i = 0; i < urls.length; i++) {
                                if (target.equals(urls[i])) {
                                    pos = i;
                                }
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(urls[i]);
                                info.setOriginUrl(urls[i]);
                                imageInfo.add(info);
                            }
                            BigImageHelper.openImagePre(getActivity(), pos, imageInfo, false);
                        }

                        @Override
                        public void onShare(DongTaiBean dongTaiBean) {
                            String shareTitle = String.format(getString(R.string.ssfabuleyitiaoxindongtai), dongTaiBean.getUser().getNick_name());
                            String content = DongTaiItem.getMess(dongTaiBean.getC_content()).toString();
                            if (Utlis.isEmp(content)) {
                                content = getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                            }
                            int type1 = dongTaiBean.getC_type();
                            String coverUrl = "";
                            // The share cover depends on the content type. Type 1 uses the
                            // author's head image, type 2 the first URL of c_imgs ("a,b" gives
                            // "a"), and types 3 and 4 use c_cover. Any other type leaves the cover
                            // as an empty string.
                            switch (type1) {
                                case 1:
                                    coverUrl = dongTaiBean.getUser().gethead();
                                    break;
                                case 2:
                                    String[] urls = dongTaiBean.getC_imgs().split(",");
                                    if (urls.length > 0) {
                                        coverUrl = urls[0];
                                    }
                                    break;
                                case 3:
                                case 4:
                                    coverUrl = dongTaiBean.getC_cover();
                                    break;
                            }
                            ShareDialog shareDialog = new ShareDialog(false, "https://www.baidu.com/", "" + dongTaiBean.getContent_id(), coverUrl, shareTitle, "" + dongTaiBean.getC_type(), content, new ShareDialog.ShareListener() {
                                @Override
                                public void closeCp() {

                                }

                                @Override
                                public void isFan(String cp_uid) {

                                }

                                @Override
                                public void isFollow(boolean show) {

                                }

                                @Override
                                public void isBlock(boolean show) {

                                }
                            });
                            // The share callbacks have empty bodies, so closing the dialog or
                            // acting inside it changes nothing in this list.
                            shareDialog.show(getFragmentManager());
                        }

                        // A new DongTaiDialog is built on every call, so nothing is kept between
                        // removals.
                        @Override
                        public DongTaiDialog onRemove() {
                            return new DongTaiDialog(getContext());
                        }

                        @Override
                        public void onDelet() {

                        }
                    }, getFragmentManager()));
                }
                swiRcyAdapter.setData(dataList);
                // Auto load-more stays on only when more than 10 posts survive filtering. For
                // example, 10 posts turn paging off until the next refresh.
                if (dtList.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
                // Clearing the flag here lets the list's touch listener pass touches through
                // again. The error branch does the same.
                mIsRefreshing = false;
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                finishRefresh();
                LoadingDialog.stop();
                // On failure the adapter keeps whatever data it had; clearList already emptied it
                // at the start of the refresh.
                swiRcyAdapter.loadFailed();
                mIsRefreshing = false;
            }
        });
    }

    /**
     * Fetches the page that the load-more listener has already advanced to, using the coordinates
     * it read. The same id filter is applied, and the result is appended instead of replacing the
     * list.
     */
    private void requestDongtaiMore(String longitute, String latitute) {
        PublicApi.getDongtaiList(type, page, us, longitute, latitute, new ResponseListener() {
            @Override
            public void success(Object data) {
                AllDTBean model = (AllDTBean) data;
                List<DongTaiBean> dts = model.getList();
                // The new items are collected here so they reach the adapter in a single addData
                // call.
                List<IMultiItem> dts2 = new ArrayList<IMultiItem>();
                List<DongTaiBean> dtList = new ArrayList<>();//需要显示的动态纪律（删除了屏蔽的动态）
                List<DongTaiBean> pingbiList = new ArrayList<>();//屏蔽的动态列表

                String pingbiRecord = (String) SharedPreferenceUtil.get(mContext, "user_pingbi_dynamic", "");
                if (TextUtils.isEmpty(pingbiRecord)) {
                    dtList.addAll(dts);
                } else {
                    PingbiBean pingbiBean = GsonUtil.fromJson(pingbiRecord, PingbiBean.class);
                    if (pingbiBean == null) {
                        dtList.addAll(dts);
                    } else {
                        ArrayList<String> pingbiContentIds = pingbiBean.getContentIdList();
                        if (null == pingbiContentIds) {
                            dtList.addAll(dts);
                        } else {
                            if (pingbiContentIds.size() > 0) {
                                for (int i = 0; i < dts.size(); i++) {
                                    DongTaiBean dongTaiBean = dts.get(i);
                                    String contentId = "" + dongTaiBean.getContent_id();
                                    for (int j = 0; j < pingbiContentIds.size(); j++) {
                                        if (Objects.equals(contentId, pingbiContentIds.get(j))) {
                                            pingbiList.add(dongTaiBean);
                                        }
                                    }
                                }
                            }

                            if (dts.containsAll(pingbiList)) {
                                dts.removeAll(pingbiList);
                                dtList.addAll(dts);
                            }
                        }
                    }
                }

                for (int i = 0; i < dtList.size(); i++) {

                    int finalI = i;
                    // setAct_type receives the fragment's type field here, because this argument
                    // is evaluated outside the anonymous listener.
                    dts2.add(new DongTaiItem(dtList.get(i).setAct_type(type), getContext(), swiRcyAdapter, new DongTaiItem.DongTaiLister() {

                        @Override
                        public void onImageClick(String target) {
                            List<ImageInfo> imageInfo = new ArrayList<>();
                            int pos = 0;
                            String[] urls = dtList.get(finalI).getC_imgs().split(",");
                            for (int i = 0; i < urls.length; i++) {
                                if (target.equals(urls[i])) {
                                    pos = i;
                                }
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(urls[i]);
                                info.setOriginUrl(urls[i]);
                                imageInfo.add(info);
                            }
                            BigImageHelper.openImagePre(getActivity(), pos, imageInfo, false);
                        }

                        @Override
                        public void onShare(DongTaiBean dongTaiBean) {
                            String shareTitle = String.format(getString(R.string.ssfabuleyitiaoxindongtai), dongTaiBean.getUser().getNick_name());
                            String content = DongTaiItem.getMess(dongTaiBean.getC_content()).toString();
                            if (Utlis.isEmp(content)) {
                                content = getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                            }
                            // Inside onShare this local type hides the field, so the switch below
                            // works on the post's content type.
                            int type = dongTaiBean.getC_type();
                            String coverUrl = "";
                            switch (type) {
                                case 1:
                                    coverUrl = dongTaiBean.getUser().gethead();
                                    break;
                                case 2:
                                    String[] urls = dongTaiBean.getC_imgs().split(",");
                                    if (urls.length > 0) {
                                        coverUrl = urls[0];
                                    }
                                    break;
                                case 3:
                                case 4:
                                    coverUrl = dongTaiBean.getC_cover();
                                    break;
                            }
                            ShareDialog shareDialog = new ShareDialog(false, "https://www.baidu.com/", "" + dongTaiBean.getContent_id(), coverUrl, shareTitle, "" + dongTaiBean.getC_type(), content, new ShareDialog.ShareListener() {
                                @Override
                                public void closeCp() {

                                }

                                @Override
                                public void isFan(String cp_uid) {

                                }

                                @Override
                                public void isFollow(boolean show) {

                                }

                                @Override
                                public void isBlock(boolean show) {

                                }
                            });
                            shareDialog.show(getFragmentManager());
                        }

                        @Override
                        public DongTaiDialog onRemove() {
                            return new DongTaiDialog(getContext());
                        }

                        @Override
                        public void onDelet() {

                        }
                    }, getFragmentManager()));
                }

                // The check runs on the filtered list, so a page whose posts were all hidden also
                // ends paging through loadCompleted.
                if (dtList.size() == 0) {
                    swiRcyAdapter.loadCompleted();
                } else {

                    swiRcyAdapter.addData(dts2);
                }
            }

            @Override
            public void error(String msg) {
                page--;
                swiRcyAdapter.loadFailed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_home_dt_item;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * A single adapter instance is kept in swiRcyAdapter, and both the topic header and the posts
     * go through it.
     */
    private void initRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        list.setLayoutManager(lm);
        swiRcyAdapter = new SwiRcyAdapter();
        list.setAdapter(swiRcyAdapter);
        // Returning true consumes the touch, so scrolling and taps on the list are ignored while
        // mIsRefreshing is set.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 刷新中（mIsRefreshing = true）时拦截触摸事件，否则不拦截
                return mIsRefreshing;
            }
        });
    }

    /**
     * The refresh layout's own load-more is switched off. Paging comes only from the adapter's
     * auto load-more, and pull-to-refresh sets mIsRefreshing and then reruns the whole topic and
     * feed sequence.
     */
    private void initListener() {
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                requestTopicData();
            }
        });
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; the error branch of requestDongtaiMore
                // undoes this on failure.
                page++;
                String longitute = null, latitute = null;
                Location mLocation = LoactionUtil.getInstance().getmLocation(ErBanApp.instance.getApplicationContext());
                if (mLocation != null) {
                    longitute = "" + mLocation.getLongitude();
                    latitute = "" + mLocation.getLatitude();
                }
                requestDongtaiMore(longitute, latitute);
            }
        });

    }

    /**
     * The first load is not started by a pull, so the refresh animation is only finished when one
     * is actually running.
     */
    private void finishRefresh() {
        if (srl.isRefreshing()) {
            srl.finishRefresh();
        }
    }

    /**
     * Empties the adapter's current list in place. It does nothing if the adapter has not been
     * created yet or holds no data.
     */
    private void clearList() {
        if (swiRcyAdapter != null && swiRcyAdapter.getData() != null) {
            swiRcyAdapter.getData().clear();
        }
    }

    /**
     * Set only by a pull-to-refresh and cleared when the feed request ends. The first load from
     * initData leaves it false.
     */
    private boolean mIsRefreshing = false;

    /**
     * Header row of the feed. It shows the fetched topics as a nested two-column grid, with its
     * own adapter, built in convert.
     */
    class TopicBigItem implements IMultiItem {
        private TopicListBean topicListBean;

        public TopicBigItem(TopicListBean topicListBean) {
            this.topicListBean = topicListBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RecyclerView rvTopic = (RecyclerView) holder.find(R.id.rvTopic);
            List<TopicBean> topicBeanList = topicListBean.getList();
            List<TopicBean> showTopicList = new ArrayList<>();
            // At most five topics are shown, followed by one "more" entry. For example, eight
            // topics show the first five plus "more": six cells, or three rows of two.
            if (topicBeanList.size() > 5) {
                showTopicList.addAll(topicBeanList.subList(0, 5));
            } else {
                showTopicList.addAll(topicBeanList);
            }
            // This entry is built locally rather than fetched. Its more flag makes TopTopicItem
            // show it with an arrow and open the hot topic screen instead of a topic detail.
            TopicBean more = new TopicBean();
            more.setTopic_name(getString(R.string.main_my_gdht));
            more.setMore(true);
            showTopicList.add(more);
            List<IMultiItem> topicItemList = new ArrayList<>();
            for (int i = 0; i < showTopicList.size(); i++) {
                topicItemList.add(new TopTopicItem(showTopicList.get(i), showTopicList.size()));
            }
            rvTopic.setLayoutManager(new GridLayoutManager(getContext(), 2));
            SwiRcyAdapter topicAdapter = new SwiRcyAdapter();
            rvTopic.setAdapter(topicAdapter);
            topicAdapter.setData(topicItemList);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_square_newest_topic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * One cell of the topic grid. The more flag of its TopicBean decides both how the cell looks
     * and where a click leads.
     */
    class TopTopicItem implements IMultiItem {

        private TopicBean topicBean;
        private int size;

        public TopTopicItem(TopicBean topicBean, int size) {
            this.topicBean = topicBean;
            this.size = size;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvName = (TextView) holder.find(R.id.tvName);
            ImageView ivArrow = (ImageView) holder.find(R.id.ivArrow);
            if (topicBean.isMore()) {
                tvName.setText(topicBean.getTopic_name());
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.color_FF578F));
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                // Ordinary topics are prefixed with "#" and shown without the arrow, while the
                // "more" entry keeps its plain name.
                tvName.setText("#" + topicBean.getTopic_name());
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.main_black));
                ivArrow.setVisibility(View.GONE);
            }

            // The listener is set anew on every bind, so a reused view always opens the topic it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicBean.isMore()) {
                        LauncherActivity.goToHotTopicActivity(getContext());
                    } else {
                        LauncherActivity.goToTopicDetailActivity(getContext(), topicBean.getTopic_id(), topicBean.getTopic_name());
                    }
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_square_top_topic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
