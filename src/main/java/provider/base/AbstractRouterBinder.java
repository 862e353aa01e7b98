/*
 * Holds one bound delegate, and bind replaces any earlier one.
 */
package provider.base;

public abstract class AbstractRouterBinder<T> implements RouterBinder<T> {
    protected T router;

    @Override
    public void bind(T t) {
        this.router = t;
    }

    @Override
    public void unbind(T t) {
        // The argument is ignored, so unbind clears whatever delegate is bound.
        this.router = null;
    }
}
