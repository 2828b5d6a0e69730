/*
 * Aggregates trackers, for example those of one screen: hasChanges is true when any tracker
 * differs, and markAllSaved saves each tracker and notifies each listener.
 */
package app.ui.binding;

import java.util.ArrayList;
import java.util.List;

public class ChangeTrackerGroup {
  private List<ChangeTracker> trackers = new ArrayList<>();

  public void add(ChangeTracker tracker) {
    trackers.add(tracker);
  }

  public void markAllSaved() {
    for (ChangeTracker tracker : trackers) {
      tracker.markSaved();
    }
  }

  public boolean hasChanges() {
    for (ChangeTracker tracker : trackers) {
      if (tracker.isChanged())
        return true;
    }

    return false;
  }
}
