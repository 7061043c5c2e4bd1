/*
 * Read-only data for an anonymous chat room: a scene with its images and names, rule strings, role
 * portraits, mic seats, a room id and a token, with getters and no setters. It, its nested
 * SceneBean and the role and mic element beans all implement Serializable.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class AnonymousChatBean implements Serializable {
    private SceneBean scene;
    private List<String> rule;
    private List<AnonymousChatRoleBean> role;
    private String room_id;
    private List<AnonymousChatMicBean> mic;
    private String token;

    public SceneBean getScene() {
        return scene;
    }

    public List<String> getRule() {
        return rule;
    }

    public List<AnonymousChatRoleBean> getRole() {
        return role;
    }

    public String getRoom_id() {
        return room_id;
    }

    public List<AnonymousChatMicBean> getMic() {
        return mic;
    }

    public String getToken() {
        return token;
    }

    /**
     * Static nested, so it can be built apart from its outer object; back_image is the one field
     * AnonymousChatSceneBean lacks.
     */
    public static class SceneBean implements Serializable {
        private String back_image;
        private String scene_id;
        private String name;
        private String place_image;

        public String getBack_image() {
            return back_image;
        }

        public String getScene_id() {
            return scene_id;
        }

        public String getName() {
            return name;
        }

        public String getPlace_image() {
            return place_image;
        }
    }
}
