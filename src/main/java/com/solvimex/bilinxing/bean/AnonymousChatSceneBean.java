/*
 * Scene with image, name and id strings, read-only; unlike AnonymousChatBean.SceneBean it is not
 * Serializable and has no back_image.
 */
package com.solvimex.bilinxing.bean;

public class AnonymousChatSceneBean {
    private String place_image;
    private String name;
    private String scene_id;

    public String getPlace_image() {
        return place_image;
    }

    public String getName() {
        return name;
    }

    public String getScene_id() {
        return scene_id;
    }
}
