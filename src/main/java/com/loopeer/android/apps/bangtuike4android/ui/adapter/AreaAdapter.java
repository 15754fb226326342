/*
 * Binds a RecyclerView list of area names, choosing a label or a clickable row layout from the
 * position and the AreaType given to the constructor. Tapping a row usually passes its name
 * straight to Navigator.selectLocation. The first entry of the country_hot array instead starts a
 * province-then-city dialog chain, which builds the address in the static mAreaSb buffer. The
 * second and third entries show a city list from GsonUtils. The province chain casts the Context
 * to AreaActivity and reads its province and city data.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.AreaType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AreaActivity;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.GsonUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.List;

public class AreaAdapter extends RecyclerViewAdapter<String> {

    /**
     * Loaded once in the constructor; each click compares against indices 0 to 2, so the array
     * needs at least three entries.
     */
    private final String[] mHotCityList;

    AreaType mAreaType;

    public AreaAdapter(Context context, AreaType areaType) {
        super(context);
        mAreaType = areaType;
        mHotCityList = getContext().getResources().getStringArray(R.array.country_hot);
    }

    @Override
    public void bindView(final String value, final int position, RecyclerView.ViewHolder viewHolder) {
        // The holder class follows getItemViewType: location_2 and location_more rows get
        // PointViewHolder and a click listener, while label rows only show text.
        if (viewHolder instanceof PointViewHolder) {
            PointViewHolder pointViewHolder = (PointViewHolder) viewHolder;
            pointViewHolder.bind(value);
            pointViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击第一个热门地区 依次弹出省份和城市选择对话框
                    if (value.equals(mHotCityList[0])){
                        // Replaces any earlier buffer, so text left by a cancelled dialog chain is
                        // dropped; the hot name and str_black start the address that later dialogs
                        // append to.
                        mAreaSb = new StringBuffer(value + StringUtils.getString(R.string.str_black));
                        showSelectAddress();
                        // 点击第二、第三个热门地区 弹出该地区的城市列表对话框
                    }else if (value.equals(mHotCityList[1]) || value.equals(mHotCityList[2])){
                        // Subtracting two means that, when these two entries sit at adapter
                        // positions 2 and 3, they read country list entries 0 and 1.
                        setAustraliaAndUnteied(position-2,value);
                    }else {
                        Navigator.selectLocation(getContext(), value);
                    }
                }
            });
        } else if (viewHolder instanceof PointLableViewHolder) {
            PointLableViewHolder pointViewHolder = (PointLableViewHolder) viewHolder;
            pointViewHolder.bind(value);
        }
    }

    // 取出对应地区的城市list并显示在对话框中
    private void setAustraliaAndUnteied(int position, String value) {
        // The country list is re-read on every tap; a position past its end throws
        // IndexOutOfBoundsException.
        List<GsonUtils.Country> area = GsonUtils.getCountrycityList(getContext());
        List<GsonUtils.City> citylist =  area.get(position).citylist;
        DialogUtils.areaListDialog(getContext(), citylist, value);
    }

    // 读取城市选择地址
    protected void showSelectAddress() {
        // Throws ClassCastException unless the adapter was built with an AreaActivity;
        // initProvinceDatas must run before mProvinceDatas is read below.
        mAreaActivity = (AreaActivity) getContext();
        mAreaActivity.initProvinceDatas();
        // 第一步：创建单选对话框
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle("请选择：");
        // 第二步：准备设置Adapter
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(mAreaActivity.mProvinceDatas);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String arrayItem = arrayAdapter.getItem(which);
                // The chosen province plus a separator is appended, then the next dialog is opened
                // with that province's cities or districts.
                mAreaSb.append(arrayItem + StringUtils.getString(R.string.str_black));
                // 将所选省份下的城市或区域数组传输到下一级Dialog中
                showSelectCityAddress(getCountyByProvince(arrayAdapter.getItem(which)));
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

    // 直辖市返回区域集合 其他省份返回城市集合
    public String[] getCountyByProvince(String province) {
        // Names in the four_city array are looked up in the district map, and every other province
        // in the city map.
        String [] four = getContext().getResources().getStringArray(R.array.four_city);
        for (String fourCity : four) {
            if (fourCity.equals(province)){
                 return mAreaActivity.mDistrictDatasMap.get(province);
            }
        }
        return mAreaActivity.mCitisDatasMap.get(province);
    }

    // 显示区域所在的对话框
    protected void showSelectCityAddress(final String [] datas) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(datas);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String arrayItem = arrayAdapter.getItem(which);
                // Completes the address, navigates with it, then empties the buffer so the next
                // pick starts clean; cancelling instead leaves the partial text in place.
                mAreaSb.append(arrayItem);
                Navigator.selectLocation(getContext(), mAreaSb.toString());
                mAreaSb.setLength(0);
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

    // 设置arrayAdapter的适配器
    public ArrayAdapter<String> setListArrayAdapter(String[] datas) {
        // 对话框列表使用android.R.layout.simple_list_item_1
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1);
        // The adapter starts empty and is filled in array order, so each dialog index `which` maps
        // back to the same array element.
        arrayAdapter.addAll(datas);
        return arrayAdapter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The view type is the layout resource id itself, so any type other than the two row
        // layouts inflates the label layout.
        if (viewType == R.layout.list_item_location_2) {
            View view = inflater.inflate(R.layout.list_item_location_2, parent, false);
            viewHolder = new PointViewHolder(view);
        } else if (viewType == R.layout.list_item_location_more) {
            View view = inflater.inflate(R.layout.list_item_location_more, parent, false);
            viewHolder = new PointViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.list_item_location_label, parent, false);
            viewHolder = new PointLableViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example for AREA: positions 0 and 4 are labels, 1 to 3 are "more" rows, and position 7
        // breaks out to location_2. For CITY, only position 0 is a label.
        switch (mAreaType) {
            case AREA:
                if (position == 0 || position == 4) {
                    return R.layout.list_item_location_label;
                } else if (position >= 1 && position <= 3) {
                    return R.layout.list_item_location_more;
                } else {
                    // This break leaves the switch rather than falling into CITY, so positions
                    // after 4 reach the default row layout.
                    break;
                }
            case CITY:
                if (position == 0) {
                    return R.layout.list_item_location_label;
                }
                break;
            default:
                break;
        }
        return R.layout.list_item_location_2;
    }

    /**
     * Label holder: it binds the text view with ButterKnife and has no click handling.
     */
    class PointLableViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;

        public PointLableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String value) {
            mText.setText(value);
        }
    }

    /**
     * Row holder for both clickable layouts; it must only be used with layouts that contain
     * R.id.text.
     */
    class PointViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;

        public PointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String value) {
            mText.setText(value);
        }
    }

    /**
     * Set in showSelectAddress; getCountyByProvince reads its maps, so it relies on that dialog
     * having run first.
     */
    private AreaActivity mAreaActivity;
    /**
     * Static, so it is shared by every adapter instance; it is created on the first hot tap,
     * appended by both dialogs, and cleared after the final pick.
     */
    public static StringBuffer mAreaSb;
}
