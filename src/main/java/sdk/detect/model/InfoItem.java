/*
 * A key-value pair whose identity is its key alone, so lists and sets find items by key. An item
 * with a null key is equal to nothing, not even itself.
 */
package sdk.detect.model;

/**
 * One collected info; two items are equal when their keys are.
 */
public class InfoItem {
    public String key;
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InfoItem && key != null && key.equals(((InfoItem) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
