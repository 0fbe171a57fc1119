// Stand-in for the Shanyan SDK's China Mobile sign-in page (not served by any registry): never
// started, since the stand-in OneKeyLoginManager opens no page.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class CmccLoginActivity extends Activity {
}
