package com.landetec.epwp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "epwp_share";
    private static SharedPreferencesUtil instance;
    private SharedPreferences sp;

    /**
     * One shared instance; each call re-reads the preferences file through the given context, so
     * a new Application (e.g. in the next test) never writes through a stale one.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        instance.sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public String getStringFromShare(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void saveStringToShare(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public int getIntFromShare(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void saveIntToShare(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public boolean getBooleanFromShare(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveBooleanToShare(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Keeps a whole Serializable object (Java serialization, Base64) under key in the
     * preferences file fileName. Saving null removes the key, so a later read gives null.
     */
    public static void saveObjectToShare(Context context, String fileName, String key, Object object) {
        SharedPreferences share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (object == null) {
            share.edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            share.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            LogUtils.eLog("saveObjectToShare " + key + " error:" + e.toString());
        }
    }

    /**
     * The object saved under key, or null when nothing is saved or it can no longer be read
     * (e.g. the class changed).
     */
    public static Object getObjectFromShare(Context context, String fileName, String key) {
        SharedPreferences share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String encoded = share.getString(key, null);
        if (encoded == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            LogUtils.eLog("getObjectFromShare " + key + " error:" + e.toString());
            return null;
        }
    }
}
