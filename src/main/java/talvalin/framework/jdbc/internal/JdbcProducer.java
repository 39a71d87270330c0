/*
 * Builds the default JDBC instances: a JdbcTransactionalShell over the given data source, and a
 * connection read from that shell's thread binding, which needs the shell to be a
 * JdbcTransactionalShell or the cast fails.
 */
package talvalin.framework.jdbc.internal;

import talvalin.framework.jdbc.JdbcTransactionalShell;
import talvalin.framework.transaction.TransactionalShell;

import java.sql.Connection;

import javax.sql.DataSource;

/**
 * Produces the default JDBC instances of {@link JdbcIoclet}
 */
public final class JdbcProducer {

    public TransactionalShell getDefaultTransactionalShell(DataSource dataSource) {
        return new JdbcTransactionalShell(dataSource);
    }

    public Connection getDefaultConnection(TransactionalShell shell) {
        return ((JdbcTransactionalShell) shell).getConnection();
    }
}
