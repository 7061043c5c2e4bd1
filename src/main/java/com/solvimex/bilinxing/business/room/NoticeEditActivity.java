/*
 * Edits either the current room's notice or its topic, chosen by an int intent extra. initView
 * pre-fills the editor from the room in RoomManager, shows the count against a 1000-character
 * limit and trims input past that limit. Publish rejects empty text and then opens a confirmation
 * dialog for the chosen kind. The dialog's click callback finishes the activity.
 */
package com.solvimex.bilinxing.business.room;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoEditDialog;
import com.solvimex.bilinxing.business.room.dialog.RadioStationTopicShowEditDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.liulishuo.okdownload.core.Util;

public class NoticeEditActivity extends MyActivity {
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Intent extra key. 0, the default when absent, means notice, and any other value means topic.
     */
    public static final String TYPE = "type";
    private int type;
    private RoomBean roomBean;
    /**
     * Offset added to the text length in the counter. It is 0 here, so the counter shows the plain
     * length.
     */
    private int etBeginNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_edit;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        roomBean = RoomManager.getInstance().getmRoomBean();
        type = getIntent().getIntExtra(TYPE, 0);
        // Notice mode keeps the layout's title. Topic mode replaces it with
        // R.string.room_home_taik.
        if (type == 0) {
            //公告
            if (roomBean != null) {
                ed.setText(roomBean.getNotice());
            }
        } else {
            //话题
            setTitle(getString(R.string.room_home_taik));
            if (roomBean != null) {
                ed.setText(roomBean.getTopic());
            }
        }
        // Transparent title bar with white text. It pairs with statusBarDarkFont returning false.
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getTitleBar().setTitleColor(getResources().getColor(R.color.white));
        ed.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can compare its length with the limit.
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String replaceAll = ed.getText().toString();
                tvCount.setText(replaceAll.length() + "");
                // For 37 characters the counter reads 37/1000.
                int num = etBeginNum + s.length();
                //设置限制1000个字符在这里0/1000
                tvCount.setText(num + "/1000");
                selectionStart = ed.getSelectionStart();
                selectionEnd = ed.getSelectionEnd();
                // Past 1000 characters, the excess characters before the cursor are removed together
                // with any selection. For example, 1001 characters with the cursor at 1001 become 1000.
                // setText runs this watcher again with the shorter text.
                if (text.length() > 1000) {
                    // For 1005 characters with the cursor at the end, min(1004, 1005 - 5) gives
                    // 1000, so characters 1000 to 1005 go. With the cursor at 10, min(9, 10 - 5)
                    // gives 5, removing the five characters before the cursor.
                    int deleteStart = Math.min(selectionStart - 1, selectionEnd - (text.length() - 1000));
                    s.delete(deleteStart, selectionEnd);
                    int tempSelection = deleteStart;
                    ed.setText(s);
                    // The cursor is put back where the deletion began. Without this, setText would
                    // leave it at the start.
                    ed.setSelection(tempSelection);
                }
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ed.getText().toString();
                // Empty text shows a toast that fits the edited kind and stops before any dialog.
                if (Util.isEmpty(text)) {
                    if (type == 0) {
                        toast(getResources().getString(R.string.fangjiangonggaobunengweikong));
                    } else {
                        toast(getResources().getString(R.string.empty_topic));
                    }
                    return;
                }
                // Without a current room, publish does nothing.
                if (roomBean == null) {
                    return;
                }
                if (type == 0) {//公告
                    // The dialog gets the edited text and the room id. Its listener closes this
                    // screen.
                    GongGaoEditDialog gongGaoEditDialog = new GongGaoEditDialog(ed.getText().toString(), roomBean.getRoom_id(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    gongGaoEditDialog.setGravity(Gravity.CENTER);
                    gongGaoEditDialog.show(getSupportFragmentManager());
                } else {//话题
                    // Only reached when type is non-zero, so the second argument always evaluates
                    // to true here.
                    RadioStationTopicShowEditDialog topicShowEditDialog = new RadioStationTopicShowEditDialog(true, type == 0 ? false : true, ed.getText().toString(), roomBean.getRoom_id(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    topicShowEditDialog.setGravity(Gravity.CENTER);
                    topicShowEditDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean responseBean) {

    }

    @Override
    protected void backgroundEven(MessageBean responseBean) {

    }

    @Override
    public boolean statusBarDarkFont() {
        // Returning false asks for light status-bar icons.
        return false;
    }
}
