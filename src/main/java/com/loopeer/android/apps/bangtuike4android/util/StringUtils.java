/*
 * Static helpers for several small jobs: turning comma-separated text into lists and labels and
 * back, formatting numbers to two decimals, removing one list's items from another, and reading
 * app string resources.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.librarys.multitagview.Label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {

    /**
     * null or empty input gives the empty string. Otherwise every comma becomes a space, so
     * "a,b,c" becomes "a b c".
     */
    public static String formatLabel(String mTaskLabel) {
        if(TextUtils.isEmpty(mTaskLabel)){
            mTaskLabel = "";
        }else {
            if(mTaskLabel.contains(",")){
                mTaskLabel =  mTaskLabel.replace(","," ");
            }
        }
        return mTaskLabel;
    }

    /**
     * Same steps as formatLabel, with the same result for every input.
     */
    public static String formatLabelShap(String mTaskLabel) {
        if(TextUtils.isEmpty(mTaskLabel)){
            mTaskLabel = "";
        }else {
            if(mTaskLabel.contains(",")){
                mTaskLabel =  mTaskLabel.replace(","," ");
            }
        }
        return mTaskLabel;
    }
    /**
     * Joins with commas and no spaces, so ["a","b"] gives "a,b". null or empty input gives the
     * empty string.
     */
    public static String formatLabels(List<String> mTaskLabels) {

        if(mTaskLabels == null || mTaskLabels.size()==0){
           return "";
        }else if(mTaskLabels.size() == 1){
            return mTaskLabels.get(0);
        }else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0;i< mTaskLabels.size();i++){
                sb.append(mTaskLabels.get(i));
                if(i!=mTaskLabels.size()-1){
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    public static ArrayList<String> stringToList(String temp){
        ArrayList<String> list;

        if (TextUtils.isEmpty(temp)) {
            list = new ArrayList<>();
        } else {
            // split drops trailing empty parts, so "a,b," gives [a, b]. A leading comma keeps an
            // empty string, so ",a" gives ["", a].
            String[] temps = temp.split(",");
            list = new ArrayList<String>(Arrays.asList(temps));
        }

        return list;
    }

    public static ArrayList<Label> strToLabel(String strLabels){
        ArrayList<String> strs = stringToList(strLabels);
        ArrayList<Label> labels = new ArrayList<>();
        for(String str: strs){
            labels.add(new Label(str));
        }

        return labels;
    }

    public static ArrayList<String> listTrim(ArrayList<String> temp){
        ArrayList<String> strList = new ArrayList<>();

        if (temp==null || temp.size()==0) {

        } else {
            for(String str : temp){
                // Elements must be non-null, since trim is called on each one. The input list is
                // left unchanged.
                strList.add(str.trim());
            }
        }

        return strList;
    }

    public static String formatWithSign(double value){
        // Only positive values get the sign and two decimals: 1.5 gives "+1.50". Other values are
        // not rounded, so -1.5 gives "-1.5" and 0 gives "0.0".
        return value>0? String.format("+%.2f",value): String.valueOf(value);
    }

    public static List<String> arrayToList(String[] array){
        List<String> list;

        if (array.length == 0) {
            list = new ArrayList<String>();
        } else {
            list = new ArrayList<String>();
            for(String a : array){
                list.add(a);
            }
        }

        return list;
    }

    public static String[] listToArray(List<String> list){
        String[] arrs = new String[list.size()];

        if (list.size() == 0) {

        } else {
            for(int i=0;i<arrs.length;i++){
                arrs[i] = list.get(i);
            }
        }

        return arrs;
    }

    public static String formatDouble(double number){
        // Rounds to two decimals, so 3.14159 gives "3.14". The decimal separator follows the
        // device's default locale.
        return String.format("%.2f", number);
    }

    public static String formatInt(int number){
        // The int is widened to double, so 5 gives "5.00".
        return formatDouble(number);
    }

    public static String formatDouble(String number){
        // Throws NumberFormatException when number is not decimal text.
        return formatDouble(Double.parseDouble(number));
    }

    public static String getString(int resId){
        return BangTuiKeApp.getAppContext().getString(resId);
    }

    @NonNull
    public static List<String> getOtherList(List<String> speicalList, List<String> otherList) {
        // Changes otherList in place and returns that same list. For example, otherList [a, b, a]
        // with speicalList [a] has both a entries removed, leaving [b].
        for (int i = 0; i < otherList.size(); i++) {
            for (int k = 0; k < speicalList.size(); k++) {
                if (speicalList.get(k).equals(otherList.get(i))) {
                    otherList.remove(otherList.get(i));
                    // the next element has moved into index i
                    i--;
                    break;
                }
            }
        }
        return otherList;
    }

    public static int strToIntNull(String count) {
        // null or empty input counts as 0; any other non-integer text throws
        // NumberFormatException.
        String strCache = TextUtils.isEmpty(count)?"0":count;
        return Integer.parseInt(strCache);
    }
}
