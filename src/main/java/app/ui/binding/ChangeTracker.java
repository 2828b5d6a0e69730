package app.ui.binding;

public abstract class ChangeTracker {

  private ChangeListener listener;
  private Object value;
  private Object savedValue;

  public ChangeTracker(Object value, ChangeListener listener) {
    this.value = value;
    this.savedValue = value;
    this.listener = listener;
  }

  public boolean isChanged() {
    // The value must not be null, or this comparison throws.
    return !value.equals(savedValue);
  }

  public void markSaved() {
    value = savedValue;
    // The listener receives whether this tracker is now saved, not whether all trackers are saved.
    listener.onChanged(!isChanged());
  }

  protected void setValue(Object value) {
    // The new value is stored in savedValue, and value keeps the original, so isChanged compares
    // against the start value.
    savedValue = value;
    listener.onChanged(!isChanged());
  }

}
