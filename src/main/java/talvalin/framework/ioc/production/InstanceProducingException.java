package talvalin.framework.ioc.production;

/**
 * Failure to produce an instance of a type
 */
public class InstanceProducingException extends RuntimeException {

    public InstanceProducingException(Throwable cause, Class<?> type) {
        // For example, java.sql.Connection gives "Cannot produce java.sql.Connection".
        super("Cannot produce " + type.getName(), cause);
    }
}
