// Stand-in for citypicker's JDCityConfig: how many levels JDCityPicker asks for.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public enum ShowType {
        PRO_CITY, PRO_CITY_DIS
    }

    public static class Builder {
        /**
         * This Builder has no setters, so it always builds the three-level default.
         */
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
