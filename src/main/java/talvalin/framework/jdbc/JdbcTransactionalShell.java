/*
 * Runs each unit of work in its own JDBC transaction: execute takes a connection from the data
 * source, turns off auto-commit and binds it to the calling thread, then commits on success or
 * rolls back on any throwable, and finally unbinds and closes it. getConnection reads that
 * binding, so it only works from inside execute on the same thread.
 */
package talvalin.framework.jdbc;

import talvalin.framework.transaction.TransactionalShell;

import java.sql.Connection;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

/**
 * {@link TransactionalShell} that binds each transaction's connection to the running thread
 */
public final class JdbcTransactionalShell implements TransactionalShell {

    /**
     * Reading with nothing bound runs this supplier, so getConnection outside a unit of work
     * throws instead of returning null.
     */
    private final ThreadLocal<Connection> current = ThreadLocal.withInitial(() -> {
        throw new IllegalStateException("No unit of work runs on this thread");
    });

    private final DataSource dataSource;

    public JdbcTransactionalShell(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public <R> R execute(Callable<R> work) throws Exception {
        try (Connection connection = dataSource.getConnection()) {
            connection.setAutoCommit(false);
            current.set(connection);
            try {
                R result = work.call();
                connection.commit();
                return result;
            } catch (Throwable t) {
                connection.rollback();
                throw t;
            } finally {
                // Unbinding before try-with-resources closes the connection stops later reads on
                // this thread from reaching a closed connection.
                current.remove();
            }
        }
    }

    public Connection getConnection() {
        return current.get();
    }
}
