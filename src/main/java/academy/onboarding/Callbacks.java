/*
 * Listener for toggle, dismiss, three-string submit, error and close events.
 */
package academy.onboarding;

public interface Callbacks {
    void onToggle(String key, boolean enabled);

    void onDismiss();

    void onSubmit(String field1, String field2, String field3);

    void onError(String message);

    void onClose();
}
