/*
 * Inserts the brand, series and shaft lists into their three tables when run, in that order, each
 * through its own DAO insertAll call; as a Runnable it can be handed to an executor.
 */
package app.arrows.data;

import com.caldatro.arrows.repository.db.MyDatabase;

import java.util.List;

public final class DataSeeder implements Runnable {
    public final MyDatabase database;
    public final List brands;
    public final List series;
    public final List shafts;

    @Override
    public final void run() {
        database.brandDao().insertAll(brands);
        database.serieDao().insertAll(series);
        database.shaftDao().insertAll(shafts);
    }

    public DataSeeder(MyDatabase database, List brands, List series, List shafts) {
        this.database = database;
        this.brands = brands;
        this.series = series;
        this.shafts = shafts;
    }
}
