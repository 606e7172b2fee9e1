/*
 * Carries a versioned list of app entries, each a package name with an int state, filled from JSON
 * by Gson under the keys app_list and version. It is passed between components as a Parcelable.
 * AppBean and the nested AppConfig each write their fields to a Parcel and read them back in the
 * same order. Reading goes through the Parcel constructor used by CREATOR, or through
 * readFromParcel on an existing instance. Changing the field order in a write method means
 * changing both matching read paths.
 */
package com.xiaomi.kidspace.App.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppBean implements Parcelable {

    @SerializedName("app_list")
    private List<AppConfig> app_configs;
    /**
     * This annotation applies to app_configs_ver below, mapping the JSON key version to it.
     */
    @SerializedName("version")

    private Long app_configs_ver;


    public AppBean(List<AppConfig> appConfigs, Long app_configs_ver) {
        this.app_configs = appConfigs;
        this.app_configs_ver = app_configs_ver;
    }

    /**
     * Refills an existing instance; reads the list first and the version second, matching
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.app_configs = source.createTypedArrayList(AppConfig.CREATOR);
        this.app_configs_ver = source.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: the typed list of AppConfig first, then the version as a long.
        dest.writeTypedList(this.app_configs);
        dest.writeLong(this.app_configs_ver);
    }

    public AppBean() {
    }

    protected AppBean(Parcel in) {
        this.app_configs = in.createTypedArrayList(AppConfig.CREATOR);
        this.app_configs_ver = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild AppBean objects from a Parcel, including inside typed lists
     * and arrays.
     */
    public static final Creator<AppBean> CREATOR = new Creator<AppBean>() {
        @Override
        public AppBean createFromParcel(Parcel source) {
            return new AppBean(source);
        }

        @Override
        public AppBean[] newArray(int size) {
            return new AppBean[size];
        }
    };

    public List<AppConfig> getApp_configs() {
        return app_configs;
    }

    public Long getApp_configs_ver() {
        return app_configs_ver;
    }

    public void setApp_configs(List<AppConfig> app_configs) {
        this.app_configs = app_configs;
    }

    public void setApp_configs_ver(Long version) {
        this.app_configs_ver = version;
    }

    /**
     * One app entry; its parcel form is the package name string followed by the state int.
     */
    public static class AppConfig implements Parcelable{

        private String package_name;

        private int state;

        public AppConfig(String package_name, int state) {
            this.package_name = package_name;
            this.state = state;
        }

        public void readFromParcel(Parcel source) {
            this.package_name = source.readString();
            this.state = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order that the Parcel constructor and readFromParcel read back.
            dest.writeString(this.package_name);
            dest.writeInt(this.state);
        }

        protected AppConfig(Parcel in) {
            this.package_name = in.readString();
            this.state = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
            @Override
            public AppConfig createFromParcel(Parcel source) {
                return new AppConfig(source);
            }

            @Override
            public AppConfig[] newArray(int size) {
                return new AppConfig[size];
            }
        };

        public String getPackage_name() {
            return package_name;
        }

        public int getState() {
            return state;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "AppConfig{" +
                    "package_name='" + package_name + '\'' +
                    ", state=" + state +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AppBean{" +
                "app_configs=" + app_configs +
                ", app_configs_ver=" + app_configs_ver +
                '}';
    }
}
