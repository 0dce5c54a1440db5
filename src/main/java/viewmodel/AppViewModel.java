package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped view model. stateData carries connectivity events ("InternetConnected" /
 * "InternetDisconnected") from GreenCode to views such as BannerAdView; it is created lazily by
 * whoever uses it first.
 */
public class AppViewModel extends ViewModel {
    public MutableLiveData stateData;
}
