/*
 * Renders shafts as cards. Each card shows the series name, the spine notation and a spine value
 * corrected for the bow type, with a background chosen by how SpineMatcher rates the shaft.
 * Thumbnails come from Firebase Storage in two steps: metadata is fetched once per filename and
 * kept in imageCache, then Glide loads the file keyed by the metadata's update time. The view
 * holder resolves its views into a TextCardBinding. On a tap it selects the series and the
 * matching shaft in ArrowsRepository, then navigates to the series info screen.
 */
package app.spines.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.arrows.data.BowType;
import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.ArrowsRepository;
import app.spine.SpineMatcher;
import app.ui.binding.TextCardBinding;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainApplication;
import com.caldatro.arrows.ui.spines.SpinesFragment;

import androidx.navigation.Navigation;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.rating.GlideApp;
import java.util.Objects;

/**
 * Recycler view adapter to hold a list of shafts.
 */
public class ShaftAdapter extends RecyclerView.Adapter {
    // CHECKSTYLE.OFF: VisibilityModifier
    /**
     * Actual data.
     */
    public final List<SerieShaftItem> shafts;
    /**
     * Clicklistener.
     */
    public final ItemClickListener listener;
    /**
     * Spine matcher.
     */
    public final SpineMatcher spineMatcher;
    /**
     * Storage reference.
     */
    public final StorageReference storage;
    /**
     * Image cache.
     */
    public final Map<String, StorageMetadata> imageCache = new HashMap<>();
    // CHECKSTYLE.ON: VisibilityModifier

    /**
     * Construct shaft adapter.
     * @param shafts list of shafts to hold
     * @param spineMatcher spine matcher
     * @param listener selection listener
     */
    public ShaftAdapter(final List<SerieShaftItem> shafts, final SpineMatcher spineMatcher, final ShaftAdapter.ItemClickListener listener) {
        // The list is held by reference; getItemCount tolerates null, but onBindViewHolder indexes
        // it directly.
        this.shafts = shafts;
        this.listener = listener;
        this.spineMatcher = spineMatcher;
        // Root of the bucket; onBindViewHolder looks images up under its shafts folder.
        this.storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://PROJECT_ID.appspot.com");
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty instead of throwing.
        if (shafts == null) return 0;
        return this.shafts.size();
    }

    @Override
    @NonNull
    public final ShaftAdapter.ShaftViewHolder onCreateViewHolder(final ViewGroup group, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it
        // itself.
        View view = inflater.inflate(R.layout.card_spine, group, false);
        return new ShaftAdapter.ShaftViewHolder(view, this.listener);
    }

