package torsaren.mylibrary.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Gson helpers; lists come back as ArrayList, so they can go into a Bundle as Serializable. */
public class ObjUtils {
    private static final Gson GSON = new Gson();

    public static Object jsonStringToObject(Class<?> type, String json) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> getListFromJsonArr(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    public static String objectToJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String listToJsonArrString(List<?> list) {
        return GSON.toJson(list);
    }
}
