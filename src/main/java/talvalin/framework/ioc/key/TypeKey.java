package talvalin.framework.ioc.key;

/**
 * Key of a factory in the IoC, by type name
 */
public record TypeKey(String typeName) {
}