    /**
     * Shows the image view and, when MainApplication allows image loading, has Glide fetch the
     * referenced file. It is called for cache hits during binding and by ImageLoadSuccessListener
     * after a fetch.
     */
    public final void loadThumbnail(final ShaftAdapter.ShaftViewHolder holder, final StorageMetadata metadata) {
        TextCardBinding binding = holder.binding;
        // binding is a mutable public field, so a null value is skipped rather than dereferenced.
        if (binding == null) return;
        Context context = binding.shaftImage.getContext();
        // The view becomes visible even when image loading is not allowed and nothing new is
        // loaded.
        holder.binding.shaftImage.setVisibility(View.VISIBLE);
        if (MainApplication.canLoadImages(context)) {
            // The signature carries the metadata's update time, so Glide's cache treats a
            // re-uploaded file as new while unchanged files hit the cache; a failed load shows
            // no_arrow.
            GlideApp.with(context).load(metadata.getReference()).transition(DrawableTransitionOptions.withCrossFade()).signature(new MediaStoreSignature("", metadata.getUpdatedTimeMillis(), 0))
                    .error(R.drawable.no_arrow).centerInside().into(holder.binding.shaftImage);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders all come from onCreateViewHolder, so the cast holds.
        ShaftAdapter.ShaftViewHolder holder = (ShaftAdapter.ShaftViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        SerieShaftItem shaft = shafts.get(position);
        // insert concrete data in view

        // An empty filename hides the icon; otherwise a cached entry is reused and only a miss
        // starts a fetch, with the icon hidden until it arrives.
        if (shaft.serieData.imageFilename.length() > 0) {
            // Only a hit in the map skips the network; binds of one filename before its first
            // reply each start their own fetch.
            if (this.imageCache.containsKey(shaft.serieData.imageFilename)) {
                StorageMetadata metadata = this.imageCache.get(shaft.serieData.imageFilename);
                loadThumbnail(holder, metadata);
            } else {
                // Stays hidden until the success listener confirms the holder still shows this
                // image.
                holder.binding.shaftImage.setVisibility(View.GONE);
                StorageReference imageRef = this.storage.child("shafts").child(shaft.serieData.imageFilename);
                Task<StorageMetadata> task = imageRef.getMetadata();
                OnFailureListener failure = new ImageLoadFailureListener(imageRef);
                // Both callbacks run on the main thread, so they can touch views and the adapter's
                // HashMap without locking.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failure);
                OnSuccessListener success = new ImageLoadSuccessListener(this, shaft, holder);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, success);
            }
        } else {
            holder.binding.shaftImage.setVisibility(View.GONE);
        }

        holder.binding.serieText.setText(shaft.serieData.name);
        holder.binding.spineNotationText.setText(shaft.shaftData.spineNotation);
        // Brand is hidden on every card.
        holder.binding.brandText.setVisibility(View.GONE);
        // Example: spineValue 500 with compound correction -20 on a COMPOUND bow shows 480; any
        // other bow type adds the recurve correction instead.
        holder.binding.spineValueText.setText(resources.getString(R.string.spine_val, (double) shaft.shaftData.spineValue +
                (this.spineMatcher.bowType == BowType.COMPOUND ? shaft.shaftData.spineCorrectionCompound : shaft.shaftData.spineCorrectionRecurve)));

        // First match wins: within tolerance gives excellent, too stiff or too weak gives good,
        // and anything else gives bad.
        if (this.spineMatcher.isWithinTolerance(shaft)) {
            holder.binding.card.setBackgroundResource(R.drawable.card_spine_background_excellent);
        }
        else if (this.spineMatcher.isTooStiff(shaft) || this.spineMatcher.isTooWeak(shaft)) {
            holder.binding.card.setBackgroundResource(R.drawable.card_spine_background_good);
        }
        else {
            holder.binding.card.setBackgroundResource(R.drawable.card_spine_background_bad);
        }

    }

    /**
     * Receives clicks on shaft cards.
     */
    public interface ItemClickListener {
    }

    /**
     * Custom viewholder.
     */
    public static class ShaftViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Click listener.
         */
        public final ItemClickListener listener;
        /**
         * Card view.
         */
        public final View itemView;
        /**
         * Set once by the constructor, which throws rather than leave it null.
         */
        public TextCardBinding binding;

        /**
         * Looks up the card's five child views in order and builds the binding, passing the root
         * CardView twice.
         */
        public ShaftViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = listener;
            // resolve the card's views; the id of the first missing one is reported below
            int id = R.id.brand;
            TextView brand = itemView.findViewById(R.id.brand);
            if (brand != null) {
                // The card_spine root must be a CardView; any other root type throws
                // ClassCastException.
                CardView card = (CardView) itemView;
                id = R.id.serie;
                TextView serie = itemView.findViewById(R.id.serie);
                if (serie != null) {
                    id = R.id.shaft_image;
                    ImageView shaftImage = itemView.findViewById(R.id.shaft_image);
                    if (shaftImage != null) {
                        id = R.id.spinenotation;
                        TextView spineNotation = itemView.findViewById(R.id.spinenotation);
                        if (spineNotation != null) {
                            id = R.id.spinevalue;
                            TextView spineValue = itemView.findViewById(R.id.spinevalue);
                            if (spineValue != null) {
                                this.binding = new TextCardBinding(card, brand, card, serie, shaftImage, spineNotation, spineValue);
                                // This holder handles its own clicks and long clicks.
                                itemView.setOnClickListener(this);
                                itemView.setOnLongClickListener(this);
                                return;
                            }
                        }
                    }
                }
            }
            // id names the first lookup that returned null; for example, R.id.shaft_image if that
            // view is the first one missing.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing.
            if (this.listener != null) {
                int pos = this.getAdapterPosition();
                // No position while the list is laid out anew: the tap has no shaft
                if (pos == RecyclerView.NO_POSITION) return;
                // The listener must be the SpinesFragment; any other implementation throws
                // ClassCastException here.
                SpinesFragment fragment = (SpinesFragment) listener;
                Objects.requireNonNull(fragment.adapter);
                // The shaft is read from the fragment's adapter at the current position, not
                // captured at bind time.
                SerieShaftItem shaft = fragment.adapter.shafts.get(pos);
                ArrowsRepository.instance.selectSerie(shaft.serieData.id);
                ArrowsRepository repository = ArrowsRepository.instance;
                String id = shaft.shaftData.id;
                // select the repository's shaft with the same id, or none
                SerieShaftItem selected = null;
                if (id != null) {
                    // Linear scan; the first item with an equal id wins and later duplicates are
                    // ignored.
                    for (SerieShaftItem item : repository.shafts.getValue()) {
                        if (item.shaftData.id.contentEquals(id)) {
                            selected = item;
                            break;
                        }
                    }
                }
                // null is published when the id is null or not found in the repository list.
                repository.selectedShaft.setValue(selected);
                // By the time navigation starts, both series and shaft selections are already
                // stored in the repository.
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_serieinfo, null, null);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so no click follows; without a listener it
            // returns false and the press falls through.
            if (this.listener != null) {
                Objects.requireNonNull((SpinesFragment) listener);
                return true;
            }
            return false;
        }

        @NonNull
        @Override
        public String toString() {
            // Relies on binding having been set by the constructor.
            return super.toString() + " '" + binding.spineNotationText.getText() + "'";
        }
    }

}
