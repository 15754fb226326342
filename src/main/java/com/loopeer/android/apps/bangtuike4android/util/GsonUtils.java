/*
 * Loads country and city data from JSON assets with Gson. stringFromFile reads an asset into one
 * string. getCountryCodeAll turns parallel country and code lists into one single-entry map per
 * country, and getCountryList flattens those maps back into names. getCountrycityList parses a
 * list of Country objects, each holding City entries of the kind areaListDialog shows.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.laputapp.utilities.Collections;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    private static String TAG = GsonUtils.class.getName();
    /**
     * Lines are joined without separators, which JSON tolerates. On IOException the stack trace is
     * printed and whatever was read so far, possibly nothing, is returned.
     */
    public static String stringFromFile(Context context, String filePath) {
        StringBuffer results = new StringBuffer();
        try {
            InputStream is = context.getResources().getAssets().open(filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String buf;
            while ((buf = br.readLine()) != null) {
                results.append(buf);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return results.toString();
    }

    public class CountryCode{
        List<String> country;
        List<String> code;
    }

    public static List<Map<String,String>> getCountryCodeAll(Context context) {
        String json = stringFromFile(context, "country_code.json");
        return getCountryCodeAll(json);
    }

    /**
     * Pairs the two lists by index; for example, country ["A","B"] with code ["1","2"] gives
     * [{A=1},{B=2}]. codeList must be at least as long as countryList, or get(i) throws.
     */
    public static List<Map<String,String>> getCountryCodeAll(String json) {
        List<Map<String, String>> mCountryList = new ArrayList<Map<String,String>>();

        CountryCode countryCode = new Gson().fromJson(json, new TypeToken<CountryCode>(){}.getType());
        List<String> countryList = countryCode.country;
        List<String> codeList = countryCode.code;


        for (int i = 0; i < countryList.size() ; i++) {
            Map<String,String> map = new HashMap<String, String>();
            map.put(countryList.get(i), codeList.get(i));
            mCountryList.add(map);
        }

        return mCountryList;
    }

    public class Country{
        public String id;
        public String name;
        public List<City> citylist;
    }

    public class City{
        public String name;
        public List<String> list;
    }

    public static  List<Country> getCountrycityList(Context context){
        String json = stringFromFile(context, "city_list.json");
        return getCountry(json);
    }

    /**
     * Keeps file order, and since each map holds one entry, the result has one name per country.
     */
    public static List<String> getCountryList(Context context){
        List<String> list = new ArrayList<>();
        List<Map<String, String>> countryCodeAll = GsonUtils.getCountryCodeAll(context);
        for (Map<String, String> countryCode : countryCodeAll) {
            for (Map.Entry<String, String> stringStringEntry : countryCode.entrySet()) {
                list.add(stringStringEntry.getKey());
            }
        }
        return list;
    }

    /**
     * Each country with a non-empty citylist replaces the previous result. The method therefore
     * returns the cities of the last such country, or an empty list if none has any.
     */
    public static List<City> getCity(List<Country> readData) {
        List<GsonUtils.City> cityList = new ArrayList<>();
        for (GsonUtils.Country country : readData) {
            Log.d(TAG, "countryName: "+ country.name);
            Log.d(TAG, "cityList: "+ country.citylist);
            if (Collections.isEmpty(country.citylist))continue;
            cityList = country.citylist;
        }
        return cityList;
    }

    public static List<Country> getCountry(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Country>>(){}.getType());
    }

    /**
     * A city with an empty or null list still adds an empty map, so the output stays index-aligned
     * with readData.
     */
    private static List<Map<String, List<String>>> getCityList(List<City> readData) {
        List<Map<String,List<String>>> list = new ArrayList<>();
        for (City city : readData) {
            Map<String,List<String>> map = new HashMap<>();
            Log.d(TAG, "---------------------");
            if (!Collections.isEmpty(city.list)){
                map.put(city.name,city.list);
            }
            list.add(map);
        }
        return list;
    }

}
