/*
 * Runnable that hands the database, the brand, series and shaft lists to a new DataSeeder and runs
 * it through the database's runInTransaction. The lists are stored as given and are read only when
 * run is called.
 */
package app.arrows.data;

import com.caldatro.arrows.repository.db.MyDatabase;

import java.util.List;

public final class TransactionRunnable implements Runnable {
  public final MyDatabase database;
  public final List brands;
  public final List series;
  public final List shafts;

  public TransactionRunnable(final MyDatabase database, final List brands, final List series, final List shafts) {
    this.database = database;
    this.brands = brands;
    this.series = series;
    this.shafts = shafts;
  }

  @Override
  public final void run() {
    this.database.runInTransaction(new DataSeeder(this.database, this.brands, this.series, this.shafts));
  }
}
