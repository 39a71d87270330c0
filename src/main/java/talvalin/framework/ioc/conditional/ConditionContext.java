package talvalin.framework.ioc.conditional;

/**
 * What the IoC container hands to a {@link Condition}
 */
public interface ConditionContext {
}
