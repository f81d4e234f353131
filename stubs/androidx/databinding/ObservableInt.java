package androidx.databinding;

/**
 * Stand-in for androidx.databinding's ObservableInt (the data binding runtime, not served by
 * Maven Central): an int field of a view model, read with get and written with set.
 */
public class ObservableInt {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        // This only stores the value; data binding's ObservableInt also notifies its callbacks
        // when the value changes.
        this.value = value;
    }
}
