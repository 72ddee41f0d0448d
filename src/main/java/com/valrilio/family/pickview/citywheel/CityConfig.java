package com.valrilio.family.pickview.citywheel;

/**
 * Settings of the city picker, made with the Builder. The picker shows plain lists of the
 * entries it is given (province, then its cities), so the wheel settings without a list
 * counterpart (cyclic wheels, a default district, showing Hong Kong / Macao / Taiwan, the wheel
 * type) are accepted and have no effect.
 */
public class CityConfig {

    /**
     * Which levels a wheel picker offers: province and city, or province, city and district.
     */
    public enum WheelType {
        PRO_CITY, PRO_CITY_DIS
    }

    private final String title;
    private final int visibleItems;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final int customItemLayout;
    private final int customItemTextViewId;

    private CityConfig(Builder builder) {
        title = builder.title;
        visibleItems = builder.visibleItems;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        customItemLayout = builder.customItemLayout;
        customItemTextViewId = builder.customItemTextViewId;
    }

    public String getTitle() {
        return title;
    }

    /** Number of rows each list shows at once. */
    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    /** 0 when no item layout was set. */
    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {
        private String title = "";
        private int visibleItems = 5;
        private String defaultProvinceName = "";
        private String defaultCityName = "";
        private int customItemLayout;
        private int customItemTextViewId;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder province(String defaultProvinceName) {
            this.defaultProvinceName = defaultProvinceName;
            return this;
        }

        public Builder city(String defaultCityName) {
            this.defaultCityName = defaultCityName;
            return this;
        }

        public Builder district(String defaultDistrict) {
            return this;
        }

        public Builder provinceCyclic(boolean isProvinceCyclic) {
            return this;
        }

        public Builder cityCyclic(boolean isCityCyclic) {
            return this;
        }

        public Builder districtCyclic(boolean isDistrictCyclic) {
            return this;
        }

        public Builder setCityWheelType(WheelType mWheelType) {
            return this;
        }

        public Builder setCustomItemLayout(int customItemLayout) {
            this.customItemLayout = customItemLayout;
            return this;
        }

        public Builder setCustomItemTextViewId(int customItemTextViewId) {
            this.customItemTextViewId = customItemTextViewId;
            return this;
        }

        public Builder setShowGAT(boolean isShowGAT) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
