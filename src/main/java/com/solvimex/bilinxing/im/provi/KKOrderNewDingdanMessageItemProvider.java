/*
 * Renders a centred system line for KKOrderNewDingdanTextMessage items, with no avatar and no
 * bubble. The bind reads the message's IMbean payload and compares the logged-in user id from
 * UserManager with the payload's accompany user id. That comparison picks one of two eight-way
 * switches keyed by the payload type. Types 1 to 5 build an HTML string from a leading resource
 * string, the coloured item name, sometimes a coloured count, and a trailing resource string.
 * Types 6 to 8 show a single resource string. The summary is empty for every message of this type.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKOrderNewDingdanTextMessage;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

/**
 *    desc   : 融云消息提供者
 */
public class KKOrderNewDingdanMessageItemProvider extends CustomizeMessageItemProvider<KKOrderNewDingdanTextMessage> {


    /**
     * Sets the base provider's shared mConfig before any bind: no avatar, centred horizontally,
     * and the conversation summary is not prefixed with a sender name.
     */
    public KKOrderNewDingdanMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
        // 是否显示对话框
        mConfig.showContentBubble = false;
    }

    /**
     * The bind first clears tv_mes, so a recycled holder keeps no text from an earlier message
     * when this bind returns early or the type matches no case.
     */
    @Override
    public void baisBindView(ViewHolder holder, int position, KKOrderNewDingdanTextMessage content, UiMessage message) {
        IMbean data = content.getmContent();
        TextView textView = holder.getView(R.id.tv_mes);
        textView.setText("");
        // With no payload, the TextView is left empty.
        if (data != null) {


            // The viewer's id and the payload's accompany id decide which set of wording is used.
            // Both are compared as strings with Objects.equals.
            String uid = UserManager.getInstance().getUser_id();
            String userid = data.getAccompany_user_id();
            String item_name = data.getItem_name();

            String number = data.getNumber();
            int type = data.getType();
            // If any of the four strings is null or empty, the bind stops and the TextView stays
            // blank. Type is an int, so it is not checked here, and an unknown value simply
            // matches no case below.
            if (TextUtils.isEmpty(item_name) || TextUtils.isEmpty(number) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(userid)) {
                return;
            }
            // The markup is added after the emptiness check, so the check tests the raw values.
            // For item_name "Rose" and number "3", the fragments become <font
            // color=#000000>Rose</font> and <font color=#FE6251>*3</font>, which Html.fromHtml
            // later turns into coloured spans.
            item_name = "<font color=#000000>" + item_name + "</font>";
            number = "<font color=#FE6251>*" + number + "</font>";
            // The viewer is the accompany user, so this branch uses the first set of resource
            // strings.
            if (Objects.equals(uid, userid)) {
                switch (type) {
                    case 1:
                        // Types 1 to 3 place both the item name and the starred count between the
                        // two resource strings.
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.duifangyixiadan) + item_name + number + textView.getContext().getString(R.string.qjscldderxswcljzdjjddbjzsthyh)));
                        break;
                    case 2:

                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.duifangyiquxiaodingdan) + item_name + number + textView.getContext().getString(R.string.zuanshiyituihuiyonghuzhanghu)));

                        break;
                    case 3:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.youyuninchangshijianweichulidingdan) + item_name + number + textView.getContext().getString(R.string.xtyzdwnjjddzsythyhzh)));
                        break;
                    case 4:
                        // Types 4 and 5 show only the item name. The count fragment built above is
                        // not used here.
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.ninyijieshouduifangde) + item_name + textView.getContext().getString(R.string.pwddqydflxfwsjbzdfwchtxdfqrwcdd)));
                        break;
                    case 5:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.ninyijujueduifangde) + item_name + textView.getContext().getString(R.string.zuanshiyituihuiduifangzhanghu)));
                        break;
                    case 6:
                        // Types 6 to 8 set plain text without Html.fromHtml, so neither the item
                        // name nor the count appears.
                        textView.setText("" + textView.getContext().getString(R.string.dfyqrddjdjlydzjdtxdfgyghpy));
                        break;
                    case 7:
                        textView.setText("" + textView.getContext().getString(R.string.yydfcsjwqrddxtyzdqrwcjdjlydzjdtxdfgyghpy));
                        break;
                    case 8:
                        textView.setText("" + textView.getContext().getString(R.string.xtyjsddzsythyhzh));
                        break;
                }

            } else {
                switch (type) {
                    case 1:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.nyxdfxd) + item_name + number + textView.getContext().getString(R.string.qnnxdddfjdessxsndfwcljzdwnqxddbthzs)));
                        break;
                    case 2:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.nyqxldd) + item_name + number + textView.getContext().getString(R.string.zsythndzh)));
                        break;
                    case 3:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.yydfcsjwcldd) + item_name + number + textView.getContext().getString(R.string.xtyzdwnqxddzsythndzh)));
                        break;
                    case 4:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.duifangjieshouleninde) + item_name + textView.getContext().getString(R.string.ddqydflxfwsjbzfwwchjsqrwcdd)));
                        break;
                    case 5:
                        textView.setText(Html.fromHtml(textView.getContext().getString(R.string.duifangyijujueninde) + item_name + textView.getContext().getString(R.string.pwddzsythndzh)));
                        break;
                    case 6:
                        textView.setText("" + textView.getContext().getString(R.string.nyqrwcdddfyhdjdjljdgdfyghpy));
                        break;
                    case 7:
                        textView.setText("" + textView.getContext().getString(R.string.yyncsjwqdwcddxtyzdqrwcdfyhdjdjljdgdfyghpy));
                        break;
                    case 8:
                        textView.setText("" + textView.getContext().getString(R.string.xtyjsddzsythndzh));
                        break;
                }

            }


        }
    }

    /**
     * Claims a message for this provider only when its content is a KKOrderNewDingdanTextMessage.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKOrderNewDingdanTextMessage;
    }

    /**
     * An empty summary is returned for every message of this type, whichever branch the bind
     * takes.
     */
    @Override
    public Spannable getSummarySpannable(Context context, KKOrderNewDingdanTextMessage message) {
        return new SpannableString("");
    }

    /**
     * The layout must contain a TextView with id tv_mes, because the bind looks that view up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_kk_systextmess_order_new;
    }


}
