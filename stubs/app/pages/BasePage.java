// Stand-in name for AndroidX's Fragment (imported by app.callbacks.BackPressCallback).
package app.pages;

public class BasePage {
}
