/*
 * Builds a room's "more" bottom sheet: a four-column grid of toggle and shortcut tiles. Which
 * tiles appear, and how they are labelled, depends on the user's room rights and on flags in the
 * room bean held by RoomManager. The grid is first filled only after the looting-switch request
 * returns. Every rebuild goes through reload, which replaces the list with the first tile group
 * and then appends the host-only group and the broadcast-screen tile. Most tiles call a PublicApi
 * endpoint, copy the accepted state into the room bean or a local setting, and reload so the
 * status label is redrawn; others open another screen or close this one. One countdown timer field
 * serves the call-up tile and is cancelled on dismiss, and an event-bus message with code 79
 * patches the lock tile in place.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.my.union.roommanager.OpenHallLogActivity;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.dialog.PublishWhisperDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.PKcfSettingDialog;
import com.solvimex.bilinxing.widget.PkChosesDialog;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *     desc   : 房间更多
 * </pre>
 */
public class NewChatMoreDialog extends BaseBottomDialog {
    /**
     * Bundle key whose value, "0" or "1", tells MenuItem.convert whether to show the "on" status
     * label. Which value shows the label depends on the tile's typeId, as worked out in convert.
     */
    private static final String KEY_STATUS = "status";
    private boolean is_zc=false, isShowRedPacket, isShowRedStart,isShowZhuanpan;
    private boolean canLook;
    /**
     * Receives "1" when the host taps tile "7" while isVisibleDaojishi is true. If it is null,
     * that tap only closes the sheet.
     */
    private OnClickTypeListener onClickTypeListener;
    List<Integer> typeList = new ArrayList<>();

    public void setIs_zc(boolean is_zc) {
        this.is_zc = is_zc;
    }
    public void setisShowZhuanpan(boolean isShowZhuanpan) {
        this.isShowZhuanpan = isShowZhuanpan;
    }

    public void setisShowRedPacket(boolean isShowRedPacket, boolean isShowRedStart) {
        this.isShowRedPacket = isShowRedPacket;
        this.isShowRedStart = isShowRedStart;
    }

    /**
     * When true, tile "7" reports to onClickTypeListener instead of opening the duration picker.
     * It is read each time addRl1 runs, so it must be set before show() or before the next reload.
     */
    private boolean isVisibleDaojishi;

    public void setRoomHostDaojishiStatus(boolean isVisibleDaojishi) {
        this.isVisibleDaojishi = isVisibleDaojishi;
    }

    /**
     * Gates tile "8", the open-hall log. It is read on every reload, so a later change appears
     * only after the grid is rebuilt.
     */
    public void setCanLook(boolean canLook) {
        this.canLook = canLook;
    }

