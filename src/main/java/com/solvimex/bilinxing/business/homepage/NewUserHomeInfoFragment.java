/*
 * Shows a user's profile information page as a single-row list. initView puts one Item into a
 * linear RecyclerView, and Item.convert binds that row and fills medals, ID, union, follow and fan
 * counts, signature, a wrapping set of profile facts and a gift wall. The user code, home data and
 * user data come in through the constructor and are also saved as arguments, so onCreate can
 * restore them when the page is rebuilt. The gift wall is filled by two chained requests whose
 * merged result is kept in the bean field, which upGift reads to rebuild the gift list. A code-50
 * event updates the card status and redraws the row.
 */
package com.solvimex.bilinxing.business.homepage;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.business.my.giftwall.GiftWallActivity;
import com.solvimex.bilinxing.business.my.medal.NewMedalActivity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewUserHomeInfoFragment extends MyLazyFragment {

    /**
     * Holds the single Item row. mainEven calls notifyDataSetChanged on adapter so that row is
     * bound again.
     */
    private RecyclerView src;
    private SwiRcyAdapter adapter;
    /**
     * Reassigned each time Item.convert runs, so upGift writes into whichever gift adapter was set
     * last.
     */
    private SwiRcyAdapter gifAdapter;
    private UserBean userBean;
    private String mUserCode;
    private UserHomeBean userHomeBean;

    /**
     * Keeps the values in fields for immediate use and also copies them into the arguments:
     * userHomeBean as a JSON string through GsonUtil, and userBean as a Serializable. For example,
     * a page rebuilt by the system gets only these arguments, and onCreate turns them back into
     * the three fields.
     */
    public NewUserHomeInfoFragment(String mUserCode, UserHomeBean userHomeBean, UserBean userBean) {
        this.mUserCode = mUserCode;
        this.userHomeBean = userHomeBean;
        this.userBean = userBean;
        Bundle bundle = new Bundle();
        bundle.putString("mUserCode", mUserCode);
        bundle.putString("userHomeBean", GsonUtil.toJson(userHomeBean));
        bundle.putSerializable("userBean", userBean);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public NewUserHomeInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null mUserCode means the no-argument constructor was used, so the fields are rebuilt
        // from the arguments. When the first constructor ran, the fields are already set and the
        // bundle is not read.
        if (mUserCode == null && getArguments() != null) {
            mUserCode = getArguments().getString("mUserCode");
            userHomeBean = GsonUtil.fromJson(getArguments().getString("userHomeBean"), UserHomeBean.class);
            userBean = (UserBean) getArguments().getSerializable("userBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_us_info;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The list receives exactly one Item, so this RecyclerView serves as the scrolling
        // container for the item_fragment_new_us_info layout.
        src = findViewById(R.id.src);
        adapter = new SwiRcyAdapter();
        src.setLayoutManager(new LinearLayoutManager(getContext()));
        src.setAdapter(adapter);
        List<IMultiItem> list = new ArrayList<>();
        list.add(new Item());
        adapter.setData(list);

    }

    @Override
    protected void initData() {

    }

    /**
     * Compares mUserCode with UserManager.user_id. mUserCode must be non-null here, since equals
     * is called on it.
     */
    public boolean isMy() {
        return mUserCode.equals(UserManager.user_id);
    }

    //个人信息
    public class Item implements IMultiItem {
        /**
         * These fields are filled by ButterKnife.bind at the start of convert, through the
         * matching binding class, and stay null before that.
         */
        @BindView(R.id.rvMedal)
        RecyclerView rvMedal;
        @BindView(R.id.tv_no_data_medal)
        TextView tv_no_data_medal;

        @BindView(R.id.iv_id_liang)
        ImageView iv_id_liang;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.iv_copy)
        ImageView iv_copy;

        @BindView(R.id.iv_qyzb)
        ImageView iv_qyzb;
        @BindView(R.id.tv_qyzb)
        TextView tv_qyzb;
        @BindView(R.id.tv_gunzhu_num)
        TextView tv_gunzhu_num;
        @BindView(R.id.tv_fans_num)
        TextView tv_fans_num;
        @BindView(R.id.rv_age_other)
        RecyclerView rv_age_other;
        @BindView(R.id.tv_sign)
        TextView tv_sign;

        @BindView(R.id.tv_gift_wall)
        TextView tv_gift_wall;
        @BindView(R.id.tv_liwu_number)
        TextView tv_liwu_number;
        @BindView(R.id.srv_us_gift)
        ScroRecyView srvUsGift;

        /**
         * Both tap targets open a screen for the same user, passing mUserCode as user_id: v_empty
         * opens NewMedalActivity and v_empty_gift opens GiftWallActivity. Any other id does
         * nothing.
         */
        @OnClick({R.id.v_empty, R.id.v_empty_gift})
        public void onViewClicked(View view) {
            Bundle bundle;
            switch (view.getId()) {
                case R.id.v_empty:
                    bundle = new Bundle();
                    bundle.putString("user_id", mUserCode);
                    LauncherActivity.startActivity(getContext(), NewMedalActivity.class, bundle);
                    break;
                case R.id.v_empty_gift:
                    bundle = new Bundle();
                    bundle.putString("user_id", mUserCode);
                    LauncherActivity.startActivity(getContext(), GiftWallActivity.class, bundle);
                    break;
            }
        }

        public Item() {

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_fragment_new_us_info;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Binding on every convert refills the view fields and reattaches the two click
            // targets for the current itemView.
            ButterKnife.bind(this, holder.itemView);

            //勋章
            SwiRcyAdapter medalAdapter = new SwiRcyAdapter();
            medalAdapter.setEmptyText(getContext(), getString(R.string.dangqianxuanzweihuode), "#9195A1");
            // Medals are laid out three per row. userBean.getMedal() must be non-null, since
            // size() is called on it.
            rvMedal.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvMedal.setAdapter(medalAdapter);
            int size = userBean.getMedal().size();
            // With zero medals, the grid is hidden and tv_no_data_medal is shown in its place.
            if (size > 0) {
                rvMedal.setVisibility(View.VISIBLE);
                tv_no_data_medal.setVisibility(View.GONE);
                List<IMultiItem> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Each medal cell receives only the medal's big image URL.
                    list.add(new MedalItem(userBean.getMedal().get(i).getBig_img()));
                }
                medalAdapter.setData(list);
            } else {
                rvMedal.setVisibility(View.GONE);
                tv_no_data_medal.setVisibility(View.VISIBLE);
            }

            //年龄
            SwiRcyAdapter agerotherAdapter = new SwiRcyAdapter();
            // ROW direction with WRAP places the fact chips left to right and starts a new line
            // when one fills.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            rv_age_other.setLayoutManager(flexboxLayoutManager);
            rv_age_other.setAdapter(agerotherAdapter);

            //id
            String ids = userBean.getUser_uid();
            // When getLiang() is 1, the uid is shown bare in color_FA8551 with iv_id_liang
            // visible. Otherwise it is prefixed with "ID: " in main_black. For example, uid 123456
            // shows as "123456" in the first case and as "ID: 123456" in the second.
            if (userBean.getLiang() == 1) {
                iv_id_liang.setVisibility(View.VISIBLE);
                tv_id.setText(ids);
                tv_id.setTextColor(ContextCompat.getColor(tv_id.getContext(), R.color.color_FA8551));
            } else {
                iv_id_liang.setVisibility(View.GONE);
                tv_id.setText("ID: "+ids);
                tv_id.setTextColor(ContextCompat.getColor(tv_id.getContext(), R.color.main_black));
            }
            // In both cases the copy button copies the raw uid, without the "ID: " prefix.
            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utlis.copyToClipboard(iv_copy.getContext(), ids);
                }
            });


            //公会
            String sign_union = userHomeBean.getSign_union();
            // The union line appears only when getIs_sign_union() is 1 and the union name is not
            // empty. Its text is the name followed by the main_my_ghqycy string.
            if (userHomeBean.getIs_sign_union() == 1) {
                if (Utlis.isEmp(sign_union)) {
                    iv_qyzb.setVisibility(View.GONE);
                    tv_qyzb.setVisibility(View.GONE);
                } else {
                    tv_qyzb.setText(sign_union + getString(R.string.main_my_ghqycy));
                    tv_qyzb.setVisibility(View.VISIBLE);
                    iv_qyzb.setVisibility(View.VISIBLE);
                }

            } else {
                iv_qyzb.setVisibility(View.GONE);
                tv_qyzb.setVisibility(View.GONE);
            }

            //关注
            tv_gunzhu_num.setText("" + userBean.getFollow_count());

            //粉丝
            tv_fans_num.setText("" + userBean.getFans_count());

            //签名
            if (Utlis.isEmp(userBean.getSign())) {
                // An empty signature falls back to a fixed placeholder string.
                tv_sign.setText(getString(R.string.zhejiahuohenglasmdoumeiliuxia));
            } else {
                tv_sign.setText(userBean.getSign());
            }
            //基本信息

            List<IMultiItem> userInfoList = new ArrayList<>();

            // The birthday is treated as seconds and multiplied by 1000 for Date; for example,
            // 86400 becomes 86400000 ms. Any exception here is swallowed and leaves age empty, so
            // no age chip is added.
            String age = "";
            try {
                age = (AgeUtils.getAge(new Date(new Long(userBean.getBirthday()) * 1000L)) + getString(R.string.sui));
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(age)) {
                // The age chip passes the sui string as its label, but UsHomeUsinfoItem.convert
                // displays only the second argument.
                userInfoList.add(new UsHomeUsinfoItem(getString(R.string.sui), age));
            }

            if (!Utlis.isEmp(userBean.getHome())) {
                // Every "#" in home becomes a space, so "A#B" is shown as "A B".
                userInfoList.add(new UsHomeUsinfoItem(getString(R.string.jx), userBean.getHome().replace("#", " ")));
            }


            // Unlike the other chips, the constellation chip is added without any emptiness check.
            // It uses the same seconds-to-milliseconds scaling as the age.
            userInfoList.add(new UsHomeUsinfoItem(getString(R.string.xz), AgeUtils.getConstellations(AgeUtils.stampToDate(userBean.getBirthday() * 1000L + ""))));

            if (!Utlis.isEmp(userBean.getOccupation())) {
                userInfoList.add(new UsHomeUsinfoItem(getString(R.string.zy), userBean.getOccupation()));
            }

            if (!Utlis.isEmp(userBean.getSchool())) {
                userInfoList.add(new UsHomeUsinfoItem(getString(R.string.xxs), userBean.getSchool()));
            }

            // Affective state codes "1" to "5" map to five resource strings. Any other non-empty
            // code leaves emotion_status empty, and no chip is added.
            if (!Utlis.isEmp(userBean.getAffective_state())) {
                String emotion_status = "";
                if ("1".equals(userBean.getAffective_state())) {
                    emotion_status = getString(R.string.me_personal_edit_emotion_secrecy);
                } else if ("2".equals(userBean.getAffective_state())) {
                    emotion_status = getString(R.string.me_personal_edit_emotion_single);
                } else if ("3".equals(userBean.getAffective_state())) {
                    emotion_status = getString(R.string.me_personal_edit_emotion_love);
                } else if ("4".equals(userBean.getAffective_state())) {
                    emotion_status = getString(R.string.me_personal_edit_emotion_married);
                } else if ("5".equals(userBean.getAffective_state())) {
                    emotion_status = getString(R.string.me_personal_edit_emotion_homo);
                }
                if (!TextUtils.isEmpty(emotion_status)) {
                    userInfoList.add(new UsHomeUsinfoItem(getString(R.string.me_personal_homepage_emotion), emotion_status));
                }
            }

            // Chips appear in the order they were added: age, home, constellation, occupation,
            // school, emotion. Each is skipped when its source is empty, except constellation.
            agerotherAdapter.setData(userInfoList);

            //礼物墙
            gifAdapter = new SwiRcyAdapter();
            gifAdapter.setEmptyLayout(R.layout.default_empty);
            // The gift wall is four columns wide and shows default_empty while it holds no items.
            srvUsGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
            srvUsGift.setAdapter(gifAdapter);
            // Two requests run in sequence, first the gift list and then the pearl list. The wall
            // and its counters are filled only when both succeed; an error in either leaves them
            // unchanged.
            PublicApi.getShoudaoGiftList("0", mUserCode, new ResponseListener() {
                @Override
                public void success(Object o) {
                    // The result is kept in a local for the inner callback and also stored in
                    // the fragment field so that upGift can read it.
                    final GiftListBean bean = (GiftListBean) o;
                    NewUserHomeInfoFragment.this.bean = bean;
                    PublicApi.getShoudaoGiftPearlList("0", mUserCode, new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            GiftListBean bean2 = (GiftListBean) o;
                            // gift_total is overwritten with the combined size of both lists, and
                            // then the pearl entries are appended to the first bean's list. For
                            // example, 12 gifts plus 5 pearl gifts give gift_total "17" and a
                            // 17-entry list.
                            bean.setGift_total("" + (new Long(bean.getList().size()) + new Long(bean2.getList().size())));
                            bean.getList().addAll(bean2.getList());
                            // The title adds the pearl response's total_count to gift_total.
                            // Continuing the example with total_count 5, it reads the liwuqiang
                            // string followed by "(22)".
                            tv_gift_wall.setText(tv_gift_wall.getContext().getString(R.string.liwuqiang) + "(" + (new Long(bean.getGift_total()) + new Long(bean2.getTotal_count())) + ")");
                            // The counter places gift_total, a slash and the first response's
                            // diamond_gift_total into the common_dianliang_num pattern, for
                            // example "17/" followed by that total.
                            tv_liwu_number.setText(String.format(tv_liwu_number.getContext().getString(R.string.common_dianliang_num), bean.getGift_total() + "/" + bean.getDiamond_gift_total()));
                            //赋值
                            List<IMultiItem> list = new ArrayList<>();
                            // Up to 19 gifts are shown as they are. Above that, the first 19
                            // (indices 0 to 18) are shown and a null item is appended as the
                            // see-all tile. For example, 25 gifts give 19 gift tiles plus the
                            // see-all tile, 20 cells in five rows of four. Null entries are
                            // skipped in both branches.
                            if (bean.getList().size() <= 19) {
                                for (GiftListBean.ListBean item : bean.getList()) {
                                    if (item != null) {
                                        list.add(new GiftWallItem(item));
                                    }
                                }
                                gifAdapter.setData(list);
                            } else {
                                for (int i = 0; i < bean.getList().size() && i <= 18; i++) {
                                    GiftListBean.ListBean giftWallEntity = bean.getList().get(i);
                                    if (giftWallEntity != null) {
                                        list.add(new GiftWallItem(giftWallEntity));
                                    }
                                }
                                list.add(new GiftWallItem(null));
                                gifAdapter.setData(list);
                            }
                        }

                        @Override
                        public void error(String mess) {

                        }
                    });

                }

                @Override
                public void error(String mess) {

                }
            });

        }


        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Merged gift list from the last pair of successful requests in Item.convert. upGift iterates
     * it, so it must be set before upGift runs.
     */
    GiftListBean bean;

    /**
     * A gift wall cell. A null giftBean turns it into the see-all tile, which opens
     * GiftWallActivity for mUserCode.
     */
    public class GiftWallItem implements IMultiItem {

        private GiftListBean.ListBean giftBean;

        public GiftWallItem(GiftListBean.ListBean giftBean) {
            this.giftBean = giftBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_user_info_gift_wall;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ConstraintLayout clGiftRoot = (ConstraintLayout) holder.find(R.id.cl_gift_root);
            ImageView ivGift = (ImageView) holder.find(R.id.iv_gift);
            TextView tvName = (TextView) holder.find(R.id.tv_name);
            TextView tvNumber = (TextView) holder.find(R.id.tv_num);
            ImageView ivSeeAll = (ImageView) holder.find(R.id.iv_see_all);

            // Both branches set the visibility of both views, so a reused cell does not keep the
            // layout of the other kind of tile.
            if (giftBean == null) {
                clGiftRoot.setVisibility(View.GONE);
                ivSeeAll.setVisibility(View.VISIBLE);
                ivSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", mUserCode);
                        LauncherActivity.startActivity(getContext(), GiftWallActivity.class, bundle);
                    }
                });
            } else {
                clGiftRoot.setVisibility(View.VISIBLE);
                ivSeeAll.setVisibility(View.GONE);
                //赋值
                tvName.setText(giftBean.getName());
                // The count is shown as "x" followed by total_num; for example, 3 becomes "x3".
                tvNumber.setText("x" + giftBean.getTotal_num());
                GlideUtil.getInstance().loadImage(getContext(), ivGift, giftBean.getImage());
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    //个人资料
    public class UsHomeUsinfoItem implements IMultiItem {

        /**
         * type is stored, but convert shows only mess in tv_content.
         */
        private String type;
        private String mess;

        public UsHomeUsinfoItem(String type, String mess) {
            this.type = type;
            this.mess = mess;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_age_other;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_content, mess);
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    //勋章
    private class MedalItem implements IMultiItem {
        /**
         * One medal cell. convert loads this URL into ivMedal through GlideUtil.
         */
        private String imageUrl;

        public MedalItem(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_userhome_medal;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivMedal = (ImageView) holder.find(R.id.ivMedal);
            GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, imageUrl);
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    @Override
    protected void mainEven(MessageBean mess) {
        super.mainEven(mess);
        // Only code 50 is handled. The payload's toString becomes the user card status, and
        // notifyDataSetChanged rebinds the Item row. That reruns Item.convert and so sends both
        // gift requests again.
        switch (mess.getMes_code()) {

            case 50:


                // userHomeBean and its user card must be non-null here.
                userHomeBean.getUser_card().setStatus(mess.getBean().toString());
                Log.e("===mainEven", userHomeBean.getUser_card().getStatus());
                adapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Rebuilds the gift adapter from bean using UsHomeGifItem cells. The expanded state shows
     * every gift and the collapsed state shows the first seven; each list ends with a null toggle
     * cell whose isShow flag records the state. For example, with 10 gifts, collapsed gives 7
     * gifts plus the toggle, and expanded gives 10 plus the toggle.
     */
    private void upGift(boolean isAll) {
        List<IMultiItem> list = new ArrayList<>();
        if (isAll) {
            for (GiftListBean.ListBean item : bean.getList()) {
                list.add(new UsHomeGifItem(item));
            }
            UsHomeGifItem usHomeGifItem = new UsHomeGifItem(null);
            usHomeGifItem.setShow(true);
            list.add(usHomeGifItem);
        } else {
            for (int i = 0; i < bean.getList().size(); i++) {
                if (i >= 7) {
                    break;
                }

                list.add(new UsHomeGifItem(bean.getList().get(i)));
            }
            UsHomeGifItem usHomeGifItem = new UsHomeGifItem(null);
            usHomeGifItem.setShow(false);
            list.add(usHomeGifItem);
        }

        gifAdapter.setData(list);
    }


    /**
     * A gift cell for the list built by upGift. A null giftBean makes it the toggle that switches
     * between the expanded and collapsed lists.
     */
    public class UsHomeGifItem implements IMultiItem {

        private GiftListBean.ListBean giftBean;

        public UsHomeGifItem(GiftListBean.ListBean giftBean) {
            this.giftBean = giftBean;
        }

        /**
         * False by default, so a toggle built without setShow acts as collapsed and expands when
         * tapped.
         */
        private boolean isShow = false;

        public void setShow(boolean show) {
            isShow = show;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_ift;
        }

        @Override
        public void convert(BaseViewHolder holder) {


            ImageView ivGift = holder.findImage(R.id.iv_gift);
            TextView tvName = holder.findText(R.id.tv_name);

            // When isShow is true, the toggle shows ic_geren_shddlw_shangla and a tap calls
            // upGift(false). Otherwise it shows ic_geren_shddlw_xiala and a tap calls
            // upGift(true).
            if (giftBean == null) {
                holder.find(R.id.rl).setBackgroundColor(Color.WHITE);
                tvName.setText("");
                ivGift.setClickable(true);
                if (isShow) {
                    ivGift.setImageResource(R.drawable.ic_geren_shddlw_shangla);
                    ivGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            upGift(false);
                        }
                    });
                } else {
                    ivGift.setImageResource(R.drawable.ic_geren_shddlw_xiala);
                    ivGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            upGift(true);
                        }
                    });
                }
            } else {
                // Gift cells get the shape_f3f5fa_100 background and a label made of the name, "x"
                // and the count; for example, name "A" with count 2 gives "Ax2".
                // setClickable(false) clears the clickable state a toggle may have left on a
                // reused view.
                holder.find(R.id.rl).setBackgroundResource(R.drawable.shape_f3f5fa_100);
                tvName.setText(giftBean.getName() + "x" + giftBean.getTotal_num());
                GlideUtil.getInstance().loadImage(getContext(), ivGift, giftBean.getImage());
                ivGift.setClickable(false);
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    //作品
    public class UsHomeZjItem implements IMultiItem {

        /**
         * One work cell showing the big image and goods name of this DIY item. bean must be
         * non-null when convert runs.
         */
        DiyMallBean.DiyItemBean bean;

        public UsHomeZjItem(DiyMallBean.DiyItemBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_zj;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), bean.getBig_img());
            holder.setText(R.id.tv_name, bean.getGoods_name());
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    //房间
    public class UsHomeRmItem implements IMultiItem {

        /**
         * A room cell showing image, name, room number line, type name, a status label and a role
         * badge. A tap either shows a notice dialog or enters the room.
         */
        RoomBean mRoomBean;

        public UsHomeRmItem(RoomBean mRoomBean) {
            this.mRoomBean = mRoomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_ush;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), mRoomBean.getImage());
            holder.findText(R.id.tv_name).setText(mRoomBean.getName());
            // The room line is the me_publish_room string followed by room_uid formatted into the
            // id_ pattern.
            holder.findText(R.id.tv_room_id).setText(holder.itemView.getContext().getString(R.string.me_publish_room) +
                    String.format(holder.itemView.getContext().getString(R.string.id_), mRoomBean.getRoom_uid()));
            holder.setText(R.id.tv_room_type, mRoomBean.getRoom_type().getType_name());
            TextView tvZbz = holder.findText(R.id.tv_zbz);

            // The order of checks matters. An opened room shows zhibozhong even if allow_open is
            // set. room_open_icon appears only when opening is allowed and the room is not open,
            // and every other case gets me_room_tag_xxz. Each label ends with ">".
            if (mRoomBean.isAllow_open() && !mRoomBean.isOpened()) {
                tvZbz.setText(holder.itemView.getContext().getString(R.string.room_open_icon) + ">");
            } else if (mRoomBean.isOpened()) {
                tvZbz.setText(holder.itemView.getContext().getString(R.string.zhibozhong) + ">");
            } else {
                tvZbz.setText(holder.itemView.getContext().getString(R.string.me_room_tag_xxz) + ">");
            }

            TextView tvUsType = holder.findText(R.id.tv_us_type);
            // The badge background is built on each bind, so every cell gets its own drawable and
            // fill color.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            Utlis.setCornerRadii(gradientDrawable, 12, 0, 20, 0);

            // Role type 2 gets main_my_cg when the room's user_id differs from userBean's user id,
            // and me_room_tag_fangzhu when they match. Any other role type gets
            // me_room_tag_zhuchi. The ids are compared as strings, because the room's user_id is
            // turned into text first.
            if (mRoomBean.getRole_type() == 2) {
                if (!userBean.getUser_id().equals("" + mRoomBean.getUser_id())) {
                    gradientDrawable.setColor(Color.parseColor("#ffFF5A5A"));
                    tvUsType.setText(holder.itemView.getContext().getString(R.string.main_my_cg));
                } else {
                    gradientDrawable.setColor(Color.parseColor("#ffFFC311"));
                    tvUsType.setText(holder.itemView.getContext().getString(R.string.me_room_tag_fangzhu));
                }
            } else {
                gradientDrawable.setColor(Color.parseColor("#ff1CD485"));
                tvUsType.setText(holder.itemView.getContext().getString(R.string.me_room_tag_zhuchi));
            }

            tvUsType.setBackgroundDrawable(gradientDrawable);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mRoomBean.getBusiness_type() == 1 && mRoomBean.getCertified() == 0) { //商业房间未认证时弹出提示
                        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                        dialog.setTit(getString(R.string.me_room_dialog_tishi));
                        dialog.setCon(getContext().getString(R.string.main_my_dqfjyxrzcxkqqlxkf));
                        // The dialog's single button only dismisses it, and no room is opened in
                        // this case.
                        dialog.setzClick(getString(R.string.main_my_zdl), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager());
                    } else {
                        // Otherwise the room is entered through goToVoiceChatActivity with its
                        // room id and image.
                        LauncherActivity.goToVoiceChatActivity(getActivity(), mRoomBean.getRoom_id(), mRoomBean.getImage(), null);
                    }
                }
            });

        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
