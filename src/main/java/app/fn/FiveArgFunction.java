package app.fn;

/**
 * Function type whose invoke takes five untyped Object arguments and returns an Object.
 */
public interface FiveArgFunction extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
