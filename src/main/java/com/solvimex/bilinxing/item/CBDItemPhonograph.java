/*
 * Binds one voice-message record to the item_phonograph row. The row shows the cover, a title
 * parsed from the content JSON, the author, the listen and like counts, the voice length and the
 * like state. Before any tap, a player listener is registered with MusicPlayerUtil under the
 * record's voice URL and the holder; its callbacks update the elapsed time and reset the row when
 * playback ends. Tapping the row asks the player to play that URL, and tapping the avatar opens
 * the author's home page. Tapping the like area sends a like or unlike request; only on success
 * does it flip the bean's like flag and count and redraw them.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.widget.LuYingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 留言唱片项目
 */

public class CBDItemPhonograph implements IMultiItem {

    /**
     * The record this row shows; the like callback changes its is_like flag and like_count in
     * place, so later binds of the same item see the new values.
     */
    MainSyntheticalBean mainSyntheticalBean;
    /**
     * Used for image loading, resource lookups and starting activities.
     */
    Context context;

    public CBDItemPhonograph(MainSyntheticalBean mainSyntheticalBean, Context context) {
        this.mainSyntheticalBean = mainSyntheticalBean;
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_phonograph;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The cover is loaded with rounded corners whose radius is the qb_px_8 dimension in
        // pixels.
        GlideUtil.getInstance().loadCornerImage(context, holder.findImage(R.id.image), mainSyntheticalBean.getC_cover(), context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        ImageView playIv = (ImageView) holder.find(R.id.iv_play);
        TextView timeTv = holder.findText(R.id.tv_time);
        ImageView likeIv = holder.findImage(R.id.iv_like);

        // Every '[' and ']' is removed so a single object wrapped in an array parses as an object.
        // For example, [{"mess":"hi"}] becomes {"mess":"hi"} and tv_title shows hi. Brackets
        // inside the message text are removed as well.
        try {
            String content = mainSyntheticalBean.getC_content();
            content =  content.replace("[", "");
            content = content.replace("]", "");
            JSONObject object = new JSONObject(content);
            String mess = object.getString("mess");
            holder.findText(R.id.tv_title).setText(mess);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The avatar is drawn as a circle from the user's first image; with no images, iv_photo is
        // not reloaded.
        if (mainSyntheticalBean.getUser().getImages().size() > 0) {
            GlideUtil.getInstance().loadCircleImage(context, holder.findImage(R.id.iv_photo), mainSyntheticalBean.getUser().getImages().get(0));
        }
        holder.findText(R.id.tv_name).setText(mainSyntheticalBean.getUser().getNick_name());
        holder.findText(R.id.tv_listening).setText(mainSyntheticalBean.getRead_count() + "");
        holder.findText(R.id.tv_like).setText(mainSyntheticalBean.getLike_count() + "");

        // The stored voice length is multiplied by 1000 before LuYingDialog.generateTime formats
        // it; the over callback restores this same text.
        timeTv.setText(LuYingDialog.generateTime(mainSyntheticalBean.getC_voice_time() * 1000));


        // The icon follows the bean's current flag; the like callback redraws it after a
        // successful toggle.
        if (mainSyntheticalBean.isIs_like()) {
            likeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.checkgivelike));
        } else {
            likeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.phonograph_like));
        }

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (isPlaying) {
                        if (voideNum == -1) {
                            playIv.setImageResource(R.drawable.phonograph_pause);
                        }
                        voideNum++;
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        playIv.setImageResource(R.drawable.phonograph_play);
                    }
                }
            }
        };
        // getTime replaces tv_time with the reported time, over restores the full length and the
        // play icon, and playMusic does nothing.
        MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
            @Override
            public void getTime(long songTime) {
                timeTv.setText(LuYingDialog.generateTime(songTime));
            }

            @Override
            public void over() {
                timeTv.setText(LuYingDialog.generateTime(mainSyntheticalBean.getC_voice_time() * 1000));
                playIv.setImageResource(R.drawable.phonograph_play);
            }

            @Override
            public void playMusic(boolean isOne) {

            }
        };
        // Registered on every bind, under the voice URL and this holder, so player callbacks can
        // reach this row's views before the row is tapped.
        MusicPlayerUtil.getInstance().addLisenterMap(mainSyntheticalBean.getC_voice(), holder, musicListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean returned by playMusic picks the icon: true shows pause, false shows
                // play.
                if(MusicPlayerUtil.getInstance().playMusic(mainSyntheticalBean.getC_voice(), holder,musicListener)){
                    playIv.setImageResource(R.drawable.phonograph_pause);
                }else{
                    playIv.setImageResource(R.drawable.phonograph_play);
                }
            }
        });
        holder.findImage(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's home screen by user id.
                LauncherActivity.goToUserHomeActivity(context,mainSyntheticalBean.getUser().getUser_id());
            }
        });

        holder.find(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends "0" when the item is already liked and "1" otherwise, with the content id
                // as a string; nothing changes locally until the request succeeds.
                PublicApi.getLikeTRENDS(mainSyntheticalBean.isIs_like()?"0":"1", mainSyntheticalBean.getContent_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        // Example: liked with a count of 10, the request sends "0"; on success
                        // is_like becomes false, the count becomes 9, tv_like shows 9 and the
                        // phonograph_like icon returns.
                        mainSyntheticalBean.setIs_like(!mainSyntheticalBean.isIs_like());
                        if(mainSyntheticalBean.isIs_like()){
                            mainSyntheticalBean.setLike_count(mainSyntheticalBean.getLike_count()+1);
                            holder.findText(R.id.tv_like).setText(mainSyntheticalBean.getLike_count() + "");
                            likeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.checkgivelike));
                        }else{
                            mainSyntheticalBean.setLike_count(mainSyntheticalBean.getLike_count()-1);
                            holder.findText(R.id.tv_like).setText(mainSyntheticalBean.getLike_count() + "");
                            likeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.phonograph_like));
                        }

                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });
            }
        });
    }


    private boolean isVoide = false;
    private boolean isPlaying = false;
    private int voideNum = -1;
    private Handler mHandler;


}
