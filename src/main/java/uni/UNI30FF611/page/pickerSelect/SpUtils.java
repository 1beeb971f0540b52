/*
 * Persists values in one private SharedPreferences file named "SpUtils": plain values directly,
 * Serializable objects as Base64 of Java serialization, and ItemProperty lists and maps as Gson
 * JSON. Every path goes through getSp, which opens the file with the first context passed and
 * caches it statically, so all calls share that instance. Each write takes a fresh editor and
 * commits synchronously. getObject and getDataList read back what putObject and setDataList wrote
 * under the same key. setMap and getMap are instance methods that use the app context from blankj
 * Utils instead of a caller's context.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sp存储工具类
 */
public class SpUtils {

    /**
     * The editor is created once with sp. setMap and getMap open sp with the app's context, so
     * they work before any static call.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sp;

    /**
     * Later contexts are ignored once sp is set.
     */
    private static SharedPreferences getSp(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("SpUtils", Context.MODE_PRIVATE);
            editor = sp.edit();
        }
        return sp;
    }

    /**
     * commit blocks until the value is written; its success flag is discarded.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor1 = getSp(context).edit();
        editor1.putString(key, value);
        editor1.commit();
    }

    /**
     * A missing key reads as an empty string, which get treats as no object.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor1 = getSp(context).edit();
        editor1.putBoolean(key, value);
        editor1.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor1 = getSp(context).edit();
        editor1.putLong(key, value);
        editor1.commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getSp(context).getLong(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor1 = getSp(context).edit();
        editor1.putInt(key, value);
        editor1.commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSp(context).getInt(key, defaultValue);
    }

    /**
     * Any failure, such as a value whose fields are not serializable, is printed and swallowed, so
     * the caller cannot tell that the key was not written.
     */
    public static <T extends Serializable> void putObject(Context context, String key, T value) {
        try {
            put(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is missing or empty, or when reading fails. Because the cast to T
     * is erased, a stored object of another class surfaces as a ClassCastException at the caller's
     * assignment, not here.
     */
    public static <T extends Serializable> T getObject(Context context, String key) {
        try {
            T value = (T) get(context, key);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存源数据 到本地
     *
     * @param key       保存key
     * @param dataList  list数据源
     */
    public static void setDataList(Context context, String key,
            List<ItemProperty> dataList) {
        // A null or empty list returns without writing, so it cannot clear an earlier list under
        // the same key.
        if (null == dataList || dataList.size() <= 0) {
            return;
        }
        // 转换成json数据，再保存
        Gson gson = new Gson();
        String strJson = gson.toJson(dataList);
        SharedPreferences.Editor editor = getSp(context).edit();
        // Only this key's old value is dropped before the list is written; the file's other keys
        // stay.
        editor.remove(key);
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * 获取本地数据，并转成对应的源 数据对象
     */
    public static List<ItemProperty> getDataList(Context context,
            String key) {
        List<ItemProperty> dataList =
                new ArrayList<ItemProperty>();

        // null as the default distinguishes a missing key, which yields a new empty list, from a
        // stored one.
        String strJson = getSp(context).getString(key, null);
        if (null == strJson) {
            return dataList;
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries List<ItemProperty> into Gson, so elements come
        // back as ItemProperty rather than raw maps.
        dataList = gson.fromJson(strJson, new TypeToken<List<ItemProperty>>() {
        }.getType());

        return dataList;
    }

    /**
     * 保存对象到sp中
     */
    public <K, T> void setMap(String key, Map<K, T> dataList) {
        // As in setDataList, a null or empty map leaves any stored value untouched.
        if (null == dataList || dataList.isEmpty() || dataList.size() < 1) {
            return;
        }
        // 转换成json数据，再保存
        Gson gson = new Gson();
        String strJson = gson.toJson(dataList);
        SharedPreferences.Editor editor = getSp(Utils.getApp()).edit();
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * 获取sp中对象
     */
    public <K, T> Map<K, T> getMap(String key) {
        Map<K, T> dataList = new HashMap<K, T>();

        String strJson = getSp(Utils.getApp()).getString(key, null);
        if (null == strJson) {
            return dataList;
        }

        Gson gson = new Gson();
        // K and T are type variables here, so Gson has no concrete types for them and builds keys
        // and values from the JSON alone rather than as the caller's classes.
        dataList = gson.fromJson(strJson, new TypeToken<Map<K, T>>() {
        }.getType());

        return dataList;
    }

    // saveObject
    private static void put(Context context, String key, Object object) throws IOException {
        // A null object writes nothing, leaving any previous value under the key.
        if (object == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        // Base64 turns the serialized bytes into text so they fit in a string preference.
        String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        putString(context, key, objectVal);
    }

    // get
    private static Object get(Context context, String key) throws IOException,
            ClassNotFoundException {
        String wordBase64 = getString(context, key);
        // 将base64的密文转换为byte数组
        if (TextUtils.isEmpty(wordBase64)) {
            return null;
        }
        byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
        // 通过字节数组确定怎样的输入流
        ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // readObject throws ClassNotFoundException or IOException if the bytes do not match a
        // loadable class; getObject catches both.
        Object object = ois.readObject();
        bais.close();
        ois.close();
        return object;
    }

}
