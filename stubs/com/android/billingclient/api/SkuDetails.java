// Stand-in for the Play billing client's SkuDetails: a store's description of a product (JSON).
// Only a store makes these; the billing stand-in has none.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails
{
    public String a;        // the store's JSON text
    public JSONObject b;

    // SKU name
    public String a()
    {
        return b.optString("productId");
    }

    // SKU type ("subs", "inapp")
    public String b()
    {
        return b.optString("type");
    }

    // Package the SKU belongs to
    public String c()
    {
        return b.optString("packageName");
    }
}
