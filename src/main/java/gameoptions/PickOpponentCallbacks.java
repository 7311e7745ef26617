/*
 * Callbacks that a GameOptionsPickOpponentButton forwards its clicks to: start search, stop
 * search, or cancel.
 */
package gameoptions;

public interface PickOpponentCallbacks {
    void onCancel();

    void onSearch();

    void onStopSearch();
}
