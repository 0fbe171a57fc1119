package com.dz.platform.ad.vo.basic;

import com.dz.business.base.data.bean.BaseBean;
import com.dz.business.base.data.bean.UserTacticsVo;

/**
 * 广告配置下发时各广告位共有的字段：屏蔽配置 id 与用户策略。
 */
public class AdSharedInfo extends BaseBean {
    private String blockConfigId;
    private UserTacticsVo userTacticsVo;

    public String getBlockConfigId() {
        return blockConfigId;
    }

    public UserTacticsVo getUserTacticsVo() {
        return userTacticsVo;
    }
}
