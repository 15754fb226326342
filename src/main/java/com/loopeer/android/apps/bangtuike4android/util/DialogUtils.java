/*
 * Builds the app's AlertDialogs: confirm dialogs that run a DialogListener on the positive button,
 * login and registration gates, and a two-step area picker. areaListDialog resets the static
 * StringBuffer sb and writes the country and the picked first-level entry into it. Its click opens
 * cityListDialog, whose click appends the city, passes the full text to Navigator.selectLocation
 * and empties sb. Both steps share sb, so one picking chain at a time keeps the text correct.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    
    /**
     * The negative handler is empty because AlertDialog dismisses itself on any button. Cancel
     * therefore just closes the dialog without calling the listener.
     */
    public static void checkConfirmDialog(Context context, String checkConfirm, String cancelBtn, String confirmBtn, final DialogListener dialogListener) {
        new AlertDialog.Builder(context)
                .setMessage(checkConfirm)
                .setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setPositiveButton(confirmBtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialogListener.oKBtn();
                    }
                })
                .show();
    }

    public static void checkConfirmDialog(Context context, String checkConfirm, String confirmBtn, final DialogListener dialogListener) {
        new AlertDialog.Builder(context)
                .setMessage(checkConfirm)
                .setPositiveButton(confirmBtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialogListener.oKBtn();
                    }
                })
                .show();
    }

    public interface DialogListener {
        void oKBtn();

    }

    /**
     * Resource-id variant. A cancelBtn of zero or less means no cancel button, so passing 0 gives
     * the one-button dialog; positive ids are resolved with getString.
     */
    public static void checkConfirmDialog(Context context, int checkConfirm, int cancelBtn, int confirmBtn
            , DialogListener dialogListener) {
        if (cancelBtn <=0 ){
            checkConfirmDialog(context, context.getString(checkConfirm)
                    , context.getString(confirmBtn), dialogListener);
        } else {
            checkConfirmDialog(context, context.getString(checkConfirm)
                    , context.getString(cancelBtn), context.getString(confirmBtn), dialogListener);
        }

    }

    //先注册再进行相应操作
    public static void isRegister(Context context, LoginListener loginListener){
        // When the user is not logged in, the registration screen starts and loginListener is not
        // called, so the caller's action does not run on this attempt.
        if (AccountUtils.isLoggedIn()){
            loginListener.oKBtn();
        }else {
            Navigator.startRegisterActivity(context);
        }
    }

    //先登录再进行相应操作
    public static void isLogin(Context context, LoginListener loginListener) {
        // Same gate as isRegister, but it sends a logged-out user to the login screen instead.
        if (AccountUtils.isLoggedIn()){
            loginListener.oKBtn();
        }else {
            Navigator.startLoginActivity(context);
        }
    }

    //地区
    public static void cityListDialog(final Context context, String[] datas) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle("请选择：");

        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(context,datas);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                // sb already holds the country and first-level text from areaListDialog; the
                // picked city completes it before selectLocation receives it.
                sb.append(strName);
                Navigator.selectLocation(context,sb.toString());
                // Emptied after use. Cancel leaves sb untouched, which is why areaListDialog
                // clears it before writing.
                sb.setLength(0);
                dialog.dismiss();
            }
        });

        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }
    /**
     * Static, so its text outlives each dialog and carries the partial location from the first
     * step to the second.
     */
    static StringBuffer sb=new StringBuffer();

    public static ArrayAdapter<String> setListArrayAdapter(Context context,String[] listItem){
        ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(listItem);
        return arrayAdapter;
    }

    /**
     * First step of area picking. sb is emptied (a cancelled chain may have left text), then
     * countryName and a separator go into it. Picking entry
     * "which" opens the city dialog for readCountryListData.get(which); this index matches because
     * the list is built in the same order.
     */
    public static  void areaListDialog(final Context context, final List<GsonUtils.City> readCountryListData, String countryName) {

        final List<String> list=new ArrayList<>();
        for (GsonUtils.City city : readCountryListData) {
            // Each entry gets a trailing space, which is copied into sb along with the name when
            // that entry is picked.
            list.add(city.name+" ");
        }

        sb.setLength(0);
        sb.append(countryName+StringUtils.getString(R.string.str_black));
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(context,StringUtils.listToArray(list));
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                sb.append(strName+StringUtils.getString(R.string.str_black));
                DialogUtils.cityListDialog(context,StringUtils.listToArray(readCountryListData.get(which).list));
                dialog.dismiss();
            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    public interface LoginListener{
        void oKBtn();
    }

    public interface AreaListener{
        void selectProvice();
        void selectcity();
    }
}
