/*
 * Wraps Gson to turn JSON strings, org.json objects and arrays into typed beans and back. The
 * lenient getBean overloads log parse errors and return null. The FailFastCheck overload lets
 * parse errors propagate, then runs the bean's own check and then the optional callback.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsonUtil {

    public interface DeserializeCallback {
        void onDeserializeEnd();
    }

    private static final String TAG = "GsonUtil";


    public static <T> T getBean(String json, Class<T> cls){
        T t = null;
        try {
            t = new Gson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getBean: " + e.getMessage());
        }

        return t;
    }

    /**
     * check runs before the callback, so an exception thrown by check skips onDeserializeEnd.
     */
    public static <T extends FailFastCheck> T getBean(String json, Class<T> cls, DeserializeCallback cb) {
        T t =  new Gson().fromJson(json, cls);
        t.check();
        if (cb != null) {
            cb.onDeserializeEnd();
        }

        return t;
    }

    public interface FailFastCheck{
        void  check();
    }

    public static <T> T getBean(JSONObject json, Class<T> cls) {
        T t = null;
        String strJson = json.toString();
        try {
            t = new Gson().fromJson(strJson, cls);
        } catch (Exception e) {
            Log.d(TAG, "getBean: " + e.getMessage());
            e.printStackTrace();
        }

        return t;
    }
    public static <T> ArrayList<T> jsonArrayToList(JSONArray jsonArray,Class<T> cls) {
        String jsonStr = jsonArray.toString();
        // Parses first into a list of Gson JsonObjects, because the generic type T is erased at
        // runtime, then converts each element with the concrete class cls.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(jsonStr, type);

        ArrayList<T> tList = new ArrayList<T>();
        for (JsonObject jsonObj : jsonObjs) {
            tList.add(new Gson().fromJson(jsonObj,cls));
        }

        return tList;
    }

    public static String toJsonString(Object obj) {
        return new Gson().toJson(obj);
    }

}
