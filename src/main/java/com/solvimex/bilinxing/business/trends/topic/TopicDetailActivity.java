/*
 * Shows one topic: a header row with its image and description, then a paged list of posts.
 * initData reads topic_id and topic_name from the intent, sets the title and loads page 0 as a
 * refresh. A refresh resets page, inserts the header at index 0 and replaces all rows. Load-more
 * raises page and appends post rows. Each post row gets a listener that opens an image preview,
 * builds a share dialog, or supplies a dialog for removal. The title bar's right button opens the
 * post editor with this topic preselected.
 */
package com.solvimex.bilinxing.business.trends.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.TopicDetailBean;
import com.solvimex.bilinxing.business.trends.cell.DongTaiItem;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.DongTaiDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailActivity extends MyActivity {

    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SwiRcyAdapter swiRcyAdapter;
    private String topic_name;
    private int page;
    /**
     * Defaults to 0 when the intent has no "topic_id" extra.
     */
    private int topic_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean msg) {
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The setters return the bean, which lets one chained expression build the preselected
        // topic.
        LauncherActivity.goToReleaseNewsActivity(getContext(), new TopicBean().setTopic_id(topic_id).setTopic_name(topic_name), getSupportFragmentManager());
    }


    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(swiRcyAdapter);
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // The spinner is hidden at once, before the request, rather than when the response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
                getData(true);
            }
        });
    }


    @Override
    protected void initData() {
        topic_id = getIntent().getIntExtra("topic_id", 0);
        topic_name = getIntent().getStringExtra("topic_name");
        getTitleBar().getTitleView().setText(topic_name);
        getData(true);
    }

    @Override
    protected void backgroundEven(MessageBean msg) {
    }


    private void getData(final boolean isRefresh) {
        // No page size is sent, so the end of the list is detected by an empty page (see below).
        PublicApi.getTrendsTopicDetail(topic_id, page, new ResponseListener<TopicDetailBean>() {
            @Override
            public void success(TopicDetailBean data) {
                List<IMultiItem> list = new ArrayList<>();
                for (final DongTaiBean dongTaiBean : data.getTrends().getList()) {
                    list.add(new DongTaiItem(dongTaiBean, getContext(), swiRcyAdapter, new DongTaiItem.DongTaiLister() {
                        @Override
                        public void onImageClick(String url) {
                            // Splits the post's comma-separated image URLs into preview entries,
                            // using the same URL for thumbnail and original. The start position is
                            // the index of the clicked URL. For example, "a,b,c" with b clicked
                            // gives 1. If nothing matches, the position stays 0.
                            List<ImageInfo> listImage = new ArrayList<>();
                            String imgs = dongTaiBean.getC_imgs();
                            int position = 0;
                            String[] strings = imgs.split(",");
                            for (int i = 0; i < strings.length; i++) {
                                if (url.equals(strings[i])) {
                                    position = i;
                                }
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(strings[i]);
                                info.setOriginUrl(strings[i]);
                                listImage.add(info);
                            }
                            BigImageHelper.openImagePre(TopicDetailActivity.this, position, listImage, false);
                        }

                        @Override

                        public void onShare(DongTaiBean item) {
                            // The title is formatted with the author's nickname. Empty post text
                            // is replaced by a default sentence.
                            String title = String.format(getString(R.string.ssfabuleyitiaoxindongtai), item.getUser().getNick_name());
                            String dontent = DongTaiItem.getMess(item.getC_content()).toString();
                            if (Utlis.isEmp(dontent)) {
                                dontent = getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                            }
                            String imageUrl = "";
                            // The share image depends on the post type. Type 0 has none, type 1
                            // uses the author's avatar, type 2 uses the first listed image, and
                            // types 3 and 4 use the cover. Any other type keeps the empty string.
                            switch (item.getC_type()) {
                                case 0:
                                    break;
                                case 1:
                                    imageUrl = item.getUser().gethead();
                                    break;
                                case 2:
                                    String[] img = item.getC_imgs().split(",");
                                    if (img.length > 0) {
                                        imageUrl = img[0];
                                    }
                                    break;
                                case 3:
                                case 4:
                                    imageUrl = item.getC_cover();
                                    break;
                            }
                            // The content id and type are passed as strings. All four listener
                            // callbacks are left empty here.
                            new ShareDialog(false, "https://www.baidu.com/", item.getContent_id() + "", imageUrl, title,
                                    item.getC_type() + "", dontent, new ShareDialog.ShareListener() {
                                @Override
                                public void closeCp() {
                                }

                                @Override
                                public void isBlock(boolean isBlock) {
                                }


                                @Override
                                public void isFan(String x) {
                                }


                                @Override
                                public void isFollow(boolean isFollow) {
                                }

                            }).show(getSupportFragmentManager());
                        }

                        @Override
                        public DongTaiDialog onRemove() {

                            // Returns a new dialog bound to this activity each time removal is
                            // requested.
                            return new DongTaiDialog(getActivity());
                        }



                        @Override
                        public void onDelet() {

                        }

                    }, getSupportFragmentManager()));
                }
                // The header is added only on refresh, at index 0 so it comes before the posts.
                // Appended pages never add it again.
                if (isRefresh) {
                    list.add(0, new HeadItem(data.getDetail()));
                    swiRcyAdapter.setData(list);
                } else {
                    swiRcyAdapter.addData(list);
                }

                // An empty page ends paging. Any non-empty page, even one post, keeps load-more
                // open.
                if (data.getTrends().getList().size() == 0) {
                    swiRcyAdapter.loadCompleted();
                } else {
                    swiRcyAdapter.openAutoLoadMore(true);
                }

            }

            @Override
            public void error(String msg) {
                // Undoes the load-more increment. The page>0 check keeps page from going below 0.
                if (!isRefresh && page > 0) {
                    page--;
                }
                swiRcyAdapter.loadFailed();
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * The header row for the topic. It shows the description and the image, and a tap on the image
     * runs the topic's url action only when that url is non-empty.
     */
    class HeadItem implements IMultiItem {

        private TopicBean topicBean;

        public HeadItem(TopicBean topicBean) {
            this.topicBean = topicBean;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            ImageView imageView = viewHolder.findImage(R.id.iv_topic);
            viewHolder.findText(R.id.tv_desc).setText(topicBean.getTopic_desc());
            GlideUtil.getInstance().loadImage(getApplicationContext(), imageView, topicBean.getTopic_image());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utlis.isEmp(topicBean.getUrl())) {
                        Utlis.dealWithAction(getApplicationContext(), topicBean.getUrl(), getSupportFragmentManager());
                    }
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.view_topic_head;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }


    }
}
