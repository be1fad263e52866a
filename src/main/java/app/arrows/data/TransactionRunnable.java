package app.arrows.data;

import com.caldatro.arrows.repository.db.MyDatabase;

import java.util.List;

public final class TransactionRunnable implements Runnable {
  public final MyDatabase database;
  public final List firstList;
  public final List secondList;
  public final List thirdList;

  public TransactionRunnable(final MyDatabase database, final List firstList, final List secondList, final List thirdList) {
    this.database = database;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }

  @Override
  public final void run() {
    // Passes the database and the three lists, in this order, to DataSeeder and runs it through
    // runInTransaction.
    this.database.runInTransaction(new DataSeeder(this.database, this.firstList, this.secondList, this.thirdList));
  }
}
