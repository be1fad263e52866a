/*
 * Checks two catalogs. The first is the one a first start loads from the catalog.json asset. The
 * second is the full catalog that switching to the paid state reads from Firestore, whose values
 * are compared with stubs/firestore/catalog.json. assertCatalog checks the join of series to
 * brands and shafts to series against id maps built from each source. settleUpgrade drains the
 * network executor, main looper and io executor, so an upgrade that changes nothing can be awaited
 * without a condition to poll. Further tests check three more things: the stored checksum makes a
 * repeated upgrade write nothing, a failed read changes nothing, and downloaded documents are
 * keyed by their reference.
 */
package com.caldatro.arrows.repository.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.caldatro.arrows.AppTestCase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.arrows.data.BrandEntity;
import app.arrows.data.BrandParcel;
import app.arrows.data.CatalogEntry;
import app.arrows.data.DaoTest;
import app.arrows.data.Serie;
import app.arrows.data.SerieShaftItem;
import app.arrows.data.ShaftEntity;
import app.billing.BillingManager;
import app.billing.PurchaseType;
import arrows.data.model.ArrowSerie;
import arrows.data.model.ArrowShaft;

/**
 * The evaluation catalog of a first start, and the paid upgrade that the billing state
 * starts (ArrowsRepository.onPremiumStateChanged -> MyDatabase.onUpgradeToPaid).
 */
