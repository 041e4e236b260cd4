/*
 * Provides province and city lookups from an SQLite file bundled as an asset, copying it into the
 * app's database directory on first use. Each public query opens the database through
 * openDatabase, which stores the handle in a shared static field, reads the city table and then
 * calls closeDatabase, so calls must not overlap. Province lists and per-province city lists are
 * cached in static fields, while name and code lookups query the database every time.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.model.City;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityDBManager {

    /**
     * Shared handle set by openDatabase and closed by closeDatabase; each query method uses the
     * handle opened just before it.
     */
    private static SQLiteDatabase dbm;

    /**
     * Returns the open database, or null after a toast when the directory cannot be made or the
     * asset copy fails; the copy runs only when the target file does not exist yet.
     */
    private static SQLiteDatabase openDatabase(Context context)
    {
        File file = context.getDatabasePath("city.db");
        String mDbpath = file.getPath();
        if (!file.exists())
        {
            //判断文件夹是否存在
            File dir = file.getParentFile();
            if (!dir.exists())
            {
                if (dir.mkdirs() == false) {
                    Log.i("lin", "数据库文件创建失败");
                    Toast.makeText(context,"数据库文件创建失败",Toast.LENGTH_SHORT).show();
                    return null;
                }
            }

            // copy the bundled database out of the assets
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open("city.db");
                fos = new FileOutputStream(mDbpath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, ending the loop; each chunk of up to 1024
                // bytes is written as read.
                while ((count = is.read(buffer)) > 0)
                {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("lin", "数据库文件不存在");
                Toast.makeText(context,"数据库文件不存在",Toast.LENGTH_SHORT).show();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("lin", "数据库文件读取失败");
                Toast.makeText(context,"数据库文件读取失败",Toast.LENGTH_SHORT).show();
                // remove the partial copy so the next call copies the asset again
                file.delete();
                return null;
            } finally {
                // Closes the streams on the error returns too; on success they were already closed
                // above.
                try { if (fos != null) fos.close(); } catch (IOException ignored) {}
                try { if (is != null) is.close(); } catch (IOException ignored) {}
            }
            dbm = SQLiteDatabase.openOrCreateDatabase(file, null);
        }else {
            dbm = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return dbm;
    }

    private static void closeDatabase()
    {
        // Needs a prior successful openDatabase, since it closes the handle stored there.
        SQLiteDatabase.releaseMemory();
        dbm.close();
    }

    /**
     * Provinces in orderby order, filled on the first non-empty read and then returned as the same
     * list object.
     */
    private static List<City> allProvinces;

    /**
     * City lists keyed by province id; an id is stored even when its query found no rows, so later
     * calls return that empty list without querying.
     */
    private static Map<String,List<City>> allCities;

    public static List<City> getAllProvinces(Context context)
    {
        // An empty list counts as not loaded, so an earlier failed or empty read is retried.
        if (allProvinces != null && allProvinces.size() > 0)
        {
            return allProvinces;
        }else {
            allProvinces = new ArrayList<City>();
        }

        // On failure the field keeps the new empty list and null is returned.
        if (openDatabase(context) == null) {
            return null;
        }

        String sql = "select listvalue, listcontent from city where listkey='COMMON_PROVINCE' order by orderby";
        Cursor cursor = dbm.rawQuery(sql,null);

        // On an empty cursor moveToFirst leaves it after the last row, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            // Column 0 is listvalue, the province code; column 1 is listcontent, the display name.
            City city = new City(cursor.getString(0),cursor.getString(1));
            allProvinces.add(city);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        Log.i("lin","allProvinces.size()=" + allProvinces.size());
        return allProvinces;
    }



    public static List<City> getAllCities(Context context,String pid)
    {
        // A cached list for pid is returned at once; a missing key falls through to a query and
        // keeps the existing map.
        if (allCities != null) {
            List<City> subCities = allCities.get(pid);
            if (subCities != null) {
                return subCities;
            }
        }else {
            allCities = new HashMap<String,List<City>>();
        }

        List<City> cities = new ArrayList<City>();
        if (openDatabase(context) == null) {
            return null;
        }

        String[] columns = new String[]{"listvalue","listcontent"};
        String selection = "listparentid=?";
        String[] selectionArgs = new String[]{pid};
        String orderBy = "orderby";
        Cursor cursor = dbm.query("city",columns,selection,selectionArgs,null,null,orderBy,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            // Each city keeps the parent id pid beside its own code and name.
            City city = new City(pid,cursor.getString(0),cursor.getString(1));
            cities.add(city);
            cursor.moveToNext();
        }
        cursor.close();

        allCities.put(pid,cities);
        closeDatabase();
        Log.i("lin","cities.size()=" + cities.size());
        return cities;
    }



    /**
     * Returns null for a null or blank pid or when the database cannot be opened, an empty string
     * when no province has that code, and otherwise the first matching name.
     */
    public static String getProName(Context context,String pid)
    {
        String proName = "";
        if (pid == null || pid.trim().length() == 0) {
            return null;
        }

        if (openDatabase(context) == null) {
            return null;
        }
        String sql = "select listcontent from city where listkey='COMMON_PROVINCE' and listvalue=?";
        Cursor cursor = dbm.rawQuery(sql,new String[]{pid});
        cursor.moveToFirst();
        if (!cursor.isAfterLast())
        {
            proName = cursor.getString(0);
        }

        cursor.close();
        closeDatabase();
        return proName;
    }


    /**
     * Same contract as getProName, but matches rows whose listkey is COMMON_CITY.
     */
    public static String getCityName(Context context,String cid)
    {
        String cityName = "";
        if (cid == null || cid.trim().length() == 0) {
            return null;
        }

        if (openDatabase(context) == null) {
            return null;
        }
        String sql = "select listcontent from city where listkey='COMMON_CITY' and listvalue=?";
        Cursor cursor = dbm.rawQuery(sql,new String[]{cid});
        cursor.moveToFirst();
        if (!cursor.isAfterLast())
        {
            cityName = cursor.getString(0);
        }

        cursor.close();
        closeDatabase();
        return cityName;
    }


    /**
     * Reverse lookup: name is wrapped in % wildcards, so any province whose listcontent contains
     * it matches, and the first row's code is returned; an empty string means no match and null
     * means the database could not be opened.
     */
    public static String getProCode(Context context,String name)
    {
        String code = "";
        if (openDatabase(context) == null) {
            return null;
        }

        String sql = "select listvalue from city where listkey='COMMON_PROVINCE' and listcontent like ?";
        Cursor cursor = dbm.rawQuery(sql, new String[]{"%" + name + "%"});
        cursor.moveToFirst();

        if (!cursor.isAfterLast())
        {
            code = cursor.getString(0);
        }

        cursor.close();
        closeDatabase();
        return code;
    }


    /**
     * Like getProCode for COMMON_CITY rows; with no order by clause, SQLite decides which of
     * several matches comes first.
     */
    public static String getCityCode(Context context,String name)
    {
        String code = "";
        if (openDatabase(context) == null) {
            return null;
        }

        String sql = "select listvalue from city where listkey='COMMON_CITY' and listcontent like ?";
        Cursor cursor = dbm.rawQuery(sql,new String[]{"%" + name + "%"});
        cursor.moveToFirst();

        if (!cursor.isAfterLast())
        {
            code = cursor.getString(0);
        }

        cursor.close();
        closeDatabase();
        return code;
    }
}
