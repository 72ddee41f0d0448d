/*
 * One province entry for the picker: id, name and its cities. The city list starts empty and is
 * replaced as a whole by setCityList.
 */
package com.valrilio.family.pickview.bean;

import java.util.ArrayList;

/**
 * First level of the picker, holding its cities.
 */
public class ProvinceBean {
    private String id;
    private String name;
    private ArrayList<CityBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityBean> cityList) {
        // A null list can be set here. CityPickerView.fillCities then shows no cities.
        this.cityList = cityList;
    }
}
