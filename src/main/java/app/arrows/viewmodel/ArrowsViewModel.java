/*
 * Gives the screens the repository's LiveData. Several fields are two names for one object, so
 * setting a value through either name notifies the observers of both.
 */
package app.arrows.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.arrows.data.BrandParcel;
import app.arrows.data.CatalogEntry;
import app.arrows.data.SerieShaftItem;

import java.util.List;

/**
 * The screens' view of the repository: each field is the repository's LiveData, under the names
 * the screens use.
 */
public class ArrowsViewModel extends ViewModel
{
    /**
     * Must stay first. Field initializers run in text order and every field below reads
     * repository, so ArrowsRepository.instance must already be set when the view model is built.
     */
    public final ArrowsRepository repository = ArrowsRepository.instance;

    public final MutableLiveData<List<BrandParcel>>     brands            = repository.brands;
    // A brand list change redraws the brand cards
    public final MutableLiveData<List<BrandParcel>>     brandsRefresh     = repository.brands;
    public final MutableLiveData<List<CatalogEntry>>    series            = repository.series;
    public final MutableLiveData<List<SerieShaftItem>>  shafts            = repository.shafts;
    public final MutableLiveData<BowSetup>              bowSetup          = repository.bowSetup;
    /**
     * Same object as bowSetup. Likewise shaftData is selectedSerie and selectedShaftData is
     * selectedShaft, so ShaftInfoHeaderObserver reading selectedShaftData sees the selectedShaft
     * value.
     */
    public final MutableLiveData<BowSetup>              bowSetupData      = repository.bowSetup;
    public final MutableLiveData<FilterSettings>        filterSettings    = repository.filter;
    public final MutableLiveData<CatalogEntry>          selectedSerie     = repository.selectedSerie;
    public final MutableLiveData<CatalogEntry>          shaftData         = repository.selectedSerie;
    public final MutableLiveData<SerieShaftItem>        selectedShaft     = repository.selectedShaft;
    public final MutableLiveData<SerieShaftItem>        selectedShaftData = repository.selectedShaft;
}
