/*
 * Abstract base that joins BaseBinder with BillingService and adds only a zero defaultFlags
 * constant.
 */
package app.billing2;

public abstract class BillingServiceStub extends BaseBinder implements BillingService {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
