/*
 * Centered dialog where the user types a broadcast message, up to etMaxNum characters. Tapping the
 * title opens the rule dialog, and the close icon dismisses this dialog. A TextWatcher keeps the
 * "typed/max" counter current and trims input beyond the limit. The diamond button checks that the
 * trimmed text is not empty. It then opens FullServerBroadcastingConfirmDialog with the room id,
 * diamond count and message. This dialog dismisses itself only when the confirmation dialog
 * reports a successful post.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class FullServerBroadcastingDialog extends BaseBottomDialog {
    private TextView tvTitle;//标题
    private EditText etInput;//输入框 定义最多20字符
    private TextView tvCount;//0/20
    private RelativeLayout rlDiamond;//钻石按钮
    private TextView tvDiamond;//钻石数
    private ImageView ivClose;//关闭按钮

    /**
     * Offset added to the text length when building the counter; at 0 the counter shows the plain
     * length.
     */
    private int etBeginNum = 0;
    /**
     * Limit used both for the counter text and for the overflow check in afterTextChanged.
     */
    public int etMaxNum = 20;

    private String roomId;
    private String diamondNum;

    public FullServerBroadcastingDialog(String roomId, String diamondNum) {
        this.roomId = roomId;
        this.diamondNum = diamondNum;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_full_server_broadcasting;
    }

    @Override
    public void bindView(View v) {
        tvTitle = v.findViewById(R.id.tvTitle);
        etInput = v.findViewById(R.id.etInput);
        tvCount = v.findViewById(R.id.tvCount);
        rlDiamond = v.findViewById(R.id.rlDiamond);
        tvDiamond = v.findViewById(R.id.tvDiamond);
        ivClose = v.findViewById(R.id.ivClose);

        // The diamond label is formatted from the zuanshi_ string resource with the literal "200".
        tvDiamond.setText(String.format(tvDiamond.getContext().getString(R.string.zuanshi_), "200"));
        initListener();
    }

    private void initListener() {
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示规则说明弹框
                new FullServerBroadcastingRuleDialog().show(getChildFragmentManager());
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every edit, including the setText call made inside afterTextChanged when input
        // is trimmed.
        etInput.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the changed text so afterTextChanged can compare its length with etMaxNum.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String item = etInput.getText().toString();
                tvCount.setText(item.length() + "");
                // With etBeginNum 0 and five characters typed, i is 5 and the counter reads
                // "5/20". This replaces the plain length written one line above.
                int i = etBeginNum + s.length();
                //TextView显示已输入字数
                tvCount.setText(i + "/" + etMaxNum);
                selectionStart = etInput.getSelectionStart();
                selectionEnd = etInput.getSelectionEnd();
                // Past the limit, the character just before the cursor is deleted from s. Calling
                // setText then runs this watcher again with the shorter text, which is no longer
                // over the limit.
                if (wordNum.length() > etMaxNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etInput.setText(s);
                    etInput.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        // Trimming happens before the empty check, so a message of only spaces gets the
        // content_no_empty toast and nothing opens. The trimmed text is what gets posted.
        rlDiamond.setOnClickListener(v -> {
            //校验输入框是否有文字
            String msg = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.show(etInput.getContext().getString(R.string.content_no_empty));
                return;
            }
            //显示全服广播确认弹框
            FullServerBroadcastingConfirmDialog dialog = new FullServerBroadcastingConfirmDialog(roomId, diamondNum, msg);
            // The confirm dialog calls this only after the server accepts the post, so on a failed
            // post both dialogs stay open.
            dialog.setOnFullServerConfirmListener(() -> {
                dismiss();
            });
            // The confirm dialog is shown with this dialog's child fragment manager, so it belongs
            // to this dialog.
            dialog.show(getChildFragmentManager());
        });
    }
}
