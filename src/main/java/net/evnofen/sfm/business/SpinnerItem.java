package net.evnofen.sfm.business;

import java.io.Serializable;

/**
 * Pairs an id with display text. toString shows only Value. Serializable, so a dialog listing
 * these keeps them in its saved state.
 */
public class SpinnerItem implements Serializable {
    public int ID;
    public String Value;

    public SpinnerItem()
    {

    }
    public SpinnerItem(int ID, String value)
    {
        this.ID = ID;
        Value = value;
    }

    @Override
    public String toString() {
        return this.Value;
    }
}
