package talvalin.framework.jdbc;

import talvalin.framework.ioc.conditional.Condition;
import talvalin.framework.ioc.conditional.ConditionContext;

/**
 * Dynamic Condition classes
 */
public final class JdbcConditions {

    /**
     * Provide way to disable default
     * {@link talvalin.framework.transaction.TransactionalShell} provider based on DataSource
     */
    public static void disableDefaultTransactionalShell() {
        // Takes effect only for conditions checked after this call, so it has to run before the
        // IoC catalog is built.
        DefaultTransactionalShell.enabled = false;
    }

    /**
     * Provide way to disable default
     * {@link java.sql.Connection} provider based on
     * {@link talvalin.framework.transaction.TransactionalShell} assistant
     */
    public static void disableDefaultConnection() {
        DefaultConnection.enabled = false;
    }

    /**
     * Condition for default {@link talvalin.framework.transaction.TransactionalShell} production factory
     */
    public static final class DefaultTransactionalShell implements Condition {

        /**
         * Static, so every condition instance reads the same switch, including the fresh ones
         * created per catalog.
         */
        private static boolean enabled = true;


        @Override
        public boolean isMet(ConditionContext context) {
            return enabled;
        }
    }

    /**
     * Condition for default {@link java.sql.Connection} production factory
     */
    public static final class DefaultConnection implements Condition {

        private static boolean enabled = true;

        @Override
        public boolean isMet(ConditionContext context) {
            return enabled;
        }
    }


}
