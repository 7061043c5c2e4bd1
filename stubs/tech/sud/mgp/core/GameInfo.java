/* Stand-in for the Sud MGP game SDK's GameInfo (not available here): what is known of one game. */
package tech.sud.mgp.core;

public class GameInfo {
    public long mgId;
    public int engine;
    public int unityFrameworkType;
    public long version;
    public String gamePath;
    public boolean isInstalled;
    public String loadingPic;
    public String bigLoadingPic;
    public String dynamicConfig;

    @Override
    public String toString() {
        return "GameInfo{mgId=" + mgId + ", engine=" + engine + ", version=" + version + ", installed=" + isInstalled + "}";
    }
}
