/*
 * Static holder for the ISudCfg in use, initially a DefaultCfg; the public field can be replaced.
 */
package speech.sdk.core.config;

import tech.sud.mgp.core.ISudCfg;

/**
 * 获取配置
 *
 */
public class ConfigHolder {

    public static ISudCfg config = new DefaultCfg();

    /**
     * 获取配置
     *
     * @return 配置实现
     */
    public static ISudCfg getConfig() {
        return config;
    }
}
