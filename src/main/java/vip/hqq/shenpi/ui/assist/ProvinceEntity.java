/*
 * Reads the province.json asset with Gson into a province list, then builds city and area lists
 * indexed in parallel to it, the shape a three-column picker takes. getCity().get(i) holds
 * province i's cities, and getArea().get(i).get(j) holds the areas of city j in province i.
 */
package vip.hqq.shenpi.ui.assist;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.capabilities.log.LogUtil;

/**
 * 省市区三级数据（assets/province.json），给地址选择器用。读不到时三个列表都为 null。
 */
public class ProvinceEntity {
    private List<Region> mProvince;
    private List<List<Region>> mCity;
    private List<List<List<Region>>> mArea;

    public ProvinceEntity(Context context) {
        // try-with-resources closes the reader on both success and failure; the asset is read as
        // UTF-8 and parsed as a JSON array of regions.
        try (Reader reader = new InputStreamReader(context.getAssets().open("province.json"), "UTF-8")) {
            mProvince = new Gson().fromJson(reader, new TypeToken<List<Region>>() {
            }.getType());
        } catch (IOException e) {
            LogUtil.e("ProvinceEntity", "province.json: " + e.getMessage());
            // Returning here leaves all three lists null, so callers must check the lists before
            // using them.
            return;
        }
        mCity = new ArrayList<>();
        mArea = new ArrayList<>();
        // Every province and city needs a children list, since both loops iterate them without a
        // null check.
        for (Region p : mProvince) {
            mCity.add(p.children);
            List<List<Region>> areas = new ArrayList<>();
            // Example: a province with cities C0 and C1 adds [C0.children, C1.children] to mArea,
            // at the same index as the province.
            for (Region c : p.children) {
                areas.add(c.children);
            }
            mArea.add(areas);
        }
    }

    public List<Region> getProvince() {
        return mProvince;
    }

    public List<List<Region>> getCity() {
        return mCity;
    }

    public List<List<List<Region>>> getArea() {
        return mArea;
    }

    /**
     * 一个省、市或区：行政区划代码和名称，选择器显示名称
     */
    public static class Region {
        public String id;
        public String name;
        public List<Region> children;

        @Override
        public String toString() {
            // Returning the name lets a picker that shows items by toString display the region
            // name.
            return name;
        }
    }
}
