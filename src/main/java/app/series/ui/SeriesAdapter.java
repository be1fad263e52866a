/*
 * Binds catalog entries to serie cards in a RecyclerView: each card shows brand and serie names,
 * an HTML description, shape, construction, cost marks, competition icons and a header image.
 * Header images come from Firebase Storage in two steps. A bind looks up the image's metadata, the
 * success listener caches it by filename, and loadImage hands the reference to Glide. The metadata
 * cache, the entry list and the host are shared by the adapter, its holders and the listeners. A
 * tap on a card selects its serie in the repository and navigates to the serie info screen.
 */
package app.series.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.data.CatalogEntry;
import app.arrows.data.ConstructionType;
import app.ui.binding.CardSerieBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainApplication;
import com.caldatro.arrows.ui.series.SeriesFragment;


import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.rating.GlideApp;
import java.util.Objects;
import java.util.concurrent.Executor;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {
    /**
     * Maps filename to storage metadata and is filled by ImageLoadSuccessListener. It lives only
     * as long as this adapter, and it is touched only on the main thread, because binds and both
     * listeners run there.
     */
    public final Map<String, StorageMetadata> imageCache = new HashMap();
    /**
     * Entries in display order; holder positions index into this list, and a null list gives a
     * count of zero and no binding.
     */
    public final List<CatalogEntry> series;
    public final SeriesHost host;
    public final StorageReference storage;

    /**
     * A marker type with no methods; onClick casts it to SeriesFragment, so a host of any other
     * type fails there with a ClassCastException.
     */
    public interface SeriesHost {
    }

    /**
     * Holds one card's binding and routes taps on the whole card view to the host.
     */
    public static class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final CardSerieBinding binding;
        public final SeriesHost host;

        public SeriesViewHolder(View view, SeriesHost seriesHost) {
            super(view);
            this.host = seriesHost;
            this.binding = CardSerieBinding.bind(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            SeriesHost seriesHost = this.host;
            if (seriesHost != null) {
                int adapterPosition = getAdapterPosition();
                // No position while the list is laid out anew: the tap has no serie
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // The host must be a SeriesFragment. The entry is read from the fragment's current
                // adapter, not from the adapter that created this holder.
                SeriesFragment fragment = (SeriesFragment) seriesHost;
                SeriesAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    CatalogEntry catalogEntry = adapter.series.get(adapterPosition);
                    // The selected shaft is cleared before the new serie is selected, so no shaft
                    // from an earlier choice stays selected alongside it.
                    ArrowsRepository.instance.selectedShaft.setValue(null);
                    ArrowsRepository.instance.selectSerie(catalogEntry.serieData.id);
                    Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_serieinfo, null, null);
                }
            }
        }

        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View view) {
            // A long press is consumed whenever there is a host, which also keeps it from turning
            // into a click; without a host it returns false.
            if (this.host == null) {
                return false;
            }
            return true;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ViewHolder
        public String toString() {
            // Appends the serie name shown on the card to the default description.
            return super.toString() + " '" + this.binding.serie.getText() + "'";
        }
    }

    public SeriesAdapter(List<CatalogEntry> list, SeriesHost seriesHost) {
        this.series = list;
        // Root reference of the storage bucket; image references are built below it, under the
        // "shafts" folder.
        this.storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://storage-bucket.example");
        this.host = seriesHost;
    }

    /**
     * Makes the header image visible and, only when MainApplication.canLoadImages allows it for
     * this context, has Glide load the image behind the metadata's reference; a holder without a
     * binding is left untouched.
     */
    public final void loadImage(SeriesViewHolder seriesViewHolder, StorageMetadata storageMetadata) {
        CardSerieBinding binding = seriesViewHolder.binding;
        if (binding == null) {
            return;
        }
        Context context = binding.description.getContext();
        seriesViewHolder.binding.headerImage.setVisibility(View.VISIBLE);
        if (MainApplication.canLoadImages(context)) {
            // The signature keys Glide's cache on the metadata's updated time, so a file replaced
            // in storage gets a new key and is fetched again rather than served from cache. A
            // failed load shows the no_arrow drawable.
            GlideApp.with(context).load(storageMetadata.getReference()).transition(DrawableTransitionOptions.withCrossFade()).signature(new MediaStoreSignature("", storageMetadata.getUpdatedTimeMillis(), 0)).error(R.drawable.no_arrow).centerInside().into(seriesViewHolder.binding.headerImage);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<CatalogEntry> list = this.series;
        return list == null ? 0 : list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final SeriesViewHolder seriesViewHolder, int position) {
        // Fails fast with a NullPointerException if the storage reference is missing, before any
        // view is touched.
        Objects.requireNonNull(this.storage);
        List<CatalogEntry> list = this.series;
        if (list == null) {
            return;
        }
        final CatalogEntry catalogEntry = list.get(position);
        seriesViewHolder.binding.brand.setText(catalogEntry.brandData.name);
        seriesViewHolder.binding.serie.setText(catalogEntry.serieData.name);
        // The card background follows the selected flag of the entry's brand.
        if (catalogEntry.brandData.selected) {
            seriesViewHolder.binding.card.setBackgroundResource(R.drawable.card_background_selected);
        } else {
            seriesViewHolder.binding.card.setBackgroundResource(R.drawable.card_background_unselected);
        }
        // The description is rendered as HTML.
        seriesViewHolder.binding.description.setText(HtmlCompat.fromHtml(catalogEntry.serieData.description, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // An empty filename hides the header image.
        if (catalogEntry.serieData.imageFilename.length() > 0) {
            // A cached filename loads at once with no lookup. Otherwise the metadata is fetched,
            // and the listeners finish the work later, possibly after the holder has been rebound
            // to another entry.
            if (this.imageCache.containsKey(catalogEntry.serieData.imageFilename)) {
                loadImage(seriesViewHolder, this.imageCache.get(catalogEntry.serieData.imageFilename));
            } else {
                // Hidden until the lookup brings this serie's image, so no earlier serie's shows
                seriesViewHolder.binding.headerImage.setVisibility(View.GONE);
                // The image path is "shafts/" followed by the filename, below the bucket root.
                final StorageReference imageRef = this.storage.child("shafts").child(catalogEntry.serieData.imageFilename);
                Task<StorageMetadata> task = imageRef.getMetadata();
                ImageLoadFailureListener failureListener = new ImageLoadFailureListener(imageRef);
                // Both listeners run on the main thread, where touching the views and the cache is
                // allowed.
                Executor executor = TaskExecutors.MAIN_THREAD;
                // A failed lookup changes nothing, so the image stays hidden.
                task.addOnFailureListener(executor, failureListener);
                task.addOnSuccessListener(executor, new ImageLoadSuccessListener(this, catalogEntry, seriesViewHolder));
            }
        } else {
            seriesViewHolder.binding.headerImage.setVisibility(View.GONE);
        }
        // Ordinals 1 to 4 pick the straight, barreled, tapered front and tapered rear icons;
        // ordinal 0 or any ordinal above 4 hides the shape view. For example, ordinal 3 shows
        // ic_shape_tapered_front. The mapping depends on the enum's declaration order, so
        // reordering the enum changes the icons.
        int ordinal = catalogEntry.serieData.shapeType.ordinal();
        if (ordinal == 1) {
            seriesViewHolder.binding.shape.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.shape.setImageResource(R.drawable.ic_shape_straight);
        } else if (ordinal == 2) {
            seriesViewHolder.binding.shape.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.shape.setImageResource(R.drawable.ic_shape_barreled);
        } else if (ordinal == 3) {
            seriesViewHolder.binding.shape.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.shape.setImageResource(R.drawable.ic_shape_tapered_front);
        } else if (ordinal != 4) {
            seriesViewHolder.binding.shape.setVisibility(View.GONE);
        } else {
            seriesViewHolder.binding.shape.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.shape.setImageResource(R.drawable.ic_shape_tapered_rear);
        }
        // A resource id of 0 means there is no icon, so the view is hidden.
        int imageResId = ConstructionType.toImageResId(catalogEntry.serieData.constructionType);
        if (imageResId == 0) {
            seriesViewHolder.binding.construction.setVisibility(View.GONE);
        } else {
            seriesViewHolder.binding.construction.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.construction.setImageResource(imageResId);
        }
        // A cost of 1 to 5 shows that many dollar signs; for example, 3 shows "$$$". Zero,
        // negative or larger values hide the cost view.
        int cost = catalogEntry.serieData.cost;
        if (cost == 1) {
            seriesViewHolder.binding.cost.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.cost.setText("$");
        } else if (cost == 2) {
            seriesViewHolder.binding.cost.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.cost.setText("$$");
        } else if (cost == 3) {
            seriesViewHolder.binding.cost.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.cost.setText("$$$");
        } else if (cost == 4) {
            seriesViewHolder.binding.cost.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.cost.setText("$$$$");
        } else if (cost != 5) {
            seriesViewHolder.binding.cost.setVisibility(View.GONE);
        } else {
            seriesViewHolder.binding.cost.setVisibility(View.VISIBLE);
            seriesViewHolder.binding.cost.setText("$$$$$");
        }
        // Competitions the serie is not meant for are shown greyed out.
        ColorMatrix colorMatrix = new ColorMatrix();
        // Setting saturation to 0 turns colours grey. The concatenated matrix keeps red, green and
        // blue and multiplies alpha by 0.2, so a greyed icon is drawn at a fifth of its opacity.
        colorMatrix.setSaturation(0.0f);
        colorMatrix.postConcat(new ColorMatrix(new float[] {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.2f, 0}));
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        // Competitions is a bit mask, and a mask of 0 leaves every icon in full colour. Otherwise
        // an icon whose bit is clear gets the grey filter, and a null filter restores full colour.
        // For example, competitions 5 (bits 1 and 4) keeps the indoor icon and both outdoor icons
        // in colour and greys the Vegas, field and 3D icons.
        boolean competitionsUnset = catalogEntry.serieData.competitions == 0;
        seriesViewHolder.binding.competitionIndoor.setColorFilter((competitionsUnset || (catalogEntry.serieData.competitions & 1) != 0) ? null : colorMatrixColorFilter);
        seriesViewHolder.binding.competitionVegas.setColorFilter((competitionsUnset || (catalogEntry.serieData.competitions & 2) != 0) ? null : colorMatrixColorFilter);
        seriesViewHolder.binding.competitionOutdoorCompound.setColorFilter((competitionsUnset || (catalogEntry.serieData.competitions & 4) != 0) ? null : colorMatrixColorFilter);
        seriesViewHolder.binding.competitionOutdoorRecurve.setColorFilter((competitionsUnset || (catalogEntry.serieData.competitions & 4) != 0) ? null : colorMatrixColorFilter);
        seriesViewHolder.binding.competitionField.setColorFilter((competitionsUnset || (catalogEntry.serieData.competitions & 8) != 0) ? null : colorMatrixColorFilter);
        ImageView imageView = seriesViewHolder.binding.competition3d;
        // The 3D icon reuses the filter variable, which is set to null when bit 16 is set or the
        // mask is 0. This step must stay last because it overwrites the shared filter.
        if (competitionsUnset || (catalogEntry.serieData.competitions & 16) != 0) {
            colorMatrixColorFilter = null;
        }
        imageView.setColorFilter(colorMatrixColorFilter);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card is inflated from card_serie without being attached to the parent, since
        // RecyclerView attaches it, and gets this adapter's host.
        return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_serie, parent, false), this.host);
    }
}
