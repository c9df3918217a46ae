// Stand-in for LitePal's org.litepal.crud.LitePalSupport (library not served): base of the stored
// models. save() inserts a new row or updates the row this object was read from / saved as.
package org.litepal.crud;

public class LitePalSupport {

    /** Row id of this object in its table; 0 while it was never saved. */
    long baseObjId;

    /** Returns false when the row could not be written. */
    public boolean save() {
        try {
            LitePalStore.save(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
