/*
 * An abstract BaseView subtype that adds no members of its own.
 */
package app.ui2;

public abstract class BaseScreen extends BaseView {
}
