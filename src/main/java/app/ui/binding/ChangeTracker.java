/*
 * Tracks whether a bound value differs from its last saved value, comparing with equals and
 * notifying the listener after every change or save; subclasses feed in new values through
 * setValue.
 */
package app.ui.binding;

public abstract class ChangeTracker {

  private ChangeListener listener;
  private Object savedValue;
  private Object currentValue;

  public ChangeTracker(Object value, ChangeListener listener) {
    this.savedValue = value;
    this.currentValue = value;
    this.listener = listener;
  }

  public boolean isChanged() {
    // The saved value must be non-null because equals is called on it.
    return !savedValue.equals(currentValue);
  }

  public void markSaved() {
    savedValue = currentValue;
    listener.onChanged(!isChanged());
  }

  protected void setValue(Object value) {
    // savedValue keeps the last saved value, so isChanged compares against it.
    currentValue = value;
    listener.onChanged(!isChanged());
  }

}
