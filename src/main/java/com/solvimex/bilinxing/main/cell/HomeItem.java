/*
 * Binds one home-list room entry into a recycled row and picks one of two row layouts from the
 * type string: "3" gives a game-room card, and any other value, null included, gives a standard
 * room card. convert reads the RoomBean to fill images, text, gender styling and the hot count. In
 * the standard layout it also builds two nested horizontal lists, one of up to five mic-user
 * avatars and one of language tags. Taps on the row, a language tag or an avatar all open the
 * voice chat screen for the room id. Only a type of "-1" adds an extra bundle to that launch.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.widget.MarqueeTextViewKT;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HomeItem implements IMultiItem {
    private RoomBean roomBean;
    /**
     * "3" selects the game layout and its binding, "-1" adds the join_type bundle when opening the
     * room, and any other value gets the standard layout and a plain launch.
     */
    private String type;

    public HomeItem(RoomBean roomBean, String type) {
        this.roomBean = roomBean;
        this.type = type;
    }

    @Override
    public int getLayoutRes() {
        if (Objects.equals(type, "3")) {
            return R.layout.item_home_game_room;
        }
        return R.layout.item_home_hot_room;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper) {
        if (Objects.equals(type, "3")) {
            CardView cvRoot = helper.find(R.id.cvRoot);
            ImageView ivGameBg = helper.find(R.id.ivGameBg);
            ImageView ivGameHead = helper.find(R.id.ivGameHead);
            ImageView ivGameGender = helper.find(R.id.ivGameGender);
            MarqueeTextViewKT tvGameName = helper.find(R.id.tvGameNameMqrquee);
            TextView tvGameContent = helper.find(R.id.tvGameContent);
            TextView tvGamePeopleNum = helper.find(R.id.tvGamePeopleNum);

            // The cast requires the card's params to be RecyclerView.LayoutParams, so cvRoot must
            // be the row's root view; the params object is changed in place.
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) cvRoot.getLayoutParams();
            // The layout's own margins are stored once per view, under a tag keyed by the view's
            // id, before any bind changes them. A recycled card that was bound at position 0 can
            // then return to its normal margins at another position.
            if (cvRoot.getTag(R.id.cvRoot) == null) {
                cvRoot.setTag(R.id.cvRoot, new int[]{layoutParams1.leftMargin, layoutParams1.topMargin, layoutParams1.rightMargin, layoutParams1.bottomMargin});
            }
            // The first row gets 14dp side margins, a 10dp top margin and a 5dp bottom margin,
            // converted to pixels; every other row gets the stored margins back.
            if (helper.getBindingAdapterPosition() == 0) {
                layoutParams1.setMargins(DensityUtil.dip2px(cvRoot.getContext(), 14), DensityUtil.dip2px(cvRoot.getContext(), 10), DensityUtil.dip2px(cvRoot.getContext(), 14), DensityUtil.dip2px(cvRoot.getContext(), 5));
            } else {
                int[] defaultMargins = (int[]) cvRoot.getTag(R.id.cvRoot);
                layoutParams1.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
            }
            // The params are set back on the view so the changed margins are applied.
            cvRoot.setLayoutParams(layoutParams1);

            // The game card's round head image comes from the room image, not from the host's
            // avatar.
            GlideUtil.getInstance().loadCircleImage(ivGameHead.getContext(), ivGameHead, roomBean.getImage());

            RoomBean.HostInfoBean host_info = roomBean.getHost_info();
            if (host_info != null) {
                int gender = host_info.getGender();
                // A gender above 1 shows the girl icon; 1, 0 or any lower value shows the boy
                // icon.
                if (gender > 1) {
                    ivGameGender.setImageResource(R.drawable.gender_girl_trends);
                } else {
                    ivGameGender.setImageResource(R.drawable.gender_boy_trends);
                }
            }

            tvGameName.setText(roomBean.getName());
            tvGameName.setMarqueeEnable(true);
            tvGameContent.setText(roomBean.getDesc());
            tvGamePeopleNum.setText(NumUtil.formatNum(roomBean.getHot() + "", false) + "");

            RoomTypeBean room_type = roomBean.getRoom_type();
            if (room_type != null) {
                // The card background is the room type's home image URL and is loaded only when a
                // room type exists.
                String img_home_url = room_type.getImg_home_url();
                GlideUtil.getInstance().loadImage(ivGameBg.getContext(), ivGameBg, img_home_url);
            }
        } else {

            ImageView ivNormalCover = helper.find(R.id.ivNormalCover);

            MarqueeTextViewKT marqueeTextView = helper.find(R.id.marqueeTextView);
            TextView tvNormalTag = helper.find(R.id.tvNormalTag);
            TextView tvNormalContent = helper.find(R.id.tvNormalContent);
            NiceImageView niceImageView = helper.find(R.id.niceImageView);
            RecyclerView rvAutoPoll = helper.find(R.id.rvAutoPoll);
            TextView tvNormalHotNum = helper.find(R.id.tvNormalHotNum);
            ImageView ivTagCopy = helper.find(R.id.ivTagCopy);
            TextView tvLocation = helper.find(R.id.tvLocation);
            RecyclerView rvLanguage = helper.find(R.id.rvLanguage);

            // The qb_px_10 dimension is read in pixels and used as the cover's corner radius.
            int dimensionPixelSize = ivNormalCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
            GlideUtil.getInstance().loadCornerImage(ivNormalCover.getContext(), ivNormalCover, roomBean.getImage(), dimensionPixelSize);
            marqueeTextView.setText(roomBean.getName());
            marqueeTextView.setMarqueeEnable(true);
            tvNormalContent.setText(roomBean.getDesc());
            // INVISIBLE rather than GONE keeps the tag's space, so nearby views do not move when a
            // room has no tag.
            if (TextUtils.isEmpty(roomBean.getTag_name())) {
                tvNormalTag.setVisibility(View.INVISIBLE);
            } else {
                tvNormalTag.setVisibility(View.VISIBLE);
                tvNormalTag.setText(roomBean.getTag_name());
            }

            RoomBean.HostInfoBean host_info = roomBean.getHost_info();
            if (host_info != null) {
                int gender = host_info.getGender();
                if (gender > 1) {
                    int color = ContextCompat.getColor(niceImageView.getContext(), R.color.color_FA7EBC);
                    niceImageView.setBorderColor(color);
                } else {
                    int color = ContextCompat.getColor(niceImageView.getContext(), R.color.color_7ECBFA);
                    niceImageView.setBorderColor(color);
                }
                String avatar = host_info.getAvatar();
                GlideUtil.getInstance().loadCircleImage(niceImageView.getContext(), niceImageView, avatar);
            }

            List<RoomBean.HostInfoBean> micro_user_list = roomBean.getMicro_user_list();
            // The avatar strip shows at most the first five mic users. With 8 users, subList(0, 5)
            // copies indices 0 to 4 into polldata; with 3 users, all 3 are copied.
            if (micro_user_list != null && micro_user_list.size() > 0) {
                int size = micro_user_list.size();
                List<RoomBean.HostInfoBean> polldata = new ArrayList<>();
                if (size > 5) {
                    List<RoomBean.HostInfoBean> hostInfoBeans1 = micro_user_list.subList(0, 5);
                    polldata.addAll(hostInfoBeans1);
                } else {
                    polldata.addAll(micro_user_list);
                }
                List<String> strings = new ArrayList<>();

                for (int i = 0; i < polldata.size(); i++) {
                    RoomBean.HostInfoBean hostInfoBean = polldata.get(i);
                    strings.add(hostInfoBean.getAvatar());
                }
                // A new layout manager and adapter are set on every bind, so the nested list never
                // shows items left from a previous row.
                rvAutoPoll.setVisibility(View.VISIBLE);
                rvAutoPoll.setLayoutManager(new LinearLayoutManager(rvAutoPoll.getContext(), LinearLayoutManager.HORIZONTAL, false));
                SwiRcyAdapter adapter = new SwiRcyAdapter();
                rvAutoPoll.setAdapter(adapter);

                List<IMultiItem> item = new ArrayList<>();
                // Each avatar item gets the total count, which InnerItem.convert checks before
                // setting elevations.
                int size1 = strings.size();
                for (String string : strings) {
                    item.add(new InnerItem(string, size1));
                }
                adapter.setData(item);
            } else {
                rvAutoPoll.setVisibility(View.GONE);
            }

            tvNormalHotNum.setText(NumUtil.formatNum(roomBean.getHot() + "", false) + "");

            // The label animation image is shown only when its URL is set, and is otherwise made
            // INVISIBLE so its space is kept.
            if (!TextUtils.isEmpty(roomBean.getLabel_animate_resource())) {
                ivTagCopy.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(ivTagCopy.getContext(), ivTagCopy, roomBean.getLabel_animate_resource());
            } else {
                ivTagCopy.setVisibility(View.INVISIBLE);
            }
            // The area code is shown as raw text, and the view is removed with GONE when the code
            // is empty.
            if (!TextUtils.isEmpty(roomBean.getArea_code())) {
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(roomBean.getArea_code());
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            // Languages are split on commas, so "en,fr" gives two tags and "en" gives one. Spaces
            // are not trimmed, so "en, fr" gives " fr".
            if (!TextUtils.isEmpty(roomBean.getLanguage())) {
                rvLanguage.setVisibility(View.VISIBLE);
                List<String> strings = new ArrayList<>();
                if (roomBean.getLanguage().contains(",")) {
                    String[] split = roomBean.getLanguage().split(",");
                    List<String> strings1 = Arrays.asList(split);
                    fillLanguageData(strings1, rvLanguage);
                } else {
                    strings.add(roomBean.getLanguage());
                    fillLanguageData(strings, rvLanguage);
                }
            } else {
                rvLanguage.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on each bind so a recycled row opens the room of the item it
        // now shows. The body does the same as jumpRoom.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBean != null) {
                    // For type "-1" the launch gets join_type "2" and an empty target_id; any
                    // other type passes null extras. The room id is turned into a string by
                    // concatenation.
                    if ("-1".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("join_type", "2");
                        bundle.putString("target_id", "");
                        LauncherActivity.goToVoiceChatActivity(helper.itemView.getContext(), roomBean.getRoom_id() + "", "", bundle);
                    } else {
                        LauncherActivity.goToVoiceChatActivity(helper.itemView.getContext(), roomBean.getRoom_id() + "", "", null);
                    }
                }
            }
        });
    }

    /**
     * The nested language and avatar items call this, so a tap inside those lists opens the same
     * room as a tap on the row.
     */
    private void jumpRoom(Context context) {
        if (roomBean != null) {
            if ("-1".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("join_type", "2");
                bundle.putString("target_id", "");
                LauncherActivity.goToVoiceChatActivity(context, roomBean.getRoom_id() + "", "", bundle);
            } else {
                LauncherActivity.goToVoiceChatActivity(context, roomBean.getRoom_id() + "", "", null);
            }
        }
    }

    /**
     * Builds a horizontal list with a new adapter and one InnerLanguageItem for each string, in
     * order.
     */
    private void fillLanguageData(List<String> data, RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
        rv.setAdapter(swiRcyAdapter);

        List<IMultiItem> items = new ArrayList<>();
        for (String datum : data) {
            items.add(new InnerLanguageItem(datum));
        }
        swiRcyAdapter.setData(items);
    }

    /**
     * A non-static inner class, so its click handler reaches the outer roomBean and type through
     * jumpRoom.
     */
    public class InnerLanguageItem implements IMultiItem {
        private String content;

        public InnerLanguageItem(String content) {
            this.content = content;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_language_tag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvLanguageTag = holder.find(R.id.tvLanguageTag);
            // Null or empty content leaves the tag's text as it was.
            if (!TextUtils.isEmpty(content)) {
                tvLanguageTag.setText(content);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpRoom(holder.itemView.getContext());
                }
            });
        }
    }

    /**
     * One avatar in the mic-user strip. size is the number of avatars in the whole strip, not the
     * size of the image.
     */
    private class InnerItem implements IMultiItem {
        private String imageUrl;
        private int size;

        public InnerItem(String imageUrl, int size) {
            this.imageUrl = imageUrl;
            this.size = size;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_auto_poll_small_fix;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            NiceImageView ivAvatar = holder.find(R.id.ivAvatar);
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideUtil.getInstance().loadCircleImage(ivAvatar.getContext(), ivAvatar, imageUrl);
            }

            if (size >= 1) {
                // Position 0 gets zero margins and an elevation of 0.1. Later positions get 0.1
                // minus 0.01 for each step, so position 3 gets 0.07 and position 4 gets 0.06.
                // Earlier avatars therefore draw above later ones wherever they overlap.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == 0) {
                    ViewGroup.LayoutParams layoutParams = ivAvatar.getLayoutParams();
                    // The cast requires ivAvatar to be the nested row's root view.
                    RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
                    layoutParams1.setMargins(0, 0, 0, 0);
                    ivAvatar.setElevation(0.1f);
                } else {
                    double d = 0.01 * adapterPosition;
                    float v = (float) (0.1 - d);
                    ivAvatar.setElevation(v);
                }
            }
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpRoom(ivAvatar.getContext());
                }
            });
        }
    }
}
