package com.tridium.hsm.provider.ecc508;

import com.tridium.hsm.provider.HsmIdentifier;

/**
 * HSM key identifier representing an Ecc508 key.
 */
public final class Ecc508Identifier implements HsmIdentifier {

    /**
     * Creates a new Ecc508Identifier with a provided slotId.
     * @param slotId The slotId of the Ecc508 slot.
     */
    public Ecc508Identifier(int slotId) {
        // The slot id is the whole identity of the key: equals, hashCode and toString all derive
        // from it alone.
        this.slotId = slotId;
    }

    /**
     * Gets the slotId of the Ecc508 slot.
     * @return The slotId.
     */
    public int getSlotId() { return slotId; }

    @Override
    public String getIdString() {
        // The id string is the decimal slot id, so slot 3 yields "3"; signing permissions are
        // named by this string.
        return toString();
    }

    /**
     * Equality is based on the slotId.
     * @param obj The object to test for equality.
     * @return True if the slot Ids are equal, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class comparison rather than instanceof keeps equals symmetric; an identifier of
        // any other HsmIdentifier class is never equal.
        if (getClass() == obj.getClass()) {
            return ((Ecc508Identifier) obj).slotId == slotId;
        }

        return false;
    }

    /**
     * Returns slot Id.
     * @return The slot Id.
     */
    @Override
    public int hashCode() { return slotId; }

    /**
     * Gets string representation of this object, in the format of the
     * slotId.
     * @return The string representation.
     */
    @Override
    public String toString() {
        return Integer.toString(slotId);
    }

    private final int slotId;
    private static final long serialVersionUID = 316542997665427944L;
}
