// Stand-in for citypicker's ProvinceBean: a province chosen in JDCityPicker.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
