/*
 * Base for custom messages whose content is an IMbean's json text. The bytes passed to the
 * constructor are decoded as UTF-8, encode writes the same text back as UTF-8, and getmContent
 * parses the text into an IMbean.
 */
package com.solvimex.bilinxing.im;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.solvimex.bilinxing.gson.GsonUtil;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 描 述： 自定义消息的基类；内容是 IMbean 的 json 字符串，编码即它的 UTF-8 字节
 */
public abstract class CustomizeMessage extends MessageContent {

    protected String mContent;

    public CustomizeMessage() {
    }

    public CustomizeMessage(byte[] data) {
        super(data);
        // Null data leaves the content null.
        mContent = data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] encode() {
        // A null content encodes as an empty byte array.
        return mContent == null ? new byte[0] : mContent.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * @return 内容解析成的 IMbean；内容为空或不是 json 时为 null
     */
    public IMbean getmContent() {
        // Empty or null content gives null without trying to parse it.
        if (TextUtils.isEmpty(mContent)) {
            return null;
        }
        try {
            return GsonUtil.fromJson(mContent, IMbean.class);
        } catch (JsonParseException e) {
            // Text that fails to parse gives null, so callers must check for null before using the
            // bean.
            return null;
        }
    }

    /** 原始的内容字符串 */
    public String getContent() {
        return mContent;
    }

    public void setmContent(String content) {
        mContent = content;
    }

    public void setmContent(IMbean bean) {
        // A null bean clears the content to null.
        mContent = bean == null ? null : GsonUtil.toJson(bean);
    }
}
