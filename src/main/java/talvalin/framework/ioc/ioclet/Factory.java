package talvalin.framework.ioc.ioclet;

/**
 * Produces instances of one type for the IoC
 */
public abstract class Factory<T> {

    /**
     * ExampleIoc calls setup on every factory only after all ioclets have added theirs.
     */
    public abstract void setup(AdvancedIoc ioc);

    public abstract T get(Object message);
}
