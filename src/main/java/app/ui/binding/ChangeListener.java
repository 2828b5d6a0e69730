package app.ui.binding;

/**
 * Receives updates about whether the tracked views still match their models.
 */
public interface ChangeListener {
  /**
   * Invoked when the change status of a view/model
   * pair changed.
   * @param isSaved true - If the view matches the state of it's
   * model. false - If the view does not match
   * the state of it's model
   */
  void onChanged(boolean isSaved);
}
