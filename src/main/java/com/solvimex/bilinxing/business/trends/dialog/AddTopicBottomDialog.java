/*
 * Shows a bottom sheet where the user picks topics for a post from two wrapping lists: the current
 * picks on top and hot topics loaded from PublicApi below. bindView must build both lists and
 * their adapters before the request starts, because the response handler writes into those same
 * objects. When topics arrive, the host PublishTrendActivity's current picks are copied into the
 * selection, and each hot topic's chosen flag is set by matching topic ids. Tapping a hot topic
 * adds it while fewer than three are chosen. Tapping a picked topic removes it and clears its
 * flag. Confirm hands the selection back to the activity and closes the sheet.
 */
package com.solvimex.bilinxing.business.trends.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.TopicListBean;
import com.solvimex.bilinxing.business.trends.PublishTrendActivity;
import com.solvimex.bilinxing.business.trends.adapter.TopicHotAdapter;
import com.solvimex.bilinxing.business.trends.adapter.TopicSelectedAdapter;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class AddTopicBottomDialog extends BaseBottomDialog {

    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvAlreadyTopic)
    TextView tvAlreadyTopic;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rvSelected)
    RecyclerView rvSelected;
    @BindView(R.id.rvHotTopic)
    RecyclerView rvHotTopic;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Host activity set in onAttach; it supplies the starting selection and receives the final one
     * on confirm.
     */
    private PublishTrendActivity publishTrendActivity;

    /**
     * Current picks, edited in place by both click handlers and by the load callback before the
     * adapters are notified.
     */
    private List<TopicBean> topicSelectList;
    private TopicSelectedAdapter selectAdapter;
    /**
     * Hot topics from the last response; each item's chosen flag mirrors whether its topic id is
     * present in topicSelectList.
     */
    private List<TopicBean> topicTotalList;
    private TopicHotAdapter totalAdapter;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_trends_release_topic;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the dialog is attached to a
        // PublishTrendActivity.
        publishTrendActivity = (PublishTrendActivity) context;
    }

    @Override
    public void bindView(View view) {
        // Order matters: the requestHotTopic callback fills the lists and adapters that
        // initRecyclerView creates.
        initRecyclerView();
        initListener();
        requestHotTopic();
    }

    private void initRecyclerView() {
        //选择
        topicSelectList = new ArrayList<>();
        // Row direction with wrapping lets the topic chips flow onto a new line when the width is
        // used up.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rvSelected.setLayoutManager(layoutManager);
        selectAdapter = new TopicSelectedAdapter(topicSelectList);
        rvSelected.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                List<TopicBean> list = selectAdapter.getData();
                TopicBean topicBean = list.get(position);
                // Removes by topic id rather than by position, e.g. with picks [A, B], tapping B
                // leaves [A].
                for (int i = 0; i < topicSelectList.size(); i++) {
                    TopicBean tb = topicSelectList.get(i);
                    if (tb.getTopic_id() == topicBean.getTopic_id()) {
                        topicSelectList.remove(i);
                    }
                }
                selectAdapter.notifyDataSetChanged();

                //同步热门话题列表中的选中状态
                for (int i = 0; i < topicTotalList.size(); i++) {
                    TopicBean tb = topicTotalList.get(i);
                    if (tb.getTopic_id() == topicBean.getTopic_id()) {
                        tb.setChosen(false);
                    }
                }
                // The hot list must be redrawn too, so the removed topic no longer shows as chosen
                // there.
                totalAdapter.notifyDataSetChanged();
                // Refreshes the header count, e.g. two picks show as 2/3, and hides the picked
                // list once it is empty.
                setStatus();
            }
        });


        //列表
        topicTotalList = new ArrayList<>();
        FlexboxLayoutManager layoutManagerTotal = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
        layoutManagerTotal.setFlexDirection(FlexDirection.ROW);
        layoutManagerTotal.setFlexWrap(FlexWrap.WRAP);
        layoutManagerTotal.setAlignItems(AlignItems.STRETCH);
        rvHotTopic.setLayoutManager(layoutManagerTotal);
        totalAdapter = new TopicHotAdapter(topicTotalList);
        rvHotTopic.setAdapter(totalAdapter);
        totalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                List<TopicBean> list = totalAdapter.getData();
                TopicBean topicBean = list.get(position);
                // A topic that is already picked is refused with a toast, so it is never added
                // twice.
                if (topicBean.isChosen()) {
                    ToastUtils.show(getString(R.string.main_trends_chtyjtjqxzqtht));
                    return;
                }
                // Additions from this list stop at three: with three picks, the tap only shows a
                // toast.
                if (topicSelectList.size() < 3) {
                    topicBean.setChosen(true);
                    topicSelectList.add(topicBean);
                    selectAdapter.notifyDataSetChanged();
                    totalAdapter.notifyDataSetChanged();
                    setStatus();
                } else {
                    ToastUtils.show(getString(R.string.main_trends_zdtjsghto));
                }

            }
        });
    }

    private void initListener() {
        rlCancel.setOnClickListener(view -> dismiss());
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            // Confirming with nothing picked only shows a toast and leaves the sheet open.
            if (!CommonUtils.hasList(topicSelectList)) {
                ToastUtils.show(getString(R.string.main_trends_qxzht));
                return;
            }
            // Passes the selection to the host before dismissing, so the host holds it when the
            // sheet closes.
            publishTrendActivity.setTopicSelectListData(topicSelectList);
            dismiss();
        });
    }

    private void requestHotTopic() {
        // Requests hot topics with arguments 0 and 20; the listener below handles the result.
        PublicApi.getTrendsTopicList(0, 20, new ResponseListener() {
            @Override
            public void success(Object object) {
                // The response can arrive after the sheet is gone; without this guard, getString
                // and the view updates would run on a detached fragment.
                if (!isAdded()) return;
                TopicListBean topicListBean = (TopicListBean) object;
                // An empty or missing list leaves both lists and adapters unchanged.
                if (topicListBean == null || topicListBean.getList() == null || topicListBean.getList().size() <= 0) {
                } else {
                    List<TopicBean> topicList = topicListBean.getList();
                    // Seeds the selection from the host's current picks, so reopening the sheet
                    // shows the earlier choices.
                    topicSelectList.addAll(publishTrendActivity.getTopicSelectList());
                    topicTotalList.clear();
                    topicTotalList.addAll(topicList);
                    // Resets each chosen flag, then derives it again, e.g. host picks with ids 7
                    // and 9 mark only hot topics 7 and 9 as chosen.
                    for (int i = 0; i < topicTotalList.size(); i++) {
                        TopicBean tb = topicTotalList.get(i);
                        tb.setChosen(false);
                        for (int y = 0; y < topicSelectList.size(); y++) {
                            TopicBean tch = topicSelectList.get(y);
                            if (tb.getTopic_id() == tch.getTopic_id()) {
                                tb.setChosen(true);
                            }
                        }
                    }
                    selectAdapter.setNewData(topicSelectList);
                    totalAdapter.setNewData(topicTotalList);
                }
                // Runs on both the empty and non-empty paths, and on error, so the header counter
                // is always drawn while the sheet is open.
                setStatus();
            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
                // The toast is shown first; the header update is skipped once the fragment is
                // detached.
                if (!isAdded()) return;
                setStatus();
            }
        });
    }

    /**
     * The header shows the count out of three, e.g. 2/3; with no picks it shows 0/3 and the hint
     * text in place of the empty list.
     */
    private void setStatus() {
        if (topicSelectList != null && topicSelectList.size() > 0) {//有选择的话  隐藏描述 显示列表
            tvAlreadyTopic.setText(getString(R.string.trends_publish_theme_title_yxht, topicSelectList.size() + "/3"));
            tvDesc.setVisibility(View.GONE);
            rvSelected.setVisibility(View.VISIBLE);
        } else {
            tvAlreadyTopic.setText(getString(R.string.trends_publish_theme_title_yxht, "0/3"));
            tvDesc.setVisibility(View.VISIBLE);
            rvSelected.setVisibility(View.GONE);
        }
    }


}
