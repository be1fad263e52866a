/*
 * Holds catalog and settings state as LiveData: the constructor wires the brand, series and shaft
 * queries into the repository's LiveData through forwarding observers, restores the bow setup and
 * filter from default SharedPreferences, then observes those two values to write each new one
 * back. It listens for billing changes and asks the database to upgrade when a paid purchase is
 * reported. Helpers post status events and select a series by id. Since setValue is used
 * throughout, the constructor and helpers must run on the main thread.
 */
package app.arrows.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.caldatro.arrows.repository.db.MyDatabase;

import app.billing.BillingManager;
import app.billing.PurchaseType;
import app.observers.AppExecutors;
import app.arrows.data.BowType;
import app.arrows.data.BrandParcel;
import app.arrows.data.CatalogEntry;
import app.arrows.data.SerieShaftItem;

import java.util.List;
import java.util.Objects;

/**
 * Provides the data objects.
 */
@SuppressWarnings("WeakerAccess")
public class ArrowsRepository implements BillingManager.BillingListener
{
    public static volatile ArrowsRepository instance;

    public final MyDatabase database;
    public final SharedPreferences prefs;
    public final AppExecutors executors;

    public final MutableLiveData<List<BrandParcel>>       brands      = new MutableLiveData<>();
    public final MutableLiveData<List<CatalogEntry>>      series      = new MutableLiveData<>();
    public final MutableLiveData<List<SerieShaftItem>>    shafts      = new MutableLiveData<>();
    public final MutableLiveData<BowSetup>                bowSetup    = new MutableLiveData<>();
    public final MutableLiveData<FilterSettings>          filter      = new MutableLiveData<>();
    public final MutableLiveData<CatalogEntry>            selectedSerie  = new MutableLiveData<>();
    public final MutableLiveData<SerieShaftItem>          selectedShaft  = new MutableLiveData<>();
    public final MutableLiveData<StatusEvent>             status      = new MutableLiveData<>();

    public ArrowsRepository(final Context context, final AppExecutors executors)
    {
        // A null argument fails here, before any preferences or database are opened.
        Objects.requireNonNull(context);
        Objects.requireNonNull(executors);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        database = MyDatabase.getInstance(context);
        this.executors = executors;

        // observeForever attaches these observers without a lifecycle owner, so database updates
        // keep flowing in even when no screen observes; nothing here removes them.
        database.brandDao().loadAllBrands().observeForever(new BrandsObserver(this));
        database.serieDao().loadAllSeries().observeForever(new SeriesObserver(this));
        database.shaftDao().loadAllShafts().observeForever(new ShaftsObserver(this));

        // restore persisted field values for bow setup
        final BowSetup bs = new BowSetup();
        Objects.requireNonNull(prefs);
        // Preferences hold floats, which widen to double here. A field is replaced, and the setup
        // marked dirty, only when the stored value differs, so the next computeSpine() recomputes.
        final double recurveDrawWeight = prefs.getFloat("bowsetup.recurveDrawWeight", 40.0f);
        if (bs.recurveDrawWeight != recurveDrawWeight)
        {
            bs.recurveDrawWeight = recurveDrawWeight;
            bs.dirty.set(true);
        }
        final double compoundDrawWeight = prefs.getFloat("bowsetup.compoundDrawWeight", 40.0f);
        if (bs.compoundDrawWeight != compoundDrawWeight)
        {
            bs.compoundDrawWeight = compoundDrawWeight;
            bs.dirty.set(true);
        }
        // setArrowLength marks the setup dirty itself when the value changes; BowSetup starts at
        // -1, so a stored or default 28 always differs.
        bs.setArrowLength(prefs.getFloat("bowsetup.arrowLength", 28.0f));
        // BowSetup already starts at 250, so with no stored value this is the one comparison that
        // leaves its field untouched.
        final double ataSpeed = prefs.getFloat("bowsetup.ataSpeed", 250.0f);
        if (bs.ataSpeed != ataSpeed)
        {
            bs.ataSpeed = ataSpeed;
            bs.dirty.set(true);
        }
        final double measuredSpeed = prefs.getFloat("bowsetup.measuredSpeed", 300.0f);
        if (bs.measuredSpeed != measuredSpeed)
        {
            bs.measuredSpeed = measuredSpeed;
            bs.dirty.set(true);
        }
        // shaftLength is read from the arrowsetup.drawWeight key, the same key storeBowSetup
        // writes it to, so the value round-trips.
        final double shaftLength = prefs.getFloat("arrowsetup.drawWeight", 28.0f);
        if (bs.shaftLength != shaftLength)
        {
            bs.shaftLength = shaftLength;
            bs.dirty.set(true);
        }
        final double pointWeight = prefs.getFloat("arrowsetup.pointWeight", 100.0f);
        if (bs.pointWeight != pointWeight)
        {
            bs.pointWeight = pointWeight;
            bs.dirty.set(true);
        }
        final double vanesWeight = prefs.getFloat("arrowsetup.vanesWeight", 10.0f);
        if (bs.vanesWeight != vanesWeight)
        {
            bs.vanesWeight = vanesWeight;
            bs.dirty.set(true);
        }
        final double nockWeight = prefs.getFloat("arrowsetup.nockWeight", 5.0f);
        if (bs.nockWeight != nockWeight)
        {
            bs.nockWeight = nockWeight;
            bs.dirty.set(true);
        }
        final double wrapWeight = prefs.getFloat("arrowsetup.wrapWeight", .0f);
        if (bs.wrapWeight != wrapWeight)
        {
            bs.wrapWeight = wrapWeight;
            bs.dirty.set(true);
        }

        // Maps the ordinal written by storeBowSetup: 0 is RECURVE, 1 is COMPOUND, and any other
        // stored number leaves BowSetup's default RECURVE. Restore matches what was stored only
        // while BowType's first two constants are RECURVE then COMPOUND.
        final int bowTypeOrdinal = prefs.getInt("bowsetup.bowType", 0);
        switch (bowTypeOrdinal)
        {
            case 0: bs.setBowType(BowType.RECURVE);
                break;
            case 1: bs.setBowType(BowType.COMPOUND);
                break;
        }
        // Set before the store observer is attached below; observeForever then delivers this
        // current value at once, so the restored setup is written straight back to preferences.
        bowSetup.setValue(bs);

        // restore persisted field values for filter
        final FilterSettings fs = new FilterSettings();
        Objects.requireNonNull(prefs);
        fs.bigDiameter = prefs.getBoolean("filter.diam.big", false);
        fs.smallDiameter = prefs.getBoolean("filter.diam.small", false);
        fs.vegasDiameter = prefs.getBoolean("filter.diam.vegas", false);
        fs.constructionA = prefs.getBoolean("filter.constr.a", false);
        fs.constructionC = prefs.getBoolean("filter.constr.c", false);
        fs.constructionAC = prefs.getBoolean("filter.constr.ac", false);
        fs.costFrom = prefs.getInt("filter.cost.from", 0);
        fs.costTo = prefs.getInt("filter.cost.to", 5);
        filter.setValue(fs);

        // persist the bow setup and the filter under the keys they are restored from
        bowSetup.observeForever(this::storeBowSetup);
        filter.observeForever(this::storeFilter);

        // receive if billing state changes
        BillingManager.getOrCreateInstance(context).addListener(this);
    }

