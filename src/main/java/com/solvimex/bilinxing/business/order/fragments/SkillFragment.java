/*
 * Lists another user's skills and opens an order dialog when one is picked. After the view is set
 * up, initData shows a loading dialog and requests the skill list for mUserCode. Every callback
 * stops the loading dialog, failures show a toast, and a non-empty result replaces the list with
 * one row per skill. A row's callback merges the user's profile from userBean with the picked
 * skill into a PlaceOrderPackageBean, then shows PlaceOrderDialog on this fragment's child
 * fragment manager.
 */
package com.solvimex.bilinxing.business.order.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.business.order.bean.OrderSkillBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderPackageBean;
import com.solvimex.bilinxing.business.order.cell.SkillItem;
import com.solvimex.bilinxing.business.order.dialog.PlaceOrderDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户技能列表
 */
public class SkillFragment extends MyLazyFragment {

    private RecyclerView rvSkill;

    /**
     * Code of the user whose skills are listed; it is sent with the skill list request.
     */
    private String mUserCode;
    private UserHomeBean userHomeBean;

    /**
     * Profile of the viewed user, the source of the avatar, gender, nickname and ids in the order;
     * while it is null, picking a skill does nothing.
     */
    private UserBean userBean;

    private SwiRcyAdapter adapter;

    /**
     * The user code and beans are held in fields set here; the user code and userBean also go into
     * the arguments bundle (userHomeBean is not read by this page).
     */
    public SkillFragment(String userCode, UserHomeBean userHomeBean, UserBean userBean) {
        mUserCode = userCode;
        this.userHomeBean = userHomeBean;
        this.userBean = userBean;
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userCode);
        bundle.putSerializable("userBean", userBean);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public SkillFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the no-argument constructor leaves mUserCode null, so this branch restores both
        // values after the system recreates the fragment; userHomeBean is not in the arguments and
        // stays null in that case.
        if (mUserCode == null && getArguments() != null) {
            mUserCode = getArguments().getString("userCode");
            userBean = (UserBean) getArguments().getSerializable("userBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_new_skill;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        rvSkill = (RecyclerView) findViewById(R.id.rvSkill);
        rvSkill.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SwiRcyAdapter();
        rvSkill.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loading dialog stays up until one of the three callbacks in requestData stops it.
        LoadingDialog.show(mContext);
        requestData();
    }

    private void requestData() {
        PublicApi.requestUserSkillList(mUserCode, "1", new ResponseListener() {
            @Override
            public void success(Object data) {
                LoadingDialog.stop();
                List<OrderSkillBean> dataList = (List<OrderSkillBean>) data;
                // A null or empty result leaves the adapter untouched, so any rows already shown
                // remain.
                if (dataList != null && dataList.size() > 0) {
                    List skillItemList = new ArrayList<>();
                    for (OrderSkillBean dataBean : dataList) {
                        // Each row gets its own listener, which casts whatever the row reports to
                        // OrderSkillBean; any other type would throw a ClassCastException.
                        skillItemList.add(new SkillItem("userhome", dataBean, new CompleteListener() {
                            @Override
                            public void complete(Object s) {
                                super.complete(s);
                                OrderSkillBean skillBean = (OrderSkillBean) s;
                                if (userBean != null && skillBean != null) {
                                    PlaceOrderPackageBean bean = new PlaceOrderPackageBean();
                                    // The order starts at a quantity of one with an empty total
                                    // price and remark; the item ids, name, spec and price come
                                    // from the picked skill.
                                    bean.setFromType("1");

                                    bean.setAvatar(userBean.getAvatar());
                                    bean.setGender(userBean.getGender());
                                    bean.setNickName(userBean.getNickname());

                                    bean.setUser_uid(userBean.getUser_uid());
                                    bean.setUser_id(userBean.getUser_id());

                                    bean.setItem_id(skillBean.getItem_id());
                                    bean.setItem_name(skillBean.getItem_name());
                                    bean.setUser_item_id(skillBean.getUser_item_id());
                                    bean.setSingle_spec(skillBean.getSingle_spec());
                                    bean.setPrice(skillBean.getPrice());
                                    bean.setNumber("1");
                                    bean.setPay_total_price("");
                                    bean.setRemark("");

                                    // Showing the dialog on the child fragment manager ties it to
                                    // this page.
                                    new PlaceOrderDialog(bean).show(getChildFragmentManager());

                                }
                            }
                        }));
                    }
                    adapter.setData(skillItemList);
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                // Each of the three callbacks ends the loading state first, so the dialog is not
                // left up after a failed request.
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });

    }


}
