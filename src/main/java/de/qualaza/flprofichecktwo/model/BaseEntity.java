package de.qualaza.flprofichecktwo.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of the stored entities: the generated id column that curves, points and measurements share.
 * An id of 0 marks an entity that has not been stored yet.
 */
public abstract class BaseEntity {

    @DatabaseField(columnName = "id", generatedId = true)
    protected long id;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }
}
