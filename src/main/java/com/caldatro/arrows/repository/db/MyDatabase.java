/*
 * Holds the Room database singleton and fills it with catalog data. getInstance builds the
 * database once per process. The creation callback runs only when the database file is new, and
 * then queues loading of the bundled JSON catalog on the query executor. onUpgradeToPaid reads a
 * checksum document from Firestore. If the checksum changed, it fetches the three collections at
 * once, turns their documents into entities with toBrands, toSeries and toShafts, and writes them
 * through TransactionRunnable before saving the new checksum and date.
 */
package com.caldatro.arrows.repository.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.arrows.data.BrandDao;
import app.arrows.data.BrandEntity;
import app.arrows.data.ConstructionType;
import app.arrows.data.LevelType;
import app.arrows.data.NoOpFailureCallback;
import app.arrows.data.NoOpFailureHandler;
import app.arrows.data.NoOpFailureListener;
import app.arrows.data.NoOpFailureReceiver;
import app.arrows.data.RemoteDataParser;
import app.arrows.data.Serie;
import app.arrows.data.SerieDao;
import app.arrows.data.ShaftDao;
import app.arrows.data.ShaftEntity;
import app.arrows.data.ShapeType;
import app.arrows.data.SilentFailureListener;
import app.arrows.data.TransactionRunnable;
import app.observers.AppExecutors;
import arrows.data.model.ArrowSerie;
import arrows.data.model.ArrowShaft;
import arrows.data.model.FileChecksum;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The app's Room database (tables BrandEntity, SerieEntity and ShaftEntity); Room builds the
 * generated MyDatabase_Impl. A new database is filled with the evaluation catalog from the
 * assets; the paid upgrade replaces it with the full catalog from Firestore.
 */
