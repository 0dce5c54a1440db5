package app.fn;

/**
 * Argument and result are untyped Objects, so callers must cast them.
 */
public interface OneArgFunction extends L7.a_2 {
    Object invoke(Object arg);
}
