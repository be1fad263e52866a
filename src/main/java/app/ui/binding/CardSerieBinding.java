/*
 * Holds the views of a series card. bind looks up thirteen child views in a fixed order, stops at
 * the first one it cannot find and throws with that view's resource name. Only when all are found
 * does it cast the root and build the binding. The constructor stores what it is given unchecked,
 * so bind is the only path shown that checks every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.caldatro.arrows.R;

public final class CardSerieBinding {
  public final CardView card;
  public final TextView brand;
  public final TextView serie;
  public final TextView description;
  public final ImageView headerImage;
  public final ImageView shape;
  public final ImageView construction;
  public final TextView cost;
  public final ImageView competitionIndoor;
  public final ImageView competitionVegas;
  public final ImageView competitionOutdoorRecurve;
  public final ImageView competitionOutdoorCompound;
  public final ImageView competitionField;
  public final ImageView competition3d;
  /**
   * Does no null checks; only bind verifies the views before calling this.
   */
  public CardSerieBinding(CardView rootView, TextView brand, TextView serie, TextView description,
      ImageView headerImage, ImageView shape, ImageView construction, TextView cost,
      ImageView competitionIndoor, ImageView competitionVegas,
      ImageView competitionOutdoorRecurve, ImageView competitionOutdoorCompound,
      ImageView competitionField, ImageView competition3d) {
    this.card = rootView;
    this.brand = brand;
    this.serie = serie;
    this.description = description;
    this.headerImage = headerImage;
    this.shape = shape;
    this.construction = construction;
    this.cost = cost;
    this.competitionIndoor = competitionIndoor;
    this.competitionVegas = competitionVegas;
    this.competitionOutdoorRecurve = competitionOutdoorRecurve;
    this.competitionOutdoorCompound = competitionOutdoorCompound;
    this.competitionField = competitionField;
    this.competition3d = competition3d;
  }

  // The root of card_serie must be a CardView; the first missing view is named in the exception.
  public static CardSerieBinding bind(View rootView) {
    // id is set again before each lookup, so when the chain stops it holds the id that
    // findViewById could not resolve.
    int id = R.id.brand;
    TextView brand = rootView.findViewById(id);
    // Each lookup runs only if the one before it found its view; a missing brand means no other
    // view is searched.
    if (brand != null) {
      id = R.id.serie;
      TextView serie = rootView.findViewById(id);
      if (serie != null) {
        id = R.id.description;
        TextView description = rootView.findViewById(id);
        if (description != null) {
          id = R.id.header_img;
          ImageView headerImage = rootView.findViewById(id);
          if (headerImage != null) {
            id = R.id.shape;
            ImageView shape = rootView.findViewById(id);
            if (shape != null) {
              id = R.id.construction;
              ImageView construction = rootView.findViewById(id);
              if (construction != null) {
                id = R.id.cost;
                TextView cost = rootView.findViewById(id);
                if (cost != null) {
                  id = R.id.competition_indoor;
                  ImageView competitionIndoor = rootView.findViewById(id);
                  if (competitionIndoor != null) {
                    id = R.id.competition_vegas;
                    ImageView competitionVegas = rootView.findViewById(id);
                    if (competitionVegas != null) {
                      id = R.id.competition_outdoor_recurve;
                      ImageView competitionOutdoorRecurve = rootView.findViewById(id);
                      if (competitionOutdoorRecurve != null) {
                        id = R.id.competition_outdoor_compound;
                        ImageView competitionOutdoorCompound = rootView.findViewById(id);
                        if (competitionOutdoorCompound != null) {
                          id = R.id.competition_field;
                          ImageView competitionField = rootView.findViewById(id);
                          if (competitionField != null) {
                            id = R.id.competition_3d;
                            ImageView competition3d = rootView.findViewById(id);
                            if (competition3d != null) {
                              // The root is cast only here, after all thirteen lookups succeeded;
                              // a root that is not a CardView then fails with ClassCastException,
                              // not with the exception below.
                              return new CardSerieBinding((CardView) rootView, brand, serie,
                                  description, headerImage, shape, construction, cost,
                                  competitionIndoor, competitionVegas, competitionOutdoorRecurve,
                                  competitionOutdoorCompound, competitionField, competition3d);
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
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName gives package:type/entry, so a
    // missing cost view yields a message ending in :id/cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
