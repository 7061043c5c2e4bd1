/*
 * Shows who placed an order and what they ordered: an avatar, a nickname and an order time, plus a
 * skill tag. The tag has an icon and a left-to-right gradient background built from a colour
 * string. setData fills the fields and hands the parsed colour list to setItemBg, which builds and
 * applies the background. All views are looked up after inflation outside the layout editor.
 */
package com.solvimex.bilinxing.business.order.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

public class UserAboutCell extends ConstraintLayout {

    private ImageView ivUserAvatar;
    private TextView tvUserNickName;
    private TextView tvPlaceOrderTime;

    private RelativeLayout cellSkillBg;
    private TextView tvSkillForBg;
    private ImageView ivSkillSmallIcon;


    public UserAboutCell(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public UserAboutCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public UserAboutCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cell_order_user_about, this);

        ivUserAvatar = rootView.findViewById(R.id.ivUserAvatar);
        tvUserNickName = rootView.findViewById(R.id.tvUserNickName);
        tvPlaceOrderTime = rootView.findViewById(R.id.tvPlaceOrderTime);

        // Calling findViewById on this finds the same views as on rootView, because the layout was
        // attached to this view.
        cellSkillBg = findViewById(R.id.cellSkillBg);
        tvSkillForBg = findViewById(R.id.tvSkillForBg);
        ivSkillSmallIcon = findViewById(R.id.ivSkillSmallIcon);
    }

    /**
     * createtime is in seconds and is scaled by 1000 before being formatted with TimeUtil format
     * 13. Because createtime is a long, the product is computed as a long.
     */
    public void setData(String avatar_url, String nickname, long createtime, String tag_name, String item_app_img, String item_color) {

        GlideUtil.getInstance().loadCircleImage(ivUserAvatar.getContext(), ivUserAvatar, avatar_url);

        tvUserNickName.setText(nickname);

        tvPlaceOrderTime.setText(String.format(tvPlaceOrderTime.getContext().getString(R.string.xiadanshijianxxxxx), TimeUtil.getDate(13, createtime * 1000)));


        GlideUtil.getInstance().loadImage(ivSkillSmallIcon.getContext(), ivSkillSmallIcon, item_app_img);

        tvSkillForBg.setText(tag_name);
        // The colour string may hold two colours separated by an ASCII comma or a full-width
        // comma. For example, "#6B65FD, #00DFFE" splits into "#6B65FD" and " #00DFFE". The leading
        // space is removed later in setItemBg.
        if (!TextUtils.isEmpty(item_color)) {
            String[] split;
            if (item_color.contains(",")) {
                split = item_color.split(",");
                setItemBg(tvSkillForBg, split);
            } else if (item_color.contains("，")) {
                split = item_color.split("，");
                setItemBg(tvSkillForBg, split);
            } else {
                // A single colour is repeated so the gradient gets two equal stops and renders as
                // a solid fill.
                split = new String[]{item_color, item_color};
                setItemBg(tvSkillForBg, split);
            }
        } else {
            // An empty or null colour string falls back to this fixed two-colour gradient.
            String[] strings = new String[]{"#6B65FD", "#00DFFE"};
            setItemBg(tvSkillForBg, strings);
        }
    }

    /**
     * Parses each colour into an int array and builds a horizontal gradient from them. An empty
     * entry stays 0, which is fully transparent. If any entry fails to parse, the exception is
     * swallowed and the text view keeps its previous background.
     */
    private void setItemBg(TextView textView, String[] strings) {
        try {
            int[] ints = new int[strings.length];
            for (int i = 0; i < strings.length; i++) {
                if (!TextUtils.isEmpty(strings[i])) {
                    ints[i] = Color.parseColor(strings[i].replaceAll(" ", ""));
                }
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ints);
            // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left.
            // This rounds the two right corners by 10dp and keeps the left corners square.
            gradientDrawable.setCornerRadii(new float[]{0, 0, DensityUtil.dip2px(textView.getContext(), 10), DensityUtil.dip2px(textView.getContext(), 10), DensityUtil.dip2px(textView.getContext(), 10), DensityUtil.dip2px(textView.getContext(), 10), 0, 0});
            textView.setBackground(gradientDrawable);
        } catch (Exception ex) {
        }
    }
}
