/*
 * Extension config whose plugin list is image, camera, gift and red packet, built as a new list on
 * every call. It also carries a user_id, set through a setter that returns the config for
 * chaining.
 */
package com.solvimex.bilinxing.im;

import com.solvimex.bilinxing.im.plugin.CarmerImagePlugin;
import com.solvimex.bilinxing.im.plugin.GiftPlugin;
import com.solvimex.bilinxing.im.plugin.RedPlugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MyExtensionModuleWithRed extends DefaultExtensionConfig {
    /**
     * Null until setUser_id is called.
     */
    private String user_id;
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targerId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targerId);
        /**
         * 从默认插件列表中移除图片、拍照、礼物和红包插件
         */
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()) {
            IPluginModule pluginModule = iterator.next();
            if (pluginModule instanceof ImagePlugin || pluginModule instanceof CarmerImagePlugin || pluginModule instanceof GiftPlugin|| pluginModule instanceof RedPlugin) {
                iterator.remove();
            }
        }
        // The order is the same on every call: image, camera, gift, then red packet. Compared with
        // MyExtensionModule, RedPlugin is the one addition and is appended last.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        pluginModuleList.add(new ImagePlugin());
        pluginModuleList.add(new CarmerImagePlugin());
        pluginModuleList.add(new GiftPlugin());
        pluginModuleList.add(new RedPlugin());
        return pluginModuleList;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns this so a caller can create the config and set the id in one expression, e.g. new
     * MyExtensionModuleWithRed().setUser_id(id).
     */
    public MyExtensionModuleWithRed setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }
}
