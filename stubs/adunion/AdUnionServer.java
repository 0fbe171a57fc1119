// Stand-in for the ad aggregation servers (ad-union series API and the ad-dumbo log API), which can't be had:
// every series request is answered with an empty series (no fill), and log uploads are taken and dropped.
package adunion;

import com.lanvivio.base.data.bean.AdStrategyMatrixBean;
import com.lanvivio.base.data.loadparam.LoaderParam;
import com.lanvivio.core.data.SeriesService;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class AdUnionServer implements SeriesService {
    @Override
    public AdStrategyMatrixBean requestSeries(String baseUrl, LoaderParam<?, ?> loadParam, Map<String, String> commonParams) {
        AdStrategyMatrixBean bean = new AdStrategyMatrixBean();
        String traceId = UUID.randomUUID().toString();
        bean.setSid(traceId);
        bean.setTrace_id(traceId);
        bean.setSeries(Collections.emptyList());
        return bean;
    }

    @Override
    public void uploadLog(String baseUrl, String channel, String event, Map<String, ?> params) {
    }
}
