/*
 * Shows one union's details screen. initView reads the union id from the intent extra
 * "union_id_key", finds the views and wires the listeners; initData then shows a loading dialog
 * and calls requestData. The success callback of requestData stores role, status and level fields
 * and updates the header. It also fills two horizontal lists with UnionRoomItem and
 * UnionMemberItem rows. The click handlers read those stored fields later, so the dialogs and
 * group chat only get real values after a successful response. Main-thread messages with code 71
 * or 72 trigger a fresh fetch.
 */
package com.solvimex.bilinxing.business.my.union;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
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
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionDetailsBean;
import com.solvimex.bilinxing.business.my.union.dialog.UnionLevelDialog;
import com.solvimex.bilinxing.business.my.union.dialog.UnionMoreDialog;
import com.solvimex.bilinxing.business.my.union.dialog.UnionSignOutDialog;
import com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerHomeActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class UnionDetailsActivity extends MyActivity {

    private NestedScrollView nestScrollView;
    private RelativeLayout rlHeader;
    /**
     * Measured once, after the first layout of rlHeader; it stays 0 until then.
     */
    private int headerHeight;

    private ImageView ivMore;
    private ImageView ivBack;

    private ImageView ivUnionCover;
    private TextView tvUnionName;
    private TextView tvUnionPeopleNum;
    private TextView tvUnionId;
    private ImageView ivUnionLevel;
    private ImageView ivGroupChat;
    private TextView tvRoomSetting;

    private RecyclerView rvUnionRoom;
    private List<UnionDetailsBean> mDataRoom;
    private SwiRcyAdapter adapterRoom;

    private RecyclerView rvUnionMember;
    private List<UnionDetailsBean> mDataMember;
    private SwiRcyAdapter adapterMember;

    private TextView tvUnionMember;
    private TextView tvAllMember;
    private TextView tvApplyJoin;

    /**
     * initView overwrites this with the intent extra, which is null when the extra is absent.
     */
    private String union_id="";

    /**
     * These hold the raw strings from the last response. Only the value "1" is ever tested, so
     * null or any other value takes the else branch everywhere.
     */
    private String union_status;
    private String role_id;
    private UnionDetailsBean.GroupInfoBean groupInfoBean;

    /**
     * level, total and end_value are kept only to pass to UnionLevelDialog; before the first
     * response level is 0 and the two strings are null.
     */
    private int level;
    private String total;
    private String end_value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_details;
    }

    @Override
    protected void initView() {
        union_id = getIntent().getStringExtra("union_id_key");
        // The title bar starts transparent with white text so it sits over the header until the
        // user scrolls.
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getTitleBar().setTitleColor(getResources().getColor(R.color.white));
        nestScrollView = findViewById(R.id.nestScrollView);
        rlHeader = findViewById(R.id.rlHeader);
        ivMore = findViewById(R.id.ivMore);
        ivBack = findViewById(R.id.ivBack);
        tvUnionName = findViewById(R.id.tvUnionName);
        ivUnionLevel = findViewById(R.id.ivUnionLevel);
        ivGroupChat = findViewById(R.id.ivGroupChat);
        tvUnionId = findViewById(R.id.tvUnionId);
        tvUnionPeopleNum = findViewById(R.id.tvUnionPeopleNum);
        ivUnionCover = findViewById(R.id.ivUnionCover);
        tvRoomSetting = findViewById(R.id.tvRoomSetting);
        rvUnionRoom = findViewById(R.id.rvUnionRoom);
        tvUnionMember = findViewById(R.id.tvUnionMember);
        tvAllMember = findViewById(R.id.tvAllMember);
        rvUnionMember = findViewById(R.id.rvUnionMember);
        tvApplyJoin = findViewById(R.id.tvApplyJoin);

        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // Both callbacks of requestData stop the dialog, so this fetch always ends it.
        LoadingDialog.show(this);
        requestData();
    }



    @Override
    protected void backgroundEven(MessageBean message) {

    }
    @Override
    protected void mainEven(MessageBean message) {
        // Codes 71 and 72 both reload the details, and other codes and null messages are ignored.
        // The reload shows no loading dialog of its own.
        if(null!=message){
            int messCode = message.getMes_code();
            if(messCode==71||messCode==72){
                // Stopping the dialog in the callbacks has no visible effect here because none was
                // shown.
                requestData();
            }
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    private void initRecyclerView() {
        // Both lists scroll horizontally and each has its own SwiRcyAdapter. The adapters are
        // filled later by requestData with freshly built item lists.
        mDataRoom =new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUnionRoom.setLayoutManager(manager);
        adapterRoom=new SwiRcyAdapter();
        rvUnionRoom.setAdapter(adapterRoom);


        mDataMember =new ArrayList<>();
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUnionMember.setLayoutManager(manager2);
        adapterMember=new SwiRcyAdapter();
        rvUnionMember.setAdapter(adapterMember);

    }

    private void initListener() {
        // The title bar's own back view is hidden; ivBack takes its place so its arrow can switch
        // between white and black as the page scrolls.
        getTitleBar().getLeftView().setVisibility(View.GONE);

        // The header height is only known after layout, so the scroll listener is installed inside
        // this callback.
        rlHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The callback removes itself first so that later layout passes neither run it
                // again nor reinstall the scroll listener.
                rlHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = rlHeader.getHeight();

                nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // For example, scrollY 0 gives a transparent bar with a white title, a
                        // white more icon and a white back arrow. scrollY 1 or any larger value,
                        // within headerHeight or past it, gives an opaque white bar with black
                        // title and icons.
                        if(scrollY<=0){
                            getTitleBar().setBackgroundColor(Color.argb(0, 255, 255, 255));
                            getTitleBar().setTitleColor(getResources().getColor(R.color.white));
                            ivMore.setColorFilter(getResources().getColor(R.color.white));
                            ivBack.setImageDrawable(ivBack.getContext().getResources().getDrawable(R.drawable.back_while));
                        }else if(scrollY> 0 &&scrollY<=headerHeight){
                            getTitleBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
                            getTitleBar().setTitleColor(getResources().getColor(R.color.black_0000));
                            ivMore.setColorFilter(getResources().getColor(R.color.black_0000));
                            ivBack.setImageDrawable(ivBack.getContext().getResources().getDrawable(R.drawable.back_black));
                        }else {
                            getTitleBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
                            getTitleBar().setTitleColor(getResources().getColor(R.color.black_0000));
                            ivMore.setColorFilter(getResources().getColor(R.color.black_0000));
                            ivBack.setImageDrawable(ivBack.getContext().getResources().getDrawable(R.drawable.back_black));
                        }
                    }
                });
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role "1" opens UnionMoreDialog with the union id. Any other role, including null
                // before the first response, opens UnionSignOutDialog, which is given no id.
                if("1".equals(role_id)){
                    UnionMoreDialog dialog = new UnionMoreDialog();
                    dialog.setUnion_id(union_id);
                    dialog.show(getSupportFragmentManager(), "UnionMoreDialog");
                }else {
                    UnionSignOutDialog dialog = new UnionSignOutDialog();
                    dialog.show(getSupportFragmentManager(), "UnionSignOutDialog");
                }
            }
        });

        // setStatus turns this icon's clicks off when union_status is not "1". When clicked, the
        // dialog gets whatever level values the last response stored.
        ivUnionLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionLevelDialog dialog = new UnionLevelDialog();
                dialog.setShowData(union_id,level,total,end_value);
                dialog.show(getSupportFragmentManager(), "UnionLevelDialog");
            }
        });

        ivGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupInfoBean is null until a response carries group info; the icon is hidden in
                // that case, and this check covers taps that still reach the handler.
                if(groupInfoBean==null){
                    return ;
                }
                //群聊
                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP
                        , groupInfoBean.getGroup_id(), groupInfoBean.getGroup_chat_name(),getSupportFragmentManager());
            }
        });

        tvRoomSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Bundle bundle =new Bundle();
                 bundle.putString("union_id",union_id);
                // RoomManagerHomeActivity receives the union id under the key "union_id".
                LauncherActivity.startActivity(UnionDetailsActivity.this, RoomManagerHomeActivity.class,bundle);
            }
        });

        tvAllMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LauncherActivity.gotoUnionMember(UnionDetailsActivity.this,union_id);
            }
        });
        tvApplyJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the apply request is sent and the screen is not refreshed. Success shows a
                // fixed toast, and failure shows the server's message.
                PublicApi.getUnionApplyJoin(union_id,new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        ToastUtils.show(getString(R.string.common_union_sqcgddhzty));
                    }
                    @Override
                    public void error(String err) {
                        ToastUtils.show(err);
                    }
                });
            }
        });
    }

    private void requestData(){
        // The success callback does all screen updates. Since the fields are overwritten on each
        // response, a reload replaces role, status and level together.
        PublicApi.getUnionDetails(union_id,new ResponseListener() {
            @Override
            public void success(Object object) {
                // The dialog is stopped before the null check so it also closes when the response
                // object is null.
                LoadingDialog.stop();
                UnionDetailsBean bean = (UnionDetailsBean) object;
                if(bean!=null){
                    union_status=bean.getUnion_status();
                    role_id=bean.getRole_id();
                    level = bean.getLevel();
                    total = bean.getTotal();
                    end_value = bean.getEnd_value();
                    // setStatus must run after union_status and role_id are assigned because it
                    // reads both.
                    setStatus();
                    groupInfoBean = bean.getGroup_info();
                    if(groupInfoBean!=null){
                        ivGroupChat.setVisibility(View.VISIBLE);
                    }else {
                        ivGroupChat.setVisibility(View.GONE);
                    }
                    GlideUtil.getInstance().loadImage(ivUnionLevel.getContext(),ivUnionLevel,bean.getLevel_icon());
                    UnionDetailsBean.UnionInfoBean unionBean = bean.getUnion_info();
                    // Name, cover, member count and ID change only when union_info is present;
                    // otherwise the earlier values stay on screen.
                    if(unionBean!=null){
                        tvUnionName.setText(unionBean.getName());
                        GlideUtil.getInstance().loadCircleImage(ivUnionCover.getContext(),ivUnionCover,unionBean.getPortrait());
                        tvUnionPeopleNum.setText(bean.getCount_user());
                        // This local shadows the field. The displayed ID is the returned uuid,
                        // while the field used for requests keeps the intent's value.
                        String  union_id = unionBean.getUuid();
                        tvUnionId.setText("ID "+union_id);
                    }
                    List<RoomBean> room_list = bean.getRoom_list();
                    // When hasList reports false the room adapter is not given an empty list, so
                    // rows from an earlier load stay shown.
                    if(CommonUtils.hasList(room_list)){
                        List<IMultiItem> itemList = new ArrayList<>();
                        for(int i=0;i<room_list.size();i++){
                            itemList.add(new UnionRoomItem(room_list.get(i)));
                        }
                        adapterRoom.setData(itemList);
                    }

                    // Member rows are rebuilt on every response, one UnionMemberItem per user, in
                    // the order received.
                    List<UnionDetailsBean.UserListBean> user_list = bean.getUser_list();
                    List<IMultiItem> itemList2 = new ArrayList<>();
                    for(int i=0;i<user_list.size();i++){
                        itemList2.add(new UnionMemberItem(user_list.get(i)));
                    }
                    adapterMember.setData(itemList2);

                }
            }

            @Override
            public void error(String err) {
                // On failure the dialog closes and the message is toasted; fields and lists keep
                // their previous values.
                LoadingDialog.stop();
                ToastUtils.show(err);
            }
        });
    }

    /**
     * Status "1" sets the me_publish_guild title, shows the more icon and the all-members link,
     * hides apply-join and makes the level icon clickable; room setting appears only for role "1".
     * Any other status sets the details title, hides more, room setting and all-members, shows
     * apply-join and makes the level icon unclickable.
     */
    private void setStatus(){
        if("1".equals(union_status)){
            getTitleBar().setTitle(getResources().getString(R.string.me_publish_guild));
            ivMore.setVisibility(View.VISIBLE);
            tvAllMember.setVisibility(View.VISIBLE);
            tvApplyJoin.setVisibility(View.GONE);

            if("1".equals(role_id)){
                tvRoomSetting.setVisibility(View.VISIBLE);
            }else {
                tvRoomSetting.setVisibility(View.GONE);
            }
            //可点击
            ivUnionLevel.setClickable(true);
        }else {
            getTitleBar().setTitle(getResources().getString(R.string.common_union_details));
            ivMore.setVisibility(View.GONE);
            tvRoomSetting.setVisibility(View.GONE);
            tvAllMember.setVisibility(View.GONE);
            tvApplyJoin.setVisibility(View.VISIBLE);
            //不可点击
            ivUnionLevel.setClickable(false);
        }

    }

    /**
     *  房间
     */
    private static class UnionRoomItem implements IMultiItem {

        /**
         * Wraps one RoomBean, which convert binds into item_uinion_room each time the row is
         * shown.
         */
        private RoomBean bean;

        public UnionRoomItem(RoomBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_uinion_room;
        }

        @Override
        public int getSpanSize() {
            // Both item types return span size 0; both lists here use a LinearLayoutManager.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            View vLeft= holder.find(R.id.vLeft);
            ImageView ivRoomCover= holder.find(R.id.ivRoomCover);
            TextView tvRoomStatus= holder.find(R.id.tvRoomStatus);
            TextView tvRoomName= holder.find(R.id.tvRoomName);
            TextView tvRoomId= holder.find(R.id.tvRoomId);

            // vLeft is visible only at adapter position 0, so only the first card gets it. The
            // position is read at bind time, so a recycled view gets the right state.
            int position = holder.getAdapterPosition();
            if(position==0){
                vLeft.setVisibility(View.VISIBLE);
            }else {
                vLeft.setVisibility(View.GONE);
            }
            GlideUtil.getInstance().loadImage(ivRoomCover.getContext(),ivRoomCover,bean.getImage());
            tvRoomName.setText(bean.getName());
            // An open room shows the zhibozhong string followed by ">", and a closed room shows
            // me_room_tag_xxz.
            if(bean.isOpened()){
                tvRoomStatus.setText(tvRoomStatus.getContext().getString(R.string.zhibozhong)+">");
            }else {
                tvRoomStatus.setText(tvRoomStatus.getContext().getString(R.string.me_room_tag_xxz));
            }
            // The ID text is the me_publish_room string followed by the id_ format string filled
            // with getRoom_uid.
            tvRoomId.setText(tvRoomId.getContext().getString(R.string.me_publish_room)+ String.format(tvRoomId.getContext().getString(R.string.id_),bean.getRoom_uid()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 // The room is opened by getRoom_id, not by the displayed room_uid; an empty
                 // string and null fill the remaining arguments.
                 LauncherActivity.goToVoiceChatActivity(holder.itemView.getContext(),bean.getRoom_id(),"",null);
                }
            });
        }
    }

    /**
     *  成员
     */
    private static class UnionMemberItem implements IMultiItem {
        private UnionDetailsBean.UserListBean bean;

        public UnionMemberItem(UnionDetailsBean.UserListBean bean) {
           this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_member;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            LottieAnimationView vOnLineYes= holder.find(R.id.vOnLineYes);
            View vOnLineNo= holder.find(R.id.vOnLineNo);
            ImageView ivHead= holder.find(R.id.ivHead);
            TextView tvRole= holder.find(R.id.tvRole);
            TextView tvNickName= holder.find(R.id.tvNickName);
           // When Is_room is "1" the Lottie view shows, otherwise the vOnLineNo view shows. The
           // hidden one uses INVISIBLE rather than GONE, so both keep their layout space and the
           // row does not shift.
           if("1".equals(bean.getIs_room())){
               vOnLineYes.setVisibility(View.VISIBLE);
               vOnLineNo.setVisibility(View.INVISIBLE);
           }else {
               vOnLineYes.setVisibility(View.INVISIBLE);
               vOnLineNo.setVisibility(View.VISIBLE);
           }

            GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(),ivHead,bean.getPortrait(),bean.getGender());
            tvNickName.setText(bean.getNickname());
            String role_name = bean.getRole_name();

            // role_name is compared with strings from the app's resources, so a match needs the
            // server text to equal the resource text exactly. Three names get their own color and
            // shapes; anything else, including null, gets the fourth style.
            if(tvRole.getContext().getString(R.string.common_union_huizhang).equals(role_name)){
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_FE81AE));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_1));
                vOnLineNo.setBackground(vOnLineNo.getContext().getResources().getDrawable(R.drawable.shape_union_circle_1));
            }else if(tvRole.getContext().getString(R.string.common_union_fuhuizhang).equals(role_name)){
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_FE6F6F));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_2));
                vOnLineNo.setBackground(vOnLineNo.getContext().getResources().getDrawable(R.drawable.shape_union_circle_2));
            }else if(tvRole.getContext().getString(R.string.common_union_chengyuan).equals(role_name)){
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_4B85FF));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_4));
                vOnLineNo.setBackground(vOnLineNo.getContext().getResources().getDrawable(R.drawable.shape_union_circle_4));
            }else {
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_00D6AD));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_3));
                vOnLineNo.setBackground(vOnLineNo.getContext().getResources().getDrawable(R.drawable.shape_union_circle_3));
            }
            tvRole.setText(role_name);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a member opens that user's home screen by user id.
                    LauncherActivity.goToUserHomeActivity(holder.itemView.getContext(),bean.getUser_id());
                }
            });
        }

    }

}
