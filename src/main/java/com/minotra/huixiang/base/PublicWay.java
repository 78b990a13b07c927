/*
 * One mutable static list that lives as long as the process; nothing here adds or removes entries.
 */
package com.minotra.huixiang.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面，退出应用或退出登录时一起关闭
 */
public class PublicWay {
    public static List<Activity> activityList = new ArrayList<>();
}
