/* Stand-in for RongCloud's ImageMessage (not available here): an image by its local, thumbnail and
   remote uris, with an optional extra; uris and extra travel as JSON. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * This stub extends MessageContent directly, while RongCloud's ImageMessage extends
 * MediaMessageContent. It also has no parcel CREATOR.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;
    private String extra;

    public ImageMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            remoteUri = parse(o.optString("imageUri", null));
            thumUri = parse(o.optString("thumUri", null));
            full = o.optBoolean("full");
            extra = o.optString("extra", null);
        } catch (JSONException ignored) {
        }
    }

    private ImageMessage(Uri thumUri, Uri localUri, boolean full) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.full = full;
    }

    private static Uri parse(String s) {
        return s == null ? null : Uri.parse(s);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        return new ImageMessage(thumUri, localUri, isFull);
    }

    /** No file upload here: the local uri stands for the remote one. */
    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            Uri remote = remoteUri != null ? remoteUri : localUri;
            o.putOpt("imageUri", remote == null ? null : remote.toString());
            o.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
            o.put("full", full);
            o.putOpt("extra", extra);
        } catch (JSONException ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getMediaUrl() {
        return remoteUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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
