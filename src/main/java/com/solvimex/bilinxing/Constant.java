/*
 * Holds three fixed keys under which room data is passed between screens, and static mutable
 * fields that screens set and read as shared state; CLICK_ROOM_ID starts empty, the others at 0 or
 * null until written.
 */
package com.solvimex.bilinxing;

/**
 * Intent/bundle keys and app-wide values shared between screens.
 */
public class Constant {

    public static final String ROOM_BEAN = "room_bean";
    public static final String ROOM_BEAN_TYPE = "room_bean_type";
    public static final String ROOM_JUMP_TYPE = "room_jump_type";

    /** 最后点开的房间 */
    public static String CLICK_ROOM_ID = "";
    public static int FOLLOWSTATUS;
    public static int GIFT_DIALOG_SHOW;
    public static String WEBVIEW_IS_FULL;
    public static int VOICE_CHAT_HEAT_STATUS;
    public static String SHARE_BITMAP_BASE64;

    /** 头像尺寸（房主、主持、普通麦位），布局完成后写入 */
    public static int WIDTH_FANGZHUHEADWIDTH;
    public static int HEIGHT_FANGZHUHEADHEIGHT;
    public static int WIDTH_ZCHEADWIDTH;
    public static int HEIGHT_ZCHEADHEIGHT;
    public static int WIDTH_PTHEADWIDTH;
    public static int HEIGHT_PTHEADHEIGHT;
}
