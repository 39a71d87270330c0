package talvalin.framework.ioc.conditional;

/**
 * Decides whether a factory enters the IoC catalog
 */
public interface Condition {

    /**
     * ExampleIoc passes a null context, so a condition must work without one.
     */
    boolean isMet(ConditionContext context);
}
