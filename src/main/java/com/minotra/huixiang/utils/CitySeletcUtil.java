/*
 * Turns a nested province/city/area JSON array into the three parallel lists that a three-level
 * OptionsPickerView needs, shows that picker, and keeps the last choice in static fields.
 * initJsonData reads city.json and initJsonDataNet joins caller-supplied JSON object strings. Both
 * pass the text through parseData, fill datas, options2Items and options3Items, then post
 * MSG_LOAD_SUCCESS to mHandler. ShowPickerView loads the asset data and then opens the picker. Its
 * callback writes the chosen names, selectText and indices, updates the given TextView and posts
 * the combined string on the default EventBus. All state is static, so every caller shares it.
 */
package com.minotra.huixiang.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CitySeletcUtil {
    /**
     * 省
     */
    public static String shen = "";
    /**
     * 市
     */
    public static String shi = "";
    /**
     * 区
     */
    public static String qu = "";
    /**
     * 省code
     */
    public static String shenCode = "";
    /**
     * 市code
     */
    public static String shiCode = "";
    /**
     * 区code
     */
    public static String quCode = "";

    /**
     * Holds the province, city and area of the latest picker choice joined by spaces, such as "A B
     * C". It stays empty until a choice is made.
     */
    public static String selectText = "";
    protected static String selectCode = "";

    public static String getShen() {
        return shen;
    }

    public static void setShen(String shen) {
        CitySeletcUtil.shen = shen;
    }

    public static String getShi() {
        return shi;
    }

    public static void setShi(String shi) {
        CitySeletcUtil.shi = shi;
    }

    public static String getQu() {
        return qu;
    }

    public static void setQu(String qu) {
        CitySeletcUtil.qu = qu;
    }

    protected static ArrayList<String> datas;
    protected static String JsonData;
    protected static ArrayList<MyCityBean> jsonBean;   //存放json解析后的实体
    /**
     * Hold the indices of the last chosen province, city and area; -1 means nothing has been
     * picked yet.
     */
    protected static int x = -1;
    protected static int y = -1;
    protected static int z = -1;
    protected static Thread thread;
    /**
     * Becomes true only when mHandler processes MSG_LOAD_SUCCESS, which happens after the loading
     * method has already returned, not inside it.
     */
    protected static boolean isLoaded = false;  //是否加载完成

    protected static final int MSG_LOAD_DATA = 0x0001;
    protected static final int MSG_LOAD_SUCCESS = 0x0002;
    protected static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * first initialises this class. Messages sent by the load methods are handled later on that
     * thread.
     */
    protected static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };
    /**
     * Entry i of options1Items is a province bean, options2Items[i] lists that province's city
     * names, and options3Items[i][c] lists the areas of city c, so all three share the province
     * index that the picker reports.
     */
    protected static ArrayList<MyCityBean> options1Items = new ArrayList<>();
    protected static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    protected static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 打开城市列表
     */
    public static void ShowPickerView(final TextView tv, final Activity activity) {// 弹出选择器
        //加载数据
        initJsonData();
        // The listener receives the positions in the three columns and resolves them against the
        // same lists that are handed to setPicker below.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                x = options1;
                y = option2;
                z = options3;
                // When the province and the chosen city share a name, the city name fills both
                // slots; for example, province "X" with city "X" and area "Y" gives "X X Y".
                // Otherwise the province bean's name is used.
                if (options1Items.get(options1).getName().equals(options2Items.get(options1).get(option2))) {
                    shen = options2Items.get(options1).get(option2);
                    shi = options2Items.get(options1).get(option2);
                    qu = options3Items.get(options1).get(option2).get(options3);
                    selectText = shen + " " + shi + " " + qu;
                } else {
                    shen = options1Items.get(options1).getName();
                    shi = options2Items.get(options1).get(option2);
                    qu = options3Items.get(options1).get(option2).get(options3);
                    selectText = shen + " " + shi + " " + qu;
                }

                tv.setText(selectText);
                // Subscribers receive the same text as selectText, posted as a plain String event.
                EventBus.getDefault().post(shen + " " + shi + " " + qu);
                LogUtils.e("选择省市", selectText + "");
            }
        })
                .setTitleText("")
                .setDividerColor(MyApplication.context.getResources().getColor(R.color.color_cccccc))
                .setTextColorCenter(MyApplication.context.getResources().getColor(R.color.color_333333)) //设置选中项文字颜色
                .setSubmitColor(MyApplication.context.getResources().getColor(R.color.color_ff7f18))
                .setCancelColor(MyApplication.context.getResources().getColor(R.color.color_999999))
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // The first column shows the province names in datas, and the second and third columns
        // follow the chosen indices into options2Items and options3Items.
        pvOptions.setPicker(datas, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    public static void initJsonData() {//解析数据

        // Reads the bundled city.json asset through MyApplication.context, so that context must be
        // set before this runs.
        JsonData = new GetJsonDataUtil().getJson(MyApplication.context, "city.json");//获取city.json文件数据

        Log.e("jsonsld", JsonData);
        // If the JSON is bad, parseData returns only the objects parsed before the failure,
        // possibly none, and the loops below then build fewer rows.
        jsonBean = parseData(JsonData);//用Gson 转成实体


        datas = new ArrayList<>();
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            datas.add(jsonBean.get(i).getName()); //添加所有省份数据(默认数据)
        }

        /*
        这层嵌套循环 指的是遍历AREA三级区域
        */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份、直辖市、港澳台
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AREA = new ArrayList<>();//该省的所有地区列表（第三极）
            // Each province's getSub() result is used without a null check, so every province
            // needs a city list.
            for (int c = 0; c < jsonBean.get(i).getSub().size(); c++) {//遍历该省份的所有城市
                String city_name = jsonBean.get(i).getSub().get(c).getName().toString();
                CityList.add(city_name);//添加城市
                ArrayList<String> City_AREA = new ArrayList<>();//该城市地区列表

                //该城市没有地区
                if (jsonBean.get(i).getSub().get(c).getSub() == null
                        || jsonBean.get(i).getSub().get(c).getSub().size() == 0) {
                    // A city with no areas gets its own name as its only third-level entry, so its
                    // third column is never empty.
                    City_AREA.add(city_name);
                } else {
                    for (int d = 0; d < jsonBean.get(i).getSub().get(c).getSub().size(); d++) {//该城市对应地区所有数据
                        String AREA_NAME = jsonBean.get(i).getSub().get(c).getSub().get(d).getName().toString();
                        City_AREA.add(AREA_NAME);//添加该城市所有地区数据
                    }
                }
                /*
                添加城市区域数据List<ArrayList<String>>
                */
                Province_AREA.add(City_AREA);//添加该省所有地区数据
            }

        /*
        添加省份城市数据List<List<ArrayList<String>>>
         */
            options2Items.add(CityList);

        /*
        添加省份区域数据
         */
            options3Items.add(Province_AREA);
        }

        // Sent even when parsing failed, after parseData may already have posted MSG_LOAD_FAILED.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * 解析传入的城市数据
     */
    public static void initJsonDataNet(List<String> list) {//解析数据

        // The strings are joined into a JSON array before parsing, so each string must itself
        // be a JSON object for parsing to succeed.
        JsonData = "[" + TextUtils.join(",", list) + "]";
        Log.e("jsonsld", JsonData);
        jsonBean = parseData(JsonData);//用Gson 转成实体

        datas = new ArrayList<>();
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            datas.add(jsonBean.get(i).getName()); //添加所有省份数据(默认数据)
        }

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份、直辖市、港澳台
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AREA = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getSub().size(); c++) {//遍历该省份的所有城市
                String city_name = jsonBean.get(i).getSub().get(c).getName().toString();
                CityList.add(city_name);//添加城市
                ArrayList<String> City_AREA = new ArrayList<>();//该城市地区列表
                //该城市没有地区
                if (jsonBean.get(i).getSub().get(c).getSub() == null
                        || jsonBean.get(i).getSub().get(c).getSub().size() == 0) {
                    // Unlike the asset path, a city with no areas gets a single empty string here,
                    // so picking it leaves qu empty and selectText ends in a space.
                    City_AREA.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getSub().get(c).getSub().size(); d++) {//该城市对应地区所有数据
                        String AREA_NAME = jsonBean.get(i).getSub().get(c).getSub().get(d).getName().toString();
                        City_AREA.add(AREA_NAME);//添加该城市所有地区数据
                    }
                }
                /*
                添加城市区域数据List<ArrayList<String>>
                */
                Province_AREA.add(City_AREA);//添加该省所有地区数据
            }

        /*
        添加省份城市数据List<List<ArrayList<String>>>
         */
            options2Items.add(CityList);

        /*
        添加省份区域数据
         */
            options3Items.add(Province_AREA);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Fetches each array element with optJSONObject and reserialises it for Gson. An element that
     * is not an object yields null, whose toString call throws, and the catch stops parsing at
     * that point.
     */
    protected static ArrayList<MyCityBean> parseData(String result) {//Gson 解析
        ArrayList<MyCityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                MyCityBean entity = gson.fromJson(data.optJSONObject(i).toString(), MyCityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the failure through the handler, while the partly filled list is still
            // returned to the caller.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
