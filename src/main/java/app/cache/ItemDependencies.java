package app.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * An id together with the ids it depends on.
 */
public final class ItemDependencies {

  private final String id;
  private final Set<String> dependencies;

  public String getId() {
    return id;
  }

  public Set<String> getDependencies() {
    return dependencies;
  }

  private ItemDependencies(String id, Set<String> dependencies) {
    this.id = id;
    this.dependencies = dependencies;
  }

  public static class Builder {

    private final String id;
    private final Set<String> dependencies = new HashSet<>();

    /**
     * @param id Id, must not be null or empty
     */
    public Builder(String id) {
      if (id == null) {
        throw new IllegalArgumentException("id can not be null");
      }

      if (id.isEmpty()) {
        throw new IllegalArgumentException("id can not be empty");
      }

      this.id = id;
    }

    /**
     * Adds a dependency of {@link Builder#id}; it must not be null, empty or already added.
     *
     * @param idDependency Dependency Id
     */
    public Builder addDependency(String idDependency) {
      if (idDependency == null) {
        throw new IllegalArgumentException("idDependency can not be null");
      }

      if (idDependency.isEmpty()) {
        throw new IllegalArgumentException("idDependency can not be empty");
      }

      // Duplicates are rejected rather than ignored, so adding the same id twice throws.
      if (dependencies.contains(idDependency)) {
        throw new IllegalArgumentException("idDependency already exist");
      }

      dependencies.add(idDependency);
      return this;
    }

    public ItemDependencies build() {
      // A built ItemDependencies always has at least one dependency; an empty builder throws here.
      if (dependencies.isEmpty()) {
        throw new IllegalArgumentException("You must add dependencies!");
      }

      // The builder's own set is handed over as is, not copied.
      return new ItemDependencies(id, dependencies);
    }
  }
}
