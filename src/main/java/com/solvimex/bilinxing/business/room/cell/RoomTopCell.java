/*
 * Top bar of a room screen. It is built from children declared in whatever layout inflates it, not
 * from a layout of its own. onFinishInflate looks up every child into the fields and then wires
 * the click listeners, so all setters depend on that lookup having run; before it, or in the
 * layout editor where it returns early, the fields are null. The screen pushes data in through the
 * setters (owner avatar, name, ID, heat, tags, network quality, three rank avatars, country and
 * languages), and taps come back out as short string codes through the single RoomTopCellListener.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.business.room.items.RoomLanguageItem;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.MarqueeTextViewKT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomTopCell extends ConstraintLayout {

    private ImageView iv_fz_hear; //房主头像
    private ImageView iv_room_suo; //房间密码
    private TextView tv_room_type; // 房间标签
    private MarqueeTextViewKT title_tv; //房名
    private ImageView iv_room_type_mode;//房间模式
    private LinearLayout ll_type;
    private TextView tv_type;
    private ImageView iv_tri;
    private ImageView iv_lbiao; //靓标
    private TextView tv_id;//房间ID
    private TextView tv_hot;//热度
    private ImageView iv_net_type;//房间连接类型
    private TextView tv_net_type;//房间连接状态
    private ImageView iv_collect; //收藏
    private ImageView iv_gd;//更多
    private ImageView iv_rank_cu;
    private ImageView iv_rank_ag;
    private ImageView iv_rank_au;
    private TextView tv_online; //在线人数
    private LinearLayout llYinYue; //房间音乐标签
    private ImageView ivFanClub; //房间粉丝团标签
    private TextView tv_fjgg; //房间公告
    private TextView tvCountry;
    private RecyclerView rvLanguageTag;

    public RoomTopCell(Context context) {
        super(context);
        if (isInEditMode()) return;
    }

    public RoomTopCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
    }

    public RoomTopCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor this return leaves every field null and sets no listeners, so the
        // preview never runs the lookups or the click wiring.
        if (isInEditMode()) return;
        iv_fz_hear = findViewById(R.id.iv_fz_hear);
        iv_room_suo = findViewById(R.id.iv_room_suo);
        tv_room_type = findViewById(R.id.tv_room_type);
        title_tv = findViewById(R.id.title_tv);
        iv_room_type_mode = findViewById(R.id.iv_room_type_mode);
        ll_type = findViewById(R.id.ll_type);
        tv_type = findViewById(R.id.tv_type);
        iv_tri = findViewById(R.id.iv_tri);
        iv_lbiao = findViewById(R.id.iv_lbiao);
        tv_id = findViewById(R.id.tv_id);
        tv_hot = findViewById(R.id.tv_hot);
        iv_net_type = findViewById(R.id.iv_net_type);
        tv_net_type = findViewById(R.id.tv_net_type);
        iv_collect = findViewById(R.id.iv_collect);
        iv_gd = findViewById(R.id.iv_gd);
        iv_rank_cu = findViewById(R.id.iv_rank_cu);
        iv_rank_ag = findViewById(R.id.iv_rank_ag);
        iv_rank_au = findViewById(R.id.iv_rank_au);
        tv_online = findViewById(R.id.tv_online);
        llYinYue = findViewById(R.id.llYinYue);
        ivFanClub = findViewById(R.id.ivFanClub);
        tv_fjgg = findViewById(R.id.tv_fjgg);
        tvCountry = findViewById(R.id.tvCountry);
        rvLanguageTag = findViewById(R.id.rvLanguageTag);
        // Listeners are wired only after all lookups because initListener dereferences the fields;
        // calling it earlier would throw NullPointerException.
        initListener();
    }

    /**
     * Maps each tappable child to a code passed to roomTopCellListener: avatar "1", type tag "2",
     * collect "3", any of the three rank avatars "4", more "5", online count "6", music tag "7",
     * notice "8", fan club "9". The listener decides what each code does, so changing a code here
     * means changing its handler too.
     */
    private void initListener() {
        //点击头像
        iv_fz_hear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setOnRoomTopCellListener is called, or after it is given null, are
                // dropped without notice.
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("1");
            }
        });
        //点击房间标签
        ll_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("2");
            }
        });

        //点击收藏
        iv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("3");
            }
        });

        //点击土豪
        iv_rank_au.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("4");
            }
        });
        // iv_rank_ag and iv_rank_cu send the same "4" as iv_rank_au, so the listener cannot tell
        // which rank avatar was tapped.
        iv_rank_ag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("4");
            }
        });
        iv_rank_cu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("4");
            }
        });

        //更多
        iv_gd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("5");
            }
        });

        //在线人数
        tv_online.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("6");
            }
        });


        //房间音乐
        llYinYue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("7");
            }
        });

        //房间粉丝团
        ivFanClub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fan club tag is guarded against fast repeat taps; a tap that
                // NoDoubleClickUtils reports as a double click is ignored even before the listener
                // check.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("9");
            }
        });

        //轮播公告
        tv_fjgg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomTopCellListener == null) return;
                roomTopCellListener.callback("8");
            }
        });

    }

    //绑定国家
    public void setCountry(String countryName) {
        // TextUtils.isEmpty treats both null and "" as no country, hiding the label instead of
        // showing blank text.
        if (TextUtils.isEmpty(countryName)) {
            tvCountry.setVisibility(GONE);
        } else {
            tvCountry.setVisibility(VISIBLE);
            tvCountry.setText(countryName);
        }
    }

    //绑定语言
    public void setLanguageData(String language) {
        // Null or empty hides the language list; any other value becomes one or more tag items.
        if (TextUtils.isEmpty(language)) {
            rvLanguageTag.setVisibility(GONE);
        } else {
            rvLanguageTag.setVisibility(VISIBLE);
            // A comma-separated value is split into tags, e.g. "en,fr" gives two items "en" and
            // "fr". String.split drops trailing empty pieces, so "en," gives one item, while
            // "en,,fr" keeps an empty middle item. A value without a comma becomes a one-item
            // list.
            if (language.contains(",")) {
                // Arrays.asList gives a fixed-size list, which is enough here because
                // fillLanguageData only iterates it.
                List<String> languageList = Arrays.asList(language.split(","));
                fillLanguageData(languageList);
            } else {
                List<String> languageList = new ArrayList<>();
                languageList.add(language);
                fillLanguageData(languageList);
            }
        }
    }
    /**
     * Each call installs a new layout manager and adapter, so the list shows only the latest
     * call's tags rather than adding to earlier ones.
     */
    private void fillLanguageData(List<String> languageList) {
        rvLanguageTag.setLayoutManager(new LinearLayoutManager(rvLanguageTag.getContext(), RecyclerView.HORIZONTAL, false));
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        rvLanguageTag.setAdapter(adapter);
        // One RoomLanguageItem is made per string, in input order, and handed to the adapter as
        // its whole data set.
        List list = new ArrayList<>();
        for (String language : languageList) {
            list.add(new RoomLanguageItem(language));
        }
        adapter.setData(list);
    }

    /**
     * 房间封面内容
     */
    public void setRoomCoverContent(String url) {
        // Loads the URL into the owner avatar as a circular image through GlideUtil.
        GlideUtil.getInstance().loadCircleImage(iv_fz_hear.getContext(), iv_fz_hear, url);
    }

    /**
     * iv_room_suo
     */
    public void setRoomLockVisible(boolean isShow) {
        if (isShow) {
            iv_room_suo.setVisibility(VISIBLE);
        } else {
            iv_room_suo.setVisibility(GONE);
        }
    }

    public void setRoomName(String title) {
        title_tv.setText(title);
    }

    /**
     * 房间类型 1：语聊
     * <p>
     * 房间模式 0：语音模式1：听你模式2：说你模式
     */
    public void setRoomModeType(int type,int modeType){
        // Only room type 1 picks a mode image: modes 0, 1 and 2 map to the ylms, tnms and skms
        // drawables, and any other mode leaves the previous image in place.
        if(1 == type){
            iv_room_type_mode.setVisibility(GONE);
            switch (modeType) {
                case 0:
                    iv_room_type_mode.setImageResource(R.drawable.room_type_ylms);
                    break;
                case 1:
                    iv_room_type_mode.setImageResource(R.drawable.room_type_tnms);
                    break;
                case 2:
                    iv_room_type_mode.setImageResource(R.drawable.room_type_skms);
                    break;
            }
        } else {
            iv_room_type_mode.setVisibility(GONE);
        }
    }

    /**
     * Same mode-to-drawable mapping as setRoomModeType but with no room-type check and no
     * visibility change; an unknown mode keeps the current image.
     */
    public void setRoomModeTypeForPKActivity(int modeType){
        switch (modeType) {
            case 0:
                iv_room_type_mode.setImageResource(R.drawable.room_type_ylms);
                break;
            case 1:
                iv_room_type_mode.setImageResource(R.drawable.room_type_tnms);
                break;
            case 2:
                iv_room_type_mode.setImageResource(R.drawable.room_type_skms);
                break;
        }
    }

    /**
     * 顶部栏标签文字
     */
    public void setRoomCutVisible(boolean isShow) {
        if (isShow) {
            ll_type.setVisibility(VISIBLE);
        } else {
            ll_type.setVisibility(GONE);
        }
    }

    public void setRoomCutText(String content) {
        tv_type.setText(content);
    }

    /**
     * 标签箭头图标，隐藏时调整文字左右边距
     */
    public void setRoomCutImageVisible(boolean isShow) {
        // Showing the arrow leaves tv_type's margins untouched, so margins set by an earlier hide
        // stay in effect.
        if (isShow) {
            iv_tri.setVisibility(VISIBLE);
        } else {
            iv_tri.setVisibility(GONE);
            // Hiding the arrow sets tv_type's left and right margins to the qb_px_5 dimension,
            // read through the application instance, by changing its LayoutParams object in place.
            // The cast requires tv_type's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_type.getLayoutParams();
            layoutParams.leftMargin = ErBanApp.instance.getResources().getDimensionPixelSize(R.dimen.qb_px_5);
            layoutParams.rightMargin = ErBanApp.instance.getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        }
    }


    /**
     * iv_lbiao 靓标
     */
    public void setRoomLiangbiaoVisible(boolean isShow) {
        if (isShow) {
            iv_lbiao.setVisibility(VISIBLE);
        } else {
            iv_lbiao.setVisibility(GONE);
        }
    }

    /**
     * Hands out the badge view itself so callers can set its image or other properties directly.
     */
    public ImageView getRoomLiangBiao() {
        return iv_lbiao;
    }

    /**
     * tv_id 房间唯一标识
     */
    public void setRoomIdContent(String content) {
        // The R.string.ID resource is used as a format template with content as its only argument.
        tv_id.setText(String.format(tv_id.getContext().getString(R.string.ID), content));
    }

    /**
     * tv_hot
     */
    public void setRoomHot(String content) {
        tv_hot.setText(content);
    }

    /**
     * iv_net_type
     */
    public void setRoomNetQualityImage(int resId) {
        iv_net_type.setImageResource(resId);
    }

    public void setRoomNetQualityImageVisible(boolean isShow) {
        if (isShow) {
            iv_net_type.setVisibility(VISIBLE);
        } else {
            iv_net_type.setVisibility(GONE);
        }
    }

    /**
     * tv_net_type
     */
    public void setRoomNetQualityTextColor(int color) {
        tv_net_type.setTextColor(color);
    }

    public void setRoomNetQualityText(String content) {
        tv_net_type.setText(content);
    }

    public void setRoomNetQualityTextVisible(boolean isShow) {
        if (isShow) {
            tv_net_type.setVisibility(VISIBLE);
        } else {
            tv_net_type.setVisibility(GONE);
        }
    }

    /**
     * iv_collect
     */
    public void setRoomCollectionVisible(boolean isShow) {
        if (isShow) {
            iv_collect.setVisibility(VISIBLE);
        } else {
            iv_collect.setVisibility(GONE);
        }
    }

    /**
     * tv_room_type：房间标签
     */
    public void setRoomTagName(String content,boolean isShow) {
        // The text is set even when the tag is hidden, so showing it later with the same text
        // needs no second text update.
        tv_room_type.setText(content);
        if(isShow){
            tv_room_type.setVisibility(VISIBLE);
        }else{
            tv_room_type.setVisibility(GONE);
        }
    }

    /**
     * Builds a fresh rounded rectangle for the tag background on each call. The corner radius of 4
     * is in pixels, not dp, and with a single color the linear gradient type still gives a solid
     * fill.
     */
    public void setRoomTagNameBackground(String color){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(4f);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unparseable string, which would propagate out of this
        // setter.
        gradientDrawable.setColor(Color.parseColor(color));
        tv_room_type.setBackground(gradientDrawable);
    }

    /**
     * 土豪富榜
     */
    public void setRoomRichListOne(String url) {
        // Slots one, two and three fill iv_rank_au, iv_rank_ag and iv_rank_cu in that order, each
        // loaded as a circular image.
        GlideUtil.getInstance().loadCircleImage(getContext(), iv_rank_au, url);
    }
    public void setRoomRichListTwo(String url) {
        GlideUtil.getInstance().loadCircleImage(getContext(), iv_rank_ag, url);
    }
    public void setRoomRichListThree(String url) {
        GlideUtil.getInstance().loadCircleImage(getContext(), iv_rank_cu, url);
    }

    /**
     * 房间音乐标签
     */
    public void setRoomMusicTagVisible(boolean isShow) {
        if (isShow) {
            llYinYue.setVisibility(VISIBLE);
        } else {
            llYinYue.setVisibility(GONE);
        }
    }

    /**
     * 房间粉丝团标签
     */
    public void setRoomFanClubTagVisible(boolean isShow) {
        if (isShow) {
            ivFanClub.setVisibility(VISIBLE);
        } else {
            ivFanClub.setVisibility(GONE);
        }
    }

    /**
     * 房间是否显示在线人数
     */
    public void setRoomOnlineTagVisible(boolean isShow) {
        if (isShow) {
            tv_online.setVisibility(VISIBLE);
        } else {
            tv_online.setVisibility(GONE);
        }
    }

    /**
     * Holds one listener at a time: a new one replaces the old. It is read at click time, so it
     * can be set before or after inflation.
     */
    private RoomTopCellListener roomTopCellListener;

    public void setOnRoomTopCellListener(RoomTopCellListener roomTopCellListener) {
        this.roomTopCellListener = roomTopCellListener;
    }

    /**
     * Receives the code strings assigned in initListener, one per tap.
     */
    public interface RoomTopCellListener {
        void callback(String str);
    }

}
