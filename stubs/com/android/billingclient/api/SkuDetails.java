// Stand-in for the Play billing client's SkuDetails: a store's description of a product (JSON).
// Only a store makes these; the billing stand-in has none.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails
{
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException
    {
        a = json;
        b = new JSONObject(json);
    }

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

    @Override
    public String toString()
    {
        return "SkuDetails: " + a;
    }
}
