package app.fn;

/**
 * Function type whose invoke takes one Object argument and returns an Object.
 */
public interface OneArgFunction extends kotlin.Function {
    Object invoke(Object arg);
}
