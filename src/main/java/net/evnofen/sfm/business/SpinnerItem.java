package net.evnofen.sfm.business;

/**
 * Pairs an id with display text. toString shows only Value.
 */
public class SpinnerItem {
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
