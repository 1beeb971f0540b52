// Stand-in for citypicker's JDCityPicker: asks for province, city and district in successive list dialogs, taken
// from the app's region asset area.txt (regions, each with provinces, cities and, where given, districts).
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    private static final String AREA_ASSET = "area.txt";

    private Context mContext;
    private JDCityConfig mConfig = new JDCityConfig();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        List<JSONObject> provinces = new ArrayList<>();
        try {
            // A missing or malformed asset makes this throw IllegalStateException. The library
            // reads its own bundled city data instead of an app asset.
            JSONArray regions = new JSONObject(readAsset()).getJSONArray("jsonArray");
            for (int i = 0; i < regions.length(); i++) {
                provinces.addAll(children(regions.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read assets/" + AREA_ASSET, e);
        }
        // Unlike the library's single tabbed popup, this stub opens a separate AlertDialog for
        // each level. A list with no entries is skipped, and the selection is delivered from the
        // level above.
        choose("请选择省份", provinces, province -> {
            List<JSONObject> cities = children(province);
            if (cities.isEmpty()) {
                deliver(province, null, null);
                return;
            }
            choose("请选择城市", cities, city -> {
                List<JSONObject> districts = children(city);
                if (mConfig.getShowType() != JDCityConfig.ShowType.PRO_CITY_DIS || districts.isEmpty()) {
                    deliver(province, city, null);
                    return;
                }
                choose("请选择区县", districts, district -> deliver(province, city, district));
            });
        });
    }

    private void deliver(JSONObject province, JSONObject city, JSONObject district) {
        if (mListener != null) {
            mListener.onSelected(new ProvinceBean(name(province)), new CityBean(name(city)), new DistrictBean(name(district)));
        }
    }

    private void choose(String title, List<JSONObject> items, Chosen next) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(items.get(i));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(names, (dialog, which) -> next.onChosen(items.get(which)))
                .setNegativeButton("取消", (dialog, which) -> cancel())
                .setOnCancelListener(dialog -> cancel())
                .show();
    }

    private void cancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private static String name(JSONObject item) {
        return item == null ? "" : item.optString("name");
    }

    private static List<JSONObject> children(JSONObject item) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray child = item.optJSONArray("child");
        for (int i = 0; child != null && i < child.length(); i++) {
            JSONObject object = child.optJSONObject(i);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }

    private String readAsset() throws IOException {
        try (InputStream in = mContext.getAssets().open(AREA_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private interface Chosen {
        void onChosen(JSONObject item);
    }
}
