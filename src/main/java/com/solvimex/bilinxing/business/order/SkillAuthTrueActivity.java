/*
 * Lists the current user's certified skills, each with an on/off switch. initView sets up the
 * RecyclerView and the commit button, then fills listYes. It either parses the "data" extra as a
 * JSON array of OrderSkillBean or, when that extra is empty, requests the list from the server.
 * Both paths show the loading dialog, and fillMySkillList closes it and wraps each bean in a
 * SkillAuthTrueItem. Each item binds its row, sends a toggle request when its switch is tapped,
 * and opens the skill's edit screen when the row is tapped. The commit button opens
 * SkillAuthFalseActivity.
 */
package com.solvimex.bilinxing.business.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.order.bean.OrderSkillBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SkillAuthTrueActivity extends MyActivity {

    private RecyclerView rvYes;
    private TextView tvCommit;

    /**
     * Single adapter for rvYes; the items' switch callbacks also use it to rebind a changed row.
     */
    private SwiRcyAdapter adapterYes;

    /**
     * Filled from either the JSON extra or the server response; null until one of them arrives.
     */
    private ArrayList<OrderSkillBean> listYes;

    /**
     * Raw text of the "data" extra; null or empty selects the network path.
     */
    private String json;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_skill_auth_true;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rvYes = findViewById(R.id.rvYes);
        tvCommit = findViewById(R.id.tvCommit);

        // The adapter and listener are set before any data arrives, so fillMySkillList can hand
        // items straight to adapterYes.
        initRecyclerView();
        initListener();

        json = getIntent().getExtras().getString("data");
        if(!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds OrderSkillBean objects
            // rather than maps; malformed JSON makes fromJson throw.
            listYes = gson.fromJson(json,new TypeToken<ArrayList<OrderSkillBean>>(){}.getType());

            // Parsing is synchronous, so fillMySkillList stops this dialog right after it appears.
            LoadingDialog.show(this);

            fillMySkillList();
        }else{
            LoadingDialog.show(this);

            requestData();
        }


    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvYes.setLayoutManager(layoutManager);
        adapterYes = new SwiRcyAdapter();
        adapterYes.openAutoLoadMore(true);
        rvYes.setAdapter(adapterYes);
    }

    private void initListener(){
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToSkillAuthFalseActivity(SkillAuthTrueActivity.this);
            }
        });
    }

    /**
     * The loading dialog is stopped first, so both the parsed and the fetched paths end it here. A
     * null or empty list leaves the adapter as it was.
     */
    private void fillMySkillList(){
        LoadingDialog.stop();
        if(listYes != null && listYes.size() > 0){
            List<IMultiItem> items = new ArrayList<>();
            // The count is taken once and given to every item, so each row can tell whether it is
            // the last one.
            int size = listYes.size();
            for(int i = 0 ; i < listYes.size() ; i++){
                OrderSkillBean bean = listYes.get(i);

                items.add(new SkillAuthTrueItem(bean,size));
            }
            adapterYes.setData(items);
        }
    }

    /**
     * Uses the logged-in user's id and an empty second argument. On either failure callback the
     * dialog is closed, the error text is shown as a toast, and the list stays empty.
     */
    private void requestData(){
        PublicApi.requestUserSkillList(UserManager.getInstance().getUser_id(), "", new ResponseListener() {
            @Override
            public void success(Object object) {
                // The cast relies on requestUserSkillList delivering an ArrayList of
                // OrderSkillBean.
                listYes = (ArrayList<OrderSkillBean>) object;
                fillMySkillList();
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Row model for one OrderSkillBean; size is the list length when the item was created, used
     * only to find the last position.
     */
    private class SkillAuthTrueItem implements IMultiItem{

        private OrderSkillBean bean;

        private int size;

        public SkillAuthTrueItem(OrderSkillBean bean,int size){
            this.bean = bean;
            this.size = size;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_order_new_skill_auth_true;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ConstraintLayout rootView = (ConstraintLayout) holder.find(R.id.rootView);
            ImageView ivIcon = (ImageView) holder.find(R.id.ivIcon);
            TextView tvNickName = (TextView) holder.find(R.id.tvNickName);
            TextView tvLabel = (TextView) holder.find(R.id.tvLabel);
            ImageView ivSwitch = (ImageView) holder.find(R.id.ivSwitch);

            // Margins by position: with size 3, row 0 gets a 12dp top margin, row 2 a 12dp bottom
            // margin and row 1 none. The else branch resets margins because recycled row views
            // keep those set by an earlier binding. With a single row the first branch wins, so it
            // gets only the top margin.
            if(holder.getBindingAdapterPosition() == 0){
                RecyclerView.LayoutParams constraintParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                constraintParams.setMargins(DensityUtil.dip2px(rootView.getContext(), 0f),
                        DensityUtil.dip2px(rootView.getContext(), 12f),
                        DensityUtil.dip2px(rootView.getContext(), 0f),
                        DensityUtil.dip2px(rootView.getContext(), 0f)
                );
                rootView.setLayoutParams(constraintParams);
            }else if(holder.getBindingAdapterPosition() == size - 1){
                RecyclerView.LayoutParams constraintParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                constraintParams.setMargins(DensityUtil.dip2px(rootView.getContext(), 0f),
                        DensityUtil.dip2px(rootView.getContext(), 0f),
                        DensityUtil.dip2px(rootView.getContext(), 0f),
                        DensityUtil.dip2px(rootView.getContext(), 12f)
                );
                rootView.setLayoutParams(constraintParams);
            }else{
                RecyclerView.LayoutParams constraintParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                constraintParams.setMargins(0, 0, 0, 0);
                rootView.setLayoutParams(constraintParams);
            }

            // Loads item_img with rounded corners, using the qb_px_10 dimension in pixels as the
            // corner size.
            GlideUtil.getInstance().loadCornerImage(ivIcon.getContext(), ivIcon, bean.getItem_img(),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_10));

            tvNickName.setText(bean.getItem_name());
            tvLabel.setText(bean.getLabel_name());
            // Captured at bind time; the toggle handler below relies on a rebind after each
            // success to refresh it.
            final String status = bean.getStatus();
            if("1".equals(status)){
                ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(), R.drawable.switch_open));
            }else{
                ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(), R.drawable.switch_close));
            }
            ivSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that NoDoubleClickUtils flags as double clicks are dropped, and beans
                    // without an item_id send nothing.
                    if(NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    if(bean == null){
                        return;
                    }
                    if(!TextUtils.isEmpty(bean.getItem_id())){
                        LoadingDialog.show(ivSwitch.getContext());
                        // Sends the opposite of the bound status: "1" becomes "0", and any other
                        // value, including null, becomes "1".
                        String action = "1".equals(status) ? "0" : "1";
                        PublicApi.requestSkillOpenUpdate(bean.getItem_id(), action, new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                LoadingDialog.stop();
                                if("1".equals(action)){
                                    ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(), R.drawable.switch_open));
                                }else{
                                    ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(), R.drawable.switch_close));
                                }
                                // Updating the bean and calling notifyItemChanged makes convert
                                // run again, so status and action are captured anew. Without the
                                // rebind the next tap would send the same action again.
                                bean.setStatus(action);
                                adapterYes.notifyItemChanged(holder.getBindingAdapterPosition());
                            }

                            @Override
                            public void error(String error) {
                                // On failure the switch image and the bean keep their previous
                                // state.
                                LoadingDialog.stop();
                                ToastUtils.show(error);
                            }

                            @Override
                            public void onCodeError(int code, String error) {
                                LoadingDialog.stop();
                                ToastUtils.show(error);
                            }
                        });
                    }
                }
            });

            // A row tap opens the add-info screen in edit mode with this skill's ids and ignores
            // double clicks. Unlike the switch, it does not check bean for null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFix",true);
                    bundle.putString("user_item_id", bean.getUser_item_id());
                    bundle.putString("item_id", bean.getItem_id());
                    LauncherActivity.goToSkillAuthFalseAddInfoActivity(v.getContext(),bundle);
                }
            });
        }
    }
}
