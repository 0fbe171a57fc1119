// Stand-in for Huawei Mobile Services (com.huawei.hms, not served by any registry): the service
// that HMS Core would call with new tokens. Nothing calls it here; it binds to nothing.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token, Bundle bundle) {
    }
}
