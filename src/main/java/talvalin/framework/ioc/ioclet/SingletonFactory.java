package talvalin.framework.ioc.ioclet;

/**
 * Factory that creates its instance once and returns it for every get
 */
public abstract class SingletonFactory<T> extends Factory<T> {

    private T instance;

    public abstract T create(Object message);

    @Override
    public synchronized T get(Object message) {
        // Only the first call's message reaches create; later messages are ignored. A null result
        // is retried.
        if (instance == null) {
            instance = create(message);
        }
        return instance;
    }
}
