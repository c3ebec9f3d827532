/*
 * Callback for dialog button presses, plain or with a string tag.
 */
package net.evnofen.sfm.uihelper;

public interface SenkronDialogInterface {
    void buttonClick(int keyCode);
    void tagButtonClick(int keyCode, String tag);
}
