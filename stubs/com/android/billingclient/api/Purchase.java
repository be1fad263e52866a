// Stand-in for the Play billing client's Purchase: a store's purchase record (JSON). Only a store
// makes these; the billing stand-in has none.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase
{
    public JSONObject c;

    // Purchase state: 1 purchased, 2 pending
    public int a()
    {
        return c.optInt("purchaseState");
    }

    // Purchase token
    public String b()
    {
        return c.optString("purchaseToken", null);
    }

    // The SKUs bought
    public ArrayList<String> c()
    {
        ArrayList<String> skus = new ArrayList<>();
        // Reads only productId; the library also reads a productIds array.
        if (c.has("productId"))
        {
            skus.add(c.optString("productId"));
        }
        return skus;
    }
}
