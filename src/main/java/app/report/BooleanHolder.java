/*
 * Wraps one mutable boolean so it can be changed through a shared reference.
 */
package app.report;

public final class BooleanHolder {
	public boolean value;

	public BooleanHolder(boolean value) {
		this.value = value;
	}
}
