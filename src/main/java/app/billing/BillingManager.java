/*
 * Keeps one app-wide link to the Google Play Billing service and turns its replies into three
 * pieces of shared state: a connection state, a status message and a FREE or PAID premium state.
 * Every change to that state is pushed to the registered listeners. Construction creates the
 * billing client and calls startConnection, and a failed setup goes to retryConnection, which
 * re-posts startConnection on the main thread. A successful setup asks for details of the
 * "full_access" subscription, kept in premiumSku, and for the owned subscription purchases, which
 * set the premium state and send an acknowledge where one is needed. upgrade needs premiumSku and
 * a live connection, and then launches the Play purchase screen.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import d.a.a.a.b0;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.a.a.a.h_2;
import d.a.a.a.i_2;
import d.a.a.a.j;
import d.a.a.a.o;
import d.a.a.a.p;
import d.a.a.a.q;
import d.a.a.a.r;
import d.a.a.a.s;
import d.a.a.a.v;
import d.a.a.a.w;
import d.a.a.a.y;
import d.a.a.a.z;
import d.d.a.b.h.m.a_2;
import d.d.a.b.h.m.k;
import d.d.a.b.h.m.l;
import d.d.a.b.h.m.m;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements i_2, e_2, j
{
    public static final String TAG = "e";

    // Main connection with Google Play
    public c_2 billingClient;
    /**
     * Read once in the constructor from the package info; both fall back to 0 and "ERROR" when the
     * lookup fails.
     */
    public int versionCode;
    public String versionName;

    public enum ConnectionState { INITIALISING, READY, NO_BILLING_CLIENT, NO_CONNECTION }
    /**
     * After construction it changes only through setConnectionState, which also notifies the
     * listeners.
     */
    public ConnectionState connectionState;
    public String statusMessage;
    /**
     * FREE until a purchase naming "full_access" is seen in state 1 and acknowledged; every
     * failure path sets it back to FREE.
     */
    public PurchaseType premiumState;
    /**
     * Created lazily on the main looper by retryConnection, so scheduled reconnects run on the
     * main thread.
     */
    public Handler handler;
    /**
     * Incremented by retryConnection on each failed setup; once it passes 3, retries stop.
     */
    public int retryCount;

    /**
     * Set by onSkuDetailsResponse when details for "full_access" arrive; while it is null, upgrade
     * does nothing.
     */
    public SkuDetails premiumSku;

    /**
     * Need to allow for users to be informed of any changes in connection or premium state
     * but also to be able to remove themselves if necessary.
     */
    public interface BillingListener
    {
        void onConnectionStateChanged(ConnectionState connectionState);
        void onStatusMessage(String statusMessage);
        void onPremiumStateChanged(PurchaseType purchaseType);
    }
    /**
     * Each setter notifies these in insertion order, and addListener replays the current state to
     * a new entry.
     */
    public final List<BillingListener> listeners = new ArrayList<>();

    /**
     * Singleton creation
     */
    public static BillingManager instance = null;

    /**
     * Double-checked creation: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads from both constructing. Only the application context is passed
     * on, so the long-lived instance is not tied to the caller's activity.
     */
    public static BillingManager getOrCreateInstance(final Context context)
    {
        if (instance == null)
        {
            synchronized (BillingManager.class)
            {
                if (instance == null)
                {
                    instance = new BillingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Precondition: getOrCreateInstance has already run; otherwise requireNonNull throws
     * NullPointerException.
     */
    public static BillingManager getInstance()
    {
        Objects.requireNonNull(instance);
        return instance;
    }

    /**
     * Sets defaults, reads the version and then creates the client and starts connecting. Any
     * exception from either step leaves billingClient null, NO_BILLING_CLIENT and FREE.
     */
    public BillingManager(final Context context)
    {
        premiumState = PurchaseType.FREE;
        connectionState = ConnectionState.INITIALISING;
        statusMessage = "OK";

        premiumSku = null;
        retryCount = 0;
        handler = null;

        // No listener can be registered yet, so this only sets the field again; listeners learn
        // the state through addListener.
        setConnectionState(ConnectionState.INITIALISING);

        final PackageManager manager = context.getPackageManager();
        try
        {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = info.versionName;
            // getLongVersionCode is used from API 28 (P) on and the int field before that; the
            // long is narrowed to int.
            versionCode = (int) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            versionName = "ERROR";
            versionCode = 0;
        }

        // Create Google Play Billing API connection object
        // and start connecting
        try
        {
            // startConnection either binds or reports straight to onBillingSetupFinished, so setup
            // may already be finished or retrying when the constructor returns.
            billingClient = new d_2(null, true, context, this);
            startConnection();
        }
        catch (Exception e)
        {
            setConnectionState(ConnectionState.NO_BILLING_CLIENT);
            billingClient = null;
            setPremiumState(PurchaseType.FREE);
        }
    }

    /**
     * Called when the connection setup with Billing
     * has finished, successfully or not.
     * @param billingResult Google API call result
     */
    @Override
    public void onBillingSetupFinished(g_2 billingResult)
    {
        // Any non-zero a field counts as a failed setup and goes to the timed retry; nothing else
        // is changed here.
        if (billingResult.a != 0)
        {
            // IF ERROR - setup connection failure
            retryConnection();
            return;
        }

        // Even with a zero a field, a null client or one whose b() is false ends here in
        // NO_BILLING_CLIENT and FREE, and no retry is scheduled.
        if (billingClient == null || !billingClient.b())
        {
            // IF ERROR - no connection :^(
            setStatusMessage("No billing client?");
            setConnectionState(ConnectionState.NO_BILLING_CLIENT);
            setPremiumState(PurchaseType.FREE);
            return;
        }

        // IF OK - continue with account query and start on subs info
        setStatusMessage("Ok");
        setConnectionState(ConnectionState.READY);

        // SKUs to query
        ArrayList<String> skuList = new ArrayList<>();
        // Only this one subscription SKU is asked for; onSkuDetailsResponse and both purchase
        // handlers match on the same string.
        skuList.add("full_access");

        // Tell the billing API to contact Google to get SKU details
        c_2 client = billingClient;

        String itemType = "subs";
        List<String> skuId = new ArrayList<>(skuList);

        d_2 baseClient = (d_2) client;
        // When b() is false, the reply is given at once with p.l and a null list instead of
        // sending a query.
        if (!baseClient.b())
        {
            onSkuDetailsResponse(p.l, null);
        }
        else
        {
            // Logs an error if the SKU type is empty.
            if (TextUtils.isEmpty(itemType))
            {
                a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                onSkuDetailsResponse(p.f,  null);
            }
            else
            {
                ArrayList<q> items = new ArrayList<>();
                // An empty SKU throws IllegalArgumentException out of onBillingSetupFinished
                // before any query is sent.
                for (String sku : skuId)
                {
                    if (TextUtils.isEmpty(sku))
                    {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    items.add(new q(sku));
                }
                // A null return from f means the query was not started, so onSkuDetailsResponse is
                // called at once with impl's e() result and no list.
                if ((Future) baseClient.f(new w(baseClient, itemType, items, this), 30000L, new z(this), baseClient.c()) == null)
                {
                    onSkuDetailsResponse(baseClient.e(),  null);
                }
            }
        }

        // Additional call listener for querying Google Play API for purchased items
        h_2 listener = new SetupListener()
        {
            // Handles the purchase query reply. A non-zero a field gives FREE. Otherwise each
            // purchase naming "full_access" is checked: state 2 sets FREE and ends the scan, and
            // state 1 gives PAID when acknowledged, or FREE plus an acknowledge request when not.
            @Override
            public void a(g_2 billingResult, List<Purchase> purchases)
            {
                if (billingResult.a != 0)
                {
                    setStatusMessage("Purchase cache error?");
                    setPremiumState(PurchaseType.FREE);
                    return;
                }

                // For each query result, pick up any relevant PURCHASED subscription of SKU 'full_access'
                boolean handledFullAccessSubscription = false;
                for (Purchase purchase: purchases)
                {
                    for (String sku : purchase.c())
                    {
                        if (sku.contentEquals("full_access"))
                        {
                            if (purchase.a() == 2)
                            {
                                // State is Pending - probably recently bought, just waiting for approval
                                setStatusMessage("Pending acknowledge...");
                                setPremiumState(PurchaseType.FREE);
                                // Returning here skips the remaining purchases and the
                                // no-subscription check.
                                return;
                            }

                            if (purchase.a() == 1)
                            {
                                // A missing "acknowledged" key defaults to true and so counts as
                                // acknowledged.
                                if (purchase.c.optBoolean("acknowledged", true))
                                {
                                    setPremiumState(PurchaseType.PAID);
                                    setStatusMessage("Ok");
                                }
                                else
                                {
                                    // Need to re-acknowledge
                                    setPremiumState(PurchaseType.FREE);

                                    // The token goes into the acknowledge params; a null token
                                    // throws IllegalArgumentException inside this reply handler.
                                    String purchaseToken = purchase.b();
                                    if (purchaseToken == null)
                                    {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    d.a.a.a.a_2 acknowledgePurchaseParams = new d.a.a.a.a_2();
                                    acknowledgePurchaseParams.a = purchaseToken;
                                    c_2 billingClient = BillingManager.this.billingClient;
                                    InnerPurchaseListener purchaseListener = new InnerPurchaseListener(this);
                                    billingClient.a(acknowledgePurchaseParams, purchaseListener);
                                }
                            }
                            // Set for any purchase naming the SKU, whatever its state, so "No
                            // subscription" appears only when none names it. For example, a single
                            // full_access purchase in state 0 leaves both premium state and
                            // message untouched.
                            handledFullAccessSubscription = true;
                        }
                    }
                }

                if (!handledFullAccessSubscription)
                {
                    // NO SUBSCRIPTION
                    setPremiumState(PurchaseType.FREE);
                    setStatusMessage("No subscription");
                }
            }
        };

        // Fetch all 'Subscription' type Purchases
        c_2 billingClient = this.billingClient;
        String type = "subs";

        d_2  impl2 = (d_2) billingClient;
        // With no connection the listener runs at once with p.l and the l.h list, so this path
        // goes through the same handler.
        if (!impl2.b())
        {
            g_2 purchasesResult = p.l;
            m immutableList = k.g;
            listener.a(purchasesResult, (List)l.h);
        }
        else
        {
            if (TextUtils.isEmpty(type))
            {
                a_2.f("BillingClient", "Please provide a valid SKU type.");
                g_2 purchasesResult = p.f;
                m immutableList = k.g;
                listener.a(purchasesResult, (List)l.h);
            }
            else if ((Future) impl2.f(new d.a.a.a.k(impl2, type, listener), 30000L, new y(listener), impl2.c()) == null)
            {
                // A null return from f means the query never started, so impl's e() result is
                // handed to the listener with the l.h list.
                g_2 purchasesResult = impl2.e();
                m immutableList = k.g;
                listener.a(purchasesResult, (List)l.h);
            }
        }

        // IF (default NO SUBSCRIPTION, in case of errors\crashes etc.)
        setPremiumState(PurchaseType.FREE);
        // This default is written after both queries are sent, so it replaces anything the
        // listener set during this call; only a listener call arriving after this method returns
        // can leave PAID in place.
        setStatusMessage("No subscription");
    }

    // The purchases listener of onBillingSetupFinished, through which InnerPurchaseListener reaches the manager
    public abstract class SetupListener implements h_2
    {
        public final BillingManager manager = BillingManager.this;
    }

    /**
     * On receipt of an Purchase flow complete response,
     * will decide what we do with the Purchase result state
     * @param billingResult Google API call result
     * @param purchases Purchases the result relates to
     */
    @Override
    public void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases)
    {
        // A failed flow changes only the message, and the premium state keeps its previous value.
        if (billingResult.a != 0)
        {
            setStatusMessage("Purchase flow failed");
            return;
        }

        // SUCCESS: Acknowledge the supported subscription sku
        Purchase effectivePurchase = null;
        // A null list is treated like a reply that does not name the SKU.
        if (purchases != null)
        {
            for (Purchase purchase : purchases)
            {
                for (String sku : purchase.c())
                {
                    if (sku.contentEquals("full_access"))
                    {
                        effectivePurchase = purchase;
                        // break leaves only the SKU loop, so the outer loop goes on and the last
                        // purchase naming "full_access" wins. For example, with two such purchases
                        // the second one is used.
                        break;
                    }
                }
            }
        }

        if (effectivePurchase == null)
        {
            setStatusMessage("Purchase reply but not for Subscription?");
            return;
        }

        // In case the purchase is still PENDING we can do nothing, and must await a follow up reply
        if (effectivePurchase.a() == 2)
        {
            // State 2 changes only the message, and premium state stays as it was until a later
            // reply.
            setStatusMessage("Ok");
            return;
        }

        // States other than 1 and 2 fall through with no change at all.
        if (effectivePurchase.a() == 1)
        {
            // Same rule as the setup query: a missing "acknowledged" key counts as acknowledged.
            if (effectivePurchase.c.optBoolean("acknowledged", true))
            {
                // Grant entitlement paid to user.
                setPremiumState(PurchaseType.PAID);
                setStatusMessage("Ok");
            }
            else
            {
                // With no client the unacknowledged purchase is left alone, and on this path
                // premium state is not changed either way.
                if (billingClient != null)
                {
                    // Need to acknowledge
                    String purchaseToken = effectivePurchase.b();
                    if (purchaseToken == null)
                    {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    d.a.a.a.a_2 acknowledgePurchaseParams = new d.a.a.a.a_2();
                    acknowledgePurchaseParams.a = purchaseToken;
                    c_2 billingClient = BillingManager.this.billingClient;
                    // Unlike the setup path, the acknowledge reply goes to a PurchaseListener
                    // built from this manager.
                    PurchaseListener purchaseListener = new PurchaseListener(this);
                    billingClient.a(acknowledgePurchaseParams, purchaseListener);
                }
            }
        }
    }

    /**
     * Called when the SKU query reply comes in (either async or immediate)
     * by design we only ask for SKU metadata for 'full_access'
     * @param result Google API result
     * @param skuDetailsList metadata for SKUs
     */
    @Override
    public void onSkuDetailsResponse(g_2 result, List<SkuDetails> skuDetailsList)
    {
        // Process the result and stores it into premiumSku
        if (result.a != 0)
        {
            // If we couldn't get details, just log the fact and carry on
            Log.v(TAG, "Error: " + result.b);
            // An error leaves premiumSku as it was, possibly null, and upgrade then keeps
            // returning at once.
            return;
        }

        // Reached only with a zero a field; every entry is logged, and when several carry
        // "full_access" the last one is kept.
        for (SkuDetails details : skuDetailsList)
        {
            if (details.a().contentEquals("full_access"))
            {
                // This is the only place premiumSku is set, and upgrade returns at once while it
                // is null.
                premiumSku = details;
                Log.v(TAG, "INFO SKU: " + premiumSku.a() + " -> " + premiumSku.b.optString("price") + " : " + premiumSku.b.optString("description"));
            }
            else
            {
                Log.v(TAG, "Strange reply, got info on SKU: " + details.a() + " -> " + details.b.optString("price") + " : " + details.b.optString("description"));
            }
        }
    }

    /**
     * Will retry any connection to Google's API service up to three times with 10 seconds between
     * each attempt
     */
    public final void retryConnection()
    {
        // The message is set before the limit check, so listeners see "Connecting..." even on the
        // final failure, just before NO_CONNECTION.
        setStatusMessage("Connecting...");

        retryCount++;
        // retryCount starts at 0, so failures one to three schedule a reconnect. The fourth
        // failure makes it 4, which ends in NO_CONNECTION and FREE with nothing scheduled.
        if (retryCount > 3)
        {
            // IF ERROR - cannot go further
            setConnectionState(ConnectionState.NO_CONNECTION);
            setPremiumState(PurchaseType.FREE);
            return;
        }

        if (handler != null)
        {
            // Clearing every pending post first keeps at most one delayed startConnection queued,
            // even when two failures arrive close together.
            handler.removeCallbacksAndMessages(null);
        }
        else
        {
            handler = new Handler(Looper.getMainLooper());
        }
        // Waits 10000 ms, ten seconds, before startConnection runs again on the main thread.
        handler.postDelayed(this::startConnection, 10000);
    }

    // Notifies all current ready and set listeners of the new connection state
    public final void setConnectionState(ConnectionState state)
    {
        connectionState = state;
        for (BillingListener listener : listeners)
        {
            listener.onConnectionStateChanged(connectionState);
        }
    }

    // Notifies all current ready and set listeners of the new status message
    public final void setStatusMessage(String message)
    {
        statusMessage = message;
        for (BillingListener listener : listeners)
        {
            listener.onStatusMessage(statusMessage);
        }
    }

    // Notifies all current ready and set listeners of the new premium purchase state
    public final void setPremiumState(PurchaseType state)
    {
        premiumState = state;
        for (BillingListener listener : listeners)
        {
            listener.onPremiumStateChanged(premiumState);
        }
    }

    // Initialise the API connection
    public final void startConnection()
    {
        // Because of this early return, a connected client is not set up again and a null client
        // never connects; neither case calls onBillingSetupFinished.
        if (billingClient == null || billingClient.b()) { return; } // No client, or already connected

        // Call to connect the Billing API to the GooglePlay service
        d_2 impl = (d_2) billingClient;
        if (impl.b())
        {
            a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            onBillingSetupFinished(p.k);
        }
        else if (impl.a == 1)
        {
            // impl.a of 1 is the value this method sets while a bind is under way. The p.d reply
            // goes through onBillingSetupFinished and so retries if its a field is non-zero.
            a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            onBillingSetupFinished(p.d);
        }
        else if (impl.a == 3)
        {
            // impl.a of 3 gets p.l through the same onBillingSetupFinished path.
            a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            onBillingSetupFinished(p.l);
        }
        else
        {
            // Setting 1 before binding makes a second call during the bind take the branch above
            // instead of binding twice.
            impl.a = 1;
            s broadcastManager = impl.d_5;
            r receiver = broadcastManager.b;
            Context receiverContext = broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // receiver.b is set right after registering, so the receiver is registered at most
            // once however often setup is retried.
            if (!receiver.b)
            {
                receiverContext.registerReceiver(receiver.c.b, filter);
                receiver.b = true;
            }
            a_2.e("BillingClient", "Starting in-app billing setup.");
            // impl.g is built with this manager and is the connection object handed to
            // bindService, so the outcome of a successful bind is not reported from this method.
            impl.g = new o(impl, this);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first matching service is used, and it must belong to com.android.vending
            // and have a class name, or no bind is tried.
            List<ResolveInfo> services = impl.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty())
            {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null)
                {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null)
                    {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent serviceIntent = new Intent(intent);
                        serviceIntent.setComponent(component);
                        serviceIntent.putExtra("playBillingLibraryVersion", impl.b);
                        // A true result means the bind was accepted, and the method returns
                        // without calling onBillingSetupFinished.
                        if (impl.e.bindService(serviceIntent, impl.g, Context.BIND_AUTO_CREATE))
                        {
                            a_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        a_2.f("BillingClient", "Connection to Billing service is blocked.");
                    }
                    else
                    {
                        a_2.f("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Every failed path ends here. impl.a goes back to 0 so the next startConnection tries
            // a fresh bind, and p.c goes to onBillingSetupFinished, whose retry runs if its a
            // field is non-zero.
            impl.a = 0;
            a_2.e("BillingClient", "Billing service unavailable on device.");
            onBillingSetupFinished(p.c);
        }
    }

    // Allows external code to add a new listener object, executes onConnectionStateChanged/onPremiumStateChanged
    // for the new listener to ready it for use with the current state of the connection and premium flag
    public void addListener(BillingListener listener)
    {
        // The new listener gets the current connection and premium state before it is added; the
        // status message is not replayed.
        Objects.requireNonNull(listener);
        listener.onConnectionStateChanged(connectionState);
        listener.onPremiumStateChanged(premiumState);
        // Adding the same listener twice keeps two entries, so it is then notified twice per
        // change.
        listeners.add(listener);
    }

    // Allows external code to remove a listener that is no longer required
    public void removeListener(BillingListener listener)
    {
        Objects.requireNonNull(listener);
        // remove drops only the first equal entry.
        listeners.remove(listener);
    }

    /**
     * Launches the Play purchase screen for premiumSku from the given activity and reports the
     * launch outcome only as a status message.
     */
    public void upgrade(Activity activity)
    {
        // Try and launch the Google Play purchase flow
        if (premiumSku == null || billingClient == null || !billingClient.b()) { return; }

        // Ask Google Play to show the purchase flow for the upgrade
        ArrayList<SkuDetails> details = new ArrayList<>();
        // The list holds only premiumSku, already known to be non-null, so the empty and null
        // checks below pass for it.
        details.add(premiumSku);
        if (details.isEmpty())
        {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        for (int index = 0; index < details.size(); index++)
        {
            if (details.get(index) == null)
            {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With several items, all must share one type and one c() value, except where the first or
        // the compared item has type "play_pass_subs".
        if (details.size() > 1)
        {
            SkuDetails firstDetails = details.get(0);
            String firstType = firstDetails.b();
            for (int index = 0; index < details.size(); index++)
            {
                SkuDetails otherDetails = details.get(index);
                if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                        && !firstType.equals(otherDetails.b()))
                {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackageName = firstDetails.c();
            for (int index = 0; index < details.size(); index++)
            {
                SkuDetails otherDetails = details.get(index);
                if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                        && !firstPackageName.equals(otherDetails.c()))
                {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        f_2 params = new f_2();
        // params.a is the only extra that can be set here, true when the SKU's c() string is
        // non-empty; b, c and d stay null, e stays 0 and g stays false.
        params.a = !details.get(0).c().isEmpty();
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.f = details;
        params.g = false;
        d_2 impl = (d_2) billingClient;
        g_2 result;
        launchFlow:
        {
            // With no connection, p.l is both recorded through impl.d and used for the final
            // message.
            if (!impl.b())
            {
                result = p.l;
                impl.d(result);
            }
            else
            {
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>(params.f);
                SkuDetails skuDetails = skuDetailsList.get(0);
                String sku = skuDetails.b();
                // The item type comes from the first SKU's b(), and a "subs" item needs impl.h or
                // p.n is returned.
                if (sku.equals("subs") && !impl.h)
                {
                    a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    result = p.n;
                    impl.d(result);
                }
                else if ((!params.g && params.b == null && params.d == null && params.e == 0 && !params.a ? 0 : 1) != 0 && !impl.j)
                {
                    // The condition above is true when any extra is set. Since only params.a can
                    // be set, a non-empty c() makes it true, and then impl.j is needed or p.g is
                    // returned.
                    a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                    result = p.g;
                    impl.d(result);
                }
                else if (skuDetailsList.size() > 1 && !impl.o)
                {
                    // Multi-item purchases need impl.o, otherwise p.o is returned.
                    a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = p.o;
                    impl.d(result);
                }
                else
                {
                    StringBuilder skuString = new StringBuilder();

                    int i;
                    for (i = 0; i < skuDetailsList.size(); ++i)
                    {
                        // skuString is used only for log lines, including those in the failure
                        // catches below.
                        skuString.append(skuDetailsList.get(i));
                        if (i < skuDetailsList.size() - 1)
                        {
                            skuString.append(", ");
                        }
                    }

                    a_2.e("BillingClient", "Constructing buy intent for " + skuString + ", item type: " + sku);

                    Future callable;
                    if (!impl.j)
                    {
                        // Without impl.j, the simple v call is used and none of the extra bundle
                        // below is built.
                        callable = impl.f(new v(impl, skuDetails, sku), 5000L, (Runnable) null, impl.c);
                    }
                    else
                    {
                        boolean squashManualAcknowledge = impl.k;
                        boolean isEnhancedBilling = impl.p_3;
                        String playVersion = impl.b;
                        Bundle buyIntentExtraParams = new Bundle();
                        buyIntentExtraParams.putString("playBillingLibraryVersion", playVersion);

                        // Each extra is added only when set, so with the params built above the
                        // bundle starts with just the playBillingLibraryVersion entry.
                        if (params.e != 0)
                        {
                            buyIntentExtraParams.putInt("prorationMode", params.e);
                        }
                        if (!TextUtils.isEmpty(params.b))
                        {
                            buyIntentExtraParams.putString("accountId", params.b);
                        }
                        if (!TextUtils.isEmpty(params.d))
                        {
                            buyIntentExtraParams.putString("obfuscatedProfileId", params.d);
                        }
                        if (params.g)
                        {
                            buyIntentExtraParams.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(null))
                        {
                            buyIntentExtraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(params.c))
                        {
                            buyIntentExtraParams.putString("oldSkuPurchaseToken", params.c);
                        }
                        if (!TextUtils.isEmpty(null))
                        {
                            buyIntentExtraParams.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null))
                        {
                            buyIntentExtraParams.putString("paymentsPurchaseParams", null);
                        }
                        // enablePendingPurchases needs both impl.k and impl.p_3.
                        if (squashManualAcknowledge && isEnhancedBilling)
                        {
                            buyIntentExtraParams.putBoolean("enablePendingPurchases", true);
                        }

                        // oidTokens, oids, oidTypes and docids get one entry per SKU, empty or 0
                        // when absent, so index i in each refers to the same SKU; skuDetailsTokens
                        // gets only non-empty tokens.
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> oidTokens = new ArrayList<>();
                        ArrayList<String> oids = new ArrayList<>();
                        ArrayList<Integer> oidTypes = new ArrayList<>();
                        ArrayList<String> docids = new ArrayList<>();

                        boolean hasTokenOffers = false;
                        boolean hasOffers = false;
                        boolean hasOfferTypes = false;
                        boolean hasSerializableDocid = false;

                        String accountName;
                        for (i = 0; i < skuDetailsList.size(); ++i)
                        {
                            SkuDetails currentDetails = skuDetailsList.get(i);
                            if (!currentDetails.b.optString("skuDetailsToken").isEmpty())
                            {
                                skuDetailsTokens.add(currentDetails.b.optString("skuDetailsToken"));
                            }

                            // oidToken stays empty when currentDetails.a is not valid JSON,
                            // because the parse error is swallowed.
                            String oidToken = "";

                            String validationJsonStr = currentDetails.a;
                            try
                            {
                                JSONObject validationJson = new JSONObject(validationJsonStr);
                                oidToken = validationJson.optString("offer_id_token");
                            }
                            catch (JSONException e)
                            {
                                // ignore
                            }

                            String oid = currentDetails.b.optString("offer_id");
                            int oidType = currentDetails.b.optInt("offer_type");
                            accountName = currentDetails.b.optString("serializedDocid");
                            oidTokens.add(oidToken);
                            // Each has-flag turns true once any SKU carries a non-empty or
                            // non-zero value, and it decides below whether its whole list is sent.
                            hasTokenOffers |= !TextUtils.isEmpty(oidToken);
                            oids.add(oid);
                            hasOffers |= !TextUtils.isEmpty(oid);
                            oidTypes.add(oidType);
                            hasOfferTypes |= oidType != 0;
                            hasSerializableDocid |= !TextUtils.isEmpty(accountName);
                            docids.add(accountName);
                        }
                        if (!skuDetailsTokens.isEmpty())
                        {
                            buyIntentExtraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        // Offer tokens need impl.m. Otherwise p.h is recorded, and break
                        // launchFlow skips straight to the status update.
                        if (hasTokenOffers && !impl.m)
                        {
                            result = p.h;
                            impl.d(result);
                            break launchFlow;
                        }
                        else
                        {
                            if (hasTokenOffers)
                            {
                                buyIntentExtraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", oidTokens);
                            }
                            if (hasOffers)
                            {
                                buyIntentExtraParams.putStringArrayList("SKU_OFFER_ID_LIST", oids);
                            }
                            if (hasOfferTypes)
                            {
                                buyIntentExtraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", oidTypes);
                            }
                            if (hasSerializableDocid)
                            {
                                buyIntentExtraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docids);
                            }
                            boolean hasSkuPackageName = false;
                            // hasSkuPackageName also feeds the api_type choice below.
                            if (!TextUtils.isEmpty(skuDetails.c()))
                            {
                                buyIntentExtraParams.putString("skuPackageName", skuDetails.c());
                                hasSkuPackageName = true;
                            }
                            if (!TextUtils.isEmpty(null))
                            {
                                buyIntentExtraParams.putString("accountName", null);
                            }
                            // Items after the first go as parallel name and type lists; the first
                            // item is passed in the b0 call itself.
                            if (skuDetailsList.size() > 1)
                            {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);

                                for (int i2 = 1; i2 < skuDetailsList.size(); ++i2)
                                {
                                    SkuDetails additionalSkuDetails = skuDetailsList.get(i2);
                                    accountName = additionalSkuDetails.a();
                                    additionalSkus.add(accountName);
                                    String additionalSkuType = additionalSkuDetails.b();
                                    additionalSkuTypes.add(additionalSkuType);
                                }

                                buyIntentExtraParams.putStringArrayList("additionalSkus", additionalSkus);
                                buyIntentExtraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }

                            // PROXY_PACKAGE is read from the launching activity's intent, and an
                            // unknown package gets the version text "package not found" instead of
                            // failing.
                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE")))
                            {
                                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                buyIntentExtraParams.putString("proxyPackage", proxyPackage);

                                try
                                {
                                    buyIntentExtraParams.putString("proxyPackageVersion", impl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    buyIntentExtraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            int api_type;
                            // The checks run in order: impl.n with a package name comes first,
                            // then impl.k, then params.g picks 7 or 6. With params.g false here,
                            // the last case gives 6.
                            if (impl.n && hasSkuPackageName)
                            {
                                api_type = 15;
                            }
                            else if (impl.k)
                            {
                                api_type = 9;
                            }
                            else
                            {
                                api_type = params.g ? 7 : 6;
                            }

                            callable = impl.f(new b0(impl, api_type, skuDetails, sku, params, buyIntentExtraParams), 5000L, (Runnable) null, impl.c);
                        }
                    }

                    try
                    {
                        // Blocks the calling thread for up to 5000 ms waiting for the bundle. A
                        // timeout or cancellation lands in the first catch and any other exception
                        // in the second.
                        Bundle buyIntentBundle = (Bundle) callable.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = a_2.a(buyIntentBundle, "BillingClient");
                        String debugMessage = a_2.d(buyIntentBundle, "BillingClient");

                        // A non-zero code from the bundle becomes a new g_2 holding the code and
                        // debug message, which is recorded through impl.d and returned as result.
                        if (responseCode != 0)
                        {
                            a_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            g_2 billingResult = new g_2();
                            billingResult.a = responseCode;
                            billingResult.b = debugMessage;
                            impl.d(billingResult);
                            result = billingResult;
                        }
                        else
                        {
                            // On success the BUY_INTENT PendingIntent is handed to
                            // ProxyBillingActivity, started from the caller's activity; the
                            // purchase outcome is not known at this point.
                            Intent proxyActivity = new Intent(activity, ProxyBillingActivity.class);
                            PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                            proxyActivity.putExtra("BUY_INTENT", buyIntent);
                            activity.startActivity(proxyActivity);
                            result = p.k;
                        }
                    }
                    catch (TimeoutException | CancellationException e)
                    {
                        // Both catches end in a result rather than a thrown error: p.m for a
                        // timeout and p.l for anything else, each also recorded through impl.d.
                        a_2.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skuString + "; try to reconnect");
                        result = p.m;
                        impl.d(result);
                    }
                    catch (Exception e)
                    {
                        a_2.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skuString + "; try to reconnect");
                        result = p.l;
                        impl.d(result);
                    }
                }
            }
        }

        // Every branch of launchFlow assigns result, so it is always set here. For example, a code
        // of 7 gives the message "Launch billing flow failed 7".
        if (result.a != 0)
        {
            setStatusMessage("Launch billing flow failed " + result.a);
        }
        else
        {
            setStatusMessage("Ok");
        }
    }

    // Helper getter
    public String getProductName()
    {
        // Any state other than PAID, including FREE, gives the free name.
        if (premiumState != PurchaseType.PAID) { return "Arrows - Free"; }
        return "Arrows - Premium";
    }
}
