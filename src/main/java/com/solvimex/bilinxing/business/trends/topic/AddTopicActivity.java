/*
 * Lets the user pick up to three topics from the hot-topic list and hands the chosen set back to
 * the caller. initData reads the already chosen topics from the incoming bundle and sizes the
 * counter from them. getTopic then fetches one page of topics and builds one tag per topic in
 * hotTG. A hot tag whose topic is already chosen is greyed, made unclickable and mirrored as a tag
 * in chosenTG. Tapping a hot tag selects it, tapping a chosen tag undoes that, and the title bar's
 * right button returns the list.
 */
package com.solvimex.bilinxing.business.trends.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.TopicListBean;
import com.solvimex.bilinxing.ui.TagView;
import com.solvimex.bilinxing.ui.TagViewGroup;
import com.solvimex.bilinxing.util.DisplayUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AddTopicActivity extends MyActivity {

    public static final int REQUEST_CODE = 0x1320;
    public static  final  int  RESULT_CODE=0x810;
    @BindView(R.id.tag_group_choose)
    TagViewGroup chosenTG;

    @BindView(R.id.tag_group_hot)
    TagViewGroup hotTG;

    /**
     * Chosen topics keyed by their hot tag's position. Entries are added when a topic is selected
     * or matched at build time, and removed on deselect.
     */
    private Map<Integer, TopicBean> topics = new LinkedHashMap<>();
    /**
     * The chosen topics. This list is seeded from the intent, changed by taps, and is exactly what
     * onRightClick sends back.
     */
    private ArrayList<TopicBean> list = new ArrayList<>();
    /**
     * Holds one more than the number of chosen topics, so the check count<4 allows at most three.
     * For example, with two preselected topics count starts at 3. One tap raises it to 4, and the
     * next tap only shows a toast.
     */
    private int count = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean msg) {

    }


    @Override
    protected void initView() {}

    @Override
    protected void initData() {
        // Precondition: the caller must put a Bundle under "bundleTopic" holding an ArrayList
        // under "list". If either is absent, this line fails with an exception.
        list= (ArrayList<TopicBean>) getIntent().getBundleExtra("bundleTopic").getSerializable("list");
        // Preselected topics count toward the three-topic cap.
        count+=list.size();
        getTopic();
    }

    @Override
    protected void backgroundEven(MessageBean msg) {}
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Bundle bundle=new Bundle();
        bundle.putSerializable("list",list);
        Intent intent=new Intent();
        intent.putExtra("bundleTopic",bundle);
        // -1 is the value of Activity.RESULT_OK. The caller receives the list under the same
        // bundle and key names that were used on input.
        setResult(-1,intent);
        finish();
    }
    private void getTopic() {

        // Only page 0 with 20 items is requested. This screen never loads further pages.
        PublicApi.getTrendsTopicList(0, 20, new ResponseListener<TopicListBean>() {
            @Override
            public void success(TopicListBean response) {
                // i is the index in the response and also the child index in hotTG, since hotTG
                // starts empty. Chosen tags rely on that index to find their hot tag again with
                // getChildAt.
                int i=0;
                for (TopicBean bean:response.getList()){
                    hotTG.addView(getHotTagView(bean,i));
                    i++;
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);

            }
        });
    }
    private TagView getHotTagView(final  TopicBean topicBean, final  int position){
        final TagView tagView = new TagView(getContext(),getResources().getString(R.string.hash_mark,topicBean.getTopic_name()));
        tagView.setRadius(DisplayUtil.dp2px(14));
        tagView.setBorderColor(getResources().getColor(R.color.color_e8e8e8));
        tagView.setTextColor(getResources().getColor(R.color.black_9B9B9B));
        // Matches by topic id against the preselected list. count is not raised here because
        // initData already counted these topics.
        for(int j=0;j<list.size();j++){
             if(list.get(j).getTopic_id()==topicBean.getTopic_id()){
                 tagView.setTextColor(getResources().getColor(R.color.color_C9C9C9));
                 tagView.setClickable(false);
                 chosenTG.addView(getChosenTagView(topicBean,position));
                 topics.put(position, topicBean);
             }
        }
        tagView.setTagId(topicBean.getTopic_id());
        tagView.setPosition(position);
        tagView.setHorizontalPadding( DisplayUtil.dp2px(11));
        tagView.setVerticalPadding(DisplayUtil.dp2px(6));
        tagView.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(String text, int tagId, int clickPosition) {
                // A tag that is already chosen is unclickable, so tapping it does nothing. Once
                // three topics are chosen (count reaches 4), a tap shows the limit toast instead.
                if(tagView.isClickable()&&count<4){
                    chosenTG.addView(getChosenTagView(topicBean,clickPosition));
                    tagView.setTextColor(getResources().getColor(R.color.color_C9C9C9));
                    AddTopicActivity.this.topics.put(clickPosition, topicBean);
                    count++;
                    // Appending here puts the selection into the result that onRightClick returns.
                    list.add(topicBean);
                    tagView.setClickable(false);
                }else if(count==4){
                    toast(getResources().getString(R.string.most_3_topic));
                }
            }

            @Override
            public void onTagLongClick(String text, int tagId, int clickPosition) {

            }
        });
        return tagView;
    }
    private TagView getChosenTagView(final  TopicBean topicBean, final  int position){
        // A chosen tag has a delete drawable and a green border and text, so it differs from the
        // grey hot tags.
        TagView tagView = new TagView(getContext(),getResources().getString(R.string.hash_mark,topicBean.getTopic_name()), R.drawable.topic_tag_delete);
        tagView.setBorderWidth(DisplayUtil.dp2px(1));
        tagView.setBorderColor(getContext().getResources().getColor(R.color.color_23e199));
        tagView.setRadius(DisplayUtil.dp2px(14));
        tagView.setTagId(topicBean.getTopic_id());
        tagView.setPosition(position);
        tagView.setTextColor(getContext().getResources().getColor(R.color.color_23e199));
        tagView.setHorizontalPadding( DisplayUtil.dp2px(11));
        tagView.setVerticalPadding(DisplayUtil.dp2px(6));
        tagView.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(String text, int tagId, int clickPosition) {
                // Deselecting reverses a selection. The chip is removed, the hot tag at the same
                // position is restored to grey and clickable, count is lowered, and the topic is
                // dropped from topics and from list by id.
                chosenTG.removeView(tagView);
                // clickPosition is the hot tag's index passed in at creation. It points to the
                // matching child only while hotTG keeps its original order.
                TagView child = (TagView) hotTG.getChildAt(clickPosition);
                child.setTextColor(getResources().getColor(R.color.black_9B9B9B));
                child.setClickable(true);
                count--;
                topics.remove(clickPosition);
                for(int j=0;j<list.size();j++){
                    if (list.get(j).getTopic_id()==topicBean.getTopic_id()){
                         list.remove(j);
                    }
                }
            }

            @Override
            public void onTagLongClick(String text, int tagId, int clickPosition) {

            }
        });
        return tagView;
    }
}
