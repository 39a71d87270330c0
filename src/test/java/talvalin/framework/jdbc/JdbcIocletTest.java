/*
 * Drives the default JDBC factories on an in-memory H2 database whose INIT creates the item table.
 * The test expects one shell from every get, one connection throughout a unit of work, a failing
 * unit's insert rolled back so only 'kept' remains, and a connection read outside any unit to fail
 * with the type name in the message.
 */
package talvalin.framework.jdbc;

import org.junit.Test;
import talvalin.framework.ioc.ioclet.Factory;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.ioc.production.InstanceProducingException;
import talvalin.framework.transaction.TransactionalShell;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class JdbcIocletTest {

    @Test
    public void shellRunsUnitsOfWorkOnTheirConnection() throws Exception {
        ExampleIoc ioc = new ExampleIoc("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1;INIT=CREATE TABLE IF NOT EXISTS item(name VARCHAR)");
        Factory<TransactionalShell> shells = ioc.factory(new TypeKey("talvalin.framework.transaction.TransactionalShell"));
        TransactionalShell shell = shells.get(null);
        assertSame(shell, shells.get(null));
        Factory<Connection> connection = ioc.factory(new TypeKey("java.sql.Connection"));
        shell.execute(() -> {
            assertSame(connection.get(null), connection.get(null));
            return connection.get(null).createStatement().execute("INSERT INTO item VALUES ('kept')");
        });
        // execute rolls back and rethrows the unit's IllegalStateException, so the 'lost' row
        // never commits.
        assertThrows(IllegalStateException.class, () -> shell.execute(() -> {
            connection.get(null).createStatement().execute("INSERT INTO item VALUES ('lost')");
            throw new IllegalStateException();
        }));
        assertEquals("kept", shell.execute(() -> {
            var rows = connection.get(null).createStatement().executeQuery("SELECT LISTAGG(name) FROM item");
            rows.next();
            return rows.getString(1);
        }));
        // Outside execute the thread-local throws IllegalStateException, which the connection
        // factory is expected to wrap in InstanceProducingException.
        assertEquals("Cannot produce java.sql.Connection",
                assertThrows(InstanceProducingException.class, () -> connection.get(null)).getMessage());
    }
}
