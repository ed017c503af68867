/*
 * Base for the user plugin, with two helpers on top of VivoUnionSDK: a real-name query whose
 * result is only logged, and a role report built from JYGameInfo. The query is posted to the UI
 * thread, while the report runs on the caller's thread. Subclasses inherit both unchanged.
 */
package com.synono.sdk.core.proxy.plugin.base;

import android.app.Activity;
import android.text.TextUtils;

import com.synono.sdk.channel.library.helper.PlatformLogHelper;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.bean.JYGameInfo;
import com.synono.sdk.openapi.base.open.proxy.UserBaseProxy;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * 接入时，继承此类，并复写相关方法
 * <p>
 * className：UserPlugin */
public abstract class UserBasePlugin implements UserBaseProxy {

    private void queryRealNameInfo(Activity activity) {
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealNameAuth, int antiAddictionType) {
                // antiAddictionType is logged in the age slot exactly as received, and nothing is
                // returned to callers of getRealNameInfo.
                PlatformLogHelper.d(String.format("获取实名信息成功：[isRealName：%s | age：%s]", isRealNameAuth, antiAddictionType));
            }

            @Override
            public void onGetRealNameInfoFailed() {
                PlatformLogHelper.e("获取实名信息失败");
            }
        });
    }

    /**
     * 查询实名信息（异步）
     *
     * @param activity
     */
    public void getRealNameInfo(Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(() -> queryRealNameInfo(activity));
        }
    }

    /**
     * 上报角色数据
     */
    public void uploadRoleData(Activity activity, JYGameInfo jyGameInfo) {
        // Nothing is reported before JYSDK has finished initializing, or without an activity or
        // game info.
        if (activity == null || jyGameInfo == null || !JYSDK.getInstance().isSDKInited()) {
            return;
        }

        String roleId = "";
        String roleName = "";
        int roleLevel = 0;
        String roleCreateTime = "";
        String serverId = "";
        String serverName = "";
        int vipLevel = 0;
        if (jyGameInfo != null) {
            serverId = jyGameInfo.getServer_id();
            serverName = jyGameInfo.getServer_name();
            vipLevel = jyGameInfo.getVip_level();

            // Role fields win when role_id is set; otherwise the user fields fill the same slots.
            // For example, with role_id empty and user_id "u7" at level 12, the report carries id
            // "u7", the user name and level "12". With both ids empty it carries an empty id, an
            // empty name and level "0".
            if (!TextUtils.isEmpty(jyGameInfo.getRole_id())) {
                roleId = jyGameInfo.getRole_id();
                roleName = jyGameInfo.getRole_name();
                roleLevel = jyGameInfo.getRole_level();
                roleCreateTime = String.valueOf(jyGameInfo.getUser_create_time());
            } else if (!TextUtils.isEmpty(jyGameInfo.getUser_id())) {
                roleId = jyGameInfo.getUser_id();
                roleName = jyGameInfo.getUser_name();
                roleLevel = jyGameInfo.getUser_level();
                roleCreateTime = String.valueOf(jyGameInfo.getRole_create_time());
            }
        }

        // 上报角色数据
        VivoRoleInfo roleInfo = new VivoRoleInfo(roleId, String.valueOf(roleLevel), roleName, serverId, serverName);
        // Server id and server name are always taken from the game info, while the id, name and
        // level come from whichever branch was chosen above; the level goes in as a string.
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

}
