/*
 * Tests the DAOs against the real MyDatabase singleton of the test application. Writes run on a
 * helper thread through inBackground. Reads go through load, which waits for a query LiveData's
 * first value, and find picks a row by its id. The first test stores one brand, serie and shaft
 * and checks the joins and an update. The second checks the enum fallbacks and a serie whose brand
 * row does not exist.
 */
package app.arrows.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.repository.db.MyDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/**
 * The DAOs on Room 2.3, through the app's own database: rows stored as the app stores
 * them (TransactionRunnable, DataSeeder) read back joined; BrandDao.update; the enum fallbacks.
 */
public class DaoTest extends AppTestCase
{
    /** Runs the work off the main thread (Room refuses it there) and waits for it. */
    public static void inBackground(Runnable work) throws Exception
    {
        // The task has no result, so null is its value.
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Thread(task).start();
        // get rethrows a failure inside the work as an ExecutionException, which fails the test;
        // after 20 seconds it throws TimeoutException instead.
        task.get(20, TimeUnit.SECONDS);
    }

    /** The first value a fresh query LiveData delivers: the database as it is now. */
    public static <T> T load(LiveData<T> liveData)
    {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        liveData.observeForever(observer);
        // Waits until the observer has been handed a non-null value.
        idleUntil(() -> value.get() != null);
        // Removed so later writes do not keep updating this reference.
        liveData.removeObserver(observer);
        return value.get();
    }

    /**
     * Linear search by key. A missing row fails with the key it looked for, not with a
     * NullPointerException later.
     */
    private static <T, K> T find(List<T> items, Function<T, K> key, K wanted)
    {
        for (T item : items)
        {
            if (wanted.equals(key.apply(item)))
            {
                return item;
            }
        }
        throw new AssertionError("not found: " + wanted);
    }

    @Test
    public void seededRowsReadBackJoinedAndBrandUpdateIsStored() throws Exception
    {
        // The singleton may also hold the asset catalog or rows from the other test, so rows are
        // found by id, not by position.
        MyDatabase database = MyDatabase.getInstance(RuntimeEnvironment.getApplication());
        BrandEntity brand = new BrandEntity();
        brand.id = "t_brand";
        brand.name = "Test Brand";
        brand.url = "www.example.com/test";
        Serie serie = new Serie();
        serie.id = "t_serie";
        serie.name = "Test Serie";
        serie.brandId = brand.id;
        serie.shapeType = ShapeType.TAPERED_REAR;
        serie.constructionType = ConstructionType.ALUMINUM_CORE_CARBON_OUTSIDE;
        serie.levelType = LevelType.PRO;
        serie.cost = 4;
        serie.competitions = 24;
        ShaftEntity shaft = new ShaftEntity();
        shaft.id = "t_shaft";
        shaft.serieId = serie.id;
        shaft.spineValue = 0.6f;
        shaft.minPoint = 80;
        shaft.weightPerInch = 7.5f;
        // TransactionRunnable is itself the Runnable, stored exactly as the app stores catalogs.
        inBackground(new TransactionRunnable(database, Collections.singletonList(brand),
                Collections.singletonList(serie), Collections.singletonList(shaft)));

        BrandEntity storedBrand = find(load(database.brandDao().loadAllBrands()), b -> b.brandData.id, brand.id).brandData;
        assertEquals("www.example.com/test", storedBrand.url);
        // The test never sets brand.selected, yet the stored row reads back as true.
        assertEquals(true, storedBrand.selected);

        CatalogEntry entry = find(load(database.serieDao().loadAllSeries()), e -> e.serieData.id, serie.id);
        assertEquals("Test Brand", entry.brandData.name);
        assertSame(ShapeType.TAPERED_REAR, entry.serieData.shapeType);
        assertSame(ConstructionType.ALUMINUM_CORE_CARBON_OUTSIDE, entry.serieData.constructionType);
        assertSame(LevelType.PRO, entry.serieData.levelType);
        assertEquals(4, entry.serieData.cost);
        assertEquals(24, entry.serieData.competitions);

        SerieShaftItem item = find(load(database.shaftDao().loadAllShafts()), i -> i.shaftData.id, shaft.id);
        assertEquals("Test Serie", item.serieData.name);
        assertSame(ShapeType.TAPERED_REAR, item.serieData.shapeType);
        // A delta of 0 needs exact equality, which holds because the same float goes in and comes
        // out.
        assertEquals(0.6f, item.shaftData.spineValue, 0f);
        // minPoint is a boxed Integer, so the expected value is boxed too.
        assertEquals(Integer.valueOf(80), item.shaftData.minPoint);
        assertEquals(7.5f, item.shaftData.weightPerInch, 0f);

        // The row read back is changed and written with update, which finds it by its key.
        storedBrand.selected = false;
        inBackground(() -> database.brandDao().update(storedBrand));
        assertFalse(find(load(database.brandDao().loadAllBrands()), b -> b.brandData.id, brand.id).brandData.selected);
        // the serie's joined brand is read from the same row
        assertFalse(find(load(database.serieDao().loadAllSeries()), e -> e.serieData.id, serie.id).brandData.selected);
    }

    /** Unknown or missing kinds are stored and read as NO_INFO, never null. */
    @Test
    public void unknownKindsFallBackToNoInfo() throws Exception
    {
        // Codes outside each enum, here 9, -1 and 7, map to NO_INFO.
        assertSame(ShapeType.NO_INFO, ShapeType.valueOf(9));
        assertSame(ConstructionType.NO_INFO, ConstructionType.valueOf(-1));
        assertSame(LevelType.NO_INFO, LevelType.valueOf(7));

        MyDatabase database = MyDatabase.getInstance(RuntimeEnvironment.getApplication());
        Serie serie = new Serie();
        serie.id = "t_plain";
        // No brand with this id exists; the insert still succeeds, and the join below gives null
        // brandData.
        serie.brandId = "no_such_brand";
        // The null kinds written here are expected back as NO_INFO, not null.
        serie.shapeType = null;
        serie.constructionType = null;
        serie.levelType = null;
        inBackground(() -> database.serieDao().insertAll(Collections.singletonList(serie)));
        CatalogEntry entry = find(load(database.serieDao().loadAllSeries()), e -> e.serieData.id, serie.id);
        assertSame(ShapeType.NO_INFO, entry.serieData.shapeType);
        assertSame(ConstructionType.NO_INFO, entry.serieData.constructionType);
        assertSame(LevelType.NO_INFO, entry.serieData.levelType);
        assertEquals(null, entry.brandData);
    }
}
