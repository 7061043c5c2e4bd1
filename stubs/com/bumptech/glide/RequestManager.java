/* Stand-in for Glide (com.github.bumptech.glide needs androidx): loads an image through OkHttp or from bytes or a
   file, decodes it with BitmapFactory and shows it; only the members this project calls. */
package com.bumptech.glide;

public class RequestManager {

    /** A url (http, https or a file path) or the encoded bytes of an image. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
