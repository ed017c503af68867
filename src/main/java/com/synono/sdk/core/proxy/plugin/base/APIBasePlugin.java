package com.synono.sdk.core.proxy.plugin.base;

import com.synono.sdk.openapi.base.open.proxy.APIBaseProxy;

/**
 * 接入时，继承此类，并复写相关方法
 * <p>
 * className：APIPlugin */
public abstract class APIBasePlugin implements APIBaseProxy {
}
