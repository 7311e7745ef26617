package app.factory;

import di.InstanceProvider;

import ui.Operation;
import ui.OperationRequest;

public final class DelegatingUiFactory implements Operation.Factory {
    public final InstanceProvider delegateProvider;

    public DelegatingUiFactory(InstanceProvider delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    // The delegate factory is obtained from the provider on every call.
    @Override
    public final Operation create(OperationRequest request) {
        // Throws ClassCastException unless the provider supplies an Operation.Factory, which may
        // differ between calls.
        return ((Operation.Factory) this.delegateProvider.get()).create(request);
    }
}
