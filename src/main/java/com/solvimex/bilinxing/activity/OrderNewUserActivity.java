/*
 * Lets a user set up an order from a cloud of user tags and three pickers: project, gender and
 * spend. initView starts two independent server requests. One fills the tag cloud, and the other
 * stores orderInitBean and sets a default gender. Each picker's dialog writes its choice into
 * tagId, genderId or spendType, and confirm passes those three values in a Bundle to the main
 * activity with the type "order". The spend picker depends on orderInitBean, so it does nothing
 * until the init response has arrived.
 */
package com.solvimex.bilinxing.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.TagCloudViewAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.OrderInitBean;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.OrderChooseGenderDialog;
import com.solvimex.bilinxing.dialog.OrderChooseItemDialog;
import com.solvimex.bilinxing.dialog.OrderChooseSpendDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.Utlis;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.List;

public class OrderNewUserActivity extends MyActivity {
    @BindView(R.id.tag_cloud_view)
    TagCloudView tagCloudView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.tv1)
    TextView tv1;
    private OrderInitBean orderInitBean;
    /**
     * tagId stays null until a project is picked and genderId until the init response or a gender
     * pick. spendType starts at "2". Confirm sends whatever values are current at that moment,
     * nulls included.
     */
    private String tagId, genderId,spendType="2";

    @Override
    protected void initView() {
        // Both requests run asynchronously and their responses can arrive in either order.
        // addListener runs right away, so the touch handling works before any tags are loaded.
        getUsers();
        getOrderInfoInit();
        addListener();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_new_user;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * The body is empty and never calls super, so the back key does nothing and the screen closes
     * only through confirm or cancel.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv_project, R.id.tv_gender, R.id.tv_spend, R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                // The project dialog always opens with an empty initial value. Its callback casts
                // the result to SkillBean and shows tag_name while keeping id as tagId.
                new OrderChooseItemDialog("", new CompleteListener() {
                    @Override
                    public void complete(Object param) {
                        SkillBean skillBean = (SkillBean) param;
                        tvProject.setText(skillBean.getTag_name());
                        tagId = skillBean.getId();
                    }
                }).show(getSupportFragmentManager());

                break;
            case R.id.tv_gender:
                // Unlike the project dialog, this one receives the current genderId, which may
                // already come from the init response.
                new OrderChooseGenderDialog(genderId, new CompleteListener() {
                    @Override
                    public void complete(Object param) {
                        SkillBean skillBean = (SkillBean) param;
                        tvGender.setText(skillBean.getTag_name());
                        genderId = skillBean.getId();
                    }
                }).show(getSupportFragmentManager());

                break;
            case R.id.tv_spend:
                // Until getOrderInfoInit succeeds, taps on the spend field are ignored, because
                // the dialog needs the init data.
                if (orderInitBean == null) {
                    return;
                }
                // This callback uses the two-argument complete. spendType is always overwritten,
                // but the label changes only when the returned name is not empty.
                new OrderChooseSpendDialog("2", orderInitBean, new CompleteListener() {
                    @Override
                    public void complete(Object type, Object name) {
                        spendType = (String) type;
                        String spendName = (String) name;
                        if (!Utlis.isEmp(spendName)) {
                            tvSpend.setText(spendName);
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_confirm:
                // The keys tagId, genderId and spendType are what the receiving side reads. The
                // activity finishes right after launching, so it leaves the back stack.
                Bundle b = new Bundle();
                b.putString("tagId", tagId);
                b.putString("genderId", genderId);
                b.putString("spendType", spendType);
                LauncherActivity.goToMainActivityWithType(getContext(), "order", b);
                finish();
                break;
            case R.id.tv_cancel:
                finish();

                break;
        }
    }

    private void addListener() {
        // Single-element arrays let the anonymous listener update the touch-down position from
        // inside its callback.
        int[] lastX = new int[1];
        int[] lastY = new int[1];
        tagCloudView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every event the parent is first asked not to intercept, so the cloud gets the
                // whole gesture unless the move check below hands it back.
                tagCloudView.getParent().requestDisallowInterceptTouchEvent(true);
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX[0] = x;
                        lastY[0] = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The distances are measured from the ACTION_DOWN point, because the last
                        // position is not updated on move. For example, down at (100,200) and move
                        // to (110,160) gives dx=10 and dy=-40.
                        int dx = x - lastX[0];
                        int dy = y - lastY[0];
                        // When vertical motion dominates, as in that example where 10 < 40, the
                        // parent may intercept again. A mostly horizontal drag stays with the
                        // cloud.
                        if (Math.abs(dx) < Math.abs(dy)) {
                            tagCloudView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                // Returning false keeps the event unconsumed here, so the TagCloudView still runs
                // its own touch handling.
                return false;
            }
        });
    }

    private void getOrderInfoInit() {
        PublicApi.getCallInit(new ResponseListener() {
            @Override
            public void success(Object param) {
                orderInitBean = (OrderInitBean) param;
                // tv1 is filled from the getString format R.string.new_order_card_num with the
                // prop count and prop name from the init response.
                tv1.setText(getString(R.string.new_order_card_num, orderInitBean.getProp_num(), orderInitBean.getProp_name()));
                // A user gender above 1 picks the xb2 label and genderId "1"; any other value
                // picks xb1 and "2". For example, gender 2 gives genderId "1".
                String gender = UserManager.getInstance().getUserBean().getGender() > 1 ? getString(R.string.logon_actionbar_xb2) : getString(R.string.logon_actionbar_xb1);
                genderId = UserManager.getInstance().getUserBean().getGender() > 1 ? "1" : "2";
                tvGender.setText(gender);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    private void getUsers() {
        PublicApi.getCallAllUser(new ResponseListener() {
            @Override
            public void success(Object param) {
                // The click handler indexes this same list, which assumes the tag positions match
                // the order the adapter was given.
                final List userBeans = (List) param;
                TagCloudViewAdapter tagCloudViewAdapter = new TagCloudViewAdapter(getContext(), userBeans);
                tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, int position) {
                        LauncherActivity.goToUserHomeActivity(getContext(), ((UserBean) userBeans.get(position)).getUser_id());
                    }
                });
                tagCloudView.setAdapter(tagCloudViewAdapter);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
