/*
 * Sets the static initState to 1 once, when the class is first loaded.
 */
package app.dialogs;

public abstract class StartupState {

    public static int initState;

    static {
        System.currentTimeMillis();
        StartupState.initState = 1;
    }
}
