/*
 * Shows one group member's card. It reads a group id and a user id from the launching intent,
 * fetches that member, and fills in the avatar, name, uid, wealth and charm balances and join
 * time. It also decides which action buttons to show. Clicks then act on the fetched memberBean:
 * kicking the member out, toggling admin status with the button and label updated locally on
 * success, or opening the user's home page. The three member actions return early until the fetch
 * has filled memberBean with a user.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GroupMemberBean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;

public class GroupMembercardActivity extends MyActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.canael)
    TextView canael;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.membersImage)
    ImageView membersImage;
    @BindView(R.id.membersLabel)
    TextView membersLabel;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.memberAge)
    TextView memberAge;
    @BindView(R.id.memberCf)
    TextView memberCf;
    @BindView(R.id.memberMl)
    TextView memberMl;
    @BindView(R.id.addGroupTime)
    TextView addGroupTime;
    @BindView(R.id.exitTv)
    TextView exitTv;
    @BindView(R.id.exitGl)
    TextView exitGl;
    @BindView(R.id.user_Rl)
    RelativeLayout userRl;
    /**
     * getGroupId is used by every request this screen sends, while userId is used only by the
     * member fetch.
     */
    private String getGroupId;
    private String userId;
    public static final String GROUP_ID = "group_id";
    public static final String USER_ID = "user_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_membercard;
    }

    @Override
    protected void initView() {
        getGroupId = getIntent().getStringExtra(GROUP_ID);
        userId = getIntent().getStringExtra(USER_ID);
        // If either key is missing, the screen closes and the title is not set.
        if (getGroupId == null || userId == null) {
            finish();
            return;
        }
        leftTitle.setText(getString(R.string.common_chengyuanmingpian));

    }

    /**
     * Stays null until the member fetch succeeds. The admin toggle changes its member_type, so a
     * later click sends the opposite flag.
     */
    GroupMemberBean memberBean;

    @Override
    protected void initData() {
        // Runs asynchronously. On error nothing is shown and memberBean stays null, so the card
        // stays unfilled and the member actions are ignored.
        PublicApi.getGroupMember(getGroupId, userId, new ResponseListener() {
            @Override
            public void success(Object object) {
                memberBean = (GroupMemberBean) object;
                if (memberBean == null || memberBean.getUser() == null)
                    return;
                if (memberBean!=null&&memberBean.getUser()!=null) {
                    // Loads only the first image, drawn as a circle, and only when the images list
                    // passes hasList.
                    if (CommonUtils.hasList(memberBean.getUser().getImages()))
                        GlideUtil.getInstance().loadCircleImage(getContext(), membersImage, (String) memberBean.getUser().getImages().get(0));
                }
                memberName.setText(memberBean.getUser().getNickname());
                // The visibility checks run in order, and later ones overwrite earlier ones. The
                // member_type 2 check hides exitGl, and otherwise keeps it hidden at admin state 0. The
                // kick-out check runs last and can hide both buttons.
                if (memberBean.getSet_admin_operate_state() == 0) {
                    exitGl.setVisibility(View.GONE);
                } else {
                    exitGl.setVisibility(View.VISIBLE);
                    if (memberBean.getMember_type() == 1) {
                        exitGl.setText(getString(R.string.room_ycgly));
                        membersLabel.setVisibility(View.VISIBLE);
                    } else {
                        exitGl.setText(getString(R.string.room_swgly));
                        membersLabel.setVisibility(View.GONE);

                    }
                }

                if (memberBean.getMember_type() == 2) {
                    exitTv.setVisibility(View.GONE);
                    exitGl.setVisibility(View.GONE);

                } else {
                    exitTv.setVisibility(View.VISIBLE);
                    exitGl.setVisibility(memberBean.getSet_admin_operate_state() == 0 ? View.GONE : View.VISIBLE);
                }
                // Example: admin state 1, member type 1 and kick-out state 1 leave exitGl visible
                // with room_ycgly text, membersLabel visible and exitTv visible. A kick-out state
                // of 0 hides both buttons whatever the earlier checks set.
                if (memberBean.getKick_out_operate_state() == 0) {
                    exitTv.setVisibility(View.GONE);
                    exitGl.setVisibility(View.GONE);
                } else {
                    exitTv.setVisibility(View.VISIBLE);
                }
                // Appending an empty string passes a String to setText, so a numeric balance shows
                // as digits instead of being taken as a resource id.
                memberCf.setText(memberBean.getUser().getWealth_balance() + "");
                memberMl.setText(memberBean.getUser().getCharm_balance() + "");
                try {
                    // Scales member_created_at by 1000 as a long before formatting, so 1700000000
                    // becomes 1700000000000, and the long literal keeps the product from
                    // overflowing int range. The try covers both lines, so if formatting throws,
                    // the uid line is skipped as well.
                    addGroupTime.setText(AgeUtils.formatTime3(getContext(), memberBean.getMember_created_at() * 1000L) + getString(R.string.add_group));
                    memberAge.setText("ID:  " + memberBean.getUser().getUser_uid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @OnClick({R.id.back, R.id.exitTv, R.id.exitGl, R.id.user_Rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exitTv://踢出群聊
                if (memberBean==null)
                    return;
                if (memberBean.getUser()==null)
                    return;
                // Sends the member's numeric user id as a string. On success, result code 3 is set
                // for the launching activity before the screen finishes.
                PublicApi.getGroupKickout(getGroupId, memberBean.getUser().getUser_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        ToastUtils.show(getString(R.string.common_chengyuanyitichu));
                        setResult(3);
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
                break;
            case R.id.exitGl://设置或取消管理员
                if (memberBean==null)
                    return;
                if (memberBean.getUser()==null)
                    return;
                // Sends "0" when the member is currently type 1 and "1" otherwise. For example,
                // type 1 sends "0", and on success the local type becomes 0.
                PublicApi.getGroupSetAdmin(getGroupId, memberBean.getUser().getUser_id() + "", memberBean.getMember_type() == 1 ? "0" : "1", new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        // Reads member_type as it was before the request, then flips it to 0 or 1
                        // so the button text and label match without fetching again.
                        if (memberBean.getMember_type() == 1) {
                            exitGl.setText(getString(R.string.room_swgly));
                            ToastUtils.show(getString(R.string.room_ycgly) + getString(R.string.main_my_success));
                            membersLabel.setVisibility(View.GONE);
                            memberBean.setMember_type(0);
                        } else {
                            memberBean.setMember_type(1);
                            exitGl.setText(getString(R.string.room_ycgly));
                            ToastUtils.show(getString(R.string.room_swgly) + getString(R.string.main_my_success));
                            membersLabel.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
                break;
            case R.id.user_Rl://点击头像
                if (memberBean==null)
                    return;
                if (memberBean.getUser()==null)
                    return;
                // Opens the profile by the fetched member's user id, not by the userId extra.
                LauncherActivity.goToUserHomeActivity(getContext(), memberBean.getUser().getUser_id());
                break;
        }
    }
}
