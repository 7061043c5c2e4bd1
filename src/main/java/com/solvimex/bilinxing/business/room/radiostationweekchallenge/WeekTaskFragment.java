/*
 * Shows a weekly task challenge as five level cells, an overall progress bar and a list of the
 * selected level's tasks. initView binds the views and draws a default state with level one
 * selected. initData then shows a loading dialog and requests the user's week task list. A reply
 * with exactly five levels picks the last finished level, sets the cell states, the bar and the
 * task list, and then caches the five level beans. The cell click handlers read those cached beans
 * to switch the title, cell states and list, so they do nothing until such a reply has arrived.
 */
package com.solvimex.bilinxing.business.room.radiostationweekchallenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.shadow.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台周任务挑战
 */
public class WeekTaskFragment extends MyLazyFragment {
    private ShadowLayout shadowLayout1;

    private TextView tvTitle;

    private ProgressBar progressBar;
    /**
     * The five level cells. setData takes a label, a flag derived from is_finish and a flag that
     * this code sets true for only one cell at a time, the one whose tasks the list is showing.
     */
    private ProgressCell level1,level2,level3,level4,level5;

    private ShadowLayout shadowLayout2;
    private TextView tvTitle2;
    private RecyclerView rvContent;


    /**
     * Holds the task rows for whichever level is currently selected; setAdapterData replaces its
     * whole content each time.
     */
    private SwiRcyAdapter adapter;


    /**
     * Set only in requestData to the level shown when the response first arrives; it is used there
     * to read that level's task list.
     */
    private WeekTaskBean.ListBeanX incomPageSelectedBean;//点击那个默认进入现在那个页面

