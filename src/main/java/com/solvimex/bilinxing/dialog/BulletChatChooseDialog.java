/*
 * Builds a bottom dialog for composing a room bullet chat: the user types text, picks a position
 * and a paid style, and sends it through PublicApi. The layout holds two panels side by side, each
 * one window width wide. Tapping the style row slides the root left to show the picker panel, and
 * closing it slides back and copies the picks into the first panel. The last used position and
 * style lists are restored from the "bullet_chat_style" shared preference. After a successful send
 * they are written back there, and the listener is told the source type and the text.
 */
package com.solvimex.bilinxing.dialog;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.RoomBulletChatBean;
import com.solvimex.bilinxing.bean.RoomBulletChatPositionBean;
import com.solvimex.bilinxing.bean.RoomBulletChatSpBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.edit.LengthFilter;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the arguments "type", "roomId" and "jsonData" in bindView. The style list must be passed
 * as "jsonData", a JSON array of RoomBulletChatBean.
 */
public class BulletChatChooseDialog extends BaseBottomDialog {
    /**
     * Each FROMTYPE_VALUE_ constant is a value for the "type" argument, and the send callback
     * copies it back unchanged into the event bean.
     */
    public static final String FROMTYPE_VALUE_VOICECHATPKACTIVITY = "VoiceChatPKActivity";//参数说明交友PK
    public static final String FROMTYPE_VALUE_EMPLYCHATACTIVITY = "EmplyChatActivity";//参数说明空态
    public static final String FROMTYPE_VALUE_VOICECHATACTIVITY = "VoiceChatActivity";//参数说明语音聊天室
    public static final String FROMTYPE_VALUE_VOICECHATHEATACTIVITY = "VoiceChatHeatActivity";//参数说明麦序聊天室
    public static final String FROMTYPE_VALUE_VOICECHATCPACTIVITY = "VoiceChatCPActivity";//参数说明CP聊天室
    public static final String FROMTYPE_VALUE_RADIOSTATIONACTIVITY = "RadioStationActivity";//参数说明电台
    public static final String FROMTYPE_VALUE_VOICEMUSICACTIVITY = "VoiceMusicActivity";
    public static final String FROMTYPE_VALUE_GAMECHATACTIVITY = "GameChatActivity";
    public static final String FROMTYPE_VALUE_ANONYMOUSCHATACTIVITY = "AnonymousChatActivity";
    /**
     * These view fields are assigned by BulletChatChooseDialog_ViewBinding, so they are only
     * usable between bind and unbind.
     */
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.vFirstEmpty)
    View vFirstEmpty;
    @BindView(R.id.llFirst)
    LinearLayout llFirst;
    @BindView(R.id.llStyleRoot)
    LinearLayout llStyleRoot;
    @BindView(R.id.tvPosFirst)
    TextView tvPosFirst;//显示的那条位置
    @BindView(R.id.ivCoverFirst)
    ImageView ivCoverFirst;
    @BindView(R.id.tvPriceFirst)
    TextView tvPriceFirst;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSend)
    TextView tvSend;
    private SwiRcyAdapter adapter;//位置子项适配器
    private SwiRcyAdapter adapterStyle;//样式子项适配器
    /**
     * Holds only PosItem entries; the click and send handlers cast every element to PosItem.
     */
    List<IMultiItem> listPos = new ArrayList<>();//位置数据
    /**
     * Holds only StyleItem entries; the click and send handlers cast every element to StyleItem.
     */
    List<IMultiItem> listStyle = new ArrayList<>();//style数据
    /**
     * Stays null when there are no arguments or "jsonData" is empty.
     */
    private List<RoomBulletChatBean> mData;//样式数据传过来的
    private String jsonData;
    private String fromType; //（必传）值：说明FROMTYPE_VALUE_
    private String roomId;
    private OnSendSuccessListener onSendSuccessListener;
    private Bundle bundle;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bullet_chat_choose;
    }

    @Override
    public void bindView(View v) {
        bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getString("type");
            roomId = bundle.getString("roomId");

            jsonData = bundle.getString("jsonData");
            if (!Utlis.isEmp(jsonData)) {
                // The anonymous TypeToken subclass keeps the generic element type so Gson can
                // build RoomBulletChatBean objects rather than maps.
                mData = GsonUtil.fromJson(jsonData, new TypeToken<List<RoomBulletChatBean>>() {
                });
            }
        }
        // Limits the message field through the app's LengthFilter configured with 12.
        etContent.setFilters(new InputFilter[]{new LengthFilter(12, getContext())});
        // Must run after the views are bound and mData is parsed, because it reads both.
        setSecondLayoutData();
    }

    /**
     * Sizes both panels, inflates the picker panel without attaching it, fills the position and
     * style lists from cache or defaults, and wires every click handler. It is called once per
     * bindView.
     */
    private void setSecondLayoutData() {
        ViewGroup.LayoutParams layoutParams = llFirst.getLayoutParams();
        LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) layoutParams;
        // The first panel takes exactly one window width so that a later shift of -winWidth hides
        // it completely.
        lin1.width = (int) ErBanApp.winWidth;
        lin1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        llFirst.setLayoutParams(lin1);

        // Passing llRoot with attachToRoot false gives the panel LinearLayout.LayoutParams without
        // adding it yet; the cast further down relies on those params.
        LinearLayout secondLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_bullet_chat_er_ping, llRoot, false);
        LinearLayout llSecond = (LinearLayout) secondLayout.findViewById(R.id.llSecond);
        RelativeLayout rlClose = (RelativeLayout) secondLayout.findViewById(R.id.rlClose);
        RecyclerView rvPosition = (RecyclerView) secondLayout.findViewById(R.id.rvPosition);
        RecyclerView rvStyle = (RecyclerView) secondLayout.findViewById(R.id.rvStyle);
        View vSecondEmpty = secondLayout.findViewById(R.id.vSecondEmpty);
        adapter = new SwiRcyAdapter();
        rvPosition.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPosition.setAdapter(adapter);
        adapterStyle = new SwiRcyAdapter();
        rvStyle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvStyle.setAdapter(adapterStyle);

        //从缓存中取上一次弹幕携带数据  位置和style
        String bullet_chat_style = (String) SharedPreferenceUtil.get(getContext(), "bullet_chat_style", "");
        //判断取出的数据是否为空
        if (Utlis.isEmp(bullet_chat_style)) {
            //数据设置到item中
            RoomBulletChatPositionBean roomBulletChatPositionBean = new RoomBulletChatPositionBean();
            roomBulletChatPositionBean.setNamePosition(getString(R.string.room_s));
            roomBulletChatPositionBean.setPosition_id("1");
            roomBulletChatPositionBean.setSelectPos(true);
            PosItem posItem = new PosItem(roomBulletChatPositionBean);
            listPos.add(posItem);
            RoomBulletChatPositionBean roomBulletChatPositionBean1 = new RoomBulletChatPositionBean();
            roomBulletChatPositionBean1.setNamePosition(getString(R.string.room_z));
            roomBulletChatPositionBean1.setSelectPos(false);
            roomBulletChatPositionBean1.setPosition_id("2");
            PosItem posItem1 = new PosItem(roomBulletChatPositionBean1);
            listPos.add(posItem1);
            RoomBulletChatPositionBean roomBulletChatPositionBean2 = new RoomBulletChatPositionBean();
            roomBulletChatPositionBean2.setNamePosition(getString(R.string.room_x));
            roomBulletChatPositionBean2.setSelectPos(false);
            roomBulletChatPositionBean2.setPosition_id("3");
            PosItem posItem2 = new PosItem(roomBulletChatPositionBean2);
            listPos.add(posItem2);

            //赋值显示在下面
            String firstPos = roomBulletChatPositionBean.getNamePosition();
            tvPosFirst.setText(firstPos);
            tvPosFirst.setTextColor(getResources().getColor(R.color.main_color22));
            tvPosFirst.setBackgroundResource(R.drawable.shape_maincolor2_stk1_3);

            adapter.setData(listPos);

            //设置子项
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    RoomBulletChatBean data = mData.get(i);
                    if (i == 0) {
                        data.setSelectStyle(true);
                        String barrage_image = data.getBarrage_image();
                        if (!Utlis.isEmp(barrage_image)) {
                            GlideUtil.getInstance().loadImage(ivCoverFirst.getContext(), ivCoverFirst, barrage_image);
                        }
                        // View.setForeground exists only from API 23, so older devices show the
                        // cover without the selection overlay.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ivCoverFirst.setForeground(getResources().getDrawable(R.drawable.icon_choose_bullet_chat_style));
                        }
                        tvPriceFirst.setText("" + data.getBarrage_value());
                    } else {
                        data.setSelectStyle(false);
                    }
                    StyleItem styleItem = new StyleItem(data);
                    listStyle.add(styleItem);
                }
            }
            adapterStyle.setData(listStyle);
        } else {
            //解析数据
            RoomBulletChatSpBean roomBulletChatSpBean = GsonUtil.fromJson(bullet_chat_style, RoomBulletChatSpBean.class);
            if (roomBulletChatSpBean != null) {
                List<RoomBulletChatPositionBean> postionList = roomBulletChatSpBean.getPostionList();
                if (Utlis.hasList(postionList)) {
                    for (int i = 0; i < postionList.size(); i++) {
                        PosItem posItem2 = new PosItem(postionList.get(i));
                        listPos.add(posItem2);
                        // Shows the flagged position in the first panel; if several saved entries
                        // are flagged, the last one wins.
                        if (postionList.get(i).isSelectPos()) {
                            //赋值显示在下面
                            String firstPos = postionList.get(i).getNamePosition();
                            tvPosFirst.setText(firstPos);
                            tvPosFirst.setTextColor(getResources().getColor(R.color.main_color22));
                            tvPosFirst.setBackgroundResource(R.drawable.shape_maincolor2_stk1_3);
                        }
                    }
                    adapter.setData(listPos);
                }
                List<RoomBulletChatBean> styleList = roomBulletChatSpBean.getStyleList();
                // Styles passed in the arguments take precedence; only the saved pick is restored.
                if (mData != null && mData.size() > 0) {
                    // Example: saved selection id 7 and argument ids 5, 7, 9 give 7 selected. If 7
                    // is absent, found stays false and index 0 is selected. The !found guard keeps
                    // a repeated id from being selected twice.
                    String savedId = "";
                    if (Utlis.hasList(styleList)) {
                        for (RoomBulletChatBean saved : styleList) {
                            if (saved.isSelectStyle()) {
                                // When more than one saved entry is flagged, the later id
                                // overwrites the earlier one.
                                savedId = saved.getId() + "";
                            }
                        }
                    }
                    boolean found = false;
                    for (RoomBulletChatBean data : mData) {
                        data.setSelectStyle(!found && savedId.equals(data.getId() + ""));
                        if (data.isSelectStyle()) {
                            found = true;
                        }
                    }
                    if (!found) {
                        mData.get(0).setSelectStyle(true);
                    }
                    // Without argument styles, the cached style list is shown as it was saved.
                    styleList = mData;
                }
                if (Utlis.hasList(styleList)) {
                    for (int i = 0; i < styleList.size(); i++) {
                        StyleItem styleItem = new StyleItem(styleList.get(i));
                        listStyle.add(styleItem);
                        if (styleList.get(i).isSelectStyle()) {
                            String barrage_image = styleList.get(i).getBarrage_image();
                            if (!Utlis.isEmp(barrage_image)) {
                                GlideUtil.getInstance().loadImage(ivCoverFirst.getContext(), ivCoverFirst, styleList.get(i).getBarrage_image());
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ivCoverFirst.setForeground(getResources().getDrawable(R.drawable.icon_choose_bullet_chat_style));
                            }
                            tvPriceFirst.setText("" + styleList.get(i).getBarrage_value());
                        }
                    }
                    adapterStyle.setData(listStyle);
                }
            }
        }
        // These params exist because of the inflate call with llRoot as parent, which makes the
        // LinearLayout cast valid.
        ViewGroup.LayoutParams secondLp = secondLayout.getLayoutParams();
        LinearLayout.LayoutParams secondlin1 = (LinearLayout.LayoutParams) secondLp;
        secondlin1.width = (int) ErBanApp.winWidth;
        secondlin1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        secondLayout.setLayoutParams(secondlin1);

        // Tapping the empty area above the first panel closes the dialog.
        vFirstEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llStyleRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A child count of 1 means the picker panel has not been attached yet. The first
                // tap widens the root to two window widths and adds it, and later taps only
                // animate.
                if (llRoot.getChildCount() == 1) {
                    ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
                    LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) layoutParams;
                    lin1.width = (int) (ErBanApp.winWidth * 2);
                    lin1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    llRoot.setLayoutParams(lin1);
                    llRoot.addView(secondLayout);
                }
                float translationX = llRoot.getTranslationX();
                // Animates from the current offset to one window width left over 300 ms, which
                // brings the picker panel into view.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llRoot, "translationX", translationX, -ErBanApp.winWidth);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
        });
        // Closing the picker copies the currently flagged position and style into the first panel,
        // then slides the root back to offset 0.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击显示选中的位置
                for (int i = 0; i < listPos.size(); i++) {
                    RoomBulletChatPositionBean bean = ((PosItem) listPos.get(i)).getBean();
                    if (bean.isSelectPos()) {
                        String firstPos = bean.getNamePosition();
                        tvPosFirst.setText(firstPos);
                        tvPosFirst.setTextColor(getResources().getColor(R.color.main_color22));
                        tvPosFirst.setBackgroundResource(R.drawable.shape_maincolor2_stk1_3);
                    }
                }
                //点击显示选中的样式
                for (int i = 0; i < listStyle.size(); i++) {
                    RoomBulletChatBean bean = ((StyleItem) listStyle.get(i)).getBean();
                    if (bean.isSelectStyle()) {
                        String barrage_image = bean.getBarrage_image();
                        if (!Utlis.isEmp(barrage_image)) {
                            GlideUtil.getInstance().loadImage(ivCoverFirst.getContext(), ivCoverFirst, bean.getBarrage_image());
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ivCoverFirst.setForeground(getResources().getDrawable(R.drawable.icon_choose_bullet_chat_style));
                        }
                        tvPriceFirst.setText("" + bean.getBarrage_value());
                    }
                }
                float translationX = llRoot.getTranslationX();
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llRoot, "translationX", translationX, 0);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
        });
        // Tapping the empty area of the picker panel closes the whole dialog.
        vSecondEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSend.setOnClickListener(v -> {
            // Repeated taps caught by the double-click check are ignored, so they do not send
            // duplicate requests.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String content = etContent.getText().toString().trim();
            // Trimmed empty text shows the hint toast and sends nothing.
            if (Utlis.isEmp(content)) {
                ToastUtils.show(getString(R.string.bullet_hint));
                return;
            }
            // position_id and barrage_id stay "" when nothing is flagged. When several are
            // flagged, the last one is sent.
            String position_id = "";
            // Copies of the full lists, with their flags, are built now but saved only if the
            // request succeeds.
            List<RoomBulletChatPositionBean> spPositionBeanList = new ArrayList<>();
            for (int i = 0; i < listPos.size(); i++) {
                RoomBulletChatPositionBean bean = ((PosItem) listPos.get(i)).getBean();
                spPositionBeanList.add(bean);
                if (bean.isSelectPos()) {
                    position_id = bean.getPosition_id();
                }
            }
            List<RoomBulletChatBean> spStyleBeanList = new ArrayList<>();
            String barrage_id = "";
            for (int i = 0; i < listStyle.size(); i++) {
                RoomBulletChatBean bean = ((StyleItem) listStyle.get(i)).getBean();
                spStyleBeanList.add(bean);
                if (bean.isSelectStyle()) {
                    barrage_id = bean.getId() + "";
                }
            }
            PublicApi.sendRoomBulletChat(roomId, content, position_id, barrage_id, new ResponseListener() {
                @Override
                public void success(Object response) {
                    // On success, the keyboard is closed and the picks are cached before the
                    // listener is notified.
                    KeyboardChangeListener.closeKeybord(etContent, getContext());

                    RoomBulletChatSpBean roomBulletChatSpBean = new RoomBulletChatSpBean();
                    roomBulletChatSpBean.setPostionList(spPositionBeanList);
                    roomBulletChatSpBean.setStyleList(spStyleBeanList);
                    // The next time the dialog opens, this JSON is non-empty, so setup takes the
                    // restore branch.
                    SharedPreferenceUtil.put(getContext(), "bullet_chat_style", GsonUtil.toJson(roomBulletChatSpBean));

                    if (onSendSuccessListener != null) {
                        EventBulletPackageBean bean = new EventBulletPackageBean();
                        // Copies fromType into the event bean; a value that matches no constant
                        // leaves the bean's fromType unset.
                        switch (fromType) {
                            case FROMTYPE_VALUE_VOICECHATPKACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_VOICECHATPKACTIVITY);
                                break;
                            case FROMTYPE_VALUE_EMPLYCHATACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_EMPLYCHATACTIVITY);
                                break;
                            case FROMTYPE_VALUE_VOICECHATACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_VOICECHATACTIVITY);
                                break;
                            case FROMTYPE_VALUE_VOICECHATHEATACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_VOICECHATHEATACTIVITY);
                                break;
                            case FROMTYPE_VALUE_VOICECHATCPACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_VOICECHATCPACTIVITY);
                                break;
                            case FROMTYPE_VALUE_RADIOSTATIONACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_RADIOSTATIONACTIVITY);
                                break;
                            case FROMTYPE_VALUE_VOICEMUSICACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_VOICEMUSICACTIVITY);
                                break;
                            case FROMTYPE_VALUE_GAMECHATACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_GAMECHATACTIVITY);
                                break;
                            case FROMTYPE_VALUE_ANONYMOUSCHATACTIVITY:
                                bean.setFromType(FROMTYPE_VALUE_ANONYMOUSCHATACTIVITY);
                                break;
                        }
                        // The content is read from the field again when the response arrives.
                        bean.setContent(etContent.getText().toString().trim());
                        onSendSuccessListener.callback(bean);
                    }
                }

                @Override
                public void error(String msg) {
                    // A failed request only shows the server message; the dialog stays open and
                    // nothing is cached.
                    ToastUtils.show(msg);
                }

                @Override
                public void onCodeError(int code, String msg) {
                    super.onCodeError(code, msg);
                }
            });
        });
    }

    /**
     * With no listener set, a successful send still caches the picks but reports nothing.
     */
    public void setOnSendSuccessListener(OnSendSuccessListener onSendSuccessListener) {
        this.onSendSuccessListener = onSendSuccessListener;
    }

    //位置条
    class PosItem implements IMultiItem {

        RoomBulletChatPositionBean bean;
        TextView tvPosContent;

        public PosItem(RoomBulletChatPositionBean bean) {
            this.bean = bean;
        }

        public RoomBulletChatPositionBean getBean() {
            return bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_bullet_chat_pos;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The view is fetched again on every bind, so the field always points at the latest
            // bound row.
            tvPosContent = holder.findText(R.id.tvPosContent);
            tvPosContent.setText(bean.getNamePosition());
            if (bean.isSelectPos()) {
                tvPosContent.setTextColor(getResources().getColor(R.color.main_color22));
                tvPosContent.setBackgroundResource(R.drawable.shape_maincolor2_stk1_3);
            } else {
                tvPosContent.setTextColor(getResources().getColor(R.color.text_light));
                tvPosContent.setBackgroundResource(R.drawable.shape_979797_stk1_3);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Matches by adapter position, which relies on listPos having the same order
                    // as the adapter data. Example: tapping the third row flags index 2 and clears
                    // 0 and 1.
                    for (int i = 0; i < listPos.size(); i++) {
                        PosItem bean = (PosItem) listPos.get(i);
                        if (holder.getAdapterPosition() == i) {
                            bean.getBean().setSelectPos(true);
                        } else {
                            bean.getBean().setSelectPos(false);
                        }
                    }
                    // The whole list is redrawn so the row that lost its selection is repainted
                    // too.
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    //样式
    class StyleItem implements IMultiItem {
        RoomBulletChatBean bean;
        private TextView tvPrice;
        private ImageView ivCover;

        public StyleItem(RoomBulletChatBean bean) {
            this.bean = bean;
        }

        public RoomBulletChatBean getBean() {
            return bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_bullet_choose_style;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            tvPrice = holder.findText(R.id.tvPrice);
            tvPrice.setText("" + bean.getBarrage_value());

            ivCover = holder.findImage(R.id.ivCover);
            String barrage_image = bean.getBarrage_image();
            // An empty image URL leaves the cover as it is and makes no load request.
            if (!Utlis.isEmp(barrage_image)) {
                GlideUtil.getInstance().loadImage(holder.itemView.getContext(), ivCover, barrage_image);
            }

            // The selected style gets the choose overlay and the others get the grey outline;
            // below API 23 no overlay is drawn.
            if (bean.isSelectStyle()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ivCover.setForeground(getResources().getDrawable(R.drawable.icon_choose_bullet_chat_style));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ivCover.setForeground(getResources().getDrawable(R.drawable.shape_979797_stk1_3));
                }
            }

            holder.itemView.setOnClickListener(v -> {
                // Uses the same single-selection pass as the position list, indexed by adapter
                // position in listStyle.
                for (int i = 0; i < listStyle.size(); i++) {
                    StyleItem bean = (StyleItem) listStyle.get(i);
                    if (holder.getAdapterPosition() == i) {
                        bean.getBean().setSelectStyle(true);
                    } else {
                        bean.getBean().setSelectStyle(false);
                    }
                }
                adapterStyle.notifyDataSetChanged();
            });

        }


    }

    /**
     * Implemented by the host screen; it receives the source type and text after a successful
     * send.
     */
    public interface OnSendSuccessListener {
        void callback(EventBulletPackageBean bean);
    }
}
