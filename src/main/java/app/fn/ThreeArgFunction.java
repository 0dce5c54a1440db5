package app.fn;

/**
 * Function type whose invoke takes three Object arguments and returns an Object.
 */
public interface ThreeArgFunction extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
