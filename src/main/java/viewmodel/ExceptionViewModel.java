/*
 * A ViewModel holding an ArrayStore, with a shared static factory. When cleared, a non-empty store
 * throws an error built from its first value, and an empty store has its size reset to zero.
 */
package viewmodel;

import androidx.fragment.app.J_2;
import androidx.lifecycle.ViewModel;

import collection.ArrayStore;

public class ExceptionViewModel extends ViewModel {

	public static final J_2 FACTORY = new J_2(1);
	public final ArrayStore store = new ArrayStore();

	@Override
	public final void onCleared() {
		ArrayStore store = this.store;
		int size = store.size;
		if (size > 0) {
			throw errors.Errors.unexpected(store.values[0]);
		} else {
			Object[] values = store.values;
			for (int i = 0; i < size; i++) {
				values[i] = null;
			}
			store.size = 0;
		}
	}
}
