/*
 * Holds a core's version, zip file name and byte sizes.
 */
package app.core.loader.sud;

public class CoreInfo {
    public String version = "";
    public String fileName = "";
    public long totalSize = 0;
    public long dexJarSize = 0;
    public long libSize = 0;
}
