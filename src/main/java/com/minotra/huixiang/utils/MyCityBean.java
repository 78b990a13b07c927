/*
 * Tree node for the province, city and district data: each node has a name and its child nodes in
 * sub.
 */
package com.minotra.huixiang.utils;

import java.util.List;

/**
 * city.json 中的省、市、区，sub 为下一级
 */
public class MyCityBean {
    private String name;
    private List<MyCityBean> sub;

    public String getName() {
        return name;
    }

    public List<MyCityBean> getSub() {
        return sub;
    }
}
