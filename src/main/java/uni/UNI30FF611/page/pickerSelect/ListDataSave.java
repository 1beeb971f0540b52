package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves popup lists as JSON in the SharedPreferences file of the given name.
 */
public class ListDataSave {

    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> datalist) {
        preferences.edit().putString(tag, new Gson().toJson(datalist)).apply();
    }

    public void setRegionDataList(String tag, List<AllRegionBean.RegionDTO> datalist) {
        setDataList(tag, datalist);
    }

    public void setCityDataList(String tag, List<AllRegionBean.RegionDTO.ProvinceDTO.CityDTO> datalist) {
        setDataList(tag, datalist);
    }

    /**
     * The saved type options, or an empty list when none are saved.
     */
    public List<ItemProperty> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<ItemProperty>>() {
        }.getType());
    }
}
