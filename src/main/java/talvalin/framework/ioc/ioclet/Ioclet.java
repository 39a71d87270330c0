package talvalin.framework.ioc.ioclet;

/**
 * Plug-in that adds its factories to the IoC catalog
 */
public interface Ioclet {

    String getId();

    /**
     * ExampleIoc finds ioclets through ServiceLoader, so each must be registered as a service
     * provider.
     */
    void addFactories(Catalog catalog);
}
