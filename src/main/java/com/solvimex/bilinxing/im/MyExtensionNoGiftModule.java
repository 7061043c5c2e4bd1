/*
 * Extension config with no gift and no red packet plugin. Every call returns a new list holding
 * just the image and camera plugins, whatever the conversation type or target id.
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

public class MyExtensionNoGiftModule extends DefaultExtensionConfig {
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
        // Only these two fresh instances are returned, image first and camera second; compared
        // with MyExtensionModule, the GiftPlugin add is left out.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        pluginModuleList.add(new ImagePlugin());
        pluginModuleList.add(new CarmerImagePlugin());
        return pluginModuleList;
    }
}
