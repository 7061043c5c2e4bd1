/* Stand-in for the Sud MGP game SDK's ISudCfg (not available here): SDK settings (none are used here). */
package tech.sud.mgp.core;

public interface ISudCfg {
}
