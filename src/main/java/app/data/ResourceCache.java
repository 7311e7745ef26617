/*
 * Process-wide cache of ContentModel values keyed by string, backed by a BoundedCache constructed
 * with 20.
 */
package app.data;

import cache.BoundedCache;
import content.ContentModel;

public class ResourceCache {
	public static final ResourceCache instance = new ResourceCache();
	public final BoundedCache<String, ContentModel> cache;

	public ResourceCache() {
		this.cache = new BoundedCache<>(20);
	}

	public void put(String str, ContentModel textMetrics) {
		// Null keys are dropped without storing anything.
		if (str == null) {
			return;
		}
		this.cache.put(str, textMetrics);
	}
}
