/*
 * Contract for attaching and detaching a delegate of type T.
 */
package provider.base;

public interface RouterBinder<T> {
    void bind(T router);

    void unbind(T router);
}
