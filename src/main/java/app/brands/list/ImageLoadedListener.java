package app.brands.list;

import app.arrows.data.BrandParcel;
import d.d.a.b.n.f_2;
import d.d.c.e0.h_2;

/**
 * Success listener for a brand image's metadata lookup, started from BrandsAdapter.o().
 */
public final class ImageLoadedListener
  implements f_2
{
  public final BrandsAdapter adapter;
  public final BrandParcel brand;
  public final BrandsAdapter.BrandViewHolder holder;
  
  public ImageLoadedListener(BrandsAdapter paramBrandsAdapter, BrandParcel paramBrandParcel, BrandsAdapter.BrandViewHolder paramBrandViewHolder)
  {
    adapter = paramBrandsAdapter;
    brand = paramBrandParcel;
    holder = paramBrandViewHolder;
  }
  
  @Override
  public final void c(Object paramObject)
  {
    BrandsAdapter localBrandsAdapter = adapter;
    BrandParcel localBrandParcel = brand;
    BrandsAdapter.BrandViewHolder localBrandViewHolder = holder;
    h_2 metadata = (h_2)paramObject;
    // Caching under the filename before binding means later binds of this brand skip the storage
    // lookup.
    localBrandsAdapter.imageCache.put(localBrandParcel.brandData.imageFilename, metadata);
    // bindImage returns early if this holder has no binding.
    localBrandsAdapter.bindImage(localBrandViewHolder, metadata);
  }
}
