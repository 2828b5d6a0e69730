package de.qualaza.flprofichecktwo.model;

/**
 * Static accessors that let the parcel code in other packages read and write the protected id.
 */
public class BaseEntity$$PackageHelper {

    public static void accessBaseEntity$FS$id(BaseEntity entity, long param) {
        entity.id = param;
    }

    public static long accessBaseEntity$FG$id(BaseEntity entity) {
        return entity.id;
    }
}
