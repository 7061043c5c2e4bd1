/*
 * Shows a centred dialog of recommended users to greet. bindView sets up a three-column grid and
 * loads the users, and each load marks every user selected and resets count to the list size.
 * Tapping a cell toggles that user and adjusts count. Confirm sends the greeting from the same
 * response to each selected user over IM, then closes. sayHiBean and count are shared by the load
 * callback, the item click handlers and chat.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SayHiBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼 弹窗
 */
public class SayHiDialog extends BaseBottomDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private SwiRcyAdapter adapter;
    /**
     * Number of selected users. It is set to the number of loaded users on each load, when every loaded user is marked
     * selected. Each toggle adds or subtracts one.
     */
    private int count = 9;
    private SayHiBean sayHiBean;

    public SayHiDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_say_hi;
    }

    @Override
    public void bindView(View view) {
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerview.setAdapter(adapter);
        // A gender value above 1 picks one title string; every other value picks the other.
        tvTitle.setText(getString(R.string.choose_s_with_heart, UserManager.getInstance().getUserBean().getGender() > 1 ? getString(R.string.logon_actionbar_xb2) : getString(R.string.logon_actionbar_xb1)));
        getData();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                chat();
                break;
            case R.id.tv_refresh:
                getData();
                break;
        }
    }

    private void getData() {
        PublicApi.getCallUserRecommend(new ResponseListener() {
            @Override
            public void success(Object data) {
                // Each successful load replaces the previous response, so a refresh drops earlier
                // selections. The error callback leaves the current list and count untouched.
                sayHiBean = (SayHiBean) data;
                // Example: a response with six users sets count to 6 and shows all six ticked.
                // Unticking two brings count to 4, and confirm then messages those four.
                count = sayHiBean.getUser_info().size();
                List<IMultiItem> dataList = new ArrayList<>();
                for (UserBean user : sayHiBean.getUser_info()) {
                    user.setChooseLocal(true);
                    dataList.add(new UserItem(user));
                }
                adapter.setData(dataList);
            }

            @Override
            public void error(String errMsg) {

            }
        });
    }

    private void chat() {
        // Until the first load succeeds there are no users, so confirm does nothing.
        if (sayHiBean == null) {
            return;
        }
        if (count == 0) {
            ToastUtils.show("请选择打招呼的对象哟");
            return;
        }
        for (UserBean user : sayHiBean.getUser_info()) {
            if (user.isChooseLocal()) {
                // User ids are parsed as ints for the IM call, so a non-numeric id throws
                // NumberFormatException and stops the loop.
                RoogYunIMManager.getInstance().sendTextMess(Integer.parseInt(user.getUser_id()), sayHiBean.getGreet());
            }
        }
        // The success toast and dismiss follow the loop without waiting for any send result.
        ToastUtils.show(getString(R.string.regieter_chenggong));
        dismiss();
    }

    /**
     * Wraps one UserBean for the adapter. The selection flag lives on the bean itself, so it
     * survives rebinding.
     */
    class UserItem implements IMultiItem {

        UserBean userBean;

        public UserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivChoose = holder.findImage(R.id.iv_choose);
            // Only the first image is shown; an empty image list would throw here.
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), (String) userBean.getImages().get(0));
            holder.findText(R.id.tv_name).setText(userBean.getNickname());
            if (userBean.isChooseLocal()) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first and count then moves toward the new state, which
                    // keeps count equal to the number of ticked users. notifyDataSetChanged
                    // rebinds every cell to redraw the ticks.
                    userBean.setChooseLocal(!userBean.isChooseLocal());
                    count = userBean.isChooseLocal() ? count + 1 : count - 1;
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_say_hi_user;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }
}
