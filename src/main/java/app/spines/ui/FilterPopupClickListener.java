/*
 * Opens the filter popup. It inflates the popup layout, checks that every expected view exists,
 * and seeds the six checkboxes from the view model's current FilterSettings. It then attaches one
 * listener per checkbox, and all six share that single settings instance. Each toggle mutates the
 * instance and republishes it through ArrowsRepository, while the apply button only dismisses the
 * popup. The fragment's binding, its view model and the settings value must all be non-null when
 * clicked, or requireNonNull throws before anything is shown.
 */
package app.spines.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.arrows.viewmodel.FilterSettings;

import com.caldatro.arrows.R;
import java.util.Objects;
import com.caldatro.arrows.ui.spines.SpinesFragment;

/**
 * Holds the fragment rather than its parts, so each click reads the binding and view model current
 * at that moment.
 */
public final class FilterPopupClickListener implements View.OnClickListener {
    // CHECKSTYLE.OFF: VisibilityModifier
    /**
     * Instance of underlying fragment.
     */
    public final SpinesFragment fragment;
    // CHECKSTYLE.ON: VisibilityModifier

    /**
     * Construct listener.
     * @param spinesFragment fragment to work on
     */
    public FilterPopupClickListener(final SpinesFragment spinesFragment) {
        this.fragment = spinesFragment;
    }

    @Override
    public final void onClick(final View view){
        // Fail fast: the popup is anchored on binding.root and seeded from the view model's
        // settings.
        Objects.requireNonNull(fragment.binding);
        Objects.requireNonNull(fragment.viewModel);
        final FilterSettings settings = fragment.viewModel.filterSettings.getValue();
        Objects.requireNonNull(settings);
        LayoutInflater inflater = (LayoutInflater) fragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout params are ignored and the
        // PopupWindow's WRAP_CONTENT size applies instead.
        View popupView = inflater.inflate(R.layout.filter_popup, null, false);
        // resolve the popup's views; the id of the first missing one is reported below
        int id = R.id.apply;
        Button apply = popupView.findViewById(R.id.apply);
        if (apply != null) {
            id = R.id.bigdiameter;
            CheckBox bigDiameter = popupView.findViewById(R.id.bigdiameter);
            if (bigDiameter != null) {
                id = R.id.constr_a;
                CheckBox constrA = popupView.findViewById(R.id.constr_a);
                if (constrA != null) {
                    id = R.id.constr_ac;
                    CheckBox constrAc = popupView.findViewById(R.id.constr_ac);
                    if (constrAc != null) {
                        id = R.id.constr_c;
                        CheckBox constrC = popupView.findViewById(R.id.constr_c);
                        if (constrC != null) {
                            id = R.id.ruler1;
                            // The three rulers only have to exist; nothing is set on them.
                            if (popupView.findViewById(R.id.ruler1) != null) {
                                id = R.id.ruler2;
                                if (popupView.findViewById(R.id.ruler2) != null) {
                                    id = R.id.ruler3;
                                    if (popupView.findViewById(R.id.ruler3) != null) {
                                        id = R.id.smalldiameter;
                                        CheckBox smallDiameter = popupView.findViewById(R.id.smalldiameter);
                                        if (smallDiameter != null) {
                                            id = R.id.vegasdiameter;
                                            CheckBox vegasDiameter = popupView.findViewById(R.id.vegasdiameter);
                                            if (vegasDiameter != null) {
                                                // The cast requires the filter_popup root to be a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here.
                                                ConstraintLayout layout = (ConstraintLayout) popupView;
                                                // The final true makes the popup focusable so it
                                                // receives input.
                                                PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                                popup.setAnimationStyle(R.style.PopupWindowAnimation);
                                                // Apply only closes the popup; every filter change
                                                // was already published by its checkbox listener at
                                                // the moment it toggled.
                                                apply.setOnClickListener(new PopupDismissClickListener(popup));
                                                popup.setElevation(20);
                                                // States are set before any listener is attached, so
                                                // seeding the boxes triggers no republish.
                                                vegasDiameter.setChecked(settings.vegasDiameter);
                                                bigDiameter.setChecked(settings.bigDiameter);
                                                smallDiameter.setChecked(settings.smallDiameter);

                                                constrA.setChecked(settings.constructionA);
                                                constrAc.setChecked(settings.constructionAC);
                                                constrC.setChecked(settings.constructionC);

                                                // All six listeners share this settings object,
                                                // which is also the view model's current value, so
                                                // each toggle mutates it in place.
                                                vegasDiameter.setOnCheckedChangeListener(new VegasDiameterListener(settings));
                                                bigDiameter.setOnCheckedChangeListener(new BigDiameterListener(settings));
                                                smallDiameter.setOnCheckedChangeListener(new SmallDiameterListener(settings));

                                                constrA.setOnCheckedChangeListener(new ConstrACheckListener(settings));
                                                constrAc.setOnCheckedChangeListener(new ConstrAcCheckListener(settings));
                                                constrC.setOnCheckedChangeListener(new ConstrCCheckListener(settings));

                                                // Centred over the fragment's root view with zero
                                                // offset.
                                                popup.showAtLocation(this.fragment.binding.root, Gravity.CENTER, 0 ,0);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view. For example, if
        // constr_a is absent, id was set to R.id.constr_a just before its lookup.
        String resourceName = popupView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
