/*
 * Shared singleton incomplete state whose toString is "Active".
 */
package app.coroutines;

public final class ActiveState implements Incomplete {
    public static final ActiveState instance = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
