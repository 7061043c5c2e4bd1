package speech.sdk.core.config;

import tech.sud.mgp.core.ISudCfg;

/**
 * The configuration ConfigHolder starts with: the SDK's defaults.
 */
public class DefaultCfg implements ISudCfg {
}
