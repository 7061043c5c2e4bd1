/*
 * Seat-head view for a game room. It inflates a layout, caches child lookups in a map and keeps
 * the head image view. setDiantaiUser stores a type, and that type then chooses the placeholder
 * text whenever setText gets an empty string. setHeart only records a number.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ChatGameUserHeadItemView extends RelativeLayout {
    public UserHeadImageView headImageView;
    public RoomHostInfoBean HostInfoBeans;
    public BasePopupWindow roomItemPopWin;
    /**
     * -1 means no type has been set; setText's default branch then clears the text.
     */
    private int mDTtype=-1;
    protected Map<Integer, View> cacheViews;
    public long microBean;
    public ChatGameUserHeadItemView(Context context) {
        this(context, null);
    }

    public ChatGameUserHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatGameUserHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A getLaoyoutId of 0 selects the built-in game layout. This call runs during
        // construction, so overrides must not rely on their own fields.
        LayoutInflater.from(context).inflate(getLaoyoutId() == 0 ? R.layout.chat_game_head_view_item : getLaoyoutId(), this);
        // The cache must exist before the next line, because findView reads it.
        cacheViews = new HashMap<>();
        headImageView = (UserHeadImageView) findView(R.id.ushiv);
    }

    public void setDiantaiUser(int type){
        mDTtype=type;
        headImageView.setDiantaiUser(type);
        setText(R.id.tv_name,"");
    }

    public int getmDTtype(){
        return  mDTtype;
    }

    /**
     * Looks a view up once and then serves it from the map. A null result is cached too, and the
     * unchecked cast fails only where the caller assigns it to the wrong type.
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

    /**
     * Only records the value; the show flag is not used here.
     */
    public void setHeart(long con, boolean show){
        this.microBean = con;
    }

    public void setText(int id, String con){
        TextView convertView;
        convertView = (TextView) findView(id);
        // con must be non-null. An empty string shows a placeholder chosen by mDTtype: types 0, 1
        // and 2 all show the same string, and only type 2 also sets a yellow color. That color is
        // never reset afterwards.
        if (con.equals("")){
            switch (mDTtype){
                case 0:
                    convertView.setText(getResources().getText(R.string.room_home_guard_gold));
                    break;
                case 1:
                    convertView.setText(getResources().getText(R.string.room_home_guard_gold));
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
     * Returning 0 keeps the default layout; subclasses override this to inflate a different one.
     */
    protected int getLaoyoutId() {
        return 0;
    }
}
