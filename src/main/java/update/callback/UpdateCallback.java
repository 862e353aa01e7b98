/*
 * Two-way answer from an update prompt: confirm or cancel.
 */
package update.callback;

public interface UpdateCallback {
	void onConfirm();
	void onCancel();
}
