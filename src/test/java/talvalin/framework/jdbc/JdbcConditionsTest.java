/*
 * Checks that the JdbcConditions switches keep defaults out of the catalog: disabling the shell
 * drops only its key, then disabling the connection drops that key too. Their effect carries into
 * every later ExampleIoc, so the steps must run in this order.
 */
package talvalin.framework.jdbc;

import org.junit.Test;
import talvalin.framework.ioc.key.TypeKey;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class JdbcConditionsTest {

    @Test
    public void switchesKeepDefaultsOutOfTheCatalog() {
        TypeKey shell = new TypeKey("talvalin.framework.transaction.TransactionalShell");
        TypeKey connection = new TypeKey("java.sql.Connection");
        JdbcConditions.disableDefaultTransactionalShell();
        assertNull(new ExampleIoc(null).factory(shell));
        assertNotNull(new ExampleIoc(null).factory(connection));
        JdbcConditions.disableDefaultConnection();
        assertNull(new ExampleIoc(null).factory(connection));
    }
}
