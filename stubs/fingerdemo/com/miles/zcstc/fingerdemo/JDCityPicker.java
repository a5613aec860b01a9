// Stand-in for com.miles.zcstc.fingerdemo.JDCityPicker (no public artifact; written from the app's
// callers): a bottom popup to pick province, then city, then district, from the app's asset
// province.json ([{"name":..,"city":[{"name":..,"area":[..]}]}]). The district list starts with
// "全市" (the whole city); with showAll the province list starts with "全部" (everywhere), which is
// handed on as ("全部", "", ""). Tabs above the list show the path and go back a level.
package com.miles.zcstc.fingerdemo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker extends PopupWindow {
    private static final String ALL = "全部";
    private static final String WHOLE_CITY = "全市";

    private final onCitySelect listener;
    private final boolean showAll;
    private final boolean showWholeCity;
    private final JSONArray provinces;
    private final ArrayAdapter<String> adapter;
    private final TextView tabProvince;
    private final TextView tabCity;
    private final List<String> items = new ArrayList<>();
    /** 0 lists provinces, 1 cities, 2 districts. */
    private int level;
    private JSONObject province;
    private JSONObject city;

    public interface onCitySelect {
        void onSelect(String province, String city, String district);
    }

    public JDCityPicker(Activity activity, onCitySelect listener) {
        this(activity, listener, false);
    }

    public JDCityPicker(Activity activity, onCitySelect listener, boolean showAll) {
        this(activity, listener, showAll, true);
    }

    public JDCityPicker(Activity activity, onCitySelect listener, boolean showAll, boolean showWholeCity) {
        super(activity);
        this.listener = listener;
        this.showAll = showAll;
        this.showWholeCity = showWholeCity;
        this.provinces = readProvinces(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabProvince = new TextView(activity);
        tabCity = new TextView(activity);
        for (TextView tab : new TextView[]{tabProvince, tabCity}) {
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tabs.addView(tab);
        }
        content.addView(tabs);

        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        tabProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProvinces();
            }
        });
        tabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level == 2) {
                    showCities();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemPicked(position);
            }
        });
        showProvinces();

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static JSONArray readProvinces(Activity activity) {
        try (InputStream in = activity.getAssets().open("province.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("province.json cannot be read", e);
        }
    }

    private void onItemPicked(int position) {
        if (level == 0) {
            if (showAll && position == 0) {
                select(ALL, "", "");
                return;
            }
            province = provinces.optJSONObject(showAll ? position - 1 : position);
            showCities();
        } else if (level == 1) {
            city = province.optJSONArray("city").optJSONObject(position);
            showDistricts();
        } else {
            select(province.optString("name"), city.optString("name"), items.get(position));
        }
    }

    private void showProvinces() {
        level = 0;
        List<String> names = new ArrayList<>();
        if (showAll) {
            names.add(ALL);
        }
        addNames(names, provinces);
        show(names, "请选择", "");
    }

    private void showCities() {
        level = 1;
        List<String> names = new ArrayList<>();
        addNames(names, province.optJSONArray("city"));
        show(names, province.optString("name"), "请选择");
    }

    private void showDistricts() {
        List<String> names = new ArrayList<>();
        if (showWholeCity) {
            names.add(WHOLE_CITY);
        }
        JSONArray areas = city.optJSONArray("area");
        for (int i = 0; areas != null && i < areas.length(); i++) {
            names.add(areas.optString(i));
        }
        if (names.isEmpty()) {
            select(province.optString("name"), city.optString("name"), "");
            return;
        }
        level = 2;
        show(names, province.optString("name"), city.optString("name"));
    }

    private static void addNames(List<String> names, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            names.add(array.optJSONObject(i).optString("name"));
        }
    }

    private void show(List<String> names, String provinceTab, String cityTab) {
        tabProvince.setText(provinceTab);
        tabCity.setText(cityTab);
        items.clear();
        items.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private void select(String provinceName, String cityName, String district) {
        dismiss();
        listener.onSelect(provinceName, cityName, district);
    }
}
