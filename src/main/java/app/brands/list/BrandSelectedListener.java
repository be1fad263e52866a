package app.brands.list;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.ui.brands.BrandsFragment;

import app.arrows.data.BrandEntity;
import app.arrows.data.BrandParcel;
import app.arrows.viewmodel.ArrowsRepository;

/**
 * Stores a brand's selected flag when its card checkbox toggles.
 */
public final class BrandSelectedListener implements CompoundButton.OnCheckedChangeListener {

  public final BrandsAdapter.BrandViewHolder holder;
  public final BrandsAdapter.BrandsAdapterHost host;

  public BrandSelectedListener(BrandsAdapter.BrandViewHolder holder, BrandsAdapter.BrandsAdapterHost host) {
    this.holder = holder;
    this.host = host;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // With no host, nothing is read or stored.
    if (host != null) {
      int position = holder.getAdapterPosition();
      // No position while the list is laid out anew: the tap has no brand
      if (position == RecyclerView.NO_POSITION) return;
      boolean checked = buttonView.isChecked();
      // The host is cast to BrandsFragment; any other host type fails here.
      BrandParcel brand = ((BrandsFragment) host).adapter.brands.get(position);
      BrandEntity brandData = brand.brandData;
      // Only store the brand when its selection actually changed
      if (brandData.selected != checked) {
        // Binding calls setChecked with the stored value, which also fires this listener. The
        // equality test above keeps that from writing to the database.
        brandData.selected = checked;
        ArrowsRepository repository = ArrowsRepository.instance;
        // Room refuses the main thread: the update runs on the repository's io executor
        repository.executors.ioExecutor.execute(() -> repository.database.brandDao().update(brandData));
      }
    }
  }
}
