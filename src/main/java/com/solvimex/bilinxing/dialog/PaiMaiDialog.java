/*
 * Shows a bottom-sheet list of room users waiting for a mic, or, when a mic id is given, room
 * users who can be brought onto that mic, and lets the viewer join, leave or manage the queue.
 * bindView sets up the RecyclerView and fetches one of two server lists; both replies are stored
 * in beans and passed to refData, which drops anyone already in users, wraps the rest as
 * PaiMaiItem or RadioMicItem rows, and sets the title and buttons. addUS, removeUs and clear edit
 * beans and re-run refData. dismiss nulls the view references so that late replies and later edits
 * are ignored. Row click handlers send reject, accept or bring-onto-mic requests through
 * PublicApi.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PaiMaiDialog extends BaseBottomDialog {
    /**
     * Rows handed to the adapter, rebuilt from scratch on every refData call.
     */
    private List<IMultiItem> data;
    private SwiRcyAdapter swiRcyAdapter;
    private RecyclerView rcv;
    private String roomId;
    /**
     * Users already on a mic; any entry in beans with a matching user_id is left out of the list.
     */
    private List<UserBean> users;
    /**
     * Full server list, including filtered-out users; rows take their displayed number from their
     * index here, so its order is the numbering order.
     */
    private List<UserBean> beans;
    /**
     * True for the managing side: the cancel button clears the whole queue, and rows show accept
     * and reject controls.
     */
    private boolean isZC = false;
    /**
     * 0 selects PaiMaiItem rows; any other value selects RadioMicItem rows.
     */
    private int uiType = 0;
    private TextView tvTitle, tvCancel, tvBtn;
    /**
     * Set by refData when the current user is among the shown rows; onViewClicked uses it to
     * choose between applying and cancelling.
     */
    private boolean is_pm = false;
    /**
     * Sent as a string with the mic apply request.
     */
    private int guard_type;
    private refPaiMnum refPaiMnum;
    /**
     * Non-null switches to mic-list mode: bindView fetches the room user list, addUS, removeUs and
     * clear do nothing, and the accept control brings the user onto mic mid.
     */
    private String mid;
    /**
     * Gates who PaiMaiItem may bring onto the mic: 0 or 1 allows anyone, otherwise only users
     * whose gender + 1 equals boss, so boss 2 admits gender 1.
     */
    private int boss;

    @Override
    public int getLayoutRes() {
        return R.layout.dia_pai_mai;
    }

    /**
     * Queue mode with uiType 0 and no mic id.
     */
    public PaiMaiDialog(String roomId, boolean isZC, int guard_type, PaiMaiDialog.refPaiMnum refPaiMnum, List<UserBean> users) {
        this.roomId = roomId;
        this.isZC = isZC;
        this.guard_type = guard_type;
        this.refPaiMnum = refPaiMnum;
        this.users = users;
    }

    /**
     * Queue mode with uiType choosing the row layout.
     */
    public PaiMaiDialog(String roomId, boolean isZC, int guard_type, PaiMaiDialog.refPaiMnum refPaiMnum, List<UserBean> users, int uiType) {
        this.roomId = roomId;
        this.isZC = isZC;
        this.guard_type = guard_type;
        this.refPaiMnum = refPaiMnum;
        this.users = users;
        this.uiType = uiType;

    }

    /**
     * Mic-list mode; uiType stays 0, so rows are always PaiMaiItem.
     */
    public PaiMaiDialog(String roomId, boolean isZC, int guard_type, String mid, PaiMaiDialog.refPaiMnum refPaiMnum, List<UserBean> users, int boss) {
        this.roomId = roomId;
        this.isZC = isZC;
        this.guard_type = guard_type;
        this.mid = mid;
        this.refPaiMnum = refPaiMnum;
        this.users = users;
        this.boss = boss;

    }

    public interface refPaiMnum {
        void ref(int num);
    }


    @Override
    public void bindView(View v) {
        tvTitle = v.findViewById(R.id.tv_title);
        rcv = v.findViewById(R.id.rcv);
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvBtn = v.findViewById(R.id.tv_btn);
        // The adapter must be in place before the request is sent, since refData returns early
        // while swiRcyAdapter is null.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(swiRcyAdapter);
        if (mid != null) {//点击的是麦位列表
            PublicApi.getRoomUserList(roomId, new ResponseListener() {
                @Override
                public void success(Object data) {
                    // The reply is cast unchecked to a list of UserBean. Errors are ignored, so
                    // beans stays null and the list stays empty; addUS and removeUs then do
                    // nothing.
                    beans = (List<UserBean>) data;
                    refData();
                }

                @Override
                public void error(String msg) {

                }
            });
        } else
            PublicApi.getPaiMaiList(roomId, new ResponseListener() {
                @Override
                public void success(Object data) {
                    beans = (List<UserBean>) data;
                    refData();
                }

                @Override
                public void error(String msg) {

                }
            });
    }

