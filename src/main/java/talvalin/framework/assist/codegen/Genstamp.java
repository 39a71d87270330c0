/*
 * Every element lacks a default, so each use must set all four.
 */
package talvalin.framework.assist.codegen;

/**
 * Marks generated code
 */
public @interface Genstamp {

    String generator();

    String timestamp();

    String hashId();

    String comments();
}