@Database(entities = {BrandEntity.class, Serie.class, ShaftEntity.class}, version = 6, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {

    private static final String TAG = "MyDatabase";
    private static final String DATABASE_NAME = "arrows.db";
    private static final String EVALUATION_CATALOG = "catalog.json";

    /** Firestore paths of the full catalog and of the document holding its checksum. */
    private static final String CHECKSUM_DOCUMENT = "database/checksum";
    private static final String BRANDS_COLLECTION = "brands";
    private static final String SERIES_COLLECTION = "series";
    private static final String SHAFTS_COLLECTION = "shafts";

    // volatile makes the double-checked locking in getInstance work: a thread that reads a
    // non-null value sees a fully built database.
    private static volatile MyDatabase instance;

    /** The application context, for the assets and the preferences. */
    private Context context;

    public abstract BrandDao brandDao();

    public abstract SerieDao serieDao();

    public abstract ShaftDao shaftDao();

    public static MyDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (MyDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    final MyDatabase database = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, DATABASE_NAME)
                            .addCallback(new RoomDatabase.Callback() {
                                // Room calls this only when the file is first created, at the
                                // first real access after build, by which time instance below has
                                // been set.
                                @Override
                                public void onCreate(SupportSQLiteDatabase db) {
                                    // the database is still being opened here: seed it afterwards
                                    instance.getQueryExecutor().execute(() -> instance.loadEvaluationCatalog());
                                }
                            })
                            .build();
                    // Set before instance is published, so any thread that gets the instance also
                    // sees the context that loadEvaluationCatalog needs.
                    database.context = context.getApplicationContext();
                    instance = database;
                }
            }
        }
        return instance;
    }

    /** The evaluation catalog file: the entities' fields by name. */
    private static final class Catalog {
        List<BrandEntity> brands;
        List<Serie> series;
        List<ShaftEntity> shafts;
    }

    // Runs on the query executor, off the main thread; it parses the whole asset and hands all
    // three lists to one TransactionRunnable.
    private void loadEvaluationCatalog() {
        try (Reader reader = new InputStreamReader(context.getAssets().open(EVALUATION_CATALOG), StandardCharsets.UTF_8)) {
            final Catalog catalog = new Gson().fromJson(reader, Catalog.class);
            new TransactionRunnable(this, catalog.brands, catalog.series, catalog.shafts).run();
        } catch (IOException e) {
            Log.e(TAG, "evaluation catalog not loaded", e);
        }
    }

    /**
     * Downloads the full catalog when the checksum document differs from the stored checksum, then
     * stores it and records its checksum and date.
     */
    public void onUpgradeToPaid(final AppExecutors executors) {
        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // RemoteDataParser turns the snapshot into the result that is cast to FileChecksum below,
        // on the network executor.
        firestore.document(CHECKSUM_DOCUMENT).get()
                .continueWith(executors.networkExecutor, RemoteDataParser.INSTANCE)
                .addOnSuccessListener(executors.networkExecutor, result -> {
                    final FileChecksum checksum = (FileChecksum) result;
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // Returns without downloading when no checksum comes back or when md5sum
                    // equals the one saved after the last download.
                    if (checksum == null || checksum.md5sum.equals(prefs.getString("PREF_DB_MD5SUM", ""))) {
                        return;
                    }
                    // The three collection reads start at once and run at the same time; each has
                    // its own failure listener.
                    final Task<QuerySnapshot> brands = firestore.collection(BRANDS_COLLECTION).get()
                            .addOnFailureListener(executors.networkExecutor, NoOpFailureCallback.INSTANCE);
                    final Task<QuerySnapshot> series = firestore.collection(SERIES_COLLECTION).get()
                            .addOnFailureListener(executors.networkExecutor, NoOpFailureHandler.INSTANCE);
                    final Task<QuerySnapshot> shafts = firestore.collection(SHAFTS_COLLECTION).get()
                            .addOnFailureListener(executors.networkExecutor, NoOpFailureListener.INSTANCE);
                    // whenAllSuccess succeeds only if all three reads succeed; any failure skips
                    // the write, so the stored catalog and checksum stay as they were.
                    Tasks.whenAllSuccess(brands, series, shafts)
                            .addOnSuccessListener(executors.ioExecutor, snapshots -> {
                                // The database write runs on the I/O executor, with the snapshots
                                // converted right here.
                                new TransactionRunnable(this, toBrands(brands.getResult()),
                                        toSeries(series.getResult()), toShafts(shafts.getResult())).run();
                                // Saved only after the write returns, so if the write throws, the
                                // old checksum stays and a later upgrade downloads again. The date
                                // uses the device's locale format, and commit writes synchronously
                                // on this background thread.
                                prefs.edit()
                                        .putString("PREF_DB_MD5SUM", checksum.md5sum)
                                        .putString("PREF_DB_TIMESTAMP", DateFormat.getDateTimeInstance().format(checksum.updated.toDate()))
                                        .commit();
                            })
                            .addOnFailureListener(executors.networkExecutor, NoOpFailureReceiver.INSTANCE);
                })
                .addOnFailureListener(executors.networkExecutor, SilentFailureListener.INSTANCE);
    }

    private static List<BrandEntity> toBrands(final QuerySnapshot snapshot) {
        final List<BrandEntity> brands = new ArrayList<>();
        for (final DocumentSnapshot document : snapshot.getDocuments()) {
            final BrandEntity brand = document.toObject(BrandEntity.class);
            // The Firestore document id becomes the primary key, replacing any id the document's
            // fields set.
            brand.id = document.getId();
            brands.add(brand);
        }
        return brands;
    }

    // Each field keeps the default from new Serie() when the document lacks it. requireNonNullElse
    // throws when both values are null, so a field whose default is null must be present in the
    // document.
    private static List<Serie> toSeries(final QuerySnapshot snapshot) {
        final List<Serie> series = new ArrayList<>();
        for (final DocumentSnapshot document : snapshot.getDocuments()) {
            final ArrowSerie arrowSerie = document.toObject(ArrowSerie.class);
            // The reference comes from the snapshot, so getDocRef().getId() below is the document
            // id.
            arrowSerie.setDocRef(document.getReference());
            final Serie serie = new Serie();
            serie.id = arrowSerie.getDocRef().getId();
            serie.brandId = arrowSerie.getBrandRef().getId();
            serie.name = Objects.requireNonNullElse(arrowSerie.getName(), serie.name);
            serie.description = Objects.requireNonNullElse(arrowSerie.getDescription(), serie.description);
            serie.imageFilename = Objects.requireNonNullElse(arrowSerie.getImage(), serie.imageFilename);
            // A missing code is passed to valueOf as 0.
            serie.shapeType = ShapeType.valueOf(Objects.requireNonNullElse(arrowSerie.getShape(), 0));
            serie.constructionType = ConstructionType.valueOf(Objects.requireNonNullElse(arrowSerie.getConstruction(), 0));
            serie.cost = Objects.requireNonNullElse(arrowSerie.getCost(), serie.cost);
            serie.levelType = LevelType.valueOf(Objects.requireNonNullElse(arrowSerie.getLevel(), 0));
            serie.competitions = Objects.requireNonNullElse(arrowSerie.getCompetition(), serie.competitions);
            serie.bows = Objects.requireNonNullElse(arrowSerie.getBows(), serie.bows);
            serie.straightness = Objects.requireNonNullElse(arrowSerie.getStraightness(), serie.straightness);
            serie.weightTolerance = Objects.requireNonNullElse(arrowSerie.getWeightTolerance(), serie.weightTolerance);
            series.add(serie);
        }
        return series;
    }

    // Works like toSeries: missing document fields keep ShaftEntity's defaults, and the series
    // link comes from serieRef.
    private static List<ShaftEntity> toShafts(final QuerySnapshot snapshot) {
        final List<ShaftEntity> shafts = new ArrayList<>();
        for (final DocumentSnapshot document : snapshot.getDocuments()) {
            final ArrowShaft arrowShaft = document.toObject(ArrowShaft.class);
            arrowShaft.setDocRef(document.getReference());
            final ShaftEntity shaft = new ShaftEntity();
            shaft.id = arrowShaft.getDocRef().getId();
            shaft.serieId = arrowShaft.getSerieRef().getId();
            shaft.spineNotation = Objects.requireNonNullElse(arrowShaft.getSpineNotation(), shaft.spineNotation);
            shaft.spineValue = Objects.requireNonNullElse(arrowShaft.getSpineValue(), shaft.spineValue);
            shaft.spineCorrectionRecurve = Objects.requireNonNullElse(arrowShaft.getSpineCorrectionRecurve(), shaft.spineCorrectionRecurve);
            shaft.spineCorrectionCompound = Objects.requireNonNullElse(arrowShaft.getSpineCorrectionCompound(), shaft.spineCorrectionCompound);
            shaft.diameter = Objects.requireNonNullElse(arrowShaft.getDiameter(), shaft.diameter);
            shaft.minPoint = Objects.requireNonNullElse(arrowShaft.getMinPoint(), shaft.minPoint);
            shaft.maxPoint = Objects.requireNonNullElse(arrowShaft.getMaxPoint(), shaft.maxPoint);
            shaft.maxTrim = Objects.requireNonNullElse(arrowShaft.getMaxTrim(), shaft.maxTrim);
            shaft.stockLength = Objects.requireNonNullElse(arrowShaft.getStockLength(), shaft.stockLength);
            // The document's weight field fills weightPerInch.
            shaft.weightPerInch = Objects.requireNonNullElse(arrowShaft.getWeight(), shaft.weightPerInch);
            shafts.add(shaft);
        }
        return shafts;
    }
}
