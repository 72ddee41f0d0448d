package com.valrilio.family.version.module;

/**
 * The latest app version as the server describes it (getLastVersionInfo): tip_info, download_url,
 * version_name and force_update_flag (1 = the update cannot be declined), plus the dialog title.
 */
public class VersionModule {
    private String title;
    private String info;
    private String url;
    private String version_name;
    private int forced;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    @Override
    public String toString() {
        return "VersionModule{title='" + title + "', info='" + info + "', url='" + url
                + "', version_name='" + version_name + "', forced=" + forced + "}";
    }
}
