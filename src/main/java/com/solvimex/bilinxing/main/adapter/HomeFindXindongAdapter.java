/*
 * Binds each user entry of a find list. A row shows a circular avatar from the first image, a
 * gender badge holding the computed age, the nickname, the province, a horizontal row of tag
 * chips, and a button styled by gender. Tapping the row opens the user's home page. The button
 * opens the voice chat room for the entry and passes its first image as the room picture. Tag
 * chips are LabelItem objects shown through a new SwiRcyAdapter built on each bind.
 */
package com.solvimex.bilinxing.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HomeFindMengXinBean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFindXindongAdapter extends BaseQuickAdapter<HomeFindMengXinBean.ListBean, BaseViewHolder> {
    /**
     * Used for image loading, the button drawables, the chip list's layout manager and both
     * navigation calls.
     */
    private Context context;

    public HomeFindXindongAdapter(int layoutResId, @Nullable List<HomeFindMengXinBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFindMengXinBean.ListBean item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        LinearLayout llXingBie = helper.getView(R.id.llXingBie);
        ImageView ivXingBie = helper.getView(R.id.ivXingBie);
        TextView tvXingBie = helper.getView(R.id.tvXingBie);
        TextView tvNickName = helper.getView(R.id.tvNickName);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        RecyclerView rvLabel = helper.getView(R.id.rvLabel);
        TextView tvQuZhaoTa = helper.getView(R.id.tvQuZhaoTa);
        List<String> images = item.getImages();
        // Clearing the avatar first stops a recycled row from showing the previous user's avatar
        // when this entry has no usable image.
        ivHead.setImageDrawable(null);
        if (images != null && images.size() > 0) {
            String head = images.get(0);
            if (!Utlis.isEmp(head)) {
                GlideUtil.getInstance().loadCircleImage(context, ivHead, head);
            }
        }
        int gender = item.getGender();
        // Gender 2 takes the female backgrounds; any other value, including an unset 0, takes the
        // male ones. The same code is passed to each LabelItem, so chip colours follow the same
        // rule.
        if (gender == 2) {
            // 女生
            llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_female_bg));
            ivXingBie.setImageResource(R.drawable.home_find_xindong_female);
            tvQuZhaoTa.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_zhaota_female_bg));
        } else {
            // 男生
            llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_male_bg));
            ivXingBie.setImageResource(R.drawable.home_find_xindong_male);
            tvQuZhaoTa.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_zhaota_male_bg));
        }
        try {
            // The birthday is in seconds and Date needs milliseconds; 946684800 becomes
            // 946684800000. A non-numeric value throws, the exception is caught, and the badge
            // is cleared.
            tvXingBie.setText("" + AgeUtils.getAge(new Date(Long.parseLong("" + item.getBirthday()) * 1000 )));
        } catch (Exception e) {
            e.printStackTrace();
            tvXingBie.setText("");
        }
        tvNickName.setText(item.getNickname());
        tvAddress.setText(item.getProvince());
        List<String> tags = item.getTag();
        if (tags != null && tags.size() > 0) {
            // A new adapter and layout manager are built on every bind, so a recycled row never
            // keeps the previous user's chips.
            rvLabel.setVisibility(View.VISIBLE);
            SwiRcyAdapter adapter = new SwiRcyAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLabel.setLayoutManager(layoutManager);
            List<IMultiItem> listIMultiItems = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                // One chip is made per tag, in list order; duplicate tags become duplicate chips.
                listIMultiItems.add(new LabelItem(gender, tags.get(i)));
            }
            adapter.setData(listIMultiItems);
            rvLabel.setAdapter(adapter);
        } else {
            // INVISIBLE, unlike GONE, keeps the chip row's space in the layout. Any adapter set on
            // an earlier bind stays attached but hidden.
            rvLabel.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToUserHomeActivity(context, item.getUser_id() + "");
            }
        });
        tvQuZhaoTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> roomImages = item.getImages();
                // An entry with no images passes an empty string as the room picture instead of
                // reading index 0 of an empty list.
                String roomHead = (roomImages != null && roomImages.size() > 0) ? roomImages.get(0) : "";
                // The room id is made into a string, and the last argument is passed as null.
                LauncherActivity.goToVoiceChatActivity(context, item.getRoom_id() + "", roomHead, null);
            }
        });
    }

    /**
     * Chip model for SwiRcyAdapter that supplies its own layout and binds its own text and
     * background. As an inner, non-static class, each chip holds a reference to the enclosing
     * adapter.
     */
    class LabelItem implements IMultiItem {
        private int gender;
        private String labelContent;

        public LabelItem(int gender, String labelContent) {
            this.gender = gender;
            this.labelContent = labelContent;
        }

        @Override
        public int getSpanSize() {
            // 该Item所占的单元格
            return 0;
        }

        @Override
        public int getLayoutRes() {
            // 该Item绑定的布局文件
            return R.layout.item_label_home_find_xindong;
        }

        @Override
        public void convert(com.solvimex.bilinxing.base.adapter.BaseViewHolder holder) {
            // 具体的绑定逻辑
            TextView tvLabel = holder.findText(R.id.tvLabel);
            tvLabel.setText(labelContent);
            // The rule matches the row: code 2 gets one background drawable and any other code
            // gets the other.
            if (gender == 2) {
                // 女生
                tvLabel.setBackgroundResource(R.drawable.shape_solid_f5789d_cors_12);
            } else {
                // 男生
                tvLabel.setBackgroundResource(R.drawable.shape_solid_31b7ff_cors_12);
            }
        }
    }
}
