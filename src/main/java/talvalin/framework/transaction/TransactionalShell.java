package talvalin.framework.transaction;

import java.util.concurrent.Callable;

/**
 * Runs units of work in transactions
 */
public interface TransactionalShell {

    <R> R execute(Callable<R> work) throws Exception;
}
