package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CityPicker library: a dialog with a wheel each for province, city and district
 * over a small bundled list of regions. Confirming reports onSelected(province, city, district,
 * zipCode), the district "" when only province and city are shown; cancelling reports onCancel().
 * Of the looks, only the dimming behind it is taken; text size, colours, visible items and padding
 * are accepted and left.
 */
public class CityPicker {
    /** Province, city, district, zip code. */
    private static final String[][] REGIONS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"北京市", "北京市", "海淀区", "100080"},
            {"上海市", "上海市", "黄浦区", "200001"},
            {"上海市", "上海市", "浦东新区", "200120"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "深圳市", "南山区", "518051"},
            {"广东省", "深圳市", "福田区", "518048"},
            {"浙江省", "杭州市", "西湖区", "310013"},
            {"浙江省", "杭州市", "上城区", "310002"},
            {"浙江省", "宁波市", "海曙区", "315000"},
    };

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int background = 0x80000000;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int size) {
            return this;
        }

        public Builder backgroundPop(int color) {
            background = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final NumberPicker provinces;
    private final NumberPicker cities;
    private final NumberPicker districts;
    private final AlertDialog dialog;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        LinearLayout wheels = new LinearLayout(builder.context);
        provinces = wheel(wheels, builder.provinceCyclic);
        cities = wheel(wheels, builder.cityCyclic);
        districts = wheel(wheels, builder.districtCyclic);
        districts.setVisibility(builder.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        fill(provinces, names(0, null, null), builder.province);
        fillCities(builder.city, builder.district);
        provinces.setOnValueChangedListener((wheel, before, now) -> fillCities(null, null));
        cities.setOnValueChangedListener((wheel, before, now) -> fillDistricts(null));
        boolean withDistrict = !builder.onlyProvinceAndCity;
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle("选择地区")
                .setView(wheels)
                .setPositiveButton("确定", (d, which) -> {
                    String province = value(provinces), city = value(cities), district = value(districts);
                    listener.onSelected(province, city, withDistrict ? district : "", zipCode(province, city, district));
                })
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        // Only the alpha of the backgroundPop colour is used, as the window's dim amount. The
        // default 0x80000000 has alpha 128, so the dim amount is 128 / 255, about 0.5. The red,
        // green and blue parts are dropped, whereas the library paints its popup's background in
        // the whole colour.
        dialog.getWindow().setDimAmount(Color.alpha(builder.background) / 255f);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private static NumberPicker wheel(LinearLayout wheels, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fillCities(String city, String district) {
        fill(cities, names(1, value(provinces), null), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        fill(districts, names(2, value(provinces), value(cities)), district);
    }

    /** The names in column of the regions in province and city (null for any), in order. */
    private static List<String> names(int column, String province, String city) {
        List<String> names = new ArrayList<>();
        for (String[] region : REGIONS) {
            if ((province == null || region[0].equals(province)) && (city == null || region[1].equals(city))
                    && !names.contains(region[column])) {
                names.add(region[column]);
            }
        }
        return names;
    }

    /** Shows names on the wheel with selected chosen, else the first. */
    private static void fill(NumberPicker wheel, List<String> names, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(names.indexOf(selected), 0));
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
    }

    private static String value(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static String zipCode(String province, String city, String district) {
        for (String[] region : REGIONS) {
            if (region[0].equals(province) && region[1].equals(city) && region[2].equals(district)) {
                return region[3];
            }
        }
        return "";
    }
}
