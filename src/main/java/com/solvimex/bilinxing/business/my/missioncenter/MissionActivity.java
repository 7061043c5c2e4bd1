/*
 * Builds a task center screen as one vertical list that is filled by two chained network calls:
 * sign-in state first, then task groups, with the combined rows handed to one shared adapter. Each
 * row type implements IMultiItem, giving its layout and binding itself in convert. Task rows and
 * the sign-in row each host a nested horizontal list of TaskGiftItem reward cells. Claiming a
 * reward or confirming sign-in changes the local beans and then redraws through the outer adapter,
 * and pull-to-refresh reruns the same load.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.bean.TaskDataBean;
import com.solvimex.bilinxing.ui.SignInItemView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.GetTaskDialog;
import com.solvimex.bilinxing.widget.MyToolsShowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 任务中心
 */
public class MissionActivity extends MyActivity {
    /**
     * Set by MissionActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * The one outer adapter; the item classes also call notifyDataSetChanged on it after changing
     * their beans, so it must be set before any load completes or any row is clicked.
     */
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The spinner is cleared at once instead of when loading finishes; the reload builds a
        // fresh item list and replaces the adapter data.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
                getNewUserData();

            }
        });

        // getNewUserData's callbacks and the item click handlers all read this field.
        swiRcyAdapter = new SwiRcyAdapter();
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        getStatusBarConfig().statusBarDarkFont(false).init();

    }

    @Override
    protected void initData() {
        getNewUserData();
    }

    @Override
    protected void mainEven(MessageBean message) {
    }

    @Override
    protected void backgroundEven(MessageBean message) {
    }

    /**
     * Rows are the sign-in row, if any, followed by one row per task across all groups. The task
     * call is only made from the sign-in success callback, so a sign-in error skips loading tasks
     * as well and leaves the list as it was. Errors from either call are ignored. Example: sign-in
     * plus group A with two tasks and group B with one task gives four rows: sign-in, A1 titled A,
     * A2 untitled, B1 titled B.
     */
    private void getNewUserData() {
        // A new list per call, captured by both callbacks, so a refresh replaces rows instead of
        // appending to them.
        List<IMultiItem> items = new ArrayList<>();
        PublicApi.getSingIn(new ResponseListener() {
            @Override
            public void success(Object o) {
                // A null sign-in result only omits that row; the task request still goes out.
                if(o != null){
                    SiginInBean bean = (SiginInBean) o;
                    items.add(new MissionActivity.TaskQDItem(bean));
                }
                PublicApi.getTaskList(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        if(o != null){
                            ArrayList<TaskDataBean> dataList = (ArrayList<TaskDataBean>) o;
                            for (int i = 0; i<dataList.size(); i++){
                                TaskDataBean dataBeans = dataList.get(i);
                                for (int j = 0; j < dataBeans.getList().size(); j++){
                                    // Only the first task of a group carries the group title; the
                                    // rest get "" so convert hides the header.
                                    items.add(new TaskListDataItem(dataBeans.getList().get(j),j == 0? dataBeans.getTitle():""));
                                }
                            }
                        }
                        // Runs even when the task result is null, so the sign-in row can still
                        // appear alone.
                        swiRcyAdapter.setData(items);
                    }

                    @Override
                    public void error(String e) {

                    }
                });
            }

            @Override
            public void error(String e) {

            }
        });
    }

    private void getDailyData(){
    }

    /**
     * One task row: an optional group header, a button whose text and action depend on the task
     * status, and a horizontal list of the task's prop rewards.
     */
    public class TaskListDataItem implements IMultiItem{
        private TaskDataBean.ListBean listBean;
        /**
         * Nested layout manager and adapter, kept on the item so that later binds of the same item
         * can reuse them.
         */
        private LinearLayoutManager linearLayoutManagers;
        private SwiRcyAdapter swiRcyAdapters;
        private String title;

        public TaskListDataItem(TaskDataBean.ListBean listBean,String title) {
            this.listBean = listBean;
            this.title = title;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_task_rw;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            LinearLayout ll = (LinearLayout) holder.find(R.id.ll_title);
            // An empty title hides the header; only the first task of each group has a non-empty
            // title.
            if(Utlis.isEmp(title)){
                ll.setVisibility(View.GONE);
            }else{
                ll.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_type_title,title);
            }
            holder.setText(R.id.tv_title,listBean.getName());
            TextView textView = holder.findText(R.id.tv_qd_qd);
            // Status 0 runs the task's action, 1 claims the reward, and 2 is shown dimmed as done.
            // Any other status sets nothing, so the recycled view keeps whatever an earlier bind
            // left on it.
            switch (listBean.getStatus()){
                case 0:
                    textView.setText(R.string.qw);
                    textView.setAlpha(1f);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the task's action value to Utlis.dealWithAction together with
                            // the fragment manager, which is used for any dialog it opens.
                            Utlis.dealWithAction(getContext(),listBean.getAction(),getSupportFragmentManager());
                        }
                    });
                    break;
                case 1:
                    textView.setText(R.string.linqu);
                    textView.setAlpha(1f);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The numeric id is turned into a string by concatenation before the
                            // request is made.
                            PublicApi.getTaskReward(listBean.getId()+"", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // The dialog appears only while the stored GetTaskDialog_ishow
                                    // value is still "0", which is also the default when nothing
                                    // is stored.
                                    String isShow = (String) SharedPreferenceUtil.get(getContext(),"GetTaskDialog_ishow","0");
                                    if(isShow.equals("0")){
                                        new GetTaskDialog().show(getSupportFragmentManager());
                                    }
                                    toast(getString(R.string.linquchenggong));
                                    // Marking the bean done and redrawing the outer adapter turns
                                    // the button into its done state without reloading from the
                                    // server.
                                    listBean.setStatus(2);
                                    swiRcyAdapter.notifyDataSetChanged();
                                }
                                @Override
                                public void error(String msg) {
                                    toast(msg);
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    textView.setText(R.string.wc);
                    textView.setAlpha(0.5f);
                    // An empty listener replaces the one an earlier bind of this recycled view may
                    // have set.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    break;
            }

            RecyclerView recyclerView = (RecyclerView) holder.find(R.id.src);

            // The nested adapter is created once per item and reused on later binds of the same
            // item. A new horizontal layout manager is created whenever the item binds to a
            // nested list that does not already hold its current one.
            if(swiRcyAdapters == null){
                swiRcyAdapters = new SwiRcyAdapter();

            }
            if(recyclerView.getLayoutManager() != linearLayoutManagers){
                linearLayoutManagers = new LinearLayoutManager(getContext());
                linearLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManagers);
            }
            recyclerView.setAdapter(swiRcyAdapters);
            // A fresh list on each bind, so rewards do not pile up on the reused nested adapter.
            List<IMultiItem> items = new ArrayList<>();

            for (TaskDataBean.ListBean.PropBean propBean : listBean.getProp()){
                // Passes 0 as the drawable and the prop's image URL; TaskGiftItem loads that URL
                // unless it is empty, and keeps propBean for its click dialog.
                items.add(new TaskGiftItem(0,propBean.getName(),propBean.getData_image(),propBean));
            }
            swiRcyAdapters.setData(items);
        }
    }

    /**
     * The sign-in row: shows how many days the scan counted and the reward of one chosen entry,
     * with a button that signs in or reopens the sign-in dialog.
     */
    public class TaskQDItem implements IMultiItem{
        private SiginInBean siginInBean;
        private LinearLayoutManager linearLayoutManagers;
        private SwiRcyAdapter swiRcyAdapters;
        public TaskQDItem(SiginInBean siginInBean) {
            this.siginInBean = siginInBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_task_qd;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Blank placeholders stay in use when the list is empty or nothing matches the scan.
            SiginInBean.siginInList nextSignIn = new SiginInBean.siginInList();

            SiginInBean.siginInList preSiginInList = new SiginInBean.siginInList();
            int posInt = 0;
            boolean hasUnchecked = false;
            // Walks the entries in order, remembering the last checked one and stopping at the
            // first unchecked one; posInt counts every visited entry, including the unchecked one.
            // Example: flags 1,1,0,0 give posInt 3, preSiginInList as the second entry and
            // nextSignIn as the third. With no unchecked entry, posInt equals the list size.
            for (SiginInBean.siginInList aSin : this.siginInBean.list){
                posInt++;
                if(aSin.getIs_check_signin() == 1){
                    preSiginInList = aSin;
                }else if(aSin.getIs_check_signin() == 0){
                    nextSignIn = aSin;
                    hasUnchecked = true;
                    break;
                }
            }

            RecyclerView recyclerView = (RecyclerView) holder.find(R.id.src);

            // Manager and adapter are created together once per item; both are attached again on
            // every bind because the row view may be recycled.
            if(swiRcyAdapters == null){
                swiRcyAdapters = new SwiRcyAdapter();
                linearLayoutManagers = new LinearLayoutManager(getContext());
                linearLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
            }
            recyclerView.setLayoutManager(linearLayoutManagers);
            recyclerView.setAdapter(swiRcyAdapters);

            TextView textView = holder.findText(R.id.tv_qd_qd);
            textView.setBackgroundResource(R.drawable.shape_maincolor2_100);
            // Already signed today: shows the last checked entry instead and takes one off the
            // count when an unchecked entry was counted. Example: flags 1,1,0,0 then give posInt
            // 2 and the second entry.
            if(siginInBean.getIs_today_check_signin() == 1){  //今日已签到
                // Once signed today, the row shows the reward of the last checked entry instead of
                // the next one.
                nextSignIn = preSiginInList;
                textView.setAlpha(0.5f);
                if(hasUnchecked){
                    posInt--;
                }
                textView.setText(getString(R.string.yiqiandao));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fetches sign-in state again and shows it in NewUserSignInDialog; the new
                        // bean replaces the stored one, but this row is not redrawn here.
                        PublicApi.getSingIn(new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                siginInBean = (SiginInBean) data;
                                new NewUserSignInDialog(siginInBean).show(getSupportFragmentManager());
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    }
                });
            }else {  //未签到
                textView.setAlpha(1f);
                textView.setClickable(true);
                textView.setText(getString(R.string.qiandao));
                // Captures the entry chosen by the scan so that the dialog click can mark that
                // exact entry.
                SiginInBean.siginInList aSin1 = nextSignIn;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicApi.getSingIn(new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                siginInBean = (SiginInBean) data;
                                NewUserSignInDialog newUserSignInDialog = new NewUserSignInDialog(siginInBean);
                                newUserSignInDialog.setClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sets the fetched bean's today flag and the captured
                                        // entry's flag, then redraws the outer adapter, so the
                                        // next bind takes the signed-today branch without
                                        // reloading.
                                        siginInBean.setIs_today_check_signin(1);
                                        aSin1.setIs_check_signin(1);
                                        swiRcyAdapter.notifyDataSetChanged();
                                    }
                                });
                                newUserSignInDialog.show(getSupportFragmentManager());
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    }
                });
            }
            // Fills the title string resource with posInt as text, for example 3 from the flags
            // 1,1,0,0 when today is not yet signed.
            holder.setText(R.id.tv_title,String.format(getString(R.string.qiandaojiangliduostian),posInt+""));
            List<IMultiItem> items = new ArrayList<>();
            int res = 0;
            // show_img values 0, 1 and 2 choose a drawable; any other value leaves res at 0.
            switch (nextSignIn.getShow_img()){
                case 0:
                    res = R.drawable.jindou;
                    break;
                case 1:
                    res = R.drawable.sign_new_user_gift;
                    break;
                case 2:
                    res = R.drawable.sign_suprise_gift;
                    break;
            }
            // The empty image string makes TaskGiftItem show res with a click that does nothing.
            items.add(new TaskGiftItem(res,nextSignIn.getPearl_number(),""));
            swiRcyAdapters.setData(items);
        }
    }


    /**
     * A seven-day sign-in grid made of seven SignInItemView cells filled from the bean's list.
     */
    public class TaskQDNewItem implements IMultiItem{
        private SignInItemView signInItemView1,signInItemView2,signInItemView3,
        signInItemView4,signInItemView5,signInItemView6,signInItemView7;
        private SiginInBean siginInBean;
        private LinearLayoutManager linearLayoutManagers;
        private SwiRcyAdapter swiRcyAdapters;
        public TaskQDNewItem(SiginInBean siginInBean) {
            this.siginInBean = siginInBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_task_qd_new;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            SiginInBean.siginInList nextSignIn = new SiginInBean.siginInList();
            SiginInBean.siginInList preSiginInList = new SiginInBean.siginInList();

            signInItemView1 = (SignInItemView) holder.find(R.id.sing_in_item1);
            signInItemView2 = (SignInItemView) holder.find(R.id.sing_in_item2);
            signInItemView3 = (SignInItemView) holder.find(R.id.sing_in_item3);
            signInItemView4 = (SignInItemView) holder.find(R.id.sing_in_item4);
            signInItemView5 = (SignInItemView) holder.find(R.id.sing_in_item5);
            signInItemView6 = (SignInItemView) holder.find(R.id.sing_in_item6);
            signInItemView7 = (SignInItemView) holder.find(R.id.sing_in_item7);
            TextView textView = (TextView) holder.find(R.id.tv_qd_qd);
            // Always reads seven entries, so the bean's list must hold at least seven or get
            // throws IndexOutOfBoundsException.
            for (int i = 0; i < 7 ; i++) {
                getSignInItemList().get(i).setDay(siginInBean.getList().get(i).getDay());
                getSignInItemList().get(i).setName(siginInBean.getList().get(i).getPearl_number());
                switch (siginInBean.getList().get(i).getShow_img()){
                    case 0:
                        getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.jindou));
                        break;
                    case 1:
                        getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.sign_three));
                        break;
                    case 2:
                        getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.sign_seven));
                        break;
                }
                // Type 1 marks a checked day, and 2 marks an unchecked day that is first or
                // follows a checked one. Any other unchecked day gets 0. Example: flags
                // 1,1,0,0,0,0,0 give types 1,1,2,0,0,0,0. Flags other than 0 or 1 leave the cell's
                // type unchanged.
                if(siginInBean.getList().get(i).getIs_check_signin() == 1){  //已签到
                    getSignInItemList().get(i).setType(1);
                }else if(siginInBean.getList().get(i).getIs_check_signin() == 0){ //未签到
                    if(i == 0){
                        getSignInItemList().get(i).setType(2);
                    }else if(siginInBean.getList().get(i -1).getIs_check_signin() == 1){
                        getSignInItemList().get(i).setType(2);
                    }else {
                        getSignInItemList().get(i).setType(0);
                    }
                }
            }
            // Only the signed-today case changes the button; otherwise it keeps its layout state
            // or whatever an earlier bind set.
            if(siginInBean.getIs_today_check_signin() == 1){
                textView.setClickable(false);
                textView.setText(getResources().getString(R.string.jinriyiqiandao));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_100_shadow));
            }
        }

        /**
         * Builds a new list on each call from the cell fields that convert assigned, so it must
         * not be called before those assignments.
         */
        private List<SignInItemView> getSignInItemList(){
            List<SignInItemView> list = new ArrayList<>();
            list.add(signInItemView1);
            list.add(signInItemView2);
            list.add(signInItemView3);
            list.add(signInItemView4);
            list.add(signInItemView5);
            list.add(signInItemView6);
            list.add(signInItemView7);
            return list;
        }
    }

    /**
     * One reward cell. An empty img shows the local drawable img_id with a click that does
     * nothing. Otherwise the cell loads img through GlideUtil and a click opens MyToolsShowDialog
     * with propBean. The three-argument constructor leaves propBean null.
     */
    public class TaskGiftItem implements IMultiItem{
        private int img_id;
        private String img;
        private String des;
        private TaskDataBean.ListBean.PropBean propBean;

        public TaskGiftItem(int img_id, String des,String img) {
            this.img_id = img_id;
            this.des = des;
            this.img = img;
        }

        public TaskGiftItem(int img_id, String des,String img, TaskDataBean.ListBean.PropBean propBean) {
            this.img_id = img_id;
            this.des = des;
            this.img = img;
            this.propBean = propBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_task_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv);
            iv.setBackgroundResource(R.drawable.shape_edittext_color_8);
            // Utlis.isEmp on the image URL chooses between the local drawable and the remote
            // image.
            if(Utlis.isEmp(img)){
                iv.setImageResource(img_id);
                // The no-op listener replaces any click an earlier bind put on this recycled view.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MyToolsShowDialog(propBean).show(getSupportFragmentManager());
                    }
                });
                GlideUtil.getInstance().loadImage(getContext(),iv,img);
            }

            holder.setText(R.id.tv_title,des);
        }
    }

    /**
     * A header row that only sets its text.
     */
    class TitleItem implements IMultiItem{

        String text;

        public TitleItem(String text) {
            this.text = text;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mission_title;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_title).setText(text);
        }
    }


    /**
     * A row that only inflates its layout and binds nothing.
     */
    class DailyItem implements IMultiItem{

        @Override
        public int getLayoutRes() {
            return R.layout.item_mission_dust_daily;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

        }
    }

    /**
     * A weekly sign-in row whose seek bar shows progress and cannot be changed by touch.
     */
    class WeekSignItem implements IMultiItem{

        @Override
        public int getLayoutRes() {
            return R.layout.item_week_sign;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // consume touches so the seek bar cannot be dragged
            ((SeekBar) holder.find(R.id.seek)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * A row that only inflates its layout and binds nothing.
     */
    class WeekDailyItem implements IMultiItem{

        @Override
        public int getLayoutRes() {
            return R.layout.item_week_mission_view;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

        }
    }
}