    /**
     * The five cached level beans, in response order. They stay null until a successful response
     * with exactly five levels, and every click handler checks all five before acting.
     */
    private  WeekTaskBean.ListBeanX  listBeanBig1;
    private  WeekTaskBean.ListBeanX  listBeanBig2;
    private  WeekTaskBean.ListBeanX  listBeanBig3;
    private  WeekTaskBean.ListBeanX  listBeanBig4;
    private  WeekTaskBean.ListBeanX  listBeanBig5;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_task;
    }


    @Override
    protected void initView() {
        shadowLayout1=findViewById(R.id.shadowLayout1);
        tvTitle=findViewById(R.id.tvTitle);
        progressBar=findViewById(R.id.progressBar);

        level1=findViewById(R.id.level1);
        level2=findViewById(R.id.level2);
        level3=findViewById(R.id.level3);
        level4=findViewById(R.id.level4);
        level5=findViewById(R.id.level5);

        shadowLayout2=findViewById(R.id.shadowLayout2);
        tvTitle2=findViewById(R.id.tvTitle2);

        rvContent=findViewById(R.id.rvContent);

        // The default title fills the format string with the numeral for level one, matching
        // level1 being the only cell drawn as selected below.
        tvTitle2.setText(String.format(getString(R.string.common_jijitiaozhan),"一"));
        // Initial state before any data: nothing finished and level one selected. requestData
        // redraws all five cells once the list arrives.
        level1.setData("1",false,true);
        level2.setData("2",false,false);
        level3.setData("3",false,false);
        level4.setData("4",false,false);
        level5.setData("5",false,false);

        // A vertical list of TaskContentItem rows, filled later by setAdapterData.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(layoutManager1);
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);

        // Listeners are attached last because they reference the level cells and tvTitle2 found
        // above.
        initListener();
    }

    @Override
    protected void initData() {
        // The dialog is stopped in every callback of requestData, including a success that carries
        // no usable list.
        LoadingDialog.show(getActivity());
        requestData();
    }

    private void initListener() {
        // Selects level one. Unlike the first render, each cell's finished flag here comes from
        // its own is_finish value.
        level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five beans are cached together in requestData, so this check simply waits
                // for the first valid response.
                if (listBeanBig1!=null&& listBeanBig2!=null&& listBeanBig3!=null&& listBeanBig4!=null&& listBeanBig5!=null){
                    tvTitle2.setText(String.format(getString(R.string.common_jijitiaozhan),"一"));
                    level1.setData("1", listBeanBig1.getIs_finish()==1,true);
                    level2.setData("2", listBeanBig2.getIs_finish()==1,false);
                    level3.setData("3", listBeanBig3.getIs_finish()==1,false);
                    level4.setData("4", listBeanBig4.getIs_finish()==1,false);
                    level5.setData("5", listBeanBig5.getIs_finish()==1,false);
                    // When hasList rejects this level's list, setAdapterData is skipped and the
                    // recycler keeps showing the previously selected level's tasks.
                    if (CommonUtils.hasList(listBeanBig1.getList())){
                        List<WeekTaskBean.ListBeanX.ListBean> list =   listBeanBig1.getList();
                        setAdapterData(list);
                    }
                }
            }
        });
        // Same pattern as level one, with the numeral for two in the title and level2 as the only
        // selected cell.
        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBeanBig1!=null&& listBeanBig2!=null&& listBeanBig3!=null&& listBeanBig4!=null&& listBeanBig5!=null){
                    tvTitle2.setText(String.format(getString(R.string.common_jijitiaozhan),"二"));
                    level1.setData("1", listBeanBig1.getIs_finish()==1,false);
                    level2.setData("2", listBeanBig2.getIs_finish()==1,true);
                    level3.setData("3", listBeanBig3.getIs_finish()==1,false);
                    level4.setData("4", listBeanBig4.getIs_finish()==1,false);
                    level5.setData("5", listBeanBig5.getIs_finish()==1,false);
                    if (CommonUtils.hasList(listBeanBig2.getList())){
                        List<WeekTaskBean.ListBeanX.ListBean> list =   listBeanBig2.getList();
                        setAdapterData(list);
                    }
                }
            }
        });
        // Same pattern with the numeral for three and level3 selected.
        level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBeanBig1!=null&& listBeanBig2!=null&& listBeanBig3!=null&& listBeanBig4!=null&& listBeanBig5!=null){
                    tvTitle2.setText(String.format(getString(R.string.common_jijitiaozhan),"三"));
                    level1.setData("1", listBeanBig1.getIs_finish()==1,false);
                    level2.setData("2", listBeanBig2.getIs_finish()==1,false);
                    level3.setData("3", listBeanBig3.getIs_finish()==1,true);
                    level4.setData("4", listBeanBig4.getIs_finish()==1,false);
                    level5.setData("5", listBeanBig5.getIs_finish()==1,false);
                    if (CommonUtils.hasList(listBeanBig3.getList())){
                        List<WeekTaskBean.ListBeanX.ListBean> list =   listBeanBig3.getList();
                        setAdapterData(list);
                    }
                }
            }
        });
        // Same pattern with the numeral for four and level4 selected.
        level4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBeanBig1!=null&& listBeanBig2!=null&& listBeanBig3!=null&& listBeanBig4!=null&& listBeanBig5!=null){
                    tvTitle2.setText(String.format(getString(R.string.common_jijitiaozhan),"四"));
                    level1.setData("1", listBeanBig1.getIs_finish()==1,false);
                    level2.setData("2", listBeanBig2.getIs_finish()==1,false);
                    level3.setData("3", listBeanBig3.getIs_finish()==1,false);
                    level4.setData("4", listBeanBig4.getIs_finish()==1,true);
                    level5.setData("5", listBeanBig5.getIs_finish()==1,false);
                    if (CommonUtils.hasList(listBeanBig4.getList())){
                        List<WeekTaskBean.ListBeanX.ListBean> list =   listBeanBig4.getList();
                        setAdapterData(list);
                    }
                }
            }
        });
        // Same pattern with the numeral for five and level5 selected.
        level5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBeanBig1!=null&& listBeanBig2!=null&& listBeanBig3!=null&& listBeanBig4!=null&& listBeanBig5!=null){
                    tvTitle2.setText(String.format(getString(R.string.common_jijitiaozhan),"五"));
                    level1.setData("1", listBeanBig1.getIs_finish()==1,false);
                    level2.setData("2", listBeanBig2.getIs_finish()==1,false);
                    level3.setData("3", listBeanBig3.getIs_finish()==1,false);
                    level4.setData("4", listBeanBig4.getIs_finish()==1,false);
                    level5.setData("5", listBeanBig5.getIs_finish()==1,true);
                    if (CommonUtils.hasList(listBeanBig5.getList())){
                        List<WeekTaskBean.ListBeanX.ListBean> list =   listBeanBig5.getList();
                        setAdapterData(list);
                    }
                }
            }
        });
    }

    /**
     * The list replaces all adapter items in one call. A null list is treated as empty.
     */
    private void setAdapterData(List<WeekTaskBean.ListBeanX.ListBean> list) {
        // Builds a new list so the adapter gets fresh wrappers, one TaskContentItem per bean, in
        // the same order.
        List<IMultiItem> items = new ArrayList<>();
        for (WeekTaskBean.ListBeanX.ListBean bean : list != null ? list : new ArrayList<WeekTaskBean.ListBeanX.ListBean>()) {
            TaskContentItem item = new TaskContentItem(bean);
            items.add(item);
        }
        // An empty input therefore clears the recycler rather than keeping old rows.
        adapter.setData(items);
    }


    private void requestData() {
        // The listener receives the parsed response as an Object, which success casts to
        // WeekTaskBean.
        PublicApi.getRoomWeekTaskList(UserManager.user_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                WeekTaskBean weekTaskBean= (WeekTaskBean)o;
                if (weekTaskBean!=null){
                    // Anything other than exactly five levels is ignored. The cells keep their
                    // current state, the cached beans stay as they were, and only the loading
                    // dialog is stopped.
                    if (CommonUtils.hasList(weekTaskBean.getList())&&weekTaskBean.getList().size()==5){
                        List<WeekTaskBean.ListBeanX> list = weekTaskBean.getList();
                        //从那个index 开始结束
                        int indexTemp=-1;
                        // The loop does not break, so indexTemp ends at the highest finished
                        // index, not the first. For finish flags 1,1,0,1,0 it ends at 3.
                        for (int i=0;i<list.size();i++){
                            WeekTaskBean.ListBeanX beanX=list.get(i);
                            if (beanX.getIs_finish()==1){
                              indexTemp=  i;
                            }
                        }
                        // No level finished: level one is shown and selected, and the bar stays
                        // empty.
                        if (indexTemp==-1){//当前还没有,默认有第一个

                            incomPageSelectedBean=list.get(0);//默认进入那个页面

                            level1.setData("1", false,true);
                            level2.setData("2", false,false);
                            level3.setData("3", false,false);
                            level4.setData("4", false,false);
                            level5.setData("5", false,false);

                            // Bar values per case are 0 for none, then 15, 35, 55, 75 and 100 for
                            // last finished index 0 to 4.
                            setProgressData(0);

                            List<WeekTaskBean.ListBeanX.ListBean> listBean1 =  incomPageSelectedBean.getList();
                            setAdapterData(listBean1);
                        }else {//已经有是几个
                            // Each branch selects the level at indexTemp and shows that level's
                            // tasks.
                            if (indexTemp==0){//第一个刚开始
                                incomPageSelectedBean=list.get(indexTemp);

                                level1.setData("1", true,true);
                                level2.setData("2", false,false);
                                level3.setData("3", false,false);
                                level4.setData("4", false,false);
                                level5.setData("5", false,false);

                                setProgressData(15);

                                List<WeekTaskBean.ListBeanX.ListBean> listBean1 =  incomPageSelectedBean.getList();
                                setAdapterData(listBean1);
                            }else if (indexTemp==1){//第二个进行中
                                incomPageSelectedBean=list.get(indexTemp);

                                // On this first render, every cell up to indexTemp is drawn
                                // finished whatever its own is_finish says. Level clicks later
                                // redraw from each bean's real flag.
                                level1.setData("1", true,false);
                                level2.setData("2", true,true);
                                level3.setData("3", false,false);
                                level4.setData("4", false,false);
                                level5.setData("5", false,false);

                                setProgressData(35);

                                List<WeekTaskBean.ListBeanX.ListBean> listBean2 =  incomPageSelectedBean.getList();
                                setAdapterData(listBean2);
                            }else if (indexTemp==2){//第三个进行中
                                incomPageSelectedBean=list.get(indexTemp);

                                level1.setData("1", true,false);
                                level2.setData("2", true,false);
                                level3.setData("3", true,true);
                                level4.setData("4", false,false);
                                level5.setData("5", false,false);

                                setProgressData(55);

                                List<WeekTaskBean.ListBeanX.ListBean> listBean2 =  incomPageSelectedBean.getList();
                                setAdapterData(listBean2);
                            }else if(indexTemp==3){//第四个进行中
                                incomPageSelectedBean=list.get(indexTemp);

                                level1.setData("1", true,false);
                                level2.setData("2", true,false);
                                level3.setData("3", true,false);
                                level4.setData("4", true,true);
                                level5.setData("5", false,false);

                                setProgressData(75);

                                List<WeekTaskBean.ListBeanX.ListBean> listBean2 =  incomPageSelectedBean.getList();
                                setAdapterData(listBean2);
                            }else if(indexTemp==4){//第五个进行中
                                // With the last level finished, all five cells are drawn finished
                                // and the bar is full.
                                incomPageSelectedBean=list.get(indexTemp);

                                level1.setData("1", true,false);
                                level2.setData("2", true,false);
                                level3.setData("3", true,false);
                                level4.setData("4", true,false);
                                level5.setData("5", true,true);

                                setProgressData(100);

                                List<WeekTaskBean.ListBeanX.ListBean> listBean2 =  incomPageSelectedBean.getList();
                                setAdapterData(listBean2);
                            }
                        }

                        // Cached only after rendering, and only for a five-level reply; this is
                        // what enables the click handlers.
                        listBeanBig1=list.get(0);
                        listBeanBig2=list.get(1);
                        listBeanBig3=list.get(2);
                        listBeanBig4=list.get(3);
                        listBeanBig5=list.get(4);
                    }
                }
                // Reached for a null bean too, so the dialog never stays open after a successful
                // callback.
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                // Both failure callbacks show the message and close the dialog without touching
                // the views, so the default state from initView remains.
                ToastUtils.show(msg);
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.stop();
            }
        });
    }

    private void setProgressData(int i) {
        // Turns a whole percentage into a bar value by dividing by 100 through BigDecimalUtil with
        // 2 as its last argument, then scaling back. For example, 35 becomes 0.35, then 35.0, then
        // 35.
        double p = BigDecimalUtil.divide(CovertUtil.convertToDouble(i+"", 0), CovertUtil.convertToDouble("100", 0), 2);
        double zhuboMayTxPro = p * 100.0;
        progressBar.setProgress(CovertUtil.doubleToInt(zhuboMayTxPro));
    }


    /**
     * Wraps one task bean as a recycler row. The adapter asks it for its layout and then calls
     * convert to bind that row's views.
     */
    private class TaskContentItem implements IMultiItem {
        private WeekTaskBean.ListBeanX.ListBean bean;

        public TaskContentItem(WeekTaskBean.ListBeanX.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_radiostation_task;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivIcon = (ImageView) holder.find(R.id.ivIcon);
            TextView tvTitle = (TextView) holder.find(R.id.tvTitle);
            TextView tvNumber = (TextView) holder.find(R.id.tvNumber);
            ProgressBar progressBar = (ProgressBar) holder.find(R.id.progressBar);

            // The icon is loaded through GlideUtil into a circular image, using the view's own
            // context.
            GlideUtil.getInstance().loadCircleImage(ivIcon.getContext(),ivIcon,bean.getIcon());
            tvTitle.setText(bean.getName());
            // Shows finished over needed followed by the unit. For example, finish 3, need 10 and
            // an empty unit give "3/10".
            tvNumber.setText(bean.getFinish_num()+"/"+bean.getNeed_num()+bean.getUnit());

            // Row progress is finish/need scaled to a percentage the same way as setProgressData.
            // For example, 3 of 10 gives 0.3 and then a bar value of 30.
            double p = BigDecimalUtil.divide(CovertUtil.convertToDouble(bean.getFinish_num()+"", 0), CovertUtil.convertToDouble(bean.getNeed_num()+"", 0), 2);
            double zhuboMayTxPro = p * 100.0;
            progressBar.setProgress(CovertUtil.doubleToInt(zhuboMayTxPro));
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