    /** Writes the bow setup to the preferences under the keys the constructor reads. */
    public void storeBowSetup(final BowSetup bs)
    {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // doubles are narrowed to float to match the getFloat reads in the constructor.
        prefs.edit()
                .putFloat("bowsetup.recurveDrawWeight", (float) bs.recurveDrawWeight)
                .putFloat("bowsetup.compoundDrawWeight", (float) bs.compoundDrawWeight)
                .putFloat("bowsetup.arrowLength", (float) bs.arrowLength)
                .putFloat("bowsetup.ataSpeed", (float) bs.ataSpeed)
                .putFloat("bowsetup.measuredSpeed", (float) bs.measuredSpeed)
                .putFloat("arrowsetup.drawWeight", (float) bs.shaftLength)
                .putFloat("arrowsetup.pointWeight", (float) bs.pointWeight)
                .putFloat("arrowsetup.vanesWeight", (float) bs.vanesWeight)
                .putFloat("arrowsetup.nockWeight", (float) bs.nockWeight)
                .putFloat("arrowsetup.wrapWeight", (float) bs.wrapWeight)
                .putInt("bowsetup.bowType", bs.bowType.ordinal())
                .apply();
    }

    /** Writes the filter to the preferences under the keys the constructor reads. */
    public void storeFilter(final FilterSettings fs)
    {
        // Same keys as the constructor's filter reads; apply() returns without waiting for the
        // disk write.
        prefs.edit()
                .putBoolean("filter.diam.big", fs.bigDiameter)
                .putBoolean("filter.diam.small", fs.smallDiameter)
                .putBoolean("filter.diam.vegas", fs.vegasDiameter)
                .putBoolean("filter.constr.a", fs.constructionA)
                .putBoolean("filter.constr.c", fs.constructionC)
                .putBoolean("filter.constr.ac", fs.constructionAC)
                .putInt("filter.cost.from", fs.costFrom)
                .putInt("filter.cost.to", fs.costTo)
                .apply();
    }

    @Override
    public void onStatusMessage(final String message)
    {
    }

    @Override
    public void onConnectionStateChanged(final BillingManager.ConnectionState state)
    {
    }

    @Override
    public void onPremiumStateChanged(final PurchaseType purchaseType)
    {
        // Only a PAID purchase triggers the database upgrade, run with the shared executors; other
        // purchase types, like the two callbacks above, cause nothing.
        if (purchaseType == PurchaseType.PAID)
        {
            database.onUpgradeToPaid(executors);
        }
    }

    /** Posts a status event to the observers of {@link #status}. */
    public void postStatus(final boolean success, final String message)
    {
        // setValue notifies every active observer even when the message repeats, and must be
        // called on the main thread.
        status.setValue(new StatusEvent(success, message));
    }

    public void selectSerie(final String serieId)
    {
        // A null id, or no series with the same id characters, clears the selection; otherwise the
        // first matching entry is selected.
        if (serieId != null)
        {
            for (final CatalogEntry catalogData : series.getValue())
            {
                if (catalogData.serieData.id.contentEquals(serieId))
                {
                    selectedSerie.setValue(catalogData);
                    return;
                }
            }
        }
        selectedSerie.setValue(null);
    }
}
