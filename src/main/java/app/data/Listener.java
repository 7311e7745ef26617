/*
 * Callback contract with a result hook carrying element paths and a generic event hook.
 */
package app.data;

import java.util.List;

import callback.ValueCallback;

public interface Listener {
	void onResult(ElementPath path, int n, List<ElementPath> list, ElementPath current);

	<T> void onEvent(T t, ValueCallback callback);
}
