package talvalin.framework.assist;

/**
 * Holds one instance, created on the first get
 */
public abstract class LazySingleton<T> {

    private T instance;

    public abstract T create();

    public synchronized T get() {
        // A create() that returns null is called again on the next get.
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
