/*
 * A thread-local whose starting value for each thread comes from the supplier given at
 * construction.
 */
package app.thread;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {

    public final Supplier<T> factory;

    /**
     * ThreadLocal calls this on a thread's first get without a prior set, and again after remove.
     */
    @Override
    public T initialValue() {
        return factory.get();
    }

    public SupplierThreadLocal(final Supplier<T> factory) {
        this.factory = factory;
    }
}
