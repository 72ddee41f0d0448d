package com.valrilio.family.pickview.Interface;

import com.valrilio.family.pickview.bean.CityBean;
import com.valrilio.family.pickview.bean.DistrictBean;
import com.valrilio.family.pickview.bean.ProvinceBean;

/**
 * Result of the city picker: the chosen entries, or a cancel when the picker closes without one.
 */
public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
