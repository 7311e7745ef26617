package app.factory;

import com.google.firebase.inject.Provider;

import okhttp3.Call;
import okhttp3.Request;

public final class DelegatingUiFactory implements Call.Factory {
    public final Provider delegateProvider;

    public DelegatingUiFactory(Provider delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    // The delegate factory is obtained from the provider on every call.
    @Override
    public final Call newCall(Request request) {
        // Throws ClassCastException unless the provider supplies a Call.Factory, which may
        // differ between calls.
        return ((Call.Factory) this.delegateProvider.get()).newCall(request);
    }
}
