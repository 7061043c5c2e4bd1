/*
 * Default view for a user on a mic seat. It inflates a layout, caches child lookups and wraps the
 * head image view. The Big, RadioStation, PK and Zhong subclasses only override getLaoyoutId to
 * use other layouts. The constructor inflates before creating the cache and finding the head view,
 * and getLaoyoutId runs before any subclass fields exist.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 默认的麦上用户显示的view
 */
public class ChatUserHeadItemView extends RelativeLayout {
    public UserHeadImageView headImageView;
    public RoomHostInfoBean HostInfoBeans;
    public BasePopupWindow roomItemPopWin;
    /**
     * -1 means no type; setText then clears the name instead of showing a guard label.
     */
    private int mDTtype=-1;
    protected Map<Integer, View> cacheViews;
    public ChatUserHeadItemView(Context context) {
        this(context, null);
    }

    public ChatUserHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUserHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 0 from getLaoyoutId means the default item_room_user_head layout.
        LayoutInflater.from(context).inflate(getLaoyoutId() == 0 ? R.layout.item_room_user_head : getLaoyoutId(), this);
        cacheViews = new HashMap<>();
        headImageView = (UserHeadImageView) findView(R.id.ushiv);
    }

    /**
     * Calling this replaces the name field with the type's placeholder text, so a real name must
     * be set again afterwards.
     */
    public void setDiantaiUser(int type){
        mDTtype=type;
        headImageView.setDiantaiUser(type);
        setText(R.id.tv_name,"");
    }

    public int getmDTtype(){
        return  mDTtype;
    }

    public void setHostInfoBeans(RoomHostInfoBean hostInfoBeans) {
        HostInfoBeans = hostInfoBeans;
        headImageView.setHostInfoBeans(hostInfoBeans);
    }

    /**
     * Caches each id's first lookup, even a null one. Later calls skip findViewById, which assumes
     * the child views are not replaced.
     */
    public <T extends View> T findView(int id) {
        View convertView;
        if (cacheViews.containsKey(id)) {
            convertView = cacheViews.get(id);
        } else {
            convertView = findViewById(id);
            cacheViews.put(id, convertView);
        }
        return (T) convertView;
    }

    public void setText(int id, String con){
        TextView convertView;
        convertView = (TextView) findView(id);
        // For example, type 1 with "" shows the silver label in white, and type 5 with "" clears
        // the text. A null con throws here.
        if (con.equals("")){
            switch (mDTtype){
                case 0:
                    convertView.setText(getResources().getText(R.string.room_home_guard_bronze));

                    convertView.setTextColor(Color.parseColor("#FFFFFF"));

                    break;
                case 1:
                    convertView.setText(getResources().getText(R.string.room_home_guard_silver));

                    convertView.setTextColor(Color.parseColor("#FFFFFF"));

                    break;
                case 2:
                    convertView.setText(getResources().getText(R.string.room_home_guard_gold));

                    convertView.setTextColor(Color.parseColor("#FFE635"));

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
     * Example: 234.5678f rounds half-up to 234.57 and returns "234.57w".
     */
    public String getVole(float count){
        BigDecimal bigDecimal = new BigDecimal(count);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"w";
    }
    protected int getLaoyoutId() {
        return 0;
    }
}
