/*
 * Serializable so that it can travel in a fragment's arguments Bundle. PublicVersionUpdateDialog
 * treats update status 1 as a forced update and shows the name, the notes and the download URL.
 */
package me.jessyan.armscomponent.commonsdk.entity;

public class VersionInfo implements java.io.Serializable {
    private int updateStatus;
    private String versionName;
    private String content;
    private String downloadUrl;

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
