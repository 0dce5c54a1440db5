/*
 * Marker interface extending kotlin.Function that declares no invoke method of its own.
 */
package app.fn;

public interface ActionFunction extends kotlin.Function {
}
