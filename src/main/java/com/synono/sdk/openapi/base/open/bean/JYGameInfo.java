/*
 * Role and server data the game passes to the user plug-in's createRole, enterGame, roleLevel and
 * loginFinish. It has getters only, so values arrive through Gson or other reflection matching the
 * snake_case field names; absent keys leave strings null and numbers zero.
 */
package com.synono.sdk.openapi.base.open.bean;

/**
 * 游戏传入的角色与区服数据（可由Gson按字段名解析）
 */
public class JYGameInfo {
    private String server_id;
    private String server_name;
    /**
     * An int, so Gson rejects a JSON value with a fraction such as 3.5.
     */
    private int vip_level;
    private String role_id;
    private String role_name;
    private int role_level;
    private long role_create_time;
    private String user_id;
    private String user_name;
    private int user_level;
    private long user_create_time;

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public long getRole_create_time() {
        return role_create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_level() {
        return user_level;
    }

    public long getUser_create_time() {
        return user_create_time;
    }
}
