/* Stand-in for RongCloud's RichContentMessage (not available here): a titled text with an image and a link. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    /**
     * This field and url are read and written but have no getters here, unlike RongCloud's class,
     * which offers getImgUrl and getUrl.
     */
    private String imgUrl;
    private String url;

    public RichContentMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = o.optString("title", null);
            content = o.optString("content", null);
            imgUrl = o.optString("imageUri", null);
            url = o.optString("url", null);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("title", title);
            o.putOpt("content", content);
            o.putOpt("imageUri", imgUrl);
            o.putOpt("url", url);
        } catch (JSONException ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
