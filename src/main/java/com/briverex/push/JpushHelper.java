package com.briverex.push;

import cn.jpush.android.api.JPushInterface;

import com.google.common.collect.Sets;
import com.briverex.library.BaseApplication;

import java.util.Set;

/**
 * 极光辅助帮助类
 */

public class JpushHelper {

    /**
     * 极光推送别名
     * @param userId
     */
    public static void setAliasUserId(long userId) {
        String param = "android_";
        // The alias is "online_android_" followed by the user id, so user 42 becomes
        // "online_android_42".
        String designation = "online_".concat(param).concat(String.valueOf(userId));
        JPushInterface.setAlias(BaseApplication.getApplication(),1,designation);
    }

    /**
     * description 设置停车场标签
     * @param parkId
     */
    public static void setParkTag(String parkId) {
        // 设置tag
        String designation = "online_".concat("android_park_").concat(parkId);
        Set<String> tags = Sets.newHashSet();
        tags.add(designation);
        // Only the one park tag is passed. Any earlier park tag is not listed here.
        JPushInterface.setTags(BaseApplication.getApplication(),3,tags);
    }


    /**
     * description 清除本地极光标签
     */
    public static void logout() {
        // Tags are cleared and the alias set by setAliasUserId is removed.
        JPushInterface.cleanTags(BaseApplication.getApplication(),1);
        JPushInterface.deleteAlias(BaseApplication.getApplication(),1);
    }
}
