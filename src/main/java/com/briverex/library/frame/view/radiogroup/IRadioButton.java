/*
 * Contract for a view whose checked state callers set directly.
 */
package com.briverex.library.frame.view.radiogroup;

public interface IRadioButton {
    void setCheck(boolean check);
}
