package talvalin.framework.ioc.ioclet;

import talvalin.framework.ioc.conditional.Condition;
import talvalin.framework.ioc.key.TypeKey;

/**
 * The IoC catalog, as handed to an {@link Ioclet}
 */
public interface Catalog {

    boolean accept(TypeKey key, Condition condition, Object qualifier, boolean override);

    /**
     * Takes no key: ExampleIoc files the factory under the key of the preceding accept.
     */
    void add(Factory<?> factory);
}