//加载数据
    private void refData() {
        // After dismiss the adapter is null, so a network reply that arrives late leaves the
        // closed dialog alone.
        if (swiRcyAdapter == null) return;
        data = new ArrayList<>();
        int position = 0;
        // Reset on every pass so that a user who has left the list no longer counts as queued.
        is_pm = false;
        for (int i = 0; i < beans.size(); i++) {//获取到排麦列表
            UserBean bean_one = beans.get(i);
            boolean exist = false;
            for (UserBean user :
                    users) {//判断这个用户id是否在麦里面
                if (bean_one.getUser_id().equals(user.getUser_id())) {//在就不展示
                    exist = true;
                    break;
                }
            }
            if (exist) continue;//如果在麦里面 不展示
            if (uiType == 0) {
                PaiMaiItem paiMaiItem = new PaiMaiItem(bean_one);
                data.add(paiMaiItem);
            } else {
                RadioMicItem shapeDemoItem = new RadioMicItem(bean_one);
                data.add(shapeDemoItem);
            }
            // position is i + 1, the index in beans rather than in data, so filtered-out users
            // still count; with beans [A, B, me] and A on a mic, position is 3 while only two rows
            // show.
            if (bean_one.getUser_id().equals(UserManager.user_id)) {//判断是否是本人 是本人是否排麦布尔值改为true 位置+1（当前坐位置不为0）
                is_pm = true;
                position = i + 1;
            }
        }
        swiRcyAdapter.setData(data);
        // Row count by default; the branches below may replace it.
        tvTitle.setText(String.format(tvTitle.getContext().getString(R.string.dqpdrs), data.size() + ""));
        // Viewer side: when queued, the title gives the viewer's place and only cancel shows;
        // otherwise only the apply button shows.
        if (!isZC) {
            if (is_pm) {//在排麦队列
                tvTitle.setText(String.format(tvTitle.getContext().getString(R.string.nzdlzdwz), position + ""));
                tvCancel.setText(tvCancel.getContext().getString(R.string.qxpd));
                tvBtn.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);

            } else {//不在排麦队列
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(tvBtn.getContext().getString(R.string.mspd));
                tvCancel.setVisibility(View.GONE);
            }
        } else {
            // Managing side: the cancel button's text becomes the clear-all label, and in mic-list
            // mode the title is replaced as well.
            tvCancel.setText(tvCancel.getContext().getString(R.string.qbqk));
            if (mid != null)
                tvTitle.setText(tvTitle.getContext().getString(R.string.bm));
        }
    }

    //排麦按钮点击事件
    @OnClick({R.id.tv_btn, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Both buttons land here; the action depends on isZC and is_pm, not on which view was
        // clicked.
        if (!isZC) {
            if (!is_pm) {
                // The account request must succeed before any apply is sent. Its failure and the
                // apply's are shown to the user.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean bean = (ShareBindBean) data;
                        // In rooms with business_type 1 and room type id 1, applying goes through
                        // GuardSelectDialog and this dialog closes; every other room applies
                        // directly with guard_type.
                        if (RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1 && RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 1) {
                            new GuardSelectDialog(roomId).show(getFragmentManager());
                            dismiss();

                        } else {
                            PublicApi.getPTMaiApply(roomId, guard_type + "", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // The list is not rebuilt here; it changes only through addUS,
                                    // removeUs or clear.
                                    RoomManager.getInstance().chleckSMR();
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });

            } else {
                // Cancels the current user's own application; success changes nothing locally.
                PublicApi.getCancelPTMaiApply(roomId, UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        } else {
            // Clears the whole queue on the server and closes the dialog only on success.
            PublicApi.getPTApplyClean(roomId, new ResponseListener() {
                @Override
                public void success(Object data) {
                    dismiss();
                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * 增加一个排麦
     */
    public void addUS(UserBean userBean) {  //增加排麦人员
        // Ignored in mic-list mode, after dismiss, and before the first fetch has filled beans.
        if (mid != null) return;
        if (rcv == null) return;
        if (beans == null) return;
        // Appended without a duplicate check, so a user added twice shows twice, and indexOf gives
        // both rows the first entry's number.
        beans.add(userBean);
        refData();
    }

    /**
     * 移除一个排麦
     */
    public void removeUs(UserBean userBean) {  //移除排麦人员
        if (mid != null) return;
        if (rcv == null) return;
        if (beans == null) return;
        // The iterator's remove drops every entry with the matching id during the loop without a
        // ConcurrentModificationException.
        for (Iterator<UserBean> iterator = beans.iterator(); iterator.hasNext(); ) {
            UserBean user = iterator.next();

            if (user.getUser_id().equals(userBean.getUser_id())) {

                iterator.remove();
            }
        }
        refData();
    }

    public void clear() { //清除排麦人员
        if (mid != null) return;
        if (rcv == null) return;
        // Needs no beans check because it replaces the list; a fetch reply that arrives later
        // still overwrites it.
        beans = new ArrayList<>();
        refData();
    }

    /**
     * Row used when uiType is 0, with an accept or bring-onto-mic button and, in queue mode, a
     * reject button.
     */
    public class PaiMaiItem implements IMultiItem {
        private UserBean us;

        public PaiMaiItem(UserBean us) {
            this.us = us;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_chat_pai_mai;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * The number is the index in beans, not in the shown rows, plus 1 when Utlis.isEmp(mid) is
         * true, so users hidden for being on a mic leave gaps in the numbering.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            //数字
            holder.setText(R.id.tv_num, (beans.indexOf(us) + (Utlis.isEmp(mid) ? 1 : 0)) + "");
            //等级
            NewAgeMoneyView amv = holder.find(R.id.amv);
            // Users whose user_prop hides their info lose the level view here; their avatar and
            // name are replaced just below.
            if (us.getUser_prop() != null && us.getUser_prop().isHide_info()) {

                amv.setVisibility(View.GONE);
            } else {
                //等级
                holder.setText(R.id.tv_name, us.getNick_name());
                // Room type id 14 shows only sex; any other room, or a missing room or type, shows
                // the full level.
                if (RoomManager.getInstance().getmRoomBean() == null || RoomManager.getInstance().getmRoomBean().getRoom_type() == null || RoomManager.getInstance().getmRoomBean().getRoom_type().getId() != 14) {
                    amv.setUserLevel(us, true);
                } else {
                    amv.setOnlySex(us);
                }
                amv.setVisibility(View.VISIBLE);

            }
            //头像
            if (us.getUser_prop() != null && us.getUser_prop().isHide_info()) {
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_user), R.drawable.iv_user_smr);
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
            } else
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_user), us.gethead());
            // The accept and reject block is shown only on the managing side, and never on the
            // manager's own row.
            if (isZC) {
                if (!Objects.equals(UserManager.getInstance().getUser_id(), us.getUser_id())) {
                    holder.find(R.id.ll).setVisibility(View.VISIBLE);
                } else

                    holder.find(R.id.ll).setVisibility(View.GONE);

            } else
                holder.find(R.id.ll).setVisibility(View.GONE);
            //拒绝点击
            holder.find(R.id.tv_jujue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply is ignored; the row goes away only when removeUs or clear is
                    // called.
                    PublicApi.getRejectPTMaiApply(roomId, us.getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });

                }
            });
            //接受点击
            holder.find(R.id.tv_jies).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // In mic-list mode accept brings the user onto mic mid, subject to the boss
                    // gate; in queue mode it approves the user's application.
                    if (mid != null) {
                        if (boss == 0 || boss == 1 || boss == us.getGender() + 1)
                            PublicApi.getPTIntoReq(us.getUser_id(), roomId, mid, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    dismiss();//隐藏弹层
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        else ToastUtils.show(getString(R.string.room_xbbf));

                    } else {
                        PublicApi.getYuXuPTMaiApply(roomId, us.getUser_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                }
            });
            // In mic-list mode the row becomes a single button with no reject. setOnClickListener
            // above makes the view clickable, so the setClickable calls must come after it for
            // hidden-info users to end up non-clickable.
            if (mid != null) {
                holder.find(R.id.tv_jujue).setVisibility(View.GONE);
                holder.setText(R.id.tv_jies, holder.itemView.getContext().getString(R.string.bm));
                if (us.getUser_prop() != null && us.getUser_prop().isHide_info()) {
                    holder.findText(R.id.tv_jies).setBackgroundResource(R.drawable.shape_c9c9c9_22);
                    holder.findText(R.id.tv_jies).setClickable(false);
                } else {
                    holder.findText(R.id.tv_jies).setBackgroundResource(R.drawable.shape_23ccff_236eff_23);
                    holder.findText(R.id.tv_jies).setClickable(true);
                }
            }
        }
    }


    /**
     * Row used when uiType is not 0; it adds a gender icon and, in guard rooms, guard badges with
     * days remaining.
     */
    class RadioMicItem implements IMultiItem {
        private UserBean us;

        public RadioMicItem(UserBean us) {
            this.us = us;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_radio_mic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivSex = holder.find(R.id.ivGender);
            LinearLayout ll_badge = holder.find(R.id.ll_badge);
            NewAgeMoneyView amv = holder.find(R.id.amv);
            // Rows are recycled, so these views are hidden first; otherwise a previous user's
            // badges or remaining-days text would carry over.
            amv.setVisibility(View.GONE);
            ll_badge.setVisibility(View.GONE);
            holder.findText(R.id.tv_surplus).setVisibility(View.GONE);
            // Same numbering rule as PaiMaiItem: the index in beans, plus 1 when Utlis.isEmp(mid)
            // is true.
            holder.setText(R.id.tv_pos, (beans.indexOf(us) + (Utlis.isEmp(mid) ? 1 : 0)) + "");

            if (us.getUser_prop() != null && us.getUser_prop().isHide_info()) {
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_head), R.drawable.iv_user_smr);
            } else {
                ll_badge.setVisibility(View.GONE);
                if (RoomManager.getInstance().getmRoomBean() == null || RoomManager.getInstance().getmRoomBean().getRoom_type() == null || RoomManager.getInstance().getmRoomBean().getRoom_type().getId() != 14) {
                    amv.setUserLevel(us, true);
                } else {
                    amv.setOnlySex(us);
                }

                amv.setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_name, us.getNick_name());
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_head), us.gethead());
            }
            ivSex.setVisibility(View.VISIBLE);
            // Gender above 1 shows the girl icon; 0 and 1 both show the boy icon.
            if (us.getGender() > 1) {
                ivSex.setImageResource(R.drawable.gender_girl_trends);
            } else {
                ivSex.setImageResource(R.drawable.gender_boy_trends);
            }

            //房主
            if (isZC) {
                holder.find(R.id.bt_accept).setVisibility(View.VISIBLE);
                holder.find(R.id.bt_cancel).setVisibility(View.VISIBLE);
            }
            //游客
            else {

                holder.find(R.id.bt_accept).setVisibility(View.GONE);
                holder.find(R.id.bt_cancel).setVisibility(View.GONE);
            }
            //守护
            if (RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1 && RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 1) {
                if (us.getGuard_attribute() != null) {
                    amv.setVisibility(View.GONE);
                    ll_badge.setVisibility(View.VISIBLE);
                    // Cleared first because a recycled row may still hold the previous user's
                    // badges.
                    ll_badge.removeAllViews();
                    for (int i = 0; i < us.getGuard_attribute().size(); i++) {
                        ImageView image = new ImageView(getContext());
                        image.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.qb_px_24), (int) getResources().getDimension(R.dimen.qb_px_18)));
                        GlideUtil.getInstance().loadImage(getContext(), image, us.getGuard_attribute().get(i).getGuard_img());
                        ll_badge.addView(image);
                        if (i == 0) {
                            // expire_time is in seconds, so it is scaled to milliseconds before
                            // now is subtracted; 36 hours left gives 129,600,000 / 86,400,000 = 1,
                            // plus 1 = 2 days. Only the first guard's time is shown.
                            long msecond = us.getGuard_attribute().get(i).getExpire_time() * 1000L - System.currentTimeMillis();
                            int day = (int) (msecond / (24 * 60 * 60 * 1000)) + 1;
                            holder.findText(R.id.tv_surplus).setText(holder.findText(R.id.tv_surplus).getContext().getString(R.string.surplus_days, us.getGuard_attribute().get(i).getName(), day + ""));
                            holder.findText(R.id.tv_surplus).setVisibility(View.VISIBLE);

                        }

                    }


                }
            }

            //拒绝
            holder.find(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getRejectPTMaiApply(roomId, us.getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            });
            //接受
            holder.find(R.id.bt_accept).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike PaiMaiItem, no boss gender check is applied here before the
                    // bring-onto-mic request.
                    if (mid != null) {
                        PublicApi.getPTIntoReq(us.getUser_id(), roomId, mid, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                dismiss();
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    } else {

                        PublicApi.getYuXuPTMaiApply(roomId, us.getUser_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                }
            });

            // Same mic-list styling as PaiMaiItem, with a different enabled background;
            // setClickable runs after the listener is set, for the same reason.
            if (mid != null) {
                holder.find(R.id.bt_cancel).setVisibility(View.GONE);
                holder.setText(R.id.bt_accept, holder.itemView.getContext().getString(R.string.bm));
                if (us.getUser_prop() != null && us.getUser_prop().isHide_info()) {
                    holder.findText(R.id.bt_accept).setBackgroundResource(R.drawable.shape_c9c9c9_22);
                    holder.findText(R.id.bt_accept).setClickable(false);
                } else {
                    holder.findText(R.id.bt_accept).setBackgroundResource(R.drawable.shape_32c5ff_100);
                    holder.findText(R.id.bt_accept).setClickable(true);
                }
            }
        }
    }


    @Override
    public void dismiss() {
        // The references are nulled after the base dismiss, so refData, addUS, removeUs and clear
        // do nothing from then on.
        super.dismiss();
        rcv = null;
        swiRcyAdapter = null;
    }
}
