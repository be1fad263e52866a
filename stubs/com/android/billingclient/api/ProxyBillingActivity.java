// Stand-in for the Play billing client's ProxyBillingActivity, which shows the store's purchase
// screen. It is started only with a store's buy intent; there is no store here, so it closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        finish();
    }
}
