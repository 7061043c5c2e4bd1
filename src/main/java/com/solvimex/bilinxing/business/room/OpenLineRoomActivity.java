/*
 * Lets a user review the settings of a room and open it, then sends the choices to the server and
 * moves into the room's chat screen. A RoomBean passed in the launching Intent seeds every field.
 * initView builds the tag or type grid, and initData fills the texts, the cover and the mode
 * buttons. onViewClicked turns later taps into state held in fields (is_zypm, chose_xind, tagId,
 * typeId, image_face). A new cover goes through PhotoDialog, the picture picker, onActivityResult
 * and an upload, and the submit button checks the fields before sending them all in one open
 * request.
 */
package com.solvimex.bilinxing.business.room;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.bean.TagBean;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.widget.FlowLayoutManager;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpenLineRoomActivity extends MyActivity implements PhotoDialog.PhotoLister {
    /**
     * Intent extra key under which the caller must put a Serializable RoomBean. initView casts it
     * without a check, so a missing extra fails as soon as the bean is read.
     */
    public static final String ROOM_DATA = "room_data";

    @BindView(R.id.rl_kong)
    RelativeLayout rlKong;
    @BindView(R.id.rl_kong2)
    RelativeLayout rlKong2;
    @BindView(R.id.tv_zypm)
    TextView tvZypm;
    @BindView(R.id.tv_paimx)
    TextView tvPaimx;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.iv_room_face)
    ImageView ivRoomFace;
    @BindView(R.id.tv_room_face_button)
    TextView tvRoomFaceButton;
    @BindView(R.id.ed_bt)
    EditText edBt;
    @BindView(R.id.ed_gg)
    EditText edGg;
    @BindView(R.id.ed_js)
    EditText edJs;
    @BindView(R.id.srv_chose_type)
    ScroRecyView srv;
    @BindView(R.id.tv_very)
    TextView tvVerify;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tv_putong_fix)
    TextView tv_putong_fix;
    @BindView(R.id.tv_xindong_fix)
    TextView tv_xindong_fix;
    @BindView(R.id.tv_pkmos_fix)
    TextView tv_pkmos_fix;
    @BindView(R.id.ll_xd)
    LinearLayout llXd;

    /**
     * Offset added to the typed length in the notice counter. Nothing in the class changes it from
     * 0, so the counter shows only the text length.
     */
    private int etBeginNum = 0;
    /**
     * Notice length limit. initData trims the preset notice to it, and the notice watcher deletes
     * input beyond it.
     */
    public int etMaxNum = 300;

    /**
     * true sends "1" (free mic order) in the open request, false sends "0" (queued mic order).
     * initView forces false for business type 1 rooms whose room type id is 1.
     */
    private boolean is_zypm = true;// 自由排麦  false -- 排麦模式

    /**
     * Sent as the first argument of the open request. Only its declaration assigns it, so it is
     * always 1 here.
     */
    private int chose_Room_type = 1;// 房间类型
    /**
     * Selected mode. It is seeded from the bean's action_type in initData and changed by the three
     * mode buttons. changeOpenRoom highlights the matching button.
     */
    private int chose_xind = 1;//   模式类型  0：普通  1：心动 2：PK

    private SwiRcyAdapter swiRcyAdapter;
    private FlowLayoutManager flowLayoutManager;

    /**
     * URL of a newly uploaded cover. It stays null until an upload succeeds, so the open request
     * can carry null when the cover was not changed.
     */
    private String image_face;// 上传房间封面图片

    List<LocalMedia> images = new ArrayList<>();

    private RoomBean roomBean;
    /**
     * Selected room type id for non-business-type-1 rooms. A value of 0 is treated as "none
     * chosen" and blocks submit.
     */
    private int typeId;
    /**
     * Selected tag id for business type 1 rooms. A value of 0 blocks submit in the same way as
     * typeId.
     */
    private int tagId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_line_room;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }


    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        swiRcyAdapter = new SwiRcyAdapter();
        srv.setLayoutManager(manager);
        srv.setAdapter(swiRcyAdapter);
        // roomBean is assigned only here, and initData and every click handler read it, so this
        // must run before anything else touches the bean.
        Serializable room = getIntent().getSerializableExtra(ROOM_DATA);
        List<IMultiItem> da = new ArrayList<>();
        roomBean = (RoomBean) room;
        chose = roomBean.getRoom_type();
        // Business type 1 takes its choices from the bean's own tag list. Every other type loads
        // room types from the server by the bean's certified flag.
        if (roomBean.getBusiness_type() == 1) {
            if (roomBean.getRoom_type().getId() == 1) {
                is_zypm = false;
                tvZypm.setVisibility(View.GONE);
                tvPaimx.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
                tvPaimx.setTextColor(getResources().getColor(R.color.black_0000));
            }
            tvRoomTitle.setText(getResources().getString(R.string.room_open_label));
            if (!TextUtils.isEmpty(roomBean.getRoom_type().getType_name())) {
                tvVerify.setVisibility(View.VISIBLE);
                tvVerify.setText(getString(R.string.room_rz) + roomBean.getRoom_type().getType_name());
            }
            List<TagBean> tags = roomBean.getRoom_tag_list();

            // The loop keeps overwriting tagId, so when several tags have is_used == 1 the last
            // one wins the initial highlight.
            for (TagBean bean : tags) {
                if (bean.getIs_used() == 1) {
                    tagId = bean.getTag_id();
                }
                da.add(new RoomTYpeChoseItem(bean.getTag_name(), bean.getTag_id()));
            }
            swiRcyAdapter.setData(da);

        } else {
            tvVerify.setVisibility(View.GONE);
            typeId = roomBean.getRoom_type().getId();
            // The request is asynchronous. The grid stays empty until success adds the types to da
            // and hands the list to the adapter. On failure only a toast is shown, and typeId
            // keeps the bean's type id.
            PublicApi.getRoomType(roomBean.getCertified() + "", new ResponseListener() {
                @Override
                public void success(Object data) {
                    ArrayList<RoomTypeBean> list = (ArrayList<RoomTypeBean>) (data);
                    for (RoomTypeBean bean : list) {
                        da.add(new RoomTYpeChoseItem(bean.getType_name(), bean.getId()));
                    }
                    swiRcyAdapter.setData(da);
                }

                @Override
                public void error(String msg) {
                    toast(msg);
                }
            });
        }

        initListener();
    }


    @Override
    protected void initData() {
        // Status 0 shows the cover still awaiting review (room_image_examine). Any other status
        // shows the current image. The submit success handler repeats this same choice.
        if (roomBean.getRoom_image_examine_status() == 0) {
            GlideUtil.getInstance().loadImage(getContext(), ivRoomFace, roomBean.getRoom_image_examine());
        } else {
            GlideUtil.getInstance().loadImage(getContext(), ivRoomFace, roomBean.getImage());
        }
        if (roomBean.getBusiness_type() == 0) {
            edBt.setHint(getResources().getString(R.string.qingshurufangjianbiaoti));
        }
        edBt.setText(roomBean.getName());
        String notice = roomBean.getNotice();
        if (!TextUtils.isEmpty(notice)) {
            // Spaces are removed before the length check, and the result is cut to etMaxNum. For
            // example, a 320-character notice with 10 spaces becomes 310 characters and is then
            // cut to the first 300, so the counter starts within its limit.
            notice = notice.replace(" ", "");
            if (notice.length() > etMaxNum) {
                notice = notice.substring(0, etMaxNum);
            }
            edGg.setText(notice);
        }
        edJs.setText(roomBean.getDesc());
        llXd.setVisibility(View.VISIBLE);
        // heart == 1 shows the heart-mode button and hides its placeholder; otherwise the
        // placeholder keeps the layout spacing. The pk flag below works the same way for the PK
        // button.
        if (roomBean.getHeart() == 1) {
            tv_xindong_fix.setVisibility(View.VISIBLE);
            rlKong.setVisibility(View.GONE);
        } else {
            tv_xindong_fix.setVisibility(View.GONE);
            rlKong.setVisibility(View.VISIBLE);
        }
        if (roomBean.getPk() == 1) {
            tv_pkmos_fix.setVisibility(View.VISIBLE);
            rlKong2.setVisibility(View.GONE);
        } else {
            tv_pkmos_fix.setVisibility(View.GONE);
            rlKong2.setVisibility(View.VISIBLE);
        }
        // Mode buttons are highlighted from the bean's action_type. A value outside 0..2 leaves
        // all three unselected.
        chose_xind = roomBean.getAction_type();
        changeOpenRoom();
    }

    private void initListener() {
        edGg.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = edGg.getText().toString();
                tvCount.setText(str.length() + "");

                // The counter shows "length/max", for example "120/300". This replaces the plain
                // length written two lines earlier.
                int wordNum = etBeginNum + s.length();

                tvCount.setText(wordNum + "/" + etMaxNum);
                selectionStart = edGg.getSelectionStart();
                selectionEnd = edGg.getSelectionEnd();
                // this.wordNum is the CharSequence field set in onTextChanged. The int declared
                // above with the same name only feeds the counter.
                // The excess characters before the cursor are removed in one pass, so a long paste
                // does not recurse once per extra character.
                if (this.wordNum.length() > etMaxNum) {
                    // The deletion start is the smaller of one before the cursor and the cursor
                    // minus the overflow. For example, with max 300, a paste that leaves 305
                    // characters and the cursor at 305 gives min(304, 300) = 300, so characters
                    // 300..305 are removed. Typing one extra character at 301 gives min(300, 300)
                    // = 300.
                    int deleteStart = Math.min(selectionStart - 1, selectionEnd - (this.wordNum.length() - etMaxNum));
                    s.delete(deleteStart, selectionEnd);
                    int tempSelection = deleteStart;
                    // setText runs this watcher again. On that pass the text is back at etMaxNum,
                    // so the length check fails and the recursion stops. setSelection then puts
                    // the cursor back where the cut began.
                    edGg.setText(s);
                    edGg.setSelection(tempSelection);
                }
            }
        });


        edGg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.ed_gg:
                        // Only while the notice box has text to scroll, the parent is told not to
                        // intercept, so drags scroll the EditText rather than the outer container.
                        // The parent gets interception back on ACTION_UP. Returning false leaves
                        // normal EditText touch handling in place.
                        if (canVerticalScroll(edGg)) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;
                }
                return false;
            }
        });

    }

    /**
     * 检测EditText 是否可以垂直滑动
     *
     * @return true:可以垂直滑动， false:不可以垂直滑动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() -
                editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // scrollDifference is the content height minus the visible height. A zero result means
        // nothing to scroll. A negative result (content shorter than the box) also ends false
        // below, because scrollY stays 0 there.
        if (scrollDifference == 0) {
            return false;
        }
        // For example, 500 px of content in a 300 px box gives a difference of 200. At scrollY 0
        // the check 0 < 199 returns true. At scrollY 199 neither side holds, so it returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    RoomTypeBean chose;

    /**
     * One cell of the tag or type grid. The same class serves both business modes and compares idd
     * against tagId or typeId depending on the bean's business type.
     */
    public class RoomTYpeChoseItem implements IMultiItem {
        private String content;
        private int idd;

        public RoomTYpeChoseItem(String content, int id) {
            this.content = content;
            this.idd = id;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_yd_room_type_dia_open_room;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView view = holder.findText(R.id.tv_type);
            view.setText(content);

            // The cell whose id matches the current selection gets the highlighted background and
            // black text. All others get the dimmed style.
            if (roomBean.getBusiness_type() == 1) {
                if (idd == tagId) {
                    view.setTextColor(view.getContext().getResources().getColor(R.color.black_0000));
                    view.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
                } else {
                    view.setTextColor(view.getContext().getResources().getColor(R.color.color_50FFFFFF));
                    view.setBackgroundResource(R.drawable.shape_0fffffff_c12);
                }
            } else {
                if (idd == typeId) {
                    view.setTextColor(view.getContext().getResources().getColor(R.color.black_0000));
                    view.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
                } else {
                    view.setTextColor(view.getContext().getResources().getColor(R.color.color_50FFFFFF));
                    view.setBackgroundResource(R.drawable.shape_0fffffff_c12);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (roomBean.getBusiness_type() == 1) {
                        // Only the id for the current business type changes. The whole adapter
                        // then redraws, so the old highlight turns off and the new one turns on.
                        tagId = idd;
                    } else {
                        typeId = idd;
                    }
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }

    @OnClick({R.id.iv_close, R.id.tv_room_face_button, R.id.tv_zypm, R.id.tv_paimx, R.id.tv_putong_fix, R.id.tv_xindong_fix, R.id.tv_pkmos_fix, R.id.iv_room_face, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_room_face://上传封面

                // A new cover can be picked only when the review status is 1. Otherwise the user
                // only gets the "in review" toast.
                if (roomBean.getRoom_image_examine_status() == 1) {
                    // Below Android 13 the storage permission is asked first, and the photo dialog
                    // opens only once it is granted. On newer versions the dialog opens directly.
                    if (VersionUtil.underAndroidTiramisu()) {
                        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    if (permission.granted == true) {
                                        new PhotoDialog(false,OpenLineRoomActivity.this).show(getSupportFragmentManager());
                                    }
                                }
                                // This check runs for every emitted permission, so any denial
                                // shows the error toast.
                                if (!permission.granted) {
                                    ToastUtils.show(getString(R.string.permission_erro));
                                }

                            }
                        });
                    } else {
                        new PhotoDialog(false,this).show(getSupportFragmentManager());
                    }

                } else {
                    toast(getResources().getString(R.string.in_review));
                }
                break;

            case R.id.tv_zypm:
                is_zypm = true;
                tvZypm.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
                tvPaimx.setBackgroundResource(R.drawable.shape_0fffffff_c12);
                tvZypm.setTextColor(getResources().getColor(R.color.black_0000));
                tvPaimx.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
                break;
            case R.id.tv_paimx:
                is_zypm = false;
                tvPaimx.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
                tvZypm.setBackgroundResource(R.drawable.shape_0fffffff_c12);
                tvPaimx.setTextColor(getResources().getColor(R.color.black_0000));
                tvZypm.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
                break;
            case R.id.tv_putong_fix:
                chose_xind = 0;
                changeOpenRoom();
                break;

            case R.id.tv_pkmos_fix:
                chose_xind = 2;
                changeOpenRoom();
                break;
            case R.id.tv_xindong_fix:
                chose_xind = 1;
                changeOpenRoom();
                break;

            case R.id.tv_tj://提交按钮的点击事件
                // Submit needs a non-empty title and introduction, plus a tag (business type 1) or
                // a type (business type 0). Each failure shows its own toast and stops before the
                // loading indicator appears.
                if (Utlis.isEmp(edBt.getText().toString())) {
                    toast(getString(R.string.biaotibunengweikong));
                    return;
                }
                if (Utlis.isEmp(edJs.getText().toString())) {
                    toast(getString(R.string.jiaosbunengweikong));
                    return;
                }
                if (roomBean.getBusiness_type() == 1) {
                    if (tagId == 0) {
                        toast(getResources().getString(R.string.no_tag));
                        return;
                    }
                } else if (roomBean.getBusiness_type() == 0) {
                    if (typeId == 0) {
                        toast(getResources().getString(R.string.no_type));
                        return;
                    }
                }

                showLoading();

                // Both typeId and tagId are sent whatever the business type. is_zypm becomes "1"
                // or "0", and chose_xind is sent as its number in text.
                PublicApi.getRoomOpen(chose_Room_type + "", roomBean.getRoom_id(), edBt.getText().toString(), edGg.getText().toString(), image_face, edJs.getText().toString(), typeId + "", is_zypm ? 1 + "" : 0 + "", chose_xind + "", tagId, null, null, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // The server result is cast to an int. A value of 0 only adds a toast, and
                        // the chat screen still opens and the page closes.
                        int variation = (int) data;
                        if (variation == 0) {
                            toast(getResources().getString(R.string.modify_three));
                        }
                        closeLoading();
                        // The cover passed to the chat screen follows the same review-status rule
                        // as initData. It uses the bean's images, not a freshly uploaded
                        // image_face.
                        LauncherActivity.startChatActivity(getContext(), roomBean.getRoom_id(), true, roomBean.getRoom_image_examine_status() == 0 ? roomBean.getRoom_image_examine() : roomBean.getImage(), null);
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        // On either failure path the loading indicator closes, and the page stays
                        // open so the user can retry.
                        closeLoading();
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        closeLoading();
                    }
                });
                break;
        }
    }


    /**
     * Exactly one of the three mode buttons gets the highlighted style, chosen by chose_xind being
     * 0, 1 or 2. The other two are always reset, so repeated calls stay consistent.
     */
    public void changeOpenRoom() {
        if (chose_xind == 0) {
            tv_putong_fix.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
            tv_putong_fix.setTextColor(ContextCompat.getColor(tv_putong_fix.getContext(), R.color.black_0000));
        } else {
            tv_putong_fix.setBackgroundResource(R.drawable.shape_0fffffff_c12);
            tv_putong_fix.setTextColor(ContextCompat.getColor(tv_putong_fix.getContext(), R.color.color_80FFFFFF));
        }
        if (chose_xind == 1) {
            tv_xindong_fix.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
            tv_xindong_fix.setTextColor(ContextCompat.getColor(tv_putong_fix.getContext(), R.color.black_0000));
        } else {
            tv_xindong_fix.setBackgroundResource(R.drawable.shape_0fffffff_c12);
            tv_xindong_fix.setTextColor(ContextCompat.getColor(tv_putong_fix.getContext(), R.color.color_80FFFFFF));
        }

        if (chose_xind == 2) {
            tv_pkmos_fix.setBackgroundResource(R.drawable.shape_solid_e0ff5a_cors_23);
            tv_pkmos_fix.setTextColor(ContextCompat.getColor(tv_putong_fix.getContext(), R.color.black_0000));
        } else {
            tv_pkmos_fix.setBackgroundResource(R.drawable.shape_0fffffff_c12);
            tv_pkmos_fix.setTextColor(ContextCompat.getColor(tv_putong_fix.getContext(), R.color.color_80FFFFFF));
        }
    }

    @Override
    public void onSC() {

    }

    @Override
    public void onPSwtx() {

    }

    @Override
    public void onXC() {
        // Opens the picture picker for a single image. It differs from onPS only in the second
        // argument, true here and false there.
        ImageUtil.getInstance().onAddPicClick(this, true, SelectMimeType.ofImage(), true, new ArrayList<>(), 1, true, 1, 1);
    }

    @Override
    public void onPS() {
        ImageUtil.getInstance().onAddPicClick(this, false, SelectMimeType.ofImage(), true, new ArrayList<>(), 1, true, 1, 1);
    }

    @Override
    public void onPSv() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results from the gallery or camera request codes, and ignores
        // all others.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                images = PictureSelector.obtainSelectorList(data);
                if (images != null) {
                    LoadingDialog.show(OpenLineRoomActivity.this);
                    // The selected images are uploaded with the tag "3". The success callback
                    // moves to the UI thread before touching views.
                    ImageUtil.getInstance().putImages(images, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The upload returns a comma-separated list of URLs, and only
                                    // the first one becomes the cover.
                                    String[] paths = url.split(",");

                                    if (paths.length <= 0) {
                                        return;
                                    }
                                    image_face = paths[0];
                                    GlideUtil.getInstance().loadImage(getContext(), ivRoomFace, image_face);
                                    // Once a cover has been uploaded, the image stops reacting to
                                    // taps, so no second pick can start on this screen.
                                    ivRoomFace.setClickable(false);
                                    if (roomBean.getBusiness_type() == 1) {
                                        // Business type 1 rooms save the new cover at once. The
                                        // request uses the bean's stored name, notice and
                                        // description, not the edited fields. The loading dialog
                                        // closes right after the request is sent, without waiting
                                        // for its reply.
                                        PublicApi.getRoomEdit(roomBean.getRoom_id(), roomBean.getName(), roomBean.getNotice(), image_face, roomBean.getDesc(), new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                            }

                                            @Override
                                            public void error(String msg) {
                                                toast(msg);
                                            }

                                            @Override
                                            public void onCodeError(int code) {
                                            }
                                        });
                                    }
                                    LoadingDialog.stop();
                                }
                            });


                        }

                        @Override
                        public void onFail(String error_mess, String num) {
                            // The toast shows the callback's second argument.
                            toast(num);
                            LoadingDialog.stop();
                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                    }, "3");
                }

            }

        }

    }

    @Override
    protected void backgroundEven(MessageBean msg) {
    }

    @Override
    protected void mainEven(MessageBean msg) {

    }

    @Override
    public void finish() {
        super.finish();
    }

}
