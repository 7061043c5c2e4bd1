/*
 * Carries only the version string of a downloaded core.
 */
package app.core.loader.ut;

public class UtCoreInfo {
    public String version = "";
}
