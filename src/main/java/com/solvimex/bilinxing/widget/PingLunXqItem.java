/*
 * Renders one comment row of a post's detail list and wires up its actions. It reads a PingLunBean
 * from the bound data item, and it gets the parent post and the host activity through the listener
 * that the item carries. A voice comment registers with the shared MusicPlayerUtil, so the play
 * icon and timer follow playback even when the row is bound again. Delete, hide and like either
 * call the server or write local preferences. Delete and hide then lower the post's comment count
 * and ask the listener to remove the row, so the listener must return the same post bean that the
 * list header shows.
 */
package com.solvimex.bilinxing.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.PingbiCommentBean;
import com.solvimex.bilinxing.dialog.PingLunDeltedDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.baseAdapter.RLayout;
import com.solvimex.bilinxing.widget.baseAdapter.RViewHolder;
import com.solvimex.bilinxing.widget.baseAdapter.RaAdapterDateItemBean;
import com.lzx.starrysky.StarrySky;

import java.util.ArrayList;

@RLayout(R.layout.item_dongtai_xiangq)
public class PingLunXqItem extends RViewHolder<RaAdapterDateItemBean> {
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.amv)
    NewAgeMoneyView amv;
    @BindView(R.id.tv_con)
    TextView tvCon;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_dh)
    ImageView ivPlayDh;
    @BindView(R.id.tv_miao)
    TextView tvMiao;
    @BindView(R.id.ll_bf)
    LinearLayout llBf;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_hf)
    TextView tvHf;
    @BindView(R.id.tv_pingbi)
    TextView tv_pingbi;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.tv_dz)
    TextView tvDz;

    public PingLunXqItem(View inflate) {
        super(inflate);
    }

    /**
     * Every click handler and refresh depend on this cast, so the adapter must attach an
     * OnPingLunListern to the data item, or the cast throws ClassCastException.
     */
    private OnPingLunListern getListern() {
        return (OnPingLunListern) data.getDataItemLister();
    }

    /**
     * The host list supplies the post being viewed and the activity that opens reply details. It
     * also removes rows by adapter position and handles a follow-up after another user's comment
     * is deleted with the dialog checkbox ticked.
     */
    public interface OnPingLunListern extends RaAdapterDateItemBean.RaAdapterDateItemLister {
        DongTaiBean getDongTaibean();
        Activity getActivity();
        void removeItem(int position);
        void pinglundeltend(String contentId, String userId);
    }

    @Override
    public void refresh() {
        PingLunBean pingLunBean = (PingLunBean) data.getmData();
        // Only the row at position 1 shows the latest-comments header, which carries the post's
        // total count. -1 marks every other row so that the header is hidden below. For example,
        // comment_count 12 formats the zuixpinglun string with "12".
        int zuixinpinglun = -1;
        if (position == 1) {
            zuixinpinglun = getListern().getDongTaibean().getComment_count();
        }
        // Tapping anywhere on the row opens the reply detail screen for this comment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToHuiFuXQActivity(getListern().getActivity(), pingLunBean);
            }
        });
        if (zuixinpinglun == -1) {
            tvPlNum.setVisibility(View.GONE);
        } else {
            tvPlNum.setVisibility(View.VISIBLE);
            tvPlNum.setText(String.format(context.getString(R.string.zuixpinglun), zuixinpinglun + ""));
        }
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToUserHomeActivity(context, pingLunBean.getUser().getUser_id());
            }
        });
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(context, ivUser,
                pingLunBean.getUser().gethead(), pingLunBean.getUser().getGender());
        tvName.setText(pingLunBean.getUser().getNick_name());
        tvCon.setText(pingLunBean.getComment_text());
        amv.setSexMX(pingLunBean.getUser());
        //播放语音设置
        llBf.setVisibility(View.GONE);
        if (!Utlis.isEmp(pingLunBean.getComment_voice())) {
            llBf.setVisibility(View.VISIBLE);
            // The cast requires the drawable set on ivPlayDh to be an AnimationDrawable.
            AnimationDrawable ani_music = (AnimationDrawable) ivPlayDh.getDrawable();
            // The label shows the stored length with a trailing quote mark, for example 5 becomes
            // 5".
            tvMiao.setText(pingLunBean.getComment_voice_time() + "\"");
            // The player calls this listener with the play state and the elapsed time, and calls
            // over at the end. over restores the full length in milliseconds, for example 5
            // seconds times 1000 gives 5000.
            MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
                @Override
                public void playMusic(boolean isPlay) {
                    if (isPlay) {
                        ani_music.start();
                        ivPlay.setImageResource(R.drawable.ly_zt);
                    } else {
                        ani_music.stop();
                        ivPlay.setImageResource(R.drawable.ly_play);
                    }
                }

                @Override
                public void getTime(long time) {
                    tvMiao.setText(LuYingDialog.generateTime(time));
                }

                @Override
                public void over() {
                    tvMiao.setText(LuYingDialog.generateTime(pingLunBean.getComment_voice_time() * 1000L));
                    ani_music.stop();
                    ivPlay.setImageResource(R.drawable.ly_play);
                }
            };
            llBf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The boolean returned by playMusic sets the icon directly. true starts the
                    // animation and shows the pause image, and false stops it.
                    if( MusicPlayerUtil.getInstance().playMusic(pingLunBean.getComment_voice(), itemView,musicListener)){
                        ani_music.start();
                        ivPlay.setImageResource(R.drawable.ly_zt);
                    }else{
                        ani_music.stop();
                        ivPlay.setImageResource(R.drawable.ly_play);
                    }

                }
            });

            // The listener for this voice URL is registered again on each bind, and the return
            // value reports the URL's state. 1 shows the playing animation. 2 stops the animation
            // but shows StarrySky's current playing position. Any other value keeps the full
            // length set above.
            int ss = MusicPlayerUtil.getInstance().addLisenterMap(pingLunBean.getComment_voice(), itemView, musicListener);
            if (ss == 1) {
                ani_music.start();
                ivPlay.setImageResource(R.drawable.ly_zt);
            } else {
                ani_music.stop();
                ivPlay.setImageResource(R.drawable.ly_play);
                if(ss==2){
                    tvMiao.setText(LuYingDialog.generateTime(StarrySky.with().getPlayingPosition()));
                }
            }
        }
        // The check reads the text actually set, so an empty comment hides its text view, and the
        // reset to VISIBLE first matters for reused rows.
        tvCon.setVisibility(View.VISIBLE);
        if (Utlis.isEmp(tvCon.getText().toString())) {
            tvCon.setVisibility(View.GONE);
        }
        // The like handler later parses this text back as an integer, so it must stay a plain
        // number.
        tvDz.setText(pingLunBean.getLike_count() + "");
        if (pingLunBean.isIs_like()) {
            ivDz.setImageResource(R.drawable.dianzan_comment_clicked);
        } else {
            ivDz.setImageResource(R.drawable.dianzan_comment);
        }
        // Delete is offered to the post's owner and to the comment's author, and everyone else
        // gets only the hide action. UserManager.user_id is the receiver of equals, so it must not
        // be null here.
        tv_pingbi.setVisibility(View.GONE);
        if (UserManager.user_id.equals(getListern().getDongTaibean().getUser().getUser_id())) {
            tvSc.setVisibility(View.VISIBLE);
        } else if (UserManager.user_id.equals(pingLunBean.getUser().getUser_id())) {
            tvSc.setVisibility(View.VISIBLE);
        } else {
            tvSc.setVisibility(View.GONE);
            tv_pingbi.setVisibility(View.VISIBLE);
        }
        tvSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment's author deletes at once. Anyone else who sees tvSc goes through a
                // confirmation dialog, and its checkbox decides whether pinglundeltend runs after
                // the delete succeeds.
                if (UserManager.user_id.equals(pingLunBean.getUser().getUser_id())) {
                    PublicApi.getCommentDelte(pingLunBean.getComment_id() + "", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            // The post count is lowered before the row is removed so that the
                            // header shown at position 1 reflects it. On error nothing changes.
                            getListern().getDongTaibean().setComment_count(getListern().getDongTaibean().getComment_count() - 1);
                            getListern().removeItem(position);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                } else {
                    PingLunDeltedDialog pingLunDeltedDialog = new PingLunDeltedDialog(context);
                    pingLunDeltedDialog.show();
                    pingLunDeltedDialog.setPinglunlistener(new PingLunDeltedDialog.pinglunlistener() {
                        @Override
                        public void cancel() {
                            pingLunDeltedDialog.dismiss();
                        }

                        @Override
                        public void determikne(boolean isCheck) {
                            PublicApi.getCommentDelte(pingLunBean.getComment_id() + "", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    pingLunDeltedDialog.dismiss();
                                    getListern().getDongTaibean().setComment_count(getListern().getDongTaibean().getComment_count() - 1);
                                    getListern().removeItem(position);
                                    if (isCheck) {
                                        // The hook gets the comment's content id and the
                                        // commenter's user id, both as strings.
                                        getListern().pinglundeltend(pingLunBean.getContent_id() + "", pingLunBean.getUser().getUser_id());
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                    pingLunDeltedDialog.dismiss();
                                }
                            });
                        }
                    });
                }

            }
        });
        tv_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden comment ids are stored locally as a PingbiCommentBean in JSON under
                // user_pingbi_pinglun. An empty value, a null parse result or a null id list each
                // starts a new list with this id. Otherwise the id is added only if it isn't
                // already there.
                Object o = SharedPreferenceUtil.get(tv_pingbi.getContext(), "user_pingbi_pinglun","");
                if(TextUtils.isEmpty((String) o)){
                    PingbiCommentBean pingbiCommentBean = new PingbiCommentBean();
                    ArrayList<String> objects = new ArrayList<>();
                    objects.add(pingLunBean.getComment_id() + "");
                    pingbiCommentBean.setPinglunIdList(objects);
                    SharedPreferenceUtil.put(tv_pingbi.getContext(),"user_pingbi_pinglun", GsonUtil.toJson(pingbiCommentBean));
                }else {
                    PingbiCommentBean pingbiCommentBean = GsonUtil.fromJson((String) o,PingbiCommentBean.class);
                    if(pingbiCommentBean==null){
                        PingbiCommentBean pingbiCommentBean1 = new PingbiCommentBean();
                        ArrayList<String> objects = new ArrayList<>();
                        objects.add(pingLunBean.getComment_id() + "");
                        pingbiCommentBean1.setPinglunIdList(objects);
                        SharedPreferenceUtil.put(tv_pingbi.getContext(),"user_pingbi_pinglun",GsonUtil.toJson(pingbiCommentBean1));
                    }else {
                        ArrayList<String> pinglunIdList = pingbiCommentBean.getPinglunIdList();
                        if(pinglunIdList==null){
                            ArrayList<String> objects = new ArrayList<>();
                            objects.add(pingLunBean.getComment_id() + "");
                            pingbiCommentBean.setPinglunIdList(objects);
                            SharedPreferenceUtil.put(tv_pingbi.getContext(),"user_pingbi_pinglun",GsonUtil.toJson(pingbiCommentBean));
                        }else {
                            if(!pinglunIdList.contains(pingLunBean.getComment_id() + "")){
                                pinglunIdList.add(pingLunBean.getComment_id() + "");
                                pingbiCommentBean.setPinglunIdList(pinglunIdList);
                                SharedPreferenceUtil.put(tv_pingbi.getContext(),"user_pingbi_pinglun",GsonUtil.toJson(pingbiCommentBean));
                            }
                        }
                    }
                }
                // Hiding makes no server call. The row is removed and the count lowered even when
                // the id was already in the stored list.
                getListern().getDongTaibean().setComment_count(getListern().getDongTaibean().getComment_count() - 1);
                getListern().removeItem(position);
                ToastUtils.show(tv_pingbi.getContext().getString(R.string.trends_more_actionbar_pingbi_success));
            }
        });
        ivDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends "0" to remove a like when the comment is currently liked, and "1"
                // otherwise. Appending "" turns either branch into a string.
                PublicApi.getCommentLike((pingLunBean.isIs_like() ? "0" : 1) + "", pingLunBean.getComment_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // On success the flag is flipped and the shown count is parsed from tvDz
                        // and moved by one. For example, 7 becomes 8 on a like and 6 on an unlike.
                        // The bean's like_count is left as it is.
                        pingLunBean.setIs_like(!pingLunBean.isIs_like());
                        Integer s = new Integer(tvDz.getText().toString());
                        if (pingLunBean.isIs_like()) {
                            ivDz.setImageResource(R.drawable.dianzan_comment_clicked);
                            s = s + 1;
                        } else {
                            ivDz.setImageResource(R.drawable.dianzan_comment);
                            s = s - 1;
                        }
                        tvDz.setText(s + "");
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        });


        // The creation timestamp is in seconds, so it is multiplied by 1000 before formatting. The
        // distance is appended with "km" only when it is greater than zero, and a null distance is
        // skipped.
        String formattedDateString = AgeUtils.formatTime2(context, pingLunBean.getCreate_timestamp() * 1000L) + "   ";
        if (pingLunBean.getDistance() != null) {
            Float aFloat = new Float(pingLunBean.getDistance());
            if (aFloat > 0) {
                formattedDateString += pingLunBean.getDistance() + "km   ";
            }
        }
        tvTime.setText(formattedDateString);
        // The reply count is drawn as HTML text, with one colour for zero replies and another for
        // any other count.
        if (pingLunBean.getReply_count() == 0) {
            tvHf.setText(Html.fromHtml("<font color=#B9BABB >" + pingLunBean.getReply_count() + context.getString(R.string.huif) + "</font>"));
        } else {
            tvHf.setText(Html.fromHtml("<font color=#1DDCD0 >" + pingLunBean.getReply_count() + context.getString(R.string.huif) + "</font>"));
        }

    }

}
