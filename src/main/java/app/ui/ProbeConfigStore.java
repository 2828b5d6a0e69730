/*
 * Keeps probe configurations in a process-wide static list that is seeded with fifteen default
 * entries when the class loads. Configurations are matched by name, and saving one replaces any
 * entry of that name.
 */
package app.ui;

import de.qualaza.flprofichecktwo.model.ProbeConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ProbeConfigStore {

  private static List<ProbeConfiguration> configurations = new ArrayList<>();

  static {
    // Fills the store with default configurations
    for(int i=0;i<15;i++) {
      configurations.add(new ProbeConfiguration());
    }
  }

  /**
   * Returns the live list, so changes made by callers alter the store directly.
   */
  public static List<ProbeConfiguration> getConfigurations() {
    return configurations;
  }

  private static ProbeConfiguration findByName(String name) {

    for(ProbeConfiguration configuration:configurations) {
      if(configuration.getName().equals(name)) {
        return configuration;
      }
    }

    return null;
  }

  public static boolean hasConfiguration(String name) {
    return findByName(name)!=null;
  }

  public static void saveConfiguration(ProbeConfiguration config) {

    if(hasConfiguration(config.getName())) {
      // Replaces the configuration with the same name
      ProbeConfiguration toRemove = findByName(config.getName());
      // Removal happens before the add, so a replaced entry moves to the end of the list instead
      // of keeping its position.
      configurations.remove(toRemove);
    }

    configurations.add(config);
  }
}
