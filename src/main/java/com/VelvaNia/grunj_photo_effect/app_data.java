/*
 * A plain holder for one list entry, filled through its setters and read through its getters with
 * no checks. Any field left unset stays null, and banner_size stays 0. Back_Activity reads each
 * entry's name, icon URL and package name.
 */
package com.VelvaNia.grunj_photo_effect;

/**
 * One promoted app of the promotion server's "data2" or "data1" list.
 */
public class app_data {
    private String app_name;
    private String package_name;
    private String app_icon;
    private String description;
    private int banner_size;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBanner_size() {
        return banner_size;
    }

    public void setBanner_size(int banner_size) {
        this.banner_size = banner_size;
    }
}
