package com.dz.platform.ad.vo.basic;

import com.dz.business.base.data.bean.BaseBean;
import com.dz.business.base.data.bean.UserTacticsVo;

/**
 * 广告配置下发时各广告位共有的字段：屏蔽配置 id、用户策略与运营位 id（奖励上报时带回）。
 */
public class AdSharedInfo extends BaseBean {
    private String blockConfigId;
    private UserTacticsVo userTacticsVo;
    private Integer operationId;

    public String getBlockConfigId() {
        return blockConfigId;
    }

    public UserTacticsVo getUserTacticsVo() {
        return userTacticsVo;
    }

    public Integer getOperationId() {
        return operationId;
    }
}