public class MyDatabaseTest extends AppTestCase
{
    private static SharedPreferences prefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets the upgrade's chain of listeners run to its end: network executor, main thread (where
     * Tasks.whenAllSuccess completes), io executor.
     */
    private static void settleUpgrade() throws Exception
    {
        // Each round queues a countdown on both executors, waits up to 20 s for it, then idles the
        // main looper. Three rounds cover the three hops of the upgrade's chain.
        for (int round = 0; round < 3; round++)
        {
            for (Executor executor : new Executor[]{repository().executors.networkExecutor, repository().executors.ioExecutor})
            {
                CountDownLatch latch = new CountDownLatch(1);
                executor.execute(latch::countDown);
                // The test fails here if an executor has not reached the countdown within 20 s.
                assertTrue(latch.await(20, TimeUnit.SECONDS));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Each serie's brand and each shaft's serie are joined and match the ids of the file. */
    private static void assertCatalog(Map<String, String> serieBrands, Map<String, String> shaftSeries)
    {
        List<CatalogEntry> series = repository().series.getValue();
        // Sizes are compared first, so a missing or extra row fails even when every row present
        // matches.
        assertEquals(serieBrands.size(), series.size());
        for (CatalogEntry entry : series)
        {
            // get returns null for an id that is not in the source, so an unknown row fails
            // against its brand id.
            assertEquals(serieBrands.get(entry.serieData.id), entry.serieData.brandId);
            // brandData is the joined brand, and its id must equal the serie's brandId, which
            // shows the join used the right key.
            assertEquals(entry.serieData.brandId, entry.brandData.id);
        }
        List<SerieShaftItem> shafts = repository().shafts.getValue();
        assertEquals(shaftSeries.size(), shafts.size());
        for (SerieShaftItem item : shafts)
        {
            assertEquals(shaftSeries.get(item.shaftData.id), item.shaftData.serieId);
            assertEquals(item.shaftData.serieId, item.serieData.id);
        }
    }

    @Test
    public void firstStartHoldsEvaluationCatalog() throws Exception
    {
        JsonObject catalog;
        // The asset is read as UTF-8 through the application's AssetManager.
        try (Reader reader = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("catalog.json"), StandardCharsets.UTF_8))
        {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Maps go from serie id to brand id and from shaft id to serie id, keyed by the file's id
        // fields. A duplicate id would collapse into one entry and fail the size checks.
        Map<String, String> serieBrands = new HashMap<>();
        for (JsonElement serie : catalog.getAsJsonArray("series"))
        {
            serieBrands.put(serie.getAsJsonObject().get("id").getAsString(), serie.getAsJsonObject().get("brandId").getAsString());
        }
        Map<String, String> shaftSeries = new HashMap<>();
        for (JsonElement shaft : catalog.getAsJsonArray("shafts"))
        {
            shaftSeries.put(shaft.getAsJsonObject().get("id").getAsString(), shaft.getAsJsonObject().get("serieId").getAsString());
        }

        awaitCatalog();
        assertEquals(catalog.getAsJsonArray("brands").size(), repository().brands.getValue().size());
        assertCatalog(serieBrands, shaftSeries);
        // The evaluation catalog sets neither checksum nor timestamp. Both appear only after a
        // paid download.
        assertFalse(prefs().contains("PREF_DB_MD5SUM"));
        assertFalse(prefs().contains("PREF_DB_TIMESTAMP"));
    }

    @Test
    public void paidUpgradeStoresFullCatalogOncePerChecksum() throws Exception
    {
        // The path is relative, so it resolves against the working directory the tests run in.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/firestore/catalog.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The file is keyed by collection name, each holding document id to fields.
        // database/checksum holds md5sum and updated.
        JsonObject checksum = data.getAsJsonObject("database").getAsJsonObject("checksum");
        JsonObject brands = data.getAsJsonObject("brands");
        JsonObject series = data.getAsJsonObject("series");
        JsonObject shafts = data.getAsJsonObject("shafts");
        awaitCatalog();

        // The download ends asynchronously, so the test polls the timestamp preference and the row
        // counts instead of waiting on a call.
        BillingManager.getInstance().setPremiumState(PurchaseType.PAID);
        idleUntil(() -> prefs().contains("PREF_DB_TIMESTAMP") && repository().shafts.getValue().size() == shafts.size()
                && repository().series.getValue().size() == series.size());
        idleUntil(() -> repository().brands.getValue().size() == brands.size());
        assertEquals(checksum.get("md5sum").getAsString(), prefs().getString("PREF_DB_MD5SUM", null));
        // The stored timestamp is the checksum's ISO-8601 updated instant, formatted with the
        // default locale's date-time format. Both sides use that formatter, so the JVM locale does
        // not matter.
        assertEquals(DateFormat.getDateTimeInstance().format(Date.from(Instant.parse(checksum.get("updated").getAsString()))),
                prefs().getString("PREF_DB_TIMESTAMP", null));

        // the models' references became brand and serie ids; the other fields kept their values
        Map<String, String> serieBrands = new HashMap<>();
        for (Map.Entry<String, JsonElement> document : series.entrySet())
        {
            // A reference such as brands/x loses its brands/ prefix, which leaves the brand id the
            // database stores.
            serieBrands.put(document.getKey(), document.getValue().getAsJsonObject().get("brandRef").getAsString().replace("brands/", ""));
        }
        Map<String, String> shaftSeries = new HashMap<>();
        for (Map.Entry<String, JsonElement> document : shafts.entrySet())
        {
            shaftSeries.put(document.getKey(), document.getValue().getAsJsonObject().get("serieRef").getAsString().replace("series/", ""));
        }
        assertCatalog(serieBrands, shaftSeries);
        for (CatalogEntry entry : repository().series.getValue())
        {
            JsonObject arrowSerie = series.getAsJsonObject(entry.serieData.id);
            Serie serie = entry.serieData;
            assertEquals(arrowSerie.get("name").getAsString(), serie.name);
            assertEquals(arrowSerie.get("image").getAsString(), serie.imageFilename);
            // Shape, construction and level are compared through getValue, the int code the file
            // stores.
            assertEquals(arrowSerie.get("shape").getAsInt(), serie.shapeType.getValue());
            assertEquals(arrowSerie.get("construction").getAsInt(), serie.constructionType.getValue());
            assertEquals(arrowSerie.get("level").getAsInt(), serie.levelType.getValue());
            assertEquals(arrowSerie.get("cost").getAsInt(), serie.cost);
            assertEquals(arrowSerie.get("competition").getAsInt(), serie.competitions);
            assertEquals(arrowSerie.get("bows").getAsInt(), serie.bows);
            // A delta of 0 means the floats must survive the conversion exactly.
            assertEquals(arrowSerie.get("straightness").getAsFloat(), serie.straightness, 0f);
            assertEquals(arrowSerie.get("weightTolerance").getAsFloat(), serie.weightTolerance, 0f);
        }
        for (SerieShaftItem item : repository().shafts.getValue())
        {
            JsonObject arrowShaft = shafts.getAsJsonObject(item.shaftData.id);
            ShaftEntity shaft = item.shaftData;
            assertEquals(arrowShaft.get("spineValue").getAsFloat(), shaft.spineValue, 0f);
            // The file's weight field is stored as weightPerInch.
            assertEquals(arrowShaft.get("weight").getAsFloat(), shaft.weightPerInch, 0f);
            assertEquals(arrowShaft.get("stockLength").getAsFloat(), shaft.stockLength, 0f);
            // The point limits are cast to int to compare with the file's integer values.
            assertEquals(arrowShaft.get("minPoint").getAsInt(), (int) shaft.minPoint);
            assertEquals(arrowShaft.get("maxPoint").getAsInt(), (int) shaft.maxPoint);
            assertEquals(arrowShaft.get("diameter").getAsFloat(), shaft.diameter, 0f);
            assertEquals(arrowShaft.get("spineNotation").getAsString(), shaft.spineNotation);
        }

        // a second upgrade with the same checksum writes nothing: the unticked brand and the
        // marked stamp stay
        BrandEntity brand = repository().brands.getValue().get(0).brandData;
        // Any rewrite would overwrite an unticked brand and a marked timestamp, so both surviving
        // shows that nothing was written.
        brand.selected = false;
        DaoTest.inBackground(() -> repository().database.brandDao().update(brand));
        // commit writes synchronously, unlike apply, so the marker is stored before the upgrade
        // starts.
        prefs().edit().putString("PREF_DB_TIMESTAMP", "marker").commit();
        BillingManager.getInstance().setPremiumState(PurchaseType.PAID);
        // No preference changes on this path, so the executors are drained instead of polling a
        // condition.
        settleUpgrade();
        assertEquals("marker", prefs().getString("PREF_DB_TIMESTAMP", null));
        for (BrandParcel parcel : DaoTest.load(repository().database.brandDao().loadAllBrands()))
        {
            // Only the unticked brand may be unselected. Every other brand must still be selected.
            assertEquals(!parcel.brandData.id.equals(brand.id), parcel.brandData.selected);
        }
    }

    /** A Firestore read that fails (no data file) leaves the database and the preferences as they were. */
    @Test
    public void failedReadLeavesDatabaseAndPreferences() throws Exception
    {
        awaitCatalog();
        int brands = repository().brands.getValue().size();
        int shafts = repository().shafts.getValue().size();
        // Pointing the data property at a file that does not exist makes the Firestore read fail.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, new File("target/no-such-catalog.json").getAbsolutePath());
        try
        {
            BillingManager.getInstance().setPremiumState(PurchaseType.PAID);
            settleUpgrade();
        }
        finally
        {
            // The property is cleared in finally, so later tests read the default data even when
            // the upgrade throws.
            System.clearProperty(FirebaseFirestore.DATA_PROPERTY);
        }
        assertFalse(prefs().contains("PREF_DB_MD5SUM"));
        assertFalse(prefs().contains("PREF_DB_TIMESTAMP"));
        // Counts are read straight from the DAOs, so they reflect what is stored, not the
        // repository's lists.
        assertEquals(brands, DaoTest.load(repository().database.brandDao().loadAllBrands()).size());
        assertEquals(shafts, DaoTest.load(repository().database.shaftDao().loadAllShafts()).size());
    }

    @Test
    public void downloadedDocumentsOfOneReferenceAreOneKey()
    {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Set<Object> documents = new HashSet<>();
        // Two rounds make two objects per reference. A set size of 2 means equal references give
        // equal objects with equal hashes, while a serie and a shaft stay distinct.
        for (int i = 0; i < 2; i++)
        {
            ArrowSerie serie = new ArrowSerie();
            serie.setDocRef(firestore.document("series/nw_carbon"));
            documents.add(serie);
            ArrowShaft shaft = new ArrowShaft();
            shaft.setDocRef(firestore.document("shafts/nw_carbon_500"));
            documents.add(shaft);
        }
        assertEquals(2, documents.size());
    }
}
