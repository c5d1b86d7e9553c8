/*
 * Wraps a CallbackAdapter as a ViewCompatUtils item whose state starts at -1.
 */
package app.elementlist;

import app.gesture.ViewCompatUtils;

import app.element.pdf.CallbackAdapter;

public final class CompareItem extends ViewCompatUtils {

	public final CallbackAdapter item;

	public CompareItem(final CallbackAdapter item) {

		state = -1;
		this.item = item;
	}

}
