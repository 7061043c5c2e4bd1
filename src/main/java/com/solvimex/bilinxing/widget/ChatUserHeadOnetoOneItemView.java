/*
 * Seat-head view for a one-on-one room. Besides the cached lookups and the placeholder names, it
 * shows a heat counter. setHeart stores the value and formats it for display. When the layout has
 * a counter, tapping it opens a confirm dialog. Confirming sends a tally reset for this seat's
 * user in the current room, gated by RoomManager's canTiRen. setHostInfoBeans must have been
 * called before that tap.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.TypefaceUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 1V1 房间
 */
public class ChatUserHeadOnetoOneItemView extends RelativeLayout {
    public UserHeadImageView headImageView;
    public RoomHostInfoBean HostInfoBeans;
    public BasePopupWindow roomItemPopWin;

    public TextView tvHot;
    public LinearLayout llHot;

    private int mDTtype=-1;
    protected Map<Integer, View> cacheViews;
    /**
     * The last value passed to setHeart, returned by getHeart whether or not the counter is shown.
     */
    public long microBean;

    public RoomHostInfoBean getHostInfoBeans() {
        return HostInfoBeans;
    }

    /**
     * Only stores the reference, so the head image view does not receive it here.
     */
    public void setHostInfoBeans(RoomHostInfoBean hostInfoBeans) {
        HostInfoBeans = hostInfoBeans;

    }

    public ChatUserHeadOnetoOneItemView(Context context) {
        this(context, null);
    }

    public ChatUserHeadOnetoOneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUserHeadOnetoOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLaoyoutId() == 0 ? R.layout.item_room_user_head_onetoone : getLaoyoutId(), this);
        cacheViews = new HashMap<>();
        headImageView = (UserHeadImageView) findView(R.id.ushiv);
        // These use findViewById directly and may be null in layouts without a counter. The font
        // and tap handler are set up only when tv_hot exists.
        tvHot = (TextView)findViewById(R.id.tv_hot);
        llHot = (LinearLayout) findViewById(R.id.ll_hot);
        if(tvHot!=null){
            TypefaceUtil typefaceUtil = new TypefaceUtil(getContext(),"font/DIN Alternate Bold.ttf");
            typefaceUtil.setTypeface(tvHot,false);
            addListener();
        }
    }

    public void setDiantaiUser(int type){
        mDTtype=type;
        headImageView.setDiantaiUser(type);
        setText(R.id.tv_name,"");
    }

    public int getmDTtype(){
        return  mDTtype;
    }

    private void addListener(){
        tvHot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // HostInfoBeans itself is dereferenced, so a tap before setHostInfoBeans would
                // throw; a bean without a user does nothing.
                if(HostInfoBeans.getUser()==null)return;
                // Nothing happens unless RoomManager's canTiRen allows it.
                if(!RoomManager.getInstance().canTiRen())return;
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setCon("确认清空当前数据？");
                baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the room id and this seat's user id. The dialog closes only on
                        // success, and an error leaves it open with no message.
                        PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), HostInfoBeans.getUser().getUser_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                baseSystemTitleDialog.dismiss();
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                    }
                });
                // Shown with the fragment manager held by RoomManager.
                baseSystemTitleDialog.show(RoomManager.getInstance().manager);
            }
        });
    }

    /**
     * Unlike the sibling views, this returns a plain View, so callers cast the result themselves.
     */
    public View findView(int id) {
        View convertView;
        if (cacheViews.containsKey(id)) {
            convertView = cacheViews.get(id);
        } else {
            convertView = findViewById(id);
            cacheViews.put(id, convertView);
        }
        return convertView;
    }

    public void setHeart(long con,boolean show){
        this.microBean = con;
        // Without ll_hot the value is still stored but nothing is displayed.
        if (llHot==null)return;
        if(show){
            llHot.setVisibility(VISIBLE);
            // Values below 1,000,000 are shown as they are; larger ones are shown in units of
            // 10,000. For example, 2,345,678 becomes 234.5678f, which getVole turns into
            // "234.57w".
            String title= con<1000000?con+"":getVole(con/10000f);
            tvHot.setText(title);
        }else{
            llHot.setVisibility(GONE);
        }
    }
    public long getHeart(){
        return this.microBean;
    }
    public void setText(int id, String con){
        TextView convertView;
        convertView = (TextView) findView(id);
        // Only gold sets a color (0xFFFFD400); bronze and silver keep whatever color the view
        // already has.
        if (con.equals("")){
            switch (mDTtype){
                case 0:
                    convertView.setText(getResources().getText(R.string.room_home_guard_bronze));
                    break;
                case 1:
                    convertView.setText(getResources().getText(R.string.room_home_guard_silver));
                    break;
                case 2:
                    convertView.setText(getResources().getText(R.string.room_home_guard_gold));
                    convertView.setTextColor(0xFFFFD400);
                    break;
                default:
                    convertView.setText("");
                    break;
            }
            return;
        }
        convertView.setText(con);
    }

    public ImageView findImage(int id){
        ImageView convertView;
        convertView = (ImageView) findView(id);
        return convertView;
    }

    public TextView findText(int id){
        TextView convertView;
        convertView = (TextView) findView(id);
        return convertView;
    }

    /**
     * BigDecimal rounds half-up to two places before the float is printed, so 12.345f gives about
     * "12.35w" and 5f gives "5.0w".
     */
    public String getVole(float count){
        BigDecimal bigDecimal = new BigDecimal(count);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"w";
    }
    protected int getLaoyoutId() {
        return 0;
    }
}
