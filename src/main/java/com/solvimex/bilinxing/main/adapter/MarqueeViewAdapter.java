/*
 * Supplies the rows of a scrolling XMarqueeView. Each row shows a user's circular avatar, a gender
 * badge holding the age computed from the birthday, the nickname and a note. Taps are reported to
 * one optional OnMarqueeViewListener with the row position and a type code: "1" for the avatar and
 * "2" for the row itself. With no listener set, taps do nothing.
 */
package com.solvimex.bilinxing.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.XMarqueePackageBean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.xmarqueeview.XMarqueeView;
import com.solvimex.bilinxing.widget.xmarqueeview.XMarqueeViewAdapter;

import java.util.Date;
import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<XMarqueePackageBean> {
    private Context context;

    public MarqueeViewAdapter(List<XMarqueePackageBean> mData, Context context) {
        super(mData);
        this.context = context;
    }

    /**
     * Optional, and it can be set at any time, because each click reads this field when it fires,
     * not at bind time.
     */
    private OnMarqueeViewListener onMarqueeViewListener;

    public void setOnMarqueeViewListener(OnMarqueeViewListener onMarqueeViewListener) {
        this.onMarqueeViewListener = onMarqueeViewListener;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // The view is inflated with no parent, so the root layout params in the item layout are
        // not applied here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_broadcast_makefriends, null);
        return view;
    }

    @Override
    public void onBindView(View convertView, View parent, int position) {
        // Child views are looked up in the second argument, parent, and both listeners are
        // attached there too.
        ImageView ivHead = parent.findViewById(R.id.ivHead);
        LinearLayout llXingBie = parent.findViewById(R.id.llXingBie);
        ImageView ivXingBie = parent.findViewById(R.id.ivXingBie);
        TextView tvXingBie = parent.findViewById(R.id.tvXingBie);
        TextView tvNickName = parent.findViewById(R.id.tvNickName);
        TextView tvContent = parent.findViewById(R.id.tvContent);
        // position must be a valid index into mDatas, the list given to the constructor.
        XMarqueePackageBean item = mDatas.get(position);
        // An empty image skips the load and clears the avatar left from a reused view.
        if (!Utlis.isEmp(item.getImage())) {
            GlideUtil.getInstance().loadCircleImage(context, ivHead, item.getImage());
        } else {
            ivHead.setImageDrawable(null);
        }
        // Gender 2 gets the female badge; any other value gets the male one.
        if (item.getGender() == 2) {
            llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_female_bg));
            ivXingBie.setImageResource(R.drawable.home_find_xindong_female);
        } else {
            llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_male_bg));
            ivXingBie.setImageResource(R.drawable.home_find_xindong_male);
        }
        try {
            // The birthday is in seconds, so it is multiplied by 1000 for Date; 946684800 becomes
            // 946684800000. A bad value is caught and the age text is cleared.
            tvXingBie.setText("" + AgeUtils.getAge(new Date(Long.parseLong("" + item.getBirthday()) * 1000 )));
        } catch (Exception e) {
            e.printStackTrace();
            tvXingBie.setText("");
        }
        tvNickName.setText(item.getNickname());
        tvContent.setText(item.getNote());
        // The position captured here is the one from bind time, so the callback reports the row as
        // it was bound.
        ivHead.setOnClickListener(v -> {
            if (onMarqueeViewListener != null) {
                onMarqueeViewListener.callback(position, "1");
            }
        });
        parent.setOnClickListener(v -> {
            if (onMarqueeViewListener != null) {
                onMarqueeViewListener.callback(position, "2");
            }
        });
    }

    /**
     * type is "1" for a tap on the avatar and "2" for a tap elsewhere on the row.
     */
    public interface OnMarqueeViewListener {
        void callback(int position, String type);
    }
}
