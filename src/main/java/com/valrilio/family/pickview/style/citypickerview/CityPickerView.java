/*
 * Shows the chosen entries as a two-list dialog. Callers first call setData, and optionally
 * setConfig and setOnCityItemClickListener, then call showCityPicker. showCityPicker builds the
 * views and sets the starting province. The click handlers and the province adapter share
 * provinceIndex and a city-name list that fillCities refills in place. The province and city
 * objects are looked up again by index when a city is tapped.
 */
package com.valrilio.family.pickview.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilio.family.R;
import com.valrilio.family.pickview.Interface.OnCityItemClickListener;
import com.valrilio.family.pickview.bean.CityBean;
import com.valrilio.family.pickview.bean.ProvinceBean;
import com.valrilio.family.pickview.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker shown as a dialog at the bottom of the screen: provinces on the left, the cities of the
 * tapped province on the right. Tapping a city hands province and city to the listener (district
 * is null, the entries have no third level) and closes the dialog; closing it otherwise reports a
 * cancel.
 */
public class CityPickerView {
    /**
     * Text colour of province rows that are not chosen; COLOR_CHOSEN marks the chosen province.
     */
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_CHOSEN = 0xFF568DEF;

    private Context context;
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    /**
     * Index of the province whose cities are listed. It is reset on each showCityPicker and
     * changed when a province is tapped.
     */
    private int provinceIndex;

    public void setData(Context context, ArrayList<ProvinceBean> provinceList) {
        this.context = context;
        // The list is kept as given and read again on each tap, so changing it while the dialog is
        // open changes what is selected.
        this.provinceList = provinceList;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs setData first. Opens on the default province when one's name contains it, else on the
     * first.
     */
    public void showCityPicker() {
        // With no context or no provinces, nothing is shown and neither listener method is called.
        if (context == null || provinceList == null || provinceList.isEmpty()) {
            return;
        }
        final int itemLayout = config.getCustomItemLayout() != 0 ? config.getCustomItemLayout() : android.R.layout.simple_list_item_1;
        // A custom layout needs its text view id set as well. Without a custom layout, the
        // platform row and its text1 view are used.
        final int textViewId = config.getCustomItemLayout() != 0 ? config.getCustomItemTextViewId() : android.R.id.text1;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_city_picker, null);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) view.findViewById(R.id.tv_picker_title)).setText(config.getTitle());
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used, not dismiss(), so the cancel listener below runs. The listener
                // also runs for back presses and touches outside the dialog.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        provinceIndex = 0;
        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            String name = provinceList.get(i).getName();
            provinceNames.add(name);
            String defaultName = config.getDefaultProvinceName();
            // The provinceIndex == 0 guard stops the search after a match past the first entry.
            // For example, the default "Gu" with names A, Gua, Gub gives index 1.
            if (provinceIndex == 0 && name != null && defaultName != null && !defaultName.isEmpty() && name.contains(defaultName)) {
                provinceIndex = i;
            }
        }
        // The backing list of cityAdapter. fillCities clears and refills it, and
        // notifyDataSetChanged then shows the new rows.
        final List<String> cityNames = new ArrayList<>();

        ListView lvProvince = view.findViewById(R.id.lv_province);
        final ListView lvCity = view.findViewById(R.id.lv_city);
        final ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(context, itemLayout, textViewId, provinceNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // The province whose cities are listed is marked by colour.
                ((TextView) item.findViewById(textViewId)).setTextColor(position == provinceIndex ? COLOR_CHOSEN : COLOR_NORMAL);
                return item;
            }
        };
        final ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(context, itemLayout, textViewId, cityNames);
        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        fillCities(cityNames);
        cityAdapter.notifyDataSetChanged();
        lvProvince.setSelection(provinceIndex);
        // The city must match exactly (equals), unlike the province, which only needs to contain
        // the name. A missing or empty default gives -1, and the city list stays at the top.
        int defaultCity = cityNames.indexOf(config.getDefaultCityName());
        if (defaultCity >= 0) {
            lvCity.setSelection(defaultCity);
        }

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The province rows are redrawn to move the colour mark, then the cities of the
                // new province are loaded and the list scrolls back to its first row.
                provinceIndex = position;
                provinceAdapter.notifyDataSetChanged();
                fillCities(cityNames);
                cityAdapter.notifyDataSetChanged();
                lvCity.setSelection(0);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ProvinceBean province = provinceList.get(provinceIndex);
                // The list positions match getCityList because fillCities adds the names in the
                // same order.
                CityBean city = province.getCityList().get(position);
                // dismiss() does not call the cancel listener, so a selection is not also reported
                // as a cancel.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, null);
                }
            }
        });

        // Each list is as high as the configured number of its rows.
        View row = LayoutInflater.from(context).inflate(itemLayout, lvProvince, false);
        row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // For example, a row measured at 48 px with 5 visible items gives lists 240 px high. A
        // count below 1 is treated as 1.
        int listHeight = row.getMeasuredHeight() * Math.max(1, config.getVisibleItems());
        lvProvince.getLayoutParams().height = listHeight;
        lvCity.getLayoutParams().height = listHeight;

        dialog.show();
    }

    /**
     * Reads provinceIndex, so callers set it first.
     */
    private void fillCities(List<String> cityNames) {
        cityNames.clear();
        List<CityBean> cities = provinceList.get(provinceIndex).getCityList();
        if (cities != null) {
            for (CityBean city : cities) {
                cityNames.add(city.getName());
            }
        }
    }
}
