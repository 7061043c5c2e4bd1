/*
 * Shows a vertically scrolling ticker of notes from a template block's result list. convert
 * installs an anonymous BaseAdapter on the layout's AdapterViewFlipper. The adapter reads the
 * mainSyntheticalBeans list by position, reuses row views through the inner ViewHolder tag, and
 * alternates two colour themes by position parity. The flipper then moves to the next note every
 * 3.5 seconds, sliding the old note down and the new one in from above. Each note's confirm button
 * opens the voice chat room named by that entry.
 */
package com.solvimex.bilinxing.item;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CBDItemViewFlipper implements IMultiItem {
    Context context;
    /**
     * The empty list is replaced in the constructor by the block's result data, which the adapter
     * reads on every getCount and getView call.
     */
    private List<MainSyntheticalBean> mainSyntheticalBeans = new ArrayList<>();

    public CBDItemViewFlipper(Context context, TemplateBlockBean templateBlockBean) {
        this.context = context;
        mainSyntheticalBeans = templateBlockBean.getResult_data();
    }

    @Override
    public void convert(BaseViewHolder holder) {
        AdapterViewFlipper viewFlipper = holder.find(R.id.view_flipper);
        viewFlipper.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mainSyntheticalBeans.size();
            }

            @Override
            public Object getItem(int position) {
                return mainSyntheticalBeans.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position itself serves as the item id.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A null convertView means no recycled row is available, so item_main_notes is
                // inflated and its six views are looked up once and stored in the tag, letting
                // later reuse skip findViewById.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_main_notes, null);
                    holder = new ViewHolder();
                    holder.tvContent = convertView.findViewById(R.id.tv_content);
                    holder.tvName = convertView.findViewById(R.id.tv_name);
                    holder.tvConfirm = convertView.findViewById(R.id.tv_confirm);
                    holder.ivHead = convertView.findViewById(R.id.iv_head);
                    holder.ivGender = convertView.findViewById(R.id.iv_gender);
                    holder.bg = convertView.findViewById(R.id.bg);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Binding runs on every call, fresh or recycled, so each view is reset from the
                // entry at this position.
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.ivHead, mainSyntheticalBeans.get(position).getImage());
                holder.tvName.setText(mainSyntheticalBeans.get(position).getNickname());
                holder.tvContent.setText(mainSyntheticalBeans.get(position).getNote());
                //2女生，其余显示男生图标
                holder.ivGender.setImageResource(mainSyntheticalBeans.get(position).getGender() == 2 ? R.drawable.main_whisper_gender_women : R.drawable.main_whisper_gender_men);
                // Even positions get the pink scheme (color_EE8EB2 with the _ffecf3 background)
                // and odd positions the purple one (color_CBA6E5 with _f7ecff), so positions 0 and
                // 2 are pink and 1 and 3 are purple. Both branches set all four views, so a
                // recycled row never keeps the other theme.
                if (position % 2 == 0) {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.color_EE8EB2));
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_EE8EB2));
                    holder.tvConfirm.setTextColor(context.getResources().getColor(R.color.color_EE8EB2));
                    holder.bg.setBackgroundResource(R.drawable.shape_main_notes_bg_ffecf3);
                } else {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.color_CBA6E5));
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_CBA6E5));
                    holder.tvConfirm.setTextColor(context.getResources().getColor(R.color.color_CBA6E5));
                    holder.bg.setBackgroundResource(R.drawable.shape_main_notes_bg_f7ecff);
                }
                // A new listener is set on each bind, so the captured final position always
                // matches the entry now shown. room_id is turned into a string by concatenation,
                // and the entry's image is passed along with a null last argument.
                holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToVoiceChatActivity(context, mainSyntheticalBeans.get(position).getRoom_id() + "", mainSyntheticalBeans.get(position).getImage(), null);
                    }
                });


                return convertView;
            }
        });
        // Auto-start plus startFlipping begins cycling right away. Each convert call repeats this
        // on the same flipper and replaces its adapter.
        viewFlipper.setAutoStart(true);
        // The interval is in milliseconds: 3500 means a new note every 3.5 seconds.
        viewFlipper.setFlipInterval(3500);
        viewFlipper.startFlipping();
        // The outgoing view slides 200 pixels down over 300 ms. The animator is given no target
        // here; the flipper sets the child view as its target when it runs the transition.
        ObjectAnimator outAnim = new ObjectAnimator();
        outAnim.setDuration(300);
        outAnim.setFloatValues(0.0f, 200.0f);
        outAnim.setPropertyName("translationY");
        viewFlipper.setOutAnimation(outAnim);
        // The incoming view starts 200 pixels above its place and slides to 0 in the same 300 ms,
        // so the two motions line up into one downward scroll.
        ObjectAnimator inAnim = new ObjectAnimator();
        inAnim.setDuration(300);
        inAnim.setFloatValues(-200.0f, .0f);
        inAnim.setPropertyName("translationY");
        viewFlipper.setInAnimation(inAnim);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cbd_view_flipper;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }


    /**
     * Holds the six looked-up views of one item_main_notes row and is stored as that row's tag.
     */
    class ViewHolder {
        TextView tvContent;
        TextView tvName;
        TextView tvConfirm;
        ImageView ivHead;
        ImageView ivGender;
        View bg;
    }

}
