/*
 * Empty subclass of JPush's JCommonService that adds no behaviour.
 */
package com.mall.ysm.jiguangpush;

import cn.jpush.android.service.JCommonService;

@SuppressWarnings("unused")
public class JgJPushService extends JCommonService {

}
