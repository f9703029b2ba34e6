/*
 * Declares a key-value store contract on top of the image loader's memory cache interface: get,
 * put, remove, clear and listing keys.
 */
package app.live;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;

import java.util.Collection;

public interface KeyedStore<K, V> extends MemoryCacheAware<K, V> {

	V get(K key);
	
	Collection<K> keys();
	
	boolean put(K key, V value);
	
	void clear();
	
	void remove(K key);
	
	
}