    /**
     * Grid view bound from dia_more_room_new. It is used in bindView, after binding has filled it.
     */
    @BindView(R.id.srv)
    ScroRecyView srv;
    /**
     * The one adapter for every tile group. addRl1 replaces its list through setData, while addRl2
     * and addRl3 append through addData.
     */
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.dia_more_room_new;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registering with the event bus is what lets onMessageEvent receive code 79 while the
        // sheet is showing.
        return true;
    }

    @Override
    public void bindView(View v) {
        // The adapter starts empty and stays empty until getLootingSwitch calls back, because in
        // this code reload is only reached from that callback or from a tile click.
        swiRcyAdapter = new SwiRcyAdapter();
        // Four columns, so tiles fill row by row in the order the builders add them. For example,
        // the fifth tile added starts the second row.
        srv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        srv.setAdapter(swiRcyAdapter);
        getLootingSwitch();
    }

    /**
     * The server switch decides whether item "3" is offered. The grid is first filled when this
     * request returns. On error it is built without item "3".
     */
    private void getLootingSwitch() {
        PublicApi.getLootingSwitch(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response is cast straight to String. Only the exact value "1" later enables
                // tile "3"; any other value hides it.
                status= (String) o;
                reload();
            }

            @Override
            public void error(String error) {
                // Leaves status unchanged, which is null on the first load, so tile "3" stays
                // hidden while the rest of the grid still appears.
                reload();
            }
        });
    }

    /**
     * Server switch for tile "3". It is written only by getLootingSwitch and compared against "1"
     * in addRl1.
     */
    private String status;

    private void reload() {
        // Network callbacks and timers can fire after the sheet is gone. Without this guard, the
        // builders' getString and resource calls would run on a detached fragment, which throws.
        if (isAdded()) {
            // Order matters: addRl1 uses setData and wipes the list, so it must run before addRl2
            // and addRl3 append. For example, a host gets group 1, then group 2, then tile "18"; a
            // non-host gets group 1 and then tile "18".
            addRl1();
            if (RoomManager.getInstance().isZB()) {//主播
                addRl2();
            }
            addRl3();
        }
    }

    /**
     * Builds the first tile group and replaces the adapter's whole list with it. Each tile's
     * typeId is a fixed string that MenuItem.convert and onMessageEvent key on, so the on and off
     * variants of a tile must share the same id. Most branches read RoomManager's room bean
     * without a null check, so a room must be loaded before this runs.
     */
    private void addRl1() {
        List<IMultiItem> list = new ArrayList<>();

        // Tile "0" is for users with management rights. The role argument is "gl" when user_role
        // is 1 and "fz" for any other role.
        if (RoomManager.getInstance().canTiRen())
            list.add(new MenuItem("0", R.drawable.room_more_dialog_setting, getString(R.string.room_home_lower_more_install), null, view -> LauncherActivity.goToRoomSettingActivity(getActivity(), RoomManager.getInstance().getmRoomBean().getUser_role() == 1 ? "gl" : "fz")));

        list.add(new MenuItem("1", R.drawable.room_more_dialog_gift_record, getString(R.string.room_home_lower_more_gift), null, view -> {
            RoomBean bean = RoomManager.getInstance().getmRoomBean();
            // With spanpk 1 the full-history dialog opens. Otherwise the room gift dialog opens
            // for the bean's room id. A null bean makes the tap do nothing.
            if (bean != null && bean.getSpanpk() == 1) {//跳转到全部礼物
                new AllHistDialog().show(getFragmentManager());
            } else {
                if (bean != null) {
                    RoomAllGiftDialog dialog = new RoomAllGiftDialog();
                    dialog.setRoomId(bean.getRoom_id());
                    dialog.show(getFragmentManager());
                }
            }
        }));

        // Tile "2" is built in one of two variants with opposite status and action. A tap flips
        // RoomManager.isPlayAni locally and reloads, so the grid swaps to the other variant.
        // Status "0" marks effects as currently playing.
        if (RoomManager.getInstance().isPlayAni) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "0");
            list.add(new MenuItem("2", R.drawable.room_more_texiao, getString(R.string.texiao), bundle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().isPlayAni = false;
                    ToastUtils.show(getString(R.string.room_txygb));
                    reload();
                }
            }));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "1");
            list.add(new MenuItem("2", R.drawable.room_more_texiao, getString(R.string.texiao), bundle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().isPlayAni = true;
                    ToastUtils.show(getString(R.string.room_txykq));
                    reload();
                }
            }));
        }
        // Tile "3" needs management rights, business_type 1 and the server switch "1", all at
        // once. Its tap hands control to the constructor's CompleteListener and then closes the
        // sheet.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            if ("1".equals(status))
                list.add(new MenuItem("3", R.drawable.room_more_dialog_chest, getString(R.string.duobaoqibing), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completeListener != null) {
                            completeListener.complete();
                        }
                        dismiss();
                    }
                }));
        }
        // Any volume above 0 counts as on. Tapping the on variant sets 0, and tapping the off
        // variant sets 100, not the earlier level. For example, 40 becomes 0 and then 100.
        if (RoomManager.getInstance().getVolume() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "0");
            list.add(new MenuItem("4", R.drawable.room_more_speaker, getString(R.string.room_home_lower_more_speaker), bundle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().setVolume(0);
                    reload();
                }
            }));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "1");
            list.add(new MenuItem("4", R.drawable.room_more_speaker, getString(R.string.room_home_lower_more_speaker), bundle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().setVolume(100);
                    reload();
                }
            }));
        }

        // The counter tile needs management rights, tally 1 and non-null tally info. An opened
        // value of 0 means the counter is off and selects the open variant; any other value
        // selects the close variant.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getTally() == 1 && RoomManager.getInstance().getmRoomBean().getRoomTallyInfo() != null) {
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "1");
                list.add(new MenuItem("5", R.drawable.room_more_jishuqi, getString(R.string.jishuqi), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean changes only after the server accepts. An error is ignored, so
                        // the tile keeps its current variant.
                        PublicApi.adROOMTallyOPEN(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                ToastUtils.show(getString(R.string.kaiqijishu));
                                // Writing the accepted state into the bean before reload is what
                                // makes the rebuilt tile show the close variant; without it the
                                // open variant would be built again.
                                RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().setOpened(1);
                                reload();
                            }

                            @Override
                            public void error(String error) {
                            }
                        });
                    }
                }));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "0");
                list.add(new MenuItem("5", R.drawable.room_more_jishuqi, getString(R.string.jishuqi), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicApi.adROOMTallyCLose(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                ToastUtils.show(getString(R.string.guanbijishu));
                                // Mirror of the open path: it stores 0 so the rebuilt tile offers
                                // opening again.
                                RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().setOpened(0);
                                reload();
                            }

                            @Override
                            public void error(String error) {
                            }
                        });
                    }
                }));
            }
        }
        // Ear monitoring toggle. State lives in RoomManager, and the toast appears only when
        // switching it on.
        if (RoomManager.getInstance().getEarMonitoring()) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "0");
            list.add(new MenuItem("6", R.drawable.icon_erfan, getString(R.string.common_erfan), bundle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().setInEarMonitoring(false);
                    reload();
                }
            }));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "1");
            list.add(new MenuItem("6", R.drawable.icon_erfan, getString(R.string.common_erfan), bundle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().setInEarMonitoring(true);
                    ToastUtils.show(getString(R.string.common_btsbefxgycykgjgrxgxzkq));
                    reload();
                }
            }));
        }
        // Countdown tile "7", for hosts in business_type 1 rooms. Status "0", which shows the
        // label, is used while isVisibleDaojishi is true.
        if (RoomManager.getInstance().isZB() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            if (isVisibleDaojishi) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "0");
                list.add(new MenuItem("7", R.drawable.icon_daojishi, getString(R.string.daojishi), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes before the listener runs, so the listener can open its
                        // own UI without this sheet on top.
                        dismiss();
                        if (onClickTypeListener != null) {
                            onClickTypeListener.callback("1");
                        }
                    }
                }));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "1");
                list.add(new MenuItem("7", R.drawable.icon_daojishi, getString(R.string.daojishi), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed first. The picker is then built from this
                        // fragment's context and resources, which is why reload's isAdded guard
                        // matters for later callbacks.
                        dismiss();
                        // Option labels come from the room_daojishi_time array. The same list is
                        // read back by index in both listeners below.
                        List countryListt =
                                Arrays.asList(getResources().getStringArray(R.array.room_daojishi_time));
                        optionsPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // Stores the index and text of the chosen entry. The fields
                                // outlive a single picker, so a later picker in the same sheet
                                // instance starts from the earlier choice.
                                modePos = options1;
                                selectContent = (String) countryListt.get(options1);
                            }
                        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int i, int i1, int i2) {
                                // The change listener records every wheel move. That is what the
                                // custom confirm button below reads, because that button only
                                // dismisses the picker and then sends selectContent.
                                modePos = i;
                                selectContent = (String) countryListt.get(i);
                            }
                        }).setLayoutRes(R.layout.dialog_room_daojishi_select, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvCancel = v.findViewById(R.id.tvCancel);
                                TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionsPickerView.dismiss();
                                    }
                                });
                                tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionsPickerView.dismiss();

                                        // Sends "1" when no entry was recorded, for example when
                                        // the wheel was never moved. Otherwise it strips the
                                        // localized minute word, so an entry that is a number
                                        // followed by that word becomes the number alone.
                                        String lengths = "1";
                                        if (!TextUtils.isEmpty(selectContent)) {
                                            lengths = selectContent.replace(Utils.getContext().getString(R.string.fenzhong), "");
                                        }

                                        // Success calls dismiss on the sheet, which is already
                                        // closed. An error is shown to the user as a toast.
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), lengths, new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                dismiss();
                                            }

                                            @Override
                                            public void error(String error) {
                                                ToastUtils.show(error);
                                            }
                                        });
                                    }
                                });
                            }
                        })
                                .setBgColor(getResources().getColor(R.color.transparent))
                                .setContentTextSize(20) // 滚轮文字大小
                                .isCenterLabel(false) //是否关闭只显示中间选中项的label文字，false则每项item全部都带有label
                                .setCyclic(false, false, false)//循环与否
                                .setOutSideCancelable(false) // 点击外部dismiss default true
                                .setDividerColor(getContext().getResources().getColor(R.color.transparent))
                                .setTextColorCenter(getContext().getResources().getColor(R.color.white)) // 设置选中项文字颜色
                                .setTextColorOut(getContext().getResources().getColor(R.color.color_03FFFFFF))
                                .setLineSpacingMultiplier(2.5f)
                                .setSelectOptions(0, 0, 0)  //设置默认选中项
                                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                                .build();
                        // A single-level list: only the first wheel is used, matching options1 and
                        // i above.
                        optionsPickerView.setPicker(countryListt);
                        optionsPickerView.show();

                    }
                }));
            }
        }
        // Tile "8" opens the open-hall log and passes the room id under the key "room_id".
        if (canLook) {
            list.add(new MenuItem("8", R.drawable.icon_kaitingjilu, getString(R.string.common_union_kaitingjilu), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", RoomManager.getInstance().getmRoomBean().getRoom_id());
                    LauncherActivity.startActivity(getContext(), OpenHallLogActivity.class, bundle);

                }
            }));
        }
        // Screen tile "9", for hosts. Both variants read screen_opened at tap time, not build
        // time, so changeGP toggles from the bean's current value even if the tile is out of date.
        if (RoomManager.getInstance().isZB()) {
            if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "0");
                list.add(new MenuItem("9", R.drawable.room_more_gongping, getString(R.string.room_home_lower_more_screen_open), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeGP(RoomManager.getInstance().getmRoomBean().getScreen_opened() == 1);
                    }
                }));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "1");
                list.add(new MenuItem("9", R.drawable.room_more_gongping, getString(R.string.room_home_lower_more_screen_shut), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeGP(RoomManager.getInstance().getmRoomBean().getScreen_opened() == 1);
                    }
                }));

            }
        }
        if (RoomManager.getInstance().canTiRen()) {
            list.add(new MenuItem("10", R.drawable.icon_income_statistics, getString(R.string.common_shourutongji), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.gotoIncomeStatisticsActivity(getContext());
                }
            }));
        }
        // Lock tile "11". Password 0 means unlocked and shows the lock icon. The tap re-reads the
        // password: 0 opens the password screen, and any other value asks to remove the lock.
        if (RoomManager.getInstance().canTiRen()) {
            if (RoomManager.getInstance().getmRoomBean().getPassword() == 0) {
                list.add(new MenuItem("11", R.drawable.room_more_suofang_true, getString(R.string.room_home_lower_more_close), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeMIma(RoomManager.getInstance().getmRoomBean().getPassword() == 0);
                    }
                }));
            } else {
                list.add(new MenuItem("11", R.drawable.room_more_suofang_false, getString(R.string.jiechufangsuo), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeMIma(RoomManager.getInstance().getmRoomBean().getPassword() == 0);
                    }
                }));
            }
        }
        // Attire mall tile "12", added for every user with no condition.
        list.add(new MenuItem("12", R.drawable.icon_room_attiremall, getString(R.string.room_home_lower_more_attire_mall), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToAttireActivity(getContext(), "mall");
            }
        }));
        // Turntable tile "14" needs a host, a room type id other than 1 (compared as a string) and
        // turntable 1. The status variant follows turntable_opened.
        if (RoomManager.getInstance().isZB() && !Objects.equals("" + RoomManager.getInstance().getmRoomBean().getRoom_type().getId(), "1")) {
            if (RoomManager.getInstance().getmRoomBean().getTurntable() == 1) {
                if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_STATUS, "0");
                    list.add(new MenuItem("14", R.drawable.zpan_fix, getString(R.string.guanbizuanpan), bundle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changezpan();
                        }
                    }));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_STATUS, "1");
                    list.add(new MenuItem("14", R.drawable.zpan_fix, getString(R.string.dakaizhuanpan), bundle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changezpan();
                        }
                    }));
                }

            }
        }
        // Replaces the adapter list, which also drops the groups appended by the previous reload.
        swiRcyAdapter.setData(list);
    }

    private void addOnMicFunction() {
        List<IMultiItem> list = new ArrayList<>();
        if (RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            list.add(new RoomMoreTypeItem(R.drawable.chat_more_whisper, getString(R.string.room_home_lower_more_whisper), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PublishWhisperDialog().show(getFragmentManager());
                    dismiss();
                }
            }));
        }
        swiRcyAdapter.addData(list);
    }

    /**
     * Builds the host-only group and appends it after group 1. Only one of three branches applies:
     * heart, when heart_opened is 1; PK, when pk_opened is 1; otherwise call-up and melee.
     * Cross-room PK, the mute tile, clear screen and income tiles follow in every case.
     */
    void addRl2() {
        List<IMultiItem> list = new ArrayList<>();
        if (RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
            // Re-prepare asks for confirmation, then calls adROOM_HEART_OPEN. There is no reload,
            // because the tile set does not change.
            list.add(new RoomMoreTypeItem(R.drawable.room_more_cxzb, getString(R.string.cxzbei), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                    dialog.setTitleColor(getResources().getColor(R.color.black_0000));
                    dialog.setCon(getString(R.string.shifouchongxinzhunbeixindongfj),
                            getResources().getColor(R.color.black_0000));
                    dialog.setColorLeftBtn(getResources().getColor(R.color.black_0000));
                    dialog.setColorRightBtn(getResources().getColor(R.color.black_0000));
                    dialog.setIvLineVColor(getResources().getColor(R.color.color_0D000050));
                    dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            PublicApi.adROOM_HEART_OPEN(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show(getString(R.string.cxzbei));
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }
                    });
                    dialog.show(getFragmentManager());
                }
            }));
            // Reset asks for confirmation, then calls adROOMTallyOPEN for the room and shows a
            // toast on success. Failures are silent.
            list.add(new RoomMoreTypeItem(R.drawable.room_more_czxdz, getString(R.string.czxindongzhi), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog dialogs = new BaseSystemTitleDialog();
                    dialogs.setTitleColor(getResources().getColor(R.color.black_0000));
                    dialogs.setCon(getString(R.string.shifouchongzhixindongjishu),
                            getResources().getColor(R.color.black_0000));
                    dialogs.setColorLeftBtn(getResources().getColor(R.color.black_0000));
                    dialogs.setColorRightBtn(getResources().getColor(R.color.black_0000));
                    dialogs.setIvLineVColor(getResources().getColor(R.color.color_0D000050));
                    dialogs.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogs.dismiss();
                        }
                    });
                    dialogs.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogs.dismiss();
                            PublicApi.adROOMTallyOPEN(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show(getString(R.string.czxindongzhi));
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }
                    });
                    dialogs.show(getFragmentManager());
                }
            }));
        } else if (RoomManager.getInstance().getmRoomBean().getPk_opened() == 1) {
            // Fires the PK state request with empty callbacks and closes the sheet at once,
            // without waiting for the reply.
            list.add(new RoomMoreTypeItem(R.drawable.room_more_pk_cxzb, getString(R.string.chongxinzb), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getRoomPkState(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {

                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                    dismiss();
                }
            }));
            // Opens the penalty settings dialog, then closes the sheet.
            list.add(new RoomMoreTypeItem(R.drawable.room_more_pk_szcf, getString(R.string.shezhichengfa), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PKcfSettingDialog().show(getFragmentManager());
                    dismiss();
                }
            }));
            // Fires the publish-result request and closes the sheet straight away. The outcome is
            // not shown here.
            list.add(new RoomMoreTypeItem(R.drawable.room_more_pk_gbjieguo, getString(R.string.gongbujieguo), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getRoomPkPublish(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {

                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                    dismiss();
                }
            }));
        } else {
            // The call-up tile appears only in business_type 0 rooms that have hot_call data. One
            // confirmation dialog is created per build, and every tap on the tile reuses it.
            if (RoomManager.getInstance().getmRoomBean().getBusiness_type() == 0 && RoomManager.getInstance().getmRoomBean().getHot_call() != null) {//召集令
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setTit(getString(R.string.room_home_snackbar_zjl_title));

                // A remaining time of 0 forces status 0 on the bean itself, so an expired call-up
                // is offered as startable again.
                if (RoomManager.getInstance().getmRoomBean().getHot_call().getTime() == 0) {
                    RoomManager.getInstance().getmRoomBean().getHot_call().setStatus(0);
                }

                int status = RoomManager.getInstance().getmRoomBean().getHot_call().getStatus();
                // Status 0 can start, 1 is running and shows a countdown, and 2 is cooling down
                // with a gray icon and a tap that does nothing. Any other value adds no tile.
                switch (status) {
                    case 0://可以发起
                        list.add(new RoomMoreTypeItem(R.drawable.call_up, getString(R.string.call_up_friends), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A locked room, password 1, is refused with a toast before the
                                // confirmation appears.
                                if (RoomManager.getInstance().getmRoomBean().getPassword() == 1) {
                                    ToastUtils.show(R.string.cant_call_up_in_lock_room);
                                    return;
                                }

                                baseSystemTitleDialog.setCon(getString(R.string.start_call_up_con));
                                baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        baseSystemTitleDialog.dismiss();
                                    }
                                });
                                baseSystemTitleDialog.setyClick(getString(R.string.trends_publish_button_fabu), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes 1 to start the call-up. Success marks status 1
                                        // locally and closes both dialogs, so the next sheet shows
                                        // the running tile. An error leaves the confirmation open.
                                        PublicApi.getRoomHotCallState(RoomManager.getInstance().getmRoomBean().getRoom_id(), 1, new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                RoomManager.getInstance().getmRoomBean().getHot_call().setStatus(1);
                                                ToastUtils.show(getString(R.string.room_cgsyzjl));
                                                baseSystemTitleDialog.dismiss();
                                                dismiss();
                                            }

                                            @Override
                                            public void error(String error) {
                                            }
                                        });
                                    }
                                });
                                baseSystemTitleDialog.show(getFragmentManager());
                            }
                        }));
                        break;
                    case 1://使用中
                        // The hot_call time is handed to CountdownItem, which treats it as an end
                        // time in epoch seconds.
                        list.add(new CountdownItem(R.drawable.call_up, getString(R.string.call_up_friends), RoomManager.getInstance().getmRoomBean().getHot_call().getTime(), R.drawable.shape_10e65f_100, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.show(getString(R.string.room_ysyzjl));
                            }
                        }));
                        break;
                    case 2://冷却时间
                        list.add(new CountdownItem(R.drawable.call_up_gray, getString(R.string.call_up_friends), RoomManager.getInstance().getmRoomBean().getHot_call().getTime(), R.drawable.shape_d7dce3_100, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        break;
                }
            }

            // The melee tile needs melee 1; melee_opened picks the close or open variant. Success
            // stores the new flag and closes the sheet, rather than reloading.
            if (RoomManager.getInstance().getmRoomBean().getMelee() == 1) {
                if (RoomManager.getInstance().getmRoomBean().getMelee_opened() == 1) {
                    list.add(new RoomMoreTypeItem(R.drawable.room_moor_gbtz, getString(R.string.guanbituanz), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublicApi.adROOMMeleeCLose(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show(getString(R.string.guanbituanz));
                                    RoomManager.getInstance().getmRoomBean().setMelee_opened(0);
                                    dismiss();
                                }

                                @Override
                                public void error(String error) {
                                }
                            });
                        }
                    }));
                } else {
                    list.add(new RoomMoreTypeItem(R.drawable.room_moor_kqtz, getString(R.string.kaiqituanz), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublicApi.adROOMMeleeOpen(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show(getString(R.string.kaiqituanz));
                                    RoomManager.getInstance().getmRoomBean().setMelee_opened(1);
                                    dismiss();
                                }

                                @Override
                                public void error(String error) {
                                }
                            });
                        }
                    }));
                }
            }
        }

        // Cross-room PK tile, shown only when spanpk is 1. It opens the chooser dialog and closes
        // this sheet.
        if (RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
            list.add(new RoomMoreTypeItem(R.drawable.room_moor_kfpk, getString(R.string.kuafangpk), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PkChosesDialog().show(getFragmentManager());
                    dismiss();
                }
            }));
        }
        // Mute tile "15" is left out for room type 7. volume_closed 1 gives status "0", which
        // shows the label.
        if (RoomManager.getInstance().getmRoomBean().getRoom_type().getId() != 7) {
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "0");
                list.add(new MenuItem("15", R.drawable.room_more_qbjm, getString(R.string.room_home_lower_more_voice_shut), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeMKF();
                    }
                }));
                // Records the state this tile was built from, for changeMKF. The field is static,
                // so every instance shares it and the last build wins.
                is_bm = true;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, "1");
                list.add(new MenuItem("15", R.drawable.room_more_qbjm, getString(R.string.room_home_lower_more_voice_shut), bundle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeMKF();
                    }
                }));
                is_bm = false;
            }
        }
        // Clear-screen tile "16". It asks for confirmation, and only the "yes" button triggers the
        // request.
        list.add(new MenuItem("16", R.drawable.room_more_clear_screen, getString(R.string.clear_screen), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                dialog.setzClick(getString(R.string.fou), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setyClick(getString(R.string.shi), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the request before closing the confirmation; its success reloads
                        // this sheet.
                        clearScreen();
                        dialog.dismiss();
                    }
                });
                dialog.setCon(getString(R.string.room_home_lower_more_screen_eliminate_explain));
                dialog.show(getFragmentManager());

            }
        }));
        // Income tile "17", only for certified rooms. The text comes from the server response, not
        // from local data.
        if (RoomManager.getInstance().getmRoomBean().getCertified() == 1) {
            list.add(new MenuItem("17", R.drawable.fj_zls, getString(R.string.room_home_lower_more_income), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getFinanceRoomWealthWeek(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            String con = (String) o;
                            BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                            dialog.setTit(getString(R.string.room_home_lower_more_income_tips));
                            // The server string is shown as the content in an opaque ARGB color,
                            // and only a confirm button is offered.
                            dialog.setCon(con, 0xFF1D9AFF);
                            dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                            dialog.show(getFragmentManager());

                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                }
            }));
        }
        // Appends after group 1. If addRl1 has not run first, these tiles would join whatever list
        // was already there.
        swiRcyAdapter.addData(list);
    }

    /**
     * Builds the last group: the broadcast-screen toggle, stored in shared preferences under
     * isshow_full_server_public_screen with a default of true, so a fresh install counts as on.
     */
    private void addRl3() {
        List<IMultiItem> list = new ArrayList<>();
        if ((boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "0");
            list.add(new MenuItem("18", R.drawable.room_more_fullserverbroadcasting, getString(R.string.guanbiquanfu), bundle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writes the preference and reloads, so the tile is rebuilt from the
                            // new value. Nothing is sent to the server.
                            SharedPreferenceUtil.put(ErBanApp.instance, "isshow_full_server_public_screen", false);
                            reload();
                        }
                    }));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STATUS, "1");
            list.add(new MenuItem("18", R.drawable.room_more_fullserverbroadcasting, getString(R.string.guanbiquanfu), bundle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferenceUtil.put(ErBanApp.instance, "isshow_full_server_public_screen", true);
                            reload();
                        }
                    }));
        }
        swiRcyAdapter.addData(list);
    }

    /**
     * Sends the target state: 0 when turntable_opened is 1, and 1 otherwise. Success only closes
     * the sheet, and the bean flag is not changed here, so a reopened sheet reflects whatever the
     * bean holds.
     */
    private void changezpan() {
        PublicApi.getRoomTurntanbleState(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1 ? 0 : 1, new ResponseListener() {
            @Override
            public void success(Object o) {
                dismiss();
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /**
     * Asks the server to clear the room's public screen, then reloads the grid on success. Errors
     * are ignored.
     */
    private void clearScreen() {
        PublicApi.getClearScreen(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object o) {
                reload();
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * The argument is the current open state, and the request carries the target. For example,
     * screen_opened 1 gives true, sends "0" and stores 0; screen_opened 0 sends "1" and stores 1.
     * The bean is changed only after success.
     */
    private void changeGP(boolean is_open_gp) {
        PublicApi.getRoomScreenOpen(RoomManager.getInstance().getmRoomBean().getRoom_id(), is_open_gp ? "0" : "1", new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomManager.getInstance().getmRoomBean().setScreen_opened(!is_open_gp ? 1 : 0);
                reload();
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /**
     * True when the room's volume is closed, as last seen by addRl2. It drives the direction of
     * changeMKF.
     */
    private static boolean is_bm = true;

    /**
     * Two chained requests: the first passes "-1", the negation of is_bm and 0; only after it
     * succeeds is the room volume flag sent ("0" when is_bm is true). The grid reloads after the
     * second succeeds, and a failure at either step stops the chain silently.
     */
    private void changeMKF() {
        PublicApi.kongzhiPTM(RoomManager.getInstance().getmRoomBean().getRoom_id(), "-1",
                !is_bm, 0, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        PublicApi.getCLoseVolumeRoom(RoomManager.getInstance().getmRoomBean().getRoom_id(), is_bm ? "0" : "1", new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                reload();
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                    }

                    @Override
                    public void error(String error) {

                    }
                });
    }

    /**
     * True means the room is unlocked, which opens the password screen to set one. False shows a
     * confirmation that removes the password.
     */
    private void changeMIma(boolean is_open_mi) {
        if (is_open_mi)
            LauncherActivity.goToRoomPassWordActivity(getContext());
        else {
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            // In this dialog the "no" listener carries the confirm label and performs the unlock,
            // while the "yes" listener below carries the cancel label.
            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // An empty password clears the lock. Success stores 0 and reloads, so tile
                    // "11" returns to its lock variant. An error is shown and the dialog stays
                    // open.
                    PublicApi.getRoomPassword(RoomManager.getInstance().getmRoomBean().getRoom_id(), "", new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            RoomManager.getInstance().getmRoomBean().setPassword(0);
                            ToastUtils.show(getString(R.string.jeichuchenggong));
                            baisTitleDialog.dismiss();
                            reload();
                        }

                        @Override
                        public void error(String error) {
                            ToastUtils.show(error);
                        }
                    });
                }
            });
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setTvContent(getString(R.string.quedingyaojieshuofangjian));
            baisTitleDialog.show(getFragmentManager());
        }
    }

    /**
     * Cancels the countdown so its ticks and onFinish do not touch the views or call reload after
     * the sheet has closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The one running countdown. It is replaced on every CountdownItem bind and cleared on
     * dismiss.
     */
    CountDownTimer countDownTimer;

    /**
     * Only code 79 is handled. It updates the lock tile in the current list without a full reload.
     */
    @Override
    public void onMessageEvent(MessageBean messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent == null) {
            return;
        }
        switch (messageEvent.getMes_code()) {
            case 79://修改密码
                // The event bean is cast to String. A non-empty value is parsed and stored as the
                // room password; an empty or null value leaves the tiles and the bean unchanged.
                String toStatus = (String) messageEvent.getBean();
                List<IMultiItem> list = swiRcyAdapter.getData();
                for (int i = 0;i<list.size();i++){
                    IMultiItem iMultiItem = list.get(i);
                    if (iMultiItem instanceof MenuItem) {
                        MenuItem menuItem = (MenuItem) iMultiItem;
                        // Only the icon and label of tile "11" change. Its click listener is kept,
                        // but that listener re-reads the password at tap time, so it follows the
                        // new value.
                        if (menuItem.typeId.equals("11")) {
                            if (!TextUtils.isEmpty(toStatus)) {
                                menuItem.resId = R.drawable.room_more_suofang_false;
                                menuItem.name = getString(R.string.jiechufangsuo);
                                RoomManager.getInstance().getmRoomBean().setPassword(CovertUtil.stringToInt(toStatus));
                            }
                        }
                    }
                }
                // Redraws the whole grid even when nothing was changed.
                swiRcyAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Call-up tile showing time left. It shares item_room_more_ain with RoomMoreTypeItem, and each
     * bind restarts the sheet's single countdown.
     */
    private class CountdownItem implements IMultiItem {
        int imageUrl;
        String name;
        int drawable;
        long time;
        View.OnClickListener onClickListener;

        public CountdownItem(int imageUrl, String name, long time, int drawable, View.OnClickListener onClickListener) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.time = time;
            this.drawable = drawable;
            this.onClickListener = onClickListener;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_more_ain;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvCd = holder.findText(R.id.tv_countdown);
            tvCd.setVisibility(View.VISIBLE);
            holder.setImage(R.id.iv, imageUrl);
            holder.setText(R.id.tv_name, name);
            tvCd.setBackgroundResource(drawable);
            holder.itemView.setOnClickListener(onClickListener);
            tvCd.setVisibility(View.VISIBLE);

            // time is an end moment in epoch seconds, so the remaining span is its difference from
            // now. For example, an end 90 seconds ahead gives 90.
            long nowSecond = System.currentTimeMillis() / 1000;

            long positionCount = (time - nowSecond);
            // a rebind replaces the running timer
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Converts seconds to milliseconds and ticks once a second. For example, 90 becomes
            // 90000 ms, and the text is refreshed with the formatted remainder on each tick.
            countDownTimer = new CountDownTimer(positionCount * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    tvCd.setText(TimeUtil.stampToTimeWishMinAndSecond(l));
                }

                @Override
                public void onFinish() {
                    // Hides the countdown. If the room is gone, the sheet closes; otherwise the
                    // call-up is marked startable and the grid is rebuilt to show the start tile.
                    tvCd.setVisibility(View.GONE);
                    if (RoomManager.getInstance().getmRoomBean() == null) {
                        dismiss();
                    } else {
                        RoomManager.getInstance().getmRoomBean().getHot_call().setStatus(0);
                        reload();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Tile with a fixed typeId and an optional status bundle. typeId links the on and off variants
     * and lets onMessageEvent find tile "11".
     */
    private class MenuItem implements IMultiItem {
        private String typeId;
        private int resId;
        private String name;
        private View.OnClickListener onClickListener;
        /**
         * Null means the tile never shows a status label.
         */
        private Bundle bundle;

        public MenuItem(String typeId, int resId, String name, Bundle bundle, View.OnClickListener onClickListener) {
            this.typeId = typeId;
            this.resId = resId;
            this.name = name;
            this.bundle = bundle;
            this.onClickListener = onClickListener;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_more_menu;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.find(R.id.iv_type);
            TextView tv = holder.find(R.id.tv_name);
            TextView tvStatus = holder.find(R.id.tv_status);
            TextView tvCountdown = holder.find(R.id.tv_countdown);
            // The icon resource is loaded through the Glide helper into the recycled image view.
            GlideUtil.getInstance().loadImage(iv.getContext(), iv, resId);

            tv.setText(name);
            holder.itemView.setOnClickListener(onClickListener);
            if (bundle == null) {
                tvStatus.setVisibility(View.INVISIBLE);
                tvCountdown.setVisibility(View.INVISIBLE);
            } else {
                // Both labels are hidden before the switch, because recycled views may still show
                // the previous tile's status.
                tvStatus.setVisibility(View.INVISIBLE);
                tvCountdown.setVisibility(View.INVISIBLE);

                // For these ids, status "0" shows the "on" label and "1" hides it. For example,
                // tile "4" built with volume above 0 carries "0" and shows the label. Ids not
                // listed show no label.
                switch (typeId) {
                    case "2":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "14":
                    case "15":
                    case "18":
                        if ("0".equals(bundle.getString(KEY_STATUS))) {
                            tvStatus.setText(tvStatus.getContext().getString(R.string.common_yikaiqi));
                            tvStatus.setVisibility(View.VISIBLE);
                        } else {
                            tvStatus.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // Tile "9" uses the opposite rule: status "1", built when screen_opened is not
                    // 1, shows the label.
                    case "9":
                        if ("0".equals(bundle.getString(KEY_STATUS))) {
                            tvStatus.setVisibility(View.INVISIBLE);
                        } else {
                            tvStatus.setText(tvStatus.getContext().getString(R.string.common_yikaiqi));
                            tvStatus.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Plain icon-and-name tile on the same layout as CountdownItem, without a status or countdown.
     */
    private class RoomMoreTypeItem implements IMultiItem {
        int imageUrl;
        String name;
        View.OnClickListener onClickListener;

        public RoomMoreTypeItem(int imageUrl, String name, View.OnClickListener onClickListener) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.onClickListener = onClickListener;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_more_ain;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.iv), imageUrl);
            holder.setText(R.id.tv_name, name);
            holder.itemView.setOnClickListener(onClickListener);
            // GONE rather than invisible, because a view reused from a CountdownItem may still
            // show its countdown.
            holder.findText(R.id.tv_countdown).setVisibility(View.GONE);
        }
    }

    public void setOnClickTypeListener(OnClickTypeListener onClickTypeListener) {
        this.onClickTypeListener = onClickTypeListener;
    }

    /**
     * Callback from tile "7". The only value sent in this code is "1".
     */
    public interface OnClickTypeListener {
        void callback(String type);
    }

    /**
     * The picker is created on each tap of tile "7" and kept so its own buttons can dismiss it.
     */
    private OptionsPickerView optionsPickerView;
    private String selectContent;
    private int modePos;

    /**
     * Run by tile "3" before the sheet closes. It stays null with the no-argument constructor, in
     * which case the tile only closes the sheet.
     */
    private CompleteListener completeListener;
    public NewChatMoreDialog() {

    }

    /**
     * Supplies the listener for tile "3". That tile appears only when rights, business_type and
     * the server switch all allow it.
     */
    public NewChatMoreDialog(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
