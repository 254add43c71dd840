/*
 * Keeps five separately created SparseArray maps named pending, active, cached, failed and
 * completed, beside two size limits fixed at construction. The entry and shape references are
 * public and mutable, and the constructor leaves them null.
 */
package sparse;

import android.util.SparseArray;

import app.shape.AngleShape;

public final class SparseArrayGroup {
	public final int initSize;
	public final int maxCapacity;
	public final SparseArray pending;
	public final SparseArray active;
	public final SparseArray cached;
	public final SparseArray failed;
	public final SparseArray completed;
	public model.Entry entry;
	public AngleShape shape;

	public SparseArrayGroup(int initSize, int maxCapacity) {
		this.initSize = initSize;
		this.maxCapacity = maxCapacity;
		pending = new SparseArray<>();
		active = new SparseArray<>();
		cached = new SparseArray<>();
		failed = new SparseArray<>();
		completed = new SparseArray<>();
	}
}
