package talvalin.framework.ioc.ioclet;

import talvalin.framework.ioc.key.TypeKey;

/**
 * The IoC, as handed to a {@link Factory} for its setup
 */
public interface AdvancedIoc {

    <T> Factory<T> factory(TypeKey key);
}
